/*
 * Runs one speech evaluation over the WSS engine and turns its raw callbacks into OnResultCallback
 * events. easyInit configures the engine first; start stores the callback and context extra, asks
 * for microphone permission unless preset data is used, then evaluatorStart hands converted params
 * to SWEvaluator. Engine results are parsed, checked by status code and delivered on the main
 * thread, while every failure goes through errorAction, which uploads details and shows a
 * localized message. Volume levels feed a SoundAnalyzer whose verdict follows each success, and
 * releaseEngine clears the callback and pending posts.
 */
package com.iflytek.library_common.evaluate

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.iflytek.aitoolbox.error.AIToolBoxError
import com.iflytek.aitoolbox.evaluator.SWEvaluator
import com.iflytek.aitoolbox.evaluator.engine.OnEngineCallback
import com.iflytek.aitoolbox.evaluator.engine.wss.InitParams
import com.iflytek.aitoolbox.evaluator.factory.options.EngineType
import com.iflytek.library_common.R
import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.evaluate.core.entity.WssCallbackWrapper
import com.iflytek.library_common.evaluate.core.entity.WssResultEntity
import com.iflytek.library_common.evaluate.core.entity.convert
import com.iflytek.library_common.evaluate.core.options.ErrorUploadHelper
import com.iflytek.library_common.evaluate.core.options.EvaluateResultParser
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.parseJson

class SWEvaluateManager {
    private val mEvaluator = SWEvaluator()

    /**
     * 评测结果回调.
     */
    private var mCallback: OnResultCallback? = null
    /**
     * Success and error deliveries are posted here, so they run on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Kept across sessions; connected resets it and volumeChanged feeds it, so its status covers
     * only the current connection.
     */
    private val soundAnalyzer by lazy {
        OnResultCallback.SoundAnalyzer()
    }


    /**
     * 评测出错时随错误信息上报的APP上下文信息
     */
    private var appContextExtra: String = ""

    private var mGson: Gson = Gson()

    // 是否使用预置数据
    private var mDataFromLocal: Boolean = false

