/*
 * Shows a sentence card's explanation in a dialog fragment. A caller uses showDialog, which copies
 * the index, sub-index, background flag and explanation into fields and then shows the fragment.
 * onCreateView inflates the binding, and onViewCreated later reads those fields to fill the views,
 * so the fields must be set before the view is created. Both the close button and the dialog root
 * dismiss it, while taps on the content do not.
 */
package com.iflytek.library_business.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseDialogFragment
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusDialogGrammarExplanationBinding
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

/**
 * 句子卡片释义弹窗
 */
class ExplanationDialog : BaseDialogFragment() {
    private lateinit var mBinding: BusDialogGrammarExplanationBinding

    private var mSmallIndexViewNeedBg = false
    private var mIndex = ""
    private var mSmallIndex = ""
    private var mExplanation = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned here before onViewCreated runs, which is where every later read of mBinding
        // happens.
        mBinding = BusDialogGrammarExplanationBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //蒙层不透明度0.5
        setOutSideShadowPercent(0.5f)
        //内容居中
        val contentRoot = mBinding.contentRoot
        setContentCenter(contentRoot)
        //设置弹窗主序号
        mBinding.itemNumTv.text = mIndex
        // A blank explanation leaves the text view as the layout sets it. Otherwise the text fills
        // the placeholder of bus_add_pre_explanation, and the result is parsed as HTML or plain
        // text.
        if (mExplanation.isNotBlank()) {
            mBinding.tvExplanation.text = String.format(
                getString(R.string.bus_add_pre_explanation), mExplanation
            ).parseStrHtmlOrNormal()
        }
        // Resource id 0 clears the background, so the sub-index badge has no background unless the
        // caller asked for one.
        mBinding.tvSmallNum.setBackgroundResource(if (mSmallIndexViewNeedBg) R.drawable.bus_bg_item_translate else 0)

        //弹窗次序号为空时不进行显示
        mBinding.tvSmallNum.isVisible = mSmallIndex.isNotBlank()
        mBinding.tvSmallNum.text = mSmallIndex
        //弹窗内部点击事件
        mBinding.ivCloseDialog.onClick { dismiss() }
        mBinding.dialogRoot.onClick { dismiss() }
        // The empty handler makes taps inside the content count as handled there, so they never
        // reach dialogRoot, whose handler dismisses the dialog.
        contentRoot.onClick {}
    }

    /**
     * 外部调用展示弹窗
     * @param index 弹窗对应的整句序号
     * @param explanation 句子释义
     * @param smallIndex 弹窗对应的词汇/语法/跟读句子的次序号
     * @param smallIndexViewNeedBg 次序号需要bg背景
     */
    fun showDialog(
        index: String,
        smallIndex: String,
        smallIndexViewNeedBg: Boolean,
        explanation: String?,
        fragmentManager: FragmentManager?
    ) {
        // With no manager, nothing is stored or shown, and earlier field values stay as they were.
        if (fragmentManager == null) return
        mIndex = index
        mSmallIndex = smallIndex
        mSmallIndexViewNeedBg = smallIndexViewNeedBg
        mExplanation = explanation ?: ""
        show(fragmentManager, "ExplanationDialog")
    }
}
