/*
 * Static helpers that pass event payloads through unchanged and read them back from an event's
 * argument array. Each setter returns its argument as is, so an event carries the value itself
 * rather than a wrapper object.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.zlibrary.core.view.ZLViewEnums;

public class ReaderEventEntity {

    public static String setLifecycle(String lifecycle) {
        return lifecycle;
    }

    public static int setMenuStatus(int status) {
        return status;
    }

    public static String setSingWord(String singWord) {
        return singWord;
    }

    public static int setTOCStatus(int tocStatus) {
        return tocStatus;
    }

    public static int setFullscreenFlag(int flag) {
        return flag;
    }

    public static ZLViewEnums.PageIndex setPageChange(ZLViewEnums.PageIndex pageIndex) {
        return pageIndex;
    }

    public static String setImageUrl(String imgUrl) {
        return imgUrl;
    }

    /**
     * Every getter reads only objects[0] with a cast, so an empty array throws an index error and
     * a value of another type throws ClassCastException.
     */
    public static String getLifecycle(Object[] objects) {
        return (String) objects[0];
    }

    /**
     * The int cast unboxes an Integer, so a null first argument throws a NullPointerException.
     */
    public static int getTOCStatus(Object[] objects) {
        return (int) objects[0];
    }

    public static int getMenuStatus(Object[] objects) {
        return (int) objects[0];
    }

    public static String getSingWord(Object[] objects) {
        return (String) objects[0];
    }

    public static int getFullscreenFlag(Object[] objects) {
        return (int) objects[0];
    }

    public static ZLViewEnums.PageIndex getPageChangeDirection(Object[] objects) {
        return (ZLViewEnums.PageIndex) objects[0];
    }

    public static String getImageUrl(Object[] objects) {
        return (String) objects[0];
    }

}
