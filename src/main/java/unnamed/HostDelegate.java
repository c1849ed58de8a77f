/*
 * Links one activity to the shared host. surface and rootView start null and are filled in later
 * (DelegateInitTask sets surface), and each activity gets its own double-tap detector.
 */
package unnamed;

import android.app.Activity;

public final class HostDelegate {
    public final Activity activity;
    public final HostHandle host;
    public HostSurface surface;
    public HostRootView rootView;
    public final DoubleTapDetector doubleTapDetector = new DoubleTapDetector();

    public HostDelegate(Activity activity, HostHandle host) {
        this.activity = activity;
        this.host = host;
    }
}
