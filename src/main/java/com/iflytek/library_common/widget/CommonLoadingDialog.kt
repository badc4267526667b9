/*
 * Loading spinner dialog that avoids flicker: showDialog delays the real show by 500 ms, and
 * hideDialog keeps a shown dialog up for at least 500 ms. Both post runnables on one handler and
 * share flags for pending show, pending hide and dismissal, plus a show timestamp where -1 means
 * not yet shown. A hide before the delayed show fires cancels that show, so short tasks never
 * display the dialog.
 */
package com.iflytek.library_common.widget

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.iflytek.library_base.fragment.SafetyDialogFragment
import com.iflytek.library_common.R
import com.iflytek.library_common.databinding.CommonDialogLoadinghudBinding

class CommonLoadingDialog : SafetyDialogFragment() {

    private lateinit var mBinding: CommonDialogLoadinghudBinding
    private var mLoadingContent = ""
    private var mDismissed = false
    private var mPostedHide = false
    private var mPostedShow = false
    private var mStartTime = -1L
    /**
     * Handler() binds to the looper of the creating thread, so the runnables run there.
     */
    private val mHandler = Handler()
    private var mManager: FragmentManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = CommonDialogLoadinghudBinding.inflate(inflater, container, false)
        // The message must be set with setLoadingContent before the view is created; later calls
        // don't change an inflated view.
        if (mLoadingContent.isNotEmpty()) {
            mBinding.simplehudMessage.text = mLoadingContent
        }
        val hubAnimation = AnimationUtils.loadAnimation(context, R.anim.common_anim_loadinghub)
        hubAnimation.start()
        mBinding.simplehudImage.startAnimation(hubAnimation)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonProgressHUD)
        setCancelable(false)
    }

    fun showDialog(manager: FragmentManager) {
        mManager = manager
        // Resets state so a reused instance restarts the delay cycle; any pending hide is
        // cancelled.
        mStartTime = -1L
        mDismissed = false
        mHandler.removeCallbacks(mDelayedHide)
        mPostedHide = false
        if (!mPostedShow) {
            mHandler.postDelayed(mDelayedShow, MIN_DELAY.toLong())
            mPostedShow = true
        }
    }

    fun hideDialog() {
        mDismissed = true
        mHandler.removeCallbacks(mDelayedShow)
        mPostedShow = false
        val diff = System.currentTimeMillis() - mStartTime
        // Example: shown at 1000 ms and hidden at 1200 ms gives diff 200, so dismissal is posted
        // 300 ms later.
        if (diff >= MIN_SHOW_TIME || mStartTime == -1L) {
            dismiss()
        } else {
            if (!mPostedHide) {
                mHandler.postDelayed(mDelayedHide, MIN_SHOW_TIME - diff)
                mPostedHide = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending runnables so none fires after the view is destroyed.
        mHandler.removeCallbacks(mDelayedHide)
        mHandler.removeCallbacks(mDelayedShow)
    }

    private val mDelayedHide = Runnable {
        mPostedHide = false
        mStartTime = -1
        dismiss()
    }

    private val mDelayedShow = Runnable {
        mPostedShow = false
        if (!mDismissed) {
            mStartTime = System.currentTimeMillis()
            mManager?.let { show(it, "loading dialog") }
        }
    }

    fun setLoadingContent(msg: String) {
        mLoadingContent = msg
    }

    companion object {
        private const val MIN_SHOW_TIME = 500
        private const val MIN_DELAY = 500
    }
}
