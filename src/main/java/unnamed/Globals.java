/*
 * Static instances shared by the whole process: a flag reader and a main-thread executor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Globals {
    public static final FlagsAccessor featureFlags = new FlagsAccessor();
    /** Runs each task on the main looper. */
    public static final Executor executor = command -> new Handler(Looper.getMainLooper()).post(command);
}
