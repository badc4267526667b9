/*
 * Shows a countdown as six separate digit views (hours, minutes, seconds, two digits each), driven
 * by an RxTimer. The timer is built lazily on first use. It takes the end callback present at that
 * moment, so setOnTimeEndCallback must be called before the first start, pause, resume, counting
 * or release call.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.iflytek.library_business.databinding.BusLayoutTestingCounterBinding
import com.iflytek.library_business.utils.TestingTimeExts
import com.iflytek.library_common.utils.RxTimer

class TestingTimeCounterWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var _binding: BusLayoutTestingCounterBinding? = null
    /**
     * Throws if read while _binding is null. The init block sets it, so it is valid for this
     * view's lifetime.
     */
    private val binding get() = _binding!!

    /**
     * Each tick passes the timer value through TestingTimeExts.convert and writes the six pieces
     * into the digit views in order.
     */
    private val timer: RxTimer by lazy {
        RxTimer().apply {
            timeEndCallback?.let {
                setCountDownFinishedListener(it)
            }
            setCountDownListener {
                val list = TestingTimeExts.convert(it)
                // A result without exactly six pieces is skipped, leaving the previous digits on
                // screen.
                if (list.size != 6) {
                    return@setCountDownListener
                }
                binding.hourFirstTv.text = list[0]
                binding.hourSecondTv.text = list[1]
                binding.minuteFirstTv.text = list[2]
                binding.minuteSecondTv.text = list[3]
                binding.secondFirstTv.text = list[4]
                binding.secondSecondTv.text = list[5]
            }
        }
    }
    private var timeCountCallback: ((Int) -> Unit)? = null
    private var timeEndCallback: (() -> Unit)? = null

    init {
        _binding = BusLayoutTestingCounterBinding.inflate(LayoutInflater.from(context), this, true)

    }

    /**
     * @param limitTime 限制的时长
     * */
    fun start(limitTime: Int) {
        timer.start(limitTime)
    }

    fun pause() {
        timer.pause()
    }

    fun resume() {
        timer.resume()
    }

    fun counting(): Boolean {
        return timer.counting()
    }

    /**
     * Stops the timer and also releases the shared TestingTimeExts helper.
     */
    fun release() {
        timer.release()
        TestingTimeExts.release()
    }

    fun setOnTimeCountCallback(callback: (Int) -> Unit) {
        this.timeCountCallback = callback
    }

    fun setOnTimeEndCallback(callback: () -> Unit) {
        this.timeEndCallback = callback
    }
}
