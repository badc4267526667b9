/*
 * Binds each homework topic to a row of the preview detail list and styles the row from the
 * topic's is_expired, completed and resource_type fields. On every bind, convert sets the
 * category, unit, homework name and book name views and styles two action buttons and the row
 * background. Holders are recycled, so each branch sets every property it changes. Taps on the two
 * action views are registered in init and reach the base adapter's item child click listener.
 */
package com.iflytek.component_homework.normal.home.detail

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.home.HwPreviewDetailApiEntity
import com.iflytek.component_homework.normal.widget.EndLabelTextView
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.getToStringCompat

class HwPreviewDetailAdapter :
    BaseQuickAdapter<HwPreviewDetailApiEntity.Topic, BaseViewHolder>(R.layout.hw_item_preview_detail) {

    init {
        // Registering these ids sends taps on either button to the adapter's child click listener
        // rather than the whole-row click listener.
        addChildClickViewIds(
            R.id.actionTv,
            R.id.actionTv2
        )
    }

    override fun convert(holder: BaseViewHolder, item: HwPreviewDetailApiEntity.Topic) {
        holder.setText(R.id.categoryNameTv, item.first_name)
        holder.setText(R.id.unitNameTv, item.second_name)
        val actionTv = holder.getView<TextView>(R.id.actionTv)
        actionTv.apply {
            // Branch order matters: expiry is checked first, so a topic that is both expired and
            // completed shows completion_text in the muted expired style.
            when {
                item.is_expired == 1 -> {
                    // 过期状态
                    textSize = 13f
                    text = item.completion_text
                    setTextColor(getColorCompat(R.color.common_subtitle))
                    setBackgroundResource(R.drawable.hw_bg_expired_action)
                }
                item.completed == 1 -> {
                    // 完成
                    textSize = 13f
                    // Completed ebook reading topics show the read label in the muted style, and
                    // every other completed type shows the detail label in green.
                    when (item.resource_type) {
                        "ebook_read_free", "ebook_read_spec" -> {
                            text = R.string.hw_option_read.getToStringCompat()
                            setTextColor(getColorCompat(R.color.common_subtitle))
                            setBackgroundResource(R.drawable.hw_bg_expired_action)
                        }
                        else -> {
                            text = context.resources.getString(R.string.hw_option_detail)
                            setTextColor(getColorCompat(R.color.bus_color_green3))
                            setBackgroundResource(R.drawable.hw_bg_finished_action)
                        }
                    }
                }
                else -> {
                    // 未完成
                    text = when (item.resource_type) {
                        "word_reading", "word_exercise", "word_exam" -> {
                            // Word topics use 13f and all other unfinished topics use 11f, so a
                            // recycled row never keeps the size from its previous item.
                            textSize = 13f
                            R.string.hw_option_exercise_word_study.getString()
                        }
                        else -> {
                            textSize = 11f
                            R.string.hw_option_exercise.getString()
                        }
                    }
                    setTextColor(getColorCompat(R.color.bus_color_orange2))
                    setBackgroundResource(R.drawable.hw_bg_unfinished_action)
                }
            }
        }

        val actionTv2 = holder.getView<TextView>(R.id.actionTv2)
        actionTv2.apply {
            // For word_exercise the second button always shows the correction label. For ebook
            // topics it shows submit only while is_expired and completed are both not 1, so
            // expired or done ebooks hide it. Every other type hides it.
            when (item.resource_type) {
                "word_exercise" -> {
                    visibility = View.VISIBLE
                    text = R.string.hw_option_ws_emend.getToStringCompat()
                    textSize = 13f
                    setTextColor(getColorCompat(R.color.bus_color_orange2))
                    setBackgroundResource(R.drawable.hw_bg_unfinished_action)
                }
                "ebook_read_free", "ebook_read_spec" -> {
                    visibility = if (item.is_expired == 1 || item.completed == 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    text = R.string.hw_option_submit.getToStringCompat()
                    textSize = 11f
                    setTextColor(getColorCompat(R.color.common_theme))
                    setBackgroundResource(R.drawable.hw_bg_commit_action)
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }

        holder.getView<EndLabelTextView>(R.id.hwHomeworkNameTv).apply {
            // Word reading, exercise and exam topics get no end label, and only word_exam draws
            // the name in bold.
            when (item.resource_type) {
                "word_reading", "word_exercise", "word_exam" -> {
                    // 阅读、自测、检测
                    setText(item.third_name, bold = item.resource_type == "word_exam")
                }
                else -> {
                    // A positive limit_number is formatted into the limit label, so 3 fills the
                    // string's number placeholder. Zero or a negative value falls back to the
                    // maximum label.
                    if (item.has_limit == 1) {
                        setText(item.third_name, if (item.limit_number > 0) {
                            String.format(R.string.hw_number_limit.getString(), item.limit_number)
                        } else {
                            // 任务限时，但是没有赋值，则说明使用系统默认
                            R.string.hw_number_maximum.getString()
                        })
                    } else {
                        setText(item.third_name)
                    }
                }
            }
        }

        // Exam rows get the blue rounded background and all others are reset to white, which
        // clears a blue background left on a recycled holder.
        if (item.resource_type == "word_exam") {
            holder.setBackgroundResource(R.id.itemRoot, R.drawable.hw_bg_blue_radius_8dp)
        } else {
            holder.setBackgroundResource(R.id.itemRoot, R.drawable.bus_shape_white_radius_8dp)
        }

        // The book name view is hidden when fourth_name is null, empty or only whitespace.
        holder.setGone(R.id.bookNameTv, item.fourth_name.isNullOrBlank())
        holder.setText(R.id.bookNameTv, item.fourth_name)
    }

}
