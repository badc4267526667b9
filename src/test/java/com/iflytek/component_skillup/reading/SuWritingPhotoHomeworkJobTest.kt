/*
 * Exercises the free-writing screen's view model against the test server in two flows:
 * photographing an essay for recognition, then submitting and reopening it, and correcting
 * homework compositions until the topic refuses more. Each step builds a fresh
 * FreeWritingViewModel, so the limits come from server-side state, not the view model. That state
 * is cleared before every test. Results are read by waiting on the view model's live values
 * through TestServer.await.
 */
package com.iflytek.component_skillup.reading

import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingViewModel
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.KResult
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import standin.SkillupCalls
import java.io.File

/** S21 photo: a photographed essay is recognised within the OCR quota; S22: a past essay reopens; S23: homework compositions within the attempt limit and expiry. */
class SuWritingPhotoHomeworkJobTest : ReadingJobs() {
    /**
     * A temporary 64-byte file gives the recognition upload a real path to send.
     */
    private val photo = File.createTempFile("essay", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    /**
     * Clears the recorded server state, so recognition counts and homework attempts from other
     * tests do not carry over; the zero quota and the attempt refusal expected below depend on
     * this.
     */
    @Before
    fun forgetWriting() = SkillupCalls.states.clear()

    /**
     * Uploads the text for review and returns the review result once TestServer.await yields it;
     * the upload's own return value is discarded by the let.
     */
    private fun essay(vm: FreeWritingViewModel, params: FreeWritingParams, text: String) =
        vm.uploadFreeWritingContent(text, params).let { TestServer.await { vm.reviewResult.value } }

    @Test
    fun aPhotographedEssayIsRecognisedUntilTheQuotaIsUsedAndReopensFromTheHistory() {
        val params = FreeWritingParams(topTitle = "My weekend", resourceId = 601)
        // Six recognitions of the same photo, each from a new view model, so only the server's
        // quota can stop one.
        val results = (1..6).map { FreeWritingViewModel().run { uploadFreeWritingRecognizeImage(photo.path, params); TestServer.await { recognizeResult.value } } }
        assertTrue((results[0] as KResult.Success).data.engine_result!!.startsWith("last weekend i went to the park"))
        // The first five are expected to succeed and the sixth to fail, which is the point where
        // the quota runs out.
        assertEquals(listOf(true, true, true, true, true, false), results.map { it is KResult.Success<*> })
        val vm = FreeWritingViewModel()
        vm.fetchFreeWritingData(params)
        TestServer.await { vm.levelUiState.value as? MultiUiState.Success }
        // After the failed sixth attempt the remaining count reads 0, not a negative number.
        assertEquals(0, vm.ocrUsageRemain.value)

        val review = essay(FreeWritingViewModel(), params, (results[0] as KResult.Success).data.engine_result!!)
        val reopened = FreeWritingViewModel()
        // The review's log_id, passed as guid, asks the page to reopen that saved essay instead of
        // starting a new one.
        reopened.fetchFreeWritingData(params.copy(guid = review.log_id.toString()))
        assertEquals(review.correct_full, TestServer.await { reopened.reviewResult.value }.correct_full)
    }

    @Test
    fun homeworkIsCorrectedUntilItsAttemptsAreUsedAndAnExpiredTopicTakesNone() {
        val open = FreeWritingParams(isHomework = true, homeworkId = 8101, topicId = 81011)
        val vm = FreeWritingViewModel()
        vm.fetchFreeWritingData(open)
        assertEquals("A letter to a friend", TestServer.await { vm.currentResource.value.title })
        // The first correction fixes capitals and adds the final full stop.
        assertEquals("Dear Ken, I will go to Osaka.", essay(FreeWritingViewModel(), open, "dear Ken, i will go to Osaka").correct_full)
        essay(FreeWritingViewModel(), open, "We will swim in the sea.")
        // The third submission on the same topic is expected to be refused with the toast below.
        FreeWritingViewModel().uploadFreeWritingContent("One more try.", open)
        assertEquals("No attempts left for this topic", TestServer.await { ShadowToast.getTextOfLatestToast() })
        FreeWritingViewModel().uploadFreeWritingContent("My town is quiet.", FreeWritingParams(isHomework = true, homeworkId = 8102, topicId = 81021))
        // The takeIf skips the earlier attempts toast, so the wait lasts until the
        // expired-homework toast replaces it; without it the stale toast would be returned at
        // once.
        assertEquals("This homework has expired", TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it != "No attempts left for this topic" } })
    }
}
