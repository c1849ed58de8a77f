/*
 * Process-wide static state: the release level chosen before startup, a snapshot of display
 * metrics used for sp conversion, and an assertion helper.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class CoreUtils {
    /** Set by the app's configuration before MainApplication.onCreate. */
    public static ReleaseLevel releaseLevel = ReleaseLevel.STABLE;
    public static DisplayMetrics displayMetrics;

    /** Keeps a copy of the context's display metrics. */
    public static void updateDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // setTo copies the values into a fresh object, so later changes to the resources' metrics
        // show here only after the next update.
        metrics.setTo(context.getResources().getDisplayMetrics());
        displayMetrics = metrics;
    }

    public static void assertCondition(boolean condition, String message) {
        if (!condition) {
            // AssertionError is an Error, so handlers that catch only Exception do not stop it.
            throw new AssertionError(message);
        }
    }
}
