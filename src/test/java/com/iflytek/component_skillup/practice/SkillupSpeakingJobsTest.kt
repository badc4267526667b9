/*
 * Tests the spoken practice types, each by unpacking a resource, reading its cards through that
 * type's view model, and posting scored recordings through the shared `common` view model. All
 * uploads go through `spoken`, which sends the same evaluation HTML and sub-scores each time and
 * waits for success. Each type's expected result then follows from the overall scores given.
 * Results are mostly read through freshly built view models, so they reflect the stored logs.
 */
package com.iflytek.component_skillup.practice

import com.iflytek.component_skillup.skillup.dialog.SuDialogViewModel
import com.iflytek.component_skillup.skillup.narration.SuNarrationViewModel
import com.iflytek.component_skillup.skillup.passage.SuPassageViewModel
import com.iflytek.component_skillup.skillup.questionanswer.SuQuestionAnswerViewModel
import com.iflytek.component_skillup.skillup.quickanswer.SuQuickAnswerViewModel
import com.iflytek.component_skillup.skillup.sentence_reading.SuSentenceReadingViewModel
import com.iflytek.component_skillup.skillup.shadowfollow.SuShadowFollowViewModel
import debug.TestServer.data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The spoken practice types: S4 passage, S6 Q&A, S7 narration, S8 dialogue, S11 quick response, S13 shadowing, S17 sentence completion. */
class SkillupSpeakingJobsTest : PracticeJobs() {
    /** What a speaking card sends once the evaluation has scored a recording (five-point scale). */
    private fun spoken(resourceId: Int, questionId: Int, score: Double, category: String = "read_sentence") {
        // Besides the overall score, each upload carries sub-scores of 4.0, 3.5 and 4.5 out of 5;
        // the passage result shows them as 80, 70 and 90.
        common.uploadPracticeLog(resourceId, questionId, null, null, null, "<p>said</p>", score, "g", 5, null, category, 4.0, 3.5, 4.5)
        // The upload's result is awaited and must succeed before the caller goes on, so later
        // reads see the log.
        assertTrue(common.uploadPracticeLogResult.next().isSuccess)
    }

    @Test
    fun aPassageIsReadAloudAndItsScoresShown() {
        unpack("passage", "su-passage-101")
        val vm = SuPassageViewModel(repo).apply { setResourceParams(7101, "su-passage-101") }
        val card = vm.resResult.next().success!!.entity.single()
        // The card's evaluation text is the passage as stored in the unpacked resource.
        assertEquals("I get up at seven. I eat breakfast with my family. Then I walk to school.", card.originalEvaluatingText)
        // The card's audio path must point to a non-empty file.
        assertTrue(File(card.contentAudioPath).length() > 0)
        // The overall score 4.2 is sent under the category "read_chapter".
        spoken(7101, card.id, 4.2, "read_chapter")
        val result = SuPassageViewModel(repo).apply { setResourceParams(7101, "su-passage-101") }.resultPageData.next().success!!
        // These are the sub-scores from `spoken` on a hundred-point scale: 4.0/5 is 80, 3.5/5 is
        // 70 and 4.5/5 is 90.
        assertEquals(listOf(80, 70, 90), listOf(result.accuracyScore, result.fluencyScore, result.completionScore))
    }

    @Test
    fun spokenAnswersToQuestionsAreAveraged() {
        unpack("qa", "su-qa-301")
        val vm = SuQuestionAnswerViewModel(repo).apply { setResourceParams(7301, "su-qa-301") }
        assertEquals(2, vm.resPractice.next().success!!.questionItems.size)
        // The two answers score 4.0 and 3.0, so the expected total is their mean, 3.5.
        spoken(7301, 1, 4.0, "simple_expression")
        spoken(7301, 2, 3.0, "simple_expression")
        val result = SuQuestionAnswerViewModel(repo).apply { setResourceParams(7301, "su-qa-301") }.resResult.next().success!!
        assertEquals(3.5, result.totalScore, 0.0)
    }

