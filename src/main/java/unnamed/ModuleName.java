/*
 * Retained at runtime, so the name can be read by reflection while the app runs.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The name under which a native module is registered. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleName {
    String name();
}
