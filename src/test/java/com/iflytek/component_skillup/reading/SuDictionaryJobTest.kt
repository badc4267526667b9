/*
 * Tests the dictionary against the test server: fuzzy suggestions, search, search history, a saved
 * read-aloud score, collecting a word, tap-to-look-up, and the detail screen for a one-page entry
 * and for an unknown word. Searches go through `WordSearchUseCase` flows, taking the first value
 * inside `call`. View-model results are read through `TestServer.await` on their LiveData values.
 * Server-side state is checked through `SkillupReadingCalls.states`, which the base class clears
 * before each test.
 */
package com.iflytek.component_skillup.reading

import android.view.View
import android.widget.TextView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.component_skillup.skillup.dictionary.EnhancedWrapContentViewPager
import com.iflytek.component_skillup.skillup.dictionary.SuWordSearchDetailActivity
import com.iflytek.component_skillup.skillup.dictionary.SuWordSearchViewModel
import com.iflytek.component_skillup.widget.wordsearch.WordSearchUseCase
import com.iflytek.library_business.net.CommonBusViewModel
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.call
import debug.TestServer.data
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.SkillupReadingCalls

/** S25: fuzzy suggestions, search (inflected forms find their word) and the search history; S26: the entry, its read-aloud score, collecting it and tap-a-word look-up. */
class SuDictionaryJobTest : ReadingJobs() {
    /**
     * The use case is made once per test instance, when it is first used.
     */
    private val search by lazy { WordSearchUseCase() }

    @Test
    fun suggestionsSearchAndHistory() {
        // Suggestions for "app" include "happy", so they match inside a word and not only at its
        // start.
        assertEquals(listOf("apple", "apply", "happy"), call { search.fuzzySearch("app", 0).first() }.map { it.name })
        // The inflected "books" is found, with one content block holding a noun meaning and a verb
        // meaning.
        val books = call { search.fetchWordSearchResult("books", 0).first() }
        assertTrue(books.isFound)
        assertEquals(listOf("noun", "verb"), books.info!!.contents.single().meaning.map { it.pos })
        assertFalse(call { search.fetchWordSearchResult("xyzzy", 0).first() }.isFound)

        val vm = SuWordSearchViewModel(SuResRepository.getInstance())
        vm.fetchSearchLog()
        // After the "books" search, the history is expected to hold the single entry "book".
        assertEquals(listOf("book"), TestServer.await { vm.searchLog.value }.data().items.map { it.name })
        // An empty observer keeps the returned LiveData active so the delete request runs.
        vm.delDictionarySearchWord().observeForever {}
        // The wait lasts until the server's single state shows no search history left.
        TestServer.await { SkillupReadingCalls.states.values.single().searches.takeIf { it.isEmpty() } }
    }

    @Test
    fun anEntryKeepsItsReadAloudScoreAndATappedWordIsLookedUp() {
        val entry = call { search.fetchWordSearchResult("water", 0).first() }.info!!
        val vm = SuWordSearchViewModel(SuResRepository.getInstance())
        // The read-aloud log ties score 4.5 to the entry's id and the id of its first meaning.
        vm.uploadSearchWordPracticeLog(entry.id, entry.contents[0].id, 4.5, "<p>water</p>", "rec.mp3", 2, "")
        assertTrue(TestServer.await { vm.uploadSearchWordLogResult.value } is KResult.Success<*>)
        // Collecting "water" must succeed before the entry is fetched again.
        CommonBusViewModel().run { collectWord("water", 1); assertTrue(TestServer.await { collectWordResult.value } is KResult.Success<*>) }
        val again = call { search.fetchWordSearchResult("water", 0).first() }.info!!
        assertEquals(1, again.isCollected)
        // The re-fetched entry carries exactly one exercise log, the one uploaded above.
        val log = again.exercise_log.single()
        assertEquals(entry.contents[0].id, log.mean_id)
        assertEquals(4.5, log.total_score, 0.0)

        // A capitalised inflected form is looked up to show it maps to the base word.
        vm.searchWord("Runs")
        val picked = TestServer.await { vm.pickWordResult.value }.data()
        assertEquals("run", picked.word!!.name)
        vm.getWebSocketUrl()
        // The TTS URL is expected to point at the local test server.
        assertTrue(TestServer.await { vm.ttsUrlResult.value }.data().tts_auth_url.startsWith("ws://127.0.0.1"))
    }

    /** S26 on screen: a word with one part of speech opens on its single page, and an unknown word says it is not in the dictionary. */
    @Test
    fun aOnePageEntryOpensAndAnUnknownWordSaysSo() {
        // Opens the detail activity with the word and search type 0 as intent extras, the same
        // type the searches above use.
        fun open(word: String) = org.robolectric.Robolectric.buildActivity(SuWordSearchDetailActivity::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SuWordSearchDetailActivity::class.java)
                .putExtra("search_content", word).putExtra("search_type", 0)).setup()
        val happy = open("happy")
        // Polls every 50 ms until the pager has at least one child page.
        val pager = TestServer.await(tick = 50) { happy.get().findViewById<EnhancedWrapContentViewPager?>(R.id.viewpager)?.takeIf { it.childCount > 0 } }
        assertEquals(1, pager.adapter!!.count)
        // A fixed 320 by 470 measure and layout gives the pager real bounds to size itself
        // against.
        happy.get().window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY)); layout(0, 0, 320, 470) }
        // A positive measured height shows the pager sized itself to its page content.
        assertTrue(pager.measuredHeight > 0)
        happy.pause().stop().destroy()

        val unknown = open("zzqx")
        // The wait lasts until the empty-result tip is actually shown, not merely present.
        val tip = TestServer.await(tick = 50) { unknown.get().findViewById<TextView?>(R.id.emptyWordsTips)?.takeIf { it.isShown } }
        assertEquals(unknown.get().getString(R.string.su_word_search_not_found), tip.text.toString())
        unknown.pause().stop().destroy()
    }
}
