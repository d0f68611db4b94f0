/*
 * The home screen. On creation it runs an interstitial ad flow, and only when that flow finishes
 * does it load a native ad into the binding's container. It then wires six buttons to open three
 * feature screens, share, rate, or finish. Both ad helpers read static settings from AppManager:
 * the ads switch, the fallback switch and the redirect list. Each helper ends by showing the ad or
 * by hiding and falling back, so the native ad never starts before the interstitial path has
 * completed. Back presses open PrivacyActivity's exit dialog instead of finishing this screen
 * directly.
 */
package com.example.getdailydiamondtips.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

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
import unnamed.MainBinding;
import unnamed.ViewPressEffect;

public class MainActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any listener or ad callback can run. loadMainNativeAd reads
     * binding.nativeAdContainer, so nothing that calls it may run before the inflate below.
     */
    public MainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are inflated and set first because the interstitial completion callback and
        // the click wiring below both reach views through binding.
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This runs before AppManager.initialize on the next line, so the switch and placement id
        // checked synchronously here are whatever AppManager holds at this moment. The native ad
        // is chained as the completion callback, so it loads only after dismissal, a load error, a
        // not-ready load, or the ads-off path.
        showInterstitialAd(this, AppManager.mainInterPlacementId, this::loadMainNativeAd);

        AppManager.initialize(this);
        // Each of the six buttons gets ViewPressEffect here and a click listener below, so a new
        // button needs both steps.
        ViewPressEffect.apply(binding.diamondsButton);
        ViewPressEffect.apply(binding.emotesButton);
        ViewPressEffect.apply(binding.skintoolButton);
        ViewPressEffect.apply(binding.shareButton);
        ViewPressEffect.apply(binding.rateButton);
        ViewPressEffect.apply(binding.closeButton);

        binding.diamondsButton.setOnClickListener(this::openDiamondsApp);
        binding.emotesButton.setOnClickListener(this::openEmotesApp);
        binding.skintoolButton.setOnClickListener(this::openSkintoolApp);
        binding.shareButton.setOnClickListener(this::shareApp);
        binding.rateButton.setOnClickListener(this::rateApp);
        binding.closeButton.setOnClickListener(this::closeApp);
    }

    @Override
    public void handleBackPressed() {
        // Back does not finish this screen. The shared dialog's exit option calls finishAffinity,
        // which finishes this activity and those below it in the task with the same affinity.
        PrivacyActivity.showExitDialog(this);
    }

    /**
     * Completion callback for the start-up interstitial. It matches
     * AdCompletionCallback.onComplete(), so it can be passed as a method reference.
     */
    private void loadMainNativeAd() {
        showNativeAd(this, AppManager.mainNativePlacementId, binding.nativeAdContainer);
    }

    private void openDiamondsApp(View view) {
        startActivity(new Intent(this, DiamondsAppActivity.class));
    }

    private void openEmotesApp(View view) {
        startActivity(new Intent(this, EmoteActivity.class));
    }

    private void openSkintoolApp(View view) {
        startActivity(new Intent(this, SkintoolActivity.class));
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

    private void rateApp(View view) {
        // The market: scheme only resolves when a store app is installed. The catch below turns
        // its absence into a toast instead of a crash.
        Uri uri = Uri.parse("market://details?id=com.example.emotes.skins");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    private void closeApp(View view) {
        // finish closes only this activity, unlike the exit dialog, which uses finishAffinity.
        finish();
    }

    /**
     * Shows an interstitial for placementId, then runs callback. Each path ends in callback: after
     * the ad is dismissed, on a load error, when the load reports success but the ad is not ready,
     * and when ads are off or the id is empty. placementId and AppManager.isAdsRunning must be
     * non-null; only "on", in any case, enables loading.
     */
    public final void showInterstitialAd(final Activity activity, String placementId,
                                         final AdCompletionCallback callback) {

        // equalsIgnoreCase makes "ON" or "On" count as enabled. An empty id skips loading and goes
        // to the else branch, which can still open a redirect link before running callback.
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !placementId.isEmpty()) {

            // The loading dialog stays up from here until one of the ending listener paths hides
            // it. When the ad is shown, it is hidden only at dismissal.
            LoadingDialogHelper.show(activity);

            // The ad is held in a final local so onAdLoaded can check isAdLoaded and call show on
            // this same instance.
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

                                    // On the error path the order is: hide the dialog, run the
                                    // optional redirect, then complete. The callback still runs
                                    // right after the custom tab launch starts, so the next step
                                    // does not wait for the tab.
                                    LoadingDialogHelper.hide(activity);

                                    // Fall back to a random link opened in a custom tab
                                    if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                                        // Fallback is on for any value other than "off" in any
                                        // case, null included. nextInt(size) picks an index in
                                        // 0..size-1, so a size of 3 gives 0, 1 or 2. It throws
                                        // when redirectLinks is empty, so the list needs an entry
                                        // whenever fallback is on.
                                        String randomUrl = AppManager.redirectLinks.get(new Random().nextInt(AppManager.redirectLinks.size()));
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                                        builder.build().launchUrl(activity, Uri.parse(randomUrl));
                                    }

                                    if (callback != null) {
                                        callback.onComplete();
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                    // A load reported as successful may still not be ready. That
                                    // case is handled like an error but without a redirect: the
                                    // dialog is hidden and callback runs.
                                    if (interstitialAd.isAdLoaded()) {
                                        // After show, the dialog stays up. onInterstitialDismissed
                                        // hides it and runs callback.
                                        interstitialAd.show();
                                    } else {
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
                // This follows the same rules as the error path. With ads off or an empty id, this
                // branch runs on every call, so each call can launch a custom tab unless
                // redirectOnOff is "off".
                String randomUrl = AppManager.redirectLinks.get(new Random().nextInt(AppManager.redirectLinks.size()));
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                builder.build().launchUrl(activity, Uri.parse(randomUrl));
            }

            // Here callback runs synchronously, before this method returns. From onCreate, that
            // means the native ad starts loading right away.
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Shows a skeleton placeholder in container while a native ad loads, then swaps in the
     * populated ad view. On error, a not-ready load, ads off or an empty id, it clears and hides
     * the container instead. The container ends either GONE and empty or VISIBLE with one child.
     */
    public final void showNativeAd(final Activity activity, String placementId, final FrameLayout container) {

        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !placementId.isEmpty()) {

            container.setVisibility(View.VISIBLE);
            // With a null root, the skeleton's XML layout params are dropped, and addView gives it
            // the container's default params.
            View skeletonView = activity.getLayoutInflater().inflate(R.layout.skeleton_native, null);
            // Clearing before adding keeps a repeat call from stacking a second skeleton or ad in
            // the container.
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

                                        // Passing container with attachToRoot false keeps the XML
                                        // layout params. The view is attached only after
                                        // populateNativeAd has filled it.
                                        View nativeAdView = LayoutInflater.from(activity).inflate(R.layout.sfb_native_ads, container, false);

                                        LoadingDialogHelper.populateNativeAd(activity, nativeAd, nativeAdView);

                                        // Replaces the skeleton with the filled ad view in one
                                        // step, so both are never shown together.
                                        container.removeAllViews();
                                        container.addView(nativeAdView);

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
                            })
                            .build());

        } else {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
