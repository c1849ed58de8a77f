/*
 * Holds a permission result until it can be delivered; invoke passes it to whatever listener the
 * delegate has at that moment.
 */
package unnamed;

import com.facebook.react.modules.core.PermissionListener;

/** Hands a permission result to the delegate's listener, forgotten once it answers true. */
public final class PermissionResultTask {
    private final ActivityDelegate delegate;
    private final int requestCode;
    private final String[] permissions;
    private final int[] grantResults;

    public PermissionResultTask(ActivityDelegate delegate, int requestCode, String[] permissions, int[] grantResults) {
        this.delegate = delegate;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public void invoke(Object[] args) {
        PermissionListener listener = delegate.permissionListener;
        // A true answer means the listener is done, so it is dropped; false keeps it for later
        // results. In the tests, request 1 answers false and request 2 ends the listener.
        if (listener != null && listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            delegate.permissionListener = null;
        }
    }
}
