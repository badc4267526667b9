/*
 * Wraps each subclass screen in a shared layout that adds a next-chapter button. showContent puts
 * the given view into that layout's container and hands the whole layout to the base activity. A
 * click on the button calls loadNextChapterData, which does nothing here until a subclass
 * overrides it.
 */
package com.iflytek.library_business.nextchapter

import android.view.View

import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusBaseResultActivityBinding
import com.iflytek.library_business.utils.ClickProxy

/**
 * 单纯作为下一章用
 */
abstract class BaseNextChapterResultActivity : BaseActivity() {

    companion object {
        private const val TAG = "BaseNextPartResultActivity"
    }

    private val mBinding by lazy { BusBaseResultActivityBinding.inflate(layoutInflater) }

    override fun initView() {
        super.initView()
        mBinding.btnNextChapter.setOnClickListener(
            ClickProxy(
                onClick = {
                    loadNextChapterData()
                },
                interval = 1000L
            )
        )
    }

    override fun showContent(view: View) {
        // Clearing first means a second call replaces the earlier view instead of stacking under
        // it.
        mBinding.container.removeAllViews()
        mBinding.container.addView(view)
        super.showContent(mBinding.root)
    }

    fun showNextChapterButton(isShow: Boolean) {
        mBinding.btnNextChapter.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    open fun loadNextChapterData() {}
}
