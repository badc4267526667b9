/*
 * Counts down a number of seconds on a background coroutine, publishing the remaining milliseconds
 * and a 0-100 percentage through StateFlows about every 50 ms. start cancels any previous run
 * through stop before launching, so only the latest countdown updates the flows. Callback methods
 * run on a Default dispatcher thread, not on the caller's thread.
 */
package com.iflytek.library_common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * ======================================
 * 功能描述：倒计时器，每隔二十分之一秒统计一次时间
 * ======================================
 */
class CountdownTimer {
    interface Callback {
        fun onCountdownFinished()
        fun onCountdownPercentChanged(percent: Int) {}
        fun onCountdownStopped() {}
    }

    private var job: Job? = null
    private var callback: Callback? = null
    private var totalTimeMillis = 0L

    /**
     * 剩余的毫秒数
     */
    private val _remainingTimeMillis = MutableStateFlow(totalTimeMillis)
    val remainingTimeMillis: StateFlow<Long> = _remainingTimeMillis.asStateFlow()

    /**
     * 剩余的比例，0到100，这个数会变化，精度取决于定时器步长
     */
    private val _remainingPercent = MutableStateFlow(0)
    val remainingPercent: StateFlow<Int> = _remainingPercent.asStateFlow()

    fun isActive() =  job?.isActive ?: false

    fun start(duration: Int) {
        // Zero or negative durations are ignored, leaving any running countdown untouched.
        if (duration.toLong() <= 0L) return

        totalTimeMillis = duration.toLong() * 1000L

        // stop fires onCountdownStopped even when no countdown was running.
        stop()
        // 启动 Coroutine 以处理倒计时
        job = CoroutineScope(Dispatchers.Default).launch {
            val endTimeMillis = System.currentTimeMillis() + duration * 1000L
            while (System.currentTimeMillis() < endTimeMillis && isActive) {
                _remainingTimeMillis.value = endTimeMillis - System.currentTimeMillis()

                // 按比例计算剩余百分比
                val newPercent = (_remainingTimeMillis.value / (duration * 10)).toInt()
                if (newPercent != _remainingPercent.value) {
                    _remainingPercent.value = newPercent
                    callback?.onCountdownPercentChanged(_remainingPercent.value)
                }

                delay(50L) // 每隔1/20秒更新一次状态
            }

            _remainingTimeMillis.value = 0
            _remainingPercent.value = 0
            // onCountdownFinished fires only if the job was not cancelled.
            if (isActive) {
                callback?.onCountdownFinished()
            }
        }
    }

    fun stop() {
        job?.cancel()
        callback?.onCountdownStopped()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }
}
