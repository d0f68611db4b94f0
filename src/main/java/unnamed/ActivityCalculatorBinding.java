/*
 * Finds the calculator screen's back button, four option buttons and ad container once, when the
 * layout is inflated, and keeps them in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import peter.emotes.skins.R;

/** View binding of layout/activity_calculator.xml. */
public final class ActivityCalculatorBinding {

    /**
     * Returned by getRoot for use as the screen's content view.
     */
    private final View root;
    public final Button backButton;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final FrameLayout adContainer;

    private ActivityCalculatorBinding(View root) {
        this.root = root;
        // findViewById returns null when the layout lacks an id, so a renamed id shows up as a
        // null field rather than an error here.
        backButton = root.findViewById(R.id.back_button);
        firstButton = root.findViewById(R.id.first_button);
        secondButton = root.findViewById(R.id.second_button);
        thirdButton = root.findViewById(R.id.third_button);
        fourthButton = root.findViewById(R.id.fourth_button);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public static ActivityCalculatorBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root comes back unattached and
        // its own layout_ attributes are not applied.
        return new ActivityCalculatorBinding(inflater.inflate(R.layout.activity_calculator, null, false));
    }

    public View getRoot() {
        return root;
    }
}
