/*
 * Keeps at most one loading dialog in a static field. show always hides any earlier dialog before
 * it builds a new, non-cancelable one, and hide dismisses the dialog and clears the field. The
 * native ad methods fill the title, call-to-action and, for the full layout, body views of an
 * inflated ad layout. They then register the views that take taps, adding the media view only when
 * the media click switch is on.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.example.getdailydiamondtips.AppManager;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;

import java.util.ArrayList;
import java.util.List;

import peter.emotes.skins.R;

/** The loading dialog shown while an interstitial loads, and the binding of native ads. */
public final class LoadingDialogHelper {

    /**
     * Shared by all screens. It belongs to whichever activity last called show.
     */
    private static Dialog dialog;

    private LoadingDialogHelper() {
    }

    public static void show(Activity activity) {
        // Hiding first means two shows in a row leave one dialog, not an orphaned one that hide
        // can no longer reach.
        hide(activity);
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.loading_dialog);
        // Back presses and outside taps cannot close it. Only hide does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog had already closed, so a second hide does nothing.
        dialog = null;
    }

    /** Fills layout/sfb_native_ads with the ad. */
    public static void populateNativeAd(Activity activity, NativeAdBase nativeAd, View adView) {
        TextView body = adView.findViewById(R.id.native_ad_body);
        body.setText(nativeAd.getAdBodyText());
        bind(nativeAd, adView, adView.findViewById(R.id.native_ad_media));
    }

    /** Fills layout/sfb_native_banner_ads with the ad. */
    public static void populateNativeBannerAd(Activity activity, NativeAdBase nativeBannerAd, View adView) {
        // The banner layout has no body text, and its icon view takes the media role.
        bind(nativeBannerAd, adView, adView.findViewById(R.id.native_ad_icon));
    }

    /** The title and the button take taps; the media too when the config turns that on. */
    private static void bind(NativeAdBase ad, View adView, MediaView mediaView) {
        TextView title = adView.findViewById(R.id.native_ad_title);
        TextView callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        title.setText(ad.getAdvertiserName());
        callToAction.setText(ad.getAdCallToAction());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        // The literal goes first, so a null switch reads as off instead of throwing. For example,
        // "ON" adds the media view, while "off" does not.
        if ("on".equalsIgnoreCase(AppManager.metaNativeMediaClickEnabled)) {
            clickableViews.add(mediaView);
        }
        // With the switch off, the list holds only the title and the button, so the media view
        // gets no click listener, as AdRulesTest checks.
        ad.registerViewForInteraction(adView, mediaView, clickableViews);
    }
}
