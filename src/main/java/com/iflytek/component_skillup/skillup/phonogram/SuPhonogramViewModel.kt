/*
 * Loads phonogram learning data for the skill-up screens by combining server results from
 * SuResRepository with JSON resource files kept in the phonogram resource folder for a resource
 * code. phonogramData fetches the phonogram list once, and fetchSinglePhonogramData reads one
 * index.json on the IO dispatcher. For the study views, setResourceData must be called first: it
 * stores the code used to build file paths and sets the id that drives practiceLog, challengeLog
 * and challengeResult through switchMap. Each of those three pairs server log items with resource
 * file items by position and emits either a success value or an error string.
 */
package com.iflytek.component_skillup.skillup.phonogram

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.percentageConverterV2

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Exposes screen state as LiveData; the three study LiveData depend on setResourceData, and the
 * lazily created file parser is shared by every loader that reads resource files.
 */
class SuPhonogramViewModel(private val repository: SuResRepository) : EventViewModel() {

    /**
     * Each value set here makes practiceLog, challengeLog and challengeResult, when observed,
     * start a fresh liveData block for that id.
     */
    private val _resourceId = MutableLiveData<Int>()

    /**
     * Empty until setResourceData runs; it names the resource folder in every study path and is
     * copied into the emitted wrappers.
     */
    private var mResourceCode: String = ""

    /**
     * The block runs once, when the view model is created; on success the repository data is
     * serialized to a JSON string with Gson, so observers must parse it back, and on error only
     * the message is carried.
     */
    val phonogramData: LiveData<PhonogramListStatusData> = launch {
        liveData {
            when (val result = repository.fetchPhonogramData()) {
                is KResult.Success -> {
                    emit(PhonogramListStatusData(Gson().toJson(result.data)))
                }
                is KResult.Error -> {
                    emit(PhonogramListStatusData(error = result.errorMsg))
                }
            }
        }
    }

    /**
     * Written only through postValue in fetchSinglePhonogramData and exposed read-only as
     * singlePhonogramData.
     */
    private val _singlePhonogramData = MutableLiveData<PhonogramSingleDataStatusData>()
    val singlePhonogramData: LiveData<PhonogramSingleDataStatusData>
        get() = _singlePhonogramData

