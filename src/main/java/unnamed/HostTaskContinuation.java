/*
 * Meant for continueWithTask: the previous task's result is taken to be the React instance, and
 * the stored work runs with it.
 */
package unnamed;

import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;

import java.util.function.BiFunction;

/** Runs work with the instance that the instance task gave, or raises a soft error without one. */
public final class HostTaskContinuation implements BiFunction<Object, Throwable, Object> {
    private final ReactHostImpl host;
    private final String method;
    private final HostSurfaceCallable work;

    public HostTaskContinuation(ReactHostImpl host, String method, HostSurfaceCallable work, int variant) {
        this.host = host;
        this.method = method;
        this.work = work;
    }

    @Override
    public Object apply(Object instance, Throwable error) {
        // handle passes a null result when a task failed, so failed tasks and empty tasks both end
        // here with a soft exception, and the returned task completes with null.
        if (instance == null) {
            host.raiseSoftException(method, "Execute: reactInstance is null. Dropping work.", null);
            return null;
        }
        work.call((ReactInstance) instance);
        // Returning the instance lets a further continuation use it.
        return instance;
    }
}
