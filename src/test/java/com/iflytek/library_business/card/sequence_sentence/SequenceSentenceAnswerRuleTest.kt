package com.iflytek.library_business.card.sequence_sentence

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SequenceSentenceAnswerRuleTest {
    class Card : AbsCommonSequenceSentenceFragment() {
        val results = mutableListOf<Pair<String, Boolean>>()
        override fun jump2Result() {}
        override fun uploadCurrentResult(answer: String, isCorrect: Boolean) { results += answer to isCorrect }
        override fun handleUploadDataSuccess() {}
    }

    private val listener = object : SequenceSentenceDelegate.WordDropDownListener {
        override fun onWordDropDown(entity: SequenceSentenceTransferEntity) {}
        override fun onBlankFull(isFull: Boolean) {}
        override fun onSelectedWord(entity: SequenceSentenceTransferEntity) {}
    }

    private fun check(card: Card, correct: String, vararg words: String) =
        SequenceSentenceQuestionFlexAdapter(card, listener, mutableListOf()).apply {
            setNewInstance(words.mapIndexed { i, w -> SequenceSentenceQuestionTypeEntity(1, w, i) }.toMutableList())
        }.checkFillBlankCorrectness(correct)

    @Test
    fun placedWordsAreComparedIgnoringSpacesDotsAndCaseAndShortAnswersAreNotSubmitted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = Card()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()

        check(card, "I like it.", "i", "like", "it")
        check(card, "I like it.", "it", "like", "I.")
        assertEquals(listOf("i like it " to true, "it like I. " to false), card.results)

        card.isCanClick = false
        check(card, "I like it.", "I", "like")
        assertEquals(2, card.results.size)
        assertTrue(card.isCanClick)
    }
}