    /**
     * The work runs on Dispatchers.IO, where LiveData setValue is not allowed, so every outcome is
     * posted; callers observe singlePhonogramData for the result.
     */
    fun fetchSinglePhonogramData(resourceCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception while building the path or parsing becomes an error status carrying
            // e.message, which can be null.
            try {
                //资源文件路径
                val resourcePath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                    "phonogram",
                    resourceCode
                )

                // index.json sits directly in the folder for the given resource code.
                val resourceFile = File(resourcePath + "/index.json")
                val parserResourceFile = resourceParser.resourceParse(
                    resourceFile,
                    SuPhonogramIndexFileJsonEntity::class.java
                )

                // The parser reports a validity flag and the data separately, so both are checked;
                // an invalid parse or null data is reported as a missing file.
                if (parserResourceFile.valid && parserResourceFile.data != null) {
                    _singlePhonogramData.postValue(PhonogramSingleDataStatusData(parserResourceFile.data))
                } else {
                    _singlePhonogramData.postValue(PhonogramSingleDataStatusData(error = "Resource file not exist!"))
                }
            } catch (e: Exception) {
                _singlePhonogramData.postValue(PhonogramSingleDataStatusData(error = e.message))
            }
        }
    }

    /**
     * Must run on the main thread because it assigns value rather than posting. The id triggers
     * whichever study LiveData are observed, and those read mResourceCode to find training.json or
     * challenge.json, so both arguments must describe the same resource.
     */
    fun setResourceData(resourceId: Int, resourceCode: String) {
        _resourceId.value = resourceId
        mResourceCode = resourceCode
    }

    /**
     * 获取学习列表
     */
    val practiceLog: LiveData<PhonogramPracticeStatusData> = _resourceId.switchMap {
        // A new block runs for every id; it fetches the practice log, then reads training.json
        // from the folder for mResourceCode and merges the two.
        liveData {
            when (val result = repository.fetchPhonogramPracticeData(it)) {
                is KResult.Success -> {
                    //资源文件路径
                    val resourcePath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "phonogram",
                        mResourceCode
                    )

                    val resourceFile = File(resourcePath + "/training.json")
                    val practiceLogData = result.data
                    val parserResourceFile = resourceParser.resourceParse(
                        resourceFile,
                        SuPhonogramStudyFileJsonEntity::class.java
                    )
                    val parserResourceFileData = parserResourceFile.data

                    // A missing or unparsable file stops here, before any log item is indexed.
                    if (!parserResourceFile.valid || parserResourceFileData == null
                    ) {
                        //资源文件不存在
                        emit(PhonogramPracticeStatusData(error = "Resource file not exists!"))
                    } else {
                        // The merge indexes resource items by the log's positions, so the lists
                        // must have the same non-zero size; 10 log items against 9 resource items
                        // would run past the end of the resource list without this check.
                        if (parserResourceFileData.items.isEmpty() ||
                            parserResourceFileData.items.size != practiceLogData.items.size
                        ) {
                            //资源列表下标不等于日志数据
                            emit(PhonogramPracticeStatusData(error = "Resource list index is not equals to log data!"))
                        } else {
                            val temp = mutableListOf<CommonSpeakingCardEntity>()
                            // Each card takes its text, audio and evaluation setup from the
                            // resource item and its recording, scores and practiced flag from the
                            // log item at the same position; the content audio path is the
                            // resource folder plus the item's audio name.
                            practiceLogData.items.forEachIndexed { index, resultDataBean ->
                                temp.add(
                                    CommonSpeakingCardEntity(
                                        question_description = parserResourceFileData.items[index].question_description,
                                        originRenderContent = parserResourceFileData.items[index].value,
                                        translation = parserResourceFileData.items[index].translate,
                                        contentAudioPath = resourcePath + "/" + parserResourceFileData.items[index].audio,
                                        recordAudioPath = resultDataBean.sound_file,
                                        phonetic = parserResourceFileData.items[index].syllable.conversion(),
                                        originalEvaluatingText = parserResourceFileData.items[index].ai_content,
                                        category = parserResourceFileData.items[index].ai_type,
                                        accuracyScore = resultDataBean.accuracy_score,
                                        fluencyScore = resultDataBean.fluency_score,
                                        integrityScore = resultDataBean.integrity_score,
                                        totalScore = resultDataBean.score,
                                        limitTime = parserResourceFileData.items[index].playtime.protectLimitTime(parserResourceFileData.items[index].ai_type),
                                        isPracticed = resultDataBean.practiced == 1,
                                        displayContent = resultDataBean.evaluate_html.ifBlank {
                                            // A blank evaluate_html from the log falls back to the
                                            // resource's plain value, so the card always has
                                            // content to show. sentenceSpecialTreat below is true
                                            // only when short_phrase is 1, with null treated as 0.
                                            parserResourceFileData.items[index].value
                                        },
                                        id = parserResourceFileData.items[index].index,
                                        sentenceSpecialTreat = (parserResourceFileData.items[index].short_phrase
                                            ?: 0) == 1
                                    )
                                )
                            }
                            // True only when no log item has practiced equal to 0; the lists are
                            // non-empty here, so it is never true just because the list is empty.
                            val isAllPracticed =
                                practiceLogData.items.firstOrNull { it.practiced == 0 } == null

                            // current_index from the log is shifted down by one, so a log value of
                            // 3 selects list position 2 and a value of 0 gives -1.
                            emit(
                                PhonogramPracticeStatusData(
                                    success = CommonSpeakingCardEntityWrapper(
                                        currentIndex = practiceLogData.current_index - 1,
                                        resourceCode = mResourceCode,
                                        isPracticed = isAllPracticed,
                                        entity = temp
                                    )
                                )
                            )
                        }
                    }
                }
                is KResult.Error -> {
                    // Repository failures pass on only the error message; no resource file is read
                    // in this case.
                    emit(PhonogramPracticeStatusData(error = result.errorMsg))
                }
            }
        }
    }

    /**
     * 获取挑战列表
     */
    val challengeLog: LiveData<PhonogramPracticeStatusData> = _resourceId.switchMap {
        // Same merge as practiceLog but on the challenge log and challenge.json; here limitTime
        // comes from ai_type.defaultLimitTime() alone rather than from playtime, and
        // sentenceSpecialTreat is not set.
        liveData {
            when (val result = repository.fetchPhonogramChallengeData(it)) {
                is KResult.Success -> {
                    //资源文件路径
                    val resourcePath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "phonogram",
                        mResourceCode
                    )
                    val resourceFile = File(resourcePath + "/challenge.json")
                    val practiceLogData = result.data
                    val parserResourceFile = resourceParser.resourceParse(
                        resourceFile,
                        SuPhonogramStudyFileJsonEntity::class.java
                    )
                    val parserResourceFileData = parserResourceFile.data

                    if (!parserResourceFile.valid || parserResourceFileData == null
                    ) {
                        //资源文件不存在
                        emit(PhonogramPracticeStatusData(error = "Resource file not exists!"))
                    } else {
                        // Same size rule as practiceLog: both lists must be non-empty and equal in
                        // length before indexing by position.
                        if (parserResourceFileData.items.isEmpty() ||
                            parserResourceFileData.items.size != practiceLogData.items.size
                        ) {
                            //资源列表下标不等于日志数据
                            emit(PhonogramPracticeStatusData(error = "Resource list index is not equals to log data!"))
                        } else {
                            val temp = mutableListOf<CommonSpeakingCardEntity>()
                            practiceLogData.items.forEachIndexed { index, resultDataBean ->
                                temp.add(
                                    CommonSpeakingCardEntity(
                                        question_description = parserResourceFileData.items[index].question_description,
                                        originRenderContent = parserResourceFileData.items[index].value,
                                        translation = parserResourceFileData.items[index].translate,
                                        contentAudioPath = resourcePath + "/" + parserResourceFileData.items[index].audio,
                                        recordAudioPath = resultDataBean.sound_file,
                                        phonetic = parserResourceFileData.items[index].syllable.conversion(),
                                        originalEvaluatingText = parserResourceFileData.items[index].ai_content,
                                        category = parserResourceFileData.items[index].ai_type,
                                        accuracyScore = resultDataBean.accuracy_score,
                                        fluencyScore = resultDataBean.fluency_score,
                                        integrityScore = resultDataBean.integrity_score,
                                        totalScore = resultDataBean.score,
                                        limitTime = parserResourceFileData.items[index].ai_type.defaultLimitTime(),
                                        isPracticed = resultDataBean.practiced == 1,
                                        displayContent = resultDataBean.evaluate_html.ifBlank {
                                            parserResourceFileData.items[index].value
                                        },
                                        id = parserResourceFileData.items[index].index)
                                )
                            }
                            val isAllPracticed =
                                practiceLogData.items.firstOrNull { it.practiced == 0 } == null

                            // Besides the fields practiceLog fills, this wrapper also receives a
                            // leading positional value from checkGUID.
                            emit(
                                PhonogramPracticeStatusData(
                                    success = CommonSpeakingCardEntityWrapper(
                                        "".checkGUID(),
                                        currentIndex = practiceLogData.current_index - 1,
                                        resourceCode = mResourceCode,
                                        isPracticed = isAllPracticed,
                                        entity = temp
                                    )
                                )
                            )
                        }
                    }
                }
                is KResult.Error -> {
                    emit(PhonogramPracticeStatusData(error = result.errorMsg))
                }
            }
        }
    }

    /**
     * 获取挑战结果数据
     */
    val challengeResult: LiveData<PhonogramChallengeResultStatusData> =
        _resourceId.switchMap {
            // Makes the same challenge fetch as challengeLog, so observing both issues two
            // repository calls per id; here the merged items feed a result summary instead of
            // cards.
            liveData {
                when (val result = repository.fetchPhonogramChallengeData(it)) {
                    is KResult.Success -> {
                        //资源文件路径
                        val resourcePath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                            "phonogram",
                            mResourceCode
                        )
                        val resourceFile = File(resourcePath + "/challenge.json")
                        val practiceLogData = result.data
                        val parserResourceFile = resourceParser.resourceParse(
                            resourceFile,
                            SuPhonogramStudyFileJsonEntity::class.java
                        )
                        val parserResourceFileData = parserResourceFile.data

                        if (!parserResourceFile.valid || parserResourceFileData == null
                        ) {
                            //资源文件不存在
                            emit(PhonogramChallengeResultStatusData(error = "Resource file not exists!"))
                        } else {
                            if (parserResourceFileData.items.isEmpty() ||
                                parserResourceFileData.items.size != practiceLogData.items.size
                            ) {
                                //资源列表下标不等于日志数据
                                emit(PhonogramChallengeResultStatusData(error = "Resource list index is not equals to log data!"))
                            } else {
                                // Totals build up in the loop below and are averaged after it; the
                                // size check above guarantees a non-zero divisor.
                                var scoreTotal = 0.0
                                var percentageTotal = 0
                                val commonWordSentenceItem =
                                    mutableListOf<CommonWordSentenceItemEntity>()
                                practiceLogData.items.forEachIndexed { index, resultDataBean ->
                                    commonWordSentenceItem.add(
                                        CommonWordSentenceItemEntity(
                                            originRenderContent = parserResourceFileData.items[index].value,
                                            translation = parserResourceFileData.items[index].translate,
                                            contentAudioPath = resourcePath + "/" + parserResourceFileData.items[index].audio,
                                            recordAudioPath = resultDataBean.sound_file,
                                            phonetic = parserResourceFileData.items[index].syllable.conversion(),
                                            originalEvaluatingText = parserResourceFileData.items[index].ai_content,
                                            category = parserResourceFileData.items[index].ai_type,
                                            accuracyScore = resultDataBean.accuracy_score,
                                            fluencyScore = resultDataBean.fluency_score,
                                            integrityScore = resultDataBean.integrity_score,
                                            totalScore = resultDataBean.score,
                                            limitTime = parserResourceFileData.items[index].ai_type.defaultLimitTime(),
                                            isPracticed = resultDataBean.practiced == 1,
                                            displayContent = resultDataBean.evaluate_html.ifBlank {
                                                parserResourceFileData.items[index].value
                                            },
                                            id = parserResourceFileData.items[index].index
                                        )
                                    )
                                    scoreTotal += resultDataBean.score
                                    // Each score is converted on its own and the converted values
                                    // are summed as integers.
                                    percentageTotal += resultDataBean.score.percentageConverterV2()
                                }
                                // scoreTotal is a Double, so the average keeps its fraction, e.g.
                                // scores 80, 90 and 95 give 265 / 3 ≈ 88.33; percentageTotal is an
                                // Int, so if the converted values were 80, 90 and 95 the percent
                                // would be 265 / 3 = 88, truncated.
                                emit(
                                    PhonogramChallengeResultStatusData(
                                        success = CommonWordSentenceResultEntity(
                                            scoreTotal / practiceLogData.items.size,
                                            totalScorePercent = percentageTotal / practiceLogData.items.size,
                                            entity = commonWordSentenceItem
                                        )
                                    )
                                )
                            }
                        }
                    }
                    is KResult.Error -> {
                        emit(PhonogramChallengeResultStatusData(error = result.errorMsg))
                    }
                }
            }
        }

    /**
     * Declared after the properties whose blocks use it; this works because those blocks and
     * fetchSinglePhonogramData run only after construction, so an eager use in an initializer
     * above this line would find the delegate not yet set.
     */
    private val resourceParser by lazy {
        ResourceFileParser()
    }

    /**
     * selectedPos and processingEnd start with no value, so observers receive nothing until they
     * are first set, while rightTitleStatus starts at false.
     */
    val selectedPos = MutableLiveData<Int>() //列表选中下标
    val processingEnd = MutableLiveData<Boolean>() //音频处理结束
    val rightTitleStatus = MutableLiveData(false) //右上角标题显示状态
}
