/*
 * Drives the reader through its view models, its repositories and TestServer, which answers their
 * calls: routes, the detail screen, shelves, EPUB reading and records, finishing a book,
 * favourites, bookmarks and audio position, practice logs, the level test and homework book
 * choice. Each test first signs in as one account. call runs a suspend repository function and
 * unwraps its KResult with data(); await waits until its block gives a non-null value.
 */
package com.iflytek.sinewave.reader

import android.content.Intent
import android.widget.TextView
import com.iflytek.component_main.ui.home.MainHomeViewModel
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.path.ReaderPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.sinewave.reader.main.ReaderRepository
import debug.TestServer
import debug.TestServer.data
import debug.TestServer.await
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
import org.geometerplus.fbreader.bookmodel.BookModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The reader's jobs through its view models and repositories against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ReaderJobsTest {
    /**
     * The repository's shared instance serves direct calls that set up or check what the view
     * models act on.
     */
    private val repository = ReaderRepository.getInstance()

    private fun <T> call(block: suspend () -> KResult<T>): T = TestServer.call(block = block).data()

    @Test
    fun routesResolveToTheReaderScreens() {
        mapOf("/reader_a/book_detail" to BookDetailActivity::class.java, "/reader_a/bookcase" to BookcaseMainActivity::class.java,
            "/reader_a/select_book" to BookSelectListActivity::class.java, "/reader_a/reading_report" to AfterReadingActivity::class.java)
            .forEach { (path, cls) -> assertEquals(cls, TestServer.route(path).destination) }
    }

    @Test
    fun theDetailScreenShowsTheBookAndItsExercises() {
        TestServer.signIn(0)
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("ebook_id", 101)
        val page = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        // The detail loads after setup, so the title is awaited; ifEmpty maps the blank initial
        // text to null so the wait goes on.
        assertEquals("The Red Kite", await { page.findViewById<TextView>(R.id.bookTitle)?.text?.toString()?.ifEmpty { null } })
        assertEquals("Stage 1", page.findViewById<TextView>(R.id.bookLevel).text.toString())
        // takeIf keeps the wait going until the exercise list holds exactly one row.
        await { page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bookExercises).adapter!!.itemCount.takeIf { it == 1 } }
    }

    @Test
    fun booksAreBrowsedByLevelAddedToTheShelfAndRemoved() {
        TestServer.signIn(1)
        val vm = ReaderViewModel()
        vm.fetchStageTabs()
        assertEquals(4, await { vm.stageTabsResult.value }.data().items.size)
        vm.fetchBookStageDetail(1)
        // Stage 1 lists two books, and neither is on this account's shelf yet.
        assertEquals(listOf("The Red Kite" to false, "My Little Garden" to false), await { vm.bookStageDetailList.value }.success!!.map { it.bookName to it.bookAdded })
        // Adding returns status 0, and the view model's bookcase check then sees book 102; removal
        // takes the id as a String, and afterwards the bookcase is empty.
        assertEquals(0, call { repository.addToBookcase(102) }.status)
        vm.checkBookcase()
        assertEquals(listOf(102), await { vm.bookcaseList.value }.success!!.map { it.bookId })
        call { repository.removeFromBookcase("102") }
        assertTrue(call { repository.checkBookcase() }.items.isEmpty())
    }

    @Test
    fun readingTheEpubMovesProgressResumesAndCountsInTheRecord() {
        TestServer.signIn(0)
        val detail = call { repository.fetchBookDetail(101) }
        // resource_code names the zip, the folder it unpacks to under the eBook root, and the
        // .epub inside that folder.
        TestServer.unzip(standin.ReaderCalls.download(detail.resource_code + ".zip"), ReaderPathUtils.eBookRoot())
        val book = BookModel.read(File(ReaderPathUtils.eBook(detail.resource_code), detail.resource_code + ".epub"))
        // Each chapter's Text begins with its title line.
        assertEquals(listOf("A Windy Day", "Up in the Sky", "Home Again"), book.Chapters.map { it.Text.substringBefore('\n') })
        val first = book.Chapters[0]
        // Logging the whole first chapter sets resource_progress to that chapter's share of all
        // chapter text as a whole percent: 1000 of 3000 characters would give 33.
        call { repository.postReadLog(101, first.Href, 0, first.Text.length, 17, 90) }
        val total = book.Chapters.sumOf { it.Text.length }
        assertEquals(first.Text.length * 100 / total, call { repository.fetchBookDetail(101) }.resource_progress.toInt())
        call { repository.postReadLog(101, book.Chapters[1].Href, 10, 30, 5, 30) }
        val loc = call { repository.fetchLastReadPosition(101) }
        // The last position follows the latest log, so its href comes back with the offset 10 that
        // was passed as the third argument.
        assertEquals(book.Chapters[1].Href to 10, loc.chapter to loc.char_offset)
        val record = call { repository.fetchReadRecords() }
        // Today's record sums both logs: the last arguments, 90 + 30 = 120, give the duration, and
        // the fifth, 17 + 5 = 22, give the word count.
        assertEquals(120 to 22, record.today_record.read_duration to record.today_record.read_word_count)
    }

    @Test
    fun aFinishedBookTakesAnImpression() {
        TestServer.signIn(0)
        val vm = BookDetailViewModel()
        vm.bookId.value = 102
        // Book 102 starts unfinished; the conditional await holds until readFinish has set
        // ebook_is_finished to 1, and only then is the impression posted.
        assertEquals(0, vm.fetchBookDetail.await().data().ebook_is_finished)
        vm.readFinish()
        vm.fetchBookDetail.await { it.data().ebook_is_finished == 1 }
        vm.afterReading("Growing flowers looks fun.")
        await { vm.afterReading.value }
        vm.fetchAfterReadingContent(102)
        assertEquals("Growing flowers looks fun.", await { vm.afterReadingContent.value }.data().content)
        // Posting the impression sets both has_impression and impression_pop on the book's detail.
        assertEquals(1 to 1, call { repository.fetchBookDetail(102) }.let { it.has_impression to it.impression_pop })
    }

    @Test
    fun aBookFavouritedOnItsDetailIsAmongTheHomeFavourites() {
        TestServer.signIn(1)
        val detail = BookDetailViewModel()
        // Before any toggle the pair reads (true, false); toggling with false as the current state
        // returns true, and toggling back with true returns false.
        assertEquals(true to false, detail.checkModuleFavoriteStatus("ebook:102").await())
        assertEquals(true, detail.toggleModuleFavoriteStatus(false, "ebook:102").await())
        val home = MainHomeViewModel()
        home.fetchUserFavoriteModule()
        // The home screen lists the favourite by the book's title rather than by the ebook:102
        // key.
        assertTrue(home.favoriteModuleData.await().any { it.moduleName == "My Little Garden" })
        assertEquals(false, detail.toggleModuleFavoriteStatus(true, "ebook:102").await())
    }

    @Test
    fun bookmarksWordsAndAudioPositionAreKept() {
        TestServer.signIn(2)
        val vm = BookmarkViewModel()
        vm.addBookMark(301, "OEBPS/ch2.xhtml", "The captain waves.", 42)
        await { vm.addResult.value }
        val marks = call { repository.getBookMarks(301) }.items
        // The bookmark keeps its chapter and the location 42 as ph_mark_loc; removal takes mark_id
        // as a String.
        assertEquals(listOf("OEBPS/ch2.xhtml" to 42), marks.map { it.chapter to it.ph_mark_loc })
        call { repository.removeBookMark(marks[0].mark_id.toString()) }
        assertTrue(call { repository.getBookMarks(301) }.items.isEmpty())
        // Searching Kites finds the entry kite, and an unknown word reports is_found 0.
        assertEquals("kite", call { repository.wordSearch("Kites") }.word!!.name)
        assertEquals(0, call { repository.wordSearch("zebra") }.is_found)
        call { repository.postAudioSeconds(301, "audio/ch2.wav", 1500) }
        assertEquals("audio/ch2.wav" to 1500, call { repository.fetchAudioSeconds(301) }.let { it.file_name to it.time_offset })
    }

    @Test
    fun readAloudSentencesMakeTheExerciseLog() {
        TestServer.signIn(0)
        // The practice package is unpacked under the follow_passage root before the view model
        // looks for exercise ex_5101.
        TestServer.unzip(standin.ReaderCalls.download("ex_5101.zip"), ReaderPathUtils.practiceRoot("follow_passage"))
        val practice = PracticeRepository.getInstance()
        // Three sentences, numbered 1 to 3, are logged with scores 4.0, 4.5 and 5.0, each score
        // filling several score arguments.
        listOf(4.0, 4.5, 5.0).forEachIndexed { i, score ->
            call<String> { practice.uploadSpeakingPracticeLog(5101, i + 1, "{}", null, null, "<p>s${i + 1}</p>", score, "g1", 3, null, score, score, score, null) }
        }
        val vm = PracticeViewModel()
        vm.setResourceParams(5101, "ex_5101")
        val card = vm.passagePracticeLog.await().successFulltext!!
        assertEquals(3, card.entity.chip.size)
        // totalScore is the mean of the three: (4.0 + 4.5 + 5.0) / 3 = 4.5.
        assertEquals(4.5, card.entity.totalScore, 0.001)
        // the book's exercise row is graded on a percentage: the sentences' mean out of 5, on 0-100
        val item = call { repository.fetchBookExercises(101) }.items!!.single()
        // A mean of 4.5 out of 5 gives 4.5 / 5 * 100 = 90.
        assertEquals(100 to 90, item.resource_progress to item.resource_score)
    }

    @Test
    fun theLevelTestEndsAtTheLastEasyStage() {
        TestServer.signIn(1)
        val vm = TestStageViewModel()
        fun answer(q: Int, a: Int): StageTestResponse {
            // Clearing testResult first makes the await wait for this answer's response instead of
            // returning the previous one.
            vm.testResult.value = null
            vm.postStageTestResult(q, a)
            return await { vm.testResult.value }.data()
        }
        assertEquals(1, answer(0, 0).question_id)
        assertEquals(2, answer(1, 1).question_id)
        // The third answer returns question_id 0 together with a stage_name, which ends the test;
        // that stage then shows as the account's stage_level in the read records.
        assertEquals(0 to "Stage 1", answer(2, 0).let { it.question_id to it.stage_name })
        assertEquals("Stage 1", call { repository.fetchReadRecords() }.stage_level)
    }

    @Test
    fun aFreeBookIsChosenForAHomeworkTopic() {
        TestServer.signIn(2)
        val vm = ReaderViewModel()
        vm.fetchSpecStageBookList(2)
        // Stage 2 offers books 201 and 202; choosing 202 for 77 is stored against account 2, as
        // the store lookup confirms.
        assertEquals(listOf(201, 202), await { vm.bookStageDetailList.value }.success!!.map { it.bookId })
        vm.uploadSelectBook(77, 202)
        assertTrue(await { vm.uploadSelectBookResult.value }.isSuccess)
        assertEquals(202, standin.ReaderCalls.chosenBook(TestServer.server.store.accounts[2], 77))
    }
}
