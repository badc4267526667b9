// Stand-in for FBReaderJ's ZLApplication (the FBReader engine is not served): the action registry and the reader window.
package org.geometerplus.zlibrary.core.application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps only the action registry, the window and the last-built instance, unlike FBReaderJ's
 * class, which also manages views and runs the action bound to a key.
 */
public abstract class ZLApplication {
    public static final String NoAction = "none";

    private static volatile ZLApplication ourInstance;

    public static ZLApplication Instance() {
        return ourInstance;
    }

    private final Map<String, ZLAction> myActions = new ConcurrentHashMap<>();
    private volatile ZLApplicationWindow myWindow;

    protected ZLApplication() {
        ourInstance = this;
    }

    public final void setWindow(ZLApplicationWindow window) {
        myWindow = window;
    }

    public final ZLApplicationWindow getWindow() {
        return myWindow;
    }

    public final void addAction(String actionId, ZLAction action) {
        myActions.put(actionId, action);
    }

    public final boolean isActionEnabled(String actionId) {
        final ZLAction action = myActions.get(actionId);
        return action != null && action.isEnabled();
    }

    /** Runs the action registered under actionId if it is enabled; an unknown id does nothing. */
    public final void runAction(String actionId, Object... params) {
        final ZLAction action = myActions.get(actionId);
        if (action != null) {
            action.checkAndRun(params);
        }
    }

    public void closeWindow() {
        final ZLApplicationWindow window = myWindow;
        if (window != null) {
            window.close();
        }
    }

    public abstract static class ZLAction {
        public boolean isEnabled() {
            return true;
        }

        public final boolean checkAndRun(Object... params) {
            if (!isEnabled()) {
                return false;
            }
            run(params);
            return true;
        }

        protected abstract void run(Object... params);
    }
}
