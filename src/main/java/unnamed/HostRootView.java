/*
 * A FrameLayout with only an attached flag, which this class never sets itself.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** The root view of the bridge architecture; this app runs bridgeless and shows none. */
public final class HostRootView extends FrameLayout {
    public boolean attached;

    public HostRootView(Context context) {
        super(context);
    }
}
