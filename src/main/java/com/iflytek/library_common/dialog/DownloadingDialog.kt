/*
 * Shows a download progress dialog that the user cannot cancel, with a bar running from 0 to 100.
 * The base class drives it through setProgress and a state listener. When the state becomes
 * STATUS_ZIPPING, the close icon is hidden and the label switches to the zipping text.
 */
package com.iflytek.library_common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.library_common.R
import com.iflytek.library_common.databinding.CommonDialogDownloadingBinding

class DownloadingDialog : AbsDownloadDialog() {
    companion object {
        /**
         * 下载中
         */
        const val STATUS_DOWNLOADING = 1
        /**
         * 解压中
         */
        const val STATUS_ZIPPING = 2
    }

    private var mBinding: CommonDialogDownloadingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CommonDialogDownloadingBinding.inflate(inflater, container, false)
        // Back presses and outside touches do not dismiss the dialog, so closeRoot is the only
        // exit, and it runs the cancel action before dismissing.
        this.isCancelable = false
        mBinding?.run {
            progressBar.max = 100
            closeRoot.setOnClickListener {
                mCancelAction?.invoke()
                dismiss()
            }
        }
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProgress(0)
        setStateChangeListener { state ->
            if (state == STATUS_ZIPPING && mBinding != null) {
                mBinding?.run {
                    closeIv.visibility = View.INVISIBLE
                    progressTv.text = getText(R.string.common_str_zipping)
                }
            }
        }
    }

    override fun setProgress(progress: Int) {
        // getString needs an attached context, so updates that arrive before the view exists or
        // after detachment are dropped; a progress of 42, for example, is formatted as "42%" into
        // the progress string.
        if (mBinding != null && activity != null) {
            mBinding?.progressBar?.setProgress(progress, true)
            mBinding?.progressTv?.text = String.format(
                getString(R.string.common_str_dialog_progress),
                "$progress%"
            )
        }
    }
}
