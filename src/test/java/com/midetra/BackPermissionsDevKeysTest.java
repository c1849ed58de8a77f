/*
 * Robolectric tests of back presses, runtime permission results and developer keys in
 * MainActivity. Dev keys are tested both on a launch with FLAG_DEBUGGABLE set, which gives the
 * host dev support through AppHostFactory, and on a plain launch where the keys fall through to
 * the activity. A reload is checked by comparing the host's React instance before and after
 * settling.
 */
package com.midetra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.KeyEvent;

import com.facebook.react.runtime.ReactInstance;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class BackPermissionsDevKeysTest extends AppTest {
    private static MainActivity launchDebuggable() throws Exception {
        // This must be set before launch, because AppHostFactory reads the flag when the host is
        // created.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        return launch().get();
    }

    private static boolean key(MainActivity activity, int keyCode) {
        // Returns onKeyUp's answer, which is true when the key was consumed.
        return activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private static boolean longPress(MainActivity activity, int keyCode) {
        return activity.onKeyLongPress(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private static void assertReloaded(ReactInstance old) throws Exception {
        settle();
        ReactInstance instance = host().reactInstance;
        assertNotSame(old, instance);
        // A reloaded instance must hold all attached surfaces again and have a fresh context that
        // has only resumed.
        assertTrue(instance.surfaces.containsAll(host().attachedSurfaces));
        assertEquals(List.of("onHostResume"), instance.context.events);
    }

    @Test
    public void backPressGoesThroughJsToTheDefaultBackPress() throws Exception {
        MainActivity activity = launch().get();
        // The press is emitted to JS, and the default back press still runs and finishes the
        // activity, while the back callback stays enabled.
        activity.onBackPressed();
        assertTrue(context().events.contains("emit hardwareBackPress null"));
        assertTrue(activity.isFinishing());
        assertTrue(activity.backCallback.enabled);
    }

    @Test
    public void backPressWithoutInstanceIsThePlainDefault() throws Exception {
        CountDownLatch latch = holdHost();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the host held there is no instance yet, so the default runs at once and nothing is
        // emitted after the release.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        latch.countDown();
        settle();
        assertFalse(context().events.contains("emit hardwareBackPress null"));
    }

    @Test
    public void permissionResultReachesTheListenerWhenResumedElseOnceOnNextResume() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        String[] microphone = {"android.permission.RECORD_AUDIO"};
        List<Integer> answered = new ArrayList<>();
        // done with the result of request 2 only
        activity.requestPermissions(microphone, 1, (requestCode, permissions, results) -> answered.add(requestCode) && requestCode == 2);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The activity is resumed, so the result is delivered at once; the listener answers false
        // for code 1 and is kept.
        activity.onRequestPermissionsResult(1, microphone, new int[] {0});
        assertEquals(List.of(1), answered);
        controller.pause();
        // While paused, a result waits in a single slot, so the later one, code 2, replaces code 3
        // and only it is delivered on resume.
        activity.onRequestPermissionsResult(3, microphone, new int[] {0});
        activity.onRequestPermissionsResult(2, microphone, new int[] {0});
        assertEquals(List.of(1), answered);
        // Two resumes but one delivery: the pending result is taken once, and its true answer
        // clears the listener.
        controller.resume().pause().resume();
        assertEquals(List.of(1, 2), answered);
        assertNull(activity.delegateHolder.permissionListener);
    }

    @Test
    public void devKeysShowDevOptionsAndReload() throws Exception {
        MainActivity activity = launchDebuggable();
        KeyEvent fastForward = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        // Fast forward is consumed on key down and marked for tracking, so the matching key up is
        // tracked by the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, fastForward));
        assertTrue((fastForward.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0);
        // A long back press opens the dev options dialog.
        assertTrue(longPress(activity, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Reset so that getLatestAlertDialog returns the dialog opened by the menu key, not the
        // earlier one.
        ShadowAlertDialog.reset();
        assertTrue(key(activity, KeyEvent.KEYCODE_MENU));
        // Item 0 is the dialog's only item, which reloads.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertReloaded(host().reactInstance);

        ReactInstance old = host().reactInstance;
        // The first R only starts the wait for a second tap, so it is not consumed; a second R
        // inside the window reloads.
        assertFalse(key(activity, KeyEvent.KEYCODE_R));
        assertTrue(key(activity, KeyEvent.KEYCODE_R));
        assertReloaded(old);
    }

    @Test
    public void secondRAfter200MillisDoesNotReload() throws Exception {
        MainActivity activity = launchDebuggable();
        ReactInstance instance = host().reactInstance;
        key(activity, KeyEvent.KEYCODE_R);
        // 201 ms passes the 200 ms window, so the waiting flag is cleared and this R counts as a
        // first tap again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(201));
        assertFalse(key(activity, KeyEvent.KEYCODE_R));
        settle();
        assertSame(instance, host().reactInstance);
    }

    @Test
    public void releaseAppLeavesDevKeysToTheActivity() throws Exception {
        MainActivity activity = launch().get();
        ReactInstance instance = host().reactInstance;
        // Release dev support is disabled, so none of these keys is consumed, and no dialog or
        // reload follows.
        assertFalse(longPress(activity, KeyEvent.KEYCODE_BACK));
        assertFalse(key(activity, KeyEvent.KEYCODE_MENU));
        // || calls key a second time only when the first call returns false, so both R presses
        // must be unconsumed.
        assertFalse(key(activity, KeyEvent.KEYCODE_R) || key(activity, KeyEvent.KEYCODE_R));
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertSame(instance, host().reactInstance);
    }
}
