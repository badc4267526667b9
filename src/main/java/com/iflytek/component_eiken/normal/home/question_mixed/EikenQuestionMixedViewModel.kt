/*
 * Backs a mixed-question practice screen that reads one local JSON resource at
 * "<basePath>/<resourceCode>.json". Setting resourceId rebuilds the practice card list from that
 * file, and setting unitId fetches the practice log and joins it with the same file to build a
 * per-part result summary. setResourceParams feeds both flows, and resourceCode must be set before
 * either LiveData changes, because the switchMap blocks read it when they run. The class also
 * holds the screen title and a one-way flag for the end of the countdown, and uploads practice
 * logs on the IO dispatcher.
 */
package com.iflytek.component_eiken.normal.home.question_mixed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.subject.SubjectRepository
import com.iflytek.library_business.card.mixed.QuestionMixedTransform
import com.iflytek.library_business.entity.CommonQuestionMixedCardEntity
import com.iflytek.library_business.entity.CommonQuestionMixedCardEntityWrapper
import com.iflytek.library_business.entity.CommonQuestionMixedJsonEntity
import com.iflytek.library_business.entity.CommonQuestionMixedResultWrapper
import com.iflytek.library_business.entity.MixedResourceType
import com.iflytek.library_business.entity.QuestionMixedResultStatusData
import com.iflytek.library_business.entity.QuestionMixedStatusData
import com.iflytek.library_business.entity.toMixedResourceType
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toStringCompat
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EikenQuestionMixedViewModel : ViewModel() {

    private val resourceParser by lazy { ResourceFileParser() }
    private val repository by lazy { SubjectRepository.getInstance() }
    /**
     * Not observed, only read inside both switchMap blocks, so changing it alone reloads nothing;
     * it must be assigned before resourceId or unitId changes.
     */
    internal var resourceCode: String = ""

    /* 资源id，当前资源id存在变量resourceId中 */
    private val resourceId = MutableLiveData<Int>()
    private val unitId = MutableLiveData<Int>()

    private val _currentResourceTitle = MutableLiveData<String>()
    private val _remainTimeEnd = MutableLiveData<Boolean>()

    // Resource parse
    val questionMixedResource: LiveData<QuestionMixedStatusData> = resourceId.switchMap { resourceId ->
        liveData {
            // Runs again each time resourceId emits while the LiveData is observed, re-reading and
            // re-parsing the JSON file every time.
            val basePath =
                EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("question_mixed", resourceCode)
            val resFile = File("$basePath/$resourceCode.json")
            val wrapper = resourceParser.resourceParse(resFile, CommonQuestionMixedJsonEntity::class.java)
            val resourceJson = wrapper.data
            // A file that fails to parse or has no data emits only an error, and no card list is
            // produced.
            if (!wrapper.valid || resourceJson == null) {
                emit(QuestionMixedStatusData(error = "Resource parse error"))
                return@liveData
            }

            val cardData = mutableListOf<CommonQuestionMixedCardEntity>()
            // Running offset of questions in earlier parts, passed as each part's start index; for
            // part counts 5, 3 and 4 the parts start at 0, 5 and 8. A null question_count adds 0.
            var questionCount = 0
            // Used only for its side effects; null items yield an empty card list that is still
            // emitted as success. The resourceId passed below is this lambda's Int, not the
            // MutableLiveData property.
            resourceJson.items?.map { item ->
                when (item.type.toMixedResourceType()) {
                    MixedResourceType.GrammarSelect -> {
                        cardData.addAll(
                            QuestionMixedTransform.generateGrammarSelectPracticeData(
                                basePath, item.file ?: "", questionCount, resourceId, item.name ?: ""
                            )
                        )
                        questionCount += item.question_count.orZero()
                    }
                    MixedResourceType.ReadComprehension -> {
                        cardData.addAll(
                            QuestionMixedTransform.generateReadingComprehensionPracticeData(
                                basePath, item.file ?: "", questionCount, resourceId, item.name ?: ""
                            )
                        )
                        questionCount += item.question_count.orZero()
                    }
                    MixedResourceType.SentenceWriting -> {
                        cardData.addAll(
                            QuestionMixedTransform.generateSentenceFillingPracticeData(
                                basePath, item.file ?: "", questionCount, resourceId, item.name ?: ""
                            )
                        )
                        questionCount += item.question_count.orZero()
                    }
                }
            }

            // Cards come in resource item order, with each part's cards appended after the
            // previous part's.
            emit(
                QuestionMixedStatusData(
                    success = CommonQuestionMixedCardEntityWrapper(entityList = cardData)
                )
            )
        }
    }

    // Practice log
    val questionMixedResultLog: LiveData<QuestionMixedResultStatusData> = unitId.switchMap { unitId ->
        liveData {
            // The resource file is parsed only after the log fetch succeeds; any other KResult
            // falls through to the error branch below.
            val logWrapper = repository.fetchEikenObunshaTestPracticeLog(unitId)
            if (logWrapper is KResult.Success) {
                val basePath =
                    EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("question_mixed", resourceCode)
                val resFile = File("$basePath/$resourceCode.json")
                val wrapper = resourceParser.resourceParse(resFile, CommonQuestionMixedJsonEntity::class.java)
                val resourceJson = wrapper.data
                // Only the nested items of the first log entry are used; if the list or any level
                // is null, an empty list is used.
                val questionLogItems = logWrapper.data.items?.firstOrNull()?.items.orEmpty()
                if (!wrapper.valid || resourceJson == null) {
                    emit(QuestionMixedResultStatusData(error = "Resource parse error"))
                    return@liveData
                }

                val infoItems = mutableListOf<CommonQuestionMixedResultWrapper.PartInfo>()
                val resultItems = mutableListOf<List<MultiItemEntity>>()
                // Two separate offsets are kept: questionCount advances by question_count and
                // questionNumber by question_number, and both are passed to each part's result
                // builder.
                var questionCount = 0
                var questionNumber = 0
                resourceJson.items?.map { item ->
                    val type = item.type.toMixedResourceType()
                    // Each builder returns a pair of the part's correct count and its display
                    // rows, destructured here.
                    val (correctCount, dataItems) = when (type) {
                        MixedResourceType.GrammarSelect -> {
                            QuestionMixedTransform.generateGrammarSelectResultItem(
                                basePath, item.file ?: "", questionCount, questionNumber, questionLogItems
                            )
                        }
                        MixedResourceType.ReadComprehension -> {
                            QuestionMixedTransform.generateReadingComprehensionResultItem(
                                basePath, item.file ?: "", questionCount, questionNumber, questionLogItems
                            )
                        }
                        MixedResourceType.SentenceWriting -> {
                            QuestionMixedTransform.generateSentenceFillingResultItem(
                                basePath, item.file ?: "", questionCount, questionNumber, questionLogItems
                            )
                        }
                    }
                    // resultItems keeps one list per resource item in file order; after the header
                    // is inserted, infoItems is offset by one from it.
                    resultItems.add(dataItems)

                    // 统计每一CASE的答对题目数
                    infoItems.add(
                        CommonQuestionMixedResultWrapper.PartInfo(
                            title = item.name ?: "",
                            info = "$correctCount/${item.question_count}"
                        )
                    )
                    questionCount += item.question_count.orZero()
                    questionNumber += item.question_number.orZero()
                }

                // Mean total_score across the log items. The divisor is at least 1, so an empty
                // log gives 0/1 = 0 instead of dividing by zero.
                val averageScore = questionLogItems.sumOf { it.total_score.orZero() } / questionLogItems.size.coerceAtLeast(1)
                // The header row goes at index 0, above the per-part rows, only when at least one
                // part was added.
                if (infoItems.isNotEmpty()) {
                    infoItems.add(
                        0,
                        CommonQuestionMixedResultWrapper.PartInfo(
                            R.string.bus_question_writing.toStringCompat, R.string.bus_score_rate.toStringCompat
                        )
                    )
                }
                // answerCount is the number of log items, the same count used as the divisor of
                // the average.
                val result = CommonQuestionMixedResultWrapper(
                    totalScore = averageScore,
                    answerCount = questionLogItems.size,
                    partInfoList = infoItems,
                    resultItemList = resultItems
                )
                emit(QuestionMixedResultStatusData(success = result))
            } else {
                emit(QuestionMixedResultStatusData(error = "Fetch practice log error"))
            }
        }
    }

    // Upload practice log
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    /**
     * resourceCode is assigned first so that the switchMap blocks, triggered by the two value
     * assignments below, read the new code. Omitted arguments default to "" and 0, and those
     * values still trigger a reload.
     */
    fun setResourceParams(
        resourceCode: String = "",
        resourceId: Int = 0,
        unitId: Int = 0
    ) {
        this.resourceCode = resourceCode
        // Setting value synchronously requires the main thread, and each assignment fires its
        // switchMap even if the number is unchanged.
        this.resourceId.value = resourceId
        this.unitId.value = unitId
    }

    val currentResourceTitle: LiveData<String>
        get() = _currentResourceTitle

    fun setResourceTitle(title: String) {
        _currentResourceTitle.value = title
    }

    val remainTimeEnd: LiveData<Boolean>
        get() = _remainTimeEnd

    fun setRemainTimeEnd() {
        // Nothing in this class sets it back to false.
        _remainTimeEnd.value = true
    }

    fun uploadEikenObunshaTestPracticeLog(guid: String, resourceId: Int, result: String) {
        // The repository call runs off the main thread, so postValue is used, and whatever KResult
        // comes back, success or failure, is published unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            _uploadPracticeLogResult.postValue(
                repository.uploadEikenObunshaTestPracticeLog(guid, resourceId, result)
            )
        }
    }
}
