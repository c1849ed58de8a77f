/*
 * Wraps an activity and a promise in a Runnable, so reading the insets happens wherever the task
 * is run; run() hands both to SafeInsetsModule.resolveInsets.
 */
package unnamed;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.midetra.SafeInsetsModule;

/** Resolves the insets of an activity, posted to its UI thread. */
public final class ActivityTask implements Runnable {
    private final Activity activity;
    private final Promise promise;

    public ActivityTask(Activity activity, int variant, Promise promise) {
        this.activity = activity;
        this.promise = promise;
    }

    @Override
    public void run() {
        SafeInsetsModule.resolveInsets(activity, promise);
    }
}
