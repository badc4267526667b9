package org.geometerplus.android.fbreader;

/**
 * 当前关注的事件
 */

public enum ReaderEventType {

    Lifecycle, // 生命周期
    MENU,           // 菜单状态
    SingWordLongPress, // 划词长按
    Fullscreen, // 系统UI状态
    PageChanged, // 页面切换事件
    /**
     * Sent by PageTurnStartAction with no extra objects.
     */
    PageTurnStart, // 翻页开始事件
    ImageClick // 图片点击
    ;
}
