// Stand-in for React Native's feature flag store: the flags answer what the override gives,
// all false before one.
package com.facebook.react.internal.featureflags;

import unnamed.FlagsProvider;

public final class ReactNativeFeatureFlagsCxxInterop {
    private static volatile FlagsProvider provider;

    /**
     * Accepts an override even after flags were read, unlike React Native, which then throws.
     */
    public static void override(FlagsProvider provider) {
        ReactNativeFeatureFlagsCxxInterop.provider = provider;
    }

    public static boolean enableBridgelessArchitecture() {
        FlagsProvider flags = provider;
        return flags != null && flags.enableBridgelessArchitecture();
    }

    public static boolean enableFontScaleChangesUpdatingLayout() {
        FlagsProvider flags = provider;
        return flags != null && flags.enableFontScaleChangesUpdatingLayout();
    }

    public static boolean skipActivityIdentityAssertionOnHostPause() {
        FlagsProvider flags = provider;
        return flags != null && flags.skipActivityIdentityAssertionOnHostPause();
    }
}
