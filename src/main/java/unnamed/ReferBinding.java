/*
 * Binds the refer layout: a back button, a share button and a native ad container, found once when
 * the layout is inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import peter.emotes.skins.R;

/** View binding of layout/refer.xml. */
public final class ReferBinding {

    private final View root;
    public final Button backButton;
    public final Button shareButton;
    /**
     * Null if refer.xml lacks native_ad_container.
     */
    public final FrameLayout nativeAdContainer;

    private ReferBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        shareButton = root.findViewById(R.id.share_button);
        nativeAdContainer = root.findViewById(R.id.native_ad_container);
    }

    public static ReferBinding inflate(LayoutInflater inflater) {
        // Parentless inflation: the caller attaches the root itself.
        return new ReferBinding(inflater.inflate(R.layout.refer, null, false));
    }

    public View getRoot() {
        return root;
    }
}
