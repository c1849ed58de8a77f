// Stand-in for AndroidX's OnBackPressedCallback: only whether it is enabled.
package unnamed;

import android.app.Activity;

public final class BackPressCallback {
    public boolean enabled = true;

    public BackPressCallback(int variant, Activity activity) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
