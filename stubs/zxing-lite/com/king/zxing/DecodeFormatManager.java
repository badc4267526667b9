// Stand-in for zxing-lite's DecodeFormatManager: ready-made ZXing decode hints.
package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class DecodeFormatManager {
    /** QR codes only, trying harder, text as UTF-8. */
    public static final Map<DecodeHintType, Object> QR_CODE_HINTS = createHints(BarcodeFormat.QR_CODE);

    private DecodeFormatManager() {
    }

    static Map<DecodeHintType, Object> createHints(BarcodeFormat... formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (formats.length > 0) hints.put(DecodeHintType.POSSIBLE_FORMATS, java.util.Arrays.asList(formats));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return Collections.unmodifiableMap(hints);
    }
}
