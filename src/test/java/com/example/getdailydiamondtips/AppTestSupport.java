/*
 * Shared helpers for the app's Robolectric tests: launch and open start activities from their
 * intents, and startWith runs a whole app start against an AdsConfigServer serving a config file.
 * awaitStarted drives the main looper through idle until the next started activity appears. ads
 * and placementIds write AppManager's static fields directly, so every test sees whatever the last
 * caller set.
 */
package com.example.getdailydiamondtips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import adsconfig.AdsConfigServer;

/** What the app's tests share: the launcher start, the main looper and the ads settings. */
final class AppTestSupport {

    /**
     * A relative path, resolved against the working directory of the test run.
     */
    static final Path CONFIG = Path.of("stubs", "ads_config.json");

    private AppTestSupport() {
    }

    /** Starts the launcher activity of the manifest, as the system does when the user taps the app. */
    static Activity launch() throws ClassNotFoundException {
        // The launcher intent comes from the package manager, and open turns its component into
        // the activity class to build.
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Starts the activity that an intent names, as the system does for startActivity. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The unchecked cast holds only if the intent names an Activity subclass; any other class
        // fails at build time.
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the app against the config file on the stand-in server; returns the screen it opens. */
    static String startWith(Path config) throws Exception {
        // try-with-resources closes the server even when the start fails, and finally clears the
        // property so later tests in the same JVM do not inherit the url.
        try (AdsConfigServer server = new AdsConfigServer(config)) {
            System.setProperty("ads.api.url", server.url());
            return awaitStarted(launch()).getComponent().getClassName();
        } finally {
            System.clearProperty("ads.api.url");
        }
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the activity starts another one (at most 10 s) and returns it. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time plus 100 ms real sleep; the sleep gives work on
        // other threads time to post its result before the next check.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle(100);
            Thread.sleep(100);
        }
        throw new AssertionError("no activity was started");
    }

    /** Sets what the config would: ads on or off, the fallback on or off and its links. */
    static void ads(String adsRunning, String redirect, String... links) {
        AppManager.isAdsRunning = adsRunning;
        AppManager.redirectOnOff = redirect;
        AppManager.redirectLinks = new ArrayList<>(Arrays.asList(links));
    }

    /** Gives every placement id of AppManager the same value. */
    static void placementIds(String id) throws IllegalAccessException {
        for (Field field : AppManager.class.getFields()) {
            if (field.getName().endsWith("PlacementId")) {
                // The null target works because the fields are static; only public fields are seen
                // by getFields.
                field.set(null, id);
            }
        }
    }
}
