/*
 * Shows one page of a slide guide, picked by an integer page type. newInstance stores the type in
 * the arguments, and onCreate reads it back. onCreateView then chooses a layout: types 1 to 3 show
 * a single guide image, and type 4 shows a background with a button. That button tells the host
 * activity, through IActivityCallback, that the guide is finished.
 */
package com.iflytek.component_skillup.skillup.writing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.iflytek.component_skillup.R
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_base.listener.IActivityCallback
import com.iflytek.library_common.utils.isFastClick

class SlideGuideFragment : BaseFragment() {
    companion object {
        private const val PAGE_TYPE = "page_type"

        /**
         * The type is kept in the arguments bundle so it survives the fragment being recreated.
         */
        fun newInstance(type: Int): SlideGuideFragment {
            val fragment = SlideGuideFragment()
            val bundle = Bundle()
            bundle.putInt(PAGE_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }

        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_GO = 4
    }

    private var mContext: CompositionSlideGuideActivity? = null
    /**
     * Set only when the attaching context implements IActivityCallback. Otherwise it stays null
     * and the button does nothing.
     */
    private var mActivityCallback: IActivityCallback? = null
    private var mPageType = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IActivityCallback) {
            mActivityCallback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments. A bundle that lacks the key gives
        // 0.
        mPageType = arguments?.getInt(PAGE_TYPE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The layout is chosen here, so mPageType must already be set by onCreate. A type outside
        // 1 to 4 adds no content.
        bindCView()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the host activity is not a CompositionSlideGuideActivity.
        mContext = activity as CompositionSlideGuideActivity
    }

    private fun bindCView() {
        when (mPageType) {
            TYPE_1, TYPE_2, TYPE_3 -> {
                initImageView()
            }
            TYPE_GO -> {
                initCusView()
            }
        }
    }

    private fun initImageView() {
        val cusView =
            View.inflate(requireContext(), R.layout.su_layout_slide_guide_imageview, null)
        val guidePicIV = cusView.findViewById<ImageView>(R.id.guidePicIV)
        Glide.with(this).load(checkImageResId()).into(guidePicIV)
        showContent(cusView)
    }

    private fun initCusView() {
        val cusView =
            View.inflate(requireContext(), R.layout.su_layout_slide_guide_cus, null)
        val bgCusIv = cusView.findViewById<ImageView>(R.id.bgCusIv)
        Glide.with(this)
            .load(R.drawable.su_bg_comp_slide_guide_4).into(bgCusIv)
        val goNextBtn = cusView.findViewById<Button>(R.id.goNextBtn)
        goNextBtn.setOnClickListener {
            // Taps that isFastClick flags are ignored, so rapid taps do not finish the activity
            // more than once.
            if (!isFastClick()) {
                mActivityCallback?.let { mActivityCallback?.onActivityFinished() }
            }
        }
        showContent(cusView)
    }

    /**
     * Maps the page type to its drawable. For example, TYPE_2 loads su_bg_comp_slide_guide_2.
     */
    private fun checkImageResId(): Int {
        return when (mPageType) {
            TYPE_1 -> {
                R.drawable.su_bg_comp_slide_guide_1
            }
            TYPE_2 -> {
                R.drawable.su_bg_comp_slide_guide_2
            }
            TYPE_3 -> {
                R.drawable.su_bg_comp_slide_guide_3
            }
            else -> {
                R.drawable.su_bg_comp_slide_guide_1
            }
        }
    }
}
