/*
 * Hosts a React Native surface and forwards Android lifecycle, key, intent, focus, permission and
 * back events to the React host. Most handlers follow one pattern: read the host delegate from the
 * activity delegate, check the bridgeless feature flag, cast the host to ReactHostImpl, and
 * forward to the current ReactContext. Some raise a soft exception when that context is not ready
 * yet. Pause and resume drive the host lifecycle manager's state, and permission results wait for
 * that state to be RESUMED. Back presses go to JavaScript when possible, and
 * invokeDefaultBackPress runs the platform back behavior with backCallback turned off.
 */
package com.midetra;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.inspector.FrameTimingsObserver;
import com.facebook.react.modules.appearance.AppearanceModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;

import java.util.concurrent.ExecutorService;

import unnamed.ActivityDelegate;
import unnamed.BackButtonHandler;
import unnamed.BackPressCallback;
import unnamed.CompatActivity;
import unnamed.CompatContextListener;
import unnamed.CompatStateProvider;
import unnamed.CoreUtils;
import unnamed.DeferredRunnable;
import unnamed.DelegateInitTask;
import unnamed.DevSupport;
import unnamed.DoubleTapDetector;
import unnamed.FlagsAccessor;
import unnamed.Globals;
import unnamed.Helpers;
import unnamed.HostDelegate;
import unnamed.HostHandle;
import unnamed.HostLifecycleManager;
import unnamed.HostRootView;
import unnamed.HostSurface;
import unnamed.HostSurfaceCallable;
import unnamed.HostSurfaceView;
import unnamed.HostTaskCallback;
import unnamed.HostTaskContinuation;
import unnamed.Logs;
import unnamed.ModuleName;
import unnamed.PermissionAwareScreen;
import unnamed.PermissionResultTask;
import unnamed.ReleaseDevSupport;
import unnamed.SoftErrors;
import unnamed.StateRegistry;
import unnamed.StateTracker;
import unnamed.Strings;

public final class MainActivity extends CompatActivity implements BackButtonHandler, PermissionAwareScreen {
    /**
     * Links this activity to its host delegate. It also holds the permission listener and any
     * permission result waiting for a resume.
     */
    public final ActivityDelegate delegateHolder;
    /**
     * Registered with the back dispatcher only on API 36 devices whose app also targets 36 (see
     * onCreate).
     */
    public final BackPressCallback backCallback;

