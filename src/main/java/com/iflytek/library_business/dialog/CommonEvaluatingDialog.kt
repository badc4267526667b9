/*
 * Shows the text being evaluated and its optional phonogram during recording, with a wave drawable
 * driven by setVolume and an optional countdown. The stop button is tapped by the user or clicked
 * by the timer when the countdown ends. Either way it swaps the wave and timer for a progress bar,
 * releases the timer, stops the drawable and calls the stop listener. setRecordLimitTime takes
 * effect only if called before onViewCreated.
 */
package com.iflytek.library_business.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.library_base.fragment.BaseDialogFragment
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusCommonDialogEvaluatingBinding
import com.iflytek.library_business.utils.wrapperBrackets
import com.iflytek.library_business.widget.VolumeDrawable
import com.iflytek.library_common.helper.ScreenTextRender
import com.iflytek.library_common.utils.RxTimer
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.getString

class CommonEvaluatingDialog : BaseDialogFragment() {
    /**
     * Filled in onCreate from the arguments written by newInstance; missing values become empty
     * strings.
     */
    private var displayContent: String = ""
    private var phonogram: String = ""
    /**
     * Inflated lazily on first use in onCreateView, using the fragment's own layoutInflater rather
     * than the container passed there.
     */
    private val mBinding by lazy {
        BusCommonDialogEvaluatingBinding.inflate(layoutInflater)
    }
    private val mDrawable = VolumeDrawable().apply {
        setLineWidth(4)
        setMinHeight(3)
        setStepWidth(8)
        setNormalColor(getColorCompat(R.color.common_white))
    }

    private var mListener: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    /**
     * Countdown length passed to RxTimer.start; the default 0 means onViewCreated starts no timer
     * and does not show the remaining-time label.
     */
    private var recordLimitTime: Int = 0
    private val mRecordTimer = RxTimer().apply {
        // When the countdown ends, the stop button is clicked in code, so a timeout and a manual
        // stop run the same handler.
        setCountDownFinishedListener {
            mBinding.busEDStopRecord.performClick()
        }
        setCountDownListener { time ->
            val totalTime = R.string.bus_secondsremained_colon.getString() + time + "s"
            mBinding.remainTimeTv.text = totalTime
        }
    }

    companion object {
        private const val CONTENT = "content"
        private const val PHONOGRAM = "phonogram"
        fun newInstance(displayContent: String, phonogram: String): CommonEvaluatingDialog {
            val commonEvaluatingDialog = CommonEvaluatingDialog()
            val bundle = Bundle()
            bundle.putString(CONTENT, displayContent)
            bundle.putString(PHONOGRAM, phonogram)
            commonEvaluatingDialog.arguments = bundle
            return commonEvaluatingDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayContent = arguments?.getString(CONTENT) ?: ""
        phonogram = arguments?.getString(PHONOGRAM) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding.apply {
            // Hides the timer, button and wave, shows the progress bar, stops the countdown and
            // the wave, and then notifies the stop listener.
            busEDStopRecord.setOnClickListener {
                remainTimeTv.visibility = View.GONE
                busEDStopRecord.visibility = View.GONE
                busWaveLineView.visibility = View.GONE
                busEDPb.visibility = View.VISIBLE
                mRecordTimer.release()
                mDrawable.stop()
                mListener?.invoke()
            }
            busWaveLineView.setImageDrawable(mDrawable)
        }
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps are ignored, so the dialog closes only when it is
        // dismissed in code.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's callback runs first, then the timer is released, whether or not recording
        // was stopped.
        onDismiss?.invoke()
        mRecordTimer.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            busEDDisplayTv.text = ScreenTextRender.replaceTag2White(displayContent).parseHtml()
            busEDPhonogramTv.apply {
                // Hides the phonogram line when it is empty; otherwise it shows the phonogram
                // passed through wrapperBrackets.
                visibility = if (phonogram.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = phonogram.wrapperBrackets()
            }
        }
        // Resets the drawable before starting it, so the wave begins from its initial state each
        // time the view is created.
        mDrawable.reset()
        mDrawable.start()
        if (recordLimitTime != 0) {
            mRecordTimer.start(recordLimitTime)
            mBinding.remainTimeTv.visibility = View.VISIBLE
        }
    }


    fun setVolume(level: Int) {
        mDrawable.setVolume(level)
    }

    fun setOnDismissListener(block: () -> Unit) {
        this.onDismiss = block
    }

    fun setRecordLimitTime(limitTime: Int) {
        this.recordLimitTime = limitTime
    }

    fun setStopRecordListener(block: () -> Unit) {
        this.mListener = block
    }

}
