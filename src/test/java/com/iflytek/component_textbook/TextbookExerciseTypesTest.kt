package com.iflytek.component_textbook

import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.lifecycle.LiveData
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.comprehension.ReadingComprehensionViewModel
import com.iflytek.component_textbook.normal.subject.dictation.TBDictationActivity
import com.iflytek.component_textbook.normal.subject.narration.NarrationViewModel
import com.iflytek.component_textbook.normal.subject.question_answer.TbQuestionAnswerViewModel
import com.iflytek.component_textbook.normal.subject.quickans.QuickAnsViewModel
import com.iflytek.component_textbook.normal.subject.quickans.TBQuickAnsActivity
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.subject.sentence.following.mixed.TBMixedShadowingResultActivity
import com.iflytek.component_textbook.normal.subject.sentence.passage.TBPassageResultActivity
import com.iflytek.component_textbook.normal.subject.sentence.sort.TBSentenceSortActivity
import com.iflytek.component_textbook.normal.subject.word.WordViewModel
import com.iflytek.component_textbook.normal.ui.TbUIViewModel
import com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelChildModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.entity.MultiLevelJumpParams
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.path.TbPathUtils
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.TextbookCalls
import java.io.File
import java.util.zip.ZipInputStream

/** T7, T8 and T9 for the exercise types 5, 6, 14, 22, 28-34, 36, 38, 39 and 43: each opens from the package the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TextbookExerciseTypesTest {
    @Before
    fun signIn() {
        TestServer.signIn()
        TextbookCalls.states.clear()
    }

    /** The package unpacked where MultiLevelResourceTask leaves it: the type's folder. */
    private fun unpack(type: Int, code: String) {
        val base = File(TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(TbPathUtils.translateId2Str(type)))
        ZipInputStream(TextbookCalls.download("tb-$code.zip")!!.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { File(base, it.name).apply { parentFile.mkdirs() }.writeBytes(zip.readBytes()) }
        }
    }

    /** The exercise's content as it reaches its page: no error, and the text of the package in it. */
    private fun LiveData<*>.shows(vararg texts: String) {
        val shown = await().toString()
        assertTrue(shown, "error=null" in shown && texts.all { it in shown })
    }

    /** The exercise's page on a phone, opened as the unit's resource row opens it, with its package unpacked. */
    private inline fun <reified A : android.app.Activity> open(type: Int, id: Int, code: String): A {
        TestServer.phone()
        unpack(type, code)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        return org.robolectric.Robolectric.buildActivity(A::class.java, android.content.Intent(app, A::class.java)
            .putExtra("params", TBCommonJumpParams(id, code))).setup().get()
    }

    private fun sentence(type: Int, id: Int, code: String) = TbInjectUtils.provideSentenceViewModelFactory().create(SentenceViewModel::class.java)
        .also { unpack(type, code); it.setResourceParams(id, code) }

    @Test
    fun everyTypeOpensFromItsPackage() {
        sentence(5, 10131, "tb_101_u2_filling").fwPracticeLog.shows("We eat lunch at twelve.", "content=club")
        sentence(14, 10132, "tb_101_u2_je").jePracticeLog.shows("私は毎日学校へ行きます。", "We have lunch in the gym.")
        sentence(31, 10133, "tb_101_u2_sort").sentenceSortPracticeLog.shows("answer=B A C .", "content=study")
        sentence(39, 10134, "tb_101_u2_sentence_follow").sentenceFollowingLog.shows("Our teacher is very kind.")
        sentence(38, 10136, "tb_101_u2_passage_follow").shadowFollowPracticeLog.shows("Our sports day is in October.")
        sentence(43, 10137, "tb_101_u2_mixed").mixedShadowingLog.shows("I am in the brass band. We practise every day.", "We practise every day.")
        sentence(29, 10138, "tb_101_u2_passage_tracking").passageTrackingLog.shows("It has a big gym.")
        sentence(28, 10139, "tb_101_u2_dialog_tracking").dialogTrackingLog.shows("What club are you in?")

        unpack(30, "tb_101_u2_completion")
        TbInjectUtils.provideWordViewModelFactory().create(WordViewModel::class.java).apply { setResourceData(10135, "tb_101_u2_completion") }
            .wordCompletionPracticeLog.shows("We play soccer after __.")
        // T8 word meanings: each card plays its word's sound from the package
        unpack(22, "tb_101_u1_word_mean")
        TbInjectUtils.provideWordViewModelFactory().create(WordViewModel::class.java).apply { setResourceData(10113, "tb_101_u1_word_mean") }
            .wordSelectPracticeLog.shows("先生", "audioPath=${TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", "tb_101_u1_word_mean")}/teacher.mp3")
        unpack(6, "tb_101_u2_qa")
        TbQuestionAnswerViewModel().apply { setResourceParams(10140, "tb_101_u2_qa") }.questionAnswerPracticeLog
            .shows("What is your favourite subject?", "My favourite subject is English.")
        unpack(32, "tb_101_u2_narration")
        NarrationViewModel().apply { setResourceData(10141, "tb_101_u2_narration") }.resPractice.shows("Last week our class went to Kyoto.")
        unpack(33, "tb_101_u2_quick")
        QuickAnsViewModel().apply { setResourceData(10142, "tb_101_u2_quick") }.practiceLog.shows("How do you come to school?", "I walk to school.")
        unpack(36, "tb_101_u2_pic_quick")
        QuickAnsViewModel().apply { setResourceData(10143, "tb_101_u2_pic_quick") }.practiceLog.shows("What is the boy doing?")
        unpack(34, "tb_101_u2_comprehension")
        ReadingComprehensionViewModel().apply { setResourceData(10144, "tb_101_u2_comprehension", "") }.readingComprehensionPracticeLog
            .shows("Our school festival is in November.", "How many songs will the class sing?")
    }

    /** T9 sentence sort on its page: the words tapped in the sentence's order fill the blanks with their letters, marked right (5). */
    @Test
    fun aSentenceSortedByTappingItsWordsIsMarkedRight() {
        val page = open<TBSentenceSortActivity>(31, 10133, "tb_101_u2_sort")
        fun word(text: String) = TestServer.await(10_000, 100) { page.window.decorView.allViews.firstOrNull { it.id == R.id.item_content_tv && (it as TextView).text.toString() == text } }
        word("I").performClick()
        word("like").performClick()
        page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.answer_blank_ry).scrollToPosition(2) // the test's screen shows two rows of words
        word("music").performClick()
        page.findViewById<View>(R.id.fb_hand_in_btn).performClick()
        val answer = TestServer.await { TextbookCalls.states[TestServer.server.store.accounts[0].id]?.answers?.get(10133)?.get(1) }
        assertEquals(5.0, answer.d("total_score")!!, 0.0)
    }

    /** T9 picture quick answers on their page: the package's picture reaches the card's picture view at a size that shows (it was loaded at 1 pixel). */
    @Test
    fun aPictureQuickAnswerShowsItsPicture() {
        val page = open<TBQuickAnsActivity>(36, 10143, "tb_101_u2_pic_quick")
        val picture = TestServer.await(10_000, 100) {
            page.window.decorView.allViews.firstOrNull { it.id == R.id.itemPic && (it as android.widget.ImageView).drawable is android.graphics.drawable.BitmapDrawable }
        }
        assertTrue("${picture.width}x${picture.height}", picture.width > 1 && picture.height > 1)
        assertTrue((picture as android.widget.ImageView).drawable.intrinsicHeight > 1)
    }

    /** T8 dictation on its page: the typed word fills the sentence, which the page compares with the whole answer sentence (5, else 0). */
    @Test
    fun aDictationSentenceFilledWithTheRightWordIsMarkedRight() {
        val page = open<TBDictationActivity>(23, 10122, "tb_101_u2_dictation")
        val blank = TestServer.await(10_000, 100) { page.window.decorView.allViews.filterIsInstance<android.widget.EditText>().firstOrNull { it.isShown } }
        blank.setText("apple")
        page.window.decorView.allViews.first { it is TextView && it.isShown && it.text.toString() == "Submit" }.performClick()
        val answer = TestServer.await(10_000, 100) { TextbookCalls.states[TestServer.server.store.accounts[0].id]?.answers?.get(10122)?.get(1) }
        assertEquals(5.0, answer.d("total_score")!!, 0.0)
    }

    @Test
    fun aReadingQuestionIsMarkedByTheChosenAnswer() {
        unpack(34, "tb_101_u2_comprehension")
        val guid = ReadingComprehensionViewModel().apply { setResourceData(10144, "tb_101_u2_comprehension", "") }
            .readingComprehensionPracticeLog.await().success!!.guid
        // as the page sends it: question 1 answered right (answer 1, "In November."), question 2 wrong (answer 1, "Three.")
        TbCommonViewModel().run {
            uploadNoSpeakingPracticeLogWithJson(10144, guid, """[{"question_id":1,"score":100,"answer_index":"1"},{"question_id":2,"score":0,"answer_index":"1"}]""")
            uploadPracticeLogResult.await()
        }
        val result = ReadingComprehensionViewModel().apply { setResourceData(10144, "tb_101_u2_comprehension", "") }.readingComprehensionResultLog.await()
        assertEquals(listOf(true, false), result.success!!.entity.flatMap { it.questions }.map { it.correct })
        assertEquals(50.0, result.success!!.totalScore, 0.0)
    }

    /** T7 mixed shadowing by sentence: its result's header is the sentences' mean, out of 5 as the evaluator gives it, in points (the rows read 100 and 88). */
    @Test
    fun aMixedShadowingResultScoresTheSentencesMeanInPoints() {
        listOf(1 to 5.0, 2 to 4.4).forEach { (sentence, score) ->
            TbCommonViewModel().run {
                uploadCommonExerciseLog("g-mixed", 10137, sentence, practiceType = 1, totalScore = score)
                uploadPracticeLogResult.await()
            }
        }
        val page = open<TBMixedShadowingResultActivity>(43, 10137, "tb_101_u2_mixed")
        val score = TestServer.await(10_000, 100) { page.findViewById<TextView>(com.iflytek.library_business.R.id.busScore)?.text?.toString()?.takeIf { it.isNotBlank() } }
        assertEquals("94 points", score)
    }

    /** T7 mixed shadowing read as a whole: its result gives the whole text's score (the whole reading was lost, the sentences read 0), its unit row reads it practised (it stayed at Not practised). */
    @Test
    fun aMixedShadowingReadAsAWholeIsScoredOnItsResult() {
        TbCommonViewModel().run {
            uploadCommonExerciseLog("g-whole", 10137, 0, practiceType = 2, evaluatedHtml = "I am in the brass band. We practise every day.", totalScore = 4.5)
            uploadPracticeLogResult.await()
        }
        val page = open<TBMixedShadowingResultActivity>(43, 10137, "tb_101_u2_mixed")
        val score = TestServer.await(10_000, 100) { page.findViewById<TextView>(com.iflytek.library_business.R.id.busScore)?.text?.toString()?.takeIf { it.isNotBlank() } }
        assertEquals("90 points", score)
        // The unit's Reading aloud list reads the whole reading as the resource read through, graded on its score.
        val row = TbUIViewModel().run {
            getMultiLevelResourceList(MultiLevelJumpParams(Module.Textbook.TextbookWithId(1).moduleCode, 1012, "Unit 2", 3))
            resourceListData.await().data().resourceList.flatMap { it.childNode.orEmpty() }
        }.map { it as MultiLevelChildModel }.single { it.nodeId == 10137 }
        assertEquals(100 to 90, row.completedRate to row.percentScore)
    }

    /** A passage read as a whole (logged as TBPassageFragment sends it: question 1, type 2): its result gives the reading's score (it read 0 points). */
    @Test
    fun aPassageReadAsAWholeIsScoredOnItsResult() {
        TbCommonViewModel().run {
            uploadCommonExerciseLog("g-passage", 10114, 1, 2, totalScore = 4.5)
            uploadPracticeLogResult.await()
        }
        val page = open<TBPassageResultActivity>(4, 10114, "tb_101_u1_passage")
        val score = TestServer.await(10_000, 100) { page.findViewById<TextView>(com.iflytek.library_business.R.id.busScore)?.text?.toString()?.takeIf { it.isNotBlank() } }
        assertEquals("90 points", score)
    }
}
