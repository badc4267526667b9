/*
 * Supplies the data for the speaking-practice screens as LiveData streams that restart when a
 * trigger value changes. Setter methods first store paging, question or code values in plain
 * fields and then assign one of the trigger LiveData values (levelId, resourceId or
 * inputResourceId). A switchMap on that trigger then starts a new liveData block, and the helper
 * functions read the stored fields from there. Several streams map from inputResourceId, so one
 * assignment restarts every one of them that is observed.
 */
package com.iflytek.component_eiken.normal.home.speaking

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.net.KResult

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EikenSpeakingViewModel(internal val repository: EikenSpeakingRepository) : EventViewModel() {

    /**
     * There is no trigger here, so the fetch runs when the liveData first gets an active observer.
     */
    val tabInfo = liveData {
        TabInfoFetcher(this@EikenSpeakingViewModel).fetch(this)
    }

    internal var mPage = 0
    internal var mLimit = 10

    val levelId = MutableLiveData<Int>()

    val currentPage = MutableLiveData<Int>()

    val currentLevelId = MutableLiveData<Int>()

    internal val resourceParser by lazy { ResourceFileParser() }

    /**
     * The page and limit are stored before levelId is assigned, so levelResBlock reads the new
     * values when the switchMap fires. Assigning the same level again still starts a new request,
     * because switchMap builds a fresh liveData for each value.
     */
    fun setLevelResParams(level: Int, page: Int, limit: Int = 10) {
        mPage = page
        mLimit = limit
        levelId.value = level
    }

    /**
     * levelRes and interviewInfo both map from levelId, so one setLevelResParams call starts both
     * requests if both are observed.
     */
    val levelRes: LiveData<KResult<EikenSpeakingLevelResApiEntity>> = levelId.switchMap { id ->
        liveData {
            levelResBlock(this@EikenSpeakingViewModel, id)
        }
    }

    val interviewInfo = levelId.switchMap { id ->
        liveData {
            interviewInfoBlock(this@EikenSpeakingViewModel, id)
        }
    }

    val resourceId = MutableLiveData<Int>()

    val resPackInfo = resourceId.switchMap { id ->
        liveData {
            ResPackInfoFetcher(this@EikenSpeakingViewModel, id).fetch(this)
        }
    }

    val categoryInfo = resourceId.switchMap { id ->
        liveData {
            val result = repository.fetchCategoryInfo(id)
            emit(result)
        }
    }

    internal var mQuestionId = 0
    internal var mResourceCode = ""
    internal var mGuid = ""

    private val inputResourceId = MutableLiveData<Int>()
    fun setResourceParams(resourceId: Int, questionId: Int, resourceCode: String) {
        inputResourceId.value = resourceId
        mQuestionId = questionId
        mResourceCode = resourceCode
    }

    @SuppressLint("CheckResult")
    val eikenSpeakingTestResultInfo = inputResourceId.switchMap { id ->
        liveData(Dispatchers.IO) {
            eikenSpeakingTestResultInfo(this@EikenSpeakingViewModel, id)
        }
    }

    @SuppressLint("CheckResult")
    val eikenSpeakingTrainResultInfo = inputResourceId.switchMap { id ->
        liveData(Dispatchers.IO) {
            eikenSpeakingTrainResultInfo(this@EikenSpeakingViewModel, id)
        }
    }

    private val _uploadPracticeLogResult = MutableLiveData<KResult<String?>>()

    val uploadPracticeLogResult: LiveData<KResult<String?>> = _uploadPracticeLogResult

    fun uploadPracticeLog(
        resourceId: Int,
        questionId: Int,
        levelId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        totalScore: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
    ) {
        // The upload is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val result: KResult<String?> = repository.uploadSpeakingInterviewPracticeLog(
                resourceId,
                questionId,
                levelId,
                evaluatedResult,
                mp3Url,
                xmlUrl,
                evaluatedHtml,
                totalScore,
                guid,
                recordTime,
                mp3File,
                accuracyScore,
                fluencyScore,
                integrityScore,
                studyReport,
            )
            // postValue is used because this runs off the main thread. If several uploads finish
            // before the main thread runs, observers may see only the last result.
            _uploadPracticeLogResult.postValue(result)
        }
    }

    /**
     * 获取面试模考处理结果的逻辑
     */
    @SuppressLint("CheckResult")
    val interviewProcessing = inputResourceId.switchMap { id ->
        liveData {
            interviewProcessingBlock(this@EikenSpeakingViewModel, id)
        }
    }

    /**
     * The code and guid are written before the trigger, so the interview result and processing
     * blocks read these values and not older ones.
     */
    fun setInterviewResultParams(resourceId: Int, resourceCode: String, guid: String) {
        mResourceCode = resourceCode
        mGuid = guid
        inputResourceId.value = resourceId
    }

    @SuppressLint("CheckResult")
    val interviewResult = inputResourceId.switchMap { id ->
        liveData {
            // The code and guid are whatever the fields hold when this block runs.
            interviewResultBlock(this@EikenSpeakingViewModel, id)
        }
    }

    /**
     * Each call returns a separate LiveData. The request runs once that LiveData is observed and
     * is not shared with other calls.
     */
    fun fetchSpeakingNextSection(
        resourceId: Int,
        questionId: Int,
    ): LiveData<KResult<EikenSpeakingNextSection>> = liveData {
        emit(repository.fetchSpeakingNextSection(resourceId, questionId))
    }

}
