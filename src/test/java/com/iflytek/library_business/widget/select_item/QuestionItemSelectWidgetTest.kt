/*
 * Taps option rows of QuestionItemSelectWidget and follows how it changes each entity's optionType
 * in place: from OPTION_DEFAULT to OPTION_SELECT on a tap, then to OPTION_CORRECT or OPTION_WRONG
 * on the feedback pass. The first test also checks what the selection callback reports; the second
 * shows that data already carrying a graded option ignores taps.
 */
package com.iflytek.library_business.widget.select_item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.select_item.QuestionItemSelectWidget.Companion.OPTION_CORRECT
import com.iflytek.library_business.widget.select_item.QuestionItemSelectWidget.Companion.OPTION_DEFAULT
import com.iflytek.library_business.widget.select_item.QuestionItemSelectWidget.Companion.OPTION_SELECT
import com.iflytek.library_business.widget.select_item.QuestionItemSelectWidget.Companion.OPTION_WRONG
import com.iflytek.library_business.widget.select_item.QuestionItemSelectWidget.Companion.TYPE_OPTION
import com.iflytek.library_business.widget.select_item.QuestionItemSelectWidget.Companion.TYPE_QUESTION
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class QuestionItemSelectWidgetTest {

    private fun option(itemIndex: Int, correct: Boolean, type: Int = OPTION_DEFAULT) = QuestionItemSelectEntity(
        TYPE_OPTION, questionIndex = 3, usingIndex = 1, itemIndex = itemIndex, fixedIndex = itemIndex,
        option = "option $itemIndex", optionType = type, isCorrect = correct
    )

    private fun QuestionItemSelectWidget.tapOption(position: Int) {
        // Measuring and laying out lets the inner RecyclerView bind holders; before that,
        // findViewHolderForAdapterPosition has nothing to find and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 600, 1200)
        // The position counts every adapter row, including the TYPE_QUESTION row when one is
        // present.
        findViewById<RecyclerView>(R.id.rootRv).findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<View>(R.id.optionContent).performClick()
    }

    @Test
    fun tappedOptionIsReportedAndFeedbackMarksTheRightAnswerAndTheWrongPick() {
        val widget = QuestionItemSelectWidget(RuntimeEnvironment.getApplication())
        val right = option(0, true)
        val wrong = option(1, false)
        widget.setData(listOf(QuestionItemSelectEntity(TYPE_QUESTION, question = "Q"), right, wrong))
        var picked: List<SelectedIndex>? = null
        widget.setItemAllSelectedCallback { picked = it }

        // Position 2 is the wrong option, behind the question row at 0 and the right option at 1.
        widget.tapOption(2)
        assertEquals(listOf(SelectedIndex(3, 1)), picked)
        assertEquals(OPTION_SELECT, wrong.optionType)

        // Grading marks the untapped isCorrect option OPTION_CORRECT and turns the selected
        // incorrect one from OPTION_SELECT to OPTION_WRONG.
        widget.processShowAnswerFeedbackAction()
        assertEquals(OPTION_CORRECT, right.optionType)
        assertEquals(OPTION_WRONG, wrong.optionType)
    }

    @Test
    fun dataThatAlreadyCarriesFeedbackIsLockedAgainstTaps() {
        val widget = QuestionItemSelectWidget(RuntimeEnvironment.getApplication())
        val other = option(1, false)
        // With no question row, position 1 is the second option; the first option's OPTION_CORRECT
        // makes the widget treat the list as graded, so neither the callback nor the tapped entity
        // changes.
        widget.setData(listOf(option(0, true, OPTION_CORRECT), other))
        var picked: List<SelectedIndex>? = null
        widget.setItemSelectedCallback { picked = it }

        widget.tapOption(1)
        assertNull(picked)
        assertEquals(OPTION_DEFAULT, other.optionType)
    }
}
