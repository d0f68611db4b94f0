/*
 * Shows a menu of four guide categories and two how-to pages, with full-screen and native ads
 * around it. onCreate asks for an opening interstitial. Every way that interstitial can end runs
 * loadNativeAd, which puts the native ad into nativeAdContainer. Category taps start
 * DiamondGuide1Activity with a name and an id from 0 to 3. The how-to taps start HowToUseActivity
 * with a title and string-resource text. Back asks for a second interstitial and finishes the
 * screen only from its callback. Both ad methods read the AppManager flags on each call, so a
 * change there applies to the next request.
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
import unnamed.DiamondGuideBinding;
import unnamed.LoadingDialogHelper;
import unnamed.ViewPressEffect;

public class DiamondGuideActivity extends BaseActivity {
    /**
     * Set in onCreate before the first ad request. This order matters because the no-ads path
     * calls loadNativeAd straight away, and loadNativeAd reads binding.nativeAdContainer.
     */
    public DiamondGuideBinding binding;

    /**
     * Every path that ends the ad runs callback: ads skipped, load error, a load with no ready ad,
     * or dismissal. Callers rely on this to finish the screen or load the native ad. adId must not
     * be null, since only an empty string skips loading. isAdsRunning is matched ignoring case, so
     * "ON" also enables ads.
     */
    public final void showInterstitialAd(Activity activity, String adId, AdCompletionCallback callback) {
        // Without ads, a random link from the list may be opened in a custom tab instead
        if (!AppManager.isAdsRunning.equalsIgnoreCase("on") || adId.isEmpty()) {
            // With the literal on the left, a null redirectOnOff does not throw and counts as
            // enabled, so a tab still opens.
            if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                // redirectLinks must hold at least one entry here, because Random.nextInt(0)
                // throws. A list of size 3 gives index 0, 1 or 2.
                int index = new Random().nextInt(AppManager.redirectLinks.size());
                // The picked URL is parsed as it is. launchUrl then opens it in a custom tab with
                // a black toolbar, on top of the calling activity.
                String url = AppManager.redirectLinks.get(index);
                CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
                customTabsIntent.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                customTabsIntent.build().launchUrl(activity, Uri.parse(url));
            }
            // The callback runs right after the tab starts, not when the user comes back from it.
            // On the back path the screen finishes while the tab is open.
            if (callback != null) callback.onComplete();
            return;
        }

        // Each ending below hides this dialog: dismissal, error, or a load with no ready ad.
        LoadingDialogHelper.show(activity);
        // The ad gets this activity as its context, not the activity argument. Every call here
        // passes this, so the two are the same object.
        InterstitialAd interstitialAd = new InterstitialAd(this, adId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The dialog hides only once the user has closed the ad, and then the caller goes
                // on.
                LoadingDialogHelper.hide(activity);
                if (callback != null) callback.onComplete();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load takes the same redirect step as the no-ads branch. So
                // redirectLinks must not be empty here either, unless redirect is off.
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
                // If onAdLoaded fires but the ad is not ready, the else branch still hides the
                // dialog and runs the callback. That way the caller is never left waiting.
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
        // Loading is asynchronous, so the method returns before the listener runs. Here the
        // callback has not run on return, unlike in the no-ads branch, where it already has.
        interstitialAd.loadAd(config);
    }

    /**
     * Keeps at most one child in container: a skeleton while loading, then the filled ad. The
     * container is emptied and set to GONE when ads are off, the id is empty, loading fails or the
     * ad is not ready. This method has no redirect and no callback.
     */
    public final void showNativeAd(Activity activity, String adId, FrameLayout container) {
        if (!AppManager.isAdsRunning.equalsIgnoreCase("on") || adId.isEmpty()) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            return;
        }

        // An earlier call may have left the container GONE, so it is shown again first.
        container.setVisibility(View.VISIBLE);

        // Because the root is null, the skeleton's own layout_ attributes are dropped when it is
        // added.
        View shimmerView = activity.getLayoutInflater().inflate(R.layout.skeleton_native, null);
        // Clearing first means a repeat call swaps in the skeleton instead of stacking a second
        // child.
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
                    // The container is the parent only for layout params; since attachToRoot is
                    // false, adView joins it only after it is filled.
                    @SuppressLint("InflateParams") View adView = inflater.inflate(R.layout.sfb_native_ads, container, false);
                    // adView is filled from nativeAd before it takes the skeleton's place.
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

    /**
     * The on-screen back button takes the same ad-gated path as handleBackPressed.
     */
    private void onBackClicked(View v) {
        handleBackPressed();
    }

    /**
     * Passed as the completion callback of the opening interstitial. So the native ad is requested
     * only after that interstitial has ended, however it ended.
     */
    private void loadNativeAd(){
        showNativeAd(this, AppManager.diamondGuideNativePlacementId, binding.nativeAdContainer);
    }

    /**
     * The ids here are 0 to 3. EmoteActivity sends 4 to 7 to the same activity, so the two ranges
     * never overlap.
     */
    private void openVehicles(View v){
        openGuide("Vehicles", 0);
    }
    private void openParachute(View v){
        openGuide("Parachute", 1);
    }
    private void openWeapons(View v){
        openGuide("Weapons", 2);
    }
    private void openCharacters(View v){
        openGuide("Characters", 3);
    }

    /**
     * The content extra holds the string already read from R.string.howto1, not the resource id.
     */
    private void openDiamondHowTo(View v){
        Intent intent = new Intent(this, HowToUseActivity.class);
        intent.putExtra("title", "Diamond");
        intent.putExtra("content", getResources().getString(R.string.howto1));
        startActivity(intent);

    }   private void openTipsAndTricks(View v){
        Intent intent = new Intent(this, HowToUseActivity.class);
        intent.putExtra("title", "Tips & Tricks");
        intent.putExtra("content", getResources().getString(R.string.howto2));
        startActivity(intent);

    }

    /**
     * Adds a String extra "name" and an int extra "id". The receiving screen must use these exact
     * keys, and an int read for "id".
     */
    public final void openGuide(String name, int id){
        Intent intent = new Intent(this, DiamondGuide1Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        startActivity(intent);
    }


    /**
     * A back press shows the back interstitial first. super.handleBackPressed runs only from its
     * completion callback.
     */
    @Override
    public void handleBackPressed() {
        showInterstitialAd(this, AppManager.diamondGuideBackInterPlacementId, this::finishSuper);
    }
    /**
     * Calls the base handleBackPressed directly. Calling this.handleBackPressed here would ask for
     * the back ad again and never finish.
     */
    private void finishSuper(){
        super.handleBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DiamondGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this::onBackClicked);
        // With ads off or an empty id, loadNativeAd runs inside this call, which is why binding is
        // set above. The listeners below are attached only after it returns.
        showInterstitialAd(this, AppManager.diamondGuideInterPlacementId, this::loadNativeAd);
        // The same six views get a press effect here and a click listener below.
        ViewPressEffect.apply(binding.vehicles);
        ViewPressEffect.apply(binding.parachute);
        ViewPressEffect.apply(binding.weapons);
        ViewPressEffect.apply(binding.characters);
        ViewPressEffect.apply(binding.diamondHowTo);
        ViewPressEffect.apply(binding.tipsAndTricks);
        binding.vehicles.setOnClickListener(this::openVehicles);
        binding.parachute.setOnClickListener(this::openParachute);
        binding.weapons.setOnClickListener(this::openWeapons);
        binding.characters.setOnClickListener(this::openCharacters);
        binding.diamondHowTo.setOnClickListener(this::openDiamondHowTo);
        binding.tipsAndTricks.setOnClickListener(this::openTipsAndTricks);

    }
}
