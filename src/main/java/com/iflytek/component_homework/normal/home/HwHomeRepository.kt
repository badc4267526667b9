/*
 * Loads homework lists, homework details, per-topic download info and a few status checks from the
 * homework API, for the home screen. Each suspend function gets the HwApiService proxy from
 * RetrofitManager, runs one endpoint, passes the reply through carryOutResponse and wraps the
 * whole call in callSafety from BaseRepository. Callers share one instance through getInstance.
 */
package com.iflytek.component_homework.normal.home

import com.iflytek.component_homework.normal.api.HwApiService
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils

class HwHomeRepository : BaseRepository() {

    /**
     * The same interface class goes to RetrofitManager.service on every call, so all methods here
     * use one API definition.
     */
    private val apiClazz = HwApiService::class.java

    suspend fun fetchUnfinishedHwList() = callSafety {
        RetrofitManager.service(apiClazz).fetchUnfinishedHwList().carryOutResponse()
    }

    suspend fun fetchFinishedHwList() = callSafety {
        RetrofitManager.service(apiClazz).fetchFinishedHwList().carryOutResponse()
    }

    suspend fun fetchAllHwList() = callSafety {
        RetrofitManager.service(apiClazz).fetchAllHwList().carryOutResponse()
    }

    /**
     * The two ids are passed to the endpoint in this order, homework id first.
     */
    suspend fun fetchHomeworkDetailList(homeworkId: Int, msgId: Int) = callSafety {
        RetrofitManager.service(apiClazz).fetchHomeworkDetailList(homeworkId,msgId).carryOutResponse()
    }


    suspend fun fetchSkillUpDownloadInfo(topicId: Int) = callSafety {
        RetrofitManager.service(apiClazz).fetchSkillUpDownloadInfo(topicId).carryOutResponse()
    }

    suspend fun fetchTextbookDownloadInfo(topicId: Int) = callSafety {
        RetrofitManager.service(apiClazz).fetchTextbookDownloadInfo(topicId).carryOutResponse()
    }

    suspend fun fetchUniformHomeworkDownloadInfo(topicId: Int) = callSafety {
        RetrofitManager.service(apiClazz).fetchUniformHomeworkDownloadInfo(topicId).carryOutResponse()
    }

    /**
     * 英语考试练习
     */
    suspend fun fetchEikenTrainingDownloadInfo(topicId: Int) = callSafety {
        RetrofitManager.service(apiClazz).fetchEikenTrainingDownloadInfo(topicId).carryOutResponse()
    }

    /**
     * 英语考试模拟
     */
    suspend fun fetchEikenTestDownloadInfo(topicId: Int) = callSafety {
        RetrofitManager.service(apiClazz).fetchEikenTestDownloadInfo(topicId).carryOutResponse()
    }

    /**
     * 自然拼读练习
     */
    suspend fun fetchPhonogramDownloadInfo(topicId: Int) = callSafety {
        RetrofitManager.service(apiClazz).fetchPhonogramDownloadInfo(topicId).carryOutResponse()
    }

    /**
     * This overload and the Map one below share a name. Kotlin picks one by argument type: an Int
     * selects this, and a Map selects the one that calls fetchWritingResult.
     */
    suspend fun fetchFreeWritingResDetail(resId:Int) = callSafety {
        RetrofitManager.service(apiClazz).fetchFreeWritingResDetail(resId).carryOutResponse()
    }

    /**
     * Fetches the writing result for the given request parameters.
     */
    suspend fun fetchFreeWritingResDetail(params: Map<String,String>) = callSafety {
        RetrofitManager.service(apiClazz).fetchWritingResult(params).carryOutResponse()
    }

    suspend fun fetchTopicWritingDownloadInfo(topicId: Int) = callSafety {
        RetrofitManager.service(apiClazz).fetchTopicWritingDownloadInfo(topicId).carryOutResponse()
    }

    suspend fun fetchReaderHomeworkStatus(topicId: Int, ebookId: Int) = callSafety {
        // The client name is read from the application context on each call, not cached, and is
        // sent as the third argument with the two ids.
        val userClientName = AppInfoUtils.getClientName(BaseApplication.appContext)
        RetrofitManager.service(apiClazz).fetchReaderHomeworkStatus(topicId, ebookId, userClientName).carryOutResponse()
    }



    suspend fun fetchWordStudyPlanAvailable(planId: Int) = callSafety {
        RetrofitManager.service(apiClazz).fetchWordStudyPlanAvailable(planId).carryOutResponse()
    }

    companion object {
        private const val TAG = "HwHomeRepository"

        /**
         * Volatile makes a write to instance inside the lock visible to threads that read it in
         * the lock-free first check.
         */
        @Volatile
        private var instance: HwHomeRepository? = null

        /**
         * Double-checked locking: the first null check skips the lock once an instance exists. The
         * second check, inside synchronized, makes sure threads that both passed the first check
         * create only one repository.
         */
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: HwHomeRepository().also { instance = it }
            }
    }
}
