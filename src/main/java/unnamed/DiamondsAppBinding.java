/*
 * Binds the diamonds menu layout: a back button, buttons for the guide and the calculator, and a
 * native ad container, looked up once at inflation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import peter.emotes.skins.R;

/** View binding of layout/diamonds_app.xml. */
public final class DiamondsAppBinding {

    private final View root;
    public final Button backButton;
    public final Button diamondGuideButton;
    public final Button calculatorButton;
    /**
     * The slot that a screen's native ad view goes into.
     */
    public final FrameLayout nativeAdContainer;

    private DiamondsAppBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        diamondGuideButton = root.findViewById(R.id.diamond_guide_button);
        calculatorButton = root.findViewById(R.id.calculator_button);
        nativeAdContainer = root.findViewById(R.id.native_ad_container);
    }

    public static DiamondsAppBinding inflate(LayoutInflater inflater) {
        // Parentless inflation: the root's layout_ attributes take effect only once it is placed
        // in a parent.
        return new DiamondsAppBinding(inflater.inflate(R.layout.diamonds_app, null, false));
    }

    public View getRoot() {
        return root;
    }
}
