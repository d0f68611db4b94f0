/*
 * Shows four emote categories, each opening DiamondGuide1Activity, with the same interstitial and
 * native ad flow as the other screens. onCreate asks for an opening interstitial whose completion
 * loads the native ad, then calls AppManager.initialize. Category taps pass names with ids 4 to 7.
 * Back, from the button or handleBackPressed, asks for a back interstitial and finishes only from
 * its callback.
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
import unnamed.EmoteBinding;
import unnamed.LoadingDialogHelper;
import unnamed.ViewPressEffect;

public class EmoteActivity extends BaseActivity {
    /**
     * Set in onCreate before the first ad request. In the no-ads path loadNativeAd runs at once
     * and reads nativeAdContainer from it.
     */
    public EmoteBinding binding;
    public final void showInterstitialAd(Activity activity, String adId, AdCompletionCallback callback) {
        // Without ads, a random link from the list may be opened in a custom tab instead
        if (!AppManager.isAdsRunning.equalsIgnoreCase("on") || adId.isEmpty()) {
            // Only "off" in any case disables the tab, so a null redirectOnOff still opens one.
            if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                // Needs a non-empty redirectLinks, since nextInt(0) throws. A size of 4 gives an
                // index from 0 to 3.
                int index = new Random().nextInt(AppManager.redirectLinks.size());
                // The picked URL opens in a black-toolbar custom tab over the given activity.
                String url = AppManager.redirectLinks.get(index);
                CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
                customTabsIntent.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                customTabsIntent.build().launchUrl(activity, Uri.parse(url));
            }
            // Runs right after the tab starts, so the caller carries on without waiting for the
            // user to leave the tab.
            if (callback != null) callback.onComplete();
            return;
        }

        // Shown before loading, and hidden on dismissal, error or a not-ready load.
        LoadingDialogHelper.show(activity);
        InterstitialAd interstitialAd = new InterstitialAd(this, adId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                LoadingDialogHelper.hide(activity);
                // The user has closed the ad, so the dialog goes away and the caller continues.
                if (callback != null) callback.onComplete();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On a load error, the same redirect step as the no-ads branch runs before
                // completion.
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
                // The not-ready branch still completes, so the callback runs on every path that
                // ends the load.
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
        // Asynchronous: the listener above handles the result after this method has returned.
        interstitialAd.loadAd(config);
    }

    /**
     * Shows a skeleton in container while the native ad loads, then swaps in the filled ad. With
     * ads off, an empty id, an error or a not-ready ad, the container ends up empty and GONE.
     */
    public final void showNativeAd(Activity activity, String adId, FrameLayout container) {
        if (!AppManager.isAdsRunning.equalsIgnoreCase("on") || adId.isEmpty()) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            return;
        }

        // Shown again in case an earlier call set it to GONE.
        container.setVisibility(View.VISIBLE);

        // The root is null, so the skeleton's own layout_ attributes are not used once it is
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
                    // Not attached on inflate; it is added below only after populateNativeAd has
                    // filled it.
                    @SuppressLint("InflateParams") View adView = inflater.inflate(R.layout.sfb_native_ads, container, false);
                    LoadingDialogHelper.populateNativeAd(activity, nativeAd, adView);
                    container.removeAllViews();
                    // The skeleton is removed so the ad view is the only child.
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
     * The back button reuses the ad-gated handleBackPressed.
     */
    private void onBackClicked(View v) {
        handleBackPressed();
    }

    /**
     * The opening interstitial's completion callback, so the native ad loads only once that
     * interstitial has ended.
     */
    private void loadNativeAd() {

        showNativeAd(this, AppManager.fffEmotesNativePlacementId, binding.nativeAdContainer);

    }

    /**
     * These ids, 4 to 7, follow DiamondGuideActivity's 0 to 3, which go to the same
     * DiamondGuide1Activity.
     */
    private void openFreeFire(View v) {
        openGuide("Free Fire", 4);
    }

    private void openPbg(View v) {
        openGuide("PBG", 5);
    }

    private void openJoa(View v) {
        openGuide("JOA", 6);
    }

    private void openFavorite(View v) {
        openGuide("Favorite", 7);
    }

    /**
     * Goes straight to the base back handling. Calling this.handleBackPressed would ask for the
     * back ad again.
     */
    private void finishSuper(){
        super.handleBackPressed();
    }

    @Override
    public void handleBackPressed() {
        // The back interstitial's callback is the only way this override finishes the screen.
        showInterstitialAd(this, AppManager.fffEmotesBackInterPlacementId, this::finishSuper);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EmoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The interstitial reads isAdsRunning and fffEmotesInterPlacementId before
        // AppManager.initialize on the next line.
        showInterstitialAd(this, AppManager.fffEmotesInterPlacementId, this::loadNativeAd);
        AppManager.initialize(this);


        // Listeners are attached after the ad request, so a tap can't trigger back handling before
        // onCreate has started the opening ad.
        binding.backButton.setOnClickListener(this::onBackClicked);
        // The four category views get a press effect here and click handlers below.
        ViewPressEffect.apply(binding.freeFire);
        ViewPressEffect.apply(binding.pbg);
        ViewPressEffect.apply(binding.joa);
        ViewPressEffect.apply(binding.favorite);
        binding.freeFire.setOnClickListener(this::openFreeFire);
        binding.pbg.setOnClickListener(this::openPbg);
        binding.joa.setOnClickListener(this::openJoa);
        binding.favorite.setOnClickListener(this::openFavorite);


    }

    /**
     * Sends "name" as a String extra and "id" as an int extra. The receiver must read "id" as an
     * int under that exact key.
     */
    public final void openGuide(String name, int id) {
        Intent intent = new Intent(this, DiamondGuide1Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
