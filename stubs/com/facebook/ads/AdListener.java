// Stand-in for Audience Network (an ad service, not served): only the members the app calls.
package com.facebook.ads;

/** Hears how a load ends and what the user does with the ad. */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
