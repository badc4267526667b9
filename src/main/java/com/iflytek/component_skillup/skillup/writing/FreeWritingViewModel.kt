/*
 * Gives the writing screens their data. Each fetch or upload method passes its arguments unchanged
 * to the FreeWritingRepository it was given and returns that call's LiveData, so the view model
 * holds no state of its own. Two helpers work locally instead of calling the repository: one turns
 * topic history entries into WritingHistoryData items, and the other flattens the sentence
 * comments nested under each engine comment into one list.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.FreeWritingHistoryData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.TopicWritingHistoryData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.TopicWritingResourceHistoryData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.WritingHistoryData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.WritingLogData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingEngineResultData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.TopicWritingHomeworkTCEData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.TopicWritingSubjectData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.TopicWritingTCEData
import com.iflytek.component_skillup.skillup.writing.freewritingtype.FreeWritingTypeData
import com.iflytek.library_business.entity.TaskParamsEntity
import com.iflytek.library_common.net.DataPackaging

/**
 * The repository comes in through the constructor, so creating this view model needs a factory
 * that can supply it.
 */
class FreeWritingViewModel(private val repository: FreeWritingRepository) : ViewModel() {
    //获取首页数据
    fun getFreeWritingTypeData(): LiveData<DataPackaging<FreeWritingTypeData>> {
        return repository.getFreeWritingTypeData()
    }

    //获取作文点评结果数据
    fun getFreeWritingEngineResultData(engineResult: String): LiveData<FreeWritingEngineResultData> {
        return repository.getFreeWritingEngineResultData(engineResult)
    }

    //获取自由写作批改历史数据
    fun getFreeWritingHistory(
        currentPage: Int,
        pageCap: Int
    ): LiveData<DataPackaging<FreeWritingHistoryData>> {
        // Maps onto the repository's getFreeWritingLogs; the page index and page size are passed
        // through without any checks.
        return repository.getFreeWritingLogs(currentPage, pageCap)
    }

    //获取定题写作批改历史数据
    fun getTopicWritingHistory(): LiveData<DataPackaging<List<TopicWritingHistoryData>>> {
        return repository.getTopicWritingHistory()
    }

    //获取日志数据
    fun getWritingLogData(url: String, id: Int): LiveData<DataPackaging<WritingLogData>> {
        return repository.getWritingLogData(url, id)
    }

    //转换WritingHistoryData对象
    fun getWritingHistoryData(list: MutableList<TopicWritingHistoryData>): MutableList<WritingHistoryData> {
        // Builds a new list with one item per input entry, in the same order, and sets only id and
        // title; an empty input gives an empty list.
        val historyList = arrayListOf<WritingHistoryData>()
        for (topicWritingHistoryData in list) {
            val data =
                WritingHistoryData().apply {
                    id = topicWritingHistoryData.resource_id
                    title = topicWritingHistoryData.resource_title
                }
            historyList.add(data)
        }

        return historyList
    }

    //获取写作试题资源内的历史批改数据
    fun getTopicWritingResourceHistoryData(
        resourceId: Int,
        currentPage: Int,
        pageCap: Int
    ): LiveData<DataPackaging<TopicWritingResourceHistoryData>> {
        return repository.getTopicWritingResourceHistoryData(resourceId, currentPage, pageCap)
    }

    //获取定题写作题目信息
    fun getTopicWritingSubjectInfo(resourceCode: String): LiveData<TopicWritingSubjectData?> {
        // The names differ here: the topic subject lookup calls the repository's
        // getFreeWritingSubjectInfo, and the result may be null.
        return repository.getFreeWritingSubjectInfo(resourceCode)
    }

    //获取图片识别结果
    fun getPicRecognizeInfoByJson(url: String): LiveData<PicRecognizeData?> {
        return repository.getPicRecognizeInfoByJson(url)
    }

    //获取自由写作任务信息静态数据
    fun getFreeWritingTCEInfo(): LiveData<DataPackaging<TopicWritingTCEData>> {
        // Calls the repository's getFreeWritingTECInfo, which takes no resource id, unlike the
        // topic version below.
        return repository.getFreeWritingTECInfo()
    }

    //获取定题写任务信息静态数据
    fun getTopicWritingTCEInfo(resourceId: Int): LiveData<DataPackaging<TopicWritingTCEData>> {
        return repository.getTopicWritingTCEInfo(resourceId)
    }

    //获取定题写作结果任务信息
    fun getWritingTaskResult(map: HashMap<String, String>): LiveData<DataPackaging<TopicWritingHomeworkTCEData>> {
        return repository.getWritingTaskResult(map)
    }

    //获取批注数据
    fun getResultCommentData(resultComments: MutableList<FreeWritingEngineResultData.CommentsBean>):
            MutableList<FreeWritingEngineResultData.CommentsBean.SentCommentsBean> {

        val list =
            arrayListOf<FreeWritingEngineResultData.CommentsBean.SentCommentsBean>()

        // Flattens two levels into one. For example, two comments with three and one sentence
        // comments give four entries, in input order.
        for (commentsBean in resultComments) {
            for (sentCommentsBean in commentsBean.sent_comments) {
                // Each entry starts from placeholder values, which are empty strings, 0, and a (0,
                // 0) position. Only hit_words and comments are copied over, so every other field
                // keeps its placeholder.
                val sentBean = FreeWritingEngineResultData.CommentsBean.SentCommentsBean(
                    "",
                    "",
                    0,
                    FreeWritingEngineResultData.CommentsBean.SentCommentsBean.HitWordsPosBean(
                        0, 0
                    ),
                    ""
                )
                sentBean.hit_words = sentCommentsBean.hit_words
                sentBean.comments = sentCommentsBean.comments
                list.add(sentBean)
            }
        }
        return list
    }

    // 提交日志
    fun uploadWritingTCELog(
        guid: String,
        resourceId: Int,
        enginePic: String,
        content: String,
        taskParamsEntity: TaskParamsEntity,
        resType: String
    ):
            LiveData<DataPackaging<Any>> {
        return repository.uploadWritingTCELog(guid, resourceId, enginePic, content, taskParamsEntity, resType)
    }

}
