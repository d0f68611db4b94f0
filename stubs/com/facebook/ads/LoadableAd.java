// Stand-in for Audience Network (an ad service, not served): only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** What every stand-in ad shares: a load that answers on the main thread. */
abstract class LoadableAd<L extends AdListener> implements Ad {

    final Context context;
    final String placementId;
    L listener;
    private boolean loaded;

    LoadableAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    final void load(L adListener) {
        listener = adListener;
        // No network request is made; the outcome rests only on the test flag, never on the
        // placement.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AudienceNetworkAds.fillLoads) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
