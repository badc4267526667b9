package com.iflytek.library_common.net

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
     /**
      * errcode 0 is the only success value. data is not checked.
      */
     val isSuccessful:Boolean
          get() = errcode ==0
}
