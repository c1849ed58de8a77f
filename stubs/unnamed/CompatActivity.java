// Stand-in for AndroidX AppCompat's activity base (not served by any registry here): only the
// members that MainActivity calls.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class CompatActivity extends Activity {
    public final SavedStateController savedStateController = new SavedStateController();
    public final BackDispatcher backDispatcher = new BackDispatcher();
    private final List<CompatContextListener> contextListeners = new ArrayList<>();

    public final void addContextListener(CompatContextListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (CompatContextListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    public static final class SavedStateController {
        public final StateRegistry registry = new StateRegistry();
    }

    public static final class BackDispatcher {
        public final List<BackPressCallback> callbacks = new ArrayList<>();

        /**
         * Ignores the owner; AndroidX's dispatcher ties the callback to the owner's lifecycle.
         */
        public void addCallback(Activity owner, BackPressCallback callback) {
            callbacks.add(callback);
        }
    }
}
