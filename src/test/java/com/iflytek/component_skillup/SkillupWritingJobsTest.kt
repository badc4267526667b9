/*
 * Exercises the free-writing flow through its view models against the signed-in test server. The
 * flow fetches the topic's level, uploads an essay, reads the corrected review, finds it in the
 * history, fetches and likes its analysis, and sends feedback. SkillupCalls.states is cleared
 * before each test, so the history holds only this test's essay and the feedback lookup finds one
 * log. One test calls SkillupCalls.correct directly to pin down the correction rules. The last
 * test drives FreeWritingMainPage on screen, finding and tapping Compose text through
 * debug.ComposeTree. Each step waits with await, which returns the first non-null value of its
 * block, so Boolean checks are written with takeIf.
 */
package com.iflytek.component_skillup

import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingPageStatus
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingViewModel
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingMainPage
import com.iflytek.component_skillup.skillup.writing_v2.analysis.FreeWritingAnalysisViewModel
import com.iflytek.component_skillup.skillup.writing_v2.history.FreeWritingHistoryViewModel
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.entity.FreeWritingParams
import debug.TestServer
import debug.TestServer.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.SkillupCalls

/** S21: write on a topic, get the AI correction, find it in the history and like its analysis. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text laid out as a phone measures it, for a finger on a word
class SkillupWritingJobsTest {
    @Before
    fun signIn() {
        TestServer.signIn()
        // Clears what earlier tests left on the server, so lists and lookups below see only this
        // test's data.
        SkillupCalls.states.clear()
    }

    @Test
    fun anEssayIsCorrectedKeptInTheHistoryAndItsAnalysisCanBeLiked() {
        val params = FreeWritingParams(topTitle = "My weekend", resourceId = 601)
        val vm = FreeWritingViewModel()
        vm.fetchFreeWritingData(params)
        await { (vm.levelUiState.value as? MultiUiState.Success)?.data }
        // The level fetched for this topic has option_value 1.
        assertEquals(1, vm.currentLevel.value.option_value)

        // The essay has no capitals and no final stop. The correction capitalises both sentences
        // and adds the stop, giving 11 words with two notes.
        vm.uploadFreeWritingContent("i went to the park with my family. we played football", params)
        val review = await { vm.reviewResult.value }
        assertEquals("I went to the park with my family. We played football.", review.correct_full)
        assertEquals(11, review.word_number)
        assertEquals(2, review.correct_notes!!.size)

        val history = FreeWritingHistoryViewModel()
        history.fetchFreeWritingHistoryList()
        val items = await { (history.historyUiState.value as? MultiUiState.Success)?.data?.items }
        // The history must hold exactly this essay's log id; that holds only because signIn
        // cleared the earlier states.
        assertEquals(listOf(review.log_id), items.map { it?.log_id })

        // The analysis calls find the essay by its log id, passed as guid.
        val resultParams = params.copy(guid = review.log_id.toString())
        val analysis = FreeWritingAnalysisViewModel()
        analysis.fetchFreeWritingAnalysis(resultParams)
        await { (analysis.analysisUiState.value as? MultiUiState.Success)?.data }
        analysis.uploadFreeWritingAnalysisLike(resultParams)
        // Waits until the analysis state reports is_like as true after the like is uploaded.
        assertTrue(await { (analysis.analysisUiState.value as? MultiUiState.Success)?.data?.is_like?.takeIf { it } })
    }

    /** S21: feedback on an analysis shows progress until it has been sent (the progress was hidden before the request left). */
    @Test
    fun feedbackOnAnAnalysisShowsProgressUntilItIsSent() {
        val params = FreeWritingParams(topTitle = "My weekend", resourceId = 601)
        val vm = FreeWritingViewModel().apply { fetchFreeWritingData(params) }
        await { (vm.levelUiState.value as? MultiUiState.Success)?.data }
        vm.uploadFreeWritingContent("i like tennis", params)
        val log = await { vm.reviewResult.value }.log_id
        val analysis = FreeWritingAnalysisViewModel()
        analysis.uploadFreeWritingAnalysisFeedback(params.copy(guid = log.toString()), 3, "More examples, please")
        // Checked right after the call, with no wait, so the flag must already be set when the
        // upload call returns.
        assertTrue(analysis.showLoading.value)
        await { analysis.showLoading.value.takeIf { !it } }
        // Across all stored learners, exactly one log has this id, and it holds a single feedback
        // pair of score 3 and the text sent.
        assertEquals(listOf(3 to "More examples, please"), SkillupCalls.states.values.flatMap { it.logs }.single { it.id == log }.feedback)
    }

    @Test
    fun theCorrectionCapitalisesSentencesAndThePronounAndAddsTheEndMark() {
        val sentences = SkillupCalls.correct("my friend and i like tennis! It is fun")
        // The first sentence needs two fixes, My and I, and keeps its own exclamation mark; the
        // second needs only the end mark, so the error counts are 2 and 1.
        assertEquals(listOf("My friend and I like tennis!", "It is fun."), sentences.map { it.revision })
        assertEquals(listOf(2, 1), sentences.map { it.errors.size })
    }

    /** S21 on screen: an essay on a topic opened from the skill-up list (no submit flag of its own) shows Submit, which corrects it; a marked stretch of the correction opens its comment. */
    @Test
    fun aTopicEssayShowsSubmitIsCorrectedAndItsMarksOpenTheirComments() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The topic is passed in the jump_params extra, with no submit flag, as the skill-up list
        // opens it.
        val screen = org.robolectric.Robolectric.buildActivity(FreeWritingMainPage::class.java, android.content.Intent(app, FreeWritingMainPage::class.java)
            .putExtra("jump_params", FreeWritingParams(topTitle = "My weekend", resourceId = 601))).setup()
        val page = screen.get()
        // Asking the provider with the activity returns the instance the page itself uses, so the
        // test can set its state directly.
        val vm = androidx.lifecycle.ViewModelProvider(page)[FreeWritingViewModel::class.java]
        await(tick = 50) { (vm.levelUiState.value as? MultiUiState.Success)?.data }
        vm.changePageStatus(FreeWritingPageStatus.Writing)
        // Sets the page to writing mode and fills in the text without typing.
        vm.setWritingContentValue(androidx.compose.ui.text.input.TextFieldValue("i went to the park. it was fun"))
        val submit = page.getString(com.iflytek.library_business.R.string.bus_submit)
        // Waits until the submit label appears among the texts of the Compose tree under the
        // window.
        await(tick = 50) { debug.ComposeTree.texts(page.window.decorView).takeIf { submit in it } }
        assertTrue(debug.ComposeTree.tap(page.window.decorView, submit))
        val review = await(tick = 50) { vm.reviewResult.value }
        assertEquals("I went to the park. It was fun.", review.correct_full)
        // a finger on a marked stretch of the corrected essay (a word of its first sentence) opens its comment
        val (root, x, y) = await(tick = 50) { debug.ComposeTree.wordAt(page.window.decorView, "went") }
        val down = android.os.SystemClock.uptimeMillis()
        // A down, 100 ms of looper time, then an up at the same point make one tap at the same
        // position.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 100, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // Waits for the comment view of the opened note; its text must be one of the review's note
        // comments.
        val comment = await(tick = 50) { page.findViewById<android.widget.TextView>(com.iflytek.component_skillup.R.id.noteContentTv) }
        assertTrue(comment.text.isNotBlank() && comment.text.toString() in review.correct_notes!!.map { it.comments })
        // Destroys the page so its work stops before the next test.
        screen.pause().stop().destroy()
    }
}
