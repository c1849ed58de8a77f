/*
 * Logs at error level under the ReactNative tag; String.valueOf turns a null message into the text
 * "null".
 */
package unnamed;

import android.util.Log;

/** Errors that are reported without stopping the app. */
public final class SoftErrors {
    public static void logSoftException(Throwable throwable) {
        Log.e("ReactNative", String.valueOf(throwable.getMessage()), throwable);
    }
}
