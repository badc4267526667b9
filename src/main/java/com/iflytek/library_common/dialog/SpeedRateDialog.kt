/*
 * Offers five playback speeds in a dialog anchored to the bottom of the screen and reports the
 * chosen one. showDialog stores the current rate and shows the fragment, and when the view is
 * inflated that rate decides which option is highlighted. Clicking an option sends its rate to
 * both the interface listener and the lambda listener, records it, and restyles the row so only
 * that option looks selected. The dialog stays open after a pick.
 */
package com.iflytek.library_common.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.iflytek.library_base.fragment.SafetyDialogFragment
import com.iflytek.library_common.R
import com.iflytek.library_common.databinding.CommonDialogSpeedRateBinding

/**
 * 播放倍速选择Dialog
 */
class SpeedRateDialog : SafetyDialogFragment() {
    companion object {
        /**
         * 获取SpeedRateDialog实例
         */
        @JvmStatic
        fun newInstance(): SpeedRateDialog {
            val args = Bundle()
            val fragment = SpeedRateDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: CommonDialogSpeedRateBinding
    /**
     * Defaults to 1.0f and is read only when the view is built, so it must be set through
     * showDialog before the view exists to affect the highlight.
     */
    private var mCurrentRate: Float = 1.0f
    /**
     * Either listener, both or neither may be set, and each click calls whichever are non-null.
     */
    private var mListener: OnSpeedRateListener? = null
    private var mLambdaListener: ((rate: Float) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonNoBgDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CommonDialogSpeedRateBinding.inflate(inflater, container, false)
        initClick()
        selectCurrentRate()
        return mBinding.root
    }

    private fun initClick(){
        mBinding.run {
            // Each handler notifies the listeners before updating mCurrentRate and the styles; the
            // five handlers differ only in the rate and the view they pass, so threeQuarterRateTv
            // reports 0.75f and doubleRateTv reports 1.5f.
            halfRateTv.setOnClickListener {
                mListener?.speedRate(0.5f)
                mLambdaListener?.invoke(0.5f)
                mCurrentRate = 0.5f
                resetStatus(halfRateTv)
            }
            threeQuarterRateTv.setOnClickListener {
                mListener?.speedRate(0.75f)
                mLambdaListener?.invoke(0.75f)
                mCurrentRate = 0.75f
                resetStatus(threeQuarterRateTv)
            }
            normalRateTv.setOnClickListener {
                mListener?.speedRate(1.0f)
                mLambdaListener?.invoke(1.0f)
                mCurrentRate = 1.0f
                resetStatus(normalRateTv)
            }
            sesquiRateTv.setOnClickListener {
                mListener?.speedRate(1.25f)
                mLambdaListener?.invoke(1.25f)
                mCurrentRate = 1.25f
                resetStatus(sesquiRateTv)
            }
            doubleRateTv.setOnClickListener {
                mListener?.speedRate(1.5f)
                mLambdaListener?.invoke(1.5f)
                mCurrentRate = 1.5f
                resetStatus(doubleRateTv)
            }
        }
    }

    private fun setClickedStyle(view: TextView) {
        view.setBackgroundResource(R.drawable.common_speed_rate_selected)
        view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * Clears all five options to the plain stroke background and normal weight, then applies the
     * selected style to the given view, so exactly one option is highlighted whatever was selected
     * before.
     */
    private fun resetStatus(view: TextView) {
        mBinding.run {
            halfRateTv.setBackgroundResource(R.drawable.common_shape_white_stroke_1dp)
            halfRateTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            threeQuarterRateTv.setBackgroundResource(R.drawable.common_shape_white_stroke_1dp)
            threeQuarterRateTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            normalRateTv.setBackgroundResource(R.drawable.common_shape_white_stroke_1dp)
            normalRateTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            sesquiRateTv.setBackgroundResource(R.drawable.common_shape_white_stroke_1dp)
            sesquiRateTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            doubleRateTv.setBackgroundResource(R.drawable.common_shape_white_stroke_1dp)
            doubleRateTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        setClickedStyle(view)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is created, so placement happens here: gravity is
        // set to bottom, and y, read from a dimension, becomes the offset up from the bottom edge.
        val attr = dialog?.window?.attributes
        attr?.apply {
            this.gravity = Gravity.BOTTOM
        }
        attr?.y = resources.getDimensionPixelOffset(R.dimen.common_speed_rate_y)
        dialog?.window?.attributes = attr
    }

    /**
     * @param   currentRate 当前播放倍速率
     */
    fun showDialog(currentRate: Float, fragmentManager: FragmentManager) {
        this.mCurrentRate = currentRate
        this.show(fragmentManager, "SpeedRateDialog")
    }

    /**
     * 选择当前播放倍速率，高亮显示
     */
    private fun selectCurrentRate() {
        // Matches by exact float equality, so any other rate, such as 2.0f, highlights
        // normalRateTv while mCurrentRate keeps 2.0f until a click replaces it.
        val selectedTextView: TextView = when (mCurrentRate) {
            0.5f -> mBinding.halfRateTv
            0.75f -> mBinding.threeQuarterRateTv
            1.0f -> mBinding.normalRateTv
            1.25f -> mBinding.sesquiRateTv
            1.5f -> mBinding.doubleRateTv
            else -> mBinding.normalRateTv
        }
        setClickedStyle(selectedTextView)
    }

    /**
     * 设置播放倍速率Listener
     */
    fun setOnSpeedRateListener(listener: OnSpeedRateListener) {
        this.mListener = listener
    }

    /**
     * This overload takes a Kotlin lambda and stores it apart from the interface listener, so
     * setting one does not replace the other.
     */
    fun setOnSpeedRateListener(block: (rate: Float) -> Unit) {
        this.mLambdaListener = block
    }

    interface OnSpeedRateListener {
        /**
         * 倍速播放回调
         */
        fun speedRate(rate: Float)
    }
}
