// Stand-in for React Native's UiThreadUtil.
package com.facebook.react.bridge;

import android.os.Looper;

public final class UiThreadUtil {
    public static void assertOnUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Throws AssertionError here, whereas React Native throws its own AssertionException.
            throw new AssertionError("Expected to run on UI thread!");
        }
    }
}
