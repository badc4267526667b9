/*
 * Checks what a grammar single-select card passes on when an option is tapped, under different
 * select modes. Card takes the mode in its constructor and records each selected entity's index
 * and isRightAns. pickWrong builds a new activity and card per call, loads one question with a
 * right option and a wrong option, and lays the window out. It then finds the option list inside
 * the first CommonSingleSelectItemView and taps the second row. Modes 1 and 3 deliver the pick and
 * mode 4 delivers nothing.
 */
package com.iflytek.library_business.card.grammar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GrammarSelectAnswerTest {
    /**
     * Empty overrides keep upload and completion from doing anything, so only handleSelectedResult
     * leaves a trace.
     */
    class Card(private val mode: Int) : AbsGrammarSelectFragment() {
        val answers = mutableListOf<Pair<Int, Boolean>>()
        override fun selectMode() = mode
        override fun handleUploadDataSuccess() {}
        override fun finishedAllPractice() {}
        override fun showPageIndex() = true
        override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
            answers += entity.index to entity.isRightAns
        }
        fun load(w: CommonGrammarSelectEntityWrapper) = setNewInstance(w)
    }

    /**
     * Depth-first search that returns the first CommonSingleSelectItemView, or null when the tree
     * has none.
     */
    private fun find(v: View): CommonSingleSelectItemView? = when (v) {
        is CommonSingleSelectItemView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }

    /** Shows one question with a right option 1 and a wrong option 2 and taps option 2. */
    private fun pickWrong(mode: Int): Card {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = Card(mode)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        // Option index 1 "have" is right and option index 2 "has" is wrong. The tap below targets
        // the second row, so it delivers index 2.
        val question = CommonGrammarSelectEntity(3, "I ___ a book.", answers = listOf(
            CommonGrammarSelectEntity.AnswersBean(1, "have", "", true),
            CommonGrammarSelectEntity.AnswersBean(2, "has", "", false)))
        card.load(CommonGrammarSelectEntityWrapper(resourceCode = "g", resourceId = 1, entity = mutableListOf(question)))
        val root = activity.window.decorView
        // The RecyclerView holders are bound only after posted work runs and layout happens, so
        // the !! lookups below succeed.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        // Adapter position 1 is the second option. Either !! throws if the row was never bound.
        find(root)!!.findViewById<RecyclerView>(R.id.busCSSRv).findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById<View>(R.id.busSingleSelectContent).performClick()
        // Lets the posted selection handling run before answers is read.
        shadowOf(Looper.getMainLooper()).idle()
        return card
    }

    @Test
    fun pickedOptionReachesTheCardWithItsRightnessOnlyInFeedbackModes() {
        assertEquals(listOf(2 to false), pickWrong(1).answers)
        assertEquals(listOf(2 to false), pickWrong(3).answers)
        // In mode 4 the tap happens but handleSelectedResult is never called.
        assertEquals(emptyList<Pair<Int, Boolean>>(), pickWrong(4).answers)
    }
}
