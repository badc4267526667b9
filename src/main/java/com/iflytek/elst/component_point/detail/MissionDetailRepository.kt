/*
 * Runs the two point-mission network requests through a single shared repository instance. Each
 * call wraps the Retrofit service call in callSafety and carryOutResponse from BaseRepository, so
 * callers receive a KResult rather than raw responses.
 */
package com.iflytek.elst.component_point.detail

import com.iflytek.elst.component_point.api.MissionDetailLogEntity
import com.iflytek.elst.component_point.api.MissionMonthListEntity
import com.iflytek.elst.component_point.api.PointApiService
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class MissionDetailRepository : BaseRepository() {
    private val apiClazz = PointApiService::class.java

    companion object {
        @Volatile
        private var instance: MissionDetailRepository? = null

        fun getInstance() = instance ?: synchronized(this) {
            instance ?: MissionDetailRepository().apply {
                instance = this
            }
        }
    }

    suspend fun fetchMissionDetailMonthList(): KResult<MissionMonthListEntity> {
        return callSafety {
            carryOutResponse(RetrofitManager.service(apiClazz).fetchMissionDetailMonthList())
        }
    }

    suspend fun fetchMissionDetail(date: String): KResult<MissionDetailLogEntity> {
        return callSafety {
            carryOutResponse(RetrofitManager.service(apiClazz).fetchMissionDetail(date))
        }
    }
}
