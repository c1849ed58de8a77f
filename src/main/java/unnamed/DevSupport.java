/*
 * Base dev support, always enabled. ReleaseDevSupport overrides only the enabled check, so the
 * dialog and reload methods stay callable in a release build.
 */
package unnamed;

import android.app.AlertDialog;

import com.facebook.react.runtime.ReactHostImpl;

/** Developer support of a debuggable app: the dev options dialog and reloading. */
public class DevSupport {
    private final ReactHostImpl host;

    public DevSupport(ReactHostImpl host) {
        this.host = host;
    }

    public boolean isDevSupportEnabled() {
        return true;
    }

    public void showDevOptionsDialog() {
        // The dialog is built on the host's current activity; its only item, index 0, reloads the
        // host.
        new AlertDialog.Builder(host.getCurrentActivity())
                .setItems(new String[] {"Reload"}, (dialog, which) -> handleReloadJS())
                .show();
    }

    public void handleReloadJS() {
        host.reload();
    }
}
