/*
 * Acts as both the supplier of the React host and the package listing the app's native modules.
 * get() passes this same object to ReactHostImpl as its package, so GermanSpeechModule and
 * SafeInsetsModule are the modules that host is given.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.runtime.ReactHostImpl;
import com.midetra.GermanSpeechModule;
import com.midetra.SafeInsetsModule;

import java.util.List;
import java.util.function.Supplier;

/** Creates the app's React host, with dev support when the app is debuggable. */
public final class AppHostFactory implements Supplier<Object>, ReactPackage {
    private final Application application;

    public AppHostFactory(int variant, Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        // FLAG_DEBUGGABLE is one bit of ApplicationInfo.flags, so a nonzero mask result means the
        // app is debuggable; the tests set this bit to get dev support.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return new ReactHostImpl(application, this, debuggable);
    }

    @Override
    public List<ReactContextBaseJavaModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module pair is built for each context passed in; List.of returns an immutable
        // list.
        return List.of(new GermanSpeechModule(reactContext), new SafeInsetsModule(reactContext));
    }
}
