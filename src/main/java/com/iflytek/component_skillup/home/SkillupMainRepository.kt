/*
 * Loads several pieces of data from SuApiService, one suspend method per endpoint, each returning
 * a KResult. Every method gets the service from RetrofitManager, calls its endpoint, and passes
 * the response to carryOutResponse. That work runs inside callSafety, and both helpers come from
 * BaseRepository. The methods share no mutable state, so callers may invoke them in any order or
 * concurrently. One shared instance is handed out by getInstance.
 */
package com.iflytek.component_skillup.home

import com.iflytek.component_skillup.api.HomeBannerData
import com.iflytek.component_skillup.api.SkillUpTypeListEntity
import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.library_business.entity.HomeFuncAuthorizeData
import com.iflytek.library_business.entity.HomeUnclaimedMissionNumData
import com.iflytek.library_business.entity.HomeUnreadMsgNumData
import com.iflytek.library_business.entity.WordBattleInviteInfo
import com.iflytek.library_business.entity.WordSearchType
import com.iflytek.library_business.entity.WordStudyUnfinishedData
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class SkillupMainRepository : BaseRepository() {

    /**
     * Each fetch method passes this to RetrofitManager.service on every call, so the repository
     * itself holds no service object.
     */
    private val apiClazz = SuApiService::class.java

    suspend fun fetchBannerData(): KResult<List<HomeBannerData>> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            carryOutResponse(service.fetchHomeBanner())
        }
    }

    suspend fun fetchUnreadMsg(): KResult<HomeUnreadMsgNumData> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            carryOutResponse(service.fetchUnreadMsgNum())
        }
    }

    suspend fun fetchFuncAuthorizeList(): KResult<HomeFuncAuthorizeData> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            carryOutResponse(service.fetchFuncAuthorizeList())
        }
    }

    suspend fun fetchTotalUnclaimedMission(): KResult<HomeUnclaimedMissionNumData>{
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            carryOutResponse(service.fetchTotalUnclaimedMission())
        }
    }

    suspend fun fetchWordStudyUnfinishedData(): KResult<WordStudyUnfinishedData>{
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            carryOutResponse(service.fetchWordStudyUnfinishedData())
        }
    }

    suspend fun fetchWordSearchType(): KResult<WordSearchType>{
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            carryOutResponse(service.fetchWordSearchType())
        }
    }

    /**
     * The invite code goes to the endpoint unchanged; this is the only fetch method that takes an
     * argument.
     */
    suspend fun fetchWordBattlePlayerInfo(inviteCode: String): KResult<WordBattleInviteInfo>{
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            carryOutResponse(service.fetchWordBattlePlayerInfo(inviteCode))
        }
    }

    suspend fun fetchSkillUpTypeList(): KResult<SkillUpTypeListEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            carryOutResponse(service.fetchSkillUpTypeList())
        }
    }

    companion object {
        /**
         * Volatile makes an instance written by one thread visible to threads that read it outside
         * the lock.
         */
        @Volatile
        private var instance: SkillupMainRepository? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                // Checking again inside the lock stops two threads that both saw null from each
                // creating their own repository.
                instance ?: SkillupMainRepository().also {
                    instance = it
                }
            }
    }
}
