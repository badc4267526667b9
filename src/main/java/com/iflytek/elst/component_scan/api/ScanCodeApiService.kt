/*
 * Retrofit interface that fetches one device's information, sending the serial number as the
 * device_sn query parameter.
 */
package com.iflytek.elst.component_scan.api

import com.iflytek.library_business.entity.DeviceInfoEntity
import com.iflytek.library_common.net.BaseResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface ScanCodeApiService {

    @GET(URL_GET_DEVICE_SN_INFO)
    suspend fun getDeviceInfo(@Query("device_sn") deviceSN: String): BaseResponse<DeviceInfoEntity>

}
