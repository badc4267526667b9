package com.iflytek.component_eiken

import androidx.lifecycle.liveData
import com.iflytek.component_eiken.normal.subject.EikenRWLPracticeLogApiEntity
import com.iflytek.component_eiken.normal.subject.SubjectRepository
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.await
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.EikenCalls

/** E3-E7 exercise types past grammar and word choice (listening and the listening test, cloze, reading comprehension, dictation, word
 *  filling, free description, words and sentences read aloud): each unit opens from its package; the stand-in scores keyed answers by the resource's key, spoken ones by the evaluation's score. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class EikenExercisesJobsTest {
    @Before
    fun signIn() { TestServer.signIn() }

    private fun unpack(code: String, dir: String) = TestServer.unzip(EikenCalls.download("eiken/$code.zip"), EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH(dir))

    private fun subject() = EikenInjectUtils.provideSubjectViewModelFactory().create(SubjectViewModel::class.java)

    /** Sends answers as the set screens do (one JSON list) and reads back the stand-in's percent per question. */
    private fun answerSet(resId: Int, json: String, type: Int = 4): List<Int> {
        val vm = subject()
        vm.uploadNoSpeakingPracticeLogWithJson(resId, json, "g-$resId", type)
        assertTrue(vm.uploadPracticeLogResult.await().isSuccess)
        return percents(resId, type)
    }

    /** Sends typed answers one question at a time as the typing screens do (each claiming 5), waiting for each upload. */
    private fun SubjectViewModel.typeEach(resId: Int, guid: String, vararg typed: Pair<Int, String>) = typed.forEach { (q, text) ->
        val before = uploadPracticeLogResult.value
        uploadNoSpeakingPracticeLog(resId, q, 5.0, text, guid, 4)
        assertTrue(uploadPracticeLogResult.await { it !== before }.isSuccess)
    }

    private fun percents(resId: Int, type: Int = 4) = (liveData { emit(SubjectRepository.getInstance().fetchEikenPracticeLogByEikenType(resId, type)) }
        .await() as KResult.Success).data.let { it as EikenRWLPracticeLogApiEntity }.items!!.map { it.percent_score.toInt() }

    @Test
    fun listeningOpensWithTextChoicesAndIsScoredByTheChosenAnswer() {
        unpack("ek_listen_long_1", "listening")
        // The listening screen sends five-point scores; the second choice is wrong although it claims 5.
        assertEquals(listOf(100, 0), answerSet(7402, """[{"question_id":1,"score":5,"answer_index":"2"},{"question_id":2,"score":5,"answer_index":"1"}]"""))
        val vm = subject().apply { setResourceParams(7402, "ek_listen_long_1", 4) }
        val card = vm.listeningPracticeLog.await().success!!.entity.single()
        assertEquals(listOf(true, false), card.questions.map { it.correct })
        assertEquals(listOf(1, 1), card.questions.map { it.itemType })
        assertTrue(File(card.contentAudioPath).length() > 44)
        assertEquals(2.5, vm.listeningResultLog.await().success!!.totalScore, 0.01)
    }

    @Test
    fun clozeAndReadingOpenTheirPassagesAndScoreEachBlankAndQuestion() {
        unpack("ek_cloze_1", "cloze")
        unpack("ek_reading_1", "reading_comprehension")
        val vm = subject().apply { setResourceParams(7501, "ek_cloze_1", 4) }
        assertEquals(listOf("went", "visited"), vm.clozeTestPracticeLog.await().success!!.entity.single().questions
            .map { q -> q.answers.first { it.correct }.content })
        assertEquals(listOf(0, 100), answerSet(7501, """[{"question_id":1,"score":0,"answer_index":"1"},{"question_id":2,"score":5,"answer_index":"1"}]"""))
        // Reading sends percent scores.
        assertEquals(listOf(100, 100), answerSet(7601, """[{"question_id":1,"score":100,"answer_index":"2"},{"question_id":2,"score":100,"answer_index":"1"}]"""))
        val reading = subject().apply { setResourceParams(7601, "ek_reading_1", 4) }
        assertTrue(reading.readingComprehensionPracticeLog.await().success!!.isPracticed)
    }

    @Test
    fun dictationAndWordCompletionCompareTheTypedSentenceAsTheAppDoes() {
        unpack("ek_dictation_1", "word_dictation")
        val vm = subject()
        vm.typeEach(7701, "g-d", 1 to "I eat an apple every morning", 2 to "My sister plays the pianos.")
        assertEquals(listOf(100, 0), percents(7701))
        // Word completion sends the sentence its blanks make, checked the same way.
        vm.typeEach(7702, "g-c", 1 to "My favourite subject is science.", 2 to "We have lunch at nuun.")
        assertEquals(listOf(100, 0), percents(7702))
        // Its result gives each sentence's Japanese as the row's translation.
        unpack("ek_completion_1", "word_completion")
        assertEquals(listOf("私の好きな教科は理科です。", "私たちは正午に昼食を食べます。"), subject().apply { setResourceParams(7702, "ek_completion_1", 4) }
            .wordCompletionResultPracticeLog.await().success!!.answerList.map { it.description })
        val cards = subject().apply { setResourceParams(7701, "ek_dictation_1", 4) }.dictationPracticeLog.await().success!!
        assertEquals(listOf("I eat an __ every morning.", "My sister plays the __."), cards.entity.map { it.content })
        assertTrue(File(cards.entity[0].contentAudioPath).length() > 44)
    }

    @Test
    fun wordsAndSentencesReadAloudKeepTheEvaluationsScore() {
        unpack("ek_word_reading_1", "word_reading")
        unpack("ek_sentence_reading_1", "sentence_reading")
        val vm = subject()
        vm.uploadPracticeLog(7801, 1, "", "", "", "<p>library</p>", 4.2, "g-w", 2, null, type = 2)
        assertTrue(vm.uploadPracticeLogResult.await().isSuccess)
        assertEquals(listOf(84, 0), percents(7801, 2))
        val words = subject().apply { setResourceParams(7801, "ek_word_reading_1", 2) }.wordReadingPracticeLog.await().success!!
        assertEquals(listOf(true, false), words.entity.map { it.isPracticed })
        assertEquals(listOf("read_sentence", "read_sentence"), subject().apply { setResourceParams(7802, "ek_sentence_reading_1", 2) }
            .sentenceReadingPracticeLog.await().success!!.entity.map { it.category })
    }
    @Test
    fun listeningTestOpensAsListeningAndIsScoredByTheChosenAnswer() {
        unpack("ek_listen_test_1", "listening")
        assertEquals(listOf(100, 0), answerSet(7403, """[{"question_id":1,"score":5,"answer_index":"1"},{"question_id":2,"score":5,"answer_index":"3"}]"""))
        assertEquals(2, subject().apply { setResourceParams(7403, "ek_listen_test_1", 4) }.listeningPracticeLog.await().success!!.entity.size)
    }

    @Test
    fun wordFillingIsCheckedByItsSentenceAndFreeDescriptionKeepsTheAppsScore() {
        unpack("ek_filling_1", "word_filling")
        unpack("ek_free_description_1", "free_description")
        val vm = subject()
        // The app compares the filled sentence ignoring case; it claims 5 for the wrong one here.
        vm.typeEach(7703, "g-f", 1 to "I am going to VISIT my grandmother on Sunday.", 2 to "We will play tennis in the kitchen.")
        assertEquals(listOf(100, 0), percents(7703))
        assertEquals(2, subject().apply { setResourceParams(7703, "ek_filling_1", 4) }.fillingWordPracticeLog.await().success!!.entities.size)
        // A free description has only sample answers: the app sends 5 for any text it submits.
        val free = subject().apply { uploadNoSpeakingPracticeLog(7704, 1, 5.0, "My town has a big park.", "g-fd", 4) }
        assertTrue(free.uploadPracticeLogResult.await().isSuccess)
        assertEquals(listOf(100), percents(7704))
        val topic = subject().apply { setResourceParams(7704, "ek_free_description_1", 4) }.freeDescriptionPracticeLog.await().success!!.entity.single()
        assertTrue(File(topic.picture).length() > 0 && File(topic.contentAudioPath).length() > 44)
    }

    @Test
    fun theWordCardsPlayTheirWordsAudio() {
        unpack("ek_words_g3_1", "word_choose")
        val cards = subject().apply { setResourceParams(7301, "ek_words_g3_1", 2) }.wordSelectPracticeLog.await().success!!.entity
        // the card plays its audioPath on the play button and on moving to the next word ("Audio playback failed" on an empty one)
        assertTrue(cards.size == 2 && cards.all { File(it.audioPath).length() > 44 })
    }
}
