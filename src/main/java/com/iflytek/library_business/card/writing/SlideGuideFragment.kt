/*
 * Renders one page of the writing guide: the page type from the arguments picks a background
 * image, and only TYPE_GO shows a button that asks the host activity to finish. The host is
 * captured in onAttach when it implements IActivityCallback, the type is read in onCreate, and the
 * view is built and shown in onViewCreated.
 */
package com.iflytek.library_business.card.writing

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_base.listener.IActivityCallback
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusLayoutWritingGuidePageBinding
import com.iflytek.library_business.utils.ClickProxy

class SlideGuideFragment : BaseFragment() {

    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_GO = 4
        private const val PAGE_TYPE = "page_type"

        fun newInstance(type: Int): SlideGuideFragment {
            return SlideGuideFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_TYPE, type)
                }
            }
        }
    }

    private val mBinding: BusLayoutWritingGuidePageBinding by lazy {
        BusLayoutWritingGuidePageBinding.inflate(layoutInflater)
    }

    private var mActivityCallback: IActivityCallback? = null
    private var mPageType: Int = TYPE_1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IActivityCallback) {
            mActivityCallback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist but lack the key, getInt returns 0, which matches no type, so
        // bindCView builds nothing and showContent is never called.
        mPageType = arguments?.getInt(PAGE_TYPE) ?: TYPE_1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCView()
    }

    private fun bindCView() {
        when (mPageType) {
            TYPE_1, TYPE_2, TYPE_3 -> initCusView(isGoVisible = false)
            TYPE_GO -> initCusView(isGoVisible = true)
            else -> {}
        }
    }

    private fun initCusView(isGoVisible: Boolean) {
        Glide.with(this).load(checkImageResId()).into(mBinding.bgCusIv)
        mBinding.goNextBtn.isVisible = isGoVisible
        mBinding.goNextBtn.setOnClickListener(
            ClickProxy({
                // Null when the host does not implement IActivityCallback, so the tap is then
                // ignored.
                mActivityCallback?.onActivityFinished()
            })
        )
        showContent(mBinding.root)
    }

    /**
     * Types 1 to 3 map to their own images; TYPE_GO falls to the else branch and gets the fourth.
     */
    private fun checkImageResId(): Int {
        return when (mPageType) {
            TYPE_1 -> R.drawable.bus_bg_writing_guide_1
            TYPE_2 -> R.drawable.bus_bg_writing_guide_2
            TYPE_3 -> R.drawable.bus_bg_writing_guide_3
            else -> R.drawable.bus_bg_writing_guide_4
        }
    }
}
