package com.iflytek.sinewave.reader

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.path.ReaderPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.sinewave.reader.main.ReaderRepository
import com.iflytek.sinewave.reader.main.ReaderViewModel
import com.iflytek.sinewave.reader.main.bookcase.BookcaseMainActivity
import com.iflytek.sinewave.reader.main.booklist.BookSelectListActivity
import com.iflytek.sinewave.reader.main.detail.AfterReadingActivity
import com.iflytek.sinewave.reader.main.detail.BookDetailActivity
import com.iflytek.sinewave.reader.main.detail.BookDetailViewModel
import com.iflytek.sinewave.reader.main.practice.PracticeRepository
import com.iflytek.sinewave.reader.main.practice.PracticeViewModel
import com.iflytek.sinewave.reader.main.reader.bookmark.BookmarkViewModel
import com.iflytek.sinewave.reader.main.stage_test.TestStageViewModel
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.geometerplus.fbreader.bookmodel.BookModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn

/** The reader's jobs through its view models and repositories against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ReaderJobsTest {
    companion object {
        val server by lazy { debug.TestServer.server }
    }

    private val repository = ReaderRepository.getInstance()

    private fun signIn(account: Int) {
        RuntimeEnvironment.getApplication().getSharedPreferences("elst_ps", 0).edit()
            .putString("prefs_override_env", "custom").putString("prefs_custom_env_url", server.customEnvUrl).commit()
        SharedPreferenceStorage.sessionToken = server.store.signIn(server.store.accounts[account])
    }

    private fun until(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > deadline) error("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T> call(block: suspend () -> KResult<T>): T {
        var value: KResult<T>? = null
        CoroutineScope(Dispatchers.Main).launch { value = block() }
        until("call") { value != null }
        return (value as? KResult.Success ?: error("failed: $value")).data
    }

    /** Unpacks a package the stand-in serves where the download task would. */
    private fun unpack(name: String, root: String) {
        ZipInputStream(standin.ReaderCalls.download(name)!!.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { e -> File(root, e.name).apply { parentFile!!.mkdirs() }.writeBytes(zip.readBytes()) }
        }
    }

    @Test
    fun routesResolveToTheReaderScreens() {
        ARouter.init(RuntimeEnvironment.getApplication())
        mapOf("/reader_a/book_detail" to BookDetailActivity::class.java, "/reader_a/bookcase" to BookcaseMainActivity::class.java,
            "/reader_a/select_book" to BookSelectListActivity::class.java, "/reader_a/reading_report" to AfterReadingActivity::class.java)
            .forEach { (path, cls) -> assertEquals(cls, ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }.destination) }
    }

    @Test
    fun theDetailScreenShowsTheBookAndItsExercises() {
        signIn(0)
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("ebook_id", 101)
        val page = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        until("detail") { page.findViewById<TextView>(R.id.bookTitle)?.text?.isNotEmpty() == true }
        assertEquals("The Red Kite", page.findViewById<TextView>(R.id.bookTitle).text.toString())
        assertEquals("Stage 1", page.findViewById<TextView>(R.id.bookLevel).text.toString())
        until("exercises") { page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bookExercises).adapter!!.itemCount == 1 }
    }

    @Test
    fun booksAreBrowsedByLevelAddedToTheShelfAndRemoved() {
        signIn(1)
        val vm = ReaderViewModel()
        vm.fetchStageTabs()
        until("stages") { vm.stageTabsResult.value != null }
        assertEquals(4, (vm.stageTabsResult.value as KResult.Success).data.items.size)
        vm.fetchBookStageDetail(1)
        until("books") { vm.bookStageDetailList.value != null }
        assertEquals(listOf("The Red Kite" to false, "My Little Garden" to false), vm.bookStageDetailList.value!!.success!!.map { it.bookName to it.bookAdded })
        assertEquals(0, call { repository.addToBookcase(102) }.status)
        vm.checkBookcase()
        until("shelf") { vm.bookcaseList.value != null }
        assertEquals(listOf(102), vm.bookcaseList.value!!.success!!.map { it.bookId })
        call { repository.removeFromBookcase("102") }
        assertTrue(call { repository.checkBookcase() }.items.isEmpty())
    }

    @Test
    fun readingTheEpubMovesProgressResumesAndCountsInTheRecord() {
        signIn(0)
        val detail = call { repository.fetchBookDetail(101) }
        unpack(detail.resource_code + ".zip", ReaderPathUtils.eBookRoot())
        val book = BookModel.read(File(ReaderPathUtils.eBook(detail.resource_code), detail.resource_code + ".epub"))
        assertEquals(listOf("A Windy Day", "Up in the Sky", "Home Again"), book.Chapters.map { it.Text.substringBefore('\n') })
        val first = book.Chapters[0]
        call { repository.postReadLog(101, first.Href, 0, first.Text.length, 17, 90) }
        val total = book.Chapters.sumOf { it.Text.length }
        assertEquals(first.Text.length * 100 / total, call { repository.fetchBookDetail(101) }.resource_progress.toInt())
        call { repository.postReadLog(101, book.Chapters[1].Href, 10, 30, 5, 30) }
        val loc = call { repository.fetchLastReadPosition(101) }
        assertEquals(book.Chapters[1].Href to 10, loc.chapter to loc.char_offset)
        val record = call { repository.fetchReadRecords() }
        assertEquals(120 to 22, record.today_record.read_duration to record.today_record.read_word_count)
    }

    @Test
    fun aFinishedBookTakesAnImpression() {
        signIn(0)
        val vm = BookDetailViewModel()
        vm.fetchBookDetail.observeForever { }
        vm.bookId.value = 102
        until("detail") { vm.fetchBookDetail.value != null }
        assertEquals(0, (vm.fetchBookDetail.value as KResult.Success).data.ebook_is_finished)
        vm.readFinish()
        until("finished") { (vm.fetchBookDetail.value as KResult.Success).data.ebook_is_finished == 1 }
        vm.afterReading("Growing flowers looks fun.")
        until("impression") { vm.afterReading.value != null }
        vm.fetchAfterReadingContent(102)
        until("content") { vm.afterReadingContent.value != null }
        assertEquals("Growing flowers looks fun.", (vm.afterReadingContent.value as KResult.Success).data.content)
        assertEquals(1 to 1, call { repository.fetchBookDetail(102) }.let { it.has_impression to it.impression_pop })
    }

    @Test
    fun bookmarksWordsAndAudioPositionAreKept() {
        signIn(2)
        val vm = BookmarkViewModel()
        vm.addBookMark(301, "OEBPS/ch2.xhtml", "The captain waves.", 42)
        until("added") { vm.addResult.value != null }
        val marks = call { repository.getBookMarks(301) }.items
        assertEquals(listOf("OEBPS/ch2.xhtml" to 42), marks.map { it.chapter to it.ph_mark_loc })
        call { repository.removeBookMark(marks[0].mark_id.toString()) }
        assertTrue(call { repository.getBookMarks(301) }.items.isEmpty())
        assertEquals("kite", call { repository.wordSearch("Kites") }.word!!.name)
        assertEquals(0, call { repository.wordSearch("zebra") }.is_found)
        call { repository.postAudioSeconds(301, "audio/ch2.wav", 1500) }
        assertEquals("audio/ch2.wav" to 1500, call { repository.fetchAudioSeconds(301) }.let { it.file_name to it.time_offset })
    }

    @Test
    fun readAloudSentencesMakeTheExerciseLog() {
        signIn(0)
        unpack("ex_5101.zip", ReaderPathUtils.practiceRoot("follow_passage"))
        val practice = PracticeRepository.getInstance()
        listOf(80.0, 90.0, 100.0).forEachIndexed { i, score ->
            call<String> { practice.uploadSpeakingPracticeLog(5101, i + 1, "{}", null, null, "<p>s${i + 1}</p>", score, "g1", 3, null, score, score, score, null) }
        }
        val vm = PracticeViewModel()
        vm.passagePracticeLog.observeForever { }
        vm.setResourceParams(5101, "ex_5101")
        until("log") { vm.passagePracticeLog.value != null }
        val card = vm.passagePracticeLog.value!!.successFulltext!!
        assertEquals(3, card.entity.chip.size)
        assertEquals(90.0, card.entity.totalScore, 0.001)
        val item = call { repository.fetchBookExercises(101) }.items!!.single()
        assertEquals(100 to 90, item.resource_progress to item.resource_score)
    }

    @Test
    fun theLevelTestEndsAtTheLastEasyStage() {
        signIn(1)
        val vm = TestStageViewModel()
        fun answer(q: Int, a: Int): StageTestResponse {
            vm.testResult.value = null
            vm.postStageTestResult(q, a)
            until("answer") { vm.testResult.value != null }
            return (vm.testResult.value as KResult.Success).data
        }
        assertEquals(1, answer(0, 0).question_id)
        assertEquals(2, answer(1, 1).question_id)
        assertEquals(0 to "Stage 1", answer(2, 0).let { it.question_id to it.stage_name })
        assertEquals("Stage 1", call { repository.fetchReadRecords() }.stage_level)
    }

    @Test
    fun aFreeBookIsChosenForAHomeworkTopic() {
        signIn(2)
        val vm = ReaderViewModel()
        vm.fetchSpecStageBookList(2)
        until("books") { vm.bookStageDetailList.value != null }
        assertEquals(listOf(201, 202), vm.bookStageDetailList.value!!.success!!.map { it.bookId })
        vm.uploadSelectBook(77, 202)
        until("chosen") { vm.uploadSelectBookResult.value != null }
        assertTrue(vm.uploadSelectBookResult.value!!.isSuccess)
        assertEquals(202, standin.ReaderCalls.chosenBook(server.store.accounts[2], 77))
    }
}
