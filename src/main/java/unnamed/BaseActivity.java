/*
 * Routes the system back press through one overridable method, so a subclass changes back
 * behaviour in a single place.
 */
package unnamed;

import android.app.Activity;

/** The app's screens. The back press goes through {@link #handleBackPressed()}. */
public class BaseActivity extends Activity {

    /** The back step: closes the screen. Screens with a back interstitial override it. */
    public void handleBackPressed() {
        finish();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }
}
