// Stand-in for React Native's Promise: what JS hands a native method to answer through.
package com.facebook.react.bridge;

public interface Promise {
    /**
     * Only resolve here; React Native's Promise also declares reject methods.
     */
    void resolve(Object value);
}
