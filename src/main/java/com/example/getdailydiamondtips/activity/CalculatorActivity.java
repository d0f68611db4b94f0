/*
 * Shows a menu of four buttons that all open DiamondCalActivity, with an ad flow when the screen
 * opens and another when the user leaves. onCreate asks for an interstitial and passes
 * loadNativeAdBanner as its completion callback, so the native banner in adContainer loads only
 * after the interstitial flow ends. Back, from the toolbar button or handleBackPressed, goes
 * through a second interstitial before finishAfterAd hands control to BaseActivity. Both ad
 * methods read static settings in AppManager. isAdsRunning and the placement ids decide whether
 * any ad loads, and redirectOnOff with redirectLinks drives the custom-tab fallback.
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

import unnamed.ActivityCalculatorBinding;
import unnamed.AdCompletionCallback;
import unnamed.BaseActivity;
import unnamed.LoadingDialogHelper;
import unnamed.ViewPressEffect;

public class CalculatorActivity extends BaseActivity {
    /**
     * Assigned in onCreate before showInterstitialAd runs, so it is set by the time an ad callback
     * such as loadNativeAdBanner reads adContainer.
     */
    public ActivityCalculatorBinding binding;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalculatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Sends the toolbar back button through the overridden handleBackPressed, so it gets the
        // back interstitial instead of finishing the screen at once.
        binding.backButton.setOnClickListener(this::onBackClicked);

        // Adds press feedback only; click handling is attached to these buttons further down.
        ViewPressEffect.apply(binding.firstButton);
        ViewPressEffect.apply(binding.secondButton);
        ViewPressEffect.apply(binding.thirdButton);
        ViewPressEffect.apply(binding.fourthButton);


        // The ad loads asynchronously and the loading dialog covers the screen until the flow
        // ends, so the click listeners below are attached right away, before any ad appears.
        showInterstitialAd(this, AppManager.calculatorInterPlacementId, this::loadNativeAdBanner);

        // All four handlers start the same DiamondCalActivity with no extras. Each press adds a
        // new instance above this screen, and this screen stays in the back stack.
        binding.firstButton.setOnClickListener(this::onFirstButtonClicked);
        binding.secondButton.setOnClickListener(this::onSecondButtonClicked);
        binding.thirdButton.setOnClickListener(this::onThirdButtonClicked);
        binding.fourthButton.setOnClickListener(this::onFourthButtonClicked);

    }

    private void onBackClicked(View v)
    {
        handleBackPressed();
    }

    /**
     * Runs only as the interstitial callback from onCreate. It reuses showNativeAd, so with ads
     * off the container is cleared and hidden rather than left empty but visible.
     */
    private void loadNativeAdBanner()
    {
        showNativeAd(this, AppManager.calculatorNativePlacementId, binding.adContainer);

    }

    /**
     * Returning here from DiamondCalActivity resumes this activity without rerunning onCreate, so
     * the entry interstitial does not show again.
     */
    private void onFirstButtonClicked(View v)
    {
        Intent intent = new Intent(CalculatorActivity.this, DiamondCalActivity.class);
        startActivity(intent);
    }

    private void onSecondButtonClicked(View v)
    {
        Intent intent = new Intent(CalculatorActivity.this, DiamondCalActivity.class);
        startActivity(intent);
    }

    private void onThirdButtonClicked(View v)
    {
        Intent intent = new Intent(CalculatorActivity.this, DiamondCalActivity.class);
        startActivity(intent);
    }

    private void onFourthButtonClicked(View v)
    {
        Intent intent = new Intent(CalculatorActivity.this, DiamondCalActivity.class);
        startActivity(intent);
    }

    @Override
    public void handleBackPressed() {
        // The activity finishes only through finishAfterAd, and only once the back interstitial is
        // dismissed, fails or is skipped.
        showInterstitialAd(this, AppManager.calculatorBackInterPlacementId, this::finishAfterAd);
    }

    /**
     * This must call super. Calling handleBackPressed here would re-enter the override above and
     * request another interstitial each time.
     */
    private void finishAfterAd() {
        super.handleBackPressed();
    }

    /**
     * The callback runs once on every path: after the ad is dismissed, on a load error, when the
     * load reports success but no ad is ready, or at once when ads are off or the id is empty.
     * AppManager.isAdsRunning and the id must be non-null.
     */
    public final void showInterstitialAd(Activity activity, String fanInterstitialId, AdCompletionCallback callback) {
        // Both checks must pass. isAdsRunning must equal "on" in any letter case, and the id must
        // be non-empty. For example, "ON" with an empty id still takes the else branch, which
        // loads nothing.
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !fanInterstitialId.isEmpty()) {
            // The dialog stays up from here until dismissal, an error or a loaded-but-not-ready
            // result. onInterstitialDisplayed leaves it showing behind the ad.
            LoadingDialogHelper.show(activity);

            // Each call builds a fresh InterstitialAd, and the anonymous listener captures it so
            // that onAdLoaded checks and shows this same instance.
            InterstitialAd interstitialAd = new InterstitialAd(this, fanInterstitialId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Hides the dialog and resumes the caller's flow only after the user
                            // closes the ad. On back, that is when the activity finishes.
                            LoadingDialogHelper.hide(activity);
                            if (callback != null) callback.onComplete();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            LoadingDialogHelper.hide(activity);

                            // Fall back to opening a random link in a custom tab
                            if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                                // Picks a link uniformly from redirectLinks, so the list must be
                                // non-empty here because nextInt(0) throws. A null redirectOnOff
                                // also counts as not "off".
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
                            // Shows the ad as soon as the load finishes. The callback then waits
                            // for onInterstitialDismissed rather than running here.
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
            // The redirect can open even with ads off, unless redirectOnOff is "off". It launches
            // before the callback, so on back the tab opens and this activity finishes right
            // after.
            if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                int randomIndex = new Random().nextInt(AppManager.redirectLinks.size());
                String url = AppManager.redirectLinks.get(randomIndex);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(activity, Uri.parse(url));
            }
            // Runs synchronously here. In the loading branch it runs later, from a listener
            // method.
            if (callback != null) callback.onComplete();
        }
    }



    public final void showNativeAd(Activity activity, String nativeAdId, FrameLayout nativeContainer) {
        // Uses the same gate as showInterstitialAd. When it fails, the else branch empties the
        // container and sets it to GONE so it takes no layout space.
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !nativeAdId.isEmpty())
        {
            nativeContainer.setVisibility(View.VISIBLE);
            LayoutInflater inflater = activity.getLayoutInflater();
            // A skeleton placeholder fills the container while the ad loads. removeAllViews first
            // keeps exactly one child, so calling this again does not stack views.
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
                    // Removes the skeleton on a failed load so the placeholder does not stay on
                    // screen.
                    nativeContainer.removeAllViews();
                    nativeContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (nativeAd.isAdLoaded()) {
                        // attachToRoot is false, so the view is filled first and added explicitly
                        // afterwards. The skeleton is swapped out only once the ad view is ready.
                        View adView = LayoutInflater.from(activity).inflate(R.layout.sfb_native_ads, nativeContainer, false);
                        LoadingDialogHelper.populateNativeAd(activity, nativeAd, adView);
                        nativeContainer.removeAllViews();
                        nativeContainer.addView(adView);
                    } else {
                        // A load callback without a ready ad is handled like an error, and the
                        // container is hidden.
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
            nativeContainer.removeAllViews();
            nativeContainer.setVisibility(View.GONE);
        }
    }


}
