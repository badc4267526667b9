/*
 * Shows an instruction text centered over an outside shadow of 0.5, and closes when the content
 * root is tapped. The text is set through setIntroductionText before show and rendered in
 * onViewCreated with parseCharHtmlOrNormal.
 */
package com.iflytek.library_business.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseDialogFragment
import com.iflytek.library_business.databinding.BusCommonDialogInstructionBinding
import com.iflytek.library_common.utils.parseCharHtmlOrNormal

class CommonIntroductionDialog : BaseDialogFragment() {
    private lateinit var mBinding: BusCommonDialogInstructionBinding

    /**
     * Held in a plain field and read only in onViewCreated, so it must be set before the view is
     * created; a null from showIntroductionDialog becomes empty.
     */
    private var mInstructionText: String = ""

    companion object {
        fun showIntroductionDialog(fragmentManager: FragmentManager, text: String?) {
            val dialog = CommonIntroductionDialog()
            dialog.setIntroductionText(text ?: "")
            dialog.show(fragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = BusCommonDialogInstructionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOutSideShadowPercent(0.5f)
        setContentCenter(mBinding.instructionRoot)
        mBinding.instructionTv.text = mInstructionText.parseCharHtmlOrNormal()
        mBinding.instructionRoot.onClick {
            dismissAllowingStateLoss()
        }
    }

    fun setIntroductionText(text: String) {
        this.mInstructionText = text
    }
}
