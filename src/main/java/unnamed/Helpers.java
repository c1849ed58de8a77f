/*
 * Unit conversion. CoreUtils.updateDisplayMetrics must run first, because this reads the metrics
 * CoreUtils stores.
 */
package unnamed;

import android.util.TypedValue;

public final class Helpers {
    /** Scaled pixels to pixels, with the display metrics that CoreUtils keeps. */
    public static float toScaledPixels(double sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) sp, CoreUtils.displayMetrics);
    }
}
