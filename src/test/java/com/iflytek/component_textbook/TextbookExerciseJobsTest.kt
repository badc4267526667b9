/*
 * Runs the textbook exercise view models against TestServer. Each test unpacks a downloaded
 * package into the folder the app reads for that resource type, sets a resource on a view model
 * and checks what its LiveData emits before and after practice logs are uploaded. Uploads go
 * through TbCommonViewModel and are awaited on uploadPracticeLogResult, so a view model built
 * afterwards reads the stored log. next turns a LiveData into a blocking read, and data unwraps a
 * KResult, so a failed call fails the test at the cast. The last tests drive real screens and the
 * router rather than view models alone.
 */
package com.iflytek.component_textbook

import androidx.lifecycle.LiveData
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.chatbot.TBChatBotViewModel
import com.iflytek.component_textbook.normal.subject.grammar.TbGrammarViewModel
import com.iflytek.component_textbook.normal.subject.listening.TBListeningViewModel
import com.iflytek.component_textbook.normal.subject.picture.TBPictureViewModel
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.subject.writing.WritingViewModel
import com.iflytek.component_textbook.normal.ui.TbUIViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.base.BaseApplication
import com.google.gson.Gson
import com.iflytek.library_business.card.listening.UploadResultData
import com.iflytek.library_business.constants.ModuleType
import com.iflytek.library_business.constants.putResourceId
import com.iflytek.library_business.entity.MultiLevelJumpParams
import com.iflytek.library_business.helper.nextChapter.NextChapterCommonViewModel
import com.iflytek.library_business.helper.nextChapter.SingleNextChapterResponse
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.net.KResult
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.TextbookCalls
import java.io.File
import java.util.zip.ZipInputStream

