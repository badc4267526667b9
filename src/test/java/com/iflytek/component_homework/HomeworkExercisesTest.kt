/*
 * Robolectric tests that work each homework exercise as a student would, against TestServer,
 * signed in as account 1. Each test opens HwPreviewDetailActivity for a homework id and taps a
 * topic row. It takes the intent the detail screen started and builds that activity itself, then
 * reads the screen's visible texts and taps them. The main looper is paused, so every wait idles
 * it in 100 ms steps inside TestServer.await. Scores are read back from HomeworkCalls.states for
 * the signed-in student, keyed by topic id and then question. Speech tests call hear before
 * opening the screen, so that permission, evaluation URL and microphone input are set up before
 * the screen records.
 */
package com.iflytek.component_homework

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_homework.normal.home.detail.HwPreviewDetailActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.subject.kawai.speaking.HwEiKenSpeakingGuidePage
import com.iflytek.component_homework.normal.subject.kawai.speaking.HwEikenSpeakingActivity
import com.iflytek.component_homework.normal.subject.kawai.speaking.HwEikenSpeakingResultActivity
import com.iflytek.component_homework.normal.subject.process.HwProcessActivity
import com.iflytek.component_homework.normal.subject.process.result.HwProcessResultActivity
import com.iflytek.component_homework.normal.subject.reader.following.passage.HwReaderPassageFollowingActivity
import com.iflytek.component_homework.normal.subject.reader.following.passage.HwReaderPassageFollowingResultActivity
import com.iflytek.sinewave.reader.main.detail.BookDetailViewModel
import com.iflytek.sinewave.reader.main.booklist.BookSelectListActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.grammar.HwEikenGrammarSelectResultActivity
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.component_homework.normal.subject.skillup.dictation.HwSuDictationActivity
import com.iflytek.component_homework.normal.subject.textbook.dictation.HwTbDictationActivity
import com.iflytek.component_homework.normal.subject.textbook.question_answer.HwTbQuestionAnswerActivity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.component_homework.normal.subject.textbook.word.select.HwTbWordSelectActivity
import com.iflytek.component_homework.normal.subject.textbook.grammar.HwTbGrammarResultActivity
import com.iflytek.library_common.config.AppConfigGetter
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import debug.TestServer.await
import debug.TestServer.data
import java.io.File
import com.iflytek.library_common.storage.SharedPreferenceStorage
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import standin.HomeworkCalls
import standin.ToneCode
import java.time.Duration

