package unnamed;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();
}
