/*
 * Checks the answer-marking practice types end to end against the test server, one test per type.
 * Each test unpacks a resource, reads its practice cards through that type's view model, sends
 * answers through the shared `common` view model, and then reads the result back. The result is
 * read through a fresh view model, so what it checks is the score the server kept. Result
 * assertions rely on the upload result having been read first; each test drains the upload's
 * result before it reads the result page.
 */
package com.iflytek.component_skillup.practice

import com.iflytek.component_skillup.skillup.cloze.SuClozeViewModel
import com.iflytek.component_skillup.skillup.dictation.SuDictationViewModel
import com.iflytek.component_skillup.skillup.filling_word.SuFillingWordViewModel
import com.iflytek.component_skillup.skillup.grammar.SuGrammarSelectViewModel
import com.iflytek.component_skillup.skillup.grammar_v2.SuGrammarV2ViewModel
import com.iflytek.component_skillup.skillup.listening.SuListeningViewModel
import com.iflytek.component_skillup.skillup.reading_comprehension.SuReadingComprehensionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The answer-checking practice types: S5 listening, S9 grammar, S10 reading, S12 cloze, S14 dictation, S15 grammar 2, S16 word filling. */
class SkillupChoiceJobsTest : PracticeJobs() {
    /** The list of answers a text's questions send at once: [{question_id, score, answer_index}]. */
    private fun answers(vararg a: Triple<Int, Int, Int>) =
        a.joinToString(",", "[", "]") { (q, s, i) -> """{"question_id":$q,"score":$s,"answer_index":"$i"}""" }

    /**
     * The two answers score 5 and 0 on a five-point scale, so the expected total is their mean: (5
     * + 0) / 2 = 2.5.
     */
    @Test
    fun listeningAnswersAreMarkedAndAveraged() {
        unpack("listening", "su-listening-201")
        // The card is loaded by resource id 7201 and code together; the same pair is used again
        // below, so the result page reads the same resource.
        val card = SuListeningViewModel(repo).apply { setResourceParams(7201, "su-listening-201") }.resPractice.next().success!!
        val questions = card.entity.single().questions
        // Only answer index 1 of the first question is flagged correct, which is why the first
        // answer below sends index 1 and is marked right.
        assertEquals(listOf(1), questions[0].answers.filter { it.correct }.map { it.index })
        // Both questions go in one JSON array built by `answers`, so a single upload carries the
        // whole card and a single result follows it.
        common.uploadListeningPracticeLog(card.guid, 7201, answers(Triple(1, 5, 1), Triple(2, 0, 1)))
        assertTrue(common.uploadListeningPracticeLogResult.next().isSuccess)
        // A second view model instance is built for the result, so nothing cached by the first one
        // can answer this read.
        val result = SuListeningViewModel(repo).apply { setResourceParams(7201, "su-listening-201") }.resResult.next().success!!
        assertEquals(2.5, result.totalScore, 0.0)
        assertEquals(listOf(true, false), result.entity.single().questions.map { it.correct })
    }

    /**
     * Grammar choices are uploaded one question at a time, each with its own score string, rather
     * than as one array.
     */
    @Test
    fun grammarChoicesAreMarkedAndTheExplanationShown() {
        unpack("grammar", "su-grammar-701")
        val practice = SuGrammarSelectViewModel(repo).apply { setResourceParams(7701, "su-grammar-701") }.resPracticeInfo.next().success!!
        // The correct option's text of each of the two questions, in order.
        assertEquals(listOf("went", "wrote"), practice.entity.map { q -> q.answers.single { it.correct }.content })
        common.uploadGrammarSelectPracticeLog(7701, 1, "5.0", "2", practice.guid)
        // The first upload's result is read and dropped, so the next read concerns the second
        // upload.
        common.uploadGrammarSelectPracticeLogResult.next()
        common.uploadGrammarSelectPracticeLog(7701, 2, "0.0", "2", practice.guid)
        // The second result is read through `next` with an `isSuccess` predicate, and the test
        // asserts on that value.
        assertTrue(common.uploadGrammarSelectPracticeLogResult.next { it.isSuccess }.isSuccess)
        val result = SuGrammarSelectViewModel(repo).apply { setResourceParams(7701, "su-grammar-701") }.resResultInfo.next().success!!
        // Both uploads sent "2" as the answer result, and the result page gives back those stored
        // values unchanged.
        assertEquals(listOf("2", "2"), result.entity.map { it.answerResult })
        // The scores "5.0" and "0.0" average to 2.5 over the two questions.
        assertEquals(2.5, result.totalScore, 0.0)
    }

