package com.iflytek.component_skillup.study

import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.component_skillup.skillup.practicebook.SuMyPracticeBookViewModel
import com.iflytek.component_skillup.skillup.ranking.SuRankingViewModel
import com.iflytek.component_skillup.skillup.studyreport.SuStudyReportViewModel
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.call
import debug.TestServer.data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

/** S33-S36: the practice book and its weak words, the school rankings, and the study report of what was practised. */
class PracticeRankingReportJobsTest : StudyJobs() {
    private val repo = SuResRepository.getInstance()

    private fun readSentence(id: Int, score: Double) = call {
        repo.uploadPBSentencePracticeLog(id, "{}", "s3/rec-$id.mp3", "", "<p/>", score, "g-$id", 6, null, score, score, score) }.data()

    private fun readWord(id: Int, score: Double) = call { repo.uploadPBWordPracticeLog(id, "{}", "", "", "<p/>", score, "w-$id", 2, null) }.data()

    /** S33: collected sentences and words are listed and re-practised; the score is kept with the item. */
    @Test
    fun collectedSentencesAndWordsAreRepractised() {
        val vm = SuMyPracticeBookViewModel(repo).apply { load() }
        val sentences = vm.collectSentences.await().success!!
        assertEquals(listOf(1201, 1202, 1203), sentences.map { it.sentence_id })
        assertEquals(listOf("apple", "house", "library", "beautiful"), vm.collectWords.await().success!!.list.map { it.word_name })
        readSentence(1202, 4.0)
        assertEquals(80, call { repo.fetchSingleCollectionSentence(1202) }.data().percent_score)
        readWord(808, 3.5)
        assertEquals(3.5, call { repo.fetchSingleCollectionWord(808) }.data().score, 0.01)
    }

    /** S34: a word read below 60 is a weak word until the drill reads it well. */
    @Test
    fun poorlyReadWordsAreDrilledOffTheList() {
        val vm = SuMyPracticeBookViewModel(repo)
        readWord(801, 2.0)
        readWord(808, 4.5)
        vm.fetchPoorlyWords()
        assertEquals(listOf("apple"), TestServer.await { vm.poorlyWords.value }.success!!.entity.map { it.originalEvaluatingText })
        call { repo.uploadPoorlyWords(801, 4.0, "<p/>", 2, "") }.data()
        assertEquals(0, call { repo.fetchPoorlyWords(1) }.data().total)
    }

    /** S35: school boards rank classmates by what they practised in the period; my practice moves me up. */
    @Test
    fun schoolRankingsCountThePractiseOfThePeriod() {
        val vm = SuRankingViewModel(repo)
        vm.chooseType.value = 2
        val month = vm.rankingExeCount.await().success!!
        assertEquals(listOf("Ken", "Sora", "Mei"), month.items.take(3).map { it.studentName })
        assertEquals(0, month.userScore.toInt())
        repeat(5) { readSentence(1201, 5.0) }
        val count = call { repo.fetchRankingExeCount(2) }.data()
        assertEquals(5L to 1, count.my_ranking.exercise_count to count.my_ranking.ranking)
        assertEquals(500L, call { repo.fetchRankingExeScore(3) }.data().my_ranking.score)
        val card = call { repo.fetchRankingStudentInfo(20013, 1) }.data()
        assertEquals(6 to "Speaker", card.exercise_count to card.title1)
    }

    /** S36: totals, the month calendar and the day's list come from what was practised; a recording can be deleted once. */
    @Test
    fun theReportCountsTodaysPractiseAndARecordingCanBeDeleted() {
        readSentence(1201, 4.0)
        readSentence(1201, 3.0)
        readWord(801, 2.0)
        val vm = SuStudyReportViewModel(repo)
        val total = vm.baseInfo.await().data()
        assertEquals(3 to 1, total.exercise_count to total.keep_study_days)
        val today = LocalDate.now()
        vm.fetchSpecificMonthInfo(today.year, today.monthValue)
        assertEquals(listOf(today.dayOfMonth to 3), TestServer.await { vm.monthInfo.value }.success!!.map { it.day to it.trainCount })

        vm.setDate(today.toString())
        val day = vm.exeDetailDayLog.await().success!!.drop(1)
        assertEquals(listOf(true, false), day.map { it.hasChild })
        val detail = call { repo.fetchSRExeDetailDailyData(day[0].type, today.toString(), day[0].resourceId) }.data().list
        assertEquals(listOf("80", "60"), detail.map { it.score })
        assertTrue(call { repo.deleteStudyReportAudio(day[0].type, detail[0].record_id, "") } is KResult.Success)
        assertTrue(call { repo.deleteStudyReportAudio(day[0].type, detail[0].record_id, "") } is KResult.Error)
    }
}
