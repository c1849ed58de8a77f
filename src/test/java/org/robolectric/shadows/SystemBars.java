package org.robolectric.shadows;

/** Reaches Robolectric's package-private SystemUi: a status bar and three-button navigation, or none (its default). */
public final class SystemBars {
    public static void show(boolean shown) {
        SystemUi.systemUiForDefaultDisplay().setBehavior(shown ? SystemUi.STANDARD_STATUS_BAR : SystemUi.NO_STATUS_BAR,
                shown ? SystemUi.THREE_BUTTON_NAVIGATION : SystemUi.NO_NAVIGATION_BAR);
    }
}
