// Stand-in for the Facebook SDK (a sign-in and analytics service), under the names the app calls.
package com.facebook;

import android.content.Context;

public final class j {

    private static String applicationId;

    private j() {
    }

    /** Sets the app's Facebook application id. */
    public static void D(String id) {
        applicationId = id;
    }

    /** Starts the SDK; the stand-in has nothing to start. */
    public static void B(Context context) {
    }
}
