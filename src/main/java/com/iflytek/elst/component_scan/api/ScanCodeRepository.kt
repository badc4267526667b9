/*
 * Gives callers the device-info request as a KResult, through one shared repository instance that
 * is created lazily.
 */
package com.iflytek.elst.component_scan.api

import com.iflytek.library_business.entity.DeviceInfoEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class ScanCodeRepository : BaseRepository() {

    private val apiClazz = ScanCodeApiService::class.java

    suspend fun getDeviceInfo(deviceSN: String): KResult<DeviceInfoEntity> {
        // The Retrofit service is fetched on each call, and its response goes to carryOutResponse
        // inside callSafety.
        return callSafety {
            val response = RetrofitManager.service(apiClazz).getDeviceInfo(deviceSN)
            carryOutResponse(response)
        }
    }

    companion object {
        @Volatile
        private var instance: ScanCodeRepository? = null

        fun getInstance(): ScanCodeRepository =
            instance ?: synchronized(this) {
                instance ?: ScanCodeRepository().also { instance = it }
            }
    }

}
