/*
 * Tracks the host's lifecycle state and takes a React context down to destroyed, recording each
 * step in the StateTracker.
 */
package unnamed;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;

/** The host's lifecycle state, and the steps that take its context down. */
public final class HostLifecycleManager {
    public LifecycleState state = LifecycleState.BEFORE_CREATE;
    public final StateTracker tracker;

    public HostLifecycleManager(StateTracker tracker) {
        this.tracker = tracker;
    }

    public void moveToDestroyed(ReactContext context) {
        // With no context, only the state is reset. Otherwise each step falls through to the next:
        // RESUMED runs pause and then destroy, while BEFORE_RESUME skips the pause.
        if (context != null) {
            if (state == LifecycleState.RESUMED) {
                tracker.enterState("ReactContext.onHostPause()", null);
                context.onHostPause();
                state = LifecycleState.BEFORE_RESUME;
            }
            if (state == LifecycleState.BEFORE_RESUME) {
                tracker.enterState("ReactContext.onHostDestroy()", null);
                context.onHostDestroy();
            }
        }
        // The state is reset whatever it was before; starting from BEFORE_CREATE, no context call
        // is made.
        state = LifecycleState.BEFORE_CREATE;
    }
}
