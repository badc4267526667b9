// Stand-in for FBReaderJ's ZLIntegerRangeOption (the FBReader engine is not served): an int setting kept within min..max.
package org.geometerplus.zlibrary.core.options;

public class ZLIntegerRangeOption extends ZLOption {
    public final int MinValue;
    public final int MaxValue;

    public ZLIntegerRangeOption(String group, String name, int minValue, int maxValue, int defaultValue) {
        super(group, name, String.valueOf(Math.max(minValue, Math.min(maxValue, defaultValue))));
        MinValue = minValue;
        MaxValue = maxValue;
    }

    public int getValue() {
        try {
            return Math.max(MinValue, Math.min(MaxValue, Integer.parseInt(getConfigValue())));
        } catch (NumberFormatException e) {
            return MinValue;
        }
    }

    public void setValue(int value) {
        setConfigValue(String.valueOf(Math.max(MinValue, Math.min(MaxValue, value))));
    }
}
