/*
 * Wraps the main module's server endpoints as suspend functions that each return a KResult. Every
 * method takes the same path: inside callSafety it gets a MainApiService from RetrofitManager,
 * makes one call and passes the response to carryOutResponse, which shapes the returned KResult.
 * Callers reach the single shared instance through getInstance, which builds it lazily under a
 * lock.
 */
package com.iflytek.component_main.main

import com.iflytek.component_main.api.AvatarApiEntity
import com.iflytek.component_main.api.DashboardApiEntity
import com.iflytek.component_main.api.EngineConfigEntity
import com.iflytek.component_main.api.MainApiService
import com.iflytek.component_main.api.RatingShowDialogEntity
import com.iflytek.component_main.api.UserBaseInfoData
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The private constructor leaves the companion's getter as the only place an instance is created.
 */
class MainRepository private constructor() : BaseRepository() {

    /**
     * The Retrofit interface class is handed to RetrofitManager.service on every call, so no
     * service object is held by this repository.
     */
    private val apiClazz: Class<MainApiService> = MainApiService::class.java

    companion object {
        /**
         * Without this rename the property's JVM getter would also be named getInstance and clash
         * with the public getInstance() below.
         */
        @get:JvmName("createdInstance")
        private var instance: MainRepository? = null
            get() {
                // The check is done twice: the outer one skips the lock once the instance exists,
                // and the inner one stops two threads that both saw null from each building an
                // instance.
                if (field == null) {
                    synchronized(this) {
                        if (field == null) {
                            field = MainRepository()
                        }
                    }
                }
                return field
            }

        fun getInstance(): MainRepository {
            // The getter assigns the field before returning it, so this never sees null and the !!
            // does not throw.
            return instance!!
        }
    }

    suspend fun fetchEvaluateAddress(): KResult<EngineConfigEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val resp = service.fetchEngineConfig()
            carryOutResponse(resp)
        }
    }

    suspend fun uploadAvatar(path: String): KResult<AvatarApiEntity> {
        return callSafety {
            val file = File(path)
            val part = MultipartBody.Part.createFormData(
                "file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
            )
            val service = RetrofitManager.service(apiClazz)
            val resp = service.uploadAvatar(part)
            carryOutResponse(resp)
        }
    }

    suspend fun fetchUserDashboard(): KResult<DashboardApiEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val resp = service.fetchUserDashboardInfo()
            carryOutResponse(resp)
        }
    }

    suspend fun uploadFCMToken(token: String): KResult<String> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val resp = service.uploadFCMToken(token)
            carryOutResponse(resp)
        }
    }

    suspend fun logout(): KResult<String> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val resp = service.logout()
            carryOutResponse(resp)
        }
    }

    suspend fun uploadDeviceInfo(): KResult<String> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val resp = service.uploadDeviceInfo()
            carryOutResponse(resp)
        }
    }

    suspend fun fetchUserBaseInfo(): KResult<UserBaseInfoData> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val resp = service.fetchUserBaseInfo()
            carryOutResponse(resp)
        }
    }

    /**
     * The card id is passed to activateCard unchanged.
     */
    suspend fun activeCard(cardId: Int): KResult<String> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val resp = service.activateCard(cardId)
            carryOutResponse(resp)
        }
    }

    suspend fun fetchShowRatingDialog(): KResult<RatingShowDialogEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val resp = service.fetchShowRatingDialog()
            carryOutResponse(resp)
        }
    }
}
