package com.iflytek.component_aicourse.activity.testing_detail

import android.app.Activity
import android.content.Intent
import com.iflytek.component_aicourse.activity.testing_detail.entity.TestingEntity

/**
 * Opens the testing detail page.
 */
fun Activity.gotoTestingDetailActivity(entity: TestingEntity) {
    startActivity(Intent(this, TestingDetailActivity::class.java).apply {
        // The key must match PARAM_KEY, which initParams reads with getParcelable.
        putExtra(TestingDetailActivity.PARAM_KEY, entity)
    })
}
