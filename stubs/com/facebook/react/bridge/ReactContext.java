// Stand-in for React Native's ReactContext. With no JavaScript here, it keeps in events, in order,
// the lifecycle calls that reached it and the events sent to JS.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {
    public final List<ReactContextBaseJavaModule> modules = new ArrayList<>();
    public final List<String> events = new ArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Only records the call; React Native's ReactContext also tells its lifecycle event listeners.
     */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
        events.add("onHostResume");
    }

    public void onHostPause() {
        events.add("onHostPause");
    }

    public void onHostDestroy() {
        currentActivity = null;
        events.add("onHostDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        events.add("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        events.add("onNewIntent " + intent.getAction());
    }

    public void onWindowFocusChange(boolean hasFocus) {
        events.add("onWindowFocusChange " + hasFocus);
    }

    public void onUserLeaveHint(Activity activity) {
        events.add("onUserLeaveHint");
    }

    /**
     * Records the event instead of sending it to JS through the device event emitter, as React
     * Native does.
     */
    public void emitDeviceEvent(String eventName, Object data) {
        events.add("emit " + eventName + " " + data);
    }

    public <T> T getNativeModule(Class<T> moduleClass) {
        for (ReactContextBaseJavaModule module : modules) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }
}