/** T5, T7 (passage, dialogue), T8 (listening), T9, T10, T11, T12 and the skill-up lists of T6, the exercises from the packages the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TextbookExerciseJobsTest {
    @Before
    fun signIn() {
        // Clearing the textbook call states keeps the essays and logs of one test out of the next.
        TestServer.signIn()
        TextbookCalls.states.clear()
    }

    /**
     * Blocks until an accepted value arrives. observeForever also delivers a value the LiveData
     * already holds; the observer is never removed, and later accepted values overwrite the stored
     * one.
     */
    private fun <T> LiveData<T>.next(accept: (T) -> Boolean = { true }): T {
        var value: T? = null
        observeForever { if (accept(it)) value = it }
        return TestServer.await { value }
    }

    /**
     * The cast throws on any result that is not Success, which fails the test at that point.
     */
    private fun <T> KResult<T>.data() = (this as KResult.Success).data

    /** What the resource download leaves on the device: the stand-in's package unpacked into the type's folder. */
    private fun unpack(type: String, code: String) {
        // The base folder comes from TbPathUtils for the given type, the same path the view models
        // read from.
        val base = File(TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(type))
        ZipInputStream(TextbookCalls.download("tb-$code.zip")!!.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { File(base, it.name).apply { parentFile.mkdirs() }.writeBytes(zip.readBytes()) }
        }
    }

    @Test
    fun aTopicEssayIsPhotographedCheckedAndSubmittedAndItsCorrectionShown() {
        unpack("topic_writing", "tb_101_u2_writing")
        val vm = TbInjectUtils.provideWritingViewModelFactory().create(WritingViewModel::class.java)
        vm.setResourceData(10123, "tb_101_u2_writing")
        // Before anything is submitted, the log carries the topic text and reports it as not
        // practised.
        val topic = vm.writingPracticeLog.next().success!!
        assertEquals("Write about your favourite school event.", topic.writingTopic)
        assertFalse(topic.isPracticed)

        val photo = File.createTempFile("essay", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        vm.submitRecognitionPicture("g-photo", 10123, photo, 133)
        // The photo's recognised text must begin like the topic's sample.
        assertTrue(vm.submitResult.next().data().RecTxt.startsWith("My favourite school event"))

        val essay = "i like the sports day. We run run fast"
        val check = vm.checkTextError(essay).next().data()
        assertEquals(listOf("i", "run run", "t"), check.comments.flatMap { c -> c.sent_comments.map { it.hit_words } })
        // Positions traced in the essay: 'i' at 0, 'run run' at 26, and the final 't' at 37, the
        // last of its 38 characters.
        assertEquals(listOf(0, 26, 37), check.comments.flatMap { c -> c.sent_comments.map { it.hit_words_pos.startPos } })
        assertEquals("C", check.overall_evaluation.grammar_correctness) // no sentence without a correction

        assertTrue(vm.submitWritingContent("g-photo", 10123, essay).next() is KResult.Success)
        val log = vm.fetchWritingTopicPracticeLog(10123).next().data()
        assertEquals(1, log.has_history)
        // After submitting, the practice log reports a history and keeps a photo path.
        assertTrue(log.engine_pic.isNotEmpty())
        vm.loadData(log.engine_result)
        val result = vm.writingResultData.next().success!!
        assertEquals(essay, result.engineComment.text)
        // loadData reads the correction named by the log's engine_result; its 3 comments match the
        // three hit words above.
        assertEquals(3, result.engineComment.comments_number)
        assertTrue(result.writingSample.single().en_answer.startsWith("My favourite school event"))
    }

    @Test
    fun anEssayIsSentOnlyWhenItHasTextInEnglishCharacters() {
        unpack("topic_writing", "tb_101_u2_writing")
        val params = com.iflytek.component_textbook.normal.api.TBCommonJumpParams(10123, "tb_101_u2_writing", title = "Writing")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val page = org.robolectric.Robolectric.buildActivity(com.iflytek.component_textbook.normal.subject.writing.TBTopicWritingActivity::class.java,
            android.content.Intent(app, com.iflytek.component_textbook.normal.subject.writing.TBTopicWritingActivity::class.java).putExtra("params", params)).setup().get()
        // Waits until the topic text is filled, so the page has loaded before text is typed.
        TestServer.await { page.findViewById<android.widget.TextView>(R.id.writingTopic)?.text?.takeIf { it.isNotEmpty() } }
        fun submit(text: String): String? {
            page.findViewById<android.widget.EditText>(R.id.writingContent).setText(text)
            Thread.sleep(850) // the button takes one tap in 800 ms of real time
            page.findViewById<android.view.View>(R.id.btnSubmit).performClick()
            // idle runs the click's posted work, so the toast exists before it is read.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
        }
        // Blank text gets the empty tip, and text with non-English characters gets the error tip.
        assertEquals(app.getString(R.string.bus_writing_content_empty_tip), submit("   "))
        assertEquals(app.getString(R.string.bus_writing_content_error_tip), submit("I like 運動会."))
        // Neither attempt reached the server: no essays are stored for the signed-in account.
        assertTrue(TextbookCalls.states[TestServer.server.store.accounts[0].id]?.essays.isNullOrEmpty())
    }

    @Test
    fun aPassageAndADialogueOpenFromTheirPackages() {
        unpack("passage", "tb_101_u1_passage")
        unpack("dialog", "tb_101_u1_dialog")
        val vm = TbInjectUtils.provideSentenceViewModelFactory().create(SentenceViewModel::class.java)
        vm.setResourceParams(10114, "tb_101_u1_passage")
        val passage = vm.passagePracticeLog.next().successFulltext!!.entity
        assertEquals(3, passage.chip.size)
        // The audio path must name a non-empty file, which exists only because the package was
        // unpacked above.
        assertTrue(File(passage.contentAudioPath).length() > 0)

        val dialog = TbInjectUtils.provideSentenceViewModelFactory().create(SentenceViewModel::class.java)
        dialog.setResourceParams(10115, "tb_101_u1_dialog")
        val content = dialog.dialogPracticeLog.next().success!!
        assertEquals(listOf("Emi", "Ken"), content.speakers.map { it.name })
        assertEquals(3, content.itemWrapper.entity.size)
    }

    /** A passage read sentence by sentence (its sentences sent as practice type 1) is scored on its result from those sentences. */
    @Test
    fun aPassageReadSentenceBySentenceIsScoredFromItsSentences() {
        unpack("passage", "tb_101_u1_passage")
        listOf(4.0, 3.0, 5.0).forEachIndexed { i, score ->
            TbCommonViewModel().run {
                // Three sentences are logged as positions 1 to 3 with scores 4, 3 and 5, and each
                // upload is awaited before the next.
                uploadCommonExerciseLog("", 10114, i + 1, 1, totalScore = score, accuracyScore = score)
                uploadPracticeLogResult.next()
            }
        }
        val vm = TbInjectUtils.provideSentenceViewModelFactory().create(SentenceViewModel::class.java)
        vm.setResourceParams(10114, "tb_101_u1_passage")
        // (4 + 3 + 5) / 3 = 4.0.
        assertEquals(4.0, vm.passagePracticeResultLog.next().success!!.totalScore, 0.01)
    }

    @Test
    fun aGrammarPracticeShowsItsIntroductionAndAveragesTheMarkedAnswers() {
        unpack("grammar", "tb_101_u2_grammar")
        val vm = TbInjectUtils.provideGrammarViewModelFactory().create(TbGrammarViewModel::class.java)
        vm.setResourceParams(10124, "tb_101_u2_grammar")
        assertEquals(listOf("Explanation", "Practice"), vm.getGrammarIntegratedJsonData().next().success!!.items.map { it.tab_name })
        val practice = vm.resPractice.next().success!!
        // For each question, the contents of its correct answers.
        assertEquals(listOf(listOf("am"), listOf("is"), listOf("are")), practice.entity.map { q -> q.answers.filter { it.correct }.map { it.content } })

        val common = TbCommonViewModel()
        common.uploadNoSpeakingPracticeLog(10124, 1, 5, practice.guid, "1")
        common.uploadPracticeLogResult.next()
        val result = TbInjectUtils.provideGrammarViewModelFactory().create(TbGrammarViewModel::class.java)
            .apply { setResourceParams(10124, "tb_101_u2_grammar") }.resResult.next().success!!
        // If the one marked answer, 5, is averaged over three questions, 5 / 3 = 1.666…, which
        // must be cut to 1.66 rather than rounded, since the delta is zero.
        assertEquals(1.66, result.totalScore, 0.0)
        // Only the first question counts as practised.
        assertEquals(listOf(true, false, false), result.entity.map { it.practiced })
    }

    @Test
    fun aReadingIsLoggedWhenPlayedAndThePicturesAreShown() {
        unpack("college_reading", "tb_101_u2_reading")
        unpack("pic_example", "tb_101_u2_pictures")
        val vm = TbInjectUtils.provideSentenceViewModelFactory().create(SentenceViewModel::class.java)
        vm.setResourceParams(10125, "tb_101_u2_reading")
        val reading = vm.readingPracticeLog.next().success!!
        assertEquals("Our school has a big library. We read books there after lunch.", reading.entity.screen_en_text)
        assertFalse(reading.isPracticed)
        val common = TbCommonViewModel()
        common.uploadCommonExerciseLog(reading.guid, 10125, 1, totalScore = 5.0)
        common.uploadPracticeLogResult.next()
        val again = TbInjectUtils.provideSentenceViewModelFactory().create(SentenceViewModel::class.java)
        again.setResourceParams(10125, "tb_101_u2_reading")
        // A new view model reads the stored log, so the reading now counts as practised.
        assertTrue(again.readingPracticeLog.next().success!!.isPracticed)

        val gallery = TBPictureViewModel()
        gallery.setResourceData(10126, "tb_101_u2_pictures")
        // Pictures come back as file paths, checked here by file name only.
        assertEquals(listOf("gym.png", "library.png"), gallery.galleryPracticeLog.next().success!!.entity.map { File(it).name })
    }

    /** T8 listening: the answers sent for the played card come back on its result, scored by the right ones. */
    @Test
    fun aListeningCardsAnswersComeBackScoredOnItsResult() {
        unpack("listening", "tb_101_u2_listening")
        // Each call builds a fresh view model, optionally on the card's guid, so stored results
        // are read anew.
        fun listening(guid: String = "") = TbInjectUtils.provideListeningViewModelFactory().create(TBListeningViewModel::class.java)
            .apply { setResourceData(10127, "tb_101_u2_listening", guid) }
        val card = listening().listeningPracticeLog.next().success!!
        assertEquals(listOf("When is Ken's club meeting?", "What club is Ken in?"), card.entity.flatMap { it.questions.map { q -> q.screenText } })
        TbCommonViewModel().run {
            // The answers are sent as a JSON list of UploadResultData, one per question.
            uploadNoSpeakingPracticeLogWithJson(10127, card.guid, Gson().toJson(listOf(UploadResultData(1, 5, "1"), UploadResultData(2, 0, "1"))))
            uploadPracticeLogResult.next()
        }
        // the mean of the questions' 5 and 0, which the result page shows as 50 points
        assertEquals(2.5, listening(card.guid).listeningResultLog.next().success!!.totalScore, 0.01)
    }

    /** T8 listening: a card left after its first question opens again with that question's answer chosen and marked right. */
    @Test
    fun aListeningCardLeftHalfwayShowsTheAnswerAlreadyGiven() {
        unpack("listening", "tb_101_u2_listening")
        val vm = TbInjectUtils.provideListeningViewModelFactory().create(TBListeningViewModel::class.java)
        vm.setResourceData(10127, "tb_101_u2_listening")
        val card = vm.listeningPracticeLog.next().success!!
        TbCommonViewModel().run {
            uploadNoSpeakingPracticeLogWithJson(10127, card.guid, Gson().toJson(listOf(UploadResultData(1, 5, "1"))))
            uploadPracticeLogResult.next()
        }
        val again = TbInjectUtils.provideListeningViewModelFactory().create(TBListeningViewModel::class.java)
            .apply { setResourceData(10127, "tb_101_u2_listening") }.listeningPracticeLog.next().success!!
        val questions = again.entity.flatMap { it.questions }
        // The answered first question comes back with selectIndex 1, and the untouched second one
        // with 0.
        assertEquals(listOf(1, 0), questions.map { it.selectIndex })
        assertEquals(listOf(true, false), questions.map { it.correct })
    }

    @Test
    fun aChatBotTalkIsReportedQuestionByAnswer() {
        unpack("chat_bot", "tb_101_u1_chatbot")
        val vm = TBChatBotViewModel()
        vm.setResourceParams(10116, "tb_101_u1_chatbot")
        val card = vm.chatBotPracticeLog.next().success!!
        assertEquals(listOf("Hi! What's your name?"), card.itemList.map { it.contentText })
        listOf("a1-2" to "I'm Emi.", "a2-1" to "I like soccer.").forEachIndexed { i, (answer, said) ->
            TbCommonViewModel().run {
                // Each turn is logged at position i + 1 with the chosen answer id and the spoken
                // text.
                uploadCommonExerciseLog(card.guid, 10116, i + 1, answerResult = answer, result = said, totalScore = 5.0)
                uploadPracticeLogResult.next()
            }
        }
        val report = TBChatBotViewModel().apply { setResourceParams(10116, "tb_101_u1_chatbot") }.chatBotResultLog.next().success!!
        assertEquals(listOf("I'm Emi.", "I like soccer."), report.itemList.map { it.answerContent })
        assertEquals(listOf("Hi! What's your name?", "What sport do you like?"), report.itemList.map { it.questionContent })
    }

    /** A result's Next chapter: the unit's exercise after this one (sentence sort, then sentence following), none after the unit's last. */
    @Test
    fun aResultsNextChapterIsTheUnitsNextExercise() {
        // ModuleType.TextBook is one shared instance, so each call writes the resource id into its
        // bundle before asking.
        fun next(id: Int) = NextChapterCommonViewModel().getNextChapter(ModuleType.TextBook.apply { bundle.putResourceId(id) }).next()
        val sort = next(10133) as KResult.Success
        assertEquals(listOf(10134, 39, "tb_101_u2_sentence_follow"), (sort.data as SingleNextChapterResponse).run { listOf(resource_id, resource_type, resource_code) })
        // 10144 has no next exercise in its unit, so the call ends in an Error with errorType 2.
        assertEquals(2, (next(10144) as KResult.Error).errorType)
    }

    @Test
    fun theSkillUpGrammarListShowsItsLevelsAndResources() {
        val params = MultiLevelJumpParams(Module.SkillUp.GrammarV2.moduleCode, Module.SkillUp.GrammarV2.type, "Grammar")
        val vm = TbUIViewModel()
        vm.getResourceTabList(params)
        val tabs = vm.resourceTabList.next().data().tabList
        assertEquals(listOf("Level 1"), tabs.map { it.tabName })
        // The first tab's id is passed on, with isGrammar set, to list that level's resources.
        vm.getMultiLevelResourceList(params.copy(tabId = tabs.first().tabId, isGrammar = true))
        val child = vm.resourceListData.next().data().resourceList.flatMap { it.childNode.orEmpty() }.single()
            as com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelChildModel
        assertEquals("Comparatives", child.nodeName)
        assertEquals(Module.SkillUp.GrammarV2.moduleCode, child.resourceModel.moduleCode)
        // The child's zip URL must point at the skill-up grammar package.
        assertTrue(child.resourceModel.resourceZipUrl.endsWith("/download/skillup/su-grammar2-1501.zip"))

        // a unit's grammar category lists the same practice, opened as a skill-up resource
        val unit = TbUIViewModel().apply { getMultiLevelResourceList(MultiLevelJumpParams("textbook:1", 1012, "Unit 2", 7, isGrammar = true)) }
        val fromUnit = unit.resourceListData.next().data().resourceList.flatMap { it.childNode.orEmpty() }.single()
            as com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelChildModel
        // The unit's grammar entry must carry a resource model equal to the one listed under
        // skill-up.
        assertEquals(child.resourceModel, fromUnit.resourceModel)
    }

    @Test
    fun createWordCardOpensTheWordPlanForTheCurrentTextbook() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The router must be initialised before build and navigation can resolve a path.
        com.alibaba.android.arouter.launcher.ARouter.init(app)
        TestServer.phone()
        val host = org.robolectric.Robolectric.buildActivity(debug.DebugActivity::class.java).setup().get()
        val tab = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/textbook_f/textbook_main").navigation() as androidx.fragment.app.Fragment
        val frame = android.widget.FrameLayout(host).apply { id = android.view.View.generateViewId() }
        host.showContent(frame)
        // The fragment is added hidden and shown in a second commit, so it goes through a change
        // from hidden to shown instead of starting visible.
        host.supportFragmentManager.beginTransaction().add(frame.id, tab).hide(tab).commitNow()
        host.supportFragmentManager.beginTransaction().show(tab).commitNow()
        TestServer.await { tab.view?.findViewById<android.view.View>(R.id.createWordCardTv)?.takeIf { it.isShown } }.performClick()
        val plan = TestServer.await { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }
        assertEquals("com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPlanConfigureActivity", plan.component!!.className)
        // The plan page gets plan_type 2 and the textbook id 1.
        assertEquals(listOf(2, 1), listOf(plan.getIntExtra("plan_type", 0), plan.getIntExtra("textbook_id", 0)))
    }
}
