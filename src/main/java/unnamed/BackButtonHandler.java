/*
 * A single callback that performs the default back-press behaviour.
 */
package unnamed;

public interface BackButtonHandler {
    void invokeDefaultBackPress();
}
