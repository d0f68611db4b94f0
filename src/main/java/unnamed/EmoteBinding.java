/*
 * Binds the emote menu layout: a back button, four choice buttons and a native ad container, all
 * found by id when the layout is inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import peter.emotes.skins.R;

/** View binding of layout/emote.xml. */
public final class EmoteBinding {

    private final View root;
    public final Button backButton;
    /**
     * Field names follow the layout ids free_fire, pbg, joa and favorite as they stand.
     */
    public final Button freeFire;
    public final Button pbg;
    public final Button joa;
    public final Button favorite;
    public final FrameLayout nativeAdContainer;

    private EmoteBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        freeFire = root.findViewById(R.id.free_fire);
        pbg = root.findViewById(R.id.pbg);
        joa = root.findViewById(R.id.joa);
        favorite = root.findViewById(R.id.favorite);
        nativeAdContainer = root.findViewById(R.id.native_ad_container);
    }

    public static EmoteBinding inflate(LayoutInflater inflater) {
        // Every call builds a new, unattached view tree and its own binding.
        return new EmoteBinding(inflater.inflate(R.layout.emote, null, false));
    }

    public View getRoot() {
        return root;
    }
}
