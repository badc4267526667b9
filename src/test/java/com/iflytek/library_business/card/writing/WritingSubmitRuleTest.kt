/*
 * Checks which text a writing card lets through to its check and submit actions. Card records the
 * content passed to checkTextError and submitWritingText, and its other overrides do nothing. The
 * test shows the content and switches to edit mode. Then, for each text, it sets the content and
 * taps the check button and then the submit button. Blank text and text with Chinese characters
 * reach neither hook.
 */
package com.iflytek.library_business.card.writing

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.iflytek.library_business.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WritingSubmitRuleTest {
    class Card : AbsCommonWritingFragment() {
        val submitted = mutableListOf<String>()
        val checked = mutableListOf<String>()
        override fun jumpToCamera() {}
        override fun checkTextError(writingContent: String) { checked += writingContent }
        override fun jumpToGuid() {}
        override fun submitWritingText(writingContent: String) { submitted += writingContent }
        override fun setRightTitleStatus(canShow: Boolean) {}
    }

    @Test
    fun onlyNonBlankSingleByteTextIsCheckedOrSubmitted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = Card()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        // The card must show its content and be in edit mode before the buttons respond.
        card.showContent()
        card.setViewStatus(AbsCommonWritingFragment.VIEW_STATUS_EDIT)
        shadowOf(Looper.getMainLooper()).idle()
        // Sets the text, then taps check and submit, running posted work after each tap.
        fun tap(text: String) {
            Thread.sleep(850) // the buttons drop taps within 800 ms of the last one
            card.setWritingContent(text)
            activity.findViewById<View>(R.id.btnCheckingError).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<View>(R.id.btnSubmit).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only spaces, so it is neither checked nor submitted.
        tap("   ")
        // Contains Chinese characters, so it is blocked.
        tap("I like 读书.")
        // Punctuation, digits and the percent sign are all allowed.
        tap("I like it, 100%!")
        assertEquals(listOf("I like it, 100%!"), card.submitted)
        assertEquals(listOf("I like it, 100%!"), card.checked)
    }
}
