/*
 * Runs remoteAction on the RetrofitManager service for this class and returns checkForErrors'
 * result.
 */
package com.iflytek.library_common.net

/**
 * 发送网络请求
 */
suspend fun <Service, T> Class<Service>.service(remoteAction: suspend Service.() -> BaseResponse<T>): T {
    val service = RetrofitManager.service(this)

    val result = service.remoteAction()
    return result.checkForErrors()
}
