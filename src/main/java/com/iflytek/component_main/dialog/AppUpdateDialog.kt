/*
 * Shows a dialog fragment that offers an app update, with button callbacks supplied by the caller
 * that default to doing nothing. setMustUpgrade hides both "later" views so the update is
 * mandatory. onViewCreated reads mustUpgrade only once, so callers must set the flag and the
 * actions before the view is created. The dialog cannot be cancelled, so it closes only through
 * the later button or through caller code.
 */
package com.iflytek.component_main.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.iflytek.component_main.databinding.MainDialogAppUpdateBinding
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseDialogFragment

class AppUpdateDialog : BaseDialogFragment() {
    private lateinit var mBinding: MainDialogAppUpdateBinding
    private var updateAction: () -> Unit = {}
    private var laterAction: () -> Unit = {}

    private var mustUpgrade: Boolean = false

    fun setMustUpgrade(mustUpgrade: Boolean) {
        this.mustUpgrade = mustUpgrade
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = MainDialogAppUpdateBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOutSideShadowPercent(0.5f)
        setCancelable(false)

        // The update button does not dismiss the dialog; whether it closes is left to
        // updateAction.
        mBinding.updateTv.onClick {
            updateAction()
        }

        mBinding.laterTv.visibility = if (mustUpgrade) View.GONE else View.VISIBLE
        mBinding.updateLaterTv.visibility = if (mustUpgrade) View.GONE else View.VISIBLE

        mBinding.laterTv.onClick {
            laterAction()
            dismiss()
        }

        // 开始动画
        initAnimation()
    }

    // 初始化动画
    private fun initAnimation() {
        // The rocket slides up from 400 px below its layout position to that position over 1000
        // ms.
        val animation = ObjectAnimator.ofFloat(mBinding.updateRocketIv, "translationY", 400f, 0f).apply {
            duration = 1000
        }
        animation.start()
    }

    fun setUpdateAction(action: () -> Unit) {
        this.updateAction = action
    }

    fun setLaterAction(action: () -> Unit) {
        this.laterAction = action
    }
}
