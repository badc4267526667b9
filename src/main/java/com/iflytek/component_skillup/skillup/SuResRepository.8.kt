package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramPracticeApiEntity
import com.iflytek.component_skillup.skillup.ranking.RankingNationalAllApiEntity
import com.iflytek.component_skillup.skillup.ranking.RankingNationalMineApiEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingPointEntity
import com.iflytek.library_business.entity.UserCardStudentInfoEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

// This file shows one part of the SuResRepository class: the ranking and phonogram
// request functions that wrap calls to the SuApiService. It uses these members,
// which are declared elsewhere in the class:
//   suspend fun fetchRankingPoint(type: Int): KResult<SuRankingPointEntity>
//   private suspend fun requestPhonogramChallengeData(resourceId: Int): KResult<SuPhonogramPracticeApiEntity>
class SuResRepository : BaseRepository() {
    /**
     * Every request in this class looks up its service from RetrofitManager with this same
     * interface class.
     */
    private val apiClazz = SuApiService::class.java

    /**
     * 排行榜 - 查阅最新学生端积分数据
     */
    private suspend fun requestRankingPoint(type: Int): KResult<SuRankingPointEntity> {
        // Unlike the public fetch functions, this body is not wrapped in callSafety, so anything
        // thrown by the service call propagates to whoever calls it.
        val service = RetrofitManager.service(apiClazz)
        val response = service.fetchRankingPoint(type)
        return carryOutResponse(response)
    }

    /**
     * 全国排行榜 - 拿全国排行榜完整列表数据
     */
    suspend fun fetchRankingNationalAll(): KResult<RankingNationalAllApiEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchRankingNationalAll()
            carryOutResponse(response)
        }
    }

    /**
     * 全国排行榜 - 拿全国排行榜自己的数据
     */
    suspend fun fetchRankingNationalMine(): KResult<RankingNationalMineApiEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchRankingNationalMine()
            carryOutResponse(response)
        }
    }

    /**
     * 全国排行榜 - 拿全国排行榜 中每一个学生信息
     */
    suspend fun fetchRankingStudentInfo(
        studentId: Int,
        rangeType: Int = 1
    ): KResult<UserCardStudentInfoEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            // studentId and rangeType, which defaults to 1, are forwarded as given; no range check
            // is done here.
            val response = service.fetchRankingStudentInfo(studentId, rangeType)
            carryOutResponse(response)
        }
    }


    /**
     * 拼音训练 - 开始挑战 -> 01:帮助开始挑战 获取学习资源列表
     */
    suspend fun fetchPhonogramData() = callSafety { requestPhonogramData() }
    /**
     * Returns a star-projected KResult, so fetchPhonogramData exposes no payload type and callers
     * must cast the data themselves.
     */
    private suspend fun requestPhonogramData(): KResult<*> {
        val service = RetrofitManager.service(apiClazz)
        val response = service.fetchPhonogramList()
        return carryOutResponse(response)
    }

    /**
     * 用于帮助拿拼音资源
     */
    suspend fun fetchPhonogramPracticeData(resourceId: Int) =
        callSafety { requestPhonogramPracticeData(resourceId) }

    private suspend fun requestPhonogramPracticeData(resourceId: Int): KResult<SuPhonogramPracticeApiEntity> {
        val service = RetrofitManager.service(apiClazz)
        // Practice data is read through fetchPhonogramPracticeLog, with resourceId passed through
        // unchanged.
        val response = service.fetchPhonogramPracticeLog(resourceId)
        return carryOutResponse(response)
    }

    /**
     * 拼音训练 - 开始挑战 -> 02:帮助开始挑战
     */
    suspend fun fetchPhonogramChallengeData(resourceId: Int) =
        callSafety { requestPhonogramChallengeData(resourceId) }
}
