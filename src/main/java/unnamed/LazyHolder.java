/*
 * Creation runs under the holder's lock, so two threads making the first call still get a single
 * value.
 */
package unnamed;

import java.util.function.Supplier;

/** Creates its value on the first getValue(), then answers the same one. */
public final class LazyHolder {
    private final Supplier<?> initializer;
    private Object value;

    public LazyHolder(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        // Null means not yet created, so an initializer that returns null is called again on every
        // getValue.
        if (value == null) {
            value = initializer.get();
        }
        return value;
    }
}
