/*
 * Binds the main skin tool menu: a back button, seven option buttons and a native ad container.
 * The views are looked up once when the layout is inflated and kept in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import peter.emotes.skins.R;

/** View binding of layout/skintool.xml. */
public final class SkintoolBinding {

    private final View root;
    public final Button backButton;
    /**
     * The two skin tool buttons are the only ones here whose names match the skinTool and
     * skinToolRefer placement id groups in AppManager.
     */
    public final Button skinToolButton;
    public final Button skinToolReferButton;
    public final Button topGunButton;
    public final Button trendingMapButton;
    public final Button famousSkinButton;
    public final Button topVehiclesButton;
    public final Button howToUseButton;
    public final FrameLayout nativeAdContainer;

    private SkintoolBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        skinToolButton = root.findViewById(R.id.skin_tool_button);
        skinToolReferButton = root.findViewById(R.id.skin_tool_refer_button);
        topGunButton = root.findViewById(R.id.top_gun_button);
        trendingMapButton = root.findViewById(R.id.trending_map_button);
        famousSkinButton = root.findViewById(R.id.famous_skin_button);
        topVehiclesButton = root.findViewById(R.id.top_vehicles_button);
        howToUseButton = root.findViewById(R.id.how_to_use_button);
        // If the layout lacks this id, the field is null and any use of it fails later, not at
        // inflation.
        nativeAdContainer = root.findViewById(R.id.native_ad_container);
    }

    public static SkintoolBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are ignored until the view is placed in a
        // parent.
        return new SkintoolBinding(inflater.inflate(R.layout.skintool, null, false));
    }

    public View getRoot() {
        return root;
    }
}
