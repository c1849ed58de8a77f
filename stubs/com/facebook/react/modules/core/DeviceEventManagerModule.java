// Stand-in for React Native's DeviceEventManagerModule: sends device events to JS.
package com.facebook.react.modules.core;

import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.runtime.ReactHostImpl;

import unnamed.BackButtonHandler;
import unnamed.ModuleName;

@ModuleName(name = "DeviceEventManager")
public final class DeviceEventManagerModule extends ReactContextBaseJavaModule {
    private final ReactHostImpl host;

    public DeviceEventManagerModule(ReactApplicationContext reactContext, ReactHostImpl host) {
        super(reactContext);
        this.host = host;
    }

    @Override
    public String getName() {
        return "DeviceEventManager";
    }

    public void emitHardwareBackPressed() {
        getReactApplicationContext().emitDeviceEvent("hardwareBackPress", null);
        // The stand-in JS side has no back handler, so the host's default one runs.
        BackButtonHandler handler = host.defaultBackButtonHandler;
        if (handler != null) {
            handler.invokeDefaultBackPress();
        }
    }

    public void emitNewIntentReceived(Uri uri) {
        // Sends the Uri itself; React Native's module sends a map with the URL string under url.
        getReactApplicationContext().emitDeviceEvent("url", uri);
    }
}
