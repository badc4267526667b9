/*
 * Implements IEngine with empty init and start bodies, so its working parts are the stop family
 * and an MP3 conversion helper. stop, cancel, reset and release all go through stopEvaluating,
 * which only records whether the stop counts as a cancel. stop then reports closed to mCallback,
 * and cancel reports cancel before recording the flag. convertWav2Mp3 encodes on a new thread and
 * posts its outcome through a main-looper Handler, whose pending posts release clears.
 */
package com.iflytek.aitoolbox.evaluator.engine.msc

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.iflytek.aitoolbox.error.AIToolBoxError
import com.iflytek.aitoolbox.evaluator.engine.IEngine
import com.iflytek.aitoolbox.evaluator.engine.OnEngineCallback
import com.iflytek.aitoolbox.evaluator.engine.wss.InitParams
import com.iflytek.aitoolbox.evaluator.engine.wss.ProcessingParams
import com.iflytek.aitoolbox.utils.LogFactory
import com.iflytek.lameconverter.LameConverter
import java.io.File
import kotlin.properties.Delegates

class MscEngine : IEngine {
    companion object {
        private const val TAG = "MscEngine"

        fun config(context: Context, configAppId: String) {
        }
    }

    private var mSessionId: String = ""
    private var mContext: Context by Delegates.notNull()
    private var mHandler = Handler(Looper.getMainLooper())

    private var mCallback: OnEngineCallback? = null
    private var isCancelEvaluating: Boolean = false

    override fun init(params: InitParams) {
    }

    /**
     * The outcome always reaches callback on the main thread: success with the untouched result
     * string, or error carrying the exception message. Every ".wav" in path is replaced, e.g.
     * /rec/a.wav becomes /rec/a.mp3.
     */
    private fun convertWav2Mp3(path: String, result: String, callback: OnEngineCallback) {
        Thread {
            try {
                LameConverter.init(8000, 1, 0, 8000, 128, 5)
                val targetMp3Path = path.replace(".wav", ".mp3")
                val file = File(targetMp3Path)
                if (!file.exists()) {
                    file.createNewFile()
                }
                LameConverter.convertMp3(path, targetMp3Path)
                LogFactory.i(TAG, "converted mp3 path:$targetMp3Path")
                // Integer division gives whole kilobytes, e.g. 1500 bytes logs 1 kb.
                LogFactory.i(TAG, "converted mp3 size:${File(targetMp3Path).length() / 1024} kb")
                mHandler.post {
                    callback.success(result)
                }
            } catch (e: Exception) {
                mHandler.post {
                    callback.error(
                        AIToolBoxError(
                            AIToolBoxError.Type.ERROR_OTHER, "convertWav2Mp3 crash:" + e.message
                        )
                    )
                }
            }
        }.start()
    }

    override fun start(params: ProcessingParams, callback: OnEngineCallback) {
    }

    override fun stop() {
        stopEvaluating()
        mCallback?.closed()
    }

    override fun cancel() {
        mCallback?.cancel()
        stopEvaluating(true)
    }

    override fun reset() {
        stopEvaluating(true)
    }

    override fun release() {
        stopEvaluating(true)
        // Drops posts still queued on the main thread, such as a conversion result not yet
        // delivered; a conversion thread still running can post again afterwards.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun stopEvaluating(isCancel: Boolean = false) {
        // The default false lets stop() record a normal end, while cancel, reset and release
        // record a cancel.
        isCancelEvaluating = isCancel
    }

    private var mLastTime = 0L


}
