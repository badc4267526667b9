// Stand-in for FBReaderJ's ZLEnumOption (the FBReader engine is not served): a setting holding one enum constant.
package org.geometerplus.zlibrary.core.options;

public class ZLEnumOption<T extends Enum<T>> extends ZLOption {
    private final T myDefault;

    public ZLEnumOption(String group, String name, T defaultValue) {
        super(group, name, defaultValue.name());
        myDefault = defaultValue;
    }

    public T getValue() {
        try {
            return Enum.valueOf(myDefault.getDeclaringClass(), getConfigValue());
        } catch (IllegalArgumentException e) {
            return myDefault;
        }
    }

    public void setValue(T value) {
        setConfigValue(value.name());
    }
}
