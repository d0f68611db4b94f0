// Stand-in for the Facebook SDK (a sign-in and analytics service), under the names the app calls.
package com.facebook;

import android.content.Context;

public final class j {

    private j() {
    }

    /** Sets the app's Facebook application id; the stand-in has no use for it. */
    public static void D(String id) {
    }

    /** Starts the SDK; the stand-in has nothing to start. */
    public static void B(Context context) {
    }
}
