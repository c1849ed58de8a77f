/*
 * Writes warning logs with the method name joined to the message by a colon.
 */
package unnamed;

import android.util.Log;

public final class Logs {
    public static void warn(String tag, String method, String message) {
        Log.w(tag, method + ": " + message);
    }
}
