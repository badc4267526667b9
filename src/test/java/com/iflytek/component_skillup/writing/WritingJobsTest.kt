/*
 * Drives the writing screens and the writing repository end to end under Robolectric against
 * TestServer. It checks what homework topics open, what is stored and scored after an essay is
 * uploaded, and what the history pages list. The main looper is paused, so posted work runs only
 * when a test idles it for a set time or calls tick inside a TestServer.await block. setUp signs
 * in, clears the recorded call states and points the shared path objects at this test's storage
 * folder. tapTopic is the common way in: it opens a homework's detail page, lays out its list,
 * taps one row's action and returns the Intent of the page that starts, which later steps read for
 * extras or use to build that page.
 */
package com.iflytek.component_skillup.writing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_homework.R
import com.iflytek.component_skillup.R as SuR
import com.iflytek.component_homework.normal.home.HwHomeViewModel
import com.iflytek.component_main.main.MainViewModel
import com.iflytek.component_homework.normal.home.detail.HwPreviewDetailActivity
import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.writing.FreeWritingRepository
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.FreeWritingHistoryActivity
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.FreeWritingHistoryFragment
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.TopicWritingHistoryDetailActivity
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingResultActivity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingViewModel
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_business.entity.TaskParamsEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_common.net.RetrofitManager
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.data
import com.iflytek.elst.library_compose.ui.MultiUiState
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import standin.SkillupCalls
import standin.WritingCalls
import java.time.Duration

