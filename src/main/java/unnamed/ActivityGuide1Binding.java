/*
 * Binds the guide list screen: a back button, a title, the RecyclerView that Guide1Adapter fills,
 * and a banner container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import peter.emotes.skins.R;

/** View binding of layout/activity_guide1.xml. */
public final class ActivityGuide1Binding {

    private final View root;
    public final Button backButton;
    public final TextView titleText;
    /**
     * A RecyclerView shows no rows until the screen gives it both an adapter and a layout manager.
     */
    public final RecyclerView recyclerView;
    /**
     * Looked up under the id banner_container, unlike the native_ad_container used on the other
     * screens.
     */
    public final FrameLayout bannerContainer;

    private ActivityGuide1Binding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        recyclerView = root.findViewById(R.id.recycler_view);
        bannerContainer = root.findViewById(R.id.banner_container);
    }

    public static ActivityGuide1Binding inflate(LayoutInflater inflater) {
        return new ActivityGuide1Binding(inflater.inflate(R.layout.activity_guide1, null, false));
    }

    public View getRoot() {
        return root;
    }
}
