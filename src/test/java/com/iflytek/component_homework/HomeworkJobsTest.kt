package com.iflytek.component_homework

import android.os.Looper
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.component_homework.normal.home.HomeworkMainFragment
import com.iflytek.component_main.main.MainViewModel
import com.iflytek.component_homework.normal.home.HwHomeViewModel
import com.iflytek.component_homework.normal.home.detail.HwPreviewDetailActivity
import com.iflytek.component_homework.normal.service.HomeworkPageJumpServiceImpl
import com.iflytek.component_homework.normal.service.HomeworkWordStudyJumpServiceImpl
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn

/** H1, H2 and the answer records every exercise sends, through the homework view model and repositories against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HomeworkJobsTest {
    companion object {
        val server by lazy { debug.TestServer.server }
    }

    private fun signIn(index: Int) {
        RuntimeEnvironment.getApplication().getSharedPreferences("elst_ps", 0).edit()
            .putString("prefs_override_env", "custom").putString("prefs_custom_env_url", server.customEnvUrl).commit()
        SharedPreferenceStorage.sessionToken = server.store.signIn(server.store.accounts[index])
    }

    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        observeForever { if (it != null) value = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value ?: error("no value")
    }

    private fun <T> KResult<T>.ok() = (this as KResult.Success).data

    /** Runs a repository call off the main thread, which its responses are handed back through, and idles the main looper meanwhile. */
    private fun <T> call(block: suspend () -> T): T {
        var result: T? = null
        val worker = Thread { result = runBlocking { block() } }.apply { start() }
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    private fun answer(topicId: Int, resourceId: Int, questionId: Int, result: String, homeworkId: Int = 501) = call {
        HwProcessRepository.getInstance().uploadNoSpeakingPracticeLog("g-$topicId", resourceId, questionId, 0.0, result, topicId, homeworkId)
    }

    @Test
    fun routesResolveToTheHomeworkScreensAndServices() {
        ARouter.init(RuntimeEnvironment.getApplication())
        mapOf("/homework_f/homework" to HomeworkMainFragment::class.java, "/homework_a/homework_predetail" to HwPreviewDetailActivity::class.java,
            "/homework_s/homework_jump" to HomeworkPageJumpServiceImpl::class.java,
            "/homework_s/word_study_homework_jump" to HomeworkWordStudyJumpServiceImpl::class.java)
            .forEach { (path, cls) -> assertEquals(cls, ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }.destination) }
    }

    @Test
    fun answeringEveryTopicScoresItFromTheKeyAndMovesTheHomeworkToFinished() {
        signIn(0)
        val home = HwHomeViewModel()
        assertEquals(listOf(501, 502, 504), home.unFinishedHwList.await().ok().tasks.map { it.homework_id })
        assertEquals(listOf(501, 502, 503, 504), home.allHwList.await().ok().tasks.map { it.homework_id })
        home.setParams(501, 0)
        val topics = home.detailList.await().ok().topics
        assertEquals(listOf(0, 0), topics.map { it.completed })
        assertEquals(2, topics[1].limit_number)

        listOf("2", "1", "1").forEachIndexed { i, r -> assertTrue(answer(9001, 7001, i + 1, r) is KResult.Success) }
        val log = call { EikenRwlRepository.getInstance().fetchPracticeLog(9001) }.ok()
        assertEquals(1, log.is_completed)
        assertEquals(listOf(100, 100, 0), log.items.map { it.percent_score })
        listOf("I read books in the library.", "I do my homework after dinner.").forEachIndexed { i, r -> answer(9002, 7002, i + 1, r) }

        val after = HwHomeViewModel()
        val finished = after.finishedHwList.await().ok().tasks.single()
        assertEquals(501 to 2, finished.homework_id to finished.complete_count)
        after.setParams(501, 0)
        assertEquals(listOf(66, 100), after.detailList.await().ok().topics.map { it.score })
    }

    @Test
    fun aLimitedTopicRefusesAnotherRoundAndAClosedHomeworkRefusesAnswers() {
        signIn(1)
        repeat(2) { listOf("I read books in the library.", "I do my homework after dinner.").forEachIndexed { i, r -> answer(9002, 7002, i + 1, r) } }
        assertTrue(answer(9002, 7002, 1, "I read books in the library.") is KResult.Error)
        val home = HwHomeViewModel().apply { setParams(501, 0) }
        assertEquals(0, home.detailList.await().ok().topics[1].limit_number)
        assertTrue(answer(9003, 7003, 1, "1", 503) is KResult.Error)
    }

    @Test
    fun theHomeworkTabBadgeCountsTheOpenUnfinishedHomework() {
        signIn(1)
        val unfinished = HwHomeViewModel().unFinishedHwList.await().ok().tasks.size
        assertTrue(unfinished > 0)
        assertEquals(unfinished, MainViewModel().dashboard.await().ok().unfinished_homework_count)
    }
}
