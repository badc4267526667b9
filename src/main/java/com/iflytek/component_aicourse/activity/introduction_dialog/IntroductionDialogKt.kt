@file:JvmName("IntroductionDialogKt")

package com.iflytek.component_aicourse.activity.introduction_dialog

import android.app.Activity
import android.content.Intent
import com.iflytek.component_aicourse.api.PointIntroduction
import java.io.Serializable

/**
 * 打开介绍内容dialog弹窗
 *  @param points 介绍内容list
 */
fun Activity.showIntroductionDialog(points: ArrayList<PointIntroduction>) {
    // The cast picks the Serializable overload of putExtra; the list is stored under PARAM_KEY.
    startActivity(
        Intent(this, IntroductionDialog::class.java).putExtra(
            IntroductionDialog.PARAM_KEY,
            points as Serializable
        )
    )
}
