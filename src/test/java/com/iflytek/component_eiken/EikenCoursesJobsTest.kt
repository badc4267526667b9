/*
 * Checks the Eiken course lists, reviews, Obunsha unit tests, training lists and Tokyo tabs,
 * mostly through the view models and repositories, with three tests building real screens. Each
 * test signs in as account 2 first, and some switch to account 1. answer() writes non-speaking
 * logs through SubjectRepository, and later reads depend on those logs, such as practiced flags,
 * review unlocking and scores. call{} runs a repository call directly and await waits on a
 * LiveData. The screen tests find dialog buttons through tapInDialog.
 */
package com.iflytek.component_eiken

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.home.national.review.NationReviewViewModel
import com.iflytek.component_eiken.normal.home.question_mixed.EikenQuestionMixedActivity
import com.iflytek.component_eiken.normal.home.question_mixed.EikenQuestionMixedViewModel
import com.iflytek.component_eiken.normal.home.rwl.RWLPracticeJumpParams
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewRepository
import com.iflytek.component_eiken.normal.home.rwl.review.result.EikenReviewResultActivity
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoRepository
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.practice.EikenTokyoPracticeListViewModel
import com.iflytek.component_eiken.normal.subject.EikenRWLPracticeLogApiEntity
import com.iflytek.component_eiken.normal.subject.SubjectRepository
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.R
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.call
import debug.TestServer.data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** E4-E8, E10-E13, E17-E19: the course lists by exam type, reviews, Obunsha unit tests, training and the Tokyo speaking tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class EikenCoursesJobsTest {
    @Before
    fun signIn() { TestServer.signIn(2) }

    /**
     * This is a singleton repository shared by every helper and test in the class.
     */
    private val subject = SubjectRepository.getInstance()

    private fun unpackMixed() = TestServer.unzip(standin.EikenCalls.download("eiken/ek_mixed_g3_1.zip"), EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("question_mixed"))

    /**
     * The percent becomes a score out of 5.0, for example 100 gives 5.0 and 40 gives 2.0. Each
     * question is uploaded and checked on its own.
     */
    private fun answer(resId: Int, questions: List<Int>, type: Int, percent: Int = 100) = questions.forEach {
        assertTrue(call { subject.uploadNoSpeakingPracticeLogByEikenType(resId, it, percent / 20.0, "1", "g-$type", type) }.isSuccess)
    }

    @Test
    fun eachExamTypeListsItsCourseAndReadsBackWhatItsSubmitPathStored() {
        val model = EikenCommonViewModel()
        // Each entry maps an exam type to the expected first course title and a resource inside
        // it.
        mapOf(2 to ("Grade 3" to 7302), 3 to ("Common test" to 7101), 4 to ("Understanding Eiken" to 7201), 7 to ("Tokyo listening" to 7102)).forEach { (type, course) ->
            model.eikenType.value = type
            // rwlList may still hold the previous type's list, so the test waits until the first
            // title matches this type.
            val list = model.rwlList.await { (it as? KResult.Success)?.data?.items?.firstOrNull()?.eiken_title == course.first }.data()
            assertTrue(list.items[0].chap_items[0].unit_items.any { u -> u.res_items.any { it.res_id == course.second } })
            answer(course.second, listOf(1), type)
            // The read uses the same type as the upload, so a type whose save and read paths
            // differ would fail here.
            val log = call { subject.fetchEikenPracticeLogByEikenType(course.second, type) }.data() as EikenRWLPracticeLogApiEntity
            assertEquals("type $type", 1, log.items!![0].practiced)
        }
    }

    @Test
    fun aReviewOpensOnlyOnceTheCourseIsFinishedAndARoundClosesWhenAllIsReviewedOnAResultScreenThatSettles() {
        val model = EikenCommonViewModel()
        val review = EikenReviewRepository.getInstance()
        // A review that is not yet open reports status 0, and an upload to it is refused.
        assertEquals(0, model.getReviewResourceData(4, 1).await().success!!.review_status)
        assertTrue(call { review.uploadEikenReviewData(4, 1, 7201, 1, 100, "android", "1") } is KResult.Error)

        // All three questions of the course's resource are answered, which finishes it.
        answer(7201, listOf(1, 2, 3), 1)
        model.eikenType.value = 1
        // The course's last chapter turning into type 2 is the signal that the review chapter now
        // appears.
        val level = model.rwlList.await { (it as? KResult.Success)?.data?.items?.first { l -> l.eiken_id == 4 }?.chap_items?.last()?.chap_type == 2 }
        assertEquals(2, level.data().items.first { it.eiken_id == 4 }.chap_items.last().chap_type)
        val open = model.getReviewResourceData(4, 1).await().success!!
        assertEquals(1 to 1, open.review_status to open.review_frequency)
        // One round with scores 100, 40 and 100 covers every question.
        listOf(1 to 100, 2 to 40, 3 to 100).forEach { (q, p) -> assertTrue(call { review.uploadEikenReviewData(4, 1, 7201, q, p, "android", "1") }.isSuccess) }
        // A finished round moves the review to its next frequency.
        assertEquals(2, model.getReviewResourceData(4, 1).await().success!!.review_frequency)
        // (100 + 40 + 100) / 3 = 80.
        assertEquals(80, call { review.getEikenReviewPracticeLog(4) }.data().percent_score)
        // the result screen pins a section's title only when the pin changes: changing it at every layout asked for the next
        // layout, every frame, so the screen never settled (the start hung on it); frames here come every 15 ms of the clock
        ShadowChoreographer.setPaused(true)
        val result = Robolectric.buildActivity(EikenReviewResultActivity::class.java, Intent().putExtra("eiken_id", 4)).setup().get()
        // A 20 ms tick lets frames run while the test waits for the list's rows.
        await(tick = 20) { result.findViewById<RecyclerView>(R.id.rvResult)?.takeIf { it.childCount > 0 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After a second of frames with no new layout request, the screen has settled.
        assertFalse(result.window.decorView.isLayoutRequested)
    }

    @Test
    fun e10ARegionalMocksReviewKeepsEachCardsChoiceAndItsResultMarksThem() {
        TestServer.signIn(1)
        // Two questions are answered under type 10, which opens the review read below.
        answer(7401, listOf(1, 2), 10)
        TestServer.unzip(standin.EikenCalls.download("eiken/ek_listen_short_1.zip"), EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("listening"))
        val open = EikenCommonViewModel().getReviewResourceData(813, 10).await().success!!
        assertEquals(1, open.review_status)
        // each card as the review screen sends it: its question's choice and score; the first right, the second wrong
        listOf("""[{"question_id":1,"score":100,"answer_index":"1"}]""", """[{"question_id":2,"score":0,"answer_index":"1"}]""").forEach {
            // Each card gets its own view model, so each await sees only that card's upload.
            val upload = NationReviewViewModel().apply { uploadNationalReviewPracticeLog(813, open.review_frequency, 7401, "android", it) }
            assertTrue(upload.uploadPracticeLogResult.await().isSuccess)
        }
        val result = NationReviewViewModel().apply { eikenId.value = 813 }.listeningResultLog.await().success!!
        // Scores 100 and 0 average 50 percent, which is 2.5 on the 5.0 scale.
        assertEquals(2.5, result.totalScore, 0.0)
        assertEquals(listOf(1 to true, 1 to false), result.entity.flatMap { it.questions }.map { it.selectIndex to it.correct })
    }

    @Test
    fun anObunshaUnitTestIsTimedOpensItsPartsAndItsScoreIsTheShareOfRightAnswers() {
        val model = EikenCommonViewModel()
        val units = model.fetchCommonUnitList(12, 12).await().data().itemList[0].unitItemList
        // Only the middle unit is a test, and it is timed at 600.
        assertEquals(listOf(false to 0, true to 600, false to 0), units.map { it.isTest to it.testDuration })
        unpackMixed()
        val test = EikenQuestionMixedViewModel().apply { setResourceParams("ek_mixed_g3_1", 7901, units[1].unitId) }
        assertEquals(3, test.questionMixedResource.await().success!!.entityList.size)
        // The screen sends each question's answer_result and total_score: taller (right), do (wrong), On Friday (right).
        test.uploadEikenObunshaTestPracticeLog("t-1", 7901, """[{"answer_result":"2","question_id":1,"total_score":5.0},""" +
            """{"answer_result":"2","question_id":2,"total_score":0.0},{"answer_result":"2","question_id":3,"total_score":5.0}]""")
        assertTrue(test.uploadPracticeLogResult.await().isSuccess)
        val result = call { subject.fetchEikenObunshaTestPracticeLog(units[1].unitId) }.data().items!!.single()
        // Two right out of three gives 66, with the fraction dropped.
        assertEquals(listOf(3, 66, 66), listOf(result.exercise_count, result.correct_rate, result.percent_score))
        val shown = EikenQuestionMixedViewModel().apply { setResourceParams("ek_mixed_g3_1", 7901, units[1].unitId) }.questionMixedResultLog.await().success!!
        // After the first part, one part has one right out of two and another one right out of
        // one.
        assertEquals(listOf("1/2", "1/1"), shown.partInfoList.drop(1).map { it.info })
    }

    @Test
    fun theUnitTestsAnswerSheetKeepsTheChosenAnswerAndSubmitUploadsIt() {
        TestServer.phone()
        unpackMixed()
        // The 600 after the type is the unit test's duration, matching the timed unit above.
        val params = RWLPracticeJumpParams("Unit test", 1202, listOf(RWLPracticeJumpParams.ResInfo("ek_mixed_g3_1", 7901, "Unit test", 123)), 12, 600)
        val screen = Robolectric.buildActivity(EikenQuestionMixedActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EikenQuestionMixedActivity::class.java).putExtra("params", params)).setup().get()
        // Only the reading page's choice is picked, on its answer sheet; the grammar pages stay unanswered.
        val next = TestServer.await { screen.findViewById<View>(R.id.nextButton)?.takeIf { it.isShown && it.isEnabled } }
        // The pager's buttons take one tap in 800 ms of the wall clock.
        repeat(2) { next.performClick(); Thread.sleep(800); TestServer.await<Boolean>(tick = 1000) { true } }
        // This opens the answer sheet for the current page.
        screen.findViewById<View>(R.id.answerRoot).performClick()
        tapInDialog("On Friday.")
        // The test submits with the other questions unanswered and confirms in the dialog.
        screen.findViewById<View>(R.id.submitAllBtn).performClick()
        tapInDialog("OK")
        // The result screen's start shows that the submit finished.
        TestServer.await { shadowOf(screen).nextStartedActivity }
        val logs = call { subject.fetchEikenObunshaTestPracticeLog(1202) }.data().items!!.single().items!!
        // Only the question that was answered produces a log row.
        assertEquals(listOf(Triple(3, "2", 100)), logs.map { Triple(it.question_id, it.answer_result, it.percent_score) })
    }

    /** Taps [text] in the dialog on top as a person would: the nearest view that takes clicks. */
    private fun tapInDialog(text: String) {
        // Searches the view tree depth-first for a TextView whose text matches exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::find)
        // Waits until the latest dialog is showing and contains the text.
        val hit = TestServer.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::find) }
        // The label itself may not take clicks, so the test climbs to the nearest clickable
        // ancestor. If none exists, first throws.
        generateSequence(hit) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    @Test
    fun trainingAndTokyoListsShowTheirUnitsAndResources() {
        val model = EikenCommonViewModel()
        val course = model.eikenTrainingTabData.await().data().items.single()
        val unit = course.chap_items[0].unit_items[0]
        assertEquals(listOf(7101, 7102), model.fetchEikenTrainingResList(unit.unit_id).await().data().items.map { it.resource_id })

        val dirs = model.tokyoTabData.await().data().items
        assertEquals(listOf(1, 2), dirs.map { it.dir_type })
        val training = model.fetchTokyoTrainingUnitList(dirs[0].dir_id).await().data().items[0].unit_items[0]
        assertEquals(listOf(7102), model.fetchTokyoTrainingResourceList(training.unit_id).await().data().items.map { it.res_id })
        val unitsOfTests = model.fetchTokyoPracticeUnitList(dirs[1].dir_id).await().data().items[0].unit_items
        // mId must be set before load(), since load reads it.
        val practice = EikenTokyoPracticeListViewModel().apply { mId = unitsOfTests.first { it.unit_type == 0 }.unit_id; load() }
        assertEquals(listOf(7101), practice.tokyoPracticeListData.await().data().items.map { it.res_id })
    }

    @Test
    fun aTokyoMockTestResumesAtItsFirstUnansweredResourceAndScoresTheFinishedTest() {
        TestServer.signIn(1)
        TestServer.unzip(standin.EikenCalls.download("eiken/ek_grammar_g3_1.zip"), EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("grammar"))
        val model = EikenInjectUtils.provideEikenTokyoViewModelFactory().create(EikenTokyoViewModel::class.java)
        val tokyo = EikenTokyoRepository.getInstance()
        // Unit type 1 under directory 602 is the mock test being resumed.
        val unit = EikenCommonViewModel().fetchTokyoPracticeUnitList(602).await().data().items[0].unit_items.first { it.unit_type == 1 }
        val fresh = model.fetchTokyoPracticeLog(unit.unit_id).await().data()
        // A new log points at resource 7101, is not completed and starts at question 1.
        assertEquals(listOf(7101, 0, 1), listOf(fresh.current_index, fresh.is_completed, fresh.items!![0].current_index))

        assertTrue(call { tokyo.uploadTokyoNoSpeakingPracticeLog(7101, 1, 5.0, "2", fresh.guid, false) }.isSuccess)
        // After question 1, the resume point moves to question 2.
        assertEquals(2, model.fetchTokyoPracticeLog(unit.unit_id).await().data().items!![0].current_index)
        assertTrue(call { tokyo.uploadTokyoNoSpeakingPracticeLog(7101, 2, 0.0, "1", fresh.guid, false) }.isSuccess)
        val result = model.fetchTokyoPracticeResultLog(unit.unit_id).await().success!!
        // 5.0 and 0.0 make half of the full score, which is 50.
        assertEquals(50, result.percentScore)
        assertEquals(listOf("2", "1"), result.items[0].grammarSelectItem!!.entity.map { it.answerResult })
    }
}
