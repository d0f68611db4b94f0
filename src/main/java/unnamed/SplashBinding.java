/*
 * Inflates the splash layout without a parent and exposes only its root, since this binding looks
 * up no child views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import peter.emotes.skins.R;

/** View binding of layout/splash.xml. */
public final class SplashBinding {

    private final View root;

    private SplashBinding(View root) {
        this.root = root;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return new SplashBinding(inflater.inflate(R.layout.splash, null, false));
    }

    public View getRoot() {
        return root;
    }
}
