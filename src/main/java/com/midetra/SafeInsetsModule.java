/*
 * Gives React Native, under the name "SafeInsets", the window's combined system-bar and
 * display-cutout insets, converted from pixels to density-independent units. get checks for a
 * current activity and posts a task to that activity's UI thread with the promise. resolveInsets
 * reads the decor view's insets, divides each edge by the display density, and resolves the
 * promise with a map of top, bottom, left and right. A missing activity or missing insets resolves
 * the promise with null instead of rejecting it.
 */
package com.midetra;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowInsets;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import unnamed.ActivityTask;
import unnamed.InsetValues;
import unnamed.InsetsWrapper;
import unnamed.RootInsets;

public final class SafeInsetsModule extends ReactContextBaseJavaModule {

  public SafeInsetsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * Reads the decor view, so it must be called on the UI thread.
   */
  public static void resolveInsets(final Activity activity, final Promise promise) {
    resolveOnUiThread(activity, promise);
  }

  private static void resolveOnUiThread(Activity activity, Promise promise) {
    View root = activity.getWindow().getDecorView();
    InsetsWrapper insets = RootInsets.fromView(root);
    // When no insets are available, the promise still settles, with null.
    if (insets == null) {
      promise.resolve(null);
      return;
    }
    // system bars and display cutout
    InsetValues raw = insets.impl.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
    Resources resources = activity.getResources();
    // Each edge is divided by the density: for example, 96 px at density 3.0 gives 32.0, and 0 px
    // gives 0.0.
    double density = (double) resources.getDisplayMetrics().density;
    WritableMap result = Arguments.createMap();
    result.putDouble("top", ((double) raw.top) / density);
    result.putDouble("bottom", ((double) raw.bottom) / density);
    result.putDouble("left", ((double) raw.left) / density);
    result.putDouble("right", ((double) raw.right) / density);
    promise.resolve(result);
  }

  @ReactMethod
  public final void get(final Promise promise) {
    final Activity activity = this.getReactApplicationContext().getCurrentActivity();
    // With no current activity, get resolves null and does not reject.
    if (activity == null) {
      promise.resolve(null);
      return;
    }
    // View access needs the UI thread, so the work is posted there with the activity and the
    // promise.
    activity.runOnUiThread(new ActivityTask(activity, 5, promise));
  }

  @Override public String getName() {
    return "SafeInsets";
  }
}
