/*
 * Checks scoring, upload choice and result payloads of a listening card. Card fixes mListeningType
 * at construction, records which of the four upload hooks fires, and exposes the card's protected
 * scoring and payload methods. start shows the card through the package helper shown, loads one
 * page per count in pages, and idles the looper. Answers are given with the package helper choose.
 * The first test's payloads show its two calls picking answer 1 for the first question and answer
 * 2 for the second.
 */
package com.iflytek.library_business.card.listening

import android.os.Looper
import android.view.View
import com.iflytek.library_business.card.choose
import com.iflytek.library_business.card.listening.CommonListeningCardEntity.ListeningQuestionBean
import com.iflytek.library_business.card.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ListeningScoringTest {
    class Card(type: Int) : AbsListeningFragment() {
        val uploads = mutableListOf<String>()
        /**
         * The card gets this adapter from getAdapter.
         */
        private val adapter = CommonListeningCardAdapter(1, true)
        /**
         * Set in init, so the type is in place before the card is shown and loaded.
         */
        init { mListeningType = type }
        override fun uploadShortListeningFinishedResult() { uploads += "short-finished" }
        override fun uploadShortListeningUnFinishedResult() { uploads += "short-unfinished" }
        override fun uploadLongListeningFinishedResult() { uploads += "long-finished" }
        override fun uploadLongListeningUnFinishedResult() { uploads += "long-unfinished" }
        override fun handleUploadDataSuccess() {}
        override fun getAdapter() = adapter
        override fun showSpeedRateView() = View.GONE
        override fun jump2Result() {}
        fun load(w: CommonListeningCardEntityWrapper) = setNewInstance(w)
        fun score() = calculateScore()
        fun payload() = generateUploadResultData()
        fun kawaiPayload() = generateKawaiUploadResultData()
        fun allRight() = isCurrentQuestionCorrect()
    }

    /**
     * Each question has answer 1 right and answer 2 wrong.
     */
    private fun question(i: Int) = ListeningQuestionBean(index = i, screenText = "", screenTextJp = "", type = "",
        answers = listOf(ListeningQuestionBean.ListeningAnswerBean(1, "a", "", "", true),
            ListeningQuestionBean.ListeningAnswerBean(2, "b", "", "", false)))

    private fun start(type: Int, vararg pages: Int): Card {
        val card = shown(Card(type))
        // Page p, counted from zero, gets index p + 1 and question ids p*10+1 to p*10+n. For pages
        // 2, 1 that is ids 1 and 2 on page 1 and id 11 on page 2.
        val cards = pages.mapIndexed { p, n -> CommonListeningCardEntity(contentAudioPath = "", index = p + 1,
            questions = MutableList(n) { question(p * 10 + it + 1) }) }
        card.load(CommonListeningCardEntityWrapper(currentIndex = 1, resourceCode = "l", resourceId = 1, entity = cards.toMutableList()))
        shadowOf(Looper.getMainLooper()).idle()
        return card
    }

    @Test
    fun longListeningScoresFivePerRightAnswerAndWaitsForAllAnswers() {
        // A single page with two questions.
        val card = start(AbsListeningFragment.LISTENING_TYPE_LONG, 2)
        choose(1, 0, 1, true)
        choose(1, 1, 2, false)
        // Long listening fires no upload hook after both answers.
        assertTrue(card.uploads.isEmpty())
        // One right answer gives 5.0, and the wrong one adds nothing.
        assertEquals(5.0, card.score(), 0.0)
        assertFalse(card.allRight())
        // This payload scores a right question 100, where the other payload scores it 5.
        // answer_index is a string in both.
        assertEquals("""[{"question_id":1,"score":100,"answer_index":"1"},{"question_id":2,"score":0,"answer_index":"2"}]""", card.kawaiPayload())
        assertEquals("""[{"question_id":1,"score":5,"answer_index":"1"},{"question_id":2,"score":0,"answer_index":"2"}]""", card.payload())
    }

    @Test
    fun shortListeningUploadsOnEachAnswerAsUnfinishedBeforeTheLastPage() {
        // Two pages, with two questions and then one.
        val card = start(AbsListeningFragment.LISTENING_TYPE_SHORT, 2, 1)
        choose(1, 0, 1, true)
        // The first answer on a page that is not the last uploads as unfinished at once.
        assertEquals(listOf("short-unfinished"), card.uploads)
        assertFalse(card.allRight())
        choose(1, 1, 1, true)
        assertTrue(card.allRight())
        // Two right answers at 5 each give 10.0.
        assertEquals(10.0, card.score(), 0.0)
    }
}
