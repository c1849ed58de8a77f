/*
 * Checks the SafeInsets native module under Robolectric at xxhdpi. Each test calls the module's
 * get method with a promise that adds every resolved value to resolved. It then drains the main
 * looper so that posted work finishes before the asserts. With system bars shown and the activity
 * launched, the test expects exactly one map of bar insets. With an activity that is only created
 * and started, it expects a single null.
 */
package com.midetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SystemBars;

@Config(qualifiers = "xxhdpi")
public class SafeInsetsTest extends AppTest {
    /**
     * JUnit makes a new test instance for each test, so this list starts empty each time; the size
     * checks catch a promise resolved more than once.
     */
    private final List<Object> resolved = new ArrayList<>();

    /**
     * Puts the default display back to its default of no bars, so a test that showed them leaves
     * no bars behind.
     */
    @After
    public void hideSystemBars() {
        SystemBars.show(false);
    }

    private void getInsets() {
        ((SafeInsetsModule) host().reactInstance.getNativeModule("SafeInsets")).get(resolved::add);
        // Runs everything queued on the paused main looper, so a get that posts its work has
        // resolved before the asserts read resolved.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void getResolvesSystemBarInsetsInDp() throws Exception {
        SystemBars.show(true);
        launch();
        getInsets();
        WritableMap insets = (WritableMap) resolved.get(0);
        assertEquals(1, resolved.size());
        assertEquals(24.0, insets.get("top"));
        assertEquals(48.0, insets.get("bottom"));
        assertEquals(0.0, insets.get("left"));
        assertEquals(0.0, insets.get("right"));
    }

    @Test
    public void getBeforeResumeResolvesNull() throws Exception {
        // Stops short of resume, so get runs while the activity has not yet been resumed.
        Robolectric.buildActivity(MainActivity.class).create().start();
        settle();
        getInsets();
        assertEquals(java.util.Collections.singletonList(null), resolved);
    }
}
