/*
 * Fixed flag values for the stable level; VariantFlagsProvider subclasses it for the other levels
 * and overrides the two false flags.
 */
package unnamed;

/** The stable feature flags: bridgeless on, the others off. */
public class FlagsProvider {
    public FlagsProvider(int variant) {
    }

    public boolean enableBridgelessArchitecture() {
        return true;
    }

    public boolean enableFontScaleChangesUpdatingLayout() {
        return false;
    }

    public boolean skipActivityIdentityAssertionOnHostPause() {
        return false;
    }
}
