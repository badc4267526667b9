/*
 * Fetches and submits mission data through PointApiService, with each call's outcome as a KResult.
 * getInstance lazily builds one shared instance. Each suspend method gets the service from
 * RetrofitManager on every call, applies carryOutResponse, and runs inside BaseRepository's
 * callSafety.
 */
package com.iflytek.elst.component_point.feed

import com.iflytek.elst.component_point.api.MissionGetResultEntity
import com.iflytek.elst.component_point.api.MissionMainFeedEntity
import com.iflytek.elst.component_point.api.PointApiService
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class MissionRepository : BaseRepository()
{
    private val apiClazz = PointApiService::class.java

    companion object
    {
        // Volatile lets the unlocked first check see an instance that another thread has finished
        // assigning.
        @Volatile
        private var instance: MissionRepository? = null

        fun getInstance(): MissionRepository =
            instance ?: synchronized(this)
            {
                instance ?: MissionRepository().also {
                    instance = it
                }
            }
    }

    suspend fun fetchMissionMain(): KResult<MissionMainFeedEntity> =
        callSafety {
            RetrofitManager.service(apiClazz)
                .fetchMissionMain().carryOutResponse()
        }

    /**
     * Returns the api package's MissionItemEntity, not the same-named class in this package, hence
     * the full name.
     */
    suspend fun fetchMissionItem(typeId: Int): KResult<com.iflytek.elst.component_point.api.MissionItemEntity> =
        callSafety {
            RetrofitManager.service(apiClazz)
                .fetchMissionItem(typeId).carryOutResponse()
        }

    suspend fun submitMissionGet(missionId: Int): KResult<MissionGetResultEntity> =
        callSafety {
            RetrofitManager.service(apiClazz)
                .submitMissionGet(missionId).carryOutResponse()
        }
}
