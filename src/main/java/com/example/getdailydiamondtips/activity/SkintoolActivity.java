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
import unnamed.SkintoolBinding;
import unnamed.ViewPressEffect;

public class SkintoolActivity extends BaseActivity {
    public SkintoolBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SkintoolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showInterstitialAd(this, AppManager.skinToolInterPlacementId, this::loadNativeAdSection);
        AppManager.initialize(this);
        binding.backButton.setOnClickListener(this::onBackButtonClicked);

        //View Press Effect....
        ViewPressEffect.apply(binding.skinToolButton);
        ViewPressEffect.apply(binding.skinToolReferButton);
        ViewPressEffect.apply(binding.topGunButton);
        ViewPressEffect.apply(binding.trendingMapButton);
        ViewPressEffect.apply(binding.famousSkinButton);
        ViewPressEffect.apply(binding.topVehiclesButton);
        ViewPressEffect.apply(binding.howToUseButton);

        binding.skinToolButton.setOnClickListener(this::openSkinTool1);
        binding.skinToolReferButton.setOnClickListener(this::openSkinTool1Refer);
        binding.topGunButton.setOnClickListener(this::openTopGun);
        binding.trendingMapButton.setOnClickListener(this::openTrendingMap);
        binding.famousSkinButton.setOnClickListener(this::openFamousSkin);
        binding.topVehiclesButton.setOnClickListener(this::openTopVehicles);
        binding.howToUseButton.setOnClickListener(this::openHowToUse);
    }

    private void finishAfterAd() {
        super.handleBackPressed();
    }

    private void loadNativeAdSection() {
        showNativeAd(this, AppManager.skinToolNativePlacementId, binding.nativeAdContainer);
    }

    private void onBackButtonClicked(View view) {
        handleBackPressed();
    }

    private void openSkinTool1(View view) {
        Intent intent = new Intent(this, Skintool1Activity.class);
        startActivity(intent);
    }
    private void openSkinTool1Refer(View view) {
        Intent intent = new Intent(this, Skintool1Activity.class);
        startActivity(intent);
    }


    private void openTopGun(View view) {
        openDiamondGuide("Top Gun", 8);
    }

    private void openTrendingMap(View view) {
        openDiamondGuide("Treniding Map", 9);
    }

    private void openFamousSkin(View view) {
        openDiamondGuide("Famous Skin", 10);
    }
    private void openTopVehicles(View view) {
        openDiamondGuide("Top Vehicles", 0);
    }

    public final void openDiamondGuide(String name, int id) {
        Intent intent = new Intent(this, DiamondGuide1Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        startActivity(intent);
    }
    private void openHowToUse(View view) {
        Intent intent = new Intent(this, HowToUseActivity.class);
        intent.putExtra("title", "How to use");
        intent.putExtra("content", getResources().getString(R.string.howto3));
        startActivity(intent);
    }


    @Override
    public void handleBackPressed() {
        showInterstitialAd(this,AppManager.skinToolBackInterPlacementId,this::finishAfterAd);
    }

    public final void showInterstitialAd(Activity activity, String placementId, AdCompletionCallback callback) {
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !placementId.isEmpty()) {
            LoadingDialogHelper.show(activity);
            InterstitialAd interstitialAd = new InterstitialAd(this, placementId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override

                public void onAdLoaded(Ad ad) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        LoadingDialogHelper.hide(activity);
                        if (callback!= null){
                            callback.onComplete();
                        }
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    LoadingDialogHelper.hide(activity);
                    if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                        String randomLink = AppManager.redirectLinks.get(new Random().nextInt(AppManager.redirectLinks.size()));
                        CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
                        customTabsBuilder.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                        customTabsBuilder.build().launchUrl(activity, Uri.parse(randomLink));
                    }
                    if (callback!= null){
                        callback.onComplete();
                    }

                }
                @Override
                public void onAdClicked(Ad ad) {
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    LoadingDialogHelper.hide(activity);
                    if (callback!= null){
                        callback.onComplete();
                    }
                }
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        } else {
            if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                String randomLink = AppManager.redirectLinks.get(new Random().nextInt(AppManager.redirectLinks.size()));
                CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
                customTabsBuilder.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                customTabsBuilder.build().launchUrl(activity, Uri.parse(randomLink));
            }
            if (callback!= null){
                callback.onComplete();
            }
        }
    }
    public final void showNativeAd(Activity activity, String placementId, FrameLayout container) {
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !placementId.isEmpty()) {
            container.setVisibility(View.VISIBLE);
            View shimmerView = activity.getLayoutInflater().inflate(R.layout.skeleton_native, null);
            container.removeAllViews();
            container.addView(shimmerView);


            NativeAd nativeAd = new NativeAd(activity, placementId);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    if (nativeAd.isAdLoaded()) {
                        View adView = LayoutInflater.from(activity).inflate(R.layout.sfb_native_ads, container, false);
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
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } else {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }


}
