/*
 * A menu screen. An interstitial runs on entry and chains a native ad once it ends, then six
 * buttons open four guide screens, the refer screen, or a how-to screen. Each guide button passes
 * a fixed title and int id through openDiamondGuide into DiamondGuide1Activity's extras. Back, by
 * the on-screen button or handleBackPressed, runs a second interstitial whose completion calls
 * BaseActivity's handleBackPressed. The ad helpers follow the same steps as the other screens' but
 * read this screen's placement ids.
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
import unnamed.Skintool1Binding;
import unnamed.ViewPressEffect;

public class Skintool1Activity extends BaseActivity {

    /**
     * Set in onCreate. The native ad loader reads binding.nativeAdContainer, so the interstitial
     * must not complete before this is assigned.
     */
    public Skintool1Binding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = Skintool1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The native ad is chained so it starts only when the entry interstitial path ends,
        // whether by dismissal, error, not-ready or skip.
        showInterstitialAd(this, AppManager.skinTool1InterPlacementId, this::showNativeAdAfterInterstitial);

        // The on-screen back button shares the ad-then-finish path with the overridden
        // handleBackPressed.
        binding.backButton.setOnClickListener(this::onBackClicked);
        // Each of the six buttons gets ViewPressEffect here and a click listener below, so a new
        // button needs both steps.
        ViewPressEffect.apply(binding.proDressButton);
        ViewPressEffect.apply(binding.rareEmotesButton);
        ViewPressEffect.apply(binding.gunSkinsButton);
        ViewPressEffect.apply(binding.trendingButton);
        ViewPressEffect.apply(binding.referButton);
        ViewPressEffect.apply(binding.howToUseButton);
        binding.proDressButton.setOnClickListener(this::openProDressGuide);
        binding.rareEmotesButton.setOnClickListener(this::openRareEmotesGuide);
        binding.gunSkinsButton.setOnClickListener(this::openGunSkinsGuide);
        binding.trendingButton.setOnClickListener(this::openTrendingGuide);
        binding.referButton.setOnClickListener(this::openReferScreen);
        binding.howToUseButton.setOnClickListener(this::openHowToUse);
    }

    private void finishAfterAd() {
        // This calls BaseActivity's version. Calling the override would start the back
        // interstitial again instead of leaving.
        super.handleBackPressed();
    }

    private void showNativeAdAfterInterstitial() {
        showNativeAd(this, AppManager.skinTool1NativePlacementId, binding.nativeAdContainer);
    }

    private void onBackClicked(View view) {
        handleBackPressed();
    }

    private void openProDressGuide(View view) {
        // The title and int are passed unchanged as the "name" and "id" extras. Each guide button
        // differs only in these two values.
        openDiamondGuide("Pro Dress", 12);
    }

    private void openRareEmotesGuide(View view) {
        openDiamondGuide("Rare Emotes", 7);
    }

    private void openGunSkinsGuide(View view) {
        openDiamondGuide("Gun Skins", 8);
    }

    private void openTrendingGuide(View view) {
        openDiamondGuide("Trending", 11);
    }

    private void openReferScreen(View view) {
        // This opens the refer screen directly, and that screen runs its own entry interstitial.
        startActivity(new Intent(this, ReferActivity.class));
    }

    private void openHowToUse(View view) {
        Intent intent = new Intent(this, HowToUseActivity.class);
        intent.putExtra("title", "How To Use");
        // The content text is resolved from resources here, so the full string travels in the
        // intent rather than a resource id.
        intent.putExtra("content", this.getResources().getString(R.string.howto3));
        startActivity(intent);
    }

    @Override
    public void handleBackPressed() {
        // Leaving waits for the back interstitial path. finishAfterAd runs after dismissal, an
        // error, a not-ready load, or the ads-off branch.
        showInterstitialAd(this, AppManager.skinTool1BackInterPlacementId, this::finishAfterAd);
    }

    public final void showInterstitialAd(final Activity activity, String placementId,
                                         final AdCompletionCallback callback) {

        // Requires isAdsRunning to equal "on" ignoring case and a non-empty id. Otherwise the else
        // branch runs the optional redirect and completes at once.
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !placementId.isEmpty()) {

            // The dialog stays up until one of the ending listener paths hides it.
            LoadingDialogHelper.show(activity);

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

                                    // The error path orders its steps as: hide the dialog, run the
                                    // optional redirect, then complete.
                                    LoadingDialogHelper.hide(activity);

                                    // Fall back to a random link opened in a custom tab
                                    if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                                        // Enabled for every fallback value except "off", null
                                        // included. nextInt(size) returns 0..size-1, for example 0
                                        // to 3 for four URLs, and throws when redirectLinks is
                                        // empty.
                                        String randomUrl = AppManager.redirectLinks.get(new Random().nextInt(AppManager.redirectLinks.size()));
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                                        builder.build().launchUrl(activity, Uri.parse(randomUrl));
                                    }

                                    // After a back press, this runs right after the redirect
                                    // starts, so the screen finishes while the tab opens.
                                    if (callback != null) {
                                        callback.onComplete();
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                    // isAdLoaded is checked even after a success report. A
                                    // not-ready ad skips both the show and the redirect.
                                    if (interstitialAd.isAdLoaded()) {
                                        interstitialAd.show();
                                    } else {

                                        // Hides the dialog on the not-ready path. Without it, the
                                        // dialog would stay up with no ad coming.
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
                // Same selection as the error path. It runs on every call made with ads off or an
                // empty id, unless redirectOnOff is "off".
                String randomUrl = AppManager.redirectLinks.get(new Random().nextInt(AppManager.redirectLinks.size()));
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                builder.build().launchUrl(activity, Uri.parse(randomUrl));
            }

            // Runs before this method returns, so on entry the native ad starts loading at once.
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Fills container with a skeleton, then either the populated native ad or nothing. The
     * container ends either visible with one child, or empty and GONE.
     */
    public final void showNativeAd(final Activity activity, String placementId, final FrameLayout container) {

        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !placementId.isEmpty()) {

            container.setVisibility(View.VISIBLE);
            // Null root, so the skeleton gets the container's default layout params when it is
            // added.
            View skeletonView = activity.getLayoutInflater().inflate(R.layout.skeleton_native, null);
            // Cleared first so repeated calls never stack views in the container.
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

                                        // attachToRoot false keeps the XML layout params and
                                        // delays attachment until the view is populated.
                                        View nativeAdView = LayoutInflater.from(activity).inflate(R.layout.sfb_native_ads, container, false);

                                        LoadingDialogHelper.populateNativeAd(activity, nativeAd, nativeAdView);

                                        // Swaps the skeleton for the filled ad in one step.
                                        container.removeAllViews();
                                        container.addView(nativeAdView);

                                    } else {
                                        // This also removes the loading skeleton.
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

    /**
     * Starts DiamondGuide1Activity with name in the "name" string extra and id in the "id" int
     * extra. The receiving screen must read "id" as an int.
     */
    public final void openDiamondGuide(String name, int id) {
        Intent intent = new Intent(this, DiamondGuide1Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
