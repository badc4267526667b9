/*
 * Checks how a word-filling card builds and judges the sentence "I __ a __." from tapped word
 * chips. Card records getCurrentAnswer and isAnswerRight each time handleFilledResult runs. answer
 * mounts a fresh activity and card, loads one question, lays it out, taps chips by text and then
 * taps submit. The results trace the rules: blanks fill left to right, the sentence is compared
 * with answerString ignoring case, and nothing is judged until every blank is filled.
 */
package com.iflytek.library_business.card.fillingword

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity.Companion.TYPE_CONTENT
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity.Companion.TYPE_EMPTY
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FillingWordAnswerRuleTest {
    class Card : AbsFillingWordFragment() {
        val results = mutableListOf<Pair<String, Boolean>>()
        override fun showPageIndex() = true
        /**
         * Both values are read at the moment of the call, so each pair is the card's state when
         * that submit was handled.
         */
        override fun handleFilledResult(isSkipped: Boolean) { results += getCurrentAnswer() to isAnswerRight() }
        fun load(w: CommonWordFillingEntityWrapper) = setNewInstance(w)
    }

    /**
     * Flattens a view tree in pre-order, with the view itself first and then each child's subtree.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Fills "I __ a __." by tapping the word chips in [order], then submits. */
    private fun answer(vararg order: String): List<Pair<String, Boolean>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = Card()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        // Content and empty pieces alternate at positions 0 to 4, with blanks at 1 and 3.
        val q = listOf(CommonFillingBlankQuestionEntity(TYPE_CONTENT, "I ", 0), CommonFillingBlankQuestionEntity(TYPE_EMPTY, "", 1),
            CommonFillingBlankQuestionEntity(TYPE_CONTENT, " a ", 2), CommonFillingBlankQuestionEntity(TYPE_EMPTY, "", 3),
            CommonFillingBlankQuestionEntity(TYPE_CONTENT, ".", 4))
        // The chips are listed BOOK then have. Their correctPos values 3 and 1 point at the second
        // and first blank.
        val a = listOf(CommonFillingBlankAnswerEntity(0, "BOOK", 0, correctPos = 3), CommonFillingBlankAnswerEntity(1, "have", 1, correctPos = 1))
        card.load(CommonWordFillingEntityWrapper(resourceCode = "w", entities = listOf(
            CommonWordFillingItemEntity(index = 1, description = "", topic = "", questionString = "I __ a __.",
                answerString = "I have a book.", question = q, answer = a))))
        val root = activity.window.decorView
        // Runs posted work and lays out again three times, so the chip views exist before they are
        // searched.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        // first throws NoSuchElementException if no chip shows the word, which fails the test.
        val chips = views(activity.findViewById(R.id.busFwAnswerFl)).filterIsInstance<BlankAnsweringAdaptWidthTextView>()
        order.forEach { w -> chips.first { it.text.toString() == w }.performClick() }
        activity.findViewById<View>(R.id.submitBtn).performClick()
        // Lets the posted submit handling run before the results are returned.
        shadowOf(Looper.getMainLooper()).idle()
        return card.results
    }

    @Test
    fun filledSentenceIsComparedWithoutSpacesAndCaseAndOnlyWhenAllBlanksAreFilled() {
        assertEquals(listOf("I have a BOOK." to true), answer("have", "BOOK"))
        // Same words in the wrong blanks, so the answer is judged wrong.
        assertEquals(listOf("I BOOK a have." to false), answer("BOOK", "have"))
        // One blank left empty means the submit never reaches handleFilledResult.
        assertEquals(emptyList<Pair<String, Boolean>>(), answer("have"))
    }
}
