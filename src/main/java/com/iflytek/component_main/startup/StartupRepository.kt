/*
 * Singleton repository for network calls made at startup and login. Each method wraps its request
 * in BaseRepository's callSafety and returns a KResult. The OPT-server and app-config calls use
 * RetrofitManager.noTokenService, while login and protocols use RetrofitManager.service.
 * fetchOptServerData builds its own success result, but the other three methods pass the raw
 * response to carryOutResponse.
 */
package com.iflytek.component_main.startup

import com.iflytek.component_main.api.AppProtocolApiEntity
import com.iflytek.component_main.api.LoginAppConfigApiEntity
import com.iflytek.component_main.api.LoginSuccessApiEntity
import com.iflytek.component_main.api.MainApiService
import com.iflytek.component_main.api.OPTServerEntity
import com.iflytek.library_business.constants.URL_GET_OPT_SERVER_DATA
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.orZero

/**
 * The private constructor means instances can only come from getInstance.
 */
class StartupRepository private constructor() : BaseRepository() {
    companion object {
        private const val TAG = "LoginRepository"

        @Volatile
        private var instance: StartupRepository? = null
        /**
         * Double-checked locking: the volatile field is read without a lock, and only a null
         * result enters synchronized and checks again. This way, concurrent first calls create a
         * single instance.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: StartupRepository().also { instance = it }
        }
    }

    suspend fun fetchOptServerData(): KResult<OPTServerEntity> {
        return callSafety {
            val mainApiService = RetrofitManager.noTokenService(MainApiService::class.java)
            // The arguments are the endpoint URL constant, a fixed client name, an app key, and
            // the current version code as a string.
            val info = mainApiService.getOPTServiceData(
                URL_GET_OPT_SERVER_DATA, "elst-android",
                "YOUR_OPT_APP_KEY",
                AppInfoUtils.getVersionCodeInt().toString()
            )
            // This is always a Success, whatever info.code says, so callers must check code
            // themselves. Null fields fall back to zero or empty; for example, a null info.data
            // gives a Data with every number 0 and every string empty.
            KResult.Success(
                OPTServerEntity(
                    info.code.orZero(),
                    OPTServerEntity.Data(
                        info.data?.build.orZero(),
                        info.data?.checksum_md5.orEmpty(),
                        info.data?.download_url.orEmpty(),
                        info.data?.filesize.orZero(),
                        info.data?.id.orZero(),
                        info.data?.must_upgrade.orZero(),
                        info.data?.name.orEmpty(),
                        info.data?.opt_content.orEmpty(),
                        info.data?.opt_status.orZero()
                    ),
                    info.msg.orEmpty()
                )
            )
        }
    }

    suspend fun fetchAppConfigData(): KResult<LoginAppConfigApiEntity> {
        return callSafety {
            val mainApiServer = RetrofitManager.noTokenService(MainApiService::class.java)
            val baseResponse: BaseResponse<LoginAppConfigApiEntity> =
                mainApiServer.getAppConfigInfo()
            carryOutResponse(baseResponse)
        }
    }

    suspend fun login(
        account: String, pwd: String, clientName: String
    ): KResult<LoginSuccessApiEntity> {
        return callSafety {
            val mainApiServer = RetrofitManager.service(MainApiService::class.java)
            val baseResponse = mainApiServer.login(account, pwd, clientName)
            // This is the only call that passes handleErrorCode = false to carryOutResponse.
            carryOutResponse(baseResponse, handleErrorCode = false)
        }
    }

    suspend fun fetchAppProtocols(): KResult<AppProtocolApiEntity> {
        return callSafety {
            val mainApiServer = RetrofitManager.service(MainApiService::class.java)
            val baseResponse = mainApiServer.fetchAppProtocols()
            carryOutResponse(baseResponse)
        }
    }

}
