/*
 * Checks passage reading, passage shadowing and sentence following, from training list 9302 to
 * their result pages. Each test unzips a package, opens a SubjectViewModel with setResourceParams
 * and type 11, uploads scores through uploadPracticeLog and then opens fresh view models, so the
 * practice and result LiveData are built again from the uploaded log. setUp signs in and calls
 * TestServer.evaluation() before every test; tearDown clears ShadowAudioRecord's source after
 * each.
 */
package com.iflytek.component_eiken

import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.data
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import standin.EikenCalls
import standin.ToneCode

/** E13 unit "Passages and sentences" (issue 10): passage reading (107), passage shadowing (111) and sentence following (113) open from
 *  their packages; the evaluation's score goes up and comes back in the log that the practice and result pages are built from. */
@RunWith(RobolectricTestRunner::class)
class EikenReadAloudTypesTest {
    @Before
    fun setUp() {
        TestServer.signIn()
        TestServer.evaluation()
    }

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    /**
     * The package is unzipped into its type folder before the view model is made, so the files
     * exist when setResourceParams starts loading.
     */
    private fun open(id: Int, code: String, dir: String): SubjectViewModel {
        TestServer.unzip(EikenCalls.download("eiken/$code.zip"), EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH(dir))
        return subject(id, code)
    }

    /**
     * Every view model here uses type 11; a new one is made for each read, so no LiveData from an
     * earlier load is returned.
     */
    private fun subject(id: Int, code: String) =
        EikenInjectUtils.provideSubjectViewModelFactory().create(SubjectViewModel::class.java).apply { setResourceParams(id, code, 11) }

    /** The text read into the microphone, evaluated as the recording screens do. */
    private fun evaluate(category: String, text: String) = TestServer.evaluate(ToneCode.synth(text), category, text)

    /** Uploads one read of question [q] (0: the whole passage) with the training's log type, as the fragments do. */
    private fun upload(id: Int, q: Int, score: Double, r: EvaluateResultEntity = EvaluateResultEntity(totalScore = score)) {
        // A separate view model per upload means await reads only this upload's result.
        val vm = EikenInjectUtils.provideSubjectViewModelFactory().create(SubjectViewModel::class.java)
        // When no evaluation is passed, only totalScore is set and the text, audio and sub-scores
        // keep EvaluateResultEntity's defaults.
        vm.uploadPracticeLog(id, q, r.evaluatedOriginResult, r.mp3Url, r.xmlUrl, r.renderedText, r.totalScore, "g-$id", 9, null,
            r.accuracyScore, r.fluencyScore, r.integrityScore, null, type = 11)
        assertTrue(vm.uploadPracticeLogResult.await().isSuccess)
    }

    @Test
    fun aPassageReadSentenceBySentenceOrAsAWholeShowsTheLatestWay() {
        // Training 9302 lists its three resources in order: passage 8501, shadowing 8502 and
        // sentence following 8503.
        assertEquals(listOf(8501, 8502, 8503), EikenCommonViewModel().fetchEikenTrainingResList(9302).await().data().items.map { it.resource_id })
        val card = open(8501, "ek_a_passage_1", "passage").passagePracticeLog.await().successFulltext!!
        assertFalse(card.isPracticed)
        assertEquals(3, card.entity.chip.size)
        assertTrue(File(card.entity.contentAudioPath).length() > 44)
        // Sentence by sentence (question 1..3), then the whole text (question 0): the result page shows the latest way.
        listOf(1 to 4.0, 2 to 3.0, 3 to 5.0).forEach { (q, s) -> upload(8501, q, s) }
        // Three sentence reads give a totalScore of 4.0, the mean (4.0 + 3.0 + 5.0) / 3, with one
        // record per sentence.
        val bySentence = subject(8501, "ek_a_passage_1").passageResultPageData.await().success!!
        assertEquals(4.0 to 3, bySentence.totalScore to bySentence.recordList!!.size)
        // The passage text is synthesized and evaluated as read_chapter; it must score above 3.0,
        // and the failure message shows the score.
        val whole = evaluate("read_chapter", card.entity.originalEvaluatingText)
        assertTrue("scored ${whole.totalScore}", whole.totalScore > 3.0)
        upload(8501, 0, whole.totalScore, whole)
        // After the whole-text read, the result shows only that read's score and a single record
        // instead of the three sentence records.
        val read = subject(8501, "ek_a_passage_1").passageResultPageData.await().success!!
        assertEquals(whole.totalScore, read.totalScore, 0.01)
        assertEquals(1, read.recordList!!.size)
        // isPracticed is true only after these uploads; it was false when the card first opened.
        assertTrue(subject(8501, "ek_a_passage_1").passagePracticeLog.await().successFulltext!!.isPracticed)
    }

    @Test
    fun shadowingAndSentenceFollowingKeepEachSentencesScoreCountAndBest() {
        // Shadowing opens unpracticed; one evaluated read of the whole text, uploaded as question
        // 1, becomes the result's totalScore.
        val shadow = open(8502, "ek_a_shadow_follow_1", "shadow_follow").shadowFollowPracticeLog.await().success!!
        assertFalse(shadow.isPracticed)
        val spoken = evaluate("read_chapter", shadow.entity.originalEvaluatingText)
        upload(8502, 1, spoken.totalScore, spoken)
        assertEquals(spoken.totalScore, subject(8502, "ek_a_shadow_follow_1").shadowFollowResultLog.await().success!!.totalScore, 0.01)

        val follow = open(8503, "ek_a_sentence_following_1", "sentence_following")
        // Sentence 1 is read twice (4.5, then 3.0) and sentence 2 once (4.0), giving counts 2, 1,
        // 0, bests 4.5, 4.0, 0.0 and currentIndex 2 at the unread third sentence.
        listOf(1 to 4.5, 1 to 3.0, 2 to 4.0).forEach { (q, s) -> upload(8503, q, s) }
        val cards = follow.sentenceFollowPracticeLog.await().success!!
        assertEquals(listOf(2, 1, 0), cards.entities.map { it.practiceCount })
        assertEquals(listOf(4.5, 4.0, 0.0), cards.entities.map { it.bestScore })
        assertEquals(2 to false, cards.currentIndex to cards.isPracticed)
        // Sentence 3 is read once with 2.0, so every sentence now has a latest score.
        upload(8503, 3, 2.0)
        // The result keeps each sentence's latest score: (3.0 + 4.0 + 2.0) / 3.
        assertEquals(3.0, subject(8503, "ek_a_sentence_following_1").sentenceFollowResultLog.await().success!!.totalScore, 0.01)
    }
}
