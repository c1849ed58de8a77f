// Stand-in for React Native's WritableMap: a map handed back to JS.
package com.facebook.react.bridge;

import java.util.HashMap;

public final class WritableMap extends HashMap<String, Object> {
    public void putDouble(String key, double value) {
        put(key, value);
    }
}
