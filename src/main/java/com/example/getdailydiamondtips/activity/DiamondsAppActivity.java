/*
 * A hub screen with two entries, the diamond guide and a calculator, with the same interstitial
 * and native ad flow as DiamondGuideActivity. onCreate asks for an opening interstitial, and its
 * completion loads the native ad. AppManager.initialize is called after that request. Back, from
 * the button or handleBackPressed, asks for a separate back interstitial and finishes only in its
 * callback. The ad methods match DiamondGuideActivity's, apart from the placement ids read from
 * AppManager.
 */
package com.example.getdailydiamondtips.activity;

import android.annotation.SuppressLint;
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
import unnamed.DiamondsAppBinding;
import unnamed.LoadingDialogHelper;
import unnamed.ViewPressEffect;

public class DiamondsAppActivity extends BaseActivity {
    /**
     * Set before the opening ad request in onCreate, because loadNativeAd reads nativeAdContainer
     * from it and can run during that request.
     */
    public DiamondsAppBinding binding;

    public final void showInterstitialAd(Activity activity, String adId, AdCompletionCallback callback) {
        // Without ads, a random link from the list may be opened in a custom tab instead
        if (!AppManager.isAdsRunning.equalsIgnoreCase("on") || adId.isEmpty()) {
            // A null redirectOnOff still opens a tab, because only the exact word "off" (any
            // case) disables it.
            if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                // redirectLinks needs at least one entry, or nextInt(0) throws. With 2 URLs the
                // index is 0 or 1.
                int index = new Random().nextInt(AppManager.redirectLinks.size());
                // The picked link opens in a custom tab with a black toolbar, started from the
                // given activity.
                String url = AppManager.redirectLinks.get(index);
                CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
                customTabsIntent.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                customTabsIntent.build().launchUrl(activity, Uri.parse(url));
            }
            // This runs as soon as the tab starts, so on back the screen finishes behind the open
            // tab.
            if (callback != null) callback.onComplete();
            return;
        }

        // The dialog stays up until dismissal, an error or a not-ready load, and each of these
        // hides it.
        LoadingDialogHelper.show(activity);
        InterstitialAd interstitialAd = new InterstitialAd(this, adId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                LoadingDialogHelper.hide(activity);
                // Runs once the user closes the ad. It hides the dialog and hands control back to
                // the caller.
                if (callback != null) callback.onComplete();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // An error redirects like the no-ads path, and then it still completes the
                // callback.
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
                // If the ad is not ready, the callback still runs, so the caller is not left
                // waiting with the dialog showing.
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
        // The method returns here, and the listener finishes the flow later.
        interstitialAd.loadAd(config);
    }

    /**
     * Replaces container's content with a skeleton, then with the filled ad. On any no-ads, error
     * or not-ready case it empties the container and sets it to GONE.
     */
    public final void showNativeAd(Activity activity, String adId, FrameLayout container) {

        if (!AppManager.isAdsRunning.equalsIgnoreCase("on") || adId.isEmpty()) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            return;
        }

        // Shown again because a previous call may have set it to GONE.
        container.setVisibility(View.VISIBLE);

        // With a null root, the skeleton's own layout_ attributes are not applied when it is
        // added.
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
                if (nativeAd.isAdLoaded()) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    // attachToRoot is false, so the view is added by hand below, after it is
                    // filled.
                    @SuppressLint("InflateParams") View adView = inflater.inflate(R.layout.sfb_native_ads, container, false);
                    LoadingDialogHelper.populateNativeAd(activity, nativeAd, adView);
                    container.removeAllViews();
                    // Clearing first removes the skeleton, so only the ad view is left.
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

    /**
     * Sends the on-screen back button through the same ad-gated back path.
     */
    private void onBackClicked(View v) {
        handleBackPressed();
    }
    /**
     * The completion callback of the opening interstitial, so the native ad waits until that ad
     * has ended.
     */
    private void loadNativeAd(){
        showNativeAd(this, AppManager.diamondAppNativePlacementId, binding.nativeAdContainer);
    }
    /**
     * No extras are sent. DiamondGuideActivity asks for its own opening interstitial in onCreate.
     */
    private void openDiamondGuide(View v) {
        Intent intent = new Intent(this, DiamondGuideActivity.class);
        startActivity(intent);
    }
    private void openCalculator(View v) {
        Intent intent = new Intent(this, CalculatorActivity.class);
        startActivity(intent);
    }

    /**
     * Calls the base back handling directly. Routing through this.handleBackPressed would ask for
     * the back ad again.
     */
    private void finishSuper() {
        super.handleBackPressed();
    }
    @Override
    public void handleBackPressed() {
        // Uses its own back placement id, separate from the opening one, and finishes only when
        // the callback runs.
        showInterstitialAd(this, AppManager.diamondAppBackInterPlacementId, this::finishSuper);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DiamondsAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The interstitial reads isAdsRunning and its id before AppManager.initialize runs on the
        // next line.
        showInterstitialAd(this, AppManager.diamondAppInterPlacementId, this::loadNativeAd);
        AppManager.initialize(this);
        // Click handlers are attached after the ad request and initialize, so a tap can't start
        // the back flow before then.
        binding.backButton.setOnClickListener(this::onBackClicked);
        // Both buttons get the press effect and then their click handlers.
        ViewPressEffect.apply(binding.calculatorButton);
        ViewPressEffect.apply(binding.diamondGuideButton);
        binding.diamondGuideButton.setOnClickListener(this::openDiamondGuide);
        binding.calculatorButton.setOnClickListener(this::openCalculator);

    }
}
