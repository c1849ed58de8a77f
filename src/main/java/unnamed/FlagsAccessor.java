/*
 * Each flag is read through ReactNativeFeatureFlagsCxxInterop at call time and never cached here,
 * so a value changed in the flag store shows on the next call.
 */
package unnamed;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop;

/** The feature flags, read from the flag store on each call. */
public final class FlagsAccessor {
    public boolean enableBridgelessArchitecture() {
        return ReactNativeFeatureFlagsCxxInterop.enableBridgelessArchitecture();
    }

    public boolean enableFontScaleChangesUpdatingLayout() {
        return ReactNativeFeatureFlagsCxxInterop.enableFontScaleChangesUpdatingLayout();
    }

    public boolean skipActivityIdentityAssertionOnHostPause() {
        return ReactNativeFeatureFlagsCxxInterop.skipActivityIdentityAssertionOnHostPause();
    }
}
