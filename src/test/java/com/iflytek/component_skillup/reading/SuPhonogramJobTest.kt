/*
 * Takes a phonogram from the map page to its challenge score. Robolectric renders no web content,
 * so the test replays the page load and then calls the page's JavaScript bridge by hand to pick a
 * symbol. That call downloads the lesson and starts the preview activity. The phonogram and common
 * view models are then taken from the map activity, the four challenge logs are uploaded, and the
 * test waits for the server to hold all four before it reads the score.
 */
package com.iflytek.component_skillup.reading

import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.skillup.phonogram.map.SuPhonogramMapActivity
import com.iflytek.component_skillup.skillup.phonogram.preview.SuPhonogramPreviewActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.SkillupReadingCalls

/** S19, S20: open a phonogram from the map (its lesson is downloaded), practise its words, then take the challenge and get its score. */
class SuPhonogramJobTest : ReadingJobs() {
    @Test
    fun aPhonogramIsOpenedFromTheMapPractisedAndChallenged() {
        val map = Robolectric.buildActivity(SuPhonogramMapActivity::class.java).setup().get()
        val web = TestServer.await { map.findViewById<WebView>(R.id.phonogramWv) }
        // The wait lasts until the web view's last loaded URL is the phonogram page; that URL is
        // reused to load it again.
        val page = TestServer.await { shadowOf(web).lastLoadedUrl?.takeIf { it.endsWith("h5/phonogram/phonogram.html") } }
        // Robolectric runs no page: load it again with the page-load callbacks a browser makes
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        web.loadUrl(page)
        // The map hands its data to the page through evaluated JavaScript, which is expected to
        // include the symbol code "ph-ii".
        assertTrue(TestServer.await { shadowOf(web).lastEvaluatedJavascript }.contains("\"code\":\"ph-ii\""))
        // the page hands a tapped symbol back through the bridge: its lesson is downloaded, then the preview opens
        val bridge = shadowOf(web).getJavascriptInterface("ELSTNative")
        // The bridge object is called by reflection through its `returnCode(String)` method, with
        // a JSON payload whose path points at the test server's zip for "ph-ii".
        bridge.javaClass.getMethod("returnCode", String::class.java).invoke(bridge, """{"id":301,"code":"ph-ii","name":"iː","path":"${TestServer.server.root}download/su-ph/ph-ii.zip","percent":0,"question_count":4,"version":1}""")
        // The 30-second wait covers the lesson download that comes before the preview starts.
        val preview = TestServer.await(30_000) { shadowOf(map).nextStartedActivity }
        assertEquals(SuPhonogramPreviewActivity::class.java.name, preview.component!!.className)

        // The view model is scoped to the map activity through the injector's factory.
        val vm = ViewModelProvider(map, SuInjectorUtils.providePhonogramViewModelFactory())[SuPhonogramViewModel::class.java]
        // An empty observer keeps `practiceLog` active so that setting the resource loads it.
        vm.practiceLog.observeForever {}
        vm.setResourceData(301, "ph-ii")
        val cards = TestServer.await { vm.practiceLog.value?.success }
        // The lesson has three word cards and one sentence card, in this order.
        assertEquals(listOf("see", "tree", "green", "We see three green trees."), cards.entity.map { it.originalEvaluatingText })

        val common = ViewModelProvider(map, SuInjectorUtils.provideCommonViewModelFactory())[SuResCommonViewModel::class.java]
        (1..4).forEach { q -> common.uploadPhonogramChallengeLog(301, q, "{}", null, null, "<p>ok</p>", 4.0, "g", 3, null, "read_word") }
        // The wait lasts until the server holds all four challenge entries for 301, so the score
        // below cannot be read before they arrive.
        TestServer.await { SkillupReadingCalls.states.values.single().challenge[301]?.size?.takeIf { it == 4 } }
        vm.challengeResult.observeForever {}
        // Four answers of 4.0 give a total score of 4.0.
        assertEquals(4.0, TestServer.await { vm.challengeResult.value?.success }.totalScore, 0.0)
    }
}
