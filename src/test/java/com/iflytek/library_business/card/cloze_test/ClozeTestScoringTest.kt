/*
 * Robolectric tests of the cloze-test card, using a subclass that answers at once, counts uploads
 * and exposes the protected loading and scoring methods. Taps are posted with the choose helper,
 * and the paused looper runs the resulting work only when idled. Each blank scores 100 when right
 * and 0 when wrong in the percent payload, and a right blank scores 5 in five-point mode. The card
 * counts as right only when every blank is. A card in Japanese mode with only a Japanese title
 * must show that title.
 */
package com.iflytek.library_business.card.cloze_test

import android.os.Looper
import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_business.card.choose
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
class ClozeTestScoringTest {
    class Card : AbsCommonClozeTestFragment() {
        var uploads = 0
        override fun checkAnswerNow() = true
        override fun isCanRepeat() = false
        override fun uploadClozeTestFinishedResult() { uploads++ }
        override fun toResultActivity() {}
        override fun handleUploadDataSuccess() {}
        fun load(w: CommonClozeTestEntityWrapper) = setNewInstance(w)
        fun payload(fivePoint: Boolean) = generateKawaiUploadResultData(fivePoint)
        fun allRight() = isCurrentQuestionCorrect()
    }

    /**
     * Each question gets its id from i and two options: option 1 ("a") is correct and option 2
     * ("b") is not.
     */
    private fun question(i: Int) = CommonClozeTestCardEntity.QuestionBean(
        "$i", "", "", "", "", answers = mutableListOf(
            CommonClozeTestCardEntity.QuestionBean.AnswersBean(1, "", "a", "", true),
            CommonClozeTestCardEntity.QuestionBean.AnswersBean(2, "", "b", "", false)
        )
    )

    @Test
    fun rightBlankScoresFiveSentAsPercentAndCardIsRightOnlyWhenAllBlanksAre() {
        val card = shown(Card())
        val entity = CommonClozeTestCardEntity(1, screenText = "", screenTextJp = "", questions = mutableListOf(question(7), question(8)))
        card.load(CommonClozeTestEntityWrapper(isPracticed = false, currentIndex = 1, resourceCode = "c",
            questionDescription = "", resourceId = 1, entity = mutableListOf(entity)))
        // Idling lets the card finish binding the new entity before any taps arrive.
        shadowOf(Looper.getMainLooper()).idle()

        // Card type 2, question 0, option 1, right; the next tap answers question 1 with the wrong
        // option 2.
        choose(2, 0, 1, true)
        choose(2, 1, 2, false)
        // two blanks: answering both waits for the submit button
        assertEquals(0, card.uploads)
        assertFalse(card.allRight())
        // Question 7 (option 1, right) scores 100 and question 8 (option 2, wrong) scores 0, with
        // the chosen option index as a string.
        assertEquals("""[{"question_id":7,"score":100,"answer_index":"1"},{"question_id":8,"score":0,"answer_index":"2"}]""", card.payload(false))
        assertTrue(card.payload(true).contains("\"score\":5"))

        // Re-answering the second blank with option 1 makes every blank right.
        choose(2, 1, 1, true)
        assertTrue(card.allRight())
    }

    /** A card bound in Japanese mode whose title is only in Japanese shows that title. */
    @Test
    fun aCardInJapaneseModeShowsItsJapaneseOnlyTitle() {
        val card = shown(Card())
        // The plain title is empty and showJapanese is set, so only the Japanese title can fill
        // the title view.
        val entity = CommonClozeTestCardEntity(1, screenTitle = "", screenTitleJp = "文化祭", screenText = "", screenTextJp = "",
            questions = mutableListOf(question(7)), showJapanese = true)
        card.load(CommonClozeTestEntityWrapper(isPracticed = false, currentIndex = 1, resourceCode = "c",
            questionDescription = "", resourceId = 1, entity = mutableListOf(entity)))
        shadowOf(Looper.getMainLooper()).idle()
        val title = card.requireView().findViewById<TextView>(R.id.tvTitle)
        assertTrue(title.isShown)
        assertEquals("文化祭", title.text.toString())
    }
}
