/*
 * variant picks the non-stable level. Both variants turn on font-scale relayout, and only variant
 * 1 also skips the activity check on pause, so variant 0 returns false there.
 */
package unnamed;

/** The stable flags plus font-scale relayout (0: experimental), and the pause check skipped (1: canary). */
public final class VariantFlagsProvider extends FlagsProvider {
    private final int variant;

    public VariantFlagsProvider(int variant) {
        super(variant);
        this.variant = variant;
    }

    @Override
    public boolean enableFontScaleChangesUpdatingLayout() {
        return true;
    }

    @Override
    public boolean skipActivityIdentityAssertionOnHostPause() {
        return variant == 1;
    }
}
