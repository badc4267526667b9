/*
 * Shows a plain loading dialog during PK preparation steps. It only inflates its layout and blocks
 * outside taps; it has no text, callbacks or dismiss helper, so whoever shows it must also dismiss
 * it.
 */
package com.iflytek.component_skillup.skillup.pk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.component_skillup.databinding.SuDialogArenaLoadingBinding
import com.iflytek.library_common.dialog.CustomDimDialog
import com.iflytek.library_common.dialog.CustomDimFragment

/**
 *pk背景步骤的加载弹窗
 */
class LoadingDialog : CustomDimFragment() {

    private lateinit var mBinding: SuDialogArenaLoadingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SuDialogArenaLoadingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The outside-tap setting is applied here, once the dialog object exists. It relies on
        // that dialog being a CustomDimDialog.
        super.onActivityCreated(savedInstanceState)
        //默认不可cancel
        (dialog as CustomDimDialog).setCanCancelOutSide(false)
    }

    companion object {

        fun newInstance(): LoadingDialog {
            return LoadingDialog()
        }
    }

}
