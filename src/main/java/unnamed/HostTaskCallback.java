/*
 * Meant for continueWith: a failure is only logged, and the result passes on unchanged, which is
 * null when the step failed.
 */
package unnamed;

import java.util.function.BiFunction;

/** Reports a failed task as a soft error. */
public final class HostTaskCallback implements BiFunction<Object, Throwable, Object> {
    public HostTaskCallback(int variant) {
    }

    @Override
    public Object apply(Object result, Throwable error) {
        if (error != null) {
            SoftErrors.logSoftException(error);
        }
        return result;
    }
}
