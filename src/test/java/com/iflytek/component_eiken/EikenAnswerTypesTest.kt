/*
 * Plays the question-answer, quick-answer and flow resources through SubjectViewModel, and the
 * Tokyo test through EikenTokyoViewModel. Each test unpacks the resource zip into the module's
 * folder, reads the practice log, evaluates synthesized speech, uploads it and reads results back.
 * Reads after an upload use a new view model, so the values come back from the server rather than
 * from the instance that uploaded. setUp signs in and enables evaluation before any evaluate call,
 * and tearDown clears the audio source. One test also builds the multi-tab practice screen to
 * check that pages keep their content across tab switches.
 */
package com.iflytek.component_eiken

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.component_eiken.normal.home.rwl.RWLPracticeJumpParams
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenMultiplePracticeActivity
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.CommonFlowCardEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.percentageConverter
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.data
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord
import standin.EikenCalls
import standin.ToneCode

/** E17 training unit "Answering questions" and E18 "Test 2" (types 114 question answer, 115 quick answer, 116 flow): each opens from its package,
 *  a spoken answer goes through the speech evaluation stand-in, and the stand-in keeps the score the app uploads for its log and result page. */
@RunWith(RobolectricTestRunner::class)
class EikenAnswerTypesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.signIn()
        // The evaluation setup must come before any evaluate() in the test.
        TestServer.evaluation()
    }

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    /**
     * The logs point at files in the unpacked folder, so each test unpacks its resources before
     * reading a log.
     */
    private fun unpack(code: String, dir: String) = TestServer.unzip(EikenCalls.download("eiken/$code.zip"), EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH(dir))

    /** A view model of the training page (type 5) opened on [resId]. */
    private fun subject(resId: Int, code: String) = EikenInjectUtils.provideSubjectViewModelFactory().create(SubjectViewModel::class.java)
        .apply { setResourceParams(resId, code, 5) }

    /** One evaluation as the answer screens start it, the microphone saying [said] and then silence. */
    private fun evaluate(category: String, pprId: String, said: String) = TestServer.evaluate(ToneCode.synth(said), category, pprId = pprId)

    /** Uploads [r] for [question] as the fragments' submit does; gives the percent it sends with the score. */
    private fun upload(vm: SubjectViewModel, resId: Int, question: Int, r: EvaluateResultEntity): Int {
        // The LiveData may still hold an earlier upload's result, so the test keeps the old object
        // and waits for a different one by identity.
        val before = vm.uploadPracticeLogResult.value
        // The arguments mirror the fragments' submit: the evaluation's raw result, mp3 and xml
        // URLs, rendered text and sub-scores, with page type 5.
        vm.uploadPracticeLog(resId, question, r.evaluatedOriginResult, r.mp3Url, r.xmlUrl, r.renderedText, r.totalScore, "g-$resId", 3, null,
            r.accuracyScore, r.fluencyScore, r.integrityScore, type = 5)
        assertTrue(vm.uploadPracticeLogResult.await { it !== before }.isSuccess)
        // The tests below compare this percent with stored scores as percent / 20, for example 80
        // against 4.0.
        return r.totalScore.percentageConverter()
    }

    @Test
    fun questionAnswerRecordsEachQuestionAndKeepsTheEvaluationsScore() {
        unpack("ek_b_qa_1", "qa")
        val vm = subject(8521, "ek_b_qa_1")
        val card = vm.questionAnswerPracticeLog.await().success!!
        // There are two questions, each an audio prompt followed by a record step, after one init
        // card.
        assertEquals(listOf("init", "audio", "record", "audio", "record"), card.contentItems.map { it.type })
        // The checks confirm that the prompt audio and the init picture exist on disk after
        // unpacking.
        assertTrue(File(card.contentItems[1].audioPath).length() > 44 && File(card.contentItems[0].displayImage).length() > 0)
        val records = card.contentItems.filter { it.type == "record" }
        // Each record step speaks its own sample answer, so each gets a real, non-zero score.
        val percents = records.map { step -> upload(vm, 8521, step.questionId, evaluate(step.category, step.pprId, step.sampleAnswer)) }
        assertTrue(percents.all { it > 0 })
        val result = subject(8521, "ek_b_qa_1").questionAnswerResultLog.await().success!!
        // The total is the integer mean of the two questions, for example (80 + 61) / 2 = 70.
        assertEquals(percents.sum() / 2, result.totalScorePercent)
        // The practiced flag is read through another new view model, after both questions were
        // uploaded.
        assertTrue(subject(8521, "ek_b_qa_1").questionAnswerPracticeLog.await().success!!.isPracticed)
    }

    @Test
    fun quickAnswerRecordsEachItemAndKeepsTheEvaluationsScore() {
        unpack("ek_b_quick_1", "quick_answer")
        val vm = subject(8522, "ek_b_quick_1")
        val items = vm.quickAnswerLog.await().success!!.entities
        assertEquals(listOf("How do you usually come to school?", "What did you eat for breakfast this morning?"), items.map { it.progress[0].questionSubtitle })
        // The first answer is spoken, the second one is silence.
        val first = items[0].progress.first { it.type == "record" }
        val percent = upload(vm, 8522, items[0].id, evaluate(first.category, first.pprId, first.answerSubtitle))
        // Empty text synthesizes only silence, which should score zero.
        upload(vm, 8522, items[1].id, evaluate("simple_expression", items[1].progress[1].pprId, ""))
        val again = subject(8522, "ek_b_quick_1").quickAnswerLog.await().success!!
        // The stored item score is the percent over 20, for example 80 gives 4.0.
        assertEquals(percent / 20.0, again.entities[0].totalScore, 0.001)
        assertEquals(0.0, again.entities[1].totalScore, 0.001)
        // Two items, one silent, so for example (80 + 0) / 2 = 40.
        assertEquals(percent / 2, subject(8522, "ek_b_quick_1").quickAnswerResultLog.await().success!!.totalScorePercent)
    }

    @Test
    fun flowRecordsEachSpeakingPartAndKeepsTheEvaluationsScore() {
        unpack("ek_b_flow_1", "flow")
        val vm = subject(8523, "ek_b_flow_1")
        val parts = vm.flowAnswerLog.await().success!!.entity.flows
        // Anything other than an init part is cast to SpeakingFlow, so a part of any other kind
        // makes this line throw.
        assertEquals(listOf("init", "speaking", "speaking"), parts.map { (it as? CommonFlowCardEntity.InitFlow)?.partType ?: (it as CommonFlowCardEntity.SpeakingFlow).partType })
        val records = parts.filterIsInstance<CommonFlowCardEntity.SpeakingFlow>().flatMap { it.flows }.filter { it.type == "record" }
        assertEquals(listOf(1, 2), records.map { it.questionId })
        // Each record is answered with the English text of its first listed answer.
        val percents = records.map { upload(vm, 8523, it.questionId, evaluate(it.category, it.pprId, it.answer[0].answerEn)) }
        // Integer mean, then the score scale, for example 80 and 60 give 140 / 2 = 70 and 70 /
        // 20.0 = 3.5.
        assertEquals(percents.sum() / 2 / 20.0, subject(8523, "ek_b_flow_1").flowResultAnswerLog.await().success!!.totalScore, 0.001)
    }

    @Test
    fun theUnitsFirstTabStillShowsItsQuestionsAfterTheNextTabLoadedItsOwn() {
        // All three tabs read their files, so every package is unpacked before the screen starts.
        listOf("ek_b_qa_1" to "qa", "ek_b_quick_1" to "quick_answer", "ek_b_flow_1" to "flow").forEach { (code, dir) -> unpack(code, dir) }
        val res = listOf(RWLPracticeJumpParams.ResInfo("ek_b_qa_1", 8521, "Questions", 114), RWLPracticeJumpParams.ResInfo("ek_b_quick_1", 8522, "Quick answers", 115),
            RWLPracticeJumpParams.ResInfo("ek_b_flow_1", 8523, "Flow", 116))
        val screen = Robolectric.buildActivity(EikenMultiplePracticeActivity::class.java, Intent(app, EikenMultiplePracticeActivity::class.java)
            .putExtra("params", RWLPracticeJumpParams("Answering questions", 6012, res, 5))).setup().get()
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which is how a page's
        // view is found by position.
        fun page(n: Int) = (screen as FragmentActivity).supportFragmentManager.findFragmentByTag("f$n")?.view
        // isShown is false while any ancestor is hidden, so a page's view only counts when it is
        // on screen.
        fun shown(n: Int, id: Int) = page(n)?.findViewById<View>(id)?.takeIf { it.isShown }
        TestServer.await { shown(0, com.iflytek.library_business.R.id.busQAContentTv) }
        // Loading the second tab is the step that must not disturb the first tab's content.
        screen.findViewById<ViewPager2>(com.iflytek.library_business.R.id.viewpager2).currentItem = 1
        TestServer.await { shown(1, com.iflytek.library_business.R.id.busContentTv) }
        screen.findViewById<ViewPager2>(com.iflytek.library_business.R.id.viewpager2).currentItem = 0
        TestServer.await { shown(0, com.iflytek.library_business.R.id.busQAContentTv) }
        // The first page must show its questions and no error view.
        assertEquals(null, shown(0, com.iflytek.library_base.R.id.errorText))
    }

    @Test
    fun theTokyoTestRunsThroughTheThreeTypesToOneScoredReport() {
        listOf("ek_b_qa_1" to "qa", "ek_b_quick_1" to "quick_answer", "ek_b_flow_1" to "flow").forEach { (code, dir) -> unpack(code, dir) }
        val vm = EikenInjectUtils.provideEikenTokyoViewModelFactory().create(EikenTokyoViewModel::class.java)
        // data() yields the log's content, whose guid the uploads below reuse.
        val log = vm.fetchTokyoPracticeLog(6023).await().data()
        assertEquals(listOf(114, 115, 116), log.items!!.map { it.resource_type })
        // One evaluation is reused for all six uploads, so every answer has the same score.
        val r = evaluate("simple_expression", "ek_b_qa_1_q1", "They are selling food at the school festival.")
        // Three resources with questions 1 and 2 each give six uploads.
        listOf(8521, 8522, 8523).flatMap { res -> listOf(res to 1, res to 2) }.forEach { (res, q) ->
            val before = vm.uploadPracticeLogResult.value
            vm.uploadPracticeLog(res, q, r.evaluatedOriginResult, r.mp3Url, r.xmlUrl, "", r.totalScore, log.guid, 3, null)
            assertTrue(vm.uploadPracticeLogResult.await { it !== before }.isSuccess)
        }
        val report = vm.fetchTokyoPracticeResultLog(6023).await().success!!
        // Every answer scores the same, so the report's percent equals that one score's percent.
        assertEquals(r.totalScore.percentageConverter(), report.percentScore)
        val (qa, quick, flow) = report.items
        assertEquals(2, qa.questionAnswerItem!![1].questionItems!!.size)
        // The quick-answer part is expected to list six answers.
        assertEquals(6, quick.quickAnswerItem!!.answerList.size)
        assertTrue(flow.flowAnswerItem!!.isNotEmpty())
    }
}