/**
 * H2-H13 as a student does them: the homework detail downloads the topic's package from the stand-in,
 * opens the exercise screen of its family, and the answer given there (a tap, typed words, or speech scored by the
 * speech-evaluation stand-in) is recorded and scored; then the expiry and attempt-limit rules of the detail screen.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeworkExercisesTest {
    /**
     * Used to build intents and read strings, and its shadow is where tests look for screens that
     * the detail screen did not start itself.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Account 1 matches signIn(1) in setUp; its id is the first key into HomeworkCalls.states for
     * every score lookup.
     */
    private val student = TestServer.server.store.accounts[1]

    @Before
    fun setUp() {
        TestServer.signIn(1)
        TestServer.phone()
    }

    /**
     * JUnit runs this after every test, including failed ones, so TestServer.downloadsDone is
     * always reached.
     */
    @After
    fun tearDown() = TestServer.downloadsDone()

    /**
     * With LooperMode PAUSED nothing posted to the main thread runs unless a test idles the
     * looper, so every polling lambda calls this first; each call runs tasks due within the next
     * 100 ms.
     */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Opens homework [homeworkId] and taps the action [button] of its topic [row]; returns the homework detail screen. */
    private fun tapTopic(homeworkId: Int, row: Int, button: Int = R.id.actionTv): Activity {
        // setup() takes the activity through create, start and resume, so it starts loading its
        // topic list at once.
        val detail = Robolectric.buildActivity(HwPreviewDetailActivity::class.java,
            Intent(app, HwPreviewDetailActivity::class.java).putExtra("homework_id", homeworkId)).setup().get()
        // await keeps polling until the lambda is non-null, so this waits until the adapter holds
        // more than row items; a row past the last topic never satisfies it.
        val list = TestServer.await { detail.findViewById<RecyclerView?>(R.id.detailRv)?.takeIf { (it.adapter?.itemCount ?: 0) > row } }
        // Robolectric does not lay out this view by itself, and a RecyclerView binds no view
        // holders without a size; a 1080 by 4000 layout lets rows near the top bind, and a row
        // that does not fit makes the !! below throw.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-tap guard
        // button defaults to the row's main action; a test passes actionTv2 to tap the row's
        // second action.
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(button).performClick()
        return detail
    }

    /** Taps topic [row] of homework [homeworkId]; returns the exercise screen once its package is in and [shown] texts are. */
    private fun open(homeworkId: Int, row: Int, shown: Int = 4): Activity {
        val detail = tapTopic(homeworkId, row)
        // Waits up to 20000 ms. nextStartedActivity removes the intent from the shadow's queue, so
        // each intent is seen only once.
        val next = TestServer.await(20_000) { tick(); shadowOf(detail).nextStartedActivity }
        // Robolectric does not launch a started intent, so the class named in its component is
        // built here from that same intent, keeping its extras. The call then waits until at least
        // shown non-blank texts are visible, with 4 as the default, before returning.
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            .also { a -> TestServer.await<Activity> { tick(); a.takeIf { texts(a).size >= shown } } }
    }

    /**
     * Visits views depth-first. A view that is not VISIBLE drops its whole subtree, so text under
     * a hidden container is never read or tapped.
     */
    private fun views(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * EditText and Button are TextView subclasses, so they count too; an empty input is filtered
     * out as blank.
     */
    private fun texts(a: Activity) = views(a.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** Taps the text [text] as a finger does: the nearest clickable view that holds it. */
    private fun tap(a: Activity, text: String) {
        // Matches the whole text exactly. If no view matches, first throws; if two views match,
        // the first one in tree order is used.
        var v: View = views(a.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }
        // Climbs toward the root. If no ancestor is clickable, the cast finally fails on the decor
        // view's parent, which is not a View, so the call throws instead of looping.
        while (!v.isClickable) v = v.parent as View
        // performClick calls the click listener directly; no touch events are sent.
        v.performClick()
    }

    /** The score recorded for [question] of [topicId] (in a multi-part test, part resource_id * 1000 + question). */
    private fun recorded(topicId: Int, question: Int, millis: Long = 10_000) =
        TestServer.await(millis) { tick(); HomeworkCalls.states[student.id]?.get(topicId)?.let { it.answers[question] ?: it.last[question] }?.percent }

    /** Waits until [a] shows [text]. */
    private fun until(a: Activity, text: String) = TestServer.await { tick(); a.takeIf { texts(it).contains(text) } }

    /** Types [answer] into the blank and submits it. */
    private fun dictate(a: Activity, answer: String) {
        // Only the first EditText in tree order receives the text; screens with more than one
        // input would need a different lookup.
        views(a.window.decorView).filterIsInstance<EditText>().first().setText(answer)
        // Needs a visible view whose text is exactly "Submit".
        tap(a, "Submit")
    }

    @Test
    fun anEikenGrammarTopicOpensItsQuestionsAndScoresTheChosenOption() {
        // Homework 501's topic 0 is topic 9001, which later lookups read back.
        val screen = open(501, 0)
        assertTrue(screen is HwEikenRwlContainer)
        assertTrue(texts(screen).containsAll(listOf("Grammar: choose the right word", "goes", "go", "going", "1/3")))
        // A tap on an option is the whole answer; there is no submit step before the score
        // appears.
        tap(screen, "go")
        assertEquals(100, recorded(9001, 1))
    }

    @Test
    fun anEikenWordTopicScoresAWrongMeaningAsZero() {
        // Homework 504's rows, as these tests use them: 0 textbook dictation (9004), 1 word
        // meaning (9005), 2 skill-up dictation (9006), 3 Eiken words (9007), 4 one-try grammar
        // (9008), 5 essay, 6 book, 7 skill-up grammar (9011), 8 word read-aloud (9012), 9 sentence
        // read-aloud (9013), 11 phonics (9015), 12 free writing, 13 textbook writing (9017), 15
        // question answer.
        val screen = open(504, 3)
        assertTrue(texts(screen).containsAll(listOf("library", "a room full of books", "a place to swim")))
        tap(screen, "a place to swim")
        // recorded waits for a non-null percent, so a stored 0 is told apart from no answer at
        // all.
        assertEquals(0, recorded(9007, 1))
    }

    @Test
    fun aTextbookWordMeaningTopicRecordsTheChosenMeaning() {
        val screen = open(504, 1)
        assertTrue(screen is HwTbWordSelectActivity)
        assertTrue(texts(screen).containsAll(listOf("teacher", "先生", "学生")))
        tap(screen, "先生")
        assertEquals(100, recorded(9005, 1))
    }

    @Test
    fun dictationTopicsOfTextbookAndSkillUpCheckTheTypedWord() {
        val textbook = open(504, 0)
        assertTrue(textbook is HwTbDictationActivity)
        dictate(textbook, "apple")
        assertEquals(100, recorded(9004, 1))
        // Each open builds a fresh detail screen, so the second topic does not depend on the first
        // screen's state.
        val skillUp = open(504, 2)
        assertTrue(skillUp is HwSuDictationActivity)
        dictate(skillUp, "whether")
        assertEquals(0, recorded(9006, 1))
    }

    @Test
    fun anExpiredUnfinishedTopicOnlySaysSo() {
        // tapTopic is used instead of open, because open would wait 20 s for a screen that must
        // not start.
        val detail = tapTopic(503, 0)
        // Twenty ticks give the detail screen two seconds of looper time to show a toast or start
        // a screen before the checks run.
        repeat(20) { tick() }
        assertEquals(app.getString(R.string.hw_task_expired_hint), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun aOneTryTopicOnceDoneOpensItsResultWithSubmittingOff() {
        val screen = open(504, 4)
        tap(screen, "was")
        assertEquals(100, recorded(9008, 1))
        // Reopening the same row after one attempt must now lead to the result screen, not the
        // exercise.
        val result = open(504, 4)
        assertTrue(result is HwEikenGrammarSelectResultActivity)
        val params = result.intent.getSerializableExtra("params") as HwCommonJumpParams
        assertEquals(false, params.canSubmitAnswer)
        assertEquals(true, params.isPracticed)
    }

    @Test
    fun essayAndBookTopicsOpenTheWritingAndReaderScreensStraightAway() {
        tapTopic(504, 5)
        // These intents are read from the application's shadow, not the detail screen's, because
        // that is where they are found.
        val essay = TestServer.await { tick(); shadowOf(app).nextStartedActivity }
        // The class is compared by name only; the test does not touch that screen's class.
        assertEquals("com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingMainPage", essay.component!!.className)
        val writing = essay.getSerializableExtra("jump_params") as FreeWritingParams
        assertEquals(listOf(true, true, 9009), listOf(writing.isHomework, writing.showRightTitle, writing.topicId))
        tapTopic(504, 6)
        val book = TestServer.await { tick(); shadowOf(app).nextStartedActivity }
        assertEquals("com.iflytek.sinewave.reader.main.detail.BookDetailActivity", book.component!!.className)
        assertEquals(101, book.getIntExtra("ebook_id", 0))
    }

    @Test
    fun aTextbookTopicWritingReadsAPhotoAsItsSampleAndIsCorrected() {
        // shown is 1 because this screen's texts arrive later; until then waits for the topic
        // title itself.
        val screen = until(open(504, 13, 1), "My school")
        // The model is keyed to the screen activity's ViewModelStore, and the steps below drive it
        // directly instead of through taps.
        val vm = ViewModelProvider(screen as ComponentActivity, HwInjectUtils.provideTextbookViewModelFactory())[TextbookViewModel::class.java]
        // A 64-byte file is written to the cache directory so the upload has a file to send; the
        // recognized text comes back from TestServer.
        vm.submitRecognitionPicture("g-9017", 9017, File(app.cacheDir, "sheet.jpg").apply { writeBytes(ByteArray(64)) }, 300)
        val sheet = vm.submitResult.await().data().RecTxt
        assertTrue(sheet.startsWith("My school is big and old."))
        // The order matters: the writing is submitted, then the practice log is fetched, then
        // loadData parses that log's engine_result into writingResultData.
        vm.submitWritingContent("g-9017", 9017, "my school is big. i like it").await().data()
        vm.loadData(vm.fetchWritingTopicPracticeLog(9017).await().data().engine_result)
        val comments = vm.writingResultData.await { it.success != null }.success!!.engineComment.comments
        // The hit words of every sentence comment are flattened in order, so both the count and
        // the order of corrections are checked.
        assertEquals(listOf("my", "i", "t"), comments.flatMap { c -> c.sent_comments.map { it.hit_words } })
        // Exactly one round is stored for 9017 after one correction.
        assertEquals(1, HomeworkCalls.states[student.id]?.get(9017)?.rounds)
    }

    /** Opens homework 504's topic [row] with its package [pack] away, so the first load fails; puts it back and retries from the error page. */
    private fun retriedWithoutItsPackage(row: Int, pack: File): Activity {
        val detail = tapTopic(504, row) // tapped once: a second tap's download could put the package back
        val next = TestServer.await(20_000) { tick(); shadowOf(detail).nextStartedActivity }
        val away = File("${pack.path}-away").also { pack.renameTo(it) } // the package isn't on disk: the first load fails
        // The screen is built only after the rename, because it starts loading its package during
        // setup.
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        val error = TestServer.await { tick(); views(screen.window.decorView).firstOrNull { it.id == R.id.layoutStatusErrorRoot } }
        // The package is put back before the click, so the retry finds it.
        away.renameTo(pack)
        // The test relies on a click on the error page's root starting the reload.
        error.performClick()
        return screen
    }

    @Test
    fun aTextbookQuestionAnswerTopicThatFailedToLoadLoadsOnRetry() {
        val screen = retriedWithoutItsPackage(15, File(HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("question_answer", "hw_tb_qa")))
        assertTrue(screen is HwTbQuestionAnswerActivity)
        until(screen, "Listen to the question and answer it.")
    }

    @Test
    fun aPhonicsTrainingThatFailedToLoadShowsTheErrorPageAndLoadsOnRetry() {
        until(retriedWithoutItsPackage(11, File(HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("phonogram", "hw_ph_a"))), "apple")
    }

    @Test
    fun aResultThatCannotBeFetchedShowsTheErrorPage() {
        // The default network is made inactive before the result screen is built, so its fetch has
        // no network to use.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val params = HwCommonJumpParams(504, "hw_tb_grammar", 7000, 9011)
        val screen = Robolectric.buildActivity(HwTbGrammarResultActivity::class.java,
            Intent(app, HwTbGrammarResultActivity::class.java).putExtra("params", params)).setup().get()
        TestServer.await { tick(); views(screen.window.decorView).firstOrNull { it.id == R.id.layoutStatusErrorRoot } }
    }

    @Test
    fun aSkillUpGrammarTopicRecordsTheChosenOption() {
        val screen = open(504, 7)
        assertTrue(texts(screen).containsAll(listOf("Grammar: this and these", "This", "These", "1/2")))
        tap(screen, "These")
        // Part of homework 504's row 7, topic 9011; "1/2" above shows it has two questions.
        assertEquals(100, recorded(9011, 1))
    }

    /** The microphone hears [text] in the stand-in's tone code, then silence; the speech evaluation is the stand-in's. */
    private fun hear(text: String) {
        // Granting RECORD_AUDIO on the application shadow lets permission checks pass without a
        // dialog. The next line points both the stored and the live evaluation URL at TestServer's
        // "evaluation" socket path.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        (TestServer.server.ws + "evaluation").let { SharedPreferenceStorage.evaluateEngineWssUrl = it; AppConfigGetter.config.evaluateEngineWssUrl = it }
        TestServer.microphone(ToneCode.synth(text))
    }

    /**
     * Taps the first view with this id; it throws if the record button is not shown.
     */
    private fun record(a: Activity) = views(a.window.decorView).first { it.id == R.id.bus_status_multi_record_btn }.performClick()

    @Test
    fun aTextbookWordReadAloudIsScoredByTheSpeechEvaluation() {
        hear("hello")
        val screen = open(504, 8)
        assertTrue(texts(screen).containsAll(listOf("hello", "こんにちは", "1/2")))
        record(screen)
        // The wait is longer because scoring goes through the speech evaluation; only a score
        // above 0 is asserted, not an exact value.
        assertTrue(recorded(9012, 1, 40_000) > 0)
    }

    @Test
    fun aSkillUpSentenceReadAloudIsScoredByTheSpeechEvaluation() {
        hear("I get up at seven.")
        val screen = open(504, 9)
        assertTrue(texts(screen).contains("I get up at seven."))
        record(screen)
        assertTrue(recorded(9013, 1, 40_000) > 0)
    }

    @Test
    fun aPhonicsTrainingWordIsScoredByTheSpeechEvaluation() {
        hear("apple")
        val screen = open(504, 11)
        assertTrue(texts(screen).containsAll(listOf("apple", "りんご", "1/2")))
        record(screen)
        assertTrue(recorded(9015, 1, 40_000) > 0)
    }

    @Test
    fun aFreeWritingTopicOpensTheWritingPageWithItsTask() {
        tapTopic(504, 12)
        val page = TestServer.await { tick(); shadowOf(app).nextStartedActivity }
        assertEquals("com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingResultActivity", page.component!!.className)
        assertEquals(listOf("My weekend", "Write about what you did last weekend. Use at least 30 words."),
            listOf(page.getStringExtra("topic"), page.getStringExtra("intro")))
        assertEquals(1, page.getIntExtra("show_right_title", 0))
    }

    @Test
    fun aTokyoHighSchoolTestTakesItsPartsInTurnToOneResult() {
        // Homework 505 has two parts. Question keys follow the scheme in recorded: 7021_001 is
        // part 7021, question 1, which is 7021 * 1000 + 1.
        val screen = open(505, 0)
        assertTrue(screen is HwProcessActivity)
        tap(until(screen, "plays"), "plays")
        // Waiting for "lived" shows the second question is on screen before its option "live" is
        // tapped.
        tap(until(screen, "lived"), "live")
        assertEquals(listOf(100, 0), listOf(recorded(9020, 7021_001), recorded(9020, 7021_002)))
        // tvMoveNext leads from part 1 into part 2.
        TestServer.await { tick(); views(screen.window.decorView).firstOrNull { it.id == R.id.tvMoveNext } }.performClick()
        // part 2, a dictation: the sentence with its blank filled
        TestServer.await { tick(); views(screen.window.decorView).filterIsInstance<EditText>().firstOrNull() }
        dictate(screen, "classroom")
        assertEquals(100, recorded(9020, 7022_001))
        // Each poll returns the started intent if there is one; otherwise it taps "Next", and
        // runCatching ignores the miss when no Next is shown. null.also keeps await polling.
        val result = TestServer.await { tick(); shadowOf(screen).nextStartedActivity ?: null.also { runCatching { tap(screen, "Next") } } }
        // The overall 66 matches the three question scores 100, 0 and 100 averaged with integer
        // division (200 / 3 = 66). The part lines checked below show 50 and 100.
        assertEquals(1 to 66, HomeworkCalls.states[student.id]!![9020]!!.let { it.rounds to it.score })
        val page = Robolectric.buildActivity(HwProcessResultActivity::class.java, result).setup().get()
        TestServer.await { tick(); page.takeIf { texts(it).containsAll(listOf("66 points", "Part 1: grammar", "50", "Part 2: dictation", "100")) } }
    }

    @Test
    fun anEikenSpeakingQuestionIsAskedFromItsPaperAndTheSpokenAnswerScored() {
        hear("Because they can play sports and relax.")
        val screen = open(506, 0)
        assertTrue(screen is HwEikenSpeakingActivity)
        // the examiner asks; the answer is recorded until the time is up
        views(screen.window.decorView).first { it.id == R.id.busESPAudioRecordBtn }.performClick()
        // Only question 2 of topic 9021 is checked, with a 60 s wait, since the answer is recorded
        // until its time runs out.
        assertTrue(recorded(9021, 2, 60_000) > 0)
        assertEquals(HwEikenSpeakingResultActivity::class.java.name, TestServer.await { tick(); shadowOf(screen).nextStartedActivity }.component!!.className)
        // a college interview first shows its guide page with the homework's times
        val guide = TestServer.await(20_000) { tick(); shadowOf(tapTopic(508, 0)).nextStartedActivity }
        assertEquals(listOf(HwEiKenSpeakingGuidePage::class.java.name, "2027-03-31 23:59:59", 11),
            listOf(guide.component!!.className, guide.getStringExtra("closing_time"), guide.getIntArrayExtra("step_list")!!.size))
    }

    @Test
    fun anEikenMockInterviewPassageIsRenderedFromItsPaper() {
        hear("Many people enjoy going to the park on weekends.")
        val screen = open(507, 0)
        // Only enabled views count, so a Next or OK button that is shown but disabled is not
        // clicked too early.
        fun shown(id: Int) = views(screen.window.decorView).firstOrNull { it.id == id && it.isEnabled }
        // start; Next past the examiner and the silent reading; the passage's recording is stopped with OK once it may be
        TestServer.await { tick(); shown(R.id.busESPAudioRecordBtn) }.performClick()
        // Each poll clicks Next if it is there, until an enabled OK button appears.
        TestServer.await(20_000) { tick(); shown(R.id.commonOk) ?: null.also { shown(R.id.busESPNext)?.performClick() } }
        // OK is clicked on every poll until an answer for question 1 of topic 9022 is stored.
        val log = TestServer.await(20_000) { tick(); shown(R.id.commonOk)?.performClick()
            HomeworkCalls.states[student.id]?.get(9022)?.let { it.answers[1] ?: it.last[1] } }
        // the passage's result is rendered from its paper's text (it was rendered from the empty screen text: blank)
        assertTrue(log.sent["evaluate_html"]!!.contains("park"))
    }

    @Test
    fun anEbookReadAfterIsScoredByTheSpeechEvaluationAndShownOnItsResult() {
        hear("It is a windy day. Ken has a red kite.")
        // shown is 3 because this screen shows fewer texts than the default 4.
        val screen = open(510, 0, 3)
        assertTrue(screen is HwReaderPassageFollowingActivity)
        assertTrue(texts(screen).contains("It is a windy day. Ken has a red kite."))
        record(screen)
        // This topic records its passage as question 0, not 1.
        assertTrue(recorded(9025, 0, 40_000) > 0)
        val next = TestServer.await { tick(); shadowOf(screen).nextStartedActivity }
        assertEquals(HwReaderPassageFollowingResultActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aFreeReadingTopicOffersItsStagesBooksAndOpensTheBookChosen() {
        tapTopic(511, 0)
        val choose = TestServer.await { tick(); shadowOf(app).nextStartedActivity }
        // Topic and stage are compared as one pair, so a mismatch shows both values.
        assertEquals(9026 to 2, choose.getIntExtra("topic_id", 0) to choose.getIntExtra("stage_id", 0))
        val select = Robolectric.buildActivity(BookSelectListActivity::class.java, choose).setup()
        // The list must hold exactly two books; a third would keep this waiting.
        val rows = TestServer.await { tick(); select.get().findViewById<RecyclerView?>(R.id.bookListRv)?.takeIf { (it.adapter?.itemCount ?: 0) == 2 } }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.actionRoot).performClick() // A Cake for Grandpa
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // isFinishing.takeIf { it } yields true or null, so await waits until the screen is
        // finishing.
        TestServer.await { tick(); select.get().isFinishing.takeIf { it } }
        select.pause().stop().destroy() // the finished screen goes, as on a phone
        // The book screen is started only after the selection screen is destroyed, so it is read
        // from the application's shadow.
        assertEquals(202, TestServer.await { tick(); shadowOf(app).nextStartedActivity }.getIntExtra("ebook_id", 0))
        assertEquals(202, standin.ReaderCalls.chosenBook(student, 9026))
    }

    @Test
    fun anAssignedBookCountsAsReadOnlyOnceFinishedAndReviewed() {
        tapTopic(509, 0)
        assertEquals(101, TestServer.await { tick(); shadowOf(app).nextStartedActivity }.getIntExtra("ebook_id", 0))
        // actionTv2 is the row's second action; before the book is finished it only shows a toast.
        tapTopic(509, 0, R.id.actionTv2)
        assertEquals(app.getString(R.string.hw_reader_book_unfinished), TestServer.await { tick(); ShadowToast.getTextOfLatestToast() })
        // the reader's "finished" button and its after-reading page
        BookDetailViewModel().apply { bookId.value = 101; readFinish(); afterReading("Ken's kite flew very high.") }
        TestServer.await { tick(); standin.ReaderCalls.readStatus(student, 101).takeIf { it == 3 } }
        val detail = tapTopic(509, 0, R.id.actionTv2)
        // The earlier "unfinished" toast may still be the latest one, so it is skipped until a
        // different toast appears.
        assertEquals(app.getString(R.string.hw_reader_book_all_finished), TestServer.await { tick(); ShadowToast.getTextOfLatestToast()?.takeIf { it != app.getString(R.string.hw_reader_book_unfinished) } })
        // Waits until row 0's main action shows the "read" label, and only then checks that the
        // second action is gone.
        val row = TestServer.await { tick(); detail.findViewById<RecyclerView>(R.id.detailRv).findViewHolderForAdapterPosition(0)?.itemView
            ?.takeIf { it.findViewById<TextView>(R.id.actionTv).text == app.getString(R.string.hw_option_read) } }
        assertEquals(View.GONE, row.findViewById<View>(R.id.actionTv2).visibility)
    }
}
