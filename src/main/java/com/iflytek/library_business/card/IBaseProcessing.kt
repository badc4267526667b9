/*
 * Contract through which a card reports speed-adjustment support and its recording folder.
 */
package com.iflytek.library_business.card

interface IBaseProcessing {

    /**
     * 实现点评音频速度调节功能的卡片返回 true, 否则返回false
     */
    fun supportAudioSpeedAdjustment(): Boolean

    /**
     * 整卷录音文件父级目录路径
     */
    fun recordFileParenPath(): String

}
