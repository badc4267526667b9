/*
 * Reacts to a reader status by showing a message for codes 1, 2 and 3; any other code does
 * nothing.
 */
package com.iflytek.component_homework.normal.home.detail

import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.home.HwReaderStatus
import com.iflytek.library_common.utils.toast

/**
 * 检测绘本的状态，各种提示
 */
class ReaderStatusHandler(private val activity: HwPreviewDetailActivity) : (HwReaderStatus) -> Unit {

    override fun invoke(status: HwReaderStatus) {
        when (status.read_status) {
            1 -> toast(R.string.hw_reader_book_unfinished)
            2 -> toast(R.string.hw_reader_book_finished_no_opinion)
            // Only code 3 also passes the activity's homework and message ids back to the view
            // model's setParams.
            3 -> {
                toast(R.string.hw_reader_book_all_finished)
                activity.mViewModel.setParams(activity.mHomeworkId, activity.mMsgId)
            }
        }
    }
}