/** H11 topic and free compositions, H10 free essays of the writing homework, their limits, and S24's legacy history. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WritingJobsTest {
    /**
     * The Robolectric application, used to build Intents and to read the activities recorded as
     * started on it.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls getInstance again instead of the test object holding one
     * instance.
     */
    private val repository get() = FreeWritingRepository.getInstance()
    /**
     * Task parameters for a homework upload: isTask is set to 1 and both ids are copied in.
     * Uploads that belong to no homework pass a plain TaskParamsEntity instead.
     */
    private fun task(homeworkId: Int, topicId: Int) = TaskParamsEntity().apply { isTask = 1; this.homeworkId = homeworkId; this.topicId = topicId }

    @Before
    fun setUp() {
        // Runs before each test; clearing both states maps keeps uploads from one test, such as
        // the attempts used on topic 7011, out of the next.
        TestServer.signIn()
        TestServer.phone()
        SkillupCalls.states.clear()
        WritingCalls.states.clear()
        // The path objects keep the storage folder of the test that first used them: point both at this test's.
        val base = app.getExternalFilesDir(null)!!.absolutePath + "/elst"
        // The two fields are declared on BasePathUtils, so they are looked up on that class and
        // written on each path object; isAccessible lets reflection write them whatever their
        // visibility.
        listOf(HwPathUtils, SuPathUtils).forEach { paths ->
            mapOf("BASE_ELST_PATH" to base, "BASE_ELST_RES_PATH" to "$base/res").forEach { (name, value) ->
                BasePathUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.set(paths, value) }
        }
    }

    /**
     * Runs 100 ms of the paused main looper's work; polling blocks call it so screens move on
     * while a test waits.
     */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Opens homework [homeworkId], taps the action of topic [row] and returns the page that starts. */
    private fun tapTopic(homeworkId: Int, row: Int): Intent {
        // setup takes the detail activity through create, start and resume, with the homework id
        // as its extra.
        val detail = Robolectric.buildActivity(HwPreviewDetailActivity::class.java,
            Intent(app, HwPreviewDetailActivity::class.java).putExtra("homework_id", homeworkId)).setup().get()
        // The block yields null until the adapter holds more than row items, so the row to tap
        // exists.
        val list = TestServer.await { detail.findViewById<RecyclerView?>(R.id.detailRv)?.takeIf { (it.adapter?.itemCount ?: 0) > row } }
        // Rows get view holders only after a layout pass, and findViewHolderForAdapterPosition
        // returns null for rows not laid out; the 4000 px height leaves room for several rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-tap guard
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.actionTv).performClick()
        // Each poll idles the looper and takes the next Intent the application recorded as
        // started; the 20 s limit covers the calls made before the page opens.
        return TestServer.await(20_000) { tick(); shadowOf(app).nextStartedActivity }
    }

    @Test
    fun aTopicCompositionOpensOnItsTopicAndOnceCorrectedReopensOnTheEngineResult() {
        val page = tapTopic(701, 0)
        // Before any essay, row 0 of homework 701 opens on resource hwtopic7101 with fragment_tag
        // 0; after the upload below, the same row opens with fragment_tag 2.
        assertEquals(listOf(2, 0, "hwtopic7101"), listOf(page.getIntExtra("resource_type", 0), page.getIntExtra("fragment_tag", -1), page.getStringExtra("resource_code")))
        val screen = Robolectric.buildActivity(FreeWritingResultActivity::class.java, page).setup().get()
        // The content view shows the topic text only once the page has loaded the topic, so the
        // wait ends there.
        TestServer.await { tick(); screen.findViewById<TextView?>(com.iflytek.component_skillup.R.id.tvContent)?.text?.takeIf { it.startsWith("Write about your favourite season") } }

        // Awaited, so the second tap sees the topic already corrected.
        repository.uploadWritingTCELog("g-7011", 7101, "", "my favourite season is autumn. i like it", task(701, 7011), "topic").await()
        val done = tapTopic(701, 0)
        assertEquals(2, done.getIntExtra("fragment_tag", 0))
        val result = repository.getFreeWritingEngineResultData(done.getStringExtra("engine_result")!!).await()
        // One hit word per sentence comment: 'my' opens the essay in lower case, 'i' is the
        // lower-case pronoun, and 't' is the last letter of 'it', where the end mark is missing.
        assertEquals(listOf("my", "i", "t"), result.comments.flatMap { c -> c.sent_comments.map { it.hit_words } })
    }

    @Test
    fun theWritingAndWordHomeworkIsListedAndEssaysOnHomeworkTopicsShowThemDone() {
        val home = HwHomeViewModel()
        val open = home.unFinishedHwList.await().data().tasks.map { it.homework_id }
        // Homework 702 is expired: it appears in the full list with is_expired 1 but not among the
        // unfinished ones, and the dashboard count must equal the unfinished list's size.
        assertTrue(open.containsAll(listOf(601, 701)) && 702 !in open)
        assertTrue(home.allHwList.await().data().tasks.any { it.homework_id == 702 && it.is_expired == 1 })
        assertEquals(open.size, MainViewModel().dashboard.await().data().unfinished_homework_count)

        // Topic 9016 is completed here by a direct upload under homework 504; the detail list at
        // the end must show it and topic 9009 as completed.
        repository.uploadWritingTCELog("g-9016", 7016, "", "my weekend was fun", task(504, 9016), "free").await()
        // Row 5 of homework 504 starts the free writing page, and its jump_params extra is what
        // the view model loads from.
        val params = tapTopic(504, 5).getSerializableExtra("jump_params") as FreeWritingParams
        val essay = FreeWritingViewModel().apply { fetchFreeWritingData(params) }
        assertEquals("My town", TestServer.await { essay.currentResource.value.title })
        essay.uploadFreeWritingContent("my town is near the sea", params)
        // correct_full is the corrected essay: a capital at the start and a full stop at the end.
        assertEquals("My town is near the sea.", TestServer.await { essay.reviewResult.value }.correct_full)
        val topics = HwHomeViewModel().apply { setParams(504, 0) }.detailList.await().data().topics
        assertEquals(listOf(1, 1), topics.filter { it.topic_id == 9009 || it.topic_id == 9016 }.map { it.completed })
    }

    @Test
    fun aPhotographedFreeCompositionReadsAsItsSheetTakesOneFromTheQuotaAndIsCorrected() {
        val page = tapTopic(701, 1)
        // Row 1 of homework 701 is a free composition: resource_type 1, with the topic title as an
        // extra.
        assertEquals(listOf(1, "My hobby"), listOf(page.getIntExtra("resource_type", 0), page.getStringExtra("topic")))
        val api = RetrofitManager.service(SuApiService::class.java)
        val ids = hashMapOf("homework_id" to "701", "topic_id" to "7012", "res_id" to "7102")
        // The ids plus guid and type are sent as multipart text parts; HashMap copies the merged
        // read-only map into the mutable type the API takes.
        val fields = HashMap((ids + mapOf("guid" to "p-7012", "type" to "free")).mapValues { it.value.toRequestBody() })
        // blockingFirst waits for the Rx call's first emission.
        api.uploadWritingTaskLog(MultipartBody.Part.createFormData("picture", "essay.jpg", ByteArray(64).toRequestBody()), fields).blockingFirst()
        val sheet = api.getWritingTaskPicRecognizeResult(ids).blockingFirst().data
        // The recognition result carries JSON in engine_json; the repository parses it, and RecTxt
        // is the text read from the sheet.
        val text = repository.getPicRecognizeInfoByJson(sheet.engine_json).await()!!.RecTxt
        assertEquals("my hobby is playing the piano. i practise every evening after dinner.", text)
        val quota = FreeWritingViewModel().apply { fetchFreeWritingData(FreeWritingParams(resourceId = 601)) }
        TestServer.await { (quota.levelUiState.value as? MultiUiState.Success)?.data }
        // Resource 601 is loaded only to read the OCR quota once the level state is a success;
        // after the photo above it must read 4.
        assertEquals(4, quota.ocrUsageRemain.value)

        repository.uploadWritingTCELog(sheet.guid, 7102, "", text, task(701, 7012), "free").await()
        // Polled until correct_status reaches 3; the ids are extended with the guid that
        // recognition returned.
        val eval = repository.getWritingTaskResult(ids + ("guid" to sheet.guid)).await { it.data?.correct_status == 3 }.data
        assertEquals(listOf(3, 0), listOf(eval.correct_status, eval.has_limit))
    }

    @Test
    fun aFreeEssayTopicOpensTheWritingPageAndIsCorrected() {
        val params = tapTopic(701, 2).getSerializableExtra("jump_params") as FreeWritingParams
        assertEquals(listOf(true, true, 7013), listOf(params.isHomework, params.showRightTitle, params.topicId))
        val vm = FreeWritingViewModel()
        vm.fetchFreeWritingData(params)
        assertEquals("A day I remember", TestServer.await { vm.currentResource.value.title })
        vm.uploadFreeWritingContent("last year i went to kyoto", params)
        // Only the sentence start, the pronoun and the end mark change; 'kyoto' stays lower case.
        assertEquals("Last year I went to kyoto.", TestServer.await { vm.reviewResult.value }.correct_full)
    }

    @Test
    fun anExpiredHomeworkTakesNoEssayAndALimitedTopicNoMoreThanItsAttempts() {
        // Not awaited: homework 702 is expired, and the refusal appears as a toast, which the next
        // line waits for.
        repository.uploadWritingTCELog("g-1", 7201, "", "My summer was fun.", task(702, 7021), "topic")
        assertEquals("This homework has expired", TestServer.await { ShadowToast.getTextOfLatestToast() })
        // Two accepted uploads in this test use up topic 7011's attempts, so the third is refused.
        repeat(2) { repository.uploadWritingTCELog("g-$it", 7101, "", "Autumn is cool.", task(701, 7011), "topic").await() }
        repository.uploadWritingTCELog("g-3", 7101, "", "One more.", task(701, 7011), "topic")
        // takeIf skips the expiry toast that is still the latest, so the wait ends only on the new
        // refusal.
        assertEquals("No attempts left for this topic", TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it != "This homework has expired" } })
    }

    @Test
    fun legacyCompositionsAreReadFromAPhotoListedNewestFirstAndReopenOnTheirCorrection() {
        val api = RetrofitManager.service(SuApiService::class.java)
        // The legacy photo upload sends guid, source and two ids as separate text parts, in the
        // order the API declares them.
        api.uploadWritingItrLog(MultipartBody.Part.createFormData("picture", "essay.jpg", ByteArray(64).toRequestBody()),
            "g-p".toRequestBody(), "client".toRequestBody(), "601".toRequestBody(), "133".toRequestBody()).blockingFirst()
        val sheet = api.getTopicWritingPicRecognizeInfo(601).blockingFirst().data
        assertTrue(repository.getPicRecognizeInfoByJson(sheet.engine_json).await()!!.RecTxt.startsWith("last weekend i went to the park"))
        val free = TaskParamsEntity()
        // Resource 0 and an empty TaskParamsEntity make these free essays outside any homework.
        repository.uploadWritingTCELog("g-a", 0, "", "i like cats", free, "free").await()
        repository.uploadWritingTCELog("g-b", 0, "", "i like dogs", free, "free").await()
        val logs = repository.getFreeWritingLogs(1, 20).await().data.items
        assertEquals(3, logs.size) // and the one student1 wrote before (earlier_essays)
        // Entries come newest first, so logs[0] is the 'i like dogs' essay uploaded last; its
        // detail is read through the free-writing log path.
        val log = repository.getWritingLogData("v3/skill-up/get-free-writing-log", logs[0].id).await().data
        assertEquals("i like dogs", repository.getFreeWritingEngineResultData(log.engine_result).await().text)
    }

    @Test
    fun aReopenedLegacyCorrectionListsEveryCorrectionOfASentenceAndTheTeachersNotes() {
        repository.uploadWritingTCELog("g-c", 0, "", "i like cats and i like dogs", TaskParamsEntity(), "free").await()
        val log = repository.getWritingLogData("v3/skill-up/get-free-writing-log", repository.getFreeWritingLogs(1, 20).await().data.items[0].id).await().data
        // startPos 7 and endPos 11 cut 'cats' out of 'i like cats and i like dogs' (characters 7
        // to 10), which is the title expected beside the note.
        val notes = """[{"comments":"Which cats?","pos":{"startPos":7,"endPos":11},"teacher":"Ms Sato"}]"""
        val history = Robolectric.buildActivity(debug.DebugActivity::class.java).setup().get()
        // The debug activity is the context, so the Intent is recorded on its shadow and built
        // into the real page next.
        FreeWritingResultActivity.startActivity(history, 0, "", 1, 2, "", log.engine_pic, log.engine_result, "", "", "", "", 0, TaskParamsEntity(), correctNotes = notes)
        val screen = Robolectric.buildActivity(FreeWritingResultActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        // Each child row's title and content texts, skipping views the row lacks.
        fun rows(list: RecyclerView) = (0 until list.childCount).map { i -> (list.getChildAt(i) as ViewGroup).let { row ->
            listOf(SuR.id.tvTitle, SuR.id.tvContent).mapNotNull { row.findViewById<TextView?>(it)?.text?.toString() } } }
        // The first sentence row holds its own nested list of corrections.
        val sentence = TestServer.await { tick(); screen.findViewById<RecyclerView?>(SuR.id.rvDetail)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(SuR.id.rvContent) }
        // no capital at the start, the pronoun, no end mark
        assertEquals(listOf("1", "2", "3"), rows(sentence).map { it.single().substringBefore(")") })
        // One teacher row, titled with the cut text and holding the note.
        assertEquals(listOf(listOf("cats", "Which cats?")), rows(screen.findViewById(SuR.id.rvTeacherComment)))
    }

    /** S24 on screen: the earlier history's first tab lists the account's earlier free compositions, and a row opens its correction. */
    @Test
    fun theEarlierHistoryListsTheEarlierCompositionsAndARowOpensItsCorrection() {
        val history = Robolectric.buildActivity(FreeWritingHistoryActivity::class.java).setup().get()
        // isShown requires the list to be visible and filled, not just present in a hidden tab.
        val rows = TestServer.await { tick(); history.findViewById<RecyclerView?>(com.iflytek.component_skillup.R.id.rvFreewritingHistory)
            ?.takeIf { it.isShown && (it.adapter?.itemCount ?: 0) > 0 } }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-tap guard
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = TestServer.await { tick(); shadowOf(app).nextStartedActivity }
        assertEquals(FreeWritingResultActivity::class.java.name, page.component?.className)
        // The result page's ENGINE_RESULT extra is resolved through the repository to read the
        // essay text.
        assertTrue(repository.getFreeWritingEngineResultData(page.getStringExtra(FreeWritingResultActivity.ENGINE_RESULT)!!).await().text
            .startsWith("my summer holiday."))
    }

    /** S24: the earlier history made again (the phone turned, or the app brought back) lists in each tab what it listed before. */
    @Test
    fun theEarlierHistoryMadeAgainListsWhatEachTabListedBefore() {
        // The controller is kept rather than its activity, so recreate can be called on it later.
        val screen = Robolectric.buildActivity(FreeWritingHistoryActivity::class.java).setup()
        // Collects text depth first from every TextView under the view.
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        // Waits for two history fragments, each with a filled list laid out to create its rows,
        // and returns one text list per tab.
        fun tabs() = TestServer.await { tick(); screen.get().supportFragmentManager.fragments.filterIsInstance<FreeWritingHistoryFragment>().map { f ->
            f.view?.findViewById<RecyclerView?>(SuR.id.rvFreewritingHistory)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
                ?.apply { measure(0, 0); layout(0, 0, 1080, 2000) }?.let(::texts) }.takeIf { it.size == 2 && null !in it } }
        val before = tabs()
        // recreate destroys and rebuilds the activity as a configuration change would.
        screen.recreate()
        assertEquals(before, tabs())
    }

    /** A topic's earlier essays are listed each by its own beginning under the topic's title (every row read the topic's title). */
    @Test
    fun aTopicsHistoryListsEachEssayByItsOwnWords() {
        // Resource 601 gets a new topic essay; the page must list it with the one already stored.
        repository.uploadWritingTCELog("g-w", 601, "", "on sunday we baked bread", TaskParamsEntity(), "topic").await()
        val page = Robolectric.buildActivity(TopicWritingHistoryDetailActivity::class.java, Intent(app, TopicWritingHistoryDetailActivity::class.java)
            .putExtra(TopicWritingHistoryDetailActivity.RESOURCE_ID, 601)).setup().get()
        val list = TestServer.await { tick(); page.findViewById<RecyclerView?>(SuR.id.rvDetail)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // The page title is the topic's title, held apart from the rows.
        assertEquals("My weekend", page.findViewById<TextView>(SuR.id.tvTitle).text.toString())
        // Each row shows the first 20 characters of its essay: 'on sunday we baked bread' cut
        // after 20 gives 'on sunday we baked b'.
        assertEquals(listOf("on sunday we baked b", "last saturday i clea"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(SuR.id.tvContent).text.toString() })
    }
}
