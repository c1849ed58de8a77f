/*
 * Shared flag telling whether a first tap is waiting for its second; DeferredRunnable clears it.
 */
package unnamed;

public final class DoubleTapDetector {
    public boolean awaitingSecondTap;
}
