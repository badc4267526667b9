/*
 * Shows a network-error prompt for a failed PK match, with two buttons: quit and try again. Each
 * button plays a click sound, runs its caller callback if one was set, then closes the dialog.
 * Taps outside cannot close it. Callbacks are set through setOnAgainClick and setOnQuitClick
 * before showing.
 */
package com.iflytek.component_skillup.skillup.pk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.component_skillup.databinding.SuDialogArenaNetErrorBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.dialog.CustomDimDialog
import com.iflytek.library_common.dialog.CustomDimFragment

/**
 *pk准备阶段 网络问题，匹配失败
 */
class NetErrorDialog : CustomDimFragment() {

    private lateinit var mBinding: SuDialogArenaNetErrorBinding

    /**
     * The listeners live only in memory. After the system recreates the fragment they are null,
     * and the buttons just close the dialog.
     */
    private var onAgainClickListener: ((View) -> Unit)? = null
    private var onQuitClickListener: ((View) -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SuDialogArenaNetErrorBinding.inflate(inflater, container, false)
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

        mBinding.quitAction.setOnClickListener {
            FeedbackSoundPlayer.clickSound()
            onQuitClickListener?.invoke(it)
            dismissDialog()
        }

        mBinding.tryAgainBtn.setOnClickListener {
            FeedbackSoundPlayer.clickSound()
            onAgainClickListener?.invoke(it)
            dismissDialog()
        }

    }

    fun dismissDialog() {
        // Dismisses only when a dialog exists and is showing, so calling it again after a button
        // tap does nothing.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    fun setOnAgainClick(listener: ((View) -> Unit)) {
        onAgainClickListener = listener
    }

    fun setOnQuitClick(listener: ((View) -> Unit)) {
        onQuitClickListener = listener
    }


    companion object {

        fun newInstance(): NetErrorDialog {
            return NetErrorDialog()
        }
    }

}
