/*
 * Binds the diamond calculator layout: an input field, a calculate button, a result text, a back
 * button and an ad container, all looked up once at inflation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import peter.emotes.skins.R;

/** View binding of layout/activity_diamond_cal.xml. */
public final class ActivityDiamondCalBinding {

    private final View root;
    public final Button backButton;
    /**
     * Holds raw user input. Nothing here parses or checks it.
     */
    public final EditText diamondInput;
    public final Button calculateButton;
    public final TextView resultText;
    public final FrameLayout adContainer;

    private ActivityDiamondCalBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        diamondInput = root.findViewById(R.id.diamond_input);
        calculateButton = root.findViewById(R.id.calculate_button);
        resultText = root.findViewById(R.id.result_text);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public static ActivityDiamondCalBinding inflate(LayoutInflater inflater) {
        // Every call inflates a fresh tree with no parent, so two calls give two separate screens'
        // worth of views.
        return new ActivityDiamondCalBinding(inflater.inflate(R.layout.activity_diamond_cal, null, false));
    }

    public View getRoot() {
        return root;
    }
}
