/*
 * The work step of stopping a surface: it logs an Execute entry under the method and then stops
 * the surface in the given instance. HostTaskContinuation calls it once an instance exists.
 */
package unnamed;

import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;

/** Stops a surface in the instance. */
public final class HostSurfaceCallable {
    private final ReactHostImpl host;
    private final String method;
    private final HostSurface surface;

    public HostSurfaceCallable(ReactHostImpl host, String method, HostSurface surface, int variant) {
        this.host = host;
        this.method = method;
        this.surface = surface;
    }

    public void call(ReactInstance instance) {
        // Logged before the stop, so the Execute entry follows the Schedule entry; the destroy
        // test checks this order by index.
        host.stateTracker.enterState(method, "Execute");
        instance.stopSurface(surface);
    }
}
