/*
 * Runs Robolectric tests that set the ad settings through AppTestSupport, build screens, and check
 * what ends up in the ad containers and the started intents. One test switches fill and ads on and
 * off for the privacy screen's banner. One checks which native ad views on the home screen take
 * taps, and one checks the link the home screen opens after a config start. Each test sets
 * AppManager's static fields itself, because those fields outlive a single test.
 */
package com.example.getdailydiamondtips;

import static com.example.getdailydiamondtips.AppTestSupport.ads;
import static com.example.getdailydiamondtips.AppTestSupport.idle;
import static com.example.getdailydiamondtips.AppTestSupport.placementIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.getdailydiamondtips.activity.MainActivity;
import com.example.getdailydiamondtips.activity.PrivacyActivity;
import com.facebook.ads.AudienceNetworkAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import peter.emotes.skins.R;

/** The privacy screen's native banner, the media click setting and the referrer's fallback links. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    @After
    public void noFill() {
        // Resets the fill switch to false after every test, so a test that turned it on does not
        // make the next test's loads fill.
        AudienceNetworkAds.fillLoadsForTests(false);
    }

    private static FrameLayout privacyBanner() {
        // Builds and sets up a new PrivacyActivity on each call, then idles so the banner's load
        // result is applied before the container is read.
        FrameLayout container = Robolectric.buildActivity(PrivacyActivity.class).setup().get().binding.nativeAdContainer;
        idle(100);
        return container;
    }

    @Test
    public void privacyBannerShowsWhenFilledAndIsGoneOtherwise() throws Exception {
        ads("on", "on", "https://example.com/a");
        placementIds("policy_native_banner");
        // No fill yet, so the container must be hidden and hold no views.
        FrameLayout container = privacyBanner();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        AudienceNetworkAds.fillLoadsForTests(true);
        // Media clicks are on, so the banner's icon, which plays the media role in bind, must get
        // a click listener.
        AppManager.metaNativeMediaClickEnabled = "on";
        container = privacyBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        // The expected title is built from the placement id given above.
        assertEquals("Ad policy_native_banner",
                ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        assertTrue(container.findViewById(R.id.native_ad_icon).hasOnClickListeners());

        // The first ads argument is now off while fill stays on. The banner must again be hidden
        // and empty.
        ads("off", "on", "https://example.com/a");
        container = privacyBanner();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void mediaTakesTapsOnlyWhenTheConfigSaysSo() throws Exception {
        ads("on", "off");
        placementIds("id");
        AudienceNetworkAds.fillLoadsForTests(true);
        // With media clicks off, the call-to-action still takes taps but the media view must not.
        AppManager.metaNativeMediaClickEnabled = "off";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        // Closes the latest dialog the home screen opened, then idles again before the ad views
        // are checked.
        ShadowDialog.getLatestDialog().dismiss();
        idle(100);
        assertTrue(home.findViewById(R.id.native_ad_call_to_action).hasOnClickListeners());
        assertFalse(home.findViewById(R.id.native_ad_media).hasOnClickListeners());
    }

    @Test
    public void afterTheReferrerSwitchTheFallbackOpensAnIllLink() throws Exception {
        // Fresh empty lists, so the only links present are the ones the start below copies in.
        AppManager.redirectLinks = new ArrayList<>();
        AppManager.illRedirectLinks = new ArrayList<>();
        AppTestSupport.startWith(AppTestSupport.CONFIG);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        // The home screen's next started intent must carry the link expected from CONFIG as its
        // data.
        assertEquals("https://example.org/start", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
