/*
 * Sends practice-log uploads for a subject's resources to the repository on IO coroutines and
 * exposes their outcomes as LiveData. One path is for speaking practice with recording and scores,
 * one for non-speaking answers with a total score, and one for non-speaking JSON with an optional
 * question id. All three post their KResult to the same LiveData. Topic id is a parameter of each
 * upload call.
 */
package com.iflytek.component_homework.normal.subject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.iflytek.library_common.net.KResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubjectViewModel(private val repository: SubjectRepository) : ViewModel() {

    private val inputTopicId = MutableLiveData<Int>()

    private var mResourceCode = ""

    /**
     * All three upload methods write here. postValue keeps only the latest pending value, so if
     * two uploads finish before the main thread runs, observers may see only the second result.
     */
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    fun setResourceParams(topicId: Int, resourceCode: String) {
        // LiveData.setValue only works on the main thread, so setResourceParams must be called
        // from the main thread or it throws IllegalStateException.
        this.inputTopicId.value = topicId
        this.mResourceCode = resourceCode
    }


    fun uploadSpeakingPracticeLog(
        resourceId: Int,//资源id
        questionId: Int,//题目id
        evaluatedResult: String?,//是评测返回的json
        mp3Url: String?,//是录音地址
        xmlUrl: String?,
        evaluatedHtml: String,//是展示评测结果的url地址
        score: Double,//是最终的分数
        guid: String,
        recordTime: Int,
        mp3File: File?,
        category: String,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
        poorlyWords: String? = null,
        topicId: Int,//主题
        homeworkId: Int //作业id
    ) {
        // The launch is tied to viewModelScope, so clearing the ViewModel cancels an unfinished
        // upload and no result is posted for it.
        viewModelScope.launch(Dispatchers.IO) {
            val uploadResult =
                repository.uploadSpeakingPracticeLog(
                    resourceId,
                    questionId,
                    evaluatedResult,
                    mp3Url,
                    xmlUrl,
                    evaluatedHtml,
                    score,
                    guid,
                    recordTime,
                    mp3File,
                    category,
                    accuracyScore,
                    fluencyScore,
                    integrityScore,
                    studyReport,
                    poorlyWords,
                    topicId,
                    homeworkId
                )
            // postValue is used because this runs on an IO thread, where setValue would throw.
            _uploadPracticeLogResult.postValue(uploadResult)
        }
    }

    fun uploadPracticeLogWithAnswerResult(
        guid: String,
        resourceId: Int,//资源id
        questionId: Int,//题目id
        totalScore: Double,//最终的成绩
        result: String,//就是提交给服务器的问题-答案，无问答题答案处留空，json array
        topicId: Int,//主题
        homeworkId: Int //作业id
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val uploadResult = repository.uploadNoSpeakingPracticeLog(
                guid,
                resourceId,
                questionId,
                totalScore,
                result,
                topicId,
                homeworkId
            )
            _uploadPracticeLogResult.postValue(uploadResult)
        }
    }

    /**
     * questionId defaults to null and is passed through unchanged, so callers may omit it for logs
     * not tied to a single question.
     */
    fun uploadPracticeLogWithJson(
        guid: String,
        resourceId: Int,//资源id
        questionId: Int? = null,//题目id
        result: String,//就是提交给服务器的问题-答案，无问答题答案处留空，json array
        topicId: Int,//主题
        homeworkId: Int //作业id
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val uploadResult = repository.uploadNoSpeakingPracticeLogWithJson(
                guid,
                resourceId,
                questionId,
                result,
                topicId,
                homeworkId
            )
            _uploadPracticeLogResult.postValue(uploadResult)
        }
    }
}
