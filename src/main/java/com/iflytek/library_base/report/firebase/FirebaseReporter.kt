/*
 * IDataReporter backed by Firebase Analytics. Screen and click reports become the fixed VIEW and
 * CLICK events, each carrying one parameter that names the view or the click. Custom events pass
 * their bundle through unchanged, and user ids are ignored.
 */
package com.iflytek.library_base.report.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.iflytek.library_base.report.IDataReporter
import com.iflytek.library_base.report.IDataReporter.Event
import com.iflytek.library_base.report.IDataReporter.SwLogParam.ClickType
import com.iflytek.library_base.report.IDataReporter.SwLogParam.ViewName

class FirebaseReporter(private val context: Context) : IDataReporter {

    /**
     * Created on the first report rather than at construction, using the context held by this
     * reporter.
     */
    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }


    override fun logScreen(viewFlag: String) {
        firebaseAnalytics.logEvent(Event.VIEW, ParametersBuilder().apply {
            this.param(ViewName.paramName, viewFlag)
        }.bundle)
    }

    override fun logClick(clickFlag: String) {
        firebaseAnalytics.logEvent(Event.CLICK, ParametersBuilder().apply {
            this.param(ClickType.paramName, clickFlag)
        }.bundle)
    }

    override fun logEvent(event: String, params: Bundle) {
        firebaseAnalytics.logEvent(event, params)
    }

    override fun setUserId(id: String) {
        // 用户 id 不上报
    }


}
