/*
 * Launches MainActivity through the AppTest helpers and checks startup as the stubs record it.
 * SoLoader must have received the merged mapping and loaded appmodules, and the entry point must
 * have run. After launch, the host's instance must hold the app's two modules and the midetra
 * surface, whose view sits under the activity's content view. The React context must also have the
 * activity as current, with onHostResume recorded once. The second test checks that each release
 * level passed to startAt changes which feature flags the override answers true.
 */
package com.midetra;

import static org.junit.Assert.*;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;

import org.junit.Test;

import unnamed.EntryPointState;
import unnamed.HostSurface;
import unnamed.ReleaseLevel;

public class StartTest extends AppTest {
    @Test
    public void launchShowsMainSurfaceOnResumedHost() throws Exception {
        // These are checked before launch(), so the native loading and entry point have already
        // run by the time the test starts the activity.
        assertEquals(OpenSourceMergedSoMapping.INSTANCE, SoLoader.externalSoMapping);
        assertTrue(SoLoader.loaded.contains("appmodules"));
        assertTrue(EntryPointState.loaded);

        MainActivity activity = launch().get();
        ReactInstance instance = host().reactInstance;
        assertTrue(instance.getNativeModule("GermanSpeech") instanceof GermanSpeechModule);
        assertTrue(instance.getNativeModule("SafeInsets") instanceof SafeInsetsModule);
        HostSurface surface = host().attachedSurfaces.iterator().next();
        assertEquals("midetra", surface.moduleName);
        assertTrue(instance.surfaces.contains(surface));
        assertEquals(surface.viewRef.get().getParent(), activity.findViewById(android.R.id.content));
        assertEquals(activity, context().getCurrentActivity());
        // Counting the recorded calls catches the context being resumed twice, since ReactContext
        // adds one entry for every onHostResume.
        assertEquals(1, context().events.stream().filter("onHostResume"::equals).count());
        // Prints the host's recorded state entries and the context's calls, for reading in the
        // test output.
        System.out.println("Started: " + host().stateTracker.entries + ", React context saw " + context().events);
    }

    @Test
    public void releaseLevelChoosesFlags() {
        assertFalse(ReactNativeFeatureFlagsCxxInterop.enableFontScaleChangesUpdatingLayout());
        startAt(ReleaseLevel.EXPERIMENTAL);
        assertTrue(ReactNativeFeatureFlagsCxxInterop.enableFontScaleChangesUpdatingLayout());
        // EXPERIMENTAL turns on the font-scale flag but still leaves this flag false; only CANARY
        // is expected to turn it on.
        assertFalse(ReactNativeFeatureFlagsCxxInterop.skipActivityIdentityAssertionOnHostPause());
        startAt(ReleaseLevel.CANARY);
        assertTrue(ReactNativeFeatureFlagsCxxInterop.enableBridgelessArchitecture());
        assertTrue(ReactNativeFeatureFlagsCxxInterop.skipActivityIdentityAssertionOnHostPause());
    }
}
