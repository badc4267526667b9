/*
 * Exposes the skill-up PK network calls as suspend functions that return KResult, all through one
 * shared repository instance. Each method asks RetrofitManager for a SuApiService implementation,
 * invokes the matching endpoint with its arguments unchanged, hands the response to
 * carryOutResponse and runs that work inside callSafety, both inherited from BaseRepository. The
 * only state held is the singleton and the service interface class, and no method depends on
 * another having run first.
 */
package com.iflytek.component_skillup.skillup.pk

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.pk.entity.PKCerfJLevelListEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKEmendQuestionPaperEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKEmendResultEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKMatchingData
import com.iflytek.component_skillup.skillup.pk.entity.PKTypeExplainEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKTypeIntroductionEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKTypeListEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKUserLevelInfoEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

/**
 * The private constructor leaves getInstance as the only way to obtain a repository.
 */
class PKRepository private constructor() : BaseRepository() {
    companion object {
        /**
         * Volatile makes the write to instance visible to other threads, so the unlocked first
         * read in getInstance sees a fully constructed object.
         */
        @Volatile
        private var instance: PKRepository? = null
        /**
         * On the fast path an existing instance is returned without locking. Inside synchronized,
         * the second null check stops two threads that both saw null from each creating a
         * repository.
         */
        fun getInstance(): PKRepository = instance ?: synchronized(this) {
            instance ?: PKRepository().also { instance = it }
        }
    }

    /**
     * Each request passes this class to RetrofitManager.service rather than keeping a service
     * object in this repository.
     */
    private val apiClazz = SuApiService::class.java

    suspend fun fetchPKTypeList(): KResult<PKTypeListEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchPKTypeList())
    }

    suspend fun fetchPKCerfJLevelList(
        typeId: Int
    ): KResult<PKCerfJLevelListEntity> = callSafety {
        carryOutResponse(
            RetrofitManager.service(apiClazz)
                .fetchPKCerfJLevelList(typeId)
        )
    }

    suspend fun fetchPKUserLevelInfo(): KResult<PKUserLevelInfoEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchPKUserLevelInfo())
    }

    suspend fun fetchPKTypeIntroduction(
        typeId: Int
    ): KResult<PKTypeIntroductionEntity> = callSafety {
        carryOutResponse(
            RetrofitManager.service(apiClazz)
                .fetchPKTypeIntroduction(typeId)
        )
    }

    suspend fun fetchPKTypeExplanation(
        typeId: Int
    ): KResult<PKTypeExplainEntity> = callSafety {
        carryOutResponse(
            RetrofitManager.service(apiClazz)
                .fetchPKTypeExplanation(typeId)
        )
    }

    /**
     * typeId and levelId are forwarded in that order.
     */
    suspend fun fetchPKMatchingRival(
        typeId: Int,
        levelId: Int
    ): KResult<PKMatchingData> = callSafety {
        carryOutResponse(
            RetrofitManager.service(apiClazz)
                .fetchPKMatchingRival(typeId, levelId)
        )
    }

    suspend fun fetchPKEmendQuestionPaper(): KResult<PKEmendQuestionPaperEntity> =
        callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchPKEmendQuestionPaper()
            )
        }

    suspend fun uploadPKEmendResult(
        paperId: Int,
        guid: String
    ): KResult<PKEmendResultEntity> = callSafety {
        carryOutResponse(
            RetrofitManager.service(apiClazz)
                .uploadPKEmendResult(paperId, guid)
        )
    }
}
