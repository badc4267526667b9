package com.iflytek.component_skillup.study

import android.graphics.Bitmap
import android.view.View
import com.google.gson.Gson
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.pk.arena.ArenaRepository
import com.iflytek.component_skillup.skillup.pk.arena.ArenaViewModel
import com.iflytek.component_skillup.skillup.pk.emend.PKEmendViewModel
import com.iflytek.component_skillup.skillup.pk.entity.UserPKLogEntity
import com.iflytek.component_skillup.skillup.pk.home.PKBaseHomeActivity
import com.iflytek.component_skillup.skillup.pk.home.PKHomeViewModel
import com.iflytek.component_skillup.skillup.pk.write.PKWriteViewModel
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.call
import debug.TestServer.data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File

/** S37-S39: the PK arena battle against a matched rival, correcting the wrong questions, and the handwriting battle. */
class ArenaJobsTest : StudyJobs() {
    /** Answers questions of the arena papers wrong, as a battle's per-question log does. */
    private fun answerWrong(n: Int) = listOf(7701 to 5, 7702 to 3, 7704 to 3).flatMap { (r, k) -> (1..k).map { r to it } }.take(n).forEach { (r, q) ->
        call { ArenaRepository.getInstance().uploadPKArenaPracticeLog("old", r, q, "choice", 0.0, 5.0, "x") }.data() }

    /** S37: the rival's log from the server meets my answers: same count right, and I was faster, so I win 10 points. */
    @Test
    fun aBattleAgainstTheMatchedRivalIsWonOnTime() {
        val home = PKHomeViewModel().apply { fetchPKHomeAllData() }
        assertEquals(listOf("Words", "Idioms", "Grammar", "Handwriting"), TestServer.await { home.pkHome.value }.data().pkType.map { it.typeName })
        val vm = ArenaViewModel().apply { setPkTypeId(1); fetchPKArenaAllData() }
        assertEquals("A1", TestServer.await { vm.pkArena.value }.data().pkEnglishLevel.single { it.isSelected }.levelName)
        val match = vm.fetchPKMatchingRivalData().await().data()
        assertEquals("Sora" to 5, match.rival_student.student_nickname to match.contest_paper.items.size)
        assertTrue(match.resource_info.resource_file.endsWith("download/arena/pk_word_a1.zip"))

        val log = (1..5).map { q -> UserPKLogEntity(q, if (q < 5) 100 else 0, if (q < 5) 1 else 0) }
        log.forEach { call { ArenaRepository.getInstance().uploadPKArenaPracticeLog("mine", 7701, it.question_id, "choice", it.score!! / 100.0, 2.0, "a") } }
        val result = vm.uploadPKArenaFinalResult(false, "mine", 7701, 20011, match.contest_paper.guid, Gson().toJson(log)).await().data()
        assertEquals(listOf(1, 10, 4, 4), listOf(result.battle_result, result.battle_score, result.my_correct_count, result.rival_correct_count))
        val rank = TestServer.await { vm.pkRankInfo.value }
        assertEquals(10 to 1, rank.totalScore to rank.wrongQuestionCount)
    }

    /** S38: the wrong questions come back as one paper; finishing it clears them and earns a point each. */
    @Test
    fun wrongQuestionsAreCorrected() {
        answerWrong(10)
        val vm = PKEmendViewModel().apply { fetchPKEmendQuestion() }
        val paper = TestServer.await { vm.pkEmendData.value }.data()
        assertEquals(10, paper.itemList.size)
        assertEquals(10, vm.uploadPKEmendFinished(paper.paperId, paper.guid).await().data().score)
        assertEquals(0, call { com.iflytek.component_skillup.skillup.pk.PKRepository.getInstance().fetchPKUserLevelInfo() }.data().wrong_question_count)
    }

    /** The emend rule: the arena home enables correcting only from 10 wrong questions. */
    @Test
    fun emendOpensOnlyFromTenWrongQuestions() {
        fun enabled(): Boolean {
            val home = Robolectric.buildActivity(PKBaseHomeActivity::class.java).setup().get()
            TestServer.await { home.findViewById<android.widget.TextView?>(R.id.userNameTv)?.text?.takeIf { it.isNotEmpty() } }
            return home.findViewById<View>(R.id.emendTv).isEnabled
        }
        answerWrong(9)
        assertFalse(enabled())
        answerWrong(10)
        assertTrue(enabled())
    }

    /** The per-question countdown: once a question times out, a late answer is not taken; the next question takes answers again. */
    @Test
    fun aTimedOutQuestionTakesNoLateAnswer() {
        val vm = ArenaViewModel()
        val late = com.iflytek.component_skillup.skillup.pk.entity.PKPracticeLog.Answer(1, 11.0, true)
        vm.emitAnswerStatus(isTimeOut = true)
        TestServer.await { vm.pkPracticeLog.value?.takeIf { it.isTimeOut } }
        vm.emitAnswerStatus(userAnswer = late)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, vm.pkPracticeLog.value!!.userAnswer)
        vm.clearPracticeLog()
        vm.emitAnswerStatus(userAnswer = late)
        assertTrue(TestServer.await { vm.pkPracticeLog.value?.takeIf { it.userAnswer != null } }.isUserFirst)
    }

    /** First-answer mode: when my answer and the rival's arrive back to back, the question shows both, with me first. */
    @Test
    fun bothAnswersReportedBackToBackStayInTheLog() {
        val vm = ArenaViewModel().apply { first2AnswerMode = true }
        val mine = com.iflytek.component_skillup.skillup.pk.entity.PKPracticeLog.Answer(1, 2.0, true)
        val rival = com.iflytek.component_skillup.skillup.pk.entity.PKPracticeLog.Answer(1, 3.0, false)
        vm.emitAnswerStatus(userAnswer = mine)
        vm.emitAnswerStatus(rivalAnswer = rival)
        val log = TestServer.await { vm.pkPracticeLog.value?.takeIf { it.rivalAnswer != null } }
        assertEquals(mine to rival, log.userAnswer to log.rivalAnswer)
        assertTrue(log.isUserFirst)
    }

    /** S39: each handwritten word is recognised and submitted; the result ranks me against the rival's log. */
    @Test
    fun aHandwritingBattleIsRecognisedAndRanked() {
        val vm = PKWriteViewModel()
        val match = vm.fetchMatchingData().await().data
        assertEquals(listOf("island", "cat", "school", "zoo", "book"), match.word_lst.map { it.word })
        val picture = File.createTempFile("board", ".png").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val heard = vm.fetchHandWritingRecognitionText(picture.path, "island").await().data()
        assertEquals("island", heard.recognize_text)
        val level = match.my_level_info.level_id
        vm.uploadHandWritingRecognitionText("w", level, 809, "island", heard.recognize_text!!, heard.engine_pic!!, 1, 3000).await().data()
        vm.uploadHandWritingRecognitionText("w", level, 803, "cat", "cot", "", 0, 4000).await().data()
        vm.submitFinalData("w", match.rival_student.student_id, match.rival_consuming.guid, level, 1, 2, -1).await()
        val result = vm.fetWriteResultData().await().data()
        assertEquals(listOf(-1, 1, 4), listOf(result.result, result.correct_num, result.rival_correct_num))
        assertEquals(listOf(1, 0, 0, 0, 0), result.my_writing_results.map { it.right })
    }
}
