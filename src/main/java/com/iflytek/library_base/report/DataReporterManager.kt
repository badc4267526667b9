/*
 * Static facade that forwards screen, click, custom-event and user-id reporting to the single
 * IDataReporter set through init. Every public call first runs intrinsicCheck, so calls made
 * before init are logged and dropped instead of failing. Calling init again replaces the reporter.
 */
package com.iflytek.library_base.report

import timber.log.Timber

object DataReporterManager {

    private lateinit var reporter: IDataReporter

    fun init(reporter: IDataReporter) {
        this.reporter = reporter
    }

    /**
     * 日志上报
     * @param event 由 [IDataReporter.Event] 定义的日志事件
     * @param params 日志所携带的自定义参数,详见 [ParamsBuilder.param]
     */
    fun log(event: String, params: ParamsBuilder.() -> Unit) {
        if (!intrinsicCheck()) return
        val builder = ParamsBuilder()
        // The caller's lambda fills the builder, which is then turned into the Bundle handed to
        // the reporter.
        builder.params()
        reporter.logEvent(event, builder.toBundle())
    }

    fun logScreen(viewFlag: String) {
        if (!intrinsicCheck()) return
        reporter.logScreen(viewFlag)
    }

    fun logClick(clickFlag: String) {
        if (!intrinsicCheck()) return
        reporter.logClick(clickFlag)
    }

    /**
     * 设置参与者 userId
     * @param id 参与者唯一id
     */
    fun setUserId(id: String) {
        if (!intrinsicCheck()) return
        reporter.setUserId(id)
    }

    private fun intrinsicCheck(): Boolean {
        //检查 reporter是否初始化
        if (!::reporter.isInitialized) {
            Timber.i("Can not find DataReporter,func banned!.please call 'init' first.")
            return false
        }
        return true
    }

}
