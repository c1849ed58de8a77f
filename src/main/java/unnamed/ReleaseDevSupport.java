/*
 * Release variant: only the enabled check changes, to false, while the dialog and reload are
 * inherited unchanged.
 */
package unnamed;

import com.facebook.react.runtime.ReactHostImpl;

/** Developer support of a release app: not enabled, no dev menu. */
public final class ReleaseDevSupport extends DevSupport {
    public ReleaseDevSupport(ReactHostImpl host) {
        super(host);
    }

    @Override
    public boolean isDevSupportEnabled() {
        return false;
    }
}