    /**
     * Both reading answers score 5, so the mean stays 5.0, unlike the split scores of the other
     * choice tests.
     */
    @Test
    fun readingQuestionsAreAnsweredCardByCard() {
        unpack("reading_comprehension", "su-reading-801")
        val practice = SuReadingComprehensionViewModel(repo).apply { setResourceParams(7801, "su-reading-801") }.resPractice.next().success!!
        assertEquals(2, practice.entity.single().questions.size)
        common.uploadReadingComprehensionPracticeLog(practice.guid, 7801, answers(Triple(1, 5, 1), Triple(2, 5, 2)))
        assertTrue(common.uploadReadingComprehensionPracticeLogResult.next().isSuccess)
        val result = SuReadingComprehensionViewModel(repo).apply { setResourceParams(7801, "su-reading-801") }.resResult.next().success!!
        assertEquals(5.0, result.totalScore, 0.0)
    }

    @Test
    fun clozeGapsAreFilledAndMarked() {
        unpack("cloze", "su-cloze-1001")
        // Unlike the listening, grammar and reading view models, this one takes no repository
        // argument.
        val practice = SuClozeViewModel().apply { setResourceParams(8001, "su-cloze-1001") }.practiceLog.next().success!!
        assertEquals(2, practice.entity.single().questions.size)
        common.uploadPracticeLogWithJson(practice.guid, 8001, answers(Triple(1, 5, 1), Triple(2, 0, 1)))
        assertTrue(common.uploadPracticeLogResult.next().isSuccess)
        val result = SuClozeViewModel().apply { setResourceParams(8001, "su-cloze-1001") }.resultLog.next().success!!
        // Marks follow the sent scores: 5 gives correct and 0 gives incorrect.
        assertEquals(listOf(true, false), result.entity.single().questions.map { it.correct })
    }

    @Test
    fun dictatedWordsAreKeptWithTheirMarks() {
        unpack("dictation", "su-dictation-1201")
        val practice = SuDictationViewModel().apply { setResourceParams(8201, "su-dictation-1201") }.dictationPracticeLog.next().success!!
        // The expected answers of the two cards, which the uploads below are written against.
        assertEquals(listOf("The sky is blue.", "Leaves are green."), practice.entity.map { it.answer })
        common.uploadNoSpeakingPracticeLog(practice.guid, 8201, 1, 5.0, "The sky is blue.")
        common.uploadPracticeLogResult.next()
        // The second upload sends a misspelt sentence with score 0.0.
        common.uploadNoSpeakingPracticeLog(practice.guid, 8201, 2, 0.0, "Leaves are grean.")
        common.uploadPracticeLogResult.next()
        val result = SuDictationViewModel().apply { setResourceParams(8201, "su-dictation-1201") }.dictationResultPracticeLog.next().success!!
        // The scores 5.0 and 0.0 have a mean of 2.5 out of 5, which is 50 on the hundred-point
        // scale the result uses.
        assertEquals(50.0, result.totalScore, 0.0) // out of 100
    }

    @Test
    fun grammarTwoShowsItsIntroductionThenItsTraining() {
        unpack("grammar_v2", "su-grammar2-1501")
        // One view model serves both the content read and the result read here.
        val vm = SuGrammarV2ViewModel().apply { setResourceParams(8501, "su-grammar2-1501") }
        // The integrated data lists an introduction item before the training item, in that order.
        assertEquals(listOf("introduce", "training"), vm.getGrammarIntegratedJsonData().next().success!!.items.map { it.type })
        // Only question 2 is uploaded, under guid "g", with answer result "2" and score 5.0.
        common.uploadCommonExerciseLog("g", 8501, 2, answerResult = "2", totalScore = 5.0)
        assertTrue(common.uploadPracticeLogResult.next().isSuccess)
        val result = vm.resResult.next().success!!
        // Only the second entry reads as practised, matching the single upload for question 2.
        assertEquals(listOf(false, true), result.entity.map { it.practiced })
    }

    @Test
    fun missingWordsArePickedAndMarked() {
        unpack("filling_word", "su-filling-1601")
        val practice = SuFillingWordViewModel().apply { setResourceParams(8601, "su-filling-1601") }.fillingWordPracticeLog.next().success!!
        assertEquals(2, practice.entities.size)
        common.uploadCommonExerciseLog(practice.guid, 8601, 1, answerResult = "1", totalScore = 5.0)
        common.uploadPracticeLogResult.next()
        common.uploadCommonExerciseLog(practice.guid, 8601, 2, answerResult = "1", totalScore = 0.0)
        common.uploadPracticeLogResult.next()
        val result = SuFillingWordViewModel().apply { setResourceParams(8601, "su-filling-1601") }.fillingWordResultLog.next().success!!
        // The scores 5.0 and 0.0 give 2.5 out of 5, so the result shows 50 out of 100.
        assertEquals(50.0, result.totalScore, 0.0) // out of 100
    }
}
