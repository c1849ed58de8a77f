/*
 * A bare FrameLayout subclass that adds nothing beyond its context constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class HostSurfaceView extends FrameLayout {
    public HostSurfaceView(Context context) {
        super(context);
    }
}
