// Stand-in for Audience Network (an ad service, not served): only the members the app calls.
package com.facebook.ads;

import android.content.Context;

/**
 * Starts the stand-in. Its loads fail with "No fill" unless a test's own call to
 * {@link #fillLoadsForTests} makes them fill.
 */
public final class AudienceNetworkAds {

    private static boolean initialized;
    static boolean fillLoads;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // Only sets a flag and ignores the context, unlike the real SDK initialization.
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    /** For tests alone: whether the loads that follow fill or fail with "No fill". */
    public static void fillLoadsForTests(boolean fill) {
        fillLoads = fill;
    }
}
