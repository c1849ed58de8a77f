// Stand-in for React Native's AppearanceModule: tells JS when the colour scheme changes.
package com.facebook.react.modules.appearance;

import android.content.Context;
import android.content.res.Configuration;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public final class AppearanceModule extends ReactContextBaseJavaModule {
    private String colorScheme;

    public AppearanceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        colorScheme = colorScheme(reactContext);
    }

    @Override
    public String getName() {
        return "Appearance";
    }

    public void onConfigurationChanged(Context context) {
        String scheme = colorScheme(context);
        if (!scheme.equals(colorScheme)) {
            colorScheme = scheme;
            // Sends the bare scheme string; React Native's module sends a map holding it under
            // colorScheme.
            getReactApplicationContext().emitDeviceEvent("appearanceChanged", scheme);
        }
    }

    private static String colorScheme(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES ? "dark" : "light";
    }
}
