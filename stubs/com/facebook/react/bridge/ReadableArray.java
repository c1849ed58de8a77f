// Stand-in for React Native's ReadableArray: an array passed from JS.
package com.facebook.react.bridge;

public final class ReadableArray {
    private final Object[] values;

    public ReadableArray(Object... values) {
        this.values = values;
    }

    public int size() {
        return values.length;
    }

    public String getString(int index) {
        return (String) values[index];
    }
}
