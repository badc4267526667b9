/*
 * Holds the state for a word-study feature: plans, daily words, meaning-selection practice,
 * practice logs, homework tasks and corrections, all fetched through the repository. One-shot
 * actions run on the IO dispatcher and post their KResult into private MutableLiveData, which
 * views read through getter methods. Keyed data is driven by input LiveData: setting a plan id,
 * homework id or resource id through a setter makes the switchMap-derived LiveData start a new
 * request.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Every network call goes through the constructor's repository, and coroutines started in
 * viewModelScope are cancelled when the view model is cleared.
 */
class SuWordStudyViewModel(val repository: SuWordStudyRepository) : EventViewModel() {

    val resetPage = MutableLiveData<Unit>()
    /**
     * Starts as false, so an observer gets a value at once, unlike the other MutableLiveData
     * fields here, which hold nothing until set or posted.
     */
    val showRightTitle = MutableLiveData(false)
    val planData = launch {
        liveData<StudyWordPlanStatusData> {
            // A failed fetch is still emitted, as a status object with null data and the error
            // message, so observers handle both cases through one type.
            when (val result = repository.fetchSuWordStudyPlanData()) {
                is KResult.Success -> emit(StudyWordPlanStatusData(result.data))
                is KResult.Error -> emit(StudyWordPlanStatusData(null, result.errorMsg))
            }
        }
    }
    val addPlanParams = launch {
        liveData { emitAddPlanParamsStatus(this@SuWordStudyViewModel) }
    }

    private val _addPlanResult = MutableLiveData<KResult<String>>()
    private val _editPlanResult = MutableLiveData<KResult<String>>()
    private val _deletePlanResult = MutableLiveData<KResult<String>>()
    private val planId = MutableLiveData<Int>()

    /**
     * The four planId-driven values (planDetail, todayWords, todayMeanData, totalLearnedWords)
     * each build a new liveData block whenever setPlanId runs, so one call reloads every one of
     * them that is observed.
     */
    val planDetail = planId.switchMap { planId ->
        liveData { emitPlanDetailStatus(this@SuWordStudyViewModel, planId) }
    }

    val todayWords = planId.switchMap { planId ->
        liveData { emitTodayWords(repository, planId) }
    }

    val todayMeanData = planId.switchMap { planId ->
        liveData { emitTodayMeanSelectData(this@SuWordStudyViewModel, planId) }
    }

    private val _finishMeanSelectResult = MutableLiveData<KResult<String>>()

    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()

    val totalLearnedWords = planId.switchMap { planId ->
        liveData { emitLearnedWords(repository, planId) }
    }

    val _wordStudyTip = MutableLiveData<String>()

