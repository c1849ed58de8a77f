/*
 * Loads the native library named appmodules through SoLoader.
 */
package unnamed;

import com.facebook.soloader.SoLoader;

public final class NativeLibraries {
    public static void load() {
        SoLoader.loadLibrary("appmodules");
    }
}
