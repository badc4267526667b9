/*
 * Exercises sentence filling for resource 8561 with package ek_d_sentence_filling_1 and type 12,
 * from the cards to the result activity. The package is unzipped before a view model is made, a
 * card's typed answers go up through uploadNoSpeakingPracticeLogWithJson under the cards' guid,
 * and the log is read back through SubjectRepository inside TestServer.call. The second test
 * builds EikenSentenceFillingResultActivity with Robolectric and waits for its score view, so it
 * needs a log with a score above zero.
 */
package com.iflytek.component_eiken

import android.widget.TextView
import com.iflytek.component_eiken.normal.subject.EikenRWLPracticeLogApiEntity
import com.iflytek.component_eiken.normal.subject.filling.EikenSentenceFillingResultActivity
import com.iflytek.component_eiken.normal.subject.SubjectRepository
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.R
import com.iflytek.library_business.path.EikenPathUtils
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.data
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.EikenCalls

/** Issue 10, type 112 (sentence filling, Obunsha course unit 1203): the cards open from the package, a card's typed answers go up as one
 *  list and the stand-in scores each by the resource's key; the result page reads them back beside the samples. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class EikenSentenceFillingTest {
    @Before
    fun signIn() { TestServer.signIn() }

    /**
     * Every view model here gets the same resource, code and type 12, and setting them is what
     * makes the cards and result LiveData load.
     */
    private fun subject() = EikenInjectUtils.provideSubjectViewModelFactory().create(SubjectViewModel::class.java)
        .apply { setResourceParams(8561, "ek_d_sentence_filling_1", 12) }

    @Test
    fun aCardsTypedAnswersAreScoredByTheKeyAndShownOnTheResultPage() {
        TestServer.unzip(EikenCalls.download("eiken/ek_d_sentence_filling_1.zip"), EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("sentence_filling"))
        val vm = subject()
        val cards = vm.sentenceFillingPracticeLog.await().success!!
        // Two cards with two blanks each, numbered 1 to 4 across the cards.
        assertEquals(listOf(listOf(1, 2), listOf(3, 4)), cards.entity.map { c -> c.question.map { it.index } })
        // The first card's picture file must exist in the unzipped package.
        assertTrue(File(cards.entity[0].screenPic).length() > 0)
        // The screen sends the card's answers as one list, each claiming 5: "Goes" is right (case aside), "do" is not.
        vm.uploadNoSpeakingPracticeLogWithJson(8561, """[{"question_id":1,"score":5,"answer_index":"Goes"},{"question_id":2,"score":5,"answer_index":"do"}]""", cards.guid, 12)
        assertTrue(vm.uploadPracticeLogResult.await().isSuccess)
        // TestServer.call runs the suspend fetch and gives back its result, from which data()
        // takes the log.
        val log = TestServer.call { SubjectRepository.getInstance().fetchEikenPracticeLogByEikenType(8561, 12) }.data() as EikenRWLPracticeLogApiEntity
        // Four blanks: only blank 1 matches the key; blank 2 is wrong and blanks 3 and 4 were
        // never sent, so both are 0.
        assertEquals(listOf(100, 0, 0, 0), log.items!!.map { it.percent_score.toInt() })
        val shown = subject().sentenceFillingResultLog.await().success!!.entities.flatMap { it.questions }
        // The result pairs each typed answer with its sample: "Goes" keeps the case it was typed
        // in, and the unsent blank 3 shows an empty answer.
        assertEquals(listOf("Goes" to "goes", "do" to "did", "" to "taller"), shown.take(3).map { it.userAnswer to it.sampleAnswer })
    }

    @Test
    fun theResultPageShowsTheScoreOfTheAnswers() {
        TestServer.unzip(EikenCalls.download("eiken/ek_d_sentence_filling_1.zip"), EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("sentence_filling"))
        val vm = subject()
        val guid = vm.sentenceFillingPracticeLog.await().success!!.guid
        // The first card's answers, as the other test sends them (so its count stays): one of them is the key's.
        vm.uploadNoSpeakingPracticeLogWithJson(8561, """[{"question_id":1,"score":5,"answer_index":"goes"},{"question_id":2,"score":5,"answer_index":"do"}]""", guid, 12)
        assertTrue(vm.uploadPracticeLogResult.await().isSuccess)
        val log = TestServer.call { SubjectRepository.getInstance().fetchEikenPracticeLogByEikenType(8561, 12) }.data() as EikenRWLPracticeLogApiEntity
        // The score must be above zero so the page has a score to show.
        assertTrue(log.percent_score > 0)
        // The activity takes its resource from a CommonJumpParams extra under the key "params",
        // with feedback turned off.
        val intent = android.content.Intent(BaseApplication.getAppContext(), EikenSentenceFillingResultActivity::class.java)
            .putExtra("params", CommonJumpParams(8561, "ek_d_sentence_filling_1", type = 12, supportFeedback = false))
        val page = Robolectric.buildActivity(EikenSentenceFillingResultActivity::class.java, intent).setup().get()
        // await retries until busScore is shown and has text, since the page fills it only after
        // loading the log.
        val score = await { page.findViewById<TextView>(R.id.busScore)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        // The page shows the log's percent_score followed by " points".
        assertEquals("${log.percent_score} points", score.text.toString())
        assertTrue(page.findViewById<TextView>(R.id.busSuggestTips).text.isNotEmpty())
    }
}
