/*
 * Turns a number typed into diamondInput into a price line in resultText, with the same ad flow
 * around it as the menu screen. onCreate runs an entry interstitial whose completion loads the
 * native banner. Back goes through a second interstitial before finishAfterAd calls BaseActivity's
 * handleBackPressed. The calculation reads the field only when calculateButton is pressed,
 * multiplies by a fixed rate and writes text. Nothing is kept between presses. Ad gating and the
 * redirect fallback depend on the static fields in AppManager.
 */
package com.example.getdailydiamondtips.activity;

import android.app.Activity;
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

import unnamed.ActivityDiamondCalBinding;
import unnamed.AdCompletionCallback;
import unnamed.BaseActivity;
import unnamed.LoadingDialogHelper;

public class DiamondCalActivity extends BaseActivity {
    /**
     * Assigned before showInterstitialAd is called, so loadNativeAdBanner can read adContainer
     * whenever the interstitial flow completes.
     */
    public ActivityDiamondCalBinding binding;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDiamondCalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Called before the listeners are attached. The load is asynchronous, so the buttons are
        // wired immediately, and the native banner waits for this flow to finish.
        showInterstitialAd(this, AppManager.calculatorLogicInterPlacementId, this::loadNativeAdBanner);
        // Routes the toolbar back button through handleBackPressed so it shows the back
        // interstitial.
        binding.backButton.setOnClickListener(this::onBackClicked);

        binding.calculateButton.setOnClickListener(this::onCalculateClicked);

    }

    private void onBackClicked(View v)
    {
        handleBackPressed();
    }

    private void onCalculateClicked(View v)
    {
        // Empty input is caught before parsing, so it gets the toast without reaching parseDouble.
        if(binding.diamondInput.getText().toString().isEmpty())
        {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
        else {
            // Any other text must parse as a double; input such as "." or "-" gets the same toast
            // as empty input.
            double input;
            try {
                // Double.parseDouble ignores leading and trailing whitespace and accepts exponent
                // forms. So " 800 " parses to 800.0 and "1e3" to 1000.0.
                input = Double.parseDouble(binding.diamondInput.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                // Returning early leaves the previous result text on screen unchanged.
                return;
            }
            // Worked example: an input of 800 gives 800 × 0.0125 = 10.0, so the text reads
            // "...will cost: 10.0 Dollars". Negative input gives a negative amount. The double is
            // concatenated with no rounding or number formatting.
            double output = input * 0.0125;
            String result = "Buying This Much Diamonds will cost: " + output + " Dollars";
            binding.resultText.setText(result);
        }
    }

    private void loadNativeAdBanner()
    {
        // Runs only as the entry interstitial's callback. With ads off, showNativeAd hides
        // adContainer instead of showing the skeleton.
        showNativeAd(this, AppManager.calculatorLogicNativePlacementId, binding.adContainer);
    }

    @Override
    public void handleBackPressed() {
        // Replaces the default back behaviour. The screen closes only when the back interstitial
        // flow calls finishAfterAd.
        showInterstitialAd(this, AppManager.calculatorLogicBackInterPlacementId, this::finishAfterAd);
    }

    private void finishAfterAd() {
        // This must call super, because calling handleBackPressed would re-enter the override above
        // and loop through the ad again.
        super.handleBackPressed();
    }

    /**
     * The callback is loadNativeAdBanner or finishAfterAd. It runs once after dismissal, a load
     * error or a load with no ready ad. It runs immediately when ads are off or the id is empty.
     */
    public final void showInterstitialAd(Activity activity, String fanInterstitialId, AdCompletionCallback callback) {
        // isAdsRunning is compared ignoring case, so "On" also enables loading. A null
        // isAdsRunning or id would throw here before any fallback.
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !fanInterstitialId.isEmpty()) {
            // The dialog covers the screen while the ad loads. Every path that ends the flow hides
            // it before running the callback.
            LoadingDialogHelper.show(activity);

            // A new InterstitialAd is created per call, and the listener captures it so onAdLoaded
            // acts on this instance.
            InterstitialAd interstitialAd = new InterstitialAd(this, fanInterstitialId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // The dialog stays up behind the ad while it is displayed and is
                            // hidden only once the user closes it.
                            LoadingDialogHelper.hide(activity);
                            if (callback != null) callback.onComplete();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            LoadingDialogHelper.hide(activity);

                            // Fall back to opening a random link in a custom tab
                            if (!"off".equalsIgnoreCase(AppManager.redirectOnOff)) {
                                // redirectLinks must be non-empty here, as nextInt(0) throws. Any
                                // redirectOnOff other than "off", including null, opens a link.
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
                            // Shows immediately on load. The callback then runs from
                            // onInterstitialDismissed.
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
            // With ads off, a random link still opens unless redirectOnOff is "off". It opens
            // before the callback, so a back press finishes this screen just after launching the
            // tab.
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
        // Same gate as showInterstitialAd. If it fails, the container is emptied and set to GONE.
        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !nativeAdId.isEmpty())
        {
            nativeContainer.setVisibility(View.VISIBLE);
            LayoutInflater inflater = activity.getLayoutInflater();
            // The placeholder replaces any previous children and shows while the ad loads.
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
                    // Clears the skeleton on error so no placeholder is left behind.
                    nativeContainer.removeAllViews();
                    nativeContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (nativeAd.isAdLoaded()) {
                        // Inflated without attaching, filled with the ad, and only then swapped in
                        // for the skeleton.
                        View adView = LayoutInflater.from(activity).inflate(R.layout.sfb_native_ads, nativeContainer, false);
                        LoadingDialogHelper.populateNativeAd(activity, nativeAd, adView);
                        nativeContainer.removeAllViews();
                        nativeContainer.addView(adView);
                    } else {
                        // A load callback with no ready ad is treated like an error.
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
