/*
 * Implements every abstract OnResultCallback method as a no-op, so users such as
 * SWEvaluateManager.start can override only the events they need; byteData, loadDataFromLocal and
 * volumeLevelFeedback keep the interface defaults.
 */
package com.iflytek.library_common.evaluate

import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity

/**
 * <pre>
 *     desc   : 评测结果回调
 * </pre>
 */
open class SimpleResultCallback : OnResultCallback {

    override fun connected() {

    }

    override fun cancel() {

    }

    override fun volumeChanged(level: Int) {

    }

    override fun success(result: EvaluateResultEntity) {

    }

    override fun error(error: String) {

    }

    override fun closed() {

    }

    override fun recordAddition(recordDuration: Int) {

    }
}
