/*
 * Covers two parts of the sequence-sentence card. The first test loads five questions into the
 * card's ViewPager2, turns to each page and back, and checks that the blank list on the shown
 * first page uses the same adapter object the card keeps in mQuestionFlexAdapterList[0]. The
 * second test builds SequenceSentenceQuestionFlexAdapter directly with the card as owner and calls
 * checkFillBlankCorrectness. Results then arrive through the card's uploadCurrentResult, which
 * Card records as answer and correctness pairs.
 */
package com.iflytek.library_business.card.sequence_sentence

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.library_business.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SequenceSentenceAnswerRuleTest {
    /**
     * Only uploadCurrentResult keeps anything. show and turnTo expose the card's protected loading
     * and paging.
     */
    class Card : AbsCommonSequenceSentenceFragment() {
        val results = mutableListOf<Pair<String, Boolean>>()
        override fun jump2Result() {}
        override fun uploadCurrentResult(answer: String, isCorrect: Boolean) { results += answer to isCorrect }
        override fun handleUploadDataSuccess() {}
        fun show(data: CommonSequenceSentenceEntityWrapper) = setNewInstance(data)
        fun turnTo(page: Int) = moveToPosition(page, anim = false)
    }

    /**
     * The flex adapter needs a listener, and these callbacks do nothing here.
     */
    private val listener = object : SequenceSentenceDelegate.WordDropDownListener {
        override fun onWordDropDown(entity: SequenceSentenceTransferEntity) {}
        override fun onBlankFull(isFull: Boolean) {}
        override fun onSelectedWord(entity: SequenceSentenceTransferEntity) {}
    }

    /**
     * Each word becomes an entity at its list position. The adapter is then checked against
     * correct, with this card receiving the result.
     */
    private fun check(card: Card, correct: String, vararg words: String) =
        SequenceSentenceQuestionFlexAdapter(card, listener, mutableListOf()).apply {
            setNewInstance(words.mapIndexed { i, w -> SequenceSentenceQuestionTypeEntity(1, w, i) }.toMutableList())
        }.checkFillBlankCorrectness(correct)

    @Test
    fun theStemShownAfterTurningBackAndForthIsTheOneThatWordsAndTheCheckGoTo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = Card()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        // Five identical questions, so the assertion depends on which adapter object is bound, not
        // on content.
        card.show(CommonSequenceSentenceEntityWrapper(false, resourceId = 1, resourceCode = "s", entity = (1..5).map {
            CommonSequenceSentenceEntity(it, false, "I __", "", "I run.", "", "", null, "", 0, "Put the words in order.",
                mutableListOf(SequenceSentenceQuestionTypeEntity(2, "I", 0), SequenceSentenceQuestionTypeEntity(0, "", 1)),
                mutableListOf(SequenceSentenceAnswerTypeEntity(3, "run", "", -1)), mutableListOf())
        }.toMutableList()))
        val pager = card.requireView().findViewById<ViewPager2>(R.id.contentRv)
        // Turns to the last page and back without animation, idling after each turn so pages are
        // bound and recycled before the next.
        for (page in listOf(0, 1, 2, 3, 4, 3, 2, 1, 0)) {
            card.turnTo(page)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // ViewPager2's first child is its internal RecyclerView. The holder for position 0 exists
        // only while page 0 is bound.
        val rows = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // the stem of the shown first question is the one that words and the check go to
        assertSame(rows.findViewById<RecyclerView>(R.id.question_blank_ry).adapter,
            (pager.adapter as CommonSequenceSentenceAdapter).mQuestionFlexAdapterList[0])
    }

    @Test
    fun placedWordsAreComparedIgnoringSpacesDotsAndCaseAndShortAnswersAreNotSubmitted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = Card()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()

        check(card, "I like it.", "i", "like", "it")
        // The trailing dot on "I." is ignored, but the word order is wrong.
        check(card, "I like it.", "it", "like", "I.")
        // The answer string is the words joined with a trailing space after each.
        assertEquals(listOf("i like it " to true, "it like I. " to false), card.results)

        // Two words where three are needed is not submitted, and isCanClick is set back to true.
        card.isCanClick = false
        check(card, "I like it.", "I", "like")
        assertEquals(2, card.results.size)
        assertTrue(card.isCanClick)
    }
}
