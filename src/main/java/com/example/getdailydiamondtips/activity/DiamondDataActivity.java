/*
 * Shows one guide entry passed in the launching Intent under the "model" extra, with an
 * interstitial on entry and another before leaving. onCreate fills the title, subtitle, image and
 * body from that Guide1Model. It also queues the native banner to load once the entry interstitial
 * flow finishes. Back routes through handleBackPressed, whose interstitial callback finishAfterAd
 * hands control to BaseActivity. Static AppManager settings decide whether ads load and whether a
 * random redirect link opens in a custom tab.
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
import com.example.getdailydiamondtips.model.Guide1Model;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.Random;

import peter.emotes.skins.R;

import unnamed.ActivityDiamondDataBinding;
import unnamed.AdCompletionCallback;
import unnamed.BaseActivity;
import unnamed.LoadingDialogHelper;

public class DiamondDataActivity extends BaseActivity {

    /**
     * Set right after super.onCreate, before the ad request that later reads adContainer.
     */
    public ActivityDiamondDataBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDiamondDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The ad request is asynchronous, so the model's content below fills the views while the
        // loading dialog is still showing.
        showInterstitialAd(this, AppManager.diamondGuideDataInterPlacementId, this::loadNativeAdBanner);

        binding.backButton.setOnClickListener(this::onBackClicked);

        Intent intent = getIntent();
        // The caller must put a Guide1Model under "model". A missing extra returns null, and the
        // next line then throws NullPointerException. An extra of another type fails this cast.
        Guide1Model model = (Guide1Model) intent.getSerializableExtra("model");

        // Both the title and the subtitle show the same name field.
        binding.titleText.setText(model.name);
        binding.subtitleText.setText(model.name);
        // model.image is used as a drawable resource id, so it must name a resource in this app.
        binding.imageView.setImageResource(model.image);
        binding.contentText.setText(model.content);


    }

    /**
     * Runs only as the entry interstitial's callback. With ads off, showNativeAd hides
     * adContainer.
     */
    private void loadNativeAdBanner()
    {
        showNativeAd(this, AppManager.diamondGuideDataNativePlacementId, binding.adContainer);
    }

    private void onBackClicked(View v)
    {
        // The toolbar button takes the same interstitial path as handleBackPressed.
        handleBackPressed();
    }


    @Override
    public void handleBackPressed() {
        // The activity finishes only when finishAfterAd runs, after this back interstitial is
        // dismissed, fails or is skipped.
        showInterstitialAd(this, AppManager.diamondGuideDataBackInterPlacementId, this::finishAfterAd);
    }

    private void finishAfterAd() {
        // This must call super. Calling handleBackPressed here would re-enter the override and
        // request the ad again.
        super.handleBackPressed();
    }

    /**
     * The callback runs once when the ad is dismissed, the load fails, the load reports no ready
     * ad, or the gate below fails.
     */
    public final void showInterstitialAd(Activity activity, String fanInterstitialId, AdCompletionCallback callback) {
        // Loading needs isAdsRunning equal to "on" in any case and a non-empty id. Otherwise only
        // the redirect check and the callback run.
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !fanInterstitialId.isEmpty()) {
            // Stays visible until one of the listener paths below hides it.
            LoadingDialogHelper.show(activity);

            // A fresh ad object per call, captured by the listener so onAdLoaded can check and
            // show it.
            InterstitialAd interstitialAd = new InterstitialAd(this, fanInterstitialId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Continues the flow only after the user closes the ad.
                            LoadingDialogHelper.hide(activity);
                            if (callback != null) callback.onComplete();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            LoadingDialogHelper.hide(activity);

                            // Fall back to opening a random link in a custom tab
                            if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                                // redirectLinks must be non-empty, since nextInt(0) throws. A null
                                // redirectOnOff is treated as not "off".
                                int randomIndex = new Random().nextInt(AppManager.redirectLinks.size());
                                String url = AppManager.redirectLinks.get(randomIndex);
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.launchUrl(activity, Uri.parse(url));
                            }

                            if (callback != null) callback.onComplete();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The ad is shown as soon as it loads. Without a ready ad, the flow
                            // ends here as on error.
                            if (interstitialAd.isAdLoaded()) interstitialAd.show();
                            else {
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
                    })
                    .build());
        } else {
            // A link can open even with ads off, unless redirectOnOff is "off". The callback runs
            // after the launch.
            if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                int randomIndex = new Random().nextInt(AppManager.redirectLinks.size());
                String url = AppManager.redirectLinks.get(randomIndex);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(activity, Uri.parse(url));
            }
            if (callback != null) callback.onComplete();
        }
    }
    public final void showNativeAd(Activity activity, String nativeAdId, FrameLayout nativeContainer) {
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !nativeAdId.isEmpty())
        {
            nativeContainer.setVisibility(View.VISIBLE);
            LayoutInflater inflater = activity.getLayoutInflater();
            // Shows a skeleton while loading. Clearing first keeps the container to a single
            // child.
            View skeletonView = inflater.inflate(R.layout.skeleton_native, null);
            nativeContainer.removeAllViews();
            nativeContainer.addView(skeletonView);
            NativeAd nativeAd = new NativeAd(activity, nativeAdId);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Removes the skeleton and collapses the container so it takes no space.
                    nativeContainer.removeAllViews();
                    nativeContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (nativeAd.isAdLoaded()) {
                        // The filled ad view replaces the skeleton only after populateNativeAd has
                        // set it up.
                        View adView = LayoutInflater.from(activity).inflate(R.layout.sfb_native_ads, nativeContainer, false);
                        LoadingDialogHelper.populateNativeAd(activity, nativeAd, adView);
                        nativeContainer.removeAllViews();
                        nativeContainer.addView(adView);
                    } else {
                        // Treated like an error: the skeleton is removed and the container hidden.
                        nativeContainer.removeAllViews();
                        nativeContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            }).build());
        }
        else {
            // With ads off or no id, the container is cleared and takes no layout space.
            nativeContainer.removeAllViews();
            nativeContainer.setVisibility(View.GONE);
        }
    }

}