    /**
     * Returns a new LiveData on every call, which stays empty until the IO fetch posts. On success
     * it also posts help_tips to _wordStudyTip, which the planData property does not do.
     */
    fun getLastPlanData(): LiveData<StudyWordPlanStatusData> {
        val data = MutableLiveData<StudyWordPlanStatusData>()
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.fetchSuWordStudyPlanData()) {
                is KResult.Success -> {
                    _wordStudyTip.postValue(result.data.help_tips)
                    data.postValue(StudyWordPlanStatusData(result.data))
                }
                is KResult.Error -> data.postValue(StudyWordPlanStatusData(null, result.errorMsg))
            }
        }
        return data
    }

    fun getAddPlanResult(): LiveData<KResult<String>> = _addPlanResult

    fun addPlan(type: String, level: Int, name: String, number: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Because postValue runs from the IO thread, if two calls finish before the main
            // thread handles them, observers may see only the last result.
            _addPlanResult.postValue(repository.addPlan(type, level, name, number))
        }
    }

    fun getEditPlanResult(): LiveData<KResult<String>> = _editPlanResult

    fun editPlan(planId: Int, name: String, number: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _editPlanResult.postValue(repository.editPlan(planId, name, number))
        }
    }

    fun getDeletePlanResult(): LiveData<KResult<String>> = _deletePlanResult

    fun deletePlan(planId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _deletePlanResult.postValue(repository.deletePlan(planId))
        }
    }

    fun setPlanId(pPlanId: Int) {
        // Uses value rather than postValue, so this must be called on the main thread; the same
        // holds for setTaskParams and the two resource-id setters.
        planId.value = pPlanId
    }

    fun getFinishMeanSelectResult(): LiveData<KResult<String>> = _finishMeanSelectResult

    fun finishMeanSelect(planId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _finishMeanSelectResult.postValue(repository.finishTodayMeanSelect(planId))
        }
    }

    fun uploadMeanSelectLog(planId: Int, wordId: Int, isRight: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Shares _uploadPracticeLogResult with uploadPracticeLog, so an observer of
            // getUploadPracticeLogResult cannot tell which upload a result belongs to.
            _uploadPracticeLogResult.postValue(repository.uploadMeanSelectLog(planId, wordId, isRight))
        }
    }

    fun getUploadPracticeLogResult(): LiveData<KResult<String>> = _uploadPracticeLogResult

    fun uploadPracticeLog(planId: Int, wordId: Int, evaluatedResult: String?, mp3Url: String?, xmlUrl: String?, evaluatedHtml: String, score: Double, guid: String, recordTime: Int, mp3File: File?) {
        viewModelScope.launch(Dispatchers.IO) {
            _uploadPracticeLogResult.postValue(repository.uploadPracticeLog(planId, wordId, evaluatedResult, mp3Url, xmlUrl, evaluatedHtml, score, guid, recordTime, mp3File))
        }
    }

    fun getWordStudyTip(): LiveData<String> = _wordStudyTip

    val _wordStudyTaskList = MutableLiveData<SuWordStudyTestListEntity>()

    fun getWordStudyTaskList() : LiveData<SuWordStudyTestListEntity> = _wordStudyTaskList

    /**
     * limit defaults to 20 items per page, and page is passed to the repository unchanged.
     */
    fun fetchWordStudyTaskList(page:Int, limit:Int = 20) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.fetchTaskList(page, limit).let { result ->
                result.success(WordStudyTaskListPoster(this@SuWordStudyViewModel))
                // A failure is posted as an entity with only the error message and a null item
                // list, so observers must treat a null list as the failed case.
                result.fail(WordStudyTaskListErrorPoster(this@SuWordStudyViewModel))
            }
        }
    }

    private val inputHomeworkId = MutableLiveData<Int>()

    /**
     * Refetched each time setTaskParams sets a homework id.
     */
    val taskDetailList = inputHomeworkId.switchMap { homeworkId ->
        liveData { emitTaskDetailList(this@SuWordStudyViewModel, homeworkId) }
    }

    fun setTaskParams(homeworkId: Int) {
        inputHomeworkId.value = homeworkId
    }

    private val wordStudyTaskResId = MutableLiveData<Int>()

    fun setWordStudyTaskResId(topicId: Int) {
        wordStudyTaskResId.value = topicId
    }

    val wordStudyTaskResInfo = wordStudyTaskResId.switchMap {resId ->
        liveData { emitWordStudyTaskResInfo(repository, resId) }
    }

    private val wordStudyEmendResId = MutableLiveData<Int>()

    fun setWordStudyEmendResId(topicId: Int) {
        wordStudyEmendResId.value = topicId
    }

    /**
     * Only a new resource id reruns this block. The homework id is passed as the inputHomeworkId
     * LiveData itself, so changing it alone does not refetch this value.
     */
    val wordStudyEmendResInfo = wordStudyEmendResId.switchMap {resId ->
        liveData { emitWordStudyEmendResInfo(repository, inputHomeworkId, resId) }
    }

    private val _wordStudyEmendList = MutableLiveData<KResult<WordStudyEmendApiEntity>>()

    fun getWordStudyEmendList() : LiveData<KResult<WordStudyEmendApiEntity>> = _wordStudyEmendList

    fun fetchWordStudyEmendList(homeworkId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The KResult is posted as it is, so observers branch on Success or Error themselves.
            _wordStudyEmendList.postValue(repository.fetchWordStudyEmendList(homeworkId))
        }
    }
}
