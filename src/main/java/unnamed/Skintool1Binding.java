/*
 * Binds the skintool1 menu: a back button, six option buttons (dress, emotes, gun skins, trending,
 * refer, how-to-use) and a native ad container, each found by id once when the layout is inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import peter.emotes.skins.R;

/** View binding of layout/skintool1.xml. */
public final class Skintool1Binding {

    private final View root;
    public final Button backButton;
    public final Button proDressButton;
    public final Button rareEmotesButton;
    public final Button gunSkinsButton;
    public final Button trendingButton;
    /**
     * This screen's refer button has its own id, refer_button. The other skin tool menu uses
     * skin_tool_refer_button.
     */
    public final Button referButton;
    public final Button howToUseButton;
    public final FrameLayout nativeAdContainer;

    private Skintool1Binding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        proDressButton = root.findViewById(R.id.pro_dress_button);
        rareEmotesButton = root.findViewById(R.id.rare_emotes_button);
        gunSkinsButton = root.findViewById(R.id.gun_skins_button);
        trendingButton = root.findViewById(R.id.trending_button);
        referButton = root.findViewById(R.id.refer_button);
        howToUseButton = root.findViewById(R.id.how_to_use_button);
        // The slot that this screen's native ad view is added to.
        nativeAdContainer = root.findViewById(R.id.native_ad_container);
    }

    public static Skintool1Binding inflate(LayoutInflater inflater) {
        // Every call builds a new view tree. The root stays unattached until the screen uses it.
        return new Skintool1Binding(inflater.inflate(R.layout.skintool1, null, false));
    }

    public View getRoot() {
        return root;
    }
}
