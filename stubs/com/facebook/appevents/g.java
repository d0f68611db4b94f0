// Stand-in for the Facebook SDK's app events (an analytics service), under the names the app calls.
package com.facebook.appevents;

import android.content.Context;

public final class g {

    private g() {
    }

    /** Starts logging app events; the stand-in logs none. */
    public static void a(Context context) {
    }
}
