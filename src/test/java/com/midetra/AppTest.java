/*
 * Base class for the app's Robolectric tests. Its static helpers reach the application's single
 * lazily created host and that host's current context, and settle drains both the main looper and
 * the host's background executor. Tests change CoreUtils.releaseLevel before startup, and the
 * After hook restores STABLE so that every test starts alike.
 */
package com.midetra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.runtime.ReactHostImpl;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.CoreUtils;
import unnamed.ReleaseLevel;

/** Launches the app as Android does and lets the host's background and main-thread work finish. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void resetReleaseLevel() {
        CoreUtils.releaseLevel = ReleaseLevel.STABLE;
    }

    static void startAt(ReleaseLevel level) {
        CoreUtils.releaseLevel = level;
        // onCreate is called again by hand so the new level is read at startup; the level has to
        // be set first.
        RuntimeEnvironment.getApplication().onCreate();
    }

    static ActivityController<MainActivity> launch() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    /** Holds the host's executor, so the React context is not ready until the latch opens. */
    static CountDownLatch holdHost() {
        CountDownLatch latch = new CountDownLatch(1);
        // The task blocks a background thread until countDown, and work submitted after it waits
        // behind it.
        host().bgExecutor.submit(() -> {
            latch.await();
            return null;
        });
        return latch;
    }

    static ReactHostImpl host() {
        return (ReactHostImpl) ((MainApplication) RuntimeEnvironment.getApplication()).lazyReactHost.getValue();
    }

    static ReactContext context() {
        return host().getCurrentReactContext();
    }

    static void settle() throws Exception {
        // Three rounds are used because main-thread work can queue background work and the other
        // way round. Each get waits for a no-op submitted behind earlier tasks, and a final idle
        // runs whatever they posted.
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            host().bgExecutor.submit(() -> null).get();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
