/*
 * A process-wide static flag, false until some code sets it.
 */
package unnamed;

public final class EntryPointState {
    public static boolean loaded;
}
