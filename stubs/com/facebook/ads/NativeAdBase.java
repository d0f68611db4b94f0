// Stand-in for Audience Network (an ad service, not served): only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native ad whose parts the app lays out itself. */
public abstract class NativeAdBase extends LoadableAd<NativeAdListener> {

    NativeAdBase(Context context, String placementId) {
        super(context, placementId);
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        load(config.listener);
    }

    /**
     * Fixed text built from the placement ID, not content served with the ad.
     */
    public String getAdvertiserName() {
        return "Ad " + placementId;
    }

    public String getAdBodyText() {
        return "Sponsored content of " + placementId;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    /** Taps on the clickable views count as ad clicks; the view counts as seen. */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> listener.onAdClicked(this));
        }
        // Logs the impression at once, before the view shows, and ignores mediaView.
        listener.onLoggingImpression(this);
    }

    /** Builder and config in one. */
    public static class NativeLoadAdConfig {

        private NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
