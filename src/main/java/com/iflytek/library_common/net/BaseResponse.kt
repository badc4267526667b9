/*
 * Models the server envelope of error code, message and payload, and checkForErrors unwraps it:
 * code 0 returns data, while other codes run a UI side effect for 401 or 400 and then throw.
 */
package com.iflytek.library_common.net

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.R
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.toast

/**
 * 服务器响应数据基类
 * Response<T> ={
 *     errcode:0,  //响应错误码
 *     errmsg："",  //错误详情
 *     data：{},    //数据模型
 *      }
 */

 data class BaseResponse<T>(

    var errcode:Int,
    var errmsg:String,
    var data:T,
){
     val isSuccessful:Boolean
          get() = errcode ==0
}

/**
 * Check for occurrence of errors after an API response
 */
fun <T> BaseResponse<T>.checkForErrors(): T = if (this.isSuccessful) data else
{
    // 401 sends the same local forced-offline broadcast as BaseRepository.forceQuit and 400 shows
    // a toast; other codes have no side effect before the throw.
    when(this.errcode ){
        // invalid or expired token
        401 -> {

            val broadcastIntent =
                Intent("com.iflytek.android.elst.forced_offline").also {
                    it.putExtra("br_force_quit_hint_text", this.errmsg)
                }
            LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(broadcastIntent)
        }
        400 ->
        {
            this.errmsg.toast()
        }

    }
    // Whatever error mapToError builds is thrown; a blank errmsg, such as "  ", is replaced by the
    // check-network string.
    throw this.errcode.mapToError(
        msg = if (this.errmsg.isBlank()) getToStringCompat(R.string.common_str_check_net) else this.errmsg
    )
}
