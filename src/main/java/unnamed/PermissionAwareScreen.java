/*
 * Something that can request permissions and report the answer to a listener.
 */
package unnamed;

import com.facebook.react.modules.core.PermissionListener;

public interface PermissionAwareScreen {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
