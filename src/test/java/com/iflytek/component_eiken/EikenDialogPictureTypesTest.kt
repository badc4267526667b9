/*
 * Covers the dialog, picture-reading and picture gallery resources of one unit through
 * SubjectViewModel, plus the picture-reading result screen. Each test unpacks a resource, reads
 * its log, speaks a line through TestServer's evaluation and uploads it, then reads a new view
 * model to see what was stored. setUp signs in and enables evaluation, and tearDown clears the
 * audio source. The gallery test ends with the next-chapter lookup that follows a finished
 * resource.
 */
package com.iflytek.component_eiken

import androidx.core.view.allViews
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.subject.picreading.EikenPicReadingResultActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.R
import com.iflytek.library_business.helper.nextChapter.NextChapterCommonRepository
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.data
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import standin.EikenCalls
import standin.ToneCode

/** E3 unit "Talk and pictures": dialog practice and its challenge (120), picture reading (130), pictures (199); spoken lines keep the evaluation's score. */
@RunWith(RobolectricTestRunner::class)
class EikenDialogPictureTypesTest {
    @Before
    fun setUp() {
        TestServer.signIn()
        // Evaluation must be enabled before speak() runs.
        TestServer.evaluation()
    }

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    private fun unpack(code: String, dir: String) = TestServer.unzip(EikenCalls.download("eiken/$code.zip"), EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH(dir))

    /**
     * With the default id 0, no resource is set, which is enough for the uploads.
     */
    private fun subject(id: Int = 0, code: String = "") = EikenInjectUtils.provideSubjectViewModelFactory().create(SubjectViewModel::class.java)
        .apply { if (id != 0) setResourceParams(id, code, 1) }

    /** The line [text] spoken into the microphone and evaluated as the speaking cards do. */
    private fun speak(text: String) = TestServer.evaluate(ToneCode.synth(text), "read_sentence", text)

    /** Uploads [r] for line [q] of [resId] as the speaking fragments' submit() does. */
    private fun upload(resId: Int, q: Int, r: EvaluateResultEntity) = subject().run {
        // The uploads are sent with type 1, unlike the type 5 of the training page.
        uploadPracticeLog(resId, q, r.evaluatedOriginResult, r.mp3Url, r.xmlUrl, r.renderedText, r.totalScore, "g-$resId", 3, null,
            r.accuracyScore, r.fluencyScore, r.integrityScore, type = 1)
        // Each upload uses a new view model, so this await sees only its own result.
        assertTrue(uploadPracticeLogResult.await().isSuccess)
    }

    @Test
    fun aDialogLineIsScoredByTheEvaluationAndTheChallengeCastsTheSpeakers() {
        unpack("ek_c_dialog_1", "dialog")
        val cards = subject(8541, "ek_c_dialog_1").dialogPracticeLog.await().success!!
        // The second line of the dialog is the one spoken.
        val line = cards.entity[1]
        assertTrue(File(line.contentAudioPath).length() > 44)
        val r = speak(line.originalEvaluatingText)
        upload(8541, line.id, r)
        val after = subject(8541, "ek_c_dialog_1").dialogPracticeLog.await().success!!.entity
        // Only the spoken line reads back as practiced.
        assertEquals(listOf(false, true, false, false), after.map { it.isPracticed })
        // The stored score may differ from the evaluation's by up to 0.05.
        assertEquals(r.totalScore, after[1].totalScore, 0.05)
        val challenge = subject(8541, "ek_c_dialog_1").dialogChallengeLog.await().success!!
        assertEquals(listOf("Librarian", "Ken"), challenge.speakers.map { it.name })
        assertTrue(File(challenge.speakers[1].picture).length() > 0)
        // The challenge alternates its lines between the two speakers.
        assertEquals(listOf("Librarian", "Ken", "Librarian", "Ken"), challenge.items.map { it.speakerName })
        assertEquals(false, challenge.isPracticed)
    }

    @Test
    fun pictureReadingShowsEachPictureAndItsResultAveragesTheScores() {
        unpack("ek_c_pic_reading_1", "pic_reading")
        val cards = subject(8542, "ek_c_pic_reading_1").picReadingPracticeLog.await().success!!.entity
        assertEquals(3, cards.size)
        assertTrue(File(cards[0].picture).length() > 0)
        val r = speak(cards[0].originalEvaluatingText)
        upload(8542, cards[0].id, r)
        val result = subject(8542, "ek_c_pic_reading_1").picReadingResultLog.await().success!!
        assertEquals(listOf(true, false, false), result.entity.map { it.isPracticed })
        // Only one of three cards is scored, so the average is for example 4.5 × 20 = 90, then 90
        // / 3 = 30.
        assertEquals((r.totalScore * 20).toInt() / 3, result.totalScorePercent)
        // The result page's rows show their pictures at a size that shows (wrapped, they measured 1 pixel).
        TestServer.phone()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val page = org.robolectric.Robolectric.buildActivity(EikenPicReadingResultActivity::class.java, android.content.Intent(app, EikenPicReadingResultActivity::class.java)
            .putExtra("params", CommonJumpParams(8542, "ek_c_pic_reading_1", 130, 1))).setup().get()
        // The test waits up to 10 seconds, checking every 100 ms, until exactly three pictures are
        // visible.
        val pictures = TestServer.await(10_000, 100) { page.window.decorView.allViews.filter { it.id == R.id.itemPic && it.isShown }.toList().takeIf { it.size == 3 } }
        // The message lists each picture's size when the check fails.
        assertTrue(pictures.joinToString { "${it.width}x${it.height}" }, pictures.all { it.width > 1 && it.height > 1 })
    }

    @Test
    fun picturesAreListedInTheUnitAndBrowsingThemFinishesTheResource() {
        // The unit is found by its title in the level 3 course of type 1.
        val unit = EikenCommonViewModel().apply { eikenType.value = 1 }.rwlList.await().data().items.first { it.eiken_id == 3 }
            .chap_items[0].unit_items.first { it.unit_title == "Talk and pictures" }
        assertEquals(listOf(120, 130, 199), unit.res_items.map { it.res_type })
        unpack("ek_c_pic_1", "pic")
        val gallery = subject(8543, "ek_c_pic_1").galleryPracticeLog.await().success!!
        // Two of the listed pictures exist as non-empty files.
        assertEquals(2, gallery.entity.count { File(it).length() > 0 })
        assertEquals(1, gallery.audioList!!.size)
        assertEquals(false, gallery.isPracticed)
        // The gallery's browse log: one entry per picture, each scored 100.
        subject().run {
            // Each browsed picture is logged with score 100 and an empty answer.
            uploadNoSpeakingPracticeLogWithJson(8543, """[{"question_id":1,"score":100,"answer_index":""},{"question_id":2,"score":100,"answer_index":""}]""", "g-p", 1)
            assertTrue(uploadPracticeLogResult.await().isSuccess)
        }
        assertTrue(subject(8543, "ek_c_pic_1").galleryPracticeLog.await().success!!.isPracticed)
        // Its next-chapter button then asks for the unit after this one: none after the level's last unit, the next one before it.
        val next = { id: Int -> TestServer.call { NextChapterCommonRepository().fetchEikenNextChapter(id, "eiken_one_exam") }.data() }
        assertEquals(0, next(8543).jump_info.jump_type)
        // A resource before the last unit gives jump type 3 and the three resources of the next
        // unit.
        assertEquals(3 to listOf(8541, 8542, 8543), next(7102).let { it.jump_info.jump_type to it.items.singleItems.map { r -> r.resource_id } })
    }
}
