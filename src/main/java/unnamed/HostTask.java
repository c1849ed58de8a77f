/*
 * Wraps a CompletableFuture. Both continue methods use handleAsync, so the function receives
 * either the result or the failure, runs on the given executor, and yields a new task.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A task of the host, continued on a given executor with its result or its failure. */
public final class HostTask {
    /**
     * Already completed with null, so a continuation on it runs at once on its executor with a
     * null result; a HostTaskContinuation there finds no instance.
     */
    public static final HostTask DEFAULT = new HostTask(CompletableFuture.completedFuture(null));
    public final CompletableFuture<Object> future;

    public HostTask(CompletableFuture<Object> future) {
        this.future = future;
    }

    public HostTask continueWithTask(HostTaskContinuation continuation, Executor executor) {
        return new HostTask(future.handleAsync(continuation, executor));
    }

    public HostTask continueWith(HostTaskCallback callback, Executor executor) {
        return new HostTask(future.handleAsync(callback, executor));
    }
}
