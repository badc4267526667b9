/*
 * Drives the textbook view models under Robolectric against the test server's in-memory store,
 * checking what each call returns and what it leaves in the store. Each test calls a view model
 * method, waits on its LiveData with await, and compares the data with the store's accounts and
 * with TextbookCalls.states. Tests that need resource content first write the JSON where a
 * download would leave it. They then upload answers through TbCommonViewModel, awaiting
 * uploadPracticeLogResult, and only after that load the results. Loading before the upload has
 * finished would read the state from before the answer.
 */
package com.iflytek.component_textbook

import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.ui.TbUIViewModel
import com.iflytek.component_textbook.normal.ui.main.BookMode
import com.iflytek.component_textbook.normal.ui.main.BookMode.Companion.toBookMode
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.entity.MultiLevelJumpParams
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.net.KResult
import com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPlanConfigureActivity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import debug.TestServer
import debug.TestServer.data
import debug.TestServer.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.TextbookCalls

/** T1, T2, T3, T6 and a T7 answer through the textbook view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TextbookJobsTest {
    /**
     * Because JUnit builds a new instance for each test, this initializer signs in again before
     * every test; the favourite checks read this handle's first account.
     */
    private val server = TestServer.signIn()

    /**
     * Each test starts from an empty per-account textbook state, so the main data starts with book
     * 1 current and first-study, and the Words resource starts at completedRate 0.
     */
    @Before
    fun clear() = TextbookCalls.states.clear()

    /** What the resource download leaves on the device: the resource's JSON in its folder. */
    private fun unpacked(type: String, code: String, content: Any) {
        // The folder comes from the resource type and code, the same path the word and dictation
        // view models read their content from; mkdirs creates any missing parents.
        val dir = java.io.File(com.iflytek.library_business.path.TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(type, code))
        dir.mkdirs()
        // The file is named after the code, for example tb_101_u1_word.json, and holds the map
        // serialised by Gson.
        java.io.File(dir, "$code.json").writeText(com.google.gson.Gson().toJson(content))
    }

    @Test
    fun mainTabShowsTheCurrentBookItsUnitsFavouritesItAndSwitchingMakesAnotherCurrent() {
        val vm = TbUIViewModel()
        // Loading pushes into textbookMainData; await waits for a value and data() unwraps a
        // successful result.
        vm.getTextbookMainData()
        val main = vm.textbookMainData.await().data()
        assertEquals(1, main.currentBookInfo.bookId)
        assertTrue(main.currentBookInfo.isFirstStudy)
        assertEquals(listOf("Unit 1 Hello, new friends", "Unit 2 My school life"), main.sectionList.map { it.nodeName })
        assertEquals(BookMode.Normal, main.bookMode)
        assertTrue(main.currentBookInfo.canCollected && main.currentBookInfo.isCollected)

        // The predicate makes await skip the value already held and wait for the reloaded main
        // data in which the favourite has turned off.
        vm.toggleFavorite(Module.Textbook.TextbookWithId(1).moduleCode)
        vm.textbookMainData.await { it is KResult.Success && !it.data.currentBookInfo.isCollected }
        // The store keeps the favourite under the key "textbook:" plus the book id.
        assertFalse("textbook:1" in server.store.accounts.first().favorites)
        vm.toggleFavorite(Module.Textbook.TextbookWithId(1).moduleCode)
        vm.textbookMainData.await { it is KResult.Success && it.data.currentBookInfo.isCollected }
        assertTrue("textbook:1" in server.store.accounts.first().favorites)

        // fromMain = true reloads the main data. The recent list then puts the new current book
        // first, so book 2 leads and book 1 follows.
        vm.setCurrentBook(2, fromMain = true)
        val switched = vm.textbookMainData.await { it is KResult.Success && it.data.currentBookInfo.bookId == 2 }.data()
        assertEquals(listOf(2, 1), switched.recentBookList.map { it.bookId })
        assertEquals(listOf(true, false), switched.recentBookList.map { it.isCurrent })
    }

    @Test
    fun aUnitsResourcesComeByTabAndAnAnswerMovesItsProgress() {
        // Without a tabId these params ask for the unit's tabs; Unit 1 is section 1011.
        val params = MultiLevelJumpParams(Module.Textbook.TextbookWithId(1).moduleCode, 1011, "Unit 1")
        val vm = TbUIViewModel()
        vm.getResourceTabList(params)
        assertEquals(listOf("Words", "Sentences", "Reading aloud", "Talk"), vm.resourceTabList.await().data().tabList.map { it.tabName })

        // Tab 1 is Words, whose list holds a single resource, 10111.
        val words = params.copy(tabId = 1)
        vm.getMultiLevelResourceList(words)
        val before = vm.resourceListData.await().data().resourceList.flatMap { it.childNode.orEmpty() }
        assertEquals(0, (before.single() as com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelChildModel).completedRate)

        val common = TbCommonViewModel()
        // One answer to question 2, scored 4.0. The expected values below match one answered
        // question of three (33) and 4.0 out of 5 shown as a percent (80).
        common.uploadCommonExerciseLog(guid = "g-1", resourceId = 10111, questionId = 2, totalScore = 4.0)
        common.uploadPracticeLogResult.await()
        // A fresh view model is used so the list is fetched again instead of rereading the value
        // the first one already holds.
        val after = TbUIViewModel().run {
            getMultiLevelResourceList(words)
            resourceListData.await().data().resourceList.flatMap { it.childNode.orEmpty() }
        }.single() as com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelChildModel
        assertEquals(33, after.completedRate)
        assertEquals(80, after.percentScore)
        // With only one question answered, the resource is not yet completed.
        assertFalse(after.isCompleted)
    }

    @Test
    fun theSchoolListOffersOnlyTheSchoolsBooksAndChoosingOneMarksIt() {
        val vm = TbCommonViewModel()
        // load fills allBooks; the school's groups hold only the books of branches 1 and 2.
        vm.load()
        val groups = vm.allBooks.await().data().items
        assertEquals(listOf(1, 2), groups.flatMap { it.textbooks }.map { it.branch_id })
        // Setting branchId starts the selection and its result arrives on selectBookResult. Branch
        // 3 is not among the offered books, so the predicate waits past the earlier Success for
        // the Error.
        vm.branchId.value = 2
        assertTrue(vm.selectBookResult.await() is KResult.Success)
        vm.branchId.value = 3
        assertTrue(vm.selectBookResult.await { it is KResult.Error } is KResult.Error)
    }

    @Test
    fun aWordCardShowsTheAnswerSentForItAndTheRoundContinuesAfterIt() {
        val code = "tb_101_u1_word"
        // There are three word items, indexed 1 to 3, and only item 2 gets an answer. The cards
        // come back with just the second one practised, holding its 4.0. The round resumes at
        // currentIndex 1, the second card, and the round as a whole is still unpractised.
        unpacked("word", code, mapOf("items" to (1..3).map {
            mapOf("index" to it, "screen_text" to "word$it", "mean" to "mean$it", "audio_file" to "w$it.mp3", "category" to "word",
                "evaluate_text" to "word$it", "ipa" to "", "answers" to emptyList<Any>(), "record_max_time" to 5)
        }))
        val common = TbCommonViewModel()
        common.uploadCommonExerciseLog(guid = "g-2", resourceId = 10111, questionId = 2, totalScore = 4.0, evaluatedHtml = "word2")
        common.uploadPracticeLogResult.await()

        // WordViewModel comes from the TbInjectUtils factory, the same way the exercise type tests
        // build it.
        val vm = com.iflytek.component_textbook.normal.utils.TbInjectUtils.provideWordViewModelFactory()
            .create(com.iflytek.component_textbook.normal.subject.word.WordViewModel::class.java)
        vm.setResourceData(10111, code)
        val cards = vm.wordSpeakingPracticeLog.await().success!!
        assertEquals(listOf("word1", "word2", "word3"), cards.entity.map { it.originRenderContent })
        assertEquals(listOf(false, true, false), cards.entity.map { it.isPracticed })
        assertEquals(4.0, cards.entity[1].totalScore, 0.0)
        assertEquals(1, cards.currentIndex)
        assertFalse(cards.isPracticed)
    }

    /** T5: the tab's current book opens the word-plan screen on that book's units. */
    @Test
    fun aWordPlanFromTheTabOpensOnTheCurrentBooksUnits() {
        TestServer.phone()
        val vm = TbUIViewModel()
        vm.getTextbookMainData()
        // The current book's id goes to the plan screen as textbook_id with plan_type 2.
        val book = vm.textbookMainData.await().data().currentBookInfo.bookId
        val app = BaseApplication.appContext
        val page = org.robolectric.Robolectric.buildActivity(SuWordStudyPlanConfigureActivity::class.java,
            android.content.Intent(app, SuWordStudyPlanConfigureActivity::class.java).putExtra("plan_type", 2).putExtra("textbook_id", book)).setup().get()
        // The view model is taken from the activity's own ViewModelProvider, so it is the instance
        // the page loaded on setup.
        val units = androidx.lifecycle.ViewModelProvider(page)[SuWordStudyPlanViewModel::class.java].textbookUnitList.await().data()
        assertEquals(listOf("Unit 1 My family", "Unit 2 My school"), units.items.map { it.unit_name })
    }

    @Test
    fun aDictationResultMarksEachAnswerAndAveragesTheScore() {
        val code = "tb_101_u2_dictation"
        // There are two items, apple and orange. Only item 1 gets an answer, "apple", scored 5.
        unpacked("dictation", code, mapOf("question_description" to "Listen and write.", "items" to listOf("apple", "orange").mapIndexed { i, w ->
            mapOf("index" to i + 1, "answers" to w, "audio_file" to "$w.mp3", "screen_text" to "I like __.", "screen_jp" to "jp-$w")
        }))
        val common = TbCommonViewModel()
        // The arguments are resource 10122, question 1, score 5, guid g-3 and the typed answer.
        common.uploadNoSpeakingPracticeLog(10122, 1, 5, "g-3", "apple")
        common.uploadPracticeLogResult.await()

        val vm = com.iflytek.component_textbook.normal.utils.TbInjectUtils.provideDictationViewModelFactory()
            .create(com.iflytek.component_textbook.normal.subject.dictation.DictationViewModel::class.java)
        vm.setResourceData(10122, code)
        val result = vm.dictationResultPracticeLog.await().success!!
        // 50 is the mean of the two items in percent: 5 of 5 gives 100, the unanswered item gives
        // 0, and (100 + 0) / 2 = 50. The unanswered item comes back with an empty answer, marked
        // wrong.
        assertEquals(50.0, result.totalScore, 0.0)
        assertEquals(listOf(true, false), result.answerList.map { it.isAnswerRight })
        assertEquals(listOf("apple", ""), result.answerList.map { it.userAns })
        assertEquals(listOf("apple", "orange"), result.answerList.map { it.rightAns })
    }

    /** The legacy textbook home: a unit's resources come grouped by category, each with its package to download. */
    @Test
    fun theLegacyHomeListsAUnitsResourcesByCategory() {
        val vm = TbCommonViewModel()
        // Setting sectionId triggers the content request for that unit, which arrives on
        // contentList.
        vm.sectionId.value = 1011
        val list = vm.contentList.await().data()
        assertEquals(listOf("Words", "Sentences", "Reading aloud", "Talk"), list.map { it.category_name })
        val words = list.first().items.first()
        assertEquals(listOf("Unit 1 words", 1, "tb_101_u1_word"), listOf(words.resource_title, words.resource_type, words.resource_code))
        // The package name is "tb-" followed by the resource code, the same zip name the exercise
        // type tests unpack.
        assertTrue(words.resource_path.endsWith("download/tb-tb_101_u1_word.zip"))
    }

    @Test
    fun theTabAndResourceListRoutesResolveToTheirClasses() {
        // TestServer.route resolves an ARouter path to the class registered for it.
        assertEquals(com.iflytek.component_textbook.normal.ui.main.TextbookMainFragment::class.java, TestServer.route("/textbook_f/textbook_main").destination)
        assertEquals(com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelResourceListActivity::class.java,
            TestServer.route("/textbook_a/textbook_multi_level").destination)
    }

    @Test
    fun writtenTextComesBackWithItsSensitiveWordsMasked() {
        // The masked word is replaced with one asterisk per letter, so "stupid" becomes six
        // asterisks.
        val filtered = TbCommonViewModel().requestSensitiveWordsFilter("You are not stupid at all").await()
        assertEquals("You are not ****** at all", filtered.data().words)
    }

    @Test
    fun showModeNamesTheBookMode() {
        // "jal" maps to JAL, while "list" and the empty string both map to Normal.
        assertEquals(BookMode.JAL, "jal".toBookMode())
        assertEquals(BookMode.Normal, "list".toBookMode())
        assertEquals(BookMode.Normal, "".toBookMode())
    }
}
