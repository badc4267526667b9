/*
 * Both methods read the full physical display size through the window service, and either one
 * returns -1 when no WindowManager is available.
 */
package com.iflytek.elst.cameratoolbox.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 
 *  屏幕工具
 * */
public class ScreenUtils {

    /**
     * get screen width
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        // getRealSize reports the whole display including system bars, so on a 1080x2340 panel
        // this yields 1080 even when the app's visible area is shorter.
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * get screen height
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        // Only the y component differs from getScreenWidth, so a -1 result here means the window
        // service was missing, not a zero-height screen.
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }
}
