/*
 * Counts down in one-millisecond ticks delivered on the Android main thread, passing the remaining
 * time and the original limit to a listener. pause only disposes the subscription and keeps the
 * remaining count, so resume starts a new interval from it while mLimitTime still holds the first
 * limit. release resets both to -1, which makes counting() false.
 */
package com.iflytek.library_common.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * 毫秒级计时器
 */

class RxMilliTimer {
    private var mDisposable: Disposable? = null

    /**
     * 剩余计数的毫秒数
     */
    private var mCurrentOffset: Long = -1

    /**
     * 限制计数的毫秒数
     */
    private var mLimitTime: Long = -1

    /**
     * 计数开始
     */
    private var mCountDownStartListener: (() -> Unit)? = null

    /**
     * 计数结束
     */
    private var mCountDownFinishListener: (() -> Unit)? = null

    /**
     * 计数中
     */
    private var mCountDownListener: ((Long, Long) -> Unit)? = null

    fun start(limitTime: Long): Disposable? {
        release()
        mLimitTime = limitTime
        return startTimer(limitTime)
    }

    private fun startTimer(limitTime: Long): Disposable? {
        mDisposable =
            Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribe({
                    // interval emits 0 first, so the first tick reports the full limit and
                    // limitTime + 1 ticks run, ending at 0.
                    mCurrentOffset = limitTime - it
                    mCountDownListener?.invoke(mCurrentOffset, mLimitTime)
                    if (it==limitTime) {
                        mCountDownFinishListener?.invoke()
                        release()
                    }
                }, {
                    Timber.d("dev startTimer error=$it")
                    release()
                })

        // Also fires on every resume, since resume goes through startTimer.
        mCountDownStartListener?.invoke()

        return mDisposable
    }

    /**
     * 暂停
     */
    fun pause() {
        if (mDisposable!=null&&!mDisposable!!.isDisposed)
            mDisposable!!.dispose()

    }

    fun resume() {
        if (!counting()) return
        // Example: start(1000) paused with 600 left; the new run counts 600 down to 0 while
        // listeners still receive 1000 as the limit.
        startTimer(mCurrentOffset)
    }

    fun release() {
        mCurrentOffset = -1

        mLimitTime = -1

        if (mDisposable!=null&&!mDisposable!!.isDisposed)
            mDisposable!!.dispose()
        mDisposable = null
    }

    /**
     * False right after start until the first tick arrives, because release set the offset to -1.
     */
    fun counting() = mCurrentOffset >= 0

    fun getCountingTime(): Long {
        // Elapsed milliseconds, e.g. 1000 - 600 = 400; after release both fields are -1, giving 0.
        return mLimitTime - mCurrentOffset
    }

    fun setCountDownFinishedListener(action: () -> Unit) {
        mCountDownFinishListener = action
    }

    fun setCountDownListener(action: (Long, Long) -> Unit) {
        mCountDownListener = action
    }

    fun setCountDownStartListener(action: () -> Unit) {
        mCountDownStartListener = action
    }


}
