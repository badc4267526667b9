/*
 * Shows a question together with an answer edit box by inflating a generated binding into this
 * frame layout, and lets callers configure those views through apply.
 */
package com.iflytek.elst.component_questionsets.widget.questionWithEditAnswer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.iflytek.elst.component_questionsets.databinding.QsWidgetQuestionWithEditAnswerBinding

/**
 * 描述：包含题目以及作答编辑框的控件
 *
 */
class QuestionWithEditAnswerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout only on first access, and apply is its only reader.
     */
    private val mBinding: QsWidgetQuestionWithEditAnswerBinding by lazy {
        QsWidgetQuestionWithEditAnswerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Runs the block with the binding as receiver and returns this widget, so calls can be
     * chained.
     */
    fun apply(action: QsWidgetQuestionWithEditAnswerBinding.() -> Unit): QuestionWithEditAnswerWidget =
            this.also { action(mBinding) }
}
