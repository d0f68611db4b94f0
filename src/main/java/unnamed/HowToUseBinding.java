/*
 * Binds the how-to-use layout: a back button, a title, a body text and a native ad container,
 * found once at inflation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import peter.emotes.skins.R;

/** View binding of layout/how_to_use.xml. */
public final class HowToUseBinding {

    private final View root;
    public final Button backButton;
    public final TextView titleText;
    /**
     * The screen sets the text. Nothing here fills it.
     */
    public final TextView contentText;
    public final FrameLayout nativeAdContainer;

    private HowToUseBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        contentText = root.findViewById(R.id.content_text);
        nativeAdContainer = root.findViewById(R.id.native_ad_container);
    }

    public static HowToUseBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped until the view is placed in a
        // parent.
        return new HowToUseBinding(inflater.inflate(R.layout.how_to_use, null, false));
    }

    public View getRoot() {
        return root;
    }
}
