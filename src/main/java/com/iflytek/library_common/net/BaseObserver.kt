/*
 * Adapts an RxJava Observer to BaseResponse streams. onNext sends errcode 0 to onSuccess and any
 * other code to onSuccessWithErrorCode. Stream errors go to onFailure. Subclasses supply the two
 * abstract callbacks.
 */
package com.iflytek.library_common.net

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.utils.toast

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T> : Observer<BaseResponse<T>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(data: BaseResponse<T>) {
        if (data.errcode == 0) {//正常响应
            onSuccess(data)
        } else {
            onSuccessWithErrorCode(data.errcode, data.errmsg)
        }
    }

    protected abstract fun onSuccess(data: BaseResponse<T>)

    override fun onError(e: Throwable) {
        onFailure(e)
    }

    protected abstract fun onFailure(e: Throwable)

    override fun onComplete() {

    }


    /**
     * Code 401 broadcasts a forced-offline intent and 400 shows msg as a toast. Every other code
     * is ignored, so override this to handle more.
     */
    open fun onSuccessWithErrorCode(code: Int, msg: String) {
        when (code) {
            401 -> forceQuit(msg)//401（登录失效）
            400->showToast(msg)
            else -> {
            }
        }
    }

    private fun forceQuit(msg: String) {
        // Only receivers registered with LocalBroadcastManager for this action receive the hint
        // text extra.
        val intent = Intent("com.iflytek.android.elst.forced_offline")
        intent.putExtra("br_force_quit_hint_text", msg)
        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent)
    }

    private fun showToast(msg: String) {
        toast(msg)
    }
}
