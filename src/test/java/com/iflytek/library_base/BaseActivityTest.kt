/*
 * Robolectric test of BaseBindingActivity with a minimal page that shows the top bar and fills the
 * empty-status binding in initView. Launching it must show the title in the top bar and the
 * binding's root visible and attached, and tapping the return area must finish the activity.
 */
package com.iflytek.library_base

import android.view.View
import android.widget.TextView
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_base.databinding.BaseLayoutViewStatusEmptyBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseActivityTest {

    /**
     * initView sets the title and body text and then calls showContent, so the binding's root is
     * shown instead of a loading or error state.
     */
    class PageActivity : BaseBindingActivity<BaseLayoutViewStatusEmptyBinding>() {
        override fun keepScreenOn() = false
        override fun showTopBar() = true
        override fun initView() {
            setTopBarTitle("Page title")
            mBinding.emptyText.text = "page body"
            showContent()
        }
    }

    @Test
    fun pageShowsItsBindingUnderTheTitleAndBackFinishesIt() {
        val controller = Robolectric.buildActivity(PageActivity::class.java)
        // The AppCompat theme must be set before setup() builds the views.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        assertEquals("Page title", activity.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(View.VISIBLE, activity.mBinding.root.visibility)
        assertTrue(activity.mBinding.root.isAttachedToWindow)

        activity.findViewById<View>(R.id.returnRoot)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
