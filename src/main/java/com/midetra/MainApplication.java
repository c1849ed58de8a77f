/*
 * Application entry that creates the React host lazily and prepares native code at startup.
 * onCreate sets SoLoader's merged-library mapping and initializes it, and installs a feature-flag
 * provider chosen by the release level. Only after that does it load the native libraries and mark
 * the entry point as loaded.
 */
package com.midetra;

import android.app.Application;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;

import java.io.IOException;

import unnamed.AppHostFactory;
import unnamed.CoreUtils;
import unnamed.EntryPointState;
import unnamed.Failures;
import unnamed.FlagsProvider;
import unnamed.LazyHolder;
import unnamed.NativeLibraries;
import unnamed.VariantFlagsProvider;

public final class MainApplication extends Application {
    public static final int DEFAULT_VALUE;
    /**
     * MainActivity reads this to find the host when a permission result arrives.
     */
    public final LazyHolder lazyReactHost;

    static {
        DEFAULT_VALUE = 0;
    }

    public MainApplication() {
        AppHostFactory hostFactory = new AppHostFactory(2, this);
        this.lazyReactHost = new LazyHolder(hostFactory);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        try {
            synchronized (SoLoader.class) {
                // The mapping is assigned under the SoLoader class lock and before SoLoader.init
                // is called.
                SoLoader.externalSoMapping = OpenSourceMergedSoMapping.INSTANCE;
            }
            SoLoader.init(this, 0);
        } catch (IOException exception) {
            // Wrapped in an unchecked exception so a failed native setup stops app startup.
            throw new RuntimeException(exception);
        }

        // feature flag overrides depend on the configured release level
        switch (CoreUtils.releaseLevel.ordinal()) {
            // Release-level ordinals 0, 1 and 2 each install a different provider.
            case 0:
                ReactNativeFeatureFlagsCxxInterop.override(new FlagsProvider(0));
                break;
            case 1:
                ReactNativeFeatureFlagsCxxInterop.override(new VariantFlagsProvider(0));
                break;
            case 2:
                ReactNativeFeatureFlagsCxxInterop.override(new VariantFlagsProvider(1));
                break;
            default:
                // Any other ordinal returns early, so the native libraries are not loaded and
                // EntryPointState.loaded stays false.
                Failures.unreachable();
                return;
        }

        NativeLibraries.load();
        EntryPointState.loaded = true;
    }
}
