/*
 * Counts down whole seconds on the Android main thread, passing the remaining count to a listener
 * and calling the finish listener when it reaches 0. pause disposes the subscription but keeps
 * mCurrentOffset, so resume starts a fresh interval from the remaining seconds.
 */
package com.iflytek.library_common.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RxTimer {


    private var mCurrentOffset: Int = -1

    //计数中
    private var mCountDownListener: ((Int) -> Unit)? = null

    //计数结束
    private var mCountDownFinishListener: (() -> Unit)? = null
    private var mDisposable: Disposable? = null

    fun start(limitTime: Int): Disposable? {
        release()

        return startTimer(limitTime)
    }

    private fun startTimer(limitTime: Int): Disposable? {
        mDisposable=Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn((AndroidSchedulers.mainThread()))
            .subscribe({
                // Interval values start at 0, so start(3) reports 3, 2, 1, 0 and finishes on the
                // fourth tick.
                mCurrentOffset = limitTime - it.toInt()
                mCountDownListener?.invoke(mCurrentOffset)
                if (it.toInt() == limitTime) {
                    mCountDownFinishListener?.invoke()
                    release()
                }
            }, {
                release()
            }
            )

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
        // Unlike start, no release runs first; the new run begins by reporting the last value seen
        // before the pause.
        startTimer(mCurrentOffset)
    }

    fun release() {
        mCurrentOffset = -1
        if (mDisposable!=null&&!mDisposable!!.isDisposed)
            mDisposable!!.dispose()
    }

    fun counting() = mCurrentOffset >= 0


    fun setCountDownFinishedListener(action: () -> Unit) {
        mCountDownFinishListener = action
    }

    fun setCountDownListener(action: (Int) -> Unit) {
        mCountDownListener = action
    }


}
