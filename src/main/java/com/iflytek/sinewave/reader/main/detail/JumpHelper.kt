/*
 * Opens a practice screen chosen by resource type: type 4 starts PassageActivity with the given
 * parameters, and any other type only shows a debug toast.
 */
package com.iflytek.sinewave.reader.main.detail

import android.app.Activity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_common.utils.debugToast
import com.iflytek.sinewave.reader.main.practice.passage.PassageActivity

object JumpHelper {

    fun jumpToPractice(context: Activity, type: Int, entity: CommonJumpParams) {
        when (type) {
            4 -> PassageActivity.startActivity(context, entity)
            else -> debugToast("Unknown resource type")
        }
    }
}
