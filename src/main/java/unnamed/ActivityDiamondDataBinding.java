/*
 * Gives the detail page typed access to its back button, title, image, subtitle, body text and ad
 * container, found once when the layout is inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import peter.emotes.skins.R;

/** View binding of layout/activity_diamond_data.xml. */
public final class ActivityDiamondDataBinding {

    private final View root;
    public final Button backButton;
    public final TextView titleText;
    /**
     * Its picture is set by the screen. This class only looks the view up.
     */
    public final ImageView imageView;
    public final TextView subtitleText;
    public final TextView contentText;
    public final FrameLayout adContainer;

    /**
     * The constructor is private, so inflate is the only way to get an instance, and the lookups
     * always run against a freshly inflated activity_diamond_data tree.
     */
    private ActivityDiamondDataBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        imageView = root.findViewById(R.id.image_view);
        subtitleText = root.findViewById(R.id.subtitle_text);
        contentText = root.findViewById(R.id.content_text);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public static ActivityDiamondDataBinding inflate(LayoutInflater inflater) {
        return new ActivityDiamondDataBinding(inflater.inflate(R.layout.activity_diamond_data, null, false));
    }

    public View getRoot() {
        return root;
    }
}
