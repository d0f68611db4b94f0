/*
 * Shows a bundled HTML policy in a WebView with a native banner ad, and opens MainActivity only
 * when the terms checkbox is ticked. It also hosts the static exit dialog used by this screen's
 * back handling and by MainActivity's. The dialog offers three choices: exit, which calls
 * finishAffinity; cancel; or rate through a market URI with a toast when no store app resolves.
 * The banner helper mirrors the native ad helpers of the other screens but uses banner layouts and
 * populateNativeBannerAd.
 */
package com.example.getdailydiamondtips.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.getdailydiamondtips.AppManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import peter.emotes.skins.R;

import unnamed.BaseActivity;
import unnamed.LoadingDialogHelper;
import unnamed.PrivacyBinding;
import unnamed.ViewPressEffect;

public class PrivacyActivity extends BaseActivity {

    public PrivacyBinding binding;

    public static void showExitDialog(Activity activity) {

        // A new dialog is built on the calling activity each time, so whichever screen calls this
        // owns the dialog and is the one whose affinity is finished on exit.
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.exit_dialog);
        // A transparent window background leaves the layout's own background as the only one
        // drawn. setLayout after setContentView makes the dialog full width and only as tall as
        // its content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cancelable means the back key closes the dialog without running any of its three
        // actions.
        dialog.setCancelable(true);

        // These ids must exist in exit_dialog, or findViewById returns null and the apply calls
        // below throw.
        final TextView exit = dialog.findViewById(R.id.exit);
        final TextView cancel = dialog.findViewById(R.id.cancel);
        final TextView rate = dialog.findViewById(R.id.rate);

        ViewPressEffect.apply(exit);
        ViewPressEffect.apply(cancel);
        ViewPressEffect.apply(rate);

        exit.setOnClickListener(v -> exitAppFromDialog(dialog, activity, v));
        cancel.setOnClickListener(v -> dismissDialog(dialog, v));
        rate.setOnClickListener(v -> rateAppFromDialog(dialog, activity, v));

        dialog.show();
    }

    public static void exitAppFromDialog(Dialog dialog, Activity activity, View view) {
        dialog.dismiss();
        // The dialog is dismissed before finishAffinity, so it is not left attached to a finishing
        // window.
        activity.finishAffinity();
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void rateAppFromDialog(Dialog dialog, Activity activity, View view) {
        // The dialog is dismissed before the store intent starts, so it is gone whether the launch
        // succeeds or falls through to the toast.
        dialog.dismiss();
        Uri uri = Uri.parse("market://details?id=com.example.emotes.skins");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The banner request is asynchronous, so the policy page below loads without waiting for
        // it.
        showNativeBannerAd(this, AppManager.policyNativeBannerPlacementId, binding.nativeAdContainer);
        binding.webView.setBackgroundColor(getColor(R.color.privacy_policy_web_color));
        // JavaScript is enabled for the local asset page. A plain WebViewClient keeps link
        // navigation inside this WebView instead of handing it to a browser.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl("file:///android_asset/skins_and_emotes_policy.html");
        ViewPressEffect.applyLight(binding.acceptButton);
        binding.acceptButton.setOnClickListener(this::acceptTermsAndContinue);
    }

    private void acceptTermsAndContinue(View view) {
        // This screen is not finished here, so it stays in the back stack. The exit dialog's
        // finishAffinity from MainActivity also finishes it.
        if (binding.termsCheckBox.isChecked()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Toast.makeText(this, "Please Accept Terms & Conditions", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleBackPressed() {
        showExitDialog(this);
    }

    /**
     * Same flow as the native ad helpers: a skeleton while loading, then the populated banner
     * view, or an empty GONE container on error, a not-ready load, ads off or an empty id.
     */
    public final void showNativeBannerAd(final Activity activity, String placementId, final FrameLayout container) {

        if (AppManager.isAdsRunning.equalsIgnoreCase("on") && !placementId.isEmpty()) {

            container.setVisibility(View.VISIBLE);
            // Null root, so the skeleton gets the container's default layout params when it is
            // added.
            View skeletonView = activity.getLayoutInflater().inflate(R.layout.skeleton_native_banner, null);
            container.removeAllViews();
            container.addView(skeletonView);

            final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);

            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(new NativeAdListener() {

                                @Override
                                public void onError(Ad ad, AdError adError) {

                                    container.removeAllViews();
                                    container.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                    if (nativeBannerAd.isAdLoaded()) {

                                        View nativeAdView = LayoutInflater.from(activity).inflate(R.layout.sfb_native_banner_ads, container, false);

                                        // The view is filled before it replaces the skeleton, so a
                                        // half-populated banner is never attached.
                                        LoadingDialogHelper.populateNativeBannerAd(activity, nativeBannerAd, nativeAdView);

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

            // Clearing and hiding here also removes any earlier skeleton or banner.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
