// Stand-in for AndroidX's saved-state registry: keeps the providers registered with it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class StateRegistry {
    private final Map<String, CompatStateProvider> providers = new HashMap<>();

    public void registerProvider(String key, CompatStateProvider provider) {
        // Overwrites a provider under a repeated key; AndroidX's registry throws instead.
        providers.put(key, provider);
    }
}
