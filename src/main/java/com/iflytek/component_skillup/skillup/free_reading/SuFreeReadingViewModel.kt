/*
 * Backs the free-reading screens. It loads the user's free-reading resources, lets the screen
 * change their selection and titles in memory, loads tone types and picks one, asks the repository
 * to generate audio, deletes resources, and uploads practice logs. Two pipelines, resResult and
 * resultPageData, restart whenever inputResourceId changes. Each one fetches the practice log for
 * that id and parses the resource's local JSON file. One builds the practice passage and the other
 * builds the result page. setResourceParams has to store the code before it sets the id, because
 * both pipelines read mResourceCode when they run.
 */
package com.iflytek.component_skillup.skillup.free_reading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_skillup.SkillUpType
import com.iflytek.component_skillup.entity.FreeReadingItem
import com.iflytek.component_skillup.entity.FreeReadingResourceApiEntity
import com.iflytek.component_skillup.entity.FreeReadingToneTypeList
import com.iflytek.component_skillup.entity.SkillUpResourceEntity
import com.iflytek.component_skillup.entity.ToneType
import com.iflytek.component_skillup.skillup.passage.PassageResultStatusData
import com.iflytek.component_skillup.skillup.passage.PassageStatusData
import com.iflytek.component_skillup.skillup.passage.SuPassageContentEntity
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.entity.CommonFreeReadingFileEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SuFreeReadingViewModel : ViewModel() {
    private val repository: SuFreeReadingRepository by lazy {
        SuFreeReadingRepository()
    }
    private val resourceParser: ResourceFileParser by lazy {
        ResourceFileParser()
    }
    val rightTitleStatus: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Trigger for both switchMap pipelines. Every setValue restarts them, even with the same id,
     * so each active pipeline fetches the log again.
     */
    private val inputResourceId: MutableLiveData<Int> = MutableLiveData()
    /**
     * Read inside the pipelines at run time, not captured when the id is set. It picks both the
     * resource directory and the JSON file name.
     */
    private var mResourceCode: String = ""

    private val _resourceList: MutableLiveData<KResult<List<FreeReadingItem>>> = MutableLiveData()
    private val _toneTypeList: MutableLiveData<FreeReadingToneTypeList> = MutableLiveData()
    private val _remainingTip: MutableLiveData<Pair<String, String>> = MutableLiveData()
    private val _generatedResources: MutableLiveData<KResult<FreeReadingResourceApiEntity>> =
        MutableLiveData()

    /**
     * For each new id, fetches that id's practice log on the IO dispatcher and parses the matching
     * local resource file. It emits a one-card passage built from the first resource item, or a
     * PassageStatusData carrying an error message. The log request error, a parse failure and a
     * count mismatch each emit a different message.
     */
    val resResult: LiveData<PassageStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            when (val logResultData = repository.fetchFreeReadingPracticeLog(it)) {
                is KResult.Success -> {
                    val resDirPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "free_reading_chapter",
                        mResourceCode
                    )
                    // The JSON file carries the resource code as its name inside the resource
                    // directory: with code "abc" it is "<resDirPath>/abc.json".
                    val resFile = File("$resDirPath/$mResourceCode.json")
                    val logData = logResultData.data
                    val parseResult =
                        resourceParser.resourceParse(resFile, CommonFreeReadingFileEntity::class.java)
                    val resData = parseResult.data
                    if (parseResult.valid && resData != null) {
                        // The resource file and the log must list the same number of items. A null
                        // log list counts as 0, so it always fails here. For example, 3 resource
                        // items against 3 log items pass, while 3 against 2 emit the mismatch
                        // error.
                        if (resData.items.isNotEmpty() && resData.items.size == logData.items?.size.orZero()) {
                            val resListInfo = resData.items.firstOrNull()
                            if (resListInfo != null) {
                                // The id comes from inputResourceId.value rather than the
                                // switchMap argument, and null becomes 0. The passage counts as
                                // completed only when is_completed equals 1.
                                val passage = SuPassageContentEntity(
                                    mResourceCode,
                                    inputResourceId.value.orZero(),
                                    logData.is_completed == 1,
                                    mutableListOf(
                                        CommonSpeakingCardEntity(
                                            resListInfo.screen_text,
                                            translation = resListInfo.mean,
                                            contentAudioPath = resDirPath.splice(resListInfo.audio_file),
                                            category = resListInfo.category,
                                            originalEvaluatingText = resListInfo.evaluate_text,
                                            limitTime = resListInfo.record_max_time.protectLimitTime(resListInfo.category),
                                            isPracticed = false,
                                            id = resListInfo.index,
                                            question_description = resListInfo.question_description,
                                            displayContent = resListInfo.screen_text
                                        )
                                    )
                                )
                                emit(PassageStatusData(passage))
                            } else {
                                emit(
                                    PassageStatusData(
                                        success = null,
                                        error = "error data"
                                    )
                                )
                            }
                        } else {
                            emit(
                                PassageStatusData(
                                    success = null,
                                    error = "Resource list index is not equals to log data!"
                                )
                            )
                        }
                    } else {
                        emit(
                            PassageStatusData(
                                success = null,
                                error = "Resource file is not valid!"
                            )
                        )
                    }
                }

                is KResult.Error -> {
                    emit(
                        PassageStatusData(
                            success = null,
                            error = logResultData.errorMsg
                        )
                    )
                }

            }
        }
    }

    /**
     * Repeats the log fetch and resource parse of resResult for the same id. It builds the scores
     * and word lists for the result page from the first log item. If both LiveData are observed,
     * the log is fetched twice per id.
     */
    val resultPageData: LiveData<PassageResultStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            when (val logResultData = repository.fetchFreeReadingPracticeLog(it)) {
                is KResult.Success -> {
                    val resDirPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "free_reading_chapter",
                        mResourceCode
                    )
                    val resFile = File("$resDirPath/$mResourceCode.json")
                    val logData = logResultData.data
                    val parseResult =
                        resourceParser.resourceParse(resFile, CommonFreeReadingFileEntity::class.java)
                    val resData = parseResult.data
                    // If the resource file does not parse, this pipeline emits an error.
                    if (parseResult.valid && resData != null) {
                        if (resData.items.isNotEmpty() && resData.items.size == logData.items?.size.orZero()) {
                            // Only the first log item feeds the result. If it is null, every score
                            // and text below falls back to its null default.
                            val data = logData.items?.firstOrNull()
                            // A missing or empty study report skips JSON parsing, so both word
                            // lists become null instead of empty.
                            val studyReport = data?.study_report ?: ""
                            val rightWords: List<String>?
                            val errorWords: List<String>?
                            if (studyReport.isNotEmpty()) {
                                // Right words come from StudyReportHelper's reading of the parsed
                                // report. Error words are taken directly from its errorwords
                                // field.
                                val reportInfo =
                                    studyReport.parseJson(StudyReportInfoEntity::class.java)
                                rightWords = StudyReportHelper.parseStudyReportInfo(reportInfo)
                                errorWords = reportInfo.errorwords
                            } else {
                                rightWords = null
                                errorWords = null
                            }
                            // The three sub-scores go through percentageConverter, while the total
                            // score only turns null into 0. The reference audio path joins the
                            // resource directory with the first resource item's audio file. The
                            // recording URL comes from the log.
                            val result = CommonPassageResultEntity(
                                accuracyScore = data?.accuracy_score.percentageConverter(),
                                fluencyScore = data?.fluency_score.percentageConverter(),
                                completionScore = data?.integrity_score.percentageConverter(),
                                englishContent = data?.evaluate_html ?: "",
                                translationContent = data?.mean ?: "",
                                audioUrl = resDirPath.splice(resData.items.get(0).audio_file),
                                recordUrl = data?.record_file ?: "",
                                totalScore = data?.total_score.orZero(),
                                reportInfo = rightWords,
                                errorwords = errorWords
                            )

                            emit(PassageResultStatusData(result))
                        } else {
                            emit(
                                PassageResultStatusData(
                                    success = null,
                                    error = "Resource list index is not equals to log data!"
                                )
                            )
                        }
                    } else {
                        emit(
                            PassageResultStatusData(
                                success = null,
                                error = "Resource file is not valid!"
                            )
                        )
                    }
                }

                is KResult.Error -> {
                    emit(
                        PassageResultStatusData(
                            success = null,
                            error = logResultData.errorMsg
                        )
                    )
                }

            }
        }
    }
    /**
     * Holds the latest repository reply to uploadFreeReadingPracticeLog. It is posted from the IO
     * dispatcher.
     */
    private val _uploadPracticeLogResult: MutableLiveData<KResult<String>> = MutableLiveData()

    /**
     * Read-only views of the private MutableLiveData, so only this ViewModel writes them.
     */
    val resourceList: LiveData<KResult<List<FreeReadingItem>>> get() = _resourceList
    val toneTypeList: LiveData<FreeReadingToneTypeList> get() = _toneTypeList
    val remainingTip: LiveData<Pair<String, String>> get() = _remainingTip
    val generatedResources: LiveData<KResult<FreeReadingResourceApiEntity>> get() = _generatedResources
    val uploadPracticeLogResult: LiveData<KResult<String>> get() = _uploadPracticeLogResult


    /**
     * The order matters: mResourceCode must be set before the id, because assigning the id
     * restarts the pipelines that read the code. MutableLiveData.setValue must be called on the
     * main thread.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        mResourceCode = resourceCode
        inputResourceId.value = resourceId
    }

    /**
     * Runs on the IO dispatcher and posts the result. Each response item is wrapped as a
     * FreeReadingItem typed SuTypeFreeReading. Null ids and versions become 0, null strings become
     * empty, and a null items list becomes an empty success.
     */
    fun getFreeReadingResourceList() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getFreeReadingResourceList().apply {
                success {
                    _resourceList.postValue(KResult.Success(it.items?.map { item ->
                        FreeReadingItem(
                            SkillUpResourceEntity(
                                item.resource_id.orZero(),
                                item.code.orEmpty(),
                                item.zip_file_url.orEmpty(),
                                item.version.orZero(),
                                SkillUpType.SuTypeFreeReading, item.title.orEmpty()
                            )
                        )
                    }.orEmpty()))

                }
                fail {
                    // Keeps the repository's error type and message, so the screen can tell
                    // failures apart.
                    _resourceList.postValue(KResult.Error(it.errorType, it.errorMsg))
                }
            }
        }
    }

    /**
     * Does nothing unless the list last loaded successfully. Every item is replaced by a copy
     * carrying the given status. The whole list is set again with setValue, so this must run on
     * the main thread.
     */
    fun changeAllSelectedStatus(selectedStatus: Int) {
        if (resourceList.value is KResult.Success) {
            var freeReadingItems = (resourceList.value as KResult.Success).data
            freeReadingItems = freeReadingItems.map { it.copy(selectedStatus = selectedStatus) }
            _resourceList.value = KResult.Success(freeReadingItems)
        }
    }

    /**
     * Matches the first item whose resourceId equals the argument. If no item matches, the
     * unchanged list is still set again, so observers are notified anyway.
     */
    fun changeFreeReadingSelectedStatus(resourceId: Int, selectedStatus: Int) {
        if (resourceList.value is KResult.Success) {
            val freeReadingItems = (resourceList.value as KResult.Success).data.toMutableList()
            val itemIndex =
                freeReadingItems.indexOfFirst { it.resourceInfo.resourceId == resourceId }
            if (itemIndex != -1) {
                freeReadingItems[itemIndex] =
                    freeReadingItems[itemIndex].copy(selectedStatus = selectedStatus)
            }
            _resourceList.value = KResult.Success(freeReadingItems)
        }
    }

    /**
     * Copies both the item and its nested resourceInfo so that only the title changes. The new
     * list is set on the main thread like the other local edits. Nothing here calls the server.
     */
    fun changeFreeReadingTitle(resourceId: Int, title: String) {
        if (resourceList.value is KResult.Success) {
            val freeReadingItems = (resourceList.value as KResult.Success).data.toMutableList()
            val itemIndex =
                freeReadingItems.indexOfFirst { it.resourceInfo.resourceId == resourceId }
            if (itemIndex != -1) {
                freeReadingItems[itemIndex] =
                    freeReadingItems[itemIndex].copy(resourceInfo = freeReadingItems[itemIndex].resourceInfo.copy(resourceTitle = title))
            }
            _resourceList.value = KResult.Success(freeReadingItems)
        }
    }

    /**
     * Runs on the IO dispatcher. It marks the first tone type as selected by default and posts the
     * remaining-times text with its explanation before the tone list.
     */
    fun getFreeReadingToneTypeList() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getFreeReadingToneTypeList().apply {
                success {
                    val toneTypes = it.items?.mapIndexed { index, item ->
                        ToneType(
                            toneName = item.tone_name.orEmpty(),
                            toneType = item.tone_type.orEmpty(),
                            isSelected = index == 0
                        )
                    }
                    _remainingTip.postValue(Pair(it.remaining_times.orEmpty(), it.explanation.orEmpty()))

                    _toneTypeList.postValue(FreeReadingToneTypeList(toneTypes.orEmpty()))
                }
                fail {
                    // On failure the list is posted with null items, and remainingTip keeps
                    // whatever value it already had.
                    _toneTypeList.postValue(FreeReadingToneTypeList(null))
                }
            }
        }
    }

    /**
     * Selection matches on the toneType string, so every item sharing that string is selected and
     * all others are cleared. If no tone list has loaded yet, the value stays null.
     */
    fun setSelectedToneType(toneType: ToneType) {
        val newList = toneTypeList.value?.itemList?.map { item ->
            item.copy(isSelected = item.toneType == toneType.toneType)
        }.orEmpty()
        _toneTypeList.value = toneTypeList.value?.copy(newList)
    }

    /**
     * The selected tone is read when the coroutine starts. With no selection, or no list, an empty
     * string is sent as the tone type. The repository result, success or error, is posted
     * unchanged.
     */
    fun generateFreeReadingAudio(content: String, title: String, needTemplate: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            val toneType: String = toneTypeList.value?.itemList?.find { it.isSelected }?.toneType.orEmpty()
            _generatedResources.postValue(
                repository.generateFreeReadingResource(
                    content,
                    toneType,
                    title,
                    needTemplate
                )
            )
        }
    }

    /**
     * Returns a new LiveData on each call, and the request runs only once it is observed. The
     * in-memory list is not renamed here; changeFreeReadingTitle does that separately.
     */
    fun editFreeReadingResourceTitle(resourceId: String, title: String) = liveData {
        emit(repository.editFreeReadingResourceTitle(resourceId, title))
    }

    /**
     * The ids are joined with commas before sending: [3, 7] becomes "3,7". On success the deleted
     * ids are filtered out of the local list. This builder runs on the main dispatcher by default,
     * which makes the setValue call valid.
     */
    fun deleteFreeReadingResource(resourceIdList: List<Int>) = liveData {
        val resourceIdStr = resourceIdList.joinToString(separator = ",")
        val deleteRes = repository.deleteFreeReadingResource(resourceIdStr)
        when (deleteRes) {
            is KResult.Success -> {
                if (resourceList.value is KResult.Success) {
                    // This local name shadows the resourceList property for the rest of the block.
                    val resourceList = (resourceList.value as KResult.Success).data
                    _resourceList.value =
                        KResult.Success(resourceList.filter { resourceIdList.contains(it.resourceInfo.resourceId).not() })
                }
                emit(KResult.Success(true))
            }

            else -> {
                // Any non-success reply is reduced to the fixed message "Delete Error", and the
                // repository's own error details are dropped.
                emit(KResult.Error(errorMsg = "Delete Error"))
            }
        }
    }

    /**
     * Forwards every argument unchanged to the repository on the IO dispatcher. The three
     * sub-scores default to 0.0 and the study report to null. The reply is posted to
     * uploadPracticeLogResult, not returned.
     */
    fun uploadFreeReadingPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        category: String,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _uploadPracticeLogResult.postValue(
                repository.uploadFreeReadingPracticeLog(
                    resourceId,
                    questionId,
                    evaluatedResult,
                    mp3Url,
                    xmlUrl,
                    evaluatedHtml,
                    score,
                    guid,
                    recordTime,
                    category,
                    accuracyScore,
                    fluencyScore,
                    integrityScore,
                    studyReport
                )
            )
        }
    }

}
