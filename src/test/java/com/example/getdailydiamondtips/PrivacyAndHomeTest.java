/*
 * Robolectric tests for the privacy screen, the exit dialog that back opens on privacy and home,
 * and the home screen's buttons, with ads switched off. Clicks are performed on real views and the
 * outcome is read from toasts, the latest dialog, the next started intent and isFinishing. The
 * rate tests first let a store intent start, then turn on checkActivities so the same intent finds
 * no handler and the app's failure branch runs.
 */
package com.example.getdailydiamondtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.example.getdailydiamondtips.activity.DiamondsAppActivity;
import com.example.getdailydiamondtips.activity.EmoteActivity;
import com.example.getdailydiamondtips.activity.MainActivity;
import com.example.getdailydiamondtips.activity.PrivacyActivity;
import com.example.getdailydiamondtips.activity.SkintoolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peter.emotes.skins.R;

/** The privacy screen, the exit dialog and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAndHomeTest {

    /**
     * The market URI that both rate actions open.
     */
    private static final Uri STORE = Uri.parse("market://details?id=com.example.emotes.skins");

    @Before
    public void noAds() {
        AppTestSupport.ads("off", "off");
    }

    private static PrivacyActivity privacy() {
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Dialog exitDialog(Activity activity) {
        // On both privacy and home, a back press shows the exit dialog instead of finishing;
        // ShadowDialog keeps the dialog last shown.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void privacyShowsThePolicyAndAcceptOpensHomeOnlyWithTheTermsTicked() throws Exception {
        PrivacyActivity privacy = privacy();
        assertEquals("file:///android_asset/skins_and_emotes_policy.html",
                shadowOf(privacy.binding.webView).getLastLoadedUrl());
        // Opening the asset proves the policy file the web view loads really is packaged.
        privacy.getAssets().open("skins_and_emotes_policy.html").close();

        // With the box still unticked, accept only shows a toast and starts nothing.
        privacy.binding.acceptButton.performClick();
        assertEquals("Please Accept Terms & Conditions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(privacy).getNextStartedActivity());

        // Clicking the checkbox ticks it, which lets the second accept go through.
        privacy.binding.termsCheckBox.performClick();
        privacy.binding.acceptButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        // Privacy stays open under home; accept does not finish it.
        assertFalse(privacy.isFinishing());
    }

    @Test
    public void backOnPrivacyOpensTheExitDialogAndExitClosesTheScreen() {
        PrivacyActivity privacy = privacy();
        Dialog dialog = exitDialog(privacy);
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void exitDialogOnHomeCancelsOrExits() {
        MainActivity home = home();
        Dialog dialog = exitDialog(home);
        // Cancel only dismisses the dialog; the screen keeps running.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        exitDialog(home).findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateInTheExitDialogOpensTheStoreOrSaysThereIsNone() {
        PrivacyActivity privacy = privacy();
        exitDialog(privacy).findViewById(R.id.rate).performClick();
        assertEquals(STORE, shadowOf(privacy).getNextStartedActivity().getData());

        // From here, starting an intent that no installed activity handles throws, so rate takes
        // its no-market branch: the dialog is dismissed and a toast shown, with the leading space
        // included in the text.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Dialog dialog = exitDialog(privacy);
        dialog.findViewById(R.id.rate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndShare() {
        MainActivity home = home();
        home.binding.diamondsButton.performClick();
        assertEquals(DiamondsAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.binding.emotesButton.performClick();
        assertEquals(EmoteActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.binding.skintoolButton.performClick();
        assertEquals(SkintoolActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.binding.shareButton.performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.example.emotes.skins"));
    }

    @Test
    public void homeRateOpensTheStoreOrSaysThereIsNone() {
        MainActivity home = home();
        home.binding.rateButton.performClick();
        assertEquals(STORE, shadowOf(home).getNextStartedActivity().getData());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.binding.rateButton.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeFinishesHomeOnly() {
        // Privacy is built separately, so the check shows that close finishes only the screen it
        // is on.
        PrivacyActivity privacy = privacy();
        MainActivity home = home();
        home.binding.closeButton.performClick();
        assertTrue(home.isFinishing());
        assertFalse(privacy.isFinishing());
    }
}
