/*
 * A text view shows a reading-stage label with 12sp text, dp-based padding and centred content.
 * str2StageType maps a string to one of a fixed set of stage objects, and setStage applies that
 * object's label, text colour and background. Strings that match no stage map to None, which
 * reuses the Stage 1 colour and background under its own label.
 */
package com.iflytek.sinewave.reader.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.sinewave.reader.R

class BookStageTag(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        textSize = 12f
        setPadding(
            dp2pxInt(10f),
            dp2pxInt(5f),
            dp2pxInt(10f),
            dp2pxInt(5f)
        )
        gravity = Gravity.CENTER
    }

    companion object {

        /**
         * Matching is exact and case-sensitive against each stage's label, so "Stage 2" gives
         * Stage2 while "stage 2" gives None.
         */
        fun str2StageType(type: String): StageType {
            return when (type) {
                StageType.Stage1.type -> {
                    StageType.Stage1
                }
                StageType.Stage2.type -> {
                    StageType.Stage2
                }
                StageType.Stage3.type -> {
                    StageType.Stage3
                }
                StageType.Stage4.type -> {
                    StageType.Stage4
                }
                else -> {
                    StageType.None
                }
            }
        }
    }

    /**
     * Each call replaces all three of text, text colour and background, so an earlier stage leaves
     * no styling behind.
     */
    fun setStage(stage: StageType) {
        text = stage.type
        setTextColor(stage.color)
        setBackgroundResource(stage.bg)
    }

    /**
     * Each object's arguments are evaluated when that object is first accessed; color goes to
     * setTextColor as a colour value, while bg is a drawable resource id.
     */
    sealed class StageType private constructor(val type: String, val color: Int, val bg: Int) {
        object None : StageType("Unknown", getColorCompat(R.color.reader_stage1),
            R.drawable.reader_bg_book_level_stage_1
        )
        object Stage1 : StageType("Stage 1", getColorCompat(R.color.reader_stage1),
            R.drawable.reader_bg_book_level_stage_1
        )
        object Stage2 : StageType("Stage 2", getColorCompat(R.color.reader_stage2),
            R.drawable.reader_bg_book_level_stage_2
        )
        object Stage3 : StageType("Stage 3", getColorCompat(R.color.reader_stage3),
            R.drawable.reader_bg_book_level_stage_3
        )
        object Stage4 : StageType("Stage 4", getColorCompat(R.color.reader_stage4),
            R.drawable.reader_bg_book_level_stage_4
        )
    }
}
