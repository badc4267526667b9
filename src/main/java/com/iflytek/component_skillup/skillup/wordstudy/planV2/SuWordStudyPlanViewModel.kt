/*
 * Holds the state for creating, browsing and practising word-study plans, sending each request to
 * the repository and exposing the results as LiveData. There are three kinds of call. The liveData
 * builders return a new LiveData whose request runs once that LiveData is observed. The
 * launch-on-IO methods post into a backing MutableLiveData that is read through a getter. The
 * selector setters feed switchMap chains that refetch whenever the selection changes. The planId
 * and taskId fields are context set by setWordStudyWordParams and read by two upload methods, so
 * that setter has to run before those uploads.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyRepository
import com.iflytek.component_skillup.skillup.wordstudy.WordListType
import com.iflytek.component_skillup.skillup.wordstudy.uploadWordStudyPracticeConfig
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyEmendCountEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyNewPlanResultApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanBookApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanBookUnitApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanConfigureEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanDayListApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanDetailEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanHomeworkApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanLevelApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanPreviewApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanType
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanTypeApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanWordListApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanWrapper
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyTestResourceEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyWordEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import kotlinx.coroutines.Dispatchers
import com.iflytek.component_skillup.skillup.wordstudy.planV2.fetchWordStudySpeakingWordList as loadSpeakingWordList
import kotlinx.coroutines.launch

class SuWordStudyPlanViewModel: ViewModel() {

    /**
     * Every request in this class goes through this single repository reference.
     */
    val repository = SuWordStudyRepository.getInstance()
    val practiceConfig = WordStudyPracticeConfig.instance

    /**
     * This field is public and mutable, so code that is handed this ViewModel can post into it;
     * wordStudyPlanList is the read-only view for observers.
     */
    val _wordStudyPlanList: MutableLiveData<WordStudyPlanWrapper> = MutableLiveData()
    val wordStudyPlanList : LiveData<WordStudyPlanWrapper> get() = _wordStudyPlanList

    val selectedId = MutableLiveData<Int>()
    /**
     * Each new id swaps in a fresh liveData block, so only the latest selection's units reach
     * observers. The request runs only while textbookUnitList is observed, and setting the same id
     * again still refetches.
     */
    val textbookUnitList: LiveData<KResult<WordStudyPlanBookUnitApiEntity>> = selectedId.switchMap {
        liveData {
            emitTextbookUnitList(repository, it)
        }
    }
    private val _selectedRange = MutableLiveData<Pair<String, String>>()
    /**
     * This works like textbookUnitList, keyed by the string pair given to setSelectedRange. Each
     * range starts a new emitHomeworkList request.
     */
    val homeworkList: LiveData<KResult<WordStudyPlanHomeworkApiEntity>> = _selectedRange.switchMap {
        liveData {
            emitHomeworkList(repository, it)
        }
    }

    private val planConfigure = MutableLiveData<WordStudyPlanConfigureEntity>()
    /**
     * Each configure object passed to setPlanConfigure starts a new emitEveryDayWord request with
     * that object.
     */
    val planEveryDayWord: LiveData<KResult<WordStudyPlanPreviewApiEntity>> = planConfigure.switchMap {
        liveData {
            emitEveryDayWord(repository, it)
        }
    }

    /**
     * These are the backing fields for the launch-on-IO methods below. The underscored ones that
     * are not private, such as _planDetail and _speakingWordList, can also be written from outside
     * this class.
     */
    private val _newPlanResult = MutableLiveData<KResult<WordStudyNewPlanResultApiEntity>>()
    val _planDetail = MutableLiveData<KResult<WordStudyPlanDetailEntity>>()
    private val _planDayList = MutableLiveData<KResult<WordStudyPlanDayListApiEntity>>()
    val _planWordList = MutableLiveData<List<WordStudyWordEntity>>()
    val _speakingWordList = MutableLiveData<KResult<WordStudyPlanWordListApiEntity>>()
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()

    /**
     * -1 marks a value that has not been set. setWordStudyWordParams writes all three fields. The
     * short uploadWordStudyWordStatus overload and uploadWordStudySpeakingPracticeLog read planId
     * and taskId.
     */
    var taskId: Int = -1
    var planId: Int = -1
    var wordId: Int = -1


    /**
     * 获取单词学习计划列表
     */
    fun fetchWordStudyTaskList(page: Int = 0) {
        // The request runs on the IO dispatcher inside viewModelScope, so it is cancelled if the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchWordStudyPlanList(page)
            // The ViewModel is named with this@ because inside launch the implicit receiver is the
            // coroutine scope, not this class.
            result.success(FetchWordStudyTaskListSuccess(this@SuWordStudyPlanViewModel))
            // A failed fetch posts a wrapper carrying only the error message.
            result.fail(FetchWordStudyTaskListError(this@SuWordStudyPlanViewModel))
        }
    }


    /**
     * 获取按下列配置 单词总数
     */
    fun fetchWordStudyPlanWordCount(configure: WordStudyPlanConfigureEntity) = liveData {
        // Each call returns a new LiveData whose block runs once it gets an active observer, so
        // every call fetches again. Only plan_type and plan_conf from the configure object are
        // sent.
        emit(repository.fetchWordStudyPlanWordCount(configure.plan_type, configure.plan_conf))
    }


    fun fetchWordStudyTypeList(): LiveData<KResult<WordStudyPlanTypeApiEntity>> = liveData {
        emit(repository.fetchWordStudyPlanTypeList())
    }

    fun fetchWordStudyBookList(): LiveData<KResult<WordStudyPlanBookApiEntity>> = liveData {
        emit(repository.fetchWordStudyBookList())
    }


    fun setSelectedId(id :Int){
        // This uses setValue, so it must be called on the main thread; the new id drives the
        // textbookUnitList switchMap.
        selectedId.value = id
    }


    fun fetchWordStudyEikenLevelList(): LiveData<KResult<WordStudyPlanLevelApiEntity>> = liveData {
        emit(repository.fetchWordStudyEikenLevelList())
    }

    fun fetchWordStudyCerfJLevelList(): LiveData<KResult<WordStudyPlanLevelApiEntity>> = liveData {
        emit(repository.fetchWordStudyCerfJLevelList())
    }

    fun fetchWordStudyTestResource(planId: Int): LiveData<KResult<WordStudyTestResourceEntity>> = liveData {
        emit(repository.fetchWordStudyTestResource(planId))
    }

    fun fetchWordStudyPlanAvailable(planId: Int) = liveData {
        emit(repository.fetchWordStudyPlanAvailable(planId))
    }

    fun fetchWordStudyEmendAvailable(planId: Int, typeId: Int): LiveData<KResult<WordStudyEmendCountEntity>> = liveData {
        emit(repository.fetchWordStudyEmendAvailable(planId, typeId))
    }

    val selectedRange: LiveData<Pair<String, String>>
        get() = _selectedRange

    fun setSelectedRange(range: Pair<String,String>){
        _selectedRange.setValue(range)
    }

    fun setPlanConfigure(configure: WordStudyPlanConfigureEntity){
        planConfigure.setValue(configure)
    }

    val newPlanResult: LiveData<KResult<WordStudyNewPlanResultApiEntity>>
        get() = _newPlanResult

    /**
     * This sends plan_type, plan_name, plan_conf and end_date. Because postValue keeps only the
     * latest pending value, two quick calls may deliver only the second result to newPlanResult.
     */
    fun newWordStudyPlan(configure: WordStudyPlanConfigureEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            _newPlanResult.postValue(
                repository.newWordStudyPlan(
                    configure.plan_type,
                    configure.plan_name,
                    configure.plan_conf,
                    configure.end_date
                )
            )
        }
    }

    fun editPlanTitle(planId: Int, planName: String): LiveData<KResult<String>> = liveData {
        emit(repository.editWordStudyPlanName(planId, planName))
    }

    fun deleteWordStudyPlan(planId: Int): LiveData<KResult<String>> = liveData {
        emit(repository.deleteWordStudyPlan(planId))
    }


    val planDetail: LiveData<KResult<WordStudyPlanDetailEntity>>
        get() = _planDetail

    fun fetchWordStudyPlanDetail(
        planId: Int,
        planType: WordStudyPlanType, messageId: Int? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The arguments are passed type first, which does not match this member's (Int,
            // WordStudyPlanType, Int?) order. The call therefore resolves to a different
            // fetchWordStudyPlanDetail rather than recursing into this one.
            fetchWordStudyPlanDetail(planType, planId, messageId)
        }
    }

    val planDayList: LiveData<KResult<WordStudyPlanDayListApiEntity>>
        get() = _planDayList

    fun fetchWordStudyPlanAllDay(planId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _planDayList.postValue(repository.fetchWordStudyPlanAllDay(planId))
        }
    }

    val planWordList: LiveData<List<WordStudyWordEntity>>
        get() = _planWordList

    /**
     * This lets a caller push a ready-made list into planWordList, the same LiveData that the two
     * word-list fetches below write to.
     */
    fun postWordStudyPlanWordList(list: List<WordStudyWordEntity>){
        _planWordList.postValue(list)
    }

    /**
     * listType defaults to WordListType.All's listType, so callers who want the full list can pass
     * only planId.
     */
    fun fetchWordStudyPlanWordList(planId: Int, listType: Int = WordListType.All.listType) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchWordStudyPlanWordList(planId, listType)
            result.success(WordListSuccessHandler(this@SuWordStudyPlanViewModel))
            // On failure null is posted, so observers of planWordList must treat null as a failed
            // load.
            result.fail {
                _planWordList.postValue(null)
            }
        }
    }

    /**
     * This shares _planWordList with fetchWordStudyPlanWordList, so whichever fetch posts last
     * decides what observers see. A failure here also sets the list to null.
     */
    fun fetchWordStudyPoorlyWordList(planId: Int, typeId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchWordStudyPoorlyWordList(planId, typeId)
            result.success(PoorlyWordListSuccessHandler(this@SuWordStudyPlanViewModel))
            result.fail {
                _planWordList.postValue(null)
            }
        }
    }


    /**
     * planId and taskId come from the fields set by setWordStudyWordParams. The stored taskId is
     * passed as an Int, so the default -1 is sent rather than null.
     */
    fun uploadWordStudyWordStatus(wordId: Int, isPassed: Boolean): LiveData<KResult<String>> = uploadWordStudyWordStatus(planId,wordId,isPassed,taskId)

    /**
     * taskId is optional here; when it is omitted, the repository receives null.
     */
    fun uploadWordStudyWordStatus(planId: Int, wordId: Int, isPassed: Boolean, taskId: Int? = null): LiveData<KResult<String>> = liveData {
        emit(repository.uploadWordStudyWordStatus(planId, wordId, isPassed, taskId))
    }

    fun uploadWordStudyPoorlyWordStatus(planId: Int, typeId: Int, wordId: Int, isKnown: Int): LiveData<KResult<String>> = liveData {
        emit(repository.uploadWordStudyPoorlyWordStatus(planId, typeId, wordId, isKnown))
    }

    /**
     * wordId and taskId fall back to -1 when not given, so each call overwrites all three fields,
     * including any earlier values.
     */
    fun setWordStudyWordParams(planId: Int, wordId: Int = -1, taskId: Int = -1){
        this.planId = planId
        this.taskId = taskId
        this.wordId = wordId
    }

    val speakingWordList: LiveData<KResult<WordStudyPlanWordListApiEntity>>
        get() = _speakingWordList

    fun fetchWordStudySpeakingWordList(
        listType: Int?,
        onlyUnconfident: Boolean,
        dayList: Boolean = false,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The import alias is used because an unqualified fetchWordStudySpeakingWordList
            // inside this member would resolve to the member itself and recurse.
            loadSpeakingWordList(listType, onlyUnconfident, dayList)
        }
    }

    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    fun uploadWordStudySpeakingPracticeLog(
        wordId: Int,
        accuracyScore: Double,
        fluencyScore: Double,
        integrityScore: Double,
        totalScore: Double,
        evaluatedHtml: String,
        soundFile: String,
        recordDuration: Double,
    ) {
        // planId and taskId come from the stored fields rather than from parameters, so
        // setWordStudyWordParams has to run first for them to hold real values. The result is
        // posted to uploadPracticeLogResult.
        viewModelScope.launch(Dispatchers.IO) {
            _uploadPracticeLogResult.postValue(
                    repository.uploadWordStudySpeakingPracticeLog(
                        planId,
                        taskId,
                        wordId,
                        accuracyScore,
                        fluencyScore,
                        integrityScore,
                        totalScore,
                        evaluatedHtml,
                        soundFile,
                        recordDuration
                    )
                )
        }
    }

    fun fetchWordStudyPracticeConfig() {
        viewModelScope.launch (Dispatchers.IO){
            val result = repository.fetchWordStudyPracticeConfig()
            // Only the success branch is handled here, so a failed fetch posts nothing from this
            // method.
            result.success(PracticeConfigUpdater)
        }
    }

    fun uploadWordStudyPracticeConfig(): LiveData<KResult<String>> = liveData {
        // WordStudyPracticeConfig.instance is read when the block runs, so the upload carries
        // whatever the config holds once the returned LiveData is first observed.
        emit(repository.uploadWordStudyPracticeConfig(WordStudyPracticeConfig.instance))
    }

}
