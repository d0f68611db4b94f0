/*
 * Binds the home layout: buttons for diamonds, emotes, skin tool, share, rate and close, plus a
 * native ad container, each looked up once when the layout is inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import peter.emotes.skins.R;

/** View binding of layout/main.xml. */
public final class MainBinding {

    private final View root;
    public final Button diamondsButton;
    public final Button emotesButton;
    public final Button skintoolButton;
    public final Button shareButton;
    public final Button rateButton;
    /**
     * Which action close performs is up to the screen's listener, not this binding.
     */
    public final Button closeButton;
    public final FrameLayout nativeAdContainer;

    private MainBinding(View root) {
        this.root = root;
        diamondsButton = root.findViewById(R.id.diamonds_button);
        emotesButton = root.findViewById(R.id.emotes_button);
        skintoolButton = root.findViewById(R.id.skintool_button);
        shareButton = root.findViewById(R.id.share_button);
        rateButton = root.findViewById(R.id.rate_button);
        closeButton = root.findViewById(R.id.close_button);
        // The home screen's native ad goes in here. AdRulesTest finds the ad's call-to-action and
        // media views through the activity.
        nativeAdContainer = root.findViewById(R.id.native_ad_container);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // Always returns a new, unattached tree.
        return new MainBinding(inflater.inflate(R.layout.main, null, false));
    }

    public View getRoot() {
        return root;
    }
}
