// Stand-in for React Native's ReactInstance: answers its modules by name and runs surfaces.
package com.facebook.react.runtime;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.HostSurface;

public final class ReactInstance {
    public final ReactApplicationContext context;
    public final Set<HostSurface> surfaces = Collections.synchronizedSet(new HashSet<>());

    public ReactInstance(ReactApplicationContext context) {
        this.context = context;
    }

    public Object getNativeModule(String name) {
        for (ReactContextBaseJavaModule module : context.modules) {
            if (module.getName().equals(name)) {
                return module;
            }
        }
        return null;
    }

    /**
     * Only records the surface; React Native's instance also starts it running in JS.
     */
    public void startSurface(HostSurface surface) {
        surfaces.add(surface);
    }

    public void stopSurface(HostSurface surface) {
        surfaces.remove(surface);
    }
}
