/*
 * Serves the feedback screen's data as LiveData: the help page address, resource feedback options,
 * frequently asked questions, feedback types and one question's detail. Each of these is fetched
 * inside a liveData builder, so the request runs once that LiveData gains an active observer.
 * Three submit methods run their repository call on the IO dispatcher in viewModelScope and post
 * into private MutableLiveData read through getters. submitResourceFeedback instead returns a new
 * LiveData on each call. Question detail loads only after an id is written into questionId.
 */
package com.iflytek.library_business.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackViewModel(
    private val repository: FeedbackRepository
) : EventViewModel() {

    /** 转换帮助页数据，成功时回传地址，失败时回传错误信息 */
    val helpPage: LiveData<FeedbackDataStatus> = launch {
        liveData {
            when (val result = repository.fetchHelpPage()) {
                is KResult.Success -> {
                    emit(FeedbackDataStatus(success = result.data.support_page_url))
                }
                is KResult.Error -> {
                    emit(FeedbackDataStatus(error = result.errorMsg))
                }
            }
        }
    }

    /**
     * Each helpPage emission fills only one field: success with the support page address, or error
     * with the message, leaving the other null.
     */
    data class FeedbackDataStatus(
        var success: String? = null,
        var error: String? = null,
    )


    private val _submitResult = MutableLiveData<KResult<String>>()
    private val _submitResultWithType = MutableLiveData<KResult<FeedbackSubmitTypeResultEntity>>()

    val resourceFeedbackOptions: LiveData<KResult<ResourceFeedbackOptions>> = launch {
        liveData {
            emit(repository.fetchResourceFeedbackOptions())
        }
    }

    val questionList: LiveData<KResult<FeedbackFrequentlyQAListEntity>> = launch {
        liveData {
            emit(repository.fetchFeedbackFrequentlyQuestionList())
        }
    }

    val questionType: LiveData<KResult<FeedbackTypeEntity>> = launch {
        liveData {
            emit(repository.fetchFeedbackTypeList())
        }
    }

    val questionId = MutableLiveData<Int>()
    //通过变化数据转换成需要显示的数据
    val questionDetail: LiveData<KResult<FeedbackFrequentlyQADetailEntity>> =
        questionId.switchMap {
            liveData {
                emit(repository.fetchFeedbackFrequentlyQuestionDetail(it))
            }
        }

    private val _submitQAResult = MutableLiveData<KResult<String>>()

    /**
     * 回传提交结果
     */
    fun getSubmitResult(): LiveData<KResult<String>> {
        return _submitResult
    }

    fun submitFeedback(feedbackContent: String, leavedMail: String, picFiles: List<File>) {
        // postValue is needed because this runs off the main thread; if several results are posted
        // before the main thread handles them, observers see only the last.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.submitFeedback(feedbackContent, leavedMail, picFiles)
            _submitResult.postValue(result)
        }
    }

    fun getSubmitResultWithType(): LiveData<KResult<FeedbackSubmitTypeResultEntity>> {
        return _submitResultWithType
    }

    fun submitFeedbackWithType(
        feedbackContent: String,
        typeId: Int,
        leavedMail: String,
        picFiles: List<File>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                repository.submitFeedbackWithType(feedbackContent, typeId, leavedMail, picFiles)
            _submitResultWithType.postValue(result)
        }
    }

    fun submitResourceFeedback(
        content: String,
        resourceCode: String,
        picFiles: List<File>
    ): LiveData<KResult<String>> {
        // Nothing is sent until the caller observes the returned LiveData, and the result is not
        // kept in this ViewModel.
        return liveData {
            emit(
                repository.submitResourceFeedback(
                    content,
                    resourceCode,
                    picFiles
                )
            )
        }
    }

    fun getSubmitQAResult(): LiveData<KResult<String>> {
        return _submitQAResult
    }

    fun submitFeedbackQA(questionId: Int, isHelpful: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.submitFeedbackQA(questionId, isHelpful)
            _submitQAResult.postValue(result)
        }
    }
}
