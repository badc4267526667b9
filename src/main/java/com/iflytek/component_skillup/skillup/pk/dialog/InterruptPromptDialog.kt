/*
 * Shows a prompt that PK answering ended early, with one confirm button that plays a click sound,
 * runs the caller's callback and closes the dialog. Callers must call setContent and
 * setOnSureClick before showing it, because the text is copied into the view only once, in
 * initView. Taps outside the dialog do not close it.
 */
package com.iflytek.component_skillup.skillup.pk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.component_skillup.databinding.SuDialogArenaInterruptBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.dialog.CustomDimDialog
import com.iflytek.library_common.dialog.CustomDimFragment

/**
 *PK答题提前结束弹窗
*/
class InterruptPromptDialog : CustomDimFragment() {

    private lateinit var mBinding: SuDialogArenaInterruptBinding

    private var onSureClickListener: ((View) -> Unit)? = null

    /**
     * The text and the listener are held only in memory, not in arguments, so both are lost if the
     * system recreates the fragment. Blank text keeps the layout's default text.
     */
    private var mContent = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SuDialogArenaInterruptBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //默认不可dimiss
        (dialog as CustomDimDialog).setCanCancelOutSide(false)
    }

    private fun initView() {

        mBinding.sureAction.setOnClickListener {
            FeedbackSoundPlayer.clickSound()
            // The callback runs before dismissal, so it still sees the dialog showing.
            onSureClickListener?.invoke(it)
            dismissDialog()
        }

        if (mContent.isNotBlank()) {
            mBinding.content.text = mContent
        }
    }

    fun dismissDialog() {
        // The property is copied once, so the null check, the showing check and dismiss all act on
        // the same dialog object.
        var dialog = dialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun setContent(content: String) {
        this.mContent = content
    }

    fun setOnSureClick(listener: ((View) -> Unit)) {
        onSureClickListener = listener
    }

    companion object {

        fun newInstance(): InterruptPromptDialog {
            return InterruptPromptDialog()
        }
    }

}
