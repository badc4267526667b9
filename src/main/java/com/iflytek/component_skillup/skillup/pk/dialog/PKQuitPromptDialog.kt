/*
 * Dialog fragment that asks the user to confirm quitting a match, showing a message over a
 * half-dimmed background with the system bars hidden. Set the message before the view is created,
 * because initView copies it into the text view only once. The close button only dismisses. The
 * confirm button dismisses and then runs the action registered through setOnSureClickAction.
 */
package com.iflytek.component_skillup.skillup.pk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuDialogArenaQuitBinding
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseDialogFragment
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.utils.toStringCompat

/**
 * 退出对战的提示弹窗
 */
class PKQuitPromptDialog : BaseDialogFragment() {

    companion object {
        /**
         * The message defaults to a common quit prompt from string resources, resolved when
         * newInstance is called.
         */
        fun newInstance(
            content: String = R.string.bus_common_popup_quit.toStringCompat
        ) = PKQuitPromptDialog().apply {
            setContentText(content)
        }
    }

    private lateinit var mBinding: SuDialogArenaQuitBinding

    private var mContent = ""

    /**
     * Starts as a no-op, so confirming without a registered action only closes the dialog.
     */
    private var onSureClickAction: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SuDialogArenaQuitBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        setOutSideShadowPercent(0.5f)
        setContentCenter(mBinding.dialogRoot)
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
        mBinding.content.text = mContent
        mBinding.closeIb.onClick {
            FeedbackSoundPlayer.clickSound()
            dismissDialog()
        }
        mBinding.sureAction.onClick {
            FeedbackSoundPlayer.clickSound()
            // Dismissal is requested first, and the confirm action runs after it.
            dismissDialog()
            onSureClickAction.invoke()
        }
    }

    fun dismissDialog() {
        dismiss()
    }

    fun setContentText(text: String) {
        mContent = text
    }

    fun setOnSureClickAction(action: () -> Unit) {
        onSureClickAction = action
    }
}
