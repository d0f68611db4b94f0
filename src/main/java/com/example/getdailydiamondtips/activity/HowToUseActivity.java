/*
 * Shows a title and a block of text passed in by the caller, with the same interstitial and native
 * ad flow as the other screens. The text comes from the "title" and "content" intent extras, which
 * DiamondGuideActivity fills from string resources. onCreate asks for an opening interstitial
 * whose completion loads the native ad. Back, from the button or handleBackPressed, asks for a
 * back interstitial and finishes only from its callback.
 */
package com.example.getdailydiamondtips.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import unnamed.HowToUseBinding;
import unnamed.LoadingDialogHelper;

public class HowToUseActivity extends BaseActivity {

    /**
     * Set in onCreate before the ad request, because a no-ads request runs loadNativeAd at once
     * and reads nativeAdContainer.
     */
    public HowToUseBinding binding;
    public final void showInterstitialAd(Activity activity, String adId, AdCompletionCallback callback) {
        // Without ads, a random link from the list may be opened in a custom tab instead
        if (!AppManager.isAdsRunning.equalsIgnoreCase("on") || adId.isEmpty()) {
            // A null redirectOnOff counts as enabled; only "off" in any case stops the tab.
            if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                // redirectLinks must not be empty, since nextInt(0) throws. With 5 URLs the index
                // is 0 to 4.
                int index = new Random().nextInt(AppManager.redirectLinks.size());
                // The picked link opens in a custom tab with a black toolbar over the given
                // activity.
                String url = AppManager.redirectLinks.get(index);
                CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
                customTabsIntent.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                customTabsIntent.build().launchUrl(activity, Uri.parse(url));
            }
            // Runs as soon as the tab starts, so on back the screen finishes while the tab is
            // showing.
            if (callback != null) callback.onComplete();
            return;
        }

        // The dialog stays until the ad is dismissed, fails, or loads without being ready.
        LoadingDialogHelper.show(activity);
        InterstitialAd interstitialAd = new InterstitialAd(this, adId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The user has closed the ad. The dialog hides and the caller's next step runs.
                LoadingDialogHelper.hide(activity);
                if (callback != null) callback.onComplete();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // An error gets the same redirect as the no-ads branch, and then completion.
                LoadingDialogHelper.hide(activity);
                if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                    int index = new Random().nextInt(AppManager.redirectLinks.size());
                    String url = AppManager.redirectLinks.get(index);
                    CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
                    customTabsIntent.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                    customTabsIntent.build().launchUrl(activity, Uri.parse(url));
                }
                if (callback != null) callback.onComplete();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // When not ready, the flow still ends with the dialog hidden and the callback run.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    LoadingDialogHelper.hide(activity);
                    if (callback != null) callback.onComplete();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        // The request is asynchronous, so its result comes through the listener after this
        // returns.
        interstitialAd.loadAd(config);
    }

    /**
     * Fills container with a skeleton and then the ad. Any no-ads, error or not-ready case leaves
     * it empty and GONE, with no callback.
     */
    public final void showNativeAd(Activity activity, String adId, FrameLayout container) {


        if (!AppManager.isAdsRunning.equalsIgnoreCase("on") || adId.isEmpty()) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);

        // A null root means the skeleton's own layout_ attributes are not applied.
        View shimmerView = activity.getLayoutInflater().inflate(R.layout.skeleton_native, null);
        container.removeAllViews();
        container.addView(shimmerView);

        NativeAd nativeAd = new NativeAd(activity, adId);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only a ready ad is inflated, filled and swapped in for the skeleton.
                if (nativeAd.isAdLoaded()) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    @SuppressLint("InflateParams") View adView = inflater.inflate(R.layout.sfb_native_ads, container, false);
                    LoadingDialogHelper.populateNativeAd(activity, nativeAd, adView);
                    container.removeAllViews();
                    container.addView(adView);
                } else {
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
        };

        NativeAd.NativeLoadAdConfig config = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        nativeAd.loadAd(config);
    }

    private void onBackClicked(View v) {
        handleBackPressed();
    }

    /**
     * Runs as the opening interstitial's callback, after that ad has ended.
     */
    private void loadNativeAd(){
        showNativeAd(this, AppManager.diamondTipsNativePlacementId, binding.nativeAdContainer);
    }

    /**
     * Calls the base back handling directly. Going through this.handleBackPressed would ask for
     * the back ad again.
     */
    private void finishSuper(){
        super.handleBackPressed();
    }

    @Override
    public void handleBackPressed() {
        // The screen finishes only when this back interstitial's callback runs.
        showInterstitialAd(this, AppManager.diamondTipsBackInterPlacementId, this::finishSuper);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HowToUseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Unlike DiamondsAppActivity and EmoteActivity, this screen does not call
        // AppManager.initialize after the request. With ads off, the native ad loads before the
        // text below is set.
        showInterstitialAd(this, AppManager.diamondTipsInterPlacementId, this::loadNativeAd);
        binding.backButton.setOnClickListener(this::onBackClicked);

        // A missing extra gives null from getStringExtra, which a TextView shows as empty text.
        binding.titleText.setText(getIntent().getStringExtra("title"));
        binding.contentText.setText(getIntent().getStringExtra("content"));
    }
}
