/*
 * Robolectric tests of how MainActivity's lifecycle and system events reach the shared React host
 * and its context. Each test launches activities through AppTest, which settles background and
 * main-thread work, and then checks the context's recorded events or the host's state tracker
 * entries. lastEvents reads only the tail of the event list, so events from startup do not matter.
 * Tests that change the release level restart the application, and AppTest puts the level back
 * afterwards.
 */
package com.midetra;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.facebook.react.common.LifecycleState;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.HostSurface;
import unnamed.ReleaseLevel;

public class ActivityEventsTest extends AppTest {
    private static final Uri LINK = Uri.parse("midetra://lesson/3");

    /**
     * subList is a view of the list's tail; a count larger than the list, such as 3 on a two-event
     * list, gives a negative start and throws.
     */
    private static List<String> lastEvents(int count) {
        List<String> events = context().events;
        return events.subList(events.size() - count, events.size());
    }

    @Test
    public void pauseAndResumeMoveTheContextOnce() throws Exception {
        // launch has already settled, so the pause runs against a ready context; the tracker
        // records onHostPause(activity) and the default back handler is cleared.
        ActivityController<MainActivity> controller = launch().pause();
        assertTrue(host().stateTracker.entries.contains("onHostPause(activity)"));
        assertNull(host().defaultBackButtonHandler);
        assertEquals(LifecycleState.BEFORE_RESUME, host().lifecycleManager.state);
        // The controller resumes and then onResume is called directly, yet only one more
        // onHostResume is expected, so a second resume of the same activity is not passed on.
        controller.resume().get().onResume();
        assertEquals(List.of("onHostResume", "onHostPause", "onHostResume"), context().events);
    }

    @Test
    public void pausingAnActivityThatIsNotCurrentFailsUnlessCanary() throws Exception {
        MainActivity first = launch().get();
        MainActivity second = launch().get();
        // A third launch means neither of the first two activities is current.
        launch();
        // At the stable level, pausing an activity that is not current fails the identity
        // assertion.
        assertThrows(AssertionError.class, first::onPause);
        // Restarting at canary turns on skipActivityIdentityAssertionOnHostPause, so the same case
        // for the second activity is only logged under ReactHost.
        startAt(ReleaseLevel.CANARY);
        second.onPause();
        assertTrue(ShadowLog.getLogsForTag("ReactHost").stream().anyMatch(log -> log.msg.contains("Paused activity")));
    }

    @Test
    public void destroyStopsTheSurfaceAndOnlyTheCurrentActivityTakesDownTheContext() throws Exception {
        ActivityController<MainActivity> older = launch();
        ActivityController<MainActivity> current = launch();
        HostSurface surface = older.get().delegateHolder.hostDelegate.surface;
        // Destroy removes the surface from the host's attached set at once, while the stop in the
        // instance is only scheduled and runs after settle.
        older.destroy();
        assertFalse(host().attachedSurfaces.contains(surface));
        settle();
        String stop = "stopSurface(surfaceId = " + surface.handler.getSurfaceId() + "): ";
        List<String> entries = host().stateTracker.entries;
        // Schedule must appear before Execute; a missing Schedule gives index -1 and fails the
        // first check.
        assertTrue(entries.indexOf(stop + "Schedule") >= 0 && entries.indexOf(stop + "Schedule") < entries.indexOf(stop + "Execute"));
        assertFalse(host().reactInstance.surfaces.contains(surface));
        // Destroying an older activity leaves the current activity in place.
        assertEquals(current.get(), host().getCurrentActivity());

        // Only the current activity's destroy takes the context down, with pause and then destroy,
        // as HostLifecycleManager does from RESUMED.
        current.pause().stop().destroy();
        assertNull(host().getCurrentActivity());
        assertEquals(List.of("onHostPause", "onHostDestroy"), lastEvents(2));
    }

    @Test
    public void viewIntentSendsUrlAndEveryIntentReachesTheContext() throws Exception {
        MainActivity activity = launch().get();
        // Only ACTION_VIEW is emitted to JS as a url event, ahead of its onNewIntent; ACTION_SEND
        // reaches onNewIntent alone.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, LINK));
        activity.onNewIntent(new Intent(Intent.ACTION_SEND, LINK));
        assertEquals(List.of("emit url " + LINK, "onNewIntent " + Intent.ACTION_VIEW, "onNewIntent " + Intent.ACTION_SEND), lastEvents(3));
    }

    @Test
    public void activityResultFocusAndLeaveHintReachTheContext() throws Exception {
        ActivityController<MainActivity> controller = launch();
        // Request code 7 and result code 1 reach the context unchanged.
        controller.get().onActivityResult(7, 1, null);
        controller.get().onWindowFocusChanged(false);
        controller.userLeaving();
        assertEquals(List.of("onActivityResult 7 1", "onWindowFocusChange false", "onUserLeaveHint"), lastEvents(3));
    }

    @Test
    public void withoutAReadyContextEventsOnlyRaiseSoftErrors() throws Exception {
        // Holding the host keeps the context not ready while this activity is created and receives
        // events.
        CountDownLatch latch = holdHost();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onActivityResult(7, 1, null);
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, LINK));
        activity.onWindowFocusChanged(true);
        latch.countDown();
        settle();
        // Each of the three events leaves one soft entry, and once released the context sees only
        // the resume, so none of the three was replayed.
        assertEquals(3, host().stateTracker.entries.stream().filter(entry -> entry.endsWith("while context is not ready")).count());
        assertEquals(List.of("onHostResume"), context().events);
    }

    @Test
    public void configurationChangeRelaysOutOnNewFontScaleAndTellsAppearance() throws Exception {
        startAt(ReleaseLevel.EXPERIMENTAL);
        ActivityController<MainActivity> controller = launch();
        View view = host().attachedSurfaces.iterator().next().viewRef.get();
        // With the same configuration the font scale is unchanged, so no layout is requested.
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertFalse(view.isLayoutRequested());
        // The experimental level turns on font-scale relayout, so scale 1.3 requests layout of the
        // surface view, and night mode makes the appearance event report dark.
        RuntimeEnvironment.setFontScale(1.3f);
        RuntimeEnvironment.setQualifiers("+night");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertTrue(view.isLayoutRequested());
        assertEquals(List.of("emit appearanceChanged dark"), lastEvents(1));
    }
}
