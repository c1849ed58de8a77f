// Stand-in for AppCompat's saved-state provider; this app keeps and restores nothing through it.
package unnamed;

import android.app.Activity;

public final class CompatStateProvider {
    public CompatStateProvider(Activity activity) {
    }
}