    /**
     * 开始评测
     * @param params        评测参数
     * @param context       上下文
     * @param callback      评测回调
     */
    fun start(params: EvaluateParams, context: FragmentActivity, callback: SimpleResultCallback) {
        // Stored before the finishing check, so even a start that returns early replaces the
        // callback and the extra later appended to error uploads.
        appContextExtra = params.extra
        mCallback = callback
        try {
            if (context.isFinishing) return
            // Preset data needs no microphone, so the permission request is skipped.
            if (mDataFromLocal) {
                // 使用预置数据进行评测
                evaluatorStart(params, callback)
            } else {
                XXPermissions.with(context)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            evaluatorStart(params, callback)
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            errorAction(type = AIToolBoxError.Type.ERROR_PERMISSION_DENIED)
                        }
                    })
            }

        } catch (e: Exception) {
            // Any exception thrown while starting is reported as ERROR_OTHER with its message in
            // the upload detail.
            errorAction(type = AIToolBoxError.Type.ERROR_OTHER, extra = "Method:Start-try catch:" + e.message)
        }
    }

    //实际开始评测的工作
    private fun evaluatorStart(params: EvaluateParams, callback: SimpleResultCallback) {
        mEvaluator.start(params.convert(), object : OnEngineCallback {
            override fun error(error: AIToolBoxError) {
                errorAction(type = error.type, extra = error.more)
            }

            override fun success(result: String) {
                LogFactory.i(TAG, "success:$result")
                try {
                    // ERROR_CODE_SUCCESS=0 or other
                    val engineResultCallbackBean: WssCallbackWrapper<*> = result.parseJson(WssCallbackWrapper::class.java)
                    val statusCode = engineResultCallbackBean.code
                    val sid = engineResultCallbackBean.sid
                    if (statusCode == 0) {
                        val wrapper = mGson.fromJson(
                            result, object : TypeToken<WssCallbackWrapper<WssResultEntity>?>() {}.type
                        ) as WssCallbackWrapper<WssResultEntity>?
                            ?: throw Exception("json:$result \n parse json failed")
                        // An empty content produces no callback at all for this result.
                        if (wrapper.result.content.isNotEmpty()) {
                            // With preset data the content is not scored, so the callback gets an
                            // empty entity carrying only mp3Url and xmlUrl.
                            val entity = if (mDataFromLocal) {
                                // 使用预置数据时不需要去解析
                                EvaluateResultEntity()
                            } else {
                                EvaluateResultParser.normalParse(
                                    wrapper.result.content, params.screenText, params.isUsePPR
                                )
                            }
                            with(entity) {
                                mp3Url = wrapper.result.s3_mp3
                                xmlUrl = wrapper.result.s3_xml
                            }
                            // The engine is reset on the main thread just before success is
                            // delivered, then the volume verdict from levels gathered since
                            // connected follows.
                            mHandler.post {
                                mEvaluator.reset()
                                mCallback?.success(entity)
                                mCallback?.volumeLevelFeedback(
                                    soundAnalyzer.status
                                )
                            }
                        }
                    } else {
                        // A nonzero code such as 5 becomes "Error code :5" in the upload detail,
                        // tagged with the server sid.
                        val title = "Error code :$statusCode"
                        errorAction(sid, AIToolBoxError.Type.ERROR_NEED_FEEDBACK, title)
                        mEvaluator.reset()
                    }
                } catch (e: Exception) {
                    errorAction(
                        type = AIToolBoxError.Type.ERROR_NEED_FEEDBACK,
                        extra = "Error occurs when parse JSON in success callback.(Try catch)"
                    )
                    mEvaluator.reset()
                }
            }

            override fun cancel() {
                // These engine events go straight to the callback passed to start, not through
                // mHandler or mCallback.
                callback.cancel()
            }

            override fun volumeChanged(level: Int) {
                callback.volumeChanged(level)
                soundAnalyzer.analyzeVolume(level)
            }

            override fun byteData(array: ByteArray) {
                callback.byteData(array)
            }

            override fun connected() {
                callback.connected()
                soundAnalyzer.reset()
            }

            override fun closed() {
                callback.closed()
            }

            override fun recordParams(recordDuration: Int) {
                callback.recordAddition(recordDuration)
            }

            override fun loadDataFromLocal(): ShortArray {
                // In preset mode the engine takes its samples from the callback, by default 320
                // zeros.
                return callback.loadDataFromLocal()
            }
        })
    }

    /**
     * 评测停止
     */
    fun stop() {
        mEvaluator.stop()
    }

    /**
     * 评测取消
     */
    fun cancel() {
        mEvaluator.cancel()
    }

    /**
     * 释放引擎（不再使用的时候，必须释放资源）
     */
    fun releaseEngine() {
        // The callback is cleared and pending posts are dropped, so a success or error queued
        // before release never reaches the old callback.
        mCallback = null
        mEvaluator.releaseEngine()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 默认使用WSS
     *
     * @param context 上下文
     */
    fun easyInit(context: Context, dataFromLocal: Boolean = false) {
        val url = AppConfigGetter.config.evaluateEngineWssUrl
        val sessionToken = SharedPreferenceStorage.sessionToken
        val engineType = EngineType.ENGINE_TYPE_WSS
        mDataFromLocal = dataFromLocal
        // Both the configured URL and a stored session token are required; otherwise the engine is
        // not initialized and the error reaches a callback only if start already set mCallback,
        // while mDataFromLocal is updated either way.
        if (url.isNotBlank() && !sessionToken.isNullOrBlank()) {
            val initParams = InitParams(url, dataFromLocal)
            mEvaluator.initEngine(engineType, initParams)
        } else {
            mCallback?.error("Init error")
        }
    }

    /**
     * Runs on the main thread; unmatched types fall back to the generic network-error text. The
     * uploaded text adds extra and appContextExtra only when extra is non-blank, while the
     * callback gets just the localized tip.
     */
    private fun errorAction(sid: String = "NULL SID", type: AIToolBoxError.Type, extra: String = "") {
        mHandler.post {
            @StringRes
            val msgResId = when (type) {
                AIToolBoxError.Type.ERROR_RECORDER -> R.string.common_evaluate_error_record_internal
                AIToolBoxError.Type.ERROR_WEBSOCKET -> R.string.common_evaluate_error_network
                AIToolBoxError.Type.ERROR_OTHER -> R.string.common_evaluate_error_record_internal
                AIToolBoxError.Type.ERROR_PERMISSION_DENIED -> R.string.common_evaluate_error_record_permission_denied
                AIToolBoxError.Type.ERROR_NEED_FEEDBACK -> R.string.common_evaluate_error_need_feedback
                AIToolBoxError.Type.ERROR_SERVICE -> R.string.common_evaluate_error_internal_service
                else -> R.string.base_str_net_error
            }
            val userTips = msgResId.getToStringCompat()
            val tips = buildString {
                append(userTips)
                if (extra.isNotBlank()) {
                    append("\n Extra:")
                    append(extra)
                    append("\n APP Context Info:")
                    append(appContextExtra)
                }
            }
            ErrorUploadHelper.upload(sid, tips)


            mCallback?.error(userTips)
        }
    }

    companion object {
        private const val TAG = "SWEvaluateManager"

        /**
         * Formats page and mark with fixed labels; extra("home") yields "APP CONTEXT
         * EXTRA\n[page]:[home]\n[resource mark]:[]".
         */
        fun extra(page: String, mark: String = ""): String {
            return buildString {
                append("APP CONTEXT EXTRA\n")
                append("[page]:[$page]")
                append("\n")
                append("[resource mark]:[$mark]")
            }
        }
    }
}