    /**
     * Registers the appcompat saved-state provider and context listener, then builds the delegate
     * whose activity field points back here. The handlers below cast that field to MainActivity.
     */
    public MainActivity() {
        ((StateRegistry) savedStateController.registry).registerProvider("androidx:appcompat", new CompatStateProvider(this));
        addContextListener(new CompatContextListener(this));
        this.backCallback = new BackPressCallback(1, this);
        ActivityDelegate delegate = new ActivityDelegate();
        delegate.activity = this;
        this.delegateHolder = delegate;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only in bridgeless mode with a host. When no ReactContext exists yet, the
        // result is not delivered and a soft exception is raised instead.
        HostDelegate hostDelegate = (HostDelegate) this.delegateHolder.hostDelegate;
        if (Globals.featureFlags.enableBridgelessArchitecture()) {
            HostHandle host = (HostHandle) hostDelegate.host;
            if (host != null) {
                MainActivity activity = (MainActivity) hostDelegate.activity;
                ReactHostImpl impl = (ReactHostImpl) host;
                // Built on every call but used only for the soft exception below.
                String callingMethod = "onActivityResult(activity = \"" + activity + "\", requestCode = \"" + requestCode
                        + "\", resultCode = \"" + resultCode + "\", data = \"" + data + "\")";
                ReactContext context = impl.getCurrentReactContext();
                if (context != null) {
                    context.onActivityResult(activity, requestCode, resultCode, data);
                    return;
                }
                impl.raiseSoftException(callingMethod, "Tried to access onActivityResult while context is not ready", null);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // If JavaScript gets the press, the default back behavior is skipped entirely. JavaScript
        // can ask for it later through invokeDefaultBackPress.
        HostDelegate hostDelegate = (HostDelegate) this.delegateHolder.hostDelegate;
        if (Globals.featureFlags.enableBridgelessArchitecture()) {
            HostHandle host = (HostHandle) hostDelegate.host;
            if (host != null) {
                ReactHostImpl impl = (ReactHostImpl) host;
                // Reading reactInstance is asserted to happen on the UI thread.
                UiThreadUtil.assertOnUiThread();
                ReactInstance instance = impl.reactInstance;
                if (instance != null) {
                    // The module is looked up by the name in its ModuleName annotation. Without
                    // the annotation no module is found and the press falls through to the
                    // default.
                    ModuleName annotation = DeviceEventManagerModule.class.getAnnotation(ModuleName.class);
                    DeviceEventManagerModule module = (DeviceEventManagerModule) (annotation != null
                            ? instance.getNativeModule(annotation.name()) : null);
                    if (module != null) {
                        module.emitHardwareBackPressed();
                        return;
                    }
                }
            }
        }
        // Reached when not bridgeless, or when there is no host, no instance or no event module.
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        HostDelegate hostDelegate = (HostDelegate) this.delegateHolder.hostDelegate;
        FlagsAccessor flags = Globals.featureFlags;
        if (flags.enableBridgelessArchitecture()) {
            HostHandle host = (HostHandle) hostDelegate.host;
            if (host != null) {
                MainActivity activity = (MainActivity) hostDelegate.activity;
                ReactHostImpl impl = (ReactHostImpl) host;
                ReactContext context = impl.getCurrentReactContext();
                if (context != null) {
                    if (flags.enableFontScaleChangesUpdatingLayout()) {
                        // The value for 1.0 is taken before and after the display metrics are
                        // refreshed. A different result afterwards means text sizes changed, so
                        // the views must measure again.
                        float scaleBefore = Helpers.toScaledPixels(1.0);
                        CoreUtils.updateDisplayMetrics(context);
                        // relayout the attached surfaces when the font scale changed
                        if (scaleBefore != Helpers.toScaledPixels(1.0)) {
                            // Locked on the same set that onDestroy removes surfaces from, so the
                            // loop never sees a concurrent change.
                            synchronized (impl.attachedSurfaces) {
                                for (HostSurface surface : impl.attachedSurfaces) {
                                    // The view is held by reference and may already be gone. Those
                                    // surfaces are skipped.
                                    View view = (HostSurfaceView) surface.viewRef.get();
                                    if (view != null) {
                                        view.requestLayout();
                                    }
                                }
                            }
                        }
                    }
                    // The appearance module is notified whether or not the font-scale flag is on,
                    // as long as a context exists.
                    AppearanceModule appearanceModule = context.getNativeModule(AppearanceModule.class);
                    if (appearanceModule != null) {
                        appearanceModule.onConfigurationChanged(activity);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDelegate delegate = this.delegateHolder;
        // The delegate init runs inside a trace section so it shows up in system traces. The
        // finally block closes the section even if init throws.
        DelegateInitTask initTask = new DelegateInitTask(delegate, 0);
        Trace.beginSection("ReactActivityDelegate.onCreate::init");
        try {
            initTask.run();
        } finally {
            Trace.endSection();
        }
        // Both the device and the app's target must be API 36 or higher. Otherwise back presses
        // reach onBackPressed without this callback.
        if (Build.VERSION.SDK_INT >= 36 && getApplicationInfo().targetSdkVersion >= 36) {
            backDispatcher.addCallback(this, this.backCallback);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HostDelegate hostDelegate = (HostDelegate) this.delegateHolder.hostDelegate;
        FlagsAccessor flags = Globals.featureFlags;
        if (flags.enableBridgelessArchitecture()) {
            // In bridgeless mode the surface leaves the host's set at once, so later relayouts
            // skip it. The stop itself is chained after impl.reactInstanceTask on the host executor.
            // Otherwise the root view is only marked detached.
            HostSurface surface = (HostSurface) hostDelegate.surface;
            if (surface != null) {
                ReactHostImpl impl = surface.getHost();
                if (impl == null) {
                    SoftErrors.logSoftException(new IllegalStateException("Trying to call ReactSurface.stop(), but no ReactHost is attached."));
                } else {
                    // The same string labels the tracker states, the continuation and the stop
                    // task, so one stop can be followed through the logs.
                    String callingMethod = Strings.concat("stopSurface(surfaceId = ", ")", surface.handler.getSurfaceId());
                    impl.stateTracker.enterState(callingMethod, "Schedule");
                    impl.stateTracker.enterState("detachSurface(surfaceId = " + surface.handler.getSurfaceId() + ")", null);
                    synchronized (impl.attachedSurfaces) {
                        impl.attachedSurfaces.remove(surface);
                    }
                    // The stop waits for impl.reactInstanceTask to finish and then runs on the
                    // host's background executor. The final callback runs on Globals.executor.
                    ExecutorService executor = impl.bgExecutor;
                    HostSurfaceCallable stopTask = new HostSurfaceCallable(impl, callingMethod, surface, 0);
                    impl.reactInstanceTask.get().continueWithTask(new HostTaskContinuation(impl, callingMethod, stopTask, 1), executor)
                            .continueWith(new HostTaskCallback(1), Globals.executor);
                }
            }
            // Cleared even when no host was attached, so a second pass finds no surface to stop.
            hostDelegate.surface = null;
        } else {
            HostRootView rootView = (HostRootView) hostDelegate.rootView;
            if (rootView != null) {
                // Touching the root view is asserted to happen on the UI thread.
                UiThreadUtil.assertOnUiThread();
                rootView.attached = false;
                hostDelegate.rootView = null;
            }
        }
        // The host lifecycle is destroyed only when this activity is still the host's current
        // activity. Destroying an older activity therefore leaves a newer one's lifecycle alone.
        if (flags.enableBridgelessArchitecture()) {
            HostHandle host = (HostHandle) hostDelegate.host;
            if (host != null) {
                MainActivity activity = (MainActivity) hostDelegate.activity;
                ReactHostImpl impl = (ReactHostImpl) host;
                impl.stateTracker.enterState("onHostDestroy(activity)", null);
                if (impl.getCurrentActivity() == activity) {
                    ReactContext context = impl.getCurrentReactContext();
                    impl.lifecycleManager.moveToDestroyed(context);
                    // The activity reference and the frame-timing window are dropped, so the host
                    // holds neither after destroy.
                    impl.setCurrentActivity(null);
                    FrameTimingsObserver observer = impl.frameTimingsObserver;
                    if (observer != null) {
                        observer.setCurrentWindow(null);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        HostDelegate hostDelegate = (HostDelegate) this.delegateHolder.hostDelegate;
        // 90: KEYCODE_MEDIA_FAST_FORWARD
        if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD && Globals.featureFlags.enableBridgelessArchitecture()) {
            HostHandle host = (HostHandle) hostDelegate.host;
            // The dev support object must simply exist; unlike the long-press and key-up paths, it
            // is not checked for being enabled or for the release type.
            if ((host != null ? ((ReactHostImpl) host).devSupport : null) != null) {
                event.startTracking();
                return true;
            }
        }
        if (!super.onKeyDown(keyCode, event)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        HostDelegate hostDelegate = (HostDelegate) this.delegateHolder.hostDelegate;
        // 4: KEYCODE_BACK, 90: KEYCODE_MEDIA_FAST_FORWARD
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) && Globals.featureFlags.enableBridgelessArchitecture()) {
            HostHandle host = (HostHandle) hostDelegate.host;
            if (host != null) {
                DevSupport devSupport = ((ReactHostImpl) host).devSupport;
                if (devSupport != null && !(devSupport instanceof ReleaseDevSupport)) {
                    devSupport.showDevOptionsDialog();
                    return true;
                }
            }
        }
        if (!super.onKeyLongPress(keyCode, event)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        HostDelegate hostDelegate = (HostDelegate) this.delegateHolder.hostDelegate;
        boolean bridgeless = Globals.featureFlags.enableBridgelessArchitecture();
        DevSupport devSupport = null;
        if (bridgeless) {
            HostHandle host = (HostHandle) hostDelegate.host;
            // devSupport stays null outside bridgeless mode or without a host, which turns off
            // every shortcut below.
            if ((host != null ? ((ReactHostImpl) host).devSupport : null) != null && host != null) {
                devSupport = ((ReactHostImpl) host).devSupport;
            }
        }
        // The dev key shortcuts below apply only with dev support enabled and not the release
        // implementation. A menu key up shows the dev options.
        if (devSupport != null && devSupport.isDevSupportEnabled() && !(devSupport instanceof ReleaseDevSupport)) {
            // 82: KEYCODE_MENU
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                devSupport.showDevOptionsDialog();
                return true;
            }
            // The detector's flag carries over between key-up events and marks that one R press
            // was already seen.
            DoubleTapDetector detector = (DoubleTapDetector) hostDelegate.doubleTapDetector;
            View currentFocus = ((MainActivity) hostDelegate.activity).getCurrentFocus();
            boolean handled;
            // 46: KEYCODE_R, pressed twice in a row outside a text field
            if (keyCode == KeyEvent.KEYCODE_R && !(currentFocus instanceof EditText)) {
                // A second R while the flag is set reloads JavaScript and clears the flag.
                if (detector.awaitingSecondTap) {
                    detector.awaitingSecondTap = false;
                    devSupport.handleReloadJS();
                    handled = true;
                } else {
                    // The first R sets the flag and posts a task on the main looper 200 ms later.
                    // The first press is not consumed and still reaches super.onKeyUp.
                    detector.awaitingSecondTap = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredRunnable(8, detector), 200L);
                    handled = false;
                }
            } else {
                handled = false;
            }
            if (handled) {
                return true;
            }
        }
        if (!super.onKeyUp(keyCode, event)) {
            return false;
        }
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        HostDelegate hostDelegate = (HostDelegate) this.delegateHolder.hostDelegate;
        if (Globals.featureFlags.enableBridgelessArchitecture()) {
            HostHandle host = (HostHandle) hostDelegate.host;
            if (host != null) {
                ReactHostImpl impl = (ReactHostImpl) host;
                ReactContext context = impl.getCurrentReactContext();
                if (context != null) {
                    // Only VIEW and NDEF_DISCOVERED intents that carry a data URI are also sent to
                    // JavaScript as a new-intent event. Every intent is then passed to the context
                    // with the host's current activity.
                    String action = intent.getAction();
                    Uri data = intent.getData();
                    if (data != null && ("android.intent.action.VIEW".equals(action)
                            || "android.nfc.action.NDEF_DISCOVERED".equals(action))) {
                        DeviceEventManagerModule eventModule = context.getNativeModule(DeviceEventManagerModule.class);
                        if (eventModule != null) {
                            eventModule.emitNewIntentReceived(data);
                        }
                    }
                    context.onNewIntent(impl.getCurrentActivity(), intent);
                    return;
                }
                // With a host but no context, the intent is reported as a soft exception and
                // super.onNewIntent is never called. Super runs only outside bridgeless mode or
                // without a host.
                impl.raiseSoftException("onNewIntent(intent = \"" + intent + "\")",
                        "Tried to access onNewIntent while context is not ready", null);
                return;
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        HostDelegate hostDelegate = (HostDelegate) this.delegateHolder.hostDelegate;
        FlagsAccessor flags = Globals.featureFlags;
        if (flags.enableBridgelessArchitecture()) {
            HostHandle host = (HostHandle) hostDelegate.host;
            if (host != null) {
                MainActivity pausedActivity = (MainActivity) hostDelegate.activity;
                ReactHostImpl impl = (ReactHostImpl) host;
                impl.stateTracker.enterState("onHostPause(activity)", null);
                // A mismatch between the host's current activity and this one is only logged when
                // skipActivityIdentityAssertionOnHostPause is on. Otherwise it goes through
                // CoreUtils.assertCondition.
                Activity activity = impl.getCurrentActivity();
                if (activity != null) {
                    boolean isCurrent;
                    if (pausedActivity == activity) {
                        isCurrent = true;
                    } else {
                        isCurrent = false;
                    }
                    if (!isCurrent) {
                        String message = "Pausing an activity that is not the current activity, this is incorrect! Current activity: "
                                + activity.getClass().getSimpleName() + " Paused activity: MainActivity";
                        if (flags.skipActivityIdentityAssertionOnHostPause()) {
                            Logs.warn("ReactHost", "onHostPause(activity)", message);
                        } else {
                            CoreUtils.assertCondition(isCurrent, message);
                        }
                    }
                }
                // Cleared while paused. onResume sets this activity as the handler again.
                impl.defaultBackButtonHandler = null;
                HostLifecycleManager lifecycle = impl.lifecycleManager;
                ReactContext context = impl.getCurrentReactContext();
                StateTracker tracker = lifecycle.tracker;
                if (context != null) {
                    // With LifecycleState ordered BEFORE_CREATE, BEFORE_RESUME, RESUMED: from
                    // BEFORE_CREATE the context is resumed and then paused so it sees a full pair.
                    // From RESUMED it is only paused, and from BEFORE_RESUME nothing is sent.
                    int ordinal = lifecycle.state.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 2) {
                            tracker.enterState("ReactContext.onHostPause()", null);
                            context.onHostPause();
                        }
                    } else {
                        tracker.enterState("ReactContext.onHostResume()", null);
                        context.onHostResume(activity);
                        tracker.enterState("ReactContext.onHostPause()", null);
                        context.onHostPause();
                    }
                }
                // The state moves to BEFORE_RESUME even with no context, so the next onResume
                // sends a resume.
                lifecycle.state = LifecycleState.BEFORE_RESUME;
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result is handled at once only while the host lifecycle is RESUMED. A missing host
        // counts as BEFORE_CREATE, so the result is stored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityDelegate delegate = this.delegateHolder;
        PermissionResultTask resultTask = new PermissionResultTask(delegate, requestCode, permissions, grantResults);
        HostHandle host = (HostHandle) ((MainApplication) ((MainActivity) delegate.activity).getApplication()).lazyReactHost.getValue();
        if ((host != null ? ((ReactHostImpl) host).lifecycleManager.state : LifecycleState.BEFORE_CREATE)
                == LifecycleState.RESUMED) {
            resultTask.invoke(new Object[0]);
            return;
        }
        // delivered on the next resume
        delegate.pendingPermissionResult = resultTask;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityDelegate delegate = this.delegateHolder;
        HostDelegate hostDelegate = (HostDelegate) delegate.hostDelegate;
        MainActivity activity = (MainActivity) hostDelegate.activity;
        if (Globals.featureFlags.enableBridgelessArchitecture()) {
            HostHandle host = (HostHandle) hostDelegate.host;
            if (host != null) {
                ReactHostImpl impl = (ReactHostImpl) host;
                // Setting this activity as the back handler reverses the clearing in onPause.
                impl.defaultBackButtonHandler = activity;
                impl.stateTracker.enterState("onHostResume(activity)", null);
                impl.setCurrentActivity(activity);
                FrameTimingsObserver observer = impl.frameTimingsObserver;
                if (observer != null) {
                    observer.setCurrentWindow(activity.getWindow());
                }
                HostLifecycleManager lifecycle = impl.lifecycleManager;
                ReactContext context = impl.getCurrentReactContext();
                LifecycleState currentState = lifecycle.state;
                LifecycleState resumed = LifecycleState.RESUMED;
                // The context is resumed only when the state was not already RESUMED, which avoids
                // a duplicate resume. The state becomes RESUMED even with no context.
                if (currentState != resumed) {
                    if (context != null) {
                        lifecycle.tracker.enterState("ReactContext.onHostResume()", null);
                        context.onHostResume(activity);
                    }
                    lifecycle.state = resumed;
                }
            }
        }
        // Runs after the host state is set above, so a deferred permission result is delivered to
        // a resumed host. It is cleared afterwards so it runs only once.
        PermissionResultTask pendingResult = (PermissionResultTask) delegate.pendingPermissionResult;
        if (pendingResult != null) {
            pendingResult.invoke(new Object[0]);
            delegate.pendingPermissionResult = null;
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        HostDelegate hostDelegate = (HostDelegate) this.delegateHolder.hostDelegate;
        if (Globals.featureFlags.enableBridgelessArchitecture()) {
            HostHandle host = (HostHandle) hostDelegate.host;
            if (host != null) {
                MainActivity activity = (MainActivity) hostDelegate.activity;
                ReactHostImpl impl = (ReactHostImpl) host;
                // Unlike focus and activity-result events, a missing context is skipped silently
                // here.
                impl.stateTracker.enterState("onUserLeaveHint(activity)", null);
                ReactContext context = impl.getCurrentReactContext();
                if (context != null) {
                    context.onUserLeaveHint(activity);
                }
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        HostDelegate hostDelegate = (HostDelegate) this.delegateHolder.hostDelegate;
        if (Globals.featureFlags.enableBridgelessArchitecture()) {
            HostHandle host = (HostHandle) hostDelegate.host;
            if (host != null) {
                ReactHostImpl impl = (ReactHostImpl) host;
                ReactContext context = impl.getCurrentReactContext();
                if (context != null) {
                    // With no context yet, the focus change is dropped and a soft exception is
                    // raised.
                    context.onWindowFocusChange(hasFocus);
                    return;
                }
                impl.raiseSoftException("onWindowFocusChange(hasFocus = \"" + hasFocus + "\")",
                        "Tried to access onWindowFocusChange while context is not ready", null);
            }
        }
    }

    @Override
    public final void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // The listener is stored on the delegate before the platform request, so it is already in
        // place when the result comes back.
        this.delegateHolder.permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public final void invokeDefaultBackPress() {
        BackPressCallback callback = this.backCallback;
        callback.setEnabled(false);
        super.onBackPressed();
        callback.setEnabled(true);
    }
}
