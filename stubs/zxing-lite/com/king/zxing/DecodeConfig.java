// Stand-in for zxing-lite's DecodeConfig: the ZXing hints and whether the whole frame is decoded (otherwise only a centred square).
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {
    private Map<DecodeHintType, Object> hints = DecodeFormatManager.QR_CODE_HINTS;
    private boolean fullAreaScan;

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public void setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }

    public void setFullAreaScan(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
    }
}
