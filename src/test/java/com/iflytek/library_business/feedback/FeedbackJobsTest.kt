/*
 * Runs two feedback flows against the signed-in test server. The first opens a help question from
 * its tag, waits for the answer page to load in the web view, and rates it. It then waits until
 * the server records the rating. The second picks a feedback type, enters text and attaches one
 * picture through the picker result. It sends the report, checks what the server recorded, and
 * opens the result page from the started intent.
 */
package com.iflytek.library_business.feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_business.feedback.v2.FeedbackQAActivity
import com.iflytek.library_business.feedback.v2.FeedbackResultActivity
import com.iflytek.library_business.feedback.v2.FeedbackV2Activity
import com.iflytek.library_business.feedback.widget.FeedbackTagView
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.FeedbackCalls
import java.io.File

/** Feedback: a question's answer rated, and a report with its text and pictures sent to the result page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedbackJobsTest {
    /**
     * Signs in, so the rating can be matched against the first stored account.
     */
    private val server = TestServer.signIn()

    /**
     * Pre-order search of the view tree for views of type, the root included.
     */
    private fun <T : View> Activity.views(type: Class<T>, root: View = window.decorView): List<T> =
        listOfNotNull(root.takeIf { type.isInstance(it) }?.let(type::cast)) +
            ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(type, g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aQuestionOpensItsAnswerWhichIsRated() {
        val screen = Robolectric.buildActivity(FeedbackV2Activity::class.java).setup().get()
        // The tags arrive from the server, so this waits until one with this text is shown.
        val tag = TestServer.await { screen.views(FeedbackTagView::class.java).firstOrNull { it.text == "My recording is not scored" } }
        tag.performClick()
        // Takes the intent the tag click started and uses it to build the answer activity.
        val next = shadowOf(screen).nextStartedActivity
        val answer = Robolectric.buildActivity(FeedbackQAActivity::class.java, next).setup().get()
        val web = answer.mBinding.feedbackQAWb
        // The URL ends in the question's page, faq-12.
        val url = TestServer.await { shadowOf(web).lastLoadedUrl }
        assertTrue(url, url.endsWith("pages/faq-12"))
        // the phone's part: the page has loaded
        shadowOf(web).webViewClient.onPageFinished(web, url)
        // The rating tap comes after the page is reported loaded.
        answer.findViewById<View>(R.id.positiveBtn).performClick()
        // Waits until the last recorded rating is the first account, question 12 and the positive
        // value 1.
        TestServer.await { FeedbackCalls.ratings.lastOrNull()?.takeIf { it == Triple(server.store.accounts[0].id, 12, 1) } }
    }

    @Test
    fun aReportWithTextAndPicturesReachesTheResultPage() {
        val screen = Robolectric.buildActivity(FeedbackV2Activity::class.java).setup().get()
        val type = TestServer.await { screen.views(TextView::class.java).firstOrNull { it.id == R.id.itemContent && it.text == "Content error" } }
        (type.parent as View).performClick()
        screen.findViewById<TextView>(R.id.feedbackET).text = "The answer of unit 2 is wrong."
        // Written so result_path names an existing file.
        val picture = File(screen.cacheDir, "shot.png").apply { writeBytes(ByteArray(64)) }
        // Taps the picture slot in the first gallery row, which starts the picker for a result.
        TestServer.rows(screen, R.id.picGalleyRv, 1)[0].findViewById<View>(R.id.picContentIv).performClick()
        // the picker and cropper answer with the picture
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("result_path", picture.path))
        screen.findViewById<View>(R.id.sendFeedbackBtn).performClick()
        // Each poll takes the next started intent and keeps it only if it opens
        // FeedbackResultActivity.
        val result = TestServer.await { shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == FeedbackResultActivity::class.java.name } }
        val report = FeedbackCalls.reports.last()
        // The chosen type arrives as id 2, with one attached image.
        assertEquals(listOf(2, 1), listOf(report.typeId, report.images.size))
        assertEquals("The answer of unit 2 is wrong.", report.content)
        // Builds the result page from the intent the send started.
        val page = Robolectric.buildActivity(FeedbackResultActivity::class.java, result).setup().get()
        assertTrue(page.findViewById<TextView>(R.id.feedbackResultContent).text.startsWith("Thank you!"))
    }
}
