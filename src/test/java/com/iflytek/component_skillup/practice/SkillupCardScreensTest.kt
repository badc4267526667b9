package com.iflytek.component_skillup.practice

import android.view.View
import android.view.View.MeasureSpec
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.component_skillup.utils.SkillUpJumpUtil
import com.iflytek.library_business.R
import com.iflytek.library_business.entity.CommonResourceModel
import debug.TestServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The shared question-card layouts as the practice screens show them (S14 dictation, S12 cloze). */
class SkillupCardScreensTest : PracticeJobs() {
    /** The practice screen of a downloaded package, laid out on a phone-sized screen once [ready] finds its view. */
    private fun <V : View> screen(type: Int, resId: Int, code: String, id: Int, ready: (V) -> Boolean): V {
        val host = Robolectric.buildActivity(debug.DebugActivity::class.java).setup().get()
        SkillUpJumpUtil.jumpPracticePage(host, CommonResourceModel("skill-up:$type", code, resourceId = resId))
        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent)
            .setup().get()
        val view = TestServer.await { screen.findViewById<V>(id)?.takeIf { it.isShown && ready(it) } }
        screen.window.decorView.apply {
            measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(470, MeasureSpec.EXACTLY))
            layout(0, 0, 320, 470)
        }
        return view
    }

    @Test
    fun theDictationPagerShowsTheQuestionBesideThePlayButton() {
        unpack("dictation", "su-dictation-1201")
        val pager = screen<ViewPager2>(12, 8201, "su-dictation-1201", R.id.contentVp) { it.findViewById<View>(R.id.fillingBlankFb) != null }
        assertTrue(pager.height > 0 && pager.findViewById<View>(R.id.fillingBlankFb).height > 0)
    }

    @Test
    fun theClozePassageShowsAboveItsQuestions() {
        unpack("cloze", "su-cloze-1001")
        val card = screen<View>(10, 8001, "su-cloze-1001", R.id.svContent) { it.findViewById<View>(R.id.tvContent).isShown }
        assertTrue(card.findViewById<View>(R.id.tvContent).bottom <= card.findViewById<View>(R.id.rvClozeTest).top)
    }
}
