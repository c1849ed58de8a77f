/*
 * An android.util.Pair with untyped members; callers cast first and second.
 */
package unnamed;

import android.util.Pair;

/** Two values kept together: a phrase and whether it is queued after the one before. */
public final class ValuePair extends Pair<Object, Object> {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
