// Stand-in for React Native's ReactHostImpl: the host that creates the React context, its modules
// and instance on a background executor, and runs the app's surfaces in it.
package com.facebook.react.runtime;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.inspector.FrameTimingsObserver;
import com.facebook.react.modules.appearance.AppearanceModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BackButtonHandler;
import unnamed.DevSupport;
import unnamed.Globals;
import unnamed.HostHandle;
import unnamed.HostLifecycleManager;
import unnamed.HostSurface;
import unnamed.HostTask;
import unnamed.ReleaseDevSupport;
import unnamed.SoftErrors;
import unnamed.StateTracker;

public final class ReactHostImpl implements HostHandle {
    public final ExecutorService bgExecutor = Executors.newSingleThreadExecutor();
    public final DevSupport devSupport;
    public final HashSet<HostSurface> attachedSurfaces = new HashSet<>();
    public final AtomicReference<HostTask> reactInstanceTask = new AtomicReference<>(HostTask.DEFAULT);
    public volatile ReactInstance reactInstance;
    public final StateTracker stateTracker = new StateTracker();
    public final HostLifecycleManager lifecycleManager = new HostLifecycleManager(stateTracker);
    public BackButtonHandler defaultBackButtonHandler;
    public final FrameTimingsObserver frameTimingsObserver = new FrameTimingsObserver();
    private final Application application;
    private final ReactPackage reactPackage;
    private Activity activity;

    public ReactHostImpl(Application application, ReactPackage reactPackage, boolean devSupportEnabled) {
        this.application = application;
        this.reactPackage = reactPackage;
        this.devSupport = devSupportEnabled ? new DevSupport(this) : new ReleaseDevSupport(this);
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    public void setCurrentActivity(Activity activity) {
        this.activity = activity;
    }

    public ReactContext getCurrentReactContext() {
        ReactInstance instance = reactInstance;
        return instance == null ? null : instance.context;
    }

    public void raiseSoftException(String method, String message, Throwable cause) {
        stateTracker.enterState(method, message);
        SoftErrors.logSoftException(new IllegalStateException(method + ": " + message, cause));
    }

    /**
     * Returns nothing, while React Native's host returns a task from startSurface.
     */
    public void startSurface(HostSurface surface) {
        synchronized (attachedSurfaces) {
            attachedSurfaces.add(surface);
        }
        runSurface(reactInstanceTask.get() == HostTask.DEFAULT ? startInstance() : reactInstanceTask.get(), surface);
    }

    /**
     * Takes no reason and returns nothing, unlike React Native's host, whose reload takes a reason
     * string and returns a task.
     */
    public void reload() {
        ReactInstance old = reactInstance;
        reactInstance = null;
        if (old != null) {
            for (ReactContextBaseJavaModule module : old.context.modules) {
                module.invalidate();
            }
        }
        HostTask task = startInstance();
        synchronized (attachedSurfaces) {
            for (HostSurface surface : attachedSurfaces) {
                runSurface(task, surface);
            }
        }
    }

    private HostTask startInstance() {
        HostTask task = new HostTask(CompletableFuture.supplyAsync(this::createInstance, bgExecutor)
                .thenApplyAsync(this::publish, Globals.executor));
        reactInstanceTask.set(task);
        return task;
    }

    private ReactInstance createInstance() {
        ReactApplicationContext context = new ReactApplicationContext(application);
        context.modules.addAll(reactPackage.createNativeModules(context));
        context.modules.add(new DeviceEventManagerModule(context, this));
        context.modules.add(new AppearanceModule(context));
        return new ReactInstance(context);
    }

    // On the main thread, so it sees the lifecycle state that the activity last set.
    private Object publish(ReactInstance instance) {
        reactInstance = instance;
        if (lifecycleManager.state == LifecycleState.RESUMED) {
            stateTracker.enterState("ReactContext.onHostResume()", null);
            instance.context.onHostResume(activity);
        }
        return instance;
    }

    private static void runSurface(HostTask task, HostSurface surface) {
        task.future.thenAcceptAsync(instance -> ((ReactInstance) instance).startSurface(surface), Globals.executor);
    }
}
