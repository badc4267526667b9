/*
 * Shows a dialog with an image chosen from pointCount, plays a sound, and after one second fades
 * itself out over 300 ms and dismisses. The fade starts either from the delayed handler post or
 * from a back-key release. mPendingExitAnim stops a back press from starting a second fade while
 * one is running. The binding exists only between onCreateView and onDestroyView, which also
 * removes the pending post. For that reason, dismissAnim and its end listener check for a null
 * binding before touching views.
 */
package com.iflytek.elst.component_point.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.DrawableRes
import com.iflytek.elst.component_point.R
import com.iflytek.elst.component_point.databinding.PointDialogBlossmingAnimBinding
import com.iflytek.library_base.fragment.BaseDialogFragment
import com.iflytek.library_business.helper.FeedbackSoundPlayer

class PointBlossomingAnimDialog constructor(private val pointCount: Int) : BaseDialogFragment() {

    private var _binding: PointDialogBlossmingAnimBinding? = null
    /**
     * Throws if read outside the view lifecycle, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding: PointDialogBlossmingAnimBinding
        get() = _binding!!

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var animator: ObjectAnimator? = null
    private var mPendingExitAnim: Boolean = false // true 时表示正在执行退出动画

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PointDialogBlossmingAnimBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the root view take focus so that its key listener receives the back key.
        view.isFocusableInTouchMode = true
        view.setOnKeyListener { v, keyCode, event ->
            val keyEvent = event?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
            if (keyEvent) {
                onBackPressed()
            }
            keyEvent
        }

        setOutSideShadowPercent(0f)
        setContentCenter(binding.containerRoot)

        // Values without a matching image fall back to the 1-point image; see imageSource.
        binding.animPointCount.setImageResource(imageSource(pointCount))

        FeedbackSoundPlayer.playSound("ringtone_point_ok")

        // The post is removed in onDestroyView, so it cannot fire after the view is gone.
        handler.postDelayed({
            dismissAnim()
        }, 1000L)
    }

    /**
     * Only 1 to 10, 20, 25, 30, 40, 50 and 100 have their own images; any other count, for example
     * 0 or 15, shows point_bg_score_1.
     */
    @DrawableRes
    private fun imageSource(points: Int): Int {
        return when (points) {
            1 -> R.drawable.point_bg_score_1
            2 -> R.drawable.point_bg_score_2
            3 -> R.drawable.point_bg_score_3
            4 -> R.drawable.point_bg_score_4
            5 -> R.drawable.point_bg_score_5
            6 -> R.drawable.point_bg_score_6
            7 -> R.drawable.point_bg_score_7
            8 -> R.drawable.point_bg_score_8
            9 -> R.drawable.point_bg_score_9
            10 -> R.drawable.point_bg_score_10
            20 -> R.drawable.point_bg_score_20
            25 -> R.drawable.point_bg_score_25
            30 -> R.drawable.point_bg_score_30
            40 -> R.drawable.point_bg_score_40
            50 -> R.drawable.point_bg_score_50
            100 -> R.drawable.point_bg_score_100
            else -> R.drawable.point_bg_score_1
        }
    }

    private fun dismissAnim() {
        // The flag is set before the binding check, so a back press is ignored even when no fade
        // can start.
        mPendingExitAnim = true
        if (_binding == null) {
            return
        }
        binding.root.animate()
                .alpha(0f)
                .setDuration(300L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The flag is cleared first; the view may already have been destroyed
                        // during the 300 ms fade, hence the null check.
                        mPendingExitAnim = false
                        if (_binding == null) {
                            return
                        }
                        binding.root.visibility = View.GONE
                        // The state-loss variant avoids an exception if the host state was already
                        // saved when the fade ends.
                        dismissAllowingStateLoss()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // Clearing the flag on cancel lets a later back press start the fade
                        // again.
                        mPendingExitAnim = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                .start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Drops the pending one-second dismiss so it cannot run against a null binding.
        handler.removeCallbacksAndMessages(null)
    }

    override fun windowAdditionalSetting(window: Window) {
        super.windowAdditionalSetting(window)
        window.setWindowAnimations(R.style.base_Animation_Keep)
    }

    /**
     * Ignored while a fade is in progress, so repeated back presses do not restart the animation.
     */
    private fun onBackPressed() {
        if (mPendingExitAnim) {
            return
        }
        dismissAnim()
    }
}
