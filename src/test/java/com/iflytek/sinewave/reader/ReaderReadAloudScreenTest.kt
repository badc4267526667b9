/*
 * Drives a read-aloud exercise end to end, from book 101's detail page to the scored result, with
 * synthesized speech fed in as microphone input. The test signs in, stores the evaluation server
 * address and grants the recording permission. It then opens the first exercise row and records
 * with the read-all option. Once the fed audio is used up, it presses done, waits for the result
 * screen and checks the shown percentage. Finally it checks the exercise's progress and score on
 * the server.
 */
package com.iflytek.sinewave.reader

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_main.main.MainRepository
import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.sinewave.reader.main.practice.passage.PassageActivity
import com.iflytek.sinewave.reader.main.practice.passage.PassageResultActivity
import debug.TestServer
import debug.TestServer.call
import debug.TestServer.data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ToneCode

/** Read-aloud practice from the book detail: the passage recorded from a fed microphone, scored by the speech stand-in. */
class ReaderReadAloudScreenTest : ReaderScreens() {
    @Test
    fun aPassageReadAloudIsScoredAndShownInTheResult() {
        TestServer.signIn(2)
        val url = call { MainRepository.getInstance().fetchEvaluateAddress() }.data().evaluation_server_url
        SharedPreferenceStorage.evaluateEngineWssUrl = url // as the main screen stores it
        // The running config gets the same address as the stored preference, since this test opens
        // the detail page directly and not through the main screen.
        AppConfigGetter.config.evaluateEngineWssUrl = url
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // The returned handle's count is later awaited down to 0, which marks the point where the
        // recorder has taken all of the fed audio.
        val heard = TestServer.microphone(ToneCode.synth("It is a windy day. Ken has a red kite. He runs to the park with his sister Mia."))
        val page = detail(101)
        val rows = page.findViewById<RecyclerView>(R.id.bookExercises)
        // The exercise list fills asynchronously, so its first row is awaited before it is
        // clicked.
        TestServer.await { rows.getChildAt(0) }.performClick()
        val passage = started(page, PassageActivity::class.java).get()
        // The record control is only used once the passage text view also exists, which means the
        // passage has loaded.
        val button = TestServer.await { passage.findViewById<View>(R.id.stateBtn)?.takeIf { passage.findViewById<TextView>(R.id.busPFUContentTv) != null } }
        button.findViewById<View>(R.id.qs_status_multi_record_btn).performClick()
        TestServer.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.readAllBtn) }.performClick()
        // This wait has a longer 20 s limit, because draining the audio runs at recording pace.
        TestServer.await(20_000) { true.takeIf { heard.count == 0L } }
        // "done" counts once the button's own timer has passed its shortest recording
        TestServer.await { button.findViewById<View>(R.id.qs_multi_wave_record_ok).performClick(); button.findViewById<View>(R.id.qs_multi_wave_root).takeIf { !it.isShown } }
        // Scoring the recording happens before the result screen opens, so this start gets 30 s
        // instead of the default 10 s.
        val result = started(passage, PassageResultActivity::class.java, 30_000).get()
        // the header gives the evaluator's total (out of 5) as a percentage: a passage read right is not "5 points"
        val shown = TestServer.await { result.findViewById<TextView>(com.iflytek.library_business.R.id.busScore)?.text?.toString()?.takeIf { it.isNotBlank() } }
        // The score unit string is stripped and the remaining number must be at least 60; for
        // example, "80" followed by the unit passes.
        assertTrue(shown, shown.removeSuffix(app.getString(com.iflytek.library_business.R.string.bus_score)).trim().toInt() >= 60)
        // The call to single() also requires that book 101 has exactly one exercise.
        val item = call { repository.fetchBookExercises(101) }.data().items!!.single()
        assertEquals(100, item.resource_progress)
        assertTrue(item.resource_score > 0)
    }
}
