/*
 * Shows the user's reading statistics, their stage level and a button that starts the stage test.
 * The view model's observed result drives the screen: on success each figure is turned into text
 * with a half-size unit suffix and the content is shown, and on failure the error view is shown.
 * The retry click and every onResume call load on the view model, so the figures refresh whenever
 * the page becomes visible again, including after returning from the test.
 */
package com.iflytek.sinewave.reader.main.records

import android.content.Intent
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.activity.viewModels

import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.colorCompat
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.string
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.databinding.ReaderActivityReaderRecordsBinding
import com.iflytek.sinewave.reader.main.stage_test.TestStageLevelActivity

import java.util.Locale

/**
 * 阅读记录页面
 */
class ReadRecordsActivity : BaseActivity() {
    private val mBinding by lazy { ReaderActivityReaderRecordsBinding.inflate(layoutInflater) }
    private val mViewModel: ReaderRecordsViewModel by viewModels()

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true

    companion object {
        fun startActivity(activity: BaseActivity) {
            activity.startActivity(Intent(activity, ReadRecordsActivity::class.java))
        }
    }

    override fun initView() {
        setTopBarTitle(R.string.reader_records)
        useRightIconToolbar(R.drawable.common_help_white) {
            DialogUtils.showConfirmDialog(
                this,
                R.string.reader_reading_record_notes,
            )
        }
    }

    override fun initData() {
        // Registered once for the activity's lifecycle; each later load delivers a new result
        // here.
        mViewModel.fetchReadRecords.observe(this) {
            it.success { record ->
                mBinding.totalTimeTv.text = formatMinutes(record.read_record.read_duration)
                mBinding.totalBooksTv.text = formatBooks(record.read_record.finish_count)
                mBinding.totalWordsTv.text = formatWords(record.read_record.read_word_count)
                mBinding.todayTimeTv.text = formatMinutes(record.today_record.read_duration)
                mBinding.todayBooksTv.text = formatBooks(record.today_record.finish_count)
                setCurrentStage(record.stage_level)
                showContent(mBinding.root)
            }
            it.fail {
                showError()
            }
        }
    }

    /**
     * 转换时间
     */
    private fun formatMinutes(seconds: Int): SpannableString {
        // For 3725 seconds this gives "1時間2分" (3725 / 3600 = 1, 125 / 60 = 2). Below 3600 only
        // minutes are shown, so 59 seconds gives "0分".
        val text = if (seconds >= 3600) {
            "${seconds / 3600}時間${seconds % 3600 / 60}分"
        } else {
            "${seconds / 60}分"
        }
        val spannable = SpannableString(text)
        val hourIndex = text.indexOf("時間")
        val minuteIndex = text.indexOf("分")
        // A unit is preceded by at least one digit, so a found index is always above 0. In "1時間2分"
        // the hour unit starts at 1 and the minute unit sits at 4.
        if (hourIndex > 0) {
            spannable.setSpan(RelativeSizeSpan(0.5f), hourIndex, hourIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (minuteIndex > 0) {
            spannable.setSpan(RelativeSizeSpan(0.5f), minuteIndex, minuteIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * 转换单位
     * 冊
     */
    private fun formatBooks(books: Int): SpannableString {
        // The unit is a single trailing character, so only the last character is shrunk, for
        // example the "冊" in "12冊".
        val text = "${books}冊"
        val spannable = SpannableString(text)
        spannable.setSpan(RelativeSizeSpan(0.5f), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * 转换单位
     * 万 語
     */
    private fun formatWords(words: Int): SpannableString {
        // For 12345 words this yields "1.2万語" (12345 / 10000.0 = 1.2345, printed with one
        // decimal). Below 10000 the count is shown whole, as in "9999語". The decimal separator
        // follows the default locale.
        val text = if (words >= 10000) {
            "${String.format(Locale.getDefault(), "%.1f", (words / 10000.0))}万語"
        } else
            "${words}語"

        val spannable = SpannableString(text)
        // The same threshold as the text above picks the suffix length, two characters for "万語"
        // and one for "語".
        if (words >= 10000) {
            spannable.setSpan(RelativeSizeSpan(0.5f), text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannable.setSpan(RelativeSizeSpan(0.5f), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * An empty stage means the user has no level yet, so the card shows the prompt to take the
     * test. The button's green tint and "test again" label are set only when a stage exists.
     */
    private fun setCurrentStage(stage: String) {
        if (stage.isEmpty()) {
            mBinding.bottomCardText.text = R.string.reader_start_test_for_stage.toStringCompat
        } else {
            // The stage is put into a format string and then parsed as HTML, so the string
            // resource can style the stage with markup.
            mBinding.bottomCardText.text = String.format(
                R.string.reader_your_current_stage.string,
                stage
            ).parseHtml()
            mBinding.startTest.backgroundTintList =
                ColorStateList.valueOf(R.color.bus_color_green1.colorCompat)
            mBinding.startTest.setText(R.string.reader_start_test_again)
        }
    }

    override fun setListener() {
        mBinding.startTest.onClick {
            TestStageLevelActivity.startActivity(this)
        }
        setRetryClick {
            mViewModel.load()
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.load()
    }
}
