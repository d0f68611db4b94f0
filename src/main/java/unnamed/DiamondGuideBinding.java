/*
 * Binds the diamond guide menu: a back button, six topic buttons and a native ad container, each
 * found by id once at inflation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import peter.emotes.skins.R;

/** View binding of layout/diamond_guide.xml. */
public final class DiamondGuideBinding {

    private final View root;
    public final Button backButton;
    /**
     * The topic buttons are plain fields. The screen's own listeners decide which page each button
     * opens.
     */
    public final Button vehicles;
    public final Button parachute;
    public final Button weapons;
    public final Button characters;
    public final Button diamondHowTo;
    public final Button tipsAndTricks;
    public final FrameLayout nativeAdContainer;

    private DiamondGuideBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        vehicles = root.findViewById(R.id.vehicles);
        parachute = root.findViewById(R.id.parachute);
        weapons = root.findViewById(R.id.weapons);
        characters = root.findViewById(R.id.characters);
        diamondHowTo = root.findViewById(R.id.diamond_how_to);
        tipsAndTricks = root.findViewById(R.id.tips_and_tricks);
        // Null if diamond_guide.xml has no native_ad_container. The lookup itself does not fail.
        nativeAdContainer = root.findViewById(R.id.native_ad_container);
    }

    public static DiamondGuideBinding inflate(LayoutInflater inflater) {
        // Returns an unattached root. The caller must set it as content or add it to a parent
        // before it is shown.
        return new DiamondGuideBinding(inflater.inflate(R.layout.diamond_guide, null, false));
    }

    public View getRoot() {
        return root;
    }
}
