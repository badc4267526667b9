// Stand-in for FBReaderJ's ZLKeyBindings (the FBReader engine is not served): which action a hardware key runs.
package org.geometerplus.zlibrary.core.application;

import java.util.HashMap;
import java.util.Map;

/**
 * Bindings live only in this in-memory map, unlike FBReaderJ, which keeps them in saved options.
 */
public final class ZLKeyBindings {
    private final Map<String, String> myBindings = new HashMap<>();

    private static String key(int keyCode, boolean longPress) {
        return keyCode + (longPress ? ":long" : ":short");
    }

    public synchronized void bindKey(int keyCode, boolean longPress, String actionId) {
        myBindings.put(key(keyCode, longPress), actionId);
    }

    public synchronized String getBinding(int keyCode, boolean longPress) {
        final String actionId = myBindings.get(key(keyCode, longPress));
        return actionId != null ? actionId : ZLApplication.NoAction;
    }

    public boolean hasBinding(int keyCode, boolean longPress) {
        return !ZLApplication.NoAction.equals(getBinding(keyCode, longPress));
    }
}
