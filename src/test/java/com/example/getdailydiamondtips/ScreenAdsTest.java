/*
 * A parameterized test that runs once for each of the twelve screens after privacy. Each row gives
 * the screen class, the prefix of its placement names and the container that should hold its
 * native ad. Ads are driven either through AppTestSupport's static settings or through a full
 * start against the stub config, with AudienceNetworkAds' test fill deciding whether loads
 * succeed. After a short idle for the load callbacks, the test checks which dialog shows, which
 * container fills and which link opens. The @After hook turns fill off again, because the flag is
 * static and outlives the test.
 */
package com.example.getdailydiamondtips;

import static com.example.getdailydiamondtips.AppTestSupport.ads;
import static com.example.getdailydiamondtips.AppTestSupport.idle;
import static com.example.getdailydiamondtips.AppTestSupport.placementIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.getdailydiamondtips.activity.CalculatorActivity;
import com.example.getdailydiamondtips.activity.DiamondCalActivity;
import com.example.getdailydiamondtips.activity.DiamondDataActivity;
import com.example.getdailydiamondtips.activity.DiamondGuide1Activity;
import com.example.getdailydiamondtips.activity.DiamondGuideActivity;
import com.example.getdailydiamondtips.activity.DiamondsAppActivity;
import com.example.getdailydiamondtips.activity.EmoteActivity;
import com.example.getdailydiamondtips.activity.HowToUseActivity;
import com.example.getdailydiamondtips.activity.MainActivity;
import com.example.getdailydiamondtips.activity.ReferActivity;
import com.example.getdailydiamondtips.activity.Skintool1Activity;
import com.example.getdailydiamondtips.activity.SkintoolActivity;
import com.example.getdailydiamondtips.model.Guide1Model;
import com.facebook.ads.AudienceNetworkAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import peter.emotes.skins.R;

/**
 * The ads of each screen after the privacy screen: an interstitial on entry, then the native ad,
 * and (all but home) a back interstitial before the screen closes; the fallback link where no ad
 * shows.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenAdsTest {

    /**
     * Two links, so a randomly chosen fallback is checked by membership, not by value.
     */
    private static final List<String> LINKS = List.of("https://example.com/a", "https://example.com/b");

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // The group is the prefix the stub placement ids carry, as in "Ad main_inter" or "Ad
        // main_native".
        return Arrays.asList(new Object[][] {
                {MainActivity.class, "main", R.id.native_ad_container},
                {ReferActivity.class, "skin_tool_refer", R.id.native_ad_container},
                {CalculatorActivity.class, "calculator", R.id.ad_container},
                {DiamondCalActivity.class, "calculator_logic", R.id.ad_container},
                {DiamondDataActivity.class, "diamond_guide_data", R.id.ad_container},
                {DiamondsAppActivity.class, "diamond_app", R.id.native_ad_container},
                {DiamondGuideActivity.class, "diamond_guide", R.id.native_ad_container},
                {DiamondGuide1Activity.class, "diamond_guide_list", R.id.banner_container},
                {EmoteActivity.class, "fff_emotes", R.id.native_ad_container},
                {HowToUseActivity.class, "diamond_tips", R.id.native_ad_container},
                {SkintoolActivity.class, "skin_tool", R.id.native_ad_container},
                {Skintool1Activity.class, "skin_tool1", R.id.native_ad_container},
        });
    }

    private final Class<? extends Activity> screen;
    private final String group;
    private final int containerId;
    /** Home has no back interstitial: its back press opens the exit dialog. */
    private final boolean backInterstitial;

    public ScreenAdsTest(Class<? extends Activity> screen, String group, int containerId) {
        this.screen = screen;
        this.group = group;
        this.containerId = containerId;
        // Set from the class, so each row's runs skip the back steps only for home.
        this.backInterstitial = screen != MainActivity.class;
    }

    @After
    public void noFill() {
        // The fill flag is static and would otherwise leak into the no-fill tests that run later.
        AudienceNetworkAds.fillLoadsForTests(false);
    }

    private Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Every screen gets a model extra, so any screen that reads one has a model to show.
        intent.putExtra("model", new Guide1Model(R.drawable.new_icon_img_car_sport, "Sport Car", "A car."));
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 100 ms of looper time lets the ad load callbacks run before the checks.
        idle(100);
        return activity;
    }

    private static String openedLink(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    private static void assertGoneAndEmpty(FrameLayout container) {
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    private static String adText(Dialog interstitial) {
        // The interstitial's content view holds a single TextView with the ad's text as its first
        // child.
        return ((TextView) ((ViewGroup) interstitial.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void noFillHidesTheDialogOpensARandomLinkAndGoesOn() throws Exception {
        // Ads and redirect are on and the ids are non-empty, so loads are requested; with fill
        // off, as @After leaves it, each one fails.
        ads("on", "on", LINKS.toArray(new String[0]));
        placementIds("id");
        Activity activity = open();
        // A dialog was shown for the load and then hidden once it failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(LINKS.contains(openedLink(activity)));
        assertGoneAndEmpty(activity.findViewById(containerId));

        if (backInterstitial) {
            // Back does not finish at once; only after the failed back interstitial, 100 ms later,
            // is a link opened and the screen finished.
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            idle(100);
            assertTrue(LINKS.contains(openedLink(activity)));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void adsOffOrAnEmptyIdRequestsNoAdAndOpensALinkUnlessRedirectIsOff() throws Exception {
        // With everything off there is no dialog and no link, and the back button finishes the
        // screen at once.
        ads("off", "off");
        placementIds("id");
        Activity activity = open();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertGoneAndEmpty(activity.findViewById(containerId));
        if (backInterstitial) {
            activity.findViewById(R.id.back_button).performClick();
            assertTrue(activity.isFinishing());
        }

        // Ads are on but every id is empty, so nothing loads and the single link must be the one
        // that opens.
        ads("on", "on", LINKS.get(1));
        placementIds("");
        activity = open();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LINKS.get(1), openedLink(activity));
        assertGoneAndEmpty(activity.findViewById(containerId));
    }

    @Test
    public void filledAdsUseTheScreensPlacementsAndTheScreenWaitsForDismissal() throws Exception {
        // A full start loads the stub config, so the placement ids become the group names the ad
        // texts echo.
        AppTestSupport.startWith(AppTestSupport.CONFIG);
        AudienceNetworkAds.fillLoadsForTests(true);
        Activity activity = open();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertEquals("Ad " + group + "_inter", adText(interstitial));
        FrameLayout container = activity.findViewById(containerId);
        // The native ad waits until the interstitial is dismissed.
        assertEquals(0, container.getChildCount());

        interstitial.dismiss();
        idle(100);
        assertEquals(1, container.getChildCount());
        TextView title = container.findViewById(R.id.native_ad_title);
        assertEquals("Ad " + group + "_native", title.getText().toString());
        // The media view gets a click listener, and no fallback link opens when ads fill.
        assertTrue(container.findViewById(R.id.native_ad_media).hasOnClickListeners());
        assertNull(shadowOf(activity).getNextStartedActivity());

        if (backInterstitial) {
            activity.findViewById(R.id.back_button).performClick();
            idle(100);
            Dialog backInterstitial = ShadowDialog.getLatestDialog();
            assertEquals("Ad " + group + "_back_inter", adText(backInterstitial));
            // The screen finishes only after the back interstitial is dismissed.
            assertFalse(activity.isFinishing());
            backInterstitial.dismiss();
            idle(100);
            assertTrue(activity.isFinishing());
        }
    }
}
