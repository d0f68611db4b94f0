/*
 * Starts the app in Robolectric against a local ads config server and walks it as a user would:
 * the splash, then the screen the splash starts, then a tick on the terms box and a tap on Accept.
 * Each screen it reaches is printed with its visible text, loaded pages, the intents it started
 * and the latest toast. The server lives in a try-with-resources block, so it closes even when a
 * step throws.
 */
package com.example.getdailydiamondtips;

import static com.example.getdailydiamondtips.AppTestSupport.awaitStarted;
import static com.example.getdailydiamondtips.AppTestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import adsconfig.AdsConfigServer;
import peter.emotes.skins.R;

/**
 * The README's start command (left out of the test run): opens the app as a user does, with the
 * ads config stand-in on a free loopback port, and prints each screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        try (AdsConfigServer server = new AdsConfigServer(AppTestSupport.CONFIG)) {
            // Set before launch, so the app's config request goes to the loopback server. Nothing
            // here clears the property afterwards.
            System.setProperty("ads.api.url", server.url());
            System.out.println("ads config served at " + server.url());
            Activity splash = AppTestSupport.launch();
            print(splash);
            // awaitStarted yields the intent the splash started. open turns that intent into the
            // next activity and idles.
            Activity privacy = open(awaitStarted(splash));
            print(privacy);
            System.out.println("-- ticks the terms box and taps Accept");
            privacy.findViewById(R.id.terms_check_box).performClick();
            privacy.findViewById(R.id.accept_button).performClick();
            print(open(awaitStarted(privacy)));
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Activity activity = AppTestSupport.open(intent);
        // Lets queued work run for 2000 before the screen is printed.
        idle(2000);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // Each getNextStartedActivity call pops one intent, so the loop drains and prints every
        // pending one. Links print their data and screens print their component.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("   opens " + (started.getData() != null ? started.getData() : started.getComponent()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        // Checked before ViewGroup because WebView is itself a ViewGroup. Its last loaded URL is
        // printed instead of its internal children.
        if (view instanceof WebView) {
            System.out.println("   page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
