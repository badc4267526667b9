package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.dictionary.SuSearchLog
import com.iflytek.component_skillup.skillup.studyreport.StudyReportExeHwDetailData
import com.iflytek.component_skillup.skillup.studyreport.StudyReportHwDetailEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

/**
 * Each public method runs its request inside callSafety from BaseRepository and returns a KResult,
 * whether it calls the service directly or through a private helper.
 */
class SuResRepository : BaseRepository() {
    private val apiClazz = SuApiService::class.java


    /**
     * 请求具体日期的作业记录。
     */
    private suspend fun requestSRHomeworkDayLog(
        date: String
    ): KResult<StudyReportHwDetailEntity> {
        // Unlike the public methods, this request is not wrapped in callSafety.
        return RetrofitManager.service(apiClazz)
            .fetchSRHwDailyData(date).carryOutResponse()
    }

    /**
     * 删除学习报告录音
     */
    suspend fun deleteStudyReportAudio(
        type: String,
        recordId: Int,
        guid: String
    ): KResult<String> =
        callSafety {
            // The service takes recordId, type, guid, which is not this method's parameter order.
            // type and guid are both String, so a swap would still compile.
            RetrofitManager.service(apiClazz)
                .deleteStudyReportAudio(recordId, type, guid).carryOutResponse()
        }

    /**
     * 删除作业录音
     */
    suspend fun deleteStudyReportHomeworkAudio(
        data: String,
        homeworkId: Int
    ): KResult<String> =
        callSafety {
            // The service takes homeworkId before data.
            RetrofitManager.service(apiClazz)
                .deleteStudyReportHomeworkAudio(homeworkId, data).carryOutResponse()
        }

    /**
     * 获取日练习,日测评 详情
     */
    suspend fun fetchSRExeDetailDailyData(
        type: String,
        date: String,
        resourceId: Int
    ): KResult<StudyReportExeHwDetailData> = callSafety {
        requestSRDetailDailyData(type, date, resourceId)
    }

    /**
     * Has no callSafety of its own. fetchSRExeDetailDailyData wraps the call.
     */
    private suspend fun requestSRDetailDailyData(
        type: String,
        date: String, resourceId: Int
    ): KResult<StudyReportExeHwDetailData> {
        return RetrofitManager.service(apiClazz)
            .fetchSRExeDetailDailyData(type, date, resourceId).carryOutResponse()
    }

    /**
     * 获取作业考试详情
     */
    suspend fun fetchSRHwDetailDailyData(
        topicId: Int,
        date: String
    ): KResult<StudyReportExeHwDetailData> =
        callSafety {
            requestSRHwDetailDailyData(topicId, date)
        }

    /**
     * Has no callSafety of its own. fetchSRHwDetailDailyData wraps the call.
     */
    private suspend fun requestSRHwDetailDailyData(
        topicId: Int,
        date: String
    ): KResult<StudyReportExeHwDetailData> {
        return RetrofitManager.service(apiClazz)
            .fetchSRHwDetailDailyData(topicId, date).carryOutResponse()
    }


    /**
     * 获取查词历史记录
     */
    suspend fun fetchSearchLog(): KResult<SuSearchLog> = callSafety {
        RetrofitManager.service(apiClazz).fetchSearchLog().carryOutResponse()
    }

    /**
     * 删除查词历史记录
     */
    suspend fun delDictionarySearchWord(): KResult<String> = callSafety {
        RetrofitManager.service(apiClazz).delDictionarySearchWord().carryOutResponse()
    }


}
