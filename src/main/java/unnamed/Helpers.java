package unnamed;

import android.util.TypedValue;

import java.util.Objects;

public final class Helpers {
    /** Scaled pixels to pixels, with the display metrics that CoreUtils keeps. */
    public static float toScaledPixels(double sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) sp, CoreUtils.displayMetrics);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
