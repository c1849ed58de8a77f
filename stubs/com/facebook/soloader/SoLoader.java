// Stand-in for SoLoader, React Native's native library loader. There are no native libraries
// here: it records the libraries asked for once init has run.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SoLoader {
    public static Object externalSoMapping;
    public static final Set<String> loaded = new LinkedHashSet<>();
    private static Context context;

    public static synchronized void init(Context context, int flags) throws IOException {
        SoLoader.context = context;
    }

    public static synchronized boolean loadLibrary(String name) {
        if (context == null) {
            throw new IllegalStateException("SoLoader.init() not yet called");
        }
        return loaded.add(name);
    }
}
