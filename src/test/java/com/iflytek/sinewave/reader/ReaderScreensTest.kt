/*
 * Opens the reader's screens from their real entry intents against the test server and checks what
 * the server records afterwards. The base class prepares the app and the phone once per instance.
 * It gives four helpers: one opens a book's detail page and waits for its title, one picks up a
 * started activity by class, one signs in and opens the reader, and one sends a tap. The tests
 * cover page turning and the saved reading position, finishing a book, the impression route, the
 * records counts, chapter audio and the long-press dictionary. The looper is paused, so each
 * asynchronous result is polled with TestServer.await.
 */
package com.iflytek.sinewave.reader

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.iflytek.sinewave.reader.main.ReaderRepository
import com.iflytek.sinewave.reader.main.detail.AfterReadingActivity
import com.iflytek.sinewave.reader.main.detail.BookDetailActivity
import com.iflytek.sinewave.reader.main.records.ReadRecordsActivity
import debug.TestServer
import debug.TestServer.call
import debug.TestServer.data
import debug.TestServer.route
import org.geometerplus.android.fbreader.FBReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton

/** The reader's screens opened as the app opens them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class ReaderScreens {
    /**
     * TestServer.phone() runs when the test instance is constructed, before any test body.
     */
    protected val app = RuntimeEnvironment.getApplication().also { TestServer.phone() }
    protected val repository = ReaderRepository.getInstance()

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    protected fun <A : Activity> started(from: Activity, cls: Class<A>, millis: Long = 10_000): ActivityController<A> {
        // Every poll takes the next recorded start from the opener, so starts of other classes
        // that come first are consumed and dropped.
        val intent = TestServer.await(millis) { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == cls.name } }
        // setup() creates, starts and resumes the screen using the same intent the app sent.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * The detail page counts as loaded only once its title text is non-empty.
     */
    protected fun detail(id: Int) = Robolectric.buildActivity(BookDetailActivity::class.java,
        Intent(app, BookDetailActivity::class.java).putExtra("ebook_id", id)).setup().get()
        .also { page -> TestServer.await<CharSequence> { page.findViewById<TextView?>(R.id.bookTitle)?.text?.takeIf { it.isNotEmpty() } } }

    /** The first student opens the book's detail and starts reading it: the detail page and the reader. */
    protected fun reading(bookId: Int): Pair<BookDetailActivity, ActivityController<FBReader>> {
        TestServer.signIn(1)
        val page = detail(bookId)
        page.findViewById<View>(R.id.startReading).performClick()
        return page to started(page, FBReader::class.java)
    }

    /**
     * Sends a down and an up at the same x, 50 ms apart, at the view's vertical middle; this is a
     * short tap, not a long press.
     */
    protected fun tap(view: View, x: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
    }
}

/** Reading the EPUB from the detail, and the impression by its route. */
class ReaderScreensTest : ReaderScreens() {
    @Test
    fun theBookIsReadPageByPageAndTheDetailShowsTheProgress() {
        val (page, reader) = reading(101)
        val text = reader.get().findViewById<TextView>(android.R.id.text1)
        assertTrue(text.text.startsWith("A Windy Day"))
        tap(text, text.width * 0.9f) // the right side turns forward
        TestServer.await { text.text.takeIf { it.startsWith("Up in the Sky") } }
        val loc = call { repository.fetchLastReadPosition(101) }.data()
        // Just after the page turn the server still holds chapter 1 at offset 0; chapter 2 only
        // shows up once the reader has been left, as asserted below.
        assertEquals("OEBPS/ch1.xhtml" to 0, loc.chapter to loc.char_offset)
        reader.pause().stop() // leaving the reader logs the page and refreshes the detail
        TestServer.await { page.findViewById<TextView>(R.id.startReading).text.takeIf { it == "Continue reading" } }
        assertEquals("OEBPS/ch2.xhtml", call { repository.fetchLastReadPosition(101) }.data().chapter)
    }

