/*
 * Runs the speaking mock exam, section training and interview walk-through through
 * EikenSpeakingViewModel with Robolectric's looper paused. A local await observes a LiveData and
 * hands TestServer.await the latest accepted non-null value; open resolves a resource's packages,
 * unzips the common pack and the speaking package, and parses progress.json into the paper. Spoken
 * answers come from TestServer.evaluate fed with synthesized audio or silence, then go up through
 * SubjectRepository or EikenSpeakingRepository under a guid, and results are read back by setting
 * the view model's parameters again. setUp signs in and calls TestServer.evaluation(); tearDown
 * clears ShadowAudioRecord's source.
 */
package com.iflytek.component_eiken

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingRepository
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingViewModel
import com.iflytek.component_eiken.normal.subject.SubjectRepository
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.eikenspeaking.EikenSpeakingProcessingJsonEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_common.utils.parseJson
import debug.TestServer
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAudioRecord
import standin.EikenCalls
import standin.ToneCode

/** E14-E16: the speaking mock exam, training by section and the interview walk-through, spoken answers scored by the evaluation stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EikenSpeakingJobsTest {
    @Before
    fun setUp() {
        TestServer.signIn()
        TestServer.evaluation()
    }

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    private fun model() = EikenInjectUtils.provideEikenSpeakingViewModelFactory().create(EikenSpeakingViewModel::class.java)

    /**
     * The observer is never removed and value is overwritten by each later accepted value;
     * TestServer.await gets a supplier that stays null until the predicate first passes.
     */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
        var value: T? = null
        observeForever { if (it != null && accept(it)) value = it }
        return TestServer.await { value }
    }

    /** Unpacks a package the stand-in serves under download/, as the download step does. */
    private fun unpack(url: String, into: String) = ZipInputStream(EikenCalls.download(url.substringAfter("/download/"))!!.inputStream()).use { zip ->
        generateSequence { zip.nextEntry }.forEach { e -> File(into, e.name).apply { parentFile!!.mkdirs() }.writeBytes(zip.readBytes()) }
    }

    /** One evaluation as the speaking screens start it, the microphone giving [pcm] and then silence. */
    private fun evaluate(category: String, pprId: String, pcm: ShortArray, text: String = "") = TestServer.evaluate(pcm, category, text, pprId)

    /** The level's first speaking resource with its packages unpacked and its paper read from progress.json. */
    private fun open(m: EikenSpeakingViewModel, id: Int): EikenSpeakingProcessingJsonEntityWrapper {
        // Setting resourceId makes resPackInfo load, which carries the URLs of both the shared
        // pack and the resource package.
        m.resourceId.value = id
        val info = (m.resPackInfo.await() as KResult.Success).data
        unpack(info.pack.package_zip_file_url, BasePathUtils().CM_COMMON_RES_BASE_PATH())
        unpack(info.resource.resource_zip_file_url, EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("eiken_speaking"))
        // The shared pack must supply the interview start sound, and the file must be longer than
        // the 44 bytes of a bare WAV header.
        assertTrue(File(BasePathUtils().CM_COMMON_RES_BASE_PATH(), "common/eiken_interview_start.wav").length() > 44)
        // progress.json lives in the folder named by resource_code; that code is copied onto the
        // parsed paper for the later setResourceParams calls.
        return File(EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("eiken_speaking", info.resource.resource_code), "progress.json").readText()
            .parseJson(EikenSpeakingProcessingJsonEntityWrapper::class.java).apply { resourceCode = info.resource.resource_code }
    }

    /**
     * Uploads one answer straight through the repository inside liveData, with 12 after the guid
     * and mode last (2 in the exam, 1 in training); assertTrue fails on an error result.
     */
    private fun submit(resourceId: Int, questionId: Int, r: EvaluateResultEntity, mode: Int, guid: String) =
        assertTrue(liveData { emit(SubjectRepository.getInstance().uploadEikenSpeakingLog(resourceId, questionId, r.evaluatedOriginResult, r.mp3Url, r.xmlUrl,
            r.renderedText, r.totalScore, guid, 12, null, r.accuracyScore, r.fluencyScore, r.integrityScore, null, "", mode)) }.await().isSuccess)

    @Test
    fun aMockExamIsScoredQuestionByQuestionAndItsResultIsBuiltFromTheLog() {
        val m = model()
        // The tabs list levels 3 and 4.
        assertEquals(listOf(3, 4), (m.tabInfo.await() as KResult.Success).data.items.map { it.level_id })
        m.setLevelResParams(3, 1)
        val row = (m.levelRes.await() as KResult.Success).data.data.first()
        // The first resource of level 3 starts unexamined.
        assertEquals(0, row.examined)
        val paper = open(m, row.resource_id)
        val records = paper.progress.filter { it.type == "record" }
        // Four record steps: one passage read, then three expression questions.
        assertEquals(listOf("read_chapter", "simple_expression", "simple_expression", "simple_expression"), records.map { it.category })
        // The passage is read aloud; the questions get silence. The paper's text reaches the evaluator by res_id alone.
        val read = evaluate("read_chapter", records[0].res_id, ToneCode.synth(paper.content))
        // A ShortArray of 16000 zero samples serves as the silent answer, and the passage read
        // must score above it.
        val silent = evaluate("simple_expression", records[1].res_id, ShortArray(16000))
        assertTrue("read ${read.totalScore} silent ${silent.totalScore}", read.totalScore > silent.totalScore)
        submit(row.resource_id, 1, read, 2, "exam-1")
        m.setLevelResParams(3, 1)
        // After only the passage has been answered, the resource is still unexamined.
        assertEquals(0, (m.levelRes.await() as KResult.Success).data.data.first().examined)
        // The remaining three records get the silent result under the same guid exam-1.
        records.drop(1).forEach { submit(row.resource_id, it.question_id, silent, 2, "exam-1") }

        // Setting the parameters with the paper's code makes the result load from the exam-1 log.
        m.setResourceParams(row.resource_id, 0, paper.resourceCode)
        val result = m.eikenSpeakingTestResultInfo.await().success!!
        // The evaluation renders no passage text here, so the passage is listed as the first item.
        assertEquals(listOf("Passage", "No.1", "No.2", "No.3"), result.speakingEntity!!.map { it.questionIndexStr })
        // The passage item keeps the read score and all three questions share the silent score.
        assertEquals(listOf(read.totalScore, silent.totalScore), result.speakingEntity!!.map { it.score }.distinct())
        // With four items the score is shown out of 20, against out of 5 for the single answer
        // later.
        assertTrue(result.displayScoreStr.endsWith("/20"))
        // The total is the mean of the four items: (read + 3 × silent) / 4.
        assertEquals((read.totalScore + 3 * silent.totalScore) / 4, result.totalScore, 0.01)
        m.setLevelResParams(3, 1)
        // The predicate waits until examined turns 1 after the full exam.
        assertEquals(1, (m.levelRes.await { (it as? KResult.Success)?.data?.data?.first()?.examined == 1 } as KResult.Success).data.data.first().examined)
        // A second attempt starts over under its own guid.
        submit(row.resource_id, 1, silent, 2, "exam-2")
        m.setResourceParams(row.resource_id, 0, paper.resourceCode)
        // Only exam-2's single answer counts, so the result has one item shown out of 5.
        assertEquals(1, m.eikenSpeakingTestResultInfo.await { it.success?.displayScoreStr?.endsWith("/5") == true }.success!!.speakingEntity!!.size)
    }

    @Test
    fun trainingASectionMarksItPractisedShowsItsScoreAndLeadsToTheNext() {
        val m = model()
        // Resource 8302 is opened directly, and its category info lists four sections, none
        // exercised.
        val paper = open(m, 8302)
        val before = (m.categoryInfo.await() as KResult.Success).data.paper.sections
        assertEquals(listOf(0, 0, 0, 0), before.map { it.exercised })
        val q1 = paper.progress.first { it.question_id == 2 }
        // Question 2 is answered with its synthesized sample answer in mode 1 under guid train-1.
        submit(8302, 2, evaluate("simple_expression", q1.res_id, ToneCode.synth(q1.answer!![0].sample_answer)), 1, "train-1")
        // Setting resourceId again makes categoryInfo reload; the predicate waits until the second
        // section is exercised.
        m.resourceId.value = 8302
        assertEquals(listOf(0, 1, 0, 0), (m.categoryInfo.await { (it as? KResult.Success)?.data?.paper?.sections?.get(1)?.exercised == 1 }
            as KResult.Success).data.paper.sections.map { it.exercised })

        m.setResourceParams(8302, 2, paper.resourceCode)
        // The result for question 2 has one item, No.1, shown out of 5.
        val result = m.eikenSpeakingTrainResultInfo.await().success!!
        assertTrue(result.displayScoreStr.endsWith("/5"))
        assertEquals(listOf("No.1"), result.speakingEntity!!.map { it.questionIndexStr })
        val next = (m.fetchSpeakingNextSection(8302, 2).await() as KResult.Success).data
        // After question 2 the next section is question 3 with to_end 0; after question 4, to_end
        // is 1.
        assertEquals(0 to 3, next.to_end to next.section.question_id)
        assertEquals(1, (m.fetchSpeakingNextSection(8302, 4).await() as KResult.Success).data.to_end)
    }

    @Test
    fun theInterviewWalkThroughPlaysTheExaminerScoresMyLinesAndAveragesThem() {
        val m = model()
        // Setting levelId to 3 makes interviewInfo load with the interview package URL.
        m.levelId.value = 3
        val info = (m.interviewInfo.await() as KResult.Success).data
        unpack(info.zip_file_url, EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("eiken_speaking_interview"))
        m.setResourceParams(info.resource_id, 0, info.resource_code)
        val cards = m.interviewProcessing.await().success!!
        assertEquals(listOf(-100, 1, 2, 3, 4, 5, 6), cards.items.map { it.id })
        assertEquals(listOf("Examiner", "You"), cards.speakers.map { it.name })

        // Both evaluations pass an empty res_id and the line's text; the good answer is
        // synthesized from that text, the other is silence against a different line.
        val good = evaluate("read_sentence", "", ToneCode.synth("Hello. May I sit down?"), "Hello. May I sit down?")
        val silent = evaluate("read_sentence", "", ShortArray(16000), "My name is Ken Sato.")
        listOf(2 to good, 4 to silent).forEach { (line, r) ->
            assertTrue(liveData { emit(EikenSpeakingRepository.getInstance().uploadSpeakingInterviewPracticeLog(info.resource_id, line, 3, r.evaluatedOriginResult, r.mp3Url, r.xmlUrl,
                r.renderedText, r.totalScore, "iv-1", 5, null, r.accuracyScore, r.fluencyScore, r.integrityScore, null)) }.await().isSuccess)
        }
        // The result is looked up by resource, code and guid, so only iv-1's lines appear.
        m.setInterviewResultParams(info.resource_id, info.resource_code, "iv-1")
        val result = m.interviewResult.await().success!!
        assertEquals(listOf(2, 4), result.entity.map { it.id })
        // totalScore is the mean of the two uploaded lines only: (good + silent) / 2.
        assertEquals((good.totalScore + silent.totalScore) / 2, result.totalScore, 0.001)
        // For level 6, interviewInfo must end in an error, and the predicate waits for that error.
        m.levelId.value = 6
        assertTrue(m.interviewInfo.await { it is KResult.Error } is KResult.Error)
    }
}
