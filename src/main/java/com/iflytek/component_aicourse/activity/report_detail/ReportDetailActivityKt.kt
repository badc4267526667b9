package com.iflytek.component_aicourse.activity.report_detail

import android.app.Activity
import android.content.Intent
import com.iflytek.component_aicourse.activity.result_detail.entity.AcResultEntity

/**
 * Puts the entity under PARAM_KEY, where ReportDetailActivity.initParams reads it back as a
 * Parcelable.
 */
fun Activity.gotoReportDetailActivity(entity: AcResultEntity) {
    val intent = Intent(this, ReportDetailActivity::class.java)
    intent.putExtra(ReportDetailActivity.PARAM_KEY, entity)
    this.startActivity(intent)
}
