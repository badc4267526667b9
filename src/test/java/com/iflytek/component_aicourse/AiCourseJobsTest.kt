/*
 * Walks the AI course flows through the view models and AiCourseRepository, reading each LiveData
 * with TestServer's await and data helpers. Answers are uploaded through
 * PracticeFragmentViewModel. After that, reports, recommendations and course or lesson state are
 * loaded from new view models so the server's changes are seen. One test drives the real
 * activities to check the toasts for a locked report and a locked lesson, and one checks which
 * classes the routes resolve to.
 */
package com.iflytek.component_aicourse

import android.content.Intent
import android.os.Looper
import android.view.View
import com.iflytek.component_aicourse.activity.course_detail.CourseDetailActivity
import com.iflytek.library_common.services.IAiCoursePageJumpService
import com.iflytek.component_aicourse.api.Course
import com.iflytek.component_aicourse.activity.course_detail.CourseDetailViewModel
import com.iflytek.component_aicourse.activity.result_detail.ResultDetailViewModel
import com.iflytek.component_aicourse.activity.result_detail.entity.AcResultEntity
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.ConsolidationResultResponse
import com.iflytek.component_aicourse.api.RecommendResultResponse
import com.iflytek.component_aicourse.fragment.PracticeFragmentViewModel
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.data
import debug.TestServer.row
import debug.TestServer.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A1-A7 through the AI course view models and repository against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AiCourseJobsTest {
    /**
     * Obtained once per test instance and passed to every view model built here.
     */
    private val repository = AiCourseRepository.getInstance()

    /** One answer as the practice fragments send it: 5.0 for right, 0.0 for wrong. */
    private fun answer(part: String, guid: String, course: Int, lesson: Int, resource: Int, question: Int, right: Boolean) {
        val upload = PracticeFragmentViewModel().apply {
            uploadAiCoursePracticeLog(guid, course, lesson, null, resource, question, totalScore = if (right) 5.0 else 0.0,
                answerResult = "1", isSkipped = 0, partType = part)
        }
        // Waits for the upload's LiveData and requires a Success, so each answer is stored before
        // the next step reads reports.
        assertTrue(upload.uploadPracticeLogResult.await() is KResult.Success)
    }

    /**
     * Builds a new AiCourseViewModel on each call, so the home data is fetched again rather than
     * reused.
     */
    private fun home() = AiCourseViewModel(repository).run { load(); homeData.await().data() }

    @Test
    fun testReportsWeakPointsAndRecommendedPracticeMastersThem() {
        TestServer.signIn(0)
        // is_passed is 0 before the test, 1 once the test has a report, and 2 once the weak point
        // is mastered.
        assertEquals(0, home().courses.first { it.course_id == 1 }.is_passed)
        // point 11 (resource 1101) all right, point 12 (resource 1201) all wrong
        (1..3).forEach { answer("testing", "t-1", 1, 0, 1101, it, true); answer("testing", "t-1", 1, 0, 1201, it, false) }
        val report = ResultDetailViewModel(repository).run { resultEntity = AcResultEntity("testing", "t-1", 1); load(); reportData.await().data() }
        // Three right answers pass point 11 and three wrong ones make point 12 the only weak
        // point, which gives results is_pass [1, 0].
        assertEquals(1, report.point_num)
        assertEquals(1, report.weakness_num)
        assertEquals(listOf(1, 0), report.results!!.map { it.is_pass })
        val course = home().courses.first { it.course_id == 1 }
        assertEquals(1, course.is_passed)
        assertEquals("1", course.not_mastered_number)

        // Only resource 1201, the one answered wrong, is recommended.
        val recommend = AiCourseViewModel(repository).getAiRecommendTest(1).await().data().recommend_resource!!
        assertEquals(listOf(1201), recommend.map { it.resource_id })
        (1..3).forEach { answer("recommend", "r-1", 1, 0, 1201, it, true) }
        val result = ResultDetailViewModel(repository).run { resultEntity = AcResultEntity("recommend", "r-1", 1); load(); resultData.await().data() }
        assertEquals(1, (result as RecommendResultResponse).is_pass)
        assertEquals(2, home().courses.first { it.course_id == 1 }.is_passed)
    }

    @Test
    fun finishingALessonUnlocksTheNextOne() {
        TestServer.signIn(1)
        val detail = CourseDetailViewModel(repository).apply { setCourseId(1) }
        val before = detail.run { load(); homeData.await().data() }.items
        // Only the first lesson starts unlocked, and asking for the second lesson's detail fails.
        assertEquals(listOf(1, 0), before.map { it.lesson_unlock })
        assertTrue(detail.getLessonDetail(102).await() is KResult.Error)

        val lesson = detail.getLessonDetail(101).await().data()
        assertEquals(listOf("video", "explanation", "review", "consolidation"), lesson.items.map { it.part_type })
        val parts = PracticeFragmentViewModel()
        assertTrue(parts.apply { postVideoPartLog("10101") }.postVideo.await() is KResult.Success)
        // postExplanationPartLog returns a job; await polls until that job has completed.
        parts.postExplanationPartLog("10102").let { job -> await { job.takeIf { it.isCompleted } } }
        (1..3).forEach { answer("review", "v-1", 1, 101, 10103, it, true) }
        (1..3).forEach { answer("consolidation", "c-1", 1, 101, 10104, it, it != 3) }
        val result = ResultDetailViewModel(repository).run {
            resultEntity = AcResultEntity("consolidation", "c-1", 1, 101); load(); resultData.await().data() } as ConsolidationResultResponse
        // The consolidation answers were right for questions 1 and 2 and wrong for 3. Two of three
        // right (66.7) comes back as 66, not 67.
        assertEquals(66, result.total_score)
        assertEquals(102, result.next_lesson_id)

        val after = CourseDetailViewModel(repository).apply { setCourseId(1) }.run { load(); homeData.await().data() }.items
        // Finishing lesson 101 sets its progress to 100 and unlocks lesson 102.
        assertEquals(listOf(100, 0), after.map { it.lesson_progress })
        assertEquals(listOf(1, 1), after.map { it.lesson_unlock })
    }

    @Test
    fun aLockedLessonOnlyToastsAndAnUntestedCourseHasNoReport() {
        TestServer.signIn(2)
        val home = Robolectric.buildActivity(AiCourseActivity::class.java).setup().get()
        // Taps the report button in the course row subtitled "Everyday words", which only shows a
        // toast.
        TestServer.rows(home, R.id.courseRv, 2).row(R.id.course_subtitle, "Everyday words")
            .findViewById<View>(R.id.report).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home.getString(R.string.ac_watch_report_need_test_first), ShadowToast.getTextOfLatestToast())

        val course = Course(1, "Be verbs and the present tense", "Grammar 1", 0, "")
        val detail = Robolectric.buildActivity(CourseDetailActivity::class.java,
            Intent().putExtra(CourseDetailActivity.PARAM_KEY, course)).setup().get()
        // Tapping the locked lesson's row shows a toast and starts no activity.
        TestServer.rows(detail, R.id.lessonsRv, 2).row(R.id.lesson_title, "I play, he plays").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(detail.getString(R.string.ac_lesson_locked), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun theRoutesResolveToTheAiCourseClasses() {
        // The two route paths resolve to the course activity and to a provider implementing
        // IAiCoursePageJumpService.
        assertEquals(AiCourseActivity::class.java, TestServer.route("/ai_course_a/ai_course").destination)
        assertTrue(TestServer.route("/ai_course_s/aicourse_jump").provider is IAiCoursePageJumpService)
    }
}
