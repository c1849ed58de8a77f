// Stand-in for React Native's FrameTimingsObserver: keeps the window it watches.
package com.facebook.react.devsupport.inspector;

import android.view.Window;

public final class FrameTimingsObserver {
    public Window window;

    public void setCurrentWindow(Window window) {
        this.window = window;
    }
}
