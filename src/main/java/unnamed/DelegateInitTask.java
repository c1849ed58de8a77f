/*
 * Builds the activity's host delegate and surface and then displays the surface, in a fixed order:
 * the display metrics are taken before the surface exists.
 */
package unnamed;

import android.app.Activity;

import com.facebook.react.runtime.ReactHostImpl;
import com.midetra.MainApplication;

/** Loads the app: starts the main surface on the app's host and shows its view. */
public final class DelegateInitTask implements Runnable {
    private final ActivityDelegate delegate;

    public DelegateInitTask(ActivityDelegate delegate, int variant) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        Activity activity = delegate.activity;
        // The host is the application's single lazily created instance, so every activity shares
        // it; the first call creates it.
        ReactHostImpl host = (ReactHostImpl) ((MainApplication) activity.getApplication()).lazyReactHost.getValue();
        HostDelegate hostDelegate = new HostDelegate(activity, host);
        delegate.hostDelegate = hostDelegate;
        // Refreshed here so that sp conversions in Helpers use this activity's metrics before any
        // view is laid out.
        CoreUtils.updateDisplayMetrics(activity);
        HostSurface surface = new HostSurface(activity, "midetra", host);
        hostDelegate.surface = surface;
        // The surface is started before setContentView, so the view shown already belongs to a
        // surface the host tracks.
        host.startSurface(surface);
        activity.setContentView(surface.viewRef.get());
    }
}
