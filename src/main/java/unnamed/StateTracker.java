/*
 * Each entry is either the method alone or the method and detail joined by a colon, such as a
 * stopSurface method with Execute. Synchronized, so entries from several threads keep one order.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Keeps, in order, the steps the host went through, and logs them. */
public final class StateTracker {
    public final List<String> entries = new ArrayList<>();

    public synchronized void enterState(String method, String detail) {
        String entry = detail == null ? method : method + ": " + detail;
        entries.add(entry);
        Log.d("ReactHost", entry);
    }
}