    @Test
    fun aRetoldStoryIsScoredAsTheResourcesOneQuestion() {
        unpack("narration", "su-narration-401")
        val vm = SuNarrationViewModel(repo).apply { setResourceParams(7401, "su-narration-401") }
        val card = vm.resPractice.next().success!!
        assertEquals("A Lost Dog", card.entity.originRenderTitle)
        // The card starts unpractised, so the practised state checked below comes from the upload.
        assertFalse(card.isPracticed)
        spoken(7401, card.entity.id, 3.6, "topic") // the card's id is the resource's
        // A fresh view model reads the card as practised after the single upload.
        assertTrue(SuNarrationViewModel(repo).apply { setResourceParams(7401, "su-narration-401") }.resPractice.next().success!!.isPracticed)
    }

    @Test
    fun aDialogueIsPractisedLineByLineThenChallenged() {
        unpack("dialog", "su-dialog-501")
        val vm = SuDialogViewModel(repo).apply { setResourceParams(7501, "su-dialog-501") }
        val lines = vm.resResult.next().success!!
        // The dialogue has three lines, and each gets one upload below.
        assertEquals(3, lines.itemWrapper.entity.size)
        // Every line is sent with score 4.0 under the default "read_sentence" category.
        listOf(1, 2, 3).forEach { spoken(7501, it, 4.0) }
        val challenge = SuDialogViewModel(repo).apply { setResourceParams(7501, "su-dialog-501") }.challengeResult.next().success!!
        // The challenge lists the two speakers in this order.
        assertEquals(listOf("Clerk", "Mika"), challenge.speakers.map { it.name })
        assertTrue(challenge.isPracticed)
    }

    @Test
    fun quickResponsesAreScoredQuestionByQuestion() {
        unpack("quick_answer", "su-quick-901")
        val vm = SuQuickAnswerViewModel().apply { setResourceParams(7901, "su-quick-901") }
        assertEquals(2, vm.practiceLog.next().success!!.entities.size)
        spoken(7901, 1, 5.0, "simple_expression")
        // The two quick answers score 5.0 and 2.0, so the expected total is (5 + 2) / 2 = 3.5.
        spoken(7901, 2, 2.0, "simple_expression")
        val result = SuQuickAnswerViewModel().apply { setResourceParams(7901, "su-quick-901") }.practiceResultLog.next().success!!
        assertEquals(3.5, result.totalScore, 0.0)
    }

    @Test
    fun shadowingKeepsTheBestScoreAndTheTries() {
        unpack("shadow_follow", "su-shadow-1101")
        // The same question is tried twice, first scoring 4.0 and then 2.0, before the view model
        // is built.
        spoken(8101, 1, 4.0)
        spoken(8101, 1, 2.0)
        val vm = SuShadowFollowViewModel().apply { setResourceParams(8101, "su-shadow-1101") }
        val first = vm.shadowFollowPracticeLog.next().success!!.entities[0]
        assertEquals(2, first.practiceCount)
        // The later, lower try does not replace the best score, while the try count includes both
        // attempts.
        assertEquals(4.0, first.bestScore, 0.0)
    }

    @Test
    fun aSpokenSentenceIsRecognisedFromItsEvaluation() {
        unpack("sentence_reading", "su-sentence-1701")
        val vm = SuSentenceReadingViewModel().apply { setResourceParams(8701, "su-sentence-1701") }
        val card = vm.sentencePracticeLog.next().success!!.entity[0]
        // The evaluation HTML wraps the sentence in two spans; card.id is used as the question id.
        common.uploadCommonExerciseLog("g", 8701, card.id, evaluatedHtml = "<span>I would</span> <span>like tea</span>", totalScore = 3.0)
        assertTrue(common.uploadPracticeLogResult.next().isSuccess)
        // Recognition is asked for the same resource and card that were just uploaded.
        common.speechRecognition(8701, card.id)
        assertEquals("I would like tea", common.speechRecognitionResult.next().data().recognize_text)
        val again = SuSentenceReadingViewModel().apply { setResourceParams(8701, "su-sentence-1701") }.sentencePracticeLog.next().success!!
        // Only the first card, the one uploaded, reads as practised.
        assertEquals(listOf(true, false), again.entity.map { it.isPracticed })
    }
}
