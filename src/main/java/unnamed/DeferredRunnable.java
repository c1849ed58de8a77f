/*
 * When run, it clears awaitingSecondTap on the shared detector, so the next tap begins a new pair
 * instead of completing one.
 */
package unnamed;

/** Ends the wait for a second tap. */
public final class DeferredRunnable implements Runnable {
    private final DoubleTapDetector detector;

    public DeferredRunnable(int variant, DoubleTapDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        detector.awaitingSecondTap = false;
    }
}
