/*
 * The refer screen. An interstitial runs on entry and chains a native ad into the container once
 * it ends. The share button sends a plain-text message. Leaving, by the on-screen back button or
 * handleBackPressed, runs a second interstitial whose completion calls BaseActivity's
 * handleBackPressed, so the screen closes only after that ad path ends. The two ad helpers follow
 * the same steps as MainActivity's but read this screen's placement ids from AppManager.
 */
package com.example.getdailydiamondtips.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.example.getdailydiamondtips.AppManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.Random;

import peter.emotes.skins.R;

import unnamed.AdCompletionCallback;
import unnamed.BaseActivity;
import unnamed.LoadingDialogHelper;
import unnamed.ReferBinding;
import unnamed.ViewPressEffect;

public class ReferActivity extends BaseActivity {

    /**
     * Set in onCreate. The native ad callback reads binding.nativeAdContainer, so it must be
     * assigned before showInterstitialAd can complete.
     */
    public ReferBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ReferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Passing the native ad loader as the callback makes it run only after the entry
        // interstitial is dismissed, fails, is not ready, or is skipped.
        showInterstitialAd(this, AppManager.skinToolReferInterPlacementId, this::showNativeAdAfterInterstitial);

        // The on-screen back button calls handleBackPressed, so it takes the same ad-then-finish
        // path as the overridden back handling.
        binding.backButton.setOnClickListener(this::onBackClicked);
        ViewPressEffect.apply(binding.shareButton);
        binding.shareButton.setOnClickListener(this::shareApp);
    }

    private void showNativeAdAfterInterstitial() {
        showNativeAd(this, AppManager.skinToolReferNativePlacementId, binding.nativeAdContainer);
    }

    private void onBackClicked(View view) {
        handleBackPressed();
    }

    private void shareApp(View view) {
        // This is a bare ACTION_SEND with plain text and no chooser, so the system resolves which
        // app handles it.
        Intent sharingIntent = new Intent();
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Check out the App at: https://play.google.com/store/apps/details?id=com.example.emotes.skins");
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    private void finishAfterAd() {
        // This calls BaseActivity's version explicitly. Calling the override here would start
        // another back interstitial instead of leaving the screen.
        super.handleBackPressed();
    }

    @Override
    public void handleBackPressed() {
        // Leaving waits for the back interstitial path. finishAfterAd runs after dismissal, an
        // error (with the optional redirect), a not-ready load, or the ads-off branch.
        showInterstitialAd(this, AppManager.skinToolReferBackInterPlacementId, this::finishAfterAd);
    }

    public final void showInterstitialAd(final Activity activity, String placementId,
                                         final AdCompletionCallback callback) {

        // Enabled only when isAdsRunning equals "on" ignoring case and the id is non-empty.
        // Otherwise the else branch runs the optional redirect and completes immediately.
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !placementId.isEmpty()) {

            // The loading dialog covers the screen until one of the ending listener paths hides
            // it.
            LoadingDialogHelper.show(activity);

            // A final local so onAdLoaded can check readiness and call show on this same instance.
            final InterstitialAd interstitialAd = new InterstitialAd(this, placementId);
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    LoadingDialogHelper.hide(activity);

                                    if (callback != null) {
                                        callback.onComplete();
                                    }
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {

                                    // Hidden before the redirect and the callback, so the dialog
                                    // never stays over the custom tab or the screen that follows.
                                    LoadingDialogHelper.hide(activity);

                                    // Fall back to a random link opened in a custom tab
                                    if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                                        // Any fallback value but "off" enables this, null
                                        // included. nextInt throws on an empty redirectLinks; with
                                        // 3 URLs it picks index 0, 1 or 2.
                                        String randomUrl = AppManager.redirectLinks.get(new Random().nextInt(AppManager.redirectLinks.size()));
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                                        builder.build().launchUrl(activity, Uri.parse(randomUrl));
                                    }

                                    // After a back press, this still runs after the redirect
                                    // starts, so the screen finishes while the tab opens.
                                    if (callback != null) {
                                        callback.onComplete();
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                    // A success report is checked again with isAdLoaded. A
                                    // not-ready ad is treated like a quiet failure: no redirect,
                                    // dialog hidden, callback run.
                                    if (interstitialAd.isAdLoaded()) {
                                        interstitialAd.show();
                                    } else {
                                        // This ends the dialog on the not-ready path. Without it
                                        // the loading dialog would stay up with no ad coming.
                                        LoadingDialogHelper.hide(activity);

                                        if (callback != null) {
                                            callback.onComplete();
                                        }
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }
                            })
                            .build());

        } else {

            // Fall back to a random link opened in a custom tab
            if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                // Same redirect selection as the error path. It runs whenever ads are off or the
                // id is empty, unless redirectOnOff is "off".
                String randomUrl = AppManager.redirectLinks.get(new Random().nextInt(AppManager.redirectLinks.size()));
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                builder.build().launchUrl(activity, Uri.parse(randomUrl));
            }

            // Runs synchronously here, so on entry the native ad begins loading before this method
            // returns.
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Fills container with a skeleton, then either the populated native ad or nothing. On error, a
     * not-ready load, ads off or an empty id, the container ends empty and GONE.
     */
    public final void showNativeAd(final Activity activity, String placementId, final FrameLayout container) {

        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !placementId.isEmpty()) {

            container.setVisibility(View.VISIBLE);
            // Null root, so the skeleton gets the container's default layout params when it is
            // added.
            View skeletonView = activity.getLayoutInflater().inflate(R.layout.skeleton_native, null);
            // Cleared first so repeated calls never stack skeletons or ads.
            container.removeAllViews();
            container.addView(skeletonView);

            final NativeAd nativeAd = new NativeAd(activity, placementId);
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(new NativeAdListener() {

                                @Override
                                public void onError(Ad ad, AdError adError) {

                                    container.removeAllViews();
                                    container.setVisibility(View.GONE);

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                    if (nativeAd.isAdLoaded()) {

                                        // attachToRoot false keeps the XML layout params while
                                        // leaving attachment until after populateNativeAd.
                                        View nativeAdView = LayoutInflater.from(activity).inflate(R.layout.sfb_native_ads, container, false);

                                        LoadingDialogHelper.populateNativeAd(activity, nativeAd, nativeAdView);

                                        // Swaps the skeleton for the filled ad in one step.
                                        container.removeAllViews();
                                        container.addView(nativeAdView);

                                    } else {
                                        // This also removes the skeleton that was showing during
                                        // the load.
                                        container.removeAllViews();
                                        container.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }

                                @Override
                                public void onMediaDownloaded(Ad ad) {
                                }
                            })
                            .build());

        } else {
            // Clearing and hiding here also removes any earlier ad from the container.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
