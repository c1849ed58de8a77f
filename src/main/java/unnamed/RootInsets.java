/*
 * Gets a view's root window insets wrapped for typed reads; callers must handle a null result
 * before reading through impl.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class RootInsets {
    /** The view's root window insets, or null when it has none (not attached). */
    public static InsetsWrapper fromView(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new InsetsWrapper(insets);
    }
}
