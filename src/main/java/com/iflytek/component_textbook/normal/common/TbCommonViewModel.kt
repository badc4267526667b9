/*
 * Holds the textbook screens' state and turns the shared TbCommonRepository's requests into
 * LiveData. Requests keyed by an id run when a value is set on branchId or sectionId, through
 * switchMap. The other requests run from methods that launch coroutines in viewModelScope and post
 * their results to private MutableLiveData. The home data chains two requests: the current
 * textbook comes first, and its branch_id then fetches the unit list before the two results are
 * merged. All three upload methods report into one shared result stream.
 */
package com.iflytek.component_textbook.normal.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_textbook.normal.api.TextbookAllResApiEntity
import com.iflytek.component_textbook.normal.api.TextbookContentApiEntityItem
import com.iflytek.component_textbook.normal.api.TextbookContentSecondaryApiEntity
import com.iflytek.component_textbook.normal.api.TextbookCurrentTextbookApiEntity
import com.iflytek.component_textbook.normal.api.TextbookHomeMergedData
import com.iflytek.component_textbook.normal.api.TextbookUnitEntity
import com.iflytek.component_textbook.normal.subject.sentence.RecognizedTextApiEntity
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.entity.IatFilterEntity
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TbCommonViewModel : EventViewModel() {

    private val repository by lazy { TbCommonRepository.instance }

    // 是否正在执行发送音频etc.接口请求中...
    val isInProcessing = MutableLiveData<Boolean>()

    // 标题栏右侧"上次成绩"是否显示
    val rightTitleStatus = MutableLiveData<Boolean>()

    // 1. 首页数据
    val homeData: LiveData<TextbookHomeMergedData> = launch {
        // The block yields the LiveData from refreshHomeData, whose coroutine starts as soon as it
        // is called.
        refreshHomeData()
    }

    // 2. 所有书籍信息
    val allBooks: LiveData<KResult<TextbookAllResApiEntity>> =
        launch { liveData { emit(repository.fetchAllTextbooks()) } }

    // 3. 书籍选择结果，branchId变化时发起请求
    val branchId = MutableLiveData<Int>()
    /**
     * Each new branchId value swaps in a fresh liveData block that emits selectBook's result and
     * drops the earlier block; as with any switchMap, nothing runs until selectBookResult is
     * observed.
     */
    val selectBookResult: LiveData<KResult<String>> = branchId.switchMap {
        liveData { emit(repository.selectBook(it)) }
    }

    // 4. 内容列表，sectionId变化时发起请求
    val sectionId = MutableLiveData<Int>()
    /**
     * contentList and secondaryList both switch on sectionId, so one sectionId change issues two
     * requests when both are observed.
     */
    val contentList: LiveData<KResult<List<TextbookContentApiEntityItem>>> =
        sectionId.switchMap { liveData { emit(repository.fetchTextbookContentList(it)) } }


    // 5. 二级目录结构
    val secondaryList: LiveData<KResult<TextbookContentSecondaryApiEntity>> = sectionId.switchMap {
        liveData { emit(repository.fetchSecondaryList(it)) }
    }

    // 6. 语音识别结果
    private val _speechRecognitionResult =
        MutableLiveData<KResult<RecognizedTextApiEntity>>()
    val speechRecognitionResult: LiveData<KResult<RecognizedTextApiEntity>>
        get() = _speechRecognitionResult

    // 7. 练习记录上传结果
    private val _uploadPracticeLogResult =
        MutableLiveData<KResult<String>>()
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    /**
     * Returns the LiveData at once and fills it later from the coroutine, so observers see no
     * value until the requests finish.
     */
    private fun refreshHomeData(): LiveData<TextbookHomeMergedData> {
        val data = MutableLiveData<TextbookHomeMergedData>()

        viewModelScope.launch {
            val currentTb = withContext(Dispatchers.IO) {
                repository.fetchCurrentTextbookInfo()
            }
            // On failure it posts a not-loaded result and skips the unit list request, since there
            // is no branch_id to ask with.
            if (currentTb !is KResult.Success) {
                data.postValue(TextbookHomeMergedData(false))
                return@launch
            }

            val branchId = currentTb.data.branch_id
            val list = repository.fetchCurrentTextbookList(branchId)
            // currentTb is already a Success here, so plus always yields a loaded result; only the
            // unit data can be null.
            val merged = currentTb + list
            data.postValue(merged)
        }
        return data
    }

    // 合并两个请求结果
    operator fun KResult<TextbookCurrentTextbookApiEntity>.plus(other: KResult<TextbookUnitEntity>): TextbookHomeMergedData {
        // If the textbook request failed, the unit result is ignored, for example an Error here
        // with a Success list still gives TextbookHomeMergedData(false).
        if (this !is KResult.Success) {
            return TextbookHomeMergedData(false)
        }
        // A failed unit request gives null unit data rather than failing the whole merge, so the
        // home can still show the textbook.
        val unitData = other.takeIf { it is KResult.Success }?.let { (it as KResult.Success<TextbookUnitEntity>).data }
        return TextbookHomeMergedData(true, this.data, unitData)
    }

    /**
     * Each call builds a new LiveData, and its request runs once that LiveData becomes active.
     */
    fun requestSensitiveWordsFilter(words: String): LiveData<KResult<IatFilterEntity>> {
        return liveData {
            emit(repository.requestSensitiveWordsFilter(words))
        }
    }

    /**
     * Overlapping calls post to the same stream in completion order, so a later call's result may
     * arrive first.
     */
    fun speechRecognition(resourceId: Int, questionId: Int) {
        viewModelScope.launch {
            val result = repository.fetchSpeechRecognitionResult(resourceId, questionId)
            _speechRecognitionResult.postValue(result)
        }
    }

    fun uploadNoSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        totalScore: Int,
        guid: String,
        answerResult: String,
        mp3Path: String? = null
    ) {
        viewModelScope.launch {
            val result = repository.uploadNoSpeakingPracticeLog(
                resourceId,
                questionId,
                totalScore,
                guid,
                answerResult,
                mp3Path
            )
            // This stream is shared with the other two upload methods, so an observer can't tell
            // which upload a result came from.
            _uploadPracticeLogResult.postValue(result)
        }
    }

    fun uploadNoSpeakingPracticeLogWithJson(
        resourceId: Int,
        guid: String,
        answerResult: String
    ) {
        viewModelScope.launch {
            val result = repository.uploadNoSpeakingPracticeLogWithJson(
                resourceId,
                guid,
                answerResult
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    fun uploadCommonExerciseLog(
        guid: String? = null,
        resourceId: Int? = null,
        questionId: Int? = null,
        practiceType: Int? = null,
        answerResult: String? = null,
        result: String? = null,
        studyReport: String? = null,
        mp3Path: String? = null,
        evaluatedHtml: String? = null,
        recordDuration: Int? = null,
        mp3Url: String? = null,
        xmlUrl: String? = null,
        accuracyScore: Double? = null,
        fluencyScore: Double? = null,
        integrityScore: Double? = null,
        totalScore: Double? = null
    ) {
        // The work runs on Dispatchers.IO, which is why the result is delivered with postValue
        // rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val uploadResult = repository.uploadCommonExerciseLog(
                guid,
                resourceId,
                questionId,
                practiceType,
                answerResult,
                result,
                studyReport,
                mp3Path,
                evaluatedHtml,
                recordDuration,
                mp3Url,
                xmlUrl,
                accuracyScore,
                fluencyScore,
                integrityScore,
                totalScore
            )
            _uploadPracticeLogResult.postValue(uploadResult)
        }
    }

}
