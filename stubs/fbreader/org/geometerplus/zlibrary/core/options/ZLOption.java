// Stand-in for FBReaderJ's ZLOption (the FBReader engine is not served): a named setting kept in SharedPreferences.
package org.geometerplus.zlibrary.core.options;

import android.content.SharedPreferences;

public abstract class ZLOption {
    private static volatile SharedPreferences ourConfig;

    /** Without a config (before the library is created) values live only in memory. */
    public static void setConfig(SharedPreferences config) {
        ourConfig = config;
    }

    private final String myKey;
    private final String myDefault;
    private volatile String myValue;

    protected ZLOption(String group, String name, String defaultValue) {
        myKey = group + ":" + name;
        myDefault = defaultValue;
    }

    protected String getConfigValue() {
        final SharedPreferences config = ourConfig;
        if (config != null) {
            return config.getString(myKey, myDefault);
        }
        return myValue != null ? myValue : myDefault;
    }

    protected void setConfigValue(String value) {
        final SharedPreferences config = ourConfig;
        if (config != null) {
            config.edit().putString(myKey, value).apply();
        } else {
            myValue = value;
        }
    }
}
