/*
 * Installs a touch listener that scales a view down on press and back to full size on release or
 * cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Press feedback: the view shrinks a little while it is held. Clicks still go through. */
public final class ViewPressEffect {

    private ViewPressEffect() {
    }

    public static void apply(View view) {
        // For example, 0.92 draws a 100 px wide button about 92 px wide while it is held.
        shrinkWhilePressed(view, 0.92f);
    }

    public static void applyLight(View view) {
        shrinkWhilePressed(view, 0.97f);
    }

    private static void shrinkWhilePressed(View view, float scale) {
        // A view holds only one touch listener, so this replaces any listener set on it earlier.
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setScaleX(scale);
                v.setScaleY(scale);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
            // Returning false leaves the event unconsumed, so the view's own press and click
            // handling still run.
            return false;
        });
    }
}
