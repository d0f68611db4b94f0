// Stand-in for Audience Network (an ad service, not served): only the members the app calls.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
