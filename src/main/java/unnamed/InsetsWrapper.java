/*
 * Adapts WindowInsets: getInsets passes a WindowInsets.Type mask to the platform and copies the
 * result into InsetValues. RootInsets builds one from a view.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

/** Window insets, read by type mask through impl. */
public final class InsetsWrapper {
    public final Impl impl;

    public InsetsWrapper(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    public static final class Impl {
        private final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public InsetValues getInsets(int typeMask) {
            // A mask that joins types, such as systemBars() | displayCutout(), returns the
            // combined inset of those types on each side.
            Insets values = insets.getInsets(typeMask);
            return new InsetValues(values.left, values.top, values.right, values.bottom);
        }
    }
}
