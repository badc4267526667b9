package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.narration.SuNarrationPracticeLogEntity
import com.iflytek.component_skillup.skillup.passage.SuPassagePracticeLogEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

/**
 * The private constructor leaves getInstance as the only way to obtain a repository.
 */
class SuResRepository private constructor() : BaseRepository() {

    companion object {
        private var instance: SuResRepository? = null

        // Lazily created singleton, guarded by double-checked locking
        fun getInstance(): SuResRepository =
            instance ?: synchronized(this) {
                instance ?: SuResRepository().also { instance = it }
            }
    }

    /**
     * Kept as a class reference so every call can obtain the service from RetrofitManager at that
     * moment; no service instance is stored in this repository.
     */
    private val apiClazz = SuApiService::class.java

    /**
    * Function: 查询所有语音评测字典
    */
    suspend fun fetchDictionaryDetail() = callSafety {
        val service: SuApiService = RetrofitManager.service(apiClazz)
        val response = service.fetchDictionaryDetail()
        carryOutResponse(response)
    }

    /**
    * Function: 向服务器请求讯飞IAT鉴权信息
    */
    suspend fun fetchIatAuthentication() = callSafety {
        val service: SuApiService = RetrofitManager.service(apiClazz)
        val response = service.fetchIatAuthentication()
        carryOutResponse(response)
    }

    /**
    * Function: 请求过滤文本中的敏感词
    */
    suspend fun requestSensitiveWordsFilter(words: String) = callSafety {
        val service: SuApiService = RetrofitManager.service(apiClazz)
        val response = service.requestSensitiveWordsFilter(words)
        carryOutResponse(response)
    }

    /**
    * Function: 查询技能提升资源列表
    */
    suspend fun fetchSkillUpResList(typeId: Int) = callSafety {
        val service: SuApiService = RetrofitManager.service(apiClazz)
        val response = service.fetchSkillUpResList(typeId)
        carryOutResponse(response)
    }

    suspend fun fetchPassageLog(resourceId: Int) = callSafety {
        requestPassageLog(resourceId)
    }

    /**
     * The declared KResult type pins the entity type that fetchPassageLog's inferred result
     * carries, so changing this signature changes what callers of fetchPassageLog receive.
     */
    private suspend fun requestPassageLog(resourceId: Int): KResult<SuPassagePracticeLogEntity> {
        val service: SuApiService = RetrofitManager.service(apiClazz)
        val response = service.fetchSuPassagePracticeLog(resourceId)
        return carryOutResponse(response)
    }

    suspend fun fetchNarrationLog(resourceId: Int) = callSafety {
        requestNarrationLog(resourceId)
    }

    /**
     * Same split as the passage log, with the return type fixing fetchNarrationLog's result to the
     * narration entity.
     */
    private suspend fun requestNarrationLog(resourceId: Int): KResult<SuNarrationPracticeLogEntity> {
        val service: SuApiService = RetrofitManager.service(apiClazz)
        val response = service.fetchSuNarrationPracticeLog(resourceId)
        return carryOutResponse(response)
    }

    suspend fun fetchListeningLog(resourceId: Int) = callSafety {
        requestListeningLog(resourceId)
    }

}
