// Stand-in for AppCompat's context-available listener; this app restores nothing through it.
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class CompatContextListener {
    public CompatContextListener(Activity activity) {
    }

    public void onContextAvailable(Context context) {
    }
}
