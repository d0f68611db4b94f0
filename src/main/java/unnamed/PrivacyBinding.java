/*
 * Binds the privacy layout: a WebView, a terms check box, an accept button and a native ad
 * container, looked up once at inflation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import peter.emotes.skins.R;

/** View binding of layout/privacy.xml. */
public final class PrivacyBinding {

    private final View root;
    public final WebView webView;
    /**
     * AppStart clicks this box before tapping accept, in that order.
     */
    public final CheckBox termsCheckBox;
    public final Button acceptButton;
    /**
     * AdRulesTest reads this container through the activity's binding field. It expects the
     * container GONE and empty when no ad fills.
     */
    public final FrameLayout nativeAdContainer;

    private PrivacyBinding(View root) {
        this.root = root;
        webView = root.findViewById(R.id.web_view);
        termsCheckBox = root.findViewById(R.id.terms_check_box);
        acceptButton = root.findViewById(R.id.accept_button);
        nativeAdContainer = root.findViewById(R.id.native_ad_container);
    }

    public static PrivacyBinding inflate(LayoutInflater inflater) {
        return new PrivacyBinding(inflater.inflate(R.layout.privacy, null, false));
    }

    public View getRoot() {
        return root;
    }
}
