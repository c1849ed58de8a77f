/*
 * Marks code paths that must not be reached by throwing IllegalStateException.
 */
package unnamed;

public final class Failures {
    public static void unreachable() {
        throw new IllegalStateException("unreachable");
    }
}
