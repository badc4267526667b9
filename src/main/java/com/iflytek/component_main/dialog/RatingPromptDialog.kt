/*
 * Shows a rating prompt that cannot be cancelled or closed by an outside touch and offers three
 * choices: rate in the Play Store, later, or feedback. Each choice dismisses the dialog, does its
 * navigation, if any, and then sends its action code to the server. The upload runs through
 * ioToMain and its result is not used. Failures only go to Crashlytics, so the user sees nothing.
 */
package com.iflytek.component_main.dialog

import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.button.MaterialButton
import com.iflytek.component_main.R
import com.iflytek.component_main.api.MainApiService
import com.iflytek.library_business.feedback.FeedbackActivity
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.net.scheduler.SchedulerUtils
import com.iflytek.library_common.utils.AppInfoUtils

/**
 * 评分弹窗
 */
object RatingPromptDialog {

    /**
     * The activity is both the dialog's host and the context used for the Play Store and feedback
     * navigation.
     */
    fun show(context: AppCompatActivity) {
        val dialog = MaterialDialog(context).apply {
            customView(R.layout.main_dialog_rating, noVerticalPadding = true)
            cancelOnTouchOutside(false)
            cancelable(false)
        }
        dialog.getCustomView().run {
            findViewById<MaterialButton>(R.id.goRateBtn).setOnClickListener {
                dialog.dismiss()
                AppInfoUtils.jumpToGooglePlayStore(context)
                uploadRatingAction(ACTION_GO_RATING)
            }

            findViewById<TextView>(R.id.later).setOnClickListener {
                dialog.dismiss()
                uploadRatingAction(ACTION_CLOSE)
            }

            findViewById<TextView>(R.id.feedback).setOnClickListener {
                dialog.dismiss()
                FeedbackActivity.startActivity(context)
                uploadRatingAction(ACTION_FEEDBACK)
            }
        }
        dialog.show()
    }

    private fun uploadRatingAction(action: Int) {
        RetrofitManager.service(MainApiService::class.java)
            .uploadRatingDialogAction(action)
            .compose(SchedulerUtils.ioToMain())
            .subscribe({}, {
                CrashlyticsHelper.recordDataErrorException("uploadRatingAction", "Error:${it.message}")
            })
    }

    /**
     * Codes sent to the server: 1 for later, 2 for feedback, 3 for going to rate.
     */
    private const val ACTION_FEEDBACK = 2
    private const val ACTION_GO_RATING = 3

    private const val ACTION_CLOSE = 1

}
