/*
 * Holds a surface's view, id, module name and host; DelegateInitTask builds one per activity and
 * starts it on the host.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.runtime.ReactHostImpl;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** A React surface: the view that shows the JS module moduleName, run by the host. */
public final class HostSurface {
    /**
     * The counter is shared by all surfaces, so ids are unique within the process, and
     * incrementAndGet makes the first id 1.
     */
    private static final AtomicInteger nextSurfaceId = new AtomicInteger();
    public final AtomicReference<HostSurfaceView> viewRef;
    /**
     * Each new surface takes the next id (the second surface built gets 2); the tests use this id
     * to find a surface's stopSurface entries.
     */
    public final SurfaceHandler handler = new SurfaceHandler(nextSurfaceId.incrementAndGet());
    public final String moduleName;
    private final ReactHostImpl host;

    public HostSurface(Context context, String moduleName, ReactHostImpl host) {
        // The view is created in the constructor, so it exists before the surface is started.
        this.viewRef = new AtomicReference<>(new HostSurfaceView(context));
        this.moduleName = moduleName;
        this.host = host;
    }

    public ReactHostImpl getHost() {
        return host;
    }

    public static final class SurfaceHandler {
        private final int surfaceId;

        SurfaceHandler(int surfaceId) {
            this.surfaceId = surfaceId;
        }

        public int getSurfaceId() {
            return surfaceId;
        }
    }
}
