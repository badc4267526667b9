/*
 * Turns network calls and server envelopes into KResult values for subclasses to return. Raw calls
 * go through callSafety or resultApiCall, which run the work on Dispatchers.IO and turn thrown
 * exceptions into KResult.Error. An already-fetched BaseResponse then goes through
 * carryOutResponse or carryOutResponseByClazz, which run on Dispatchers.Main so that their
 * callbacks, toasts and the forced-logout broadcast happen on the main thread. Server error codes
 * are mapped to numbered KResult.Error values, and code 401 with handleErrorCode set also triggers
 * forceQuit. The class holds no state, so its methods may be called in any order.
 */
package com.iflytek.library_common.net

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.R
import com.iflytek.library_common.utils.GsonParser
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

open class BaseRepository {


    //用于获取Error包装后的CallResponse
    suspend fun <T : Any> callSafety(call: suspend () -> KResult<T>): KResult<T> {
        // The call runs on the IO dispatcher and its KResult is returned as is, so an Error the
        // call builds itself passes through untouched; only thrown exceptions are converted below.
        return withContext(Dispatchers.IO) {
            try {
                call()
            } catch (e: Exception) {
                e.printStackTrace()
                LogFactory.i("xyz", "callSafety err:" + e.message)
                // The Error is built on the main dispatcher: a SocketTimeoutException gets code 4,
                // any other exception uses KResult.Error's default code, and a null message
                // becomes the text "null" through toString().
                withContext(Dispatchers.Main) {
                    when(e){
                        is SocketTimeoutException ->{
                            KResult.Error(4,e.message.toString())
                        }
                        else ->{
                            KResult.Error(
                            errorMsg = e.message.toString()
                        )}
                    }

                }
            }
        }
    }


    //用于获取Error包装后的CallResponse
    suspend fun <T : Any> resultApiCall(apiCall: suspend () -> T): KResult<T> {
        return withContext(Dispatchers.IO) {
            try {
                // Unlike callSafety, the lambda returns a plain value, which is wrapped in Success
                // here; any exception becomes an Error with the default code and the message text,
                // with nothing logged.
                KResult.Success(apiCall())
            } catch (e: Exception) {
                KResult.Error(
                    errorMsg = e.message.toString()
                )
            }
        }
    }


    suspend fun <T : Any> BaseResponse<T>.carryOutResponse(handleErrorCode: Boolean = true): KResult<T> =
        carryOutResponse(this, handleErrorCode = handleErrorCode)

    /**
     * 返回请求结果的预处理
     * response 服务器返回原始的数据模型
     * successBlock 处理成功时的回调
     * errorBlock 处理失败时的回调
     * handleErrorCode 为true时系统会对异常进行自己的UI-toast左后交给UI界面对话框;否则直接只返回KResult.Error给上层
     */
    suspend fun <T : Any> carryOutResponse(
        response: BaseResponse<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null,
        handleErrorCode:Boolean = true
    ): KResult<T> {
        // Runs on the main dispatcher because the callbacks, the toast and the broadcast may touch
        // the UI.
        return withContext(Dispatchers.Main) {
            when (response.errcode) {
                0 -> {
                    successBlock?.invoke(this)
                    KResult.Success(response.data)
                }
                else -> {
                    // errorBlock runs for every nonzero errcode, before the code-specific handling
                    // and regardless of handleErrorCode.
                    errorBlock?.invoke(this)
                    when (response.errcode) {
                        // invalid or expired token
                        401 -> {

                            if(handleErrorCode) forceQuit(response.errmsg)
                             KResult.Error(
                                3,
                                response.errmsg
                            )
                        }
                        400 ->
                        {

                            if(handleErrorCode) response.errmsg.toast()
                             KResult.Error(
                                2,
                                response.errmsg
                            )
                        }
                        // 423 maps to code 5 with the server message and shows nothing, even when
                        // handleErrorCode is true.
                        423 ->{
                             KResult.Error(
                                5,
                                response.errmsg
                            )
                        }
                        else -> {
                             // Any other nonzero code, such as 500, drops the server errmsg and
                             // returns the localized check-network string with the default code.
                             KResult.Error(
                                errorMsg = BaseApplication.appContext.getString(R.string.common_str_check_net)
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * 依赖于预知 response类型
     * 返回请求结果的预处理
     * response 服务器返回原始的数据模型
     * successBlock 处理成功时的回调
     * errorBlock 处理失败时的回调
     * handleErrorCode 为true时系统会对异常进行自己的UI-toast左后交给UI界面对话框;否则直接只返回KResult.Error给上层
     */
    suspend fun <T : Any> carryOutResponseByClazz(
        response: BaseResponse<Any>,
        clazz:Class<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null,
        handleErrorCode:Boolean = true
    ): KResult<T> {
        return withContext(Dispatchers.Main) {
            // Same mapping as carryOutResponse except that 423 has no branch here and falls to the
            // check-network error; error branches return early from withContext, while code 0
            // falls through to the conversion below.
            when (response.errcode) {
                0 -> {
                    successBlock?.invoke(this)
                }
                else -> {
                    errorBlock?.invoke(this)
                    when (response.errcode) {
                        // invalid or expired token
                        401 -> {

                            if(handleErrorCode) forceQuit(response.errmsg)
                                return@withContext KResult.Error(
                                3,
                                response.errmsg
                            )
                        }
                        400 ->
                        {

                            if(handleErrorCode) response.errmsg.toast()
                                return@withContext KResult.Error(
                                2,
                                response.errmsg
                            )
                        }
                        else -> {
                            return@withContext KResult.Error(
                                errorMsg = BaseApplication.appContext.getString(R.string.common_str_check_net)
                            )
                        }
                    }
                }
            }

            // 通过Gson将data转换为目标类型
            val json =  GsonParser.toJson(response.data)
            // data is typed Any, so it is serialized back to JSON and decoded into clazz; a null
            // from either step yields an Error whose message embeds the raw data.
            if(json != null){
                val data = GsonParser.toObj(json, clazz)
                if(data != null){
                    KResult.Success(data)
                }else{
                    KResult.Error(
                        errorMsg = "Gson error ${response.data}"
                    )
                }
            }else  KResult.Error(
                errorMsg = "Gson error ${response.data}"
            )

        }
    }



    /**
     * received：invalid or expired token.
     * 广播强制退出
     */
    internal fun forceQuit(msg:String){
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // see the action; the server message rides along as the hint-text extra.
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
            .sendBroadcast(Intent().also {
                it.action = "com.iflytek.android.elst.forced_offline"
                it.putExtra("br_force_quit_hint_text",msg)
            })
    }



}
