package com.iflytek.component_skillup.reading

import com.iflytek.component_skillup.skillup.SuResRepository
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
    private val search by lazy { WordSearchUseCase() }

    @Test
    fun suggestionsSearchAndHistory() {
        assertEquals(listOf("apple", "apply", "happy"), call { search.fuzzySearch("app", 0).first() }.map { it.name })
        val books = call { search.fetchWordSearchResult("books", 0).first() }
        assertTrue(books.isFound)
        assertEquals(listOf("noun", "verb"), books.info!!.contents.single().meaning.map { it.pos })
        assertFalse(call { search.fetchWordSearchResult("xyzzy", 0).first() }.isFound)

        val vm = SuWordSearchViewModel(SuResRepository.getInstance())
        vm.fetchSearchLog()
        assertEquals(listOf("book"), TestServer.await { vm.searchLog.value }.data().items.map { it.name })
        vm.delDictionarySearchWord().observeForever {}
        TestServer.await { SkillupReadingCalls.states.values.single().searches.takeIf { it.isEmpty() } }
    }

    @Test
    fun anEntryKeepsItsReadAloudScoreAndATappedWordIsLookedUp() {
        val entry = call { search.fetchWordSearchResult("water", 0).first() }.info!!
        val vm = SuWordSearchViewModel(SuResRepository.getInstance())
        vm.uploadSearchWordPracticeLog(entry.id, entry.contents[0].id, 4.5, "<p>water</p>", "rec.mp3", 2, "")
        assertTrue(TestServer.await { vm.uploadSearchWordLogResult.value } is KResult.Success<*>)
        CommonBusViewModel().run { collectWord("water", 1); assertTrue(TestServer.await { collectWordResult.value } is KResult.Success<*>) }
        val again = call { search.fetchWordSearchResult("water", 0).first() }.info!!
        assertEquals(1, again.isCollected)
        val log = again.exercise_log.single()
        assertEquals(entry.contents[0].id, log.mean_id)
        assertEquals(4.5, log.total_score, 0.0)

        vm.searchWord("Runs")
        val picked = TestServer.await { vm.pickWordResult.value }.data()
        assertEquals("run", picked.word!!.name)
        vm.getWebSocketUrl()
        assertTrue(TestServer.await { vm.ttsUrlResult.value }.data().tts_auth_url.startsWith("ws://127.0.0.1"))
    }
}
