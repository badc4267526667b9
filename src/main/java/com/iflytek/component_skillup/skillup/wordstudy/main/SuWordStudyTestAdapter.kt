/*
 * Binds each test row of a paged list. It fills in the test's name and its publish, start and end
 * times, each formatted from string resources. The start and end lines are bolded over their first
 * five characters. Two tip icons are shown or hidden according to the item's status flags. The
 * three action buttons are registered as child click targets, so the adapter's child-click
 * listener can tell them apart.
 */
package com.iflytek.component_skillup.skillup.wordstudy.main

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyTestEntity
import com.iflytek.library_business.base.BasePagingAdapter
import com.iflytek.library_common.utils.toStringCompat

class SuWordStudyTestAdapter :
    BasePagingAdapter<SuWordStudyTestEntity>(R.layout.su_item_word_study_test) {

    init {
        // Only views registered here raise child-click events; any other view in the row does not.
        addChildClickViewIds(
            R.id.prepareBtn,
            R.id.emendBtn,
            R.id.testBtn
        )
    }

    override fun convert(holder: BaseViewHolder, item: SuWordStudyTestEntity) {
        holder.setText(R.id.testNameTv, item.testName)
        holder.setText(
            R.id.timePublishTv,
            String.format(
                R.string.su_word_study_time_publish.toStringCompat,
                item.timePublish
            )
        )

        String.format(
            R.string.su_word_study_time_start.toStringCompat,
            item.timeStart
        ).let {
            // The bold span covers characters 0 to 5, so the formatted text must be at least five
            // characters long for setSpan to accept that range.
            val style = SpannableString(it)
            style.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                5,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            holder.setText(R.id.timeStartTv, style)
        }
        String.format(
            R.string.su_word_study_time_end.toStringCompat,
            item.timeEnd
        ).let {
            val style = SpannableString(it)
            style.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                5,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            holder.setText(R.id.timeEndTv, style)
        }

        // An expired test hides both tips. Otherwise, for example with statusEmend 1 and
        // statusTest 0, both tips stay visible; statusEmend 0 hides only the correction tip.
        holder.setGone(
            R.id.emendTipIv,
            item.statusEmend == 0 || item.statusExpired == 1
        )
        holder.setGone(
            R.id.testTipIv,
            item.statusTest == 1 || item.statusExpired == 1
        )
    }
}