    @Test
    fun aBookReadToItsLastPageIsMarkedFinishedAndAsksForAnImpression() {
        val (page, reader) = reading(202)
        val text = reader.get().findViewById<TextView>(android.R.id.text1)
        tap(text, text.width * 0.9f)
        TestServer.await { text.text.takeIf { it.startsWith("The Surprise") } } // the last page
        // the first page's log, sent as the page turned, has landed (closing the reader cancels it), as a reader's pace gives
        TestServer.await { call { repository.fetchBookDetail(202) }.data().takeIf { it.resource_progress > 0 } }
        // The reader is backed out of and then taken through pause, stop and destroy, so the
        // detail page is the screen that reacts.
        reader.get().onBackPressedDispatcher.onBackPressed()
        reader.pause().stop().destroy()
        TestServer.await { page.findViewById<View>(R.id.btnFinishReading).takeIf { it.isShown } }.performClick()
        // Waits until the latest dialog is a showing MaterialDialog whose message equals the given
        // string, then presses its positive button.
        fun yes(title: Int) = TestServer.await { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing &&
            it.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message)?.text == page.getString(title) } }
            .getActionButton(WhichButton.POSITIVE).performClick()
        // The finish confirmation comes first and the finished notice second; each wait matches
        // its own message, so the order matters.
        yes(R.string.reader_confirm_reading_finish)
        yes(R.string.reader_finished)
        started(page, AfterReadingActivity::class.java)
        assertEquals(1, call { repository.fetchBookDetail(202) }.data().ebook_is_finished)
    }

    @Test
    fun theReadingReportRouteTakesTheImpression() {
        TestServer.signIn(2)
        // navigation(app) starts from the application context, so the start is read from the
        // application's shadow rather than from an activity.
        route("/reader_a/reading_report").withInt("ebook_id", 201).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(AfterReadingActivity::class.java, intent).setup().get()
        val field = TestServer.await { page.findViewById<EditText>(R.id.afterReading)?.takeIf { it.isShown } }
        // The padding spaces are typed on purpose: the stored content read back below has them
        // trimmed.
        field.setText("  The captain was brave.  ")
        page.findViewById<View>(R.id.submitFirst).performClick()
        // The screen finishing after submit is the sign that the submit went through.
        TestServer.await { page.isFinishing.takeIf { it } }
        assertEquals("The captain was brave.", call { repository.fetchAfterReadingContent(201) }.data().content)
    }

    @Test
    fun theRecordCountsTodaysFinishedBooksAndWords() {
        TestServer.signIn(2)
        call { repository.readFinish(301) }.data()
        call { repository.postReadLog(301, "OEBPS/ch1.xhtml", 0, 120, 30, 60) }.data()
        val record = call { repository.fetchReadRecords() }.data()
        val page = Robolectric.buildActivity(ReadRecordsActivity::class.java).setup().get()
        val books = TestServer.await { page.findViewById<TextView>(R.id.todayBooksTv)?.text?.toString()?.ifEmpty { null } }
        // The expected labels are built from the server's own record with the 冊 and 語 suffixes, so
        // the check holds whatever the counts are.
        assertEquals("${record.today_record.finish_count}冊" to "${record.read_record.read_word_count}語",
            books to page.findViewById<TextView>(R.id.totalWordsTv).text.toString())
        assertTrue(record.today_record.finish_count >= 1)
    }

    @Test
    fun theBookAudioPlaysChapterByChapter() {
        val reader = reading(101).second.get()
        TestServer.await { reader.findViewById<TextView>(android.R.id.text1)?.takeIf { it.text.isNotEmpty() } }!!.performClick() // the menu
        reader.findViewById<View>(R.id.tabAudio).performClick()
        val title = TestServer.await { reader.findViewById<TextView>(R.id.audioTitle) }
        reader.findViewById<View>(R.id.playAction).performClick()
        // The main looper is advanced one second so the player's work can run before the title is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        TestServer.await { title.text.takeIf { it == "A Windy Day" } }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The next action must move the title on to the second chapter.
        reader.findViewById<View>(R.id.nextAction).performClick()
        TestServer.await { title.text.takeIf { it == "Up in the Sky" } }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text laid out by its glyphs, as on a phone
    fun aLongPressedWordIsLookedUpAndTakenToTheDictionary() {
        val reader = reading(101).second.get()
        // The wait also requires a non-null layout, because the touch point below is computed from
        // the text layout.
        val text = TestServer.await { reader.findViewById<TextView>(android.R.id.text1)?.takeIf { it.text.isNotEmpty() && it.layout != null } }
        // a finger held on "kite" in the page's third line
        val at = text.text.indexOf("kite") + 2
        val line = text.layout.getLineForOffset(at)
        val x = text.totalPaddingLeft + text.layout.getPrimaryHorizontal(at)
        // y is the midpoint of the line's top and bottom, shifted by the top padding, the same way
        // x adds the left padding to the character's horizontal position.
        val y = text.totalPaddingTop + (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f
        val t = SystemClock.uptimeMillis()
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Holding for one second, longer than the platform's long-press timeout, before lifting
        // makes this a long press rather than a tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        text.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0))
        // The dictionary dialog is looked up by its tag among the child fragments of the reader's
        // fragments.
        val dialog = TestServer.await { reader.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("DictionaryDialog") } }
        val meaning = TestServer.await { dialog.view?.findViewById<TextView>(R.id.paraphrase)?.text?.toString()?.ifEmpty { null } }
        assertEquals("kite", dialog.requireView().findViewById<TextView>(R.id.word).text.toString())
        assertTrue(meaning.isNotBlank())
        dialog.requireView().findViewById<View>(R.id.checkInDic).performClick()
        // The dictionary screen is matched by its class name suffix, and its search extra must
        // carry the pressed word.
        val detail = TestServer.await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className?.endsWith("SuWordSearchDetailActivity") == true } }
        assertEquals("kite", detail.getStringExtra("search_content"))
    }
}
