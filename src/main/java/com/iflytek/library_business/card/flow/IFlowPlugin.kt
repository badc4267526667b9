package com.iflytek.library_business.card.flow

import android.view.View

/**
 * 流程插件接口
 */
interface IFlowPlugin {

    /**
     * 提供自身的View
     */
    fun provideFlowView(): View

    /**
     * 执行方法
     */
    fun perform()

    /**
     * 下一个方法
     */
    fun next()

    /**
     * 结束方法
     */
    fun end()

    /**
     * 内部流程
     */
    val innerFlow: CommonInnerFlow

    /**
     * 配置toolBar配置
     */
    fun configToolBar()

    /**
     * 翻译是否选中，此方法需要实现字幕等的切换
     */
    fun onTranslateCheck(isChecked: Boolean) {}

    /**
     * 字幕是否选中
     */
    fun onSubtitleCheck(isChecked: Boolean) {}

    /**
     * 答案是否选中
     */
    fun onAnswerCheck(isChecked: Boolean) {}
    /**
     * 提示是否选中
     */
    fun onTipsCheck(isChecked: Boolean) {}
}
