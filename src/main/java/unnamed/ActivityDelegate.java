/*
 * Per-activity state shared by the activity's steps: the host delegate, the permission listener,
 * and a permission result waiting to be delivered.
 */
package unnamed;

import android.app.Activity;

import com.facebook.react.modules.core.PermissionListener;

public final class ActivityDelegate {
    public Activity activity;
    public HostDelegate hostDelegate;
    public PermissionResultTask pendingPermissionResult;
    public PermissionListener permissionListener;
}
