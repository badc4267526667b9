/*
 * Builds the data for a multi-part practice test: it keeps the current resource id and code, turns
 * a fetched test log into per-section result entities, and passes answer uploads on to the
 * repository. Setting the resource code through setResourceParams drives every per-type log
 * LiveData through switchMap, so each new code replaces the sources built for the previous one.
 * fetchTokyoPracticeResultLog fetches the log on the IO dispatcher. For each logged item it reads
 * that section's JSON file from a folder built from a section name and the resource code, pairs
 * the file's questions with the logged answers, and computes a section score. The three upload
 * methods all post into one shared result LiveData.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.iflytek.component_eiken.normal.subject.DictationPracticeStatusData
import com.iflytek.component_eiken.normal.subject.EikenDictationFileJsonEntity
import com.iflytek.component_eiken.normal.subject.EikenGrammarSelectFileJsonEntity
import com.iflytek.component_eiken.normal.subject.EikenListeningFileJsonEntity
import com.iflytek.component_eiken.normal.subject.EikenPassageFileJsonEntity
import com.iflytek.component_eiken.normal.subject.FlowFileJsonEntity
import com.iflytek.component_eiken.normal.subject.FlowStatusData
import com.iflytek.component_eiken.normal.subject.GrammarSelectPracticeStatusData
import com.iflytek.component_eiken.normal.subject.ListeningPracticeStatusData
import com.iflytek.component_eiken.normal.subject.PassagePracticeStatusData
import com.iflytek.component_eiken.normal.subject.QuestionAnswerFileJsonEntity
import com.iflytek.component_eiken.normal.subject.QuestionAnswerStatusData
import com.iflytek.component_eiken.normal.subject.QuickAnswerFileJsonEntity
import com.iflytek.component_eiken.normal.subject.QuickAnswerStatusData
import com.iflytek.component_eiken.normal.subject.SentencePracticeStatusData
import com.iflytek.component_eiken.normal.subject.WordFillingStatusData
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the repository for both the log fetches and the uploads; the generate methods read
 * resource files directly from disk, so they only run inside the IO-dispatched liveData builder of
 * fetchTokyoPracticeResultLog.
 */
class EikenTokyoViewModel(
    private val repository: EikenTokyoRepository
) : ViewModel() {

    /**
     * Log tag used by every generate method when a resource file is missing or its item count does
     * not match the log.
     */
    private final val TAG = "EikenTokyoViewModel"

    /**
     * =====================================
     * 资源信息
     * =====================================
     */

    val mResourceId: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Private source for all nine practice-log LiveData below; only setResourceParams writes it,
     * so a log source is rebuilt only when that method supplies a code.
     */
    private val mResourceCode: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * =====================================
     * 音频播放
     * =====================================
     */

    val audioPath: MutableLiveData<String> = MutableLiveData<String>()

    val audioType: MutableLiveData<Int> = MutableLiveData<Int>()

    val audioPlayerAction: MutableLiveData<Int> = MutableLiveData<Int>()

    val audioPlayerStatus: MutableLiveData<Int> = MutableLiveData<Int>()

    val lastAudioPlayPosition: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * =====================================
     * 练习相关
     * =====================================
     */

    val isBeginProcessing: MutableLiveData<Boolean> = MutableLiveData<Boolean>() /*开始答题*/

    /**
     * =====================================
     * 上传练习记录
     * =====================================
     */

    private val _uploadPracticeLogResult: MutableLiveData<KResult<String>> = MutableLiveData<KResult<String>>()
    /**
     * Read-only view shared by uploadPracticeLog, uploadNoSpeakingPracticeLog and
     * uploadNoSpeakingPracticeLogWithJson, so an observer cannot tell which call a result came
     * from. Values arrive through postValue, so results posted close together may be merged and
     * only the last one delivered.
     */
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    /**
     * =====================================
     * 学情日志
     * =====================================
     */

    val dictationPracticeLog: LiveData<DictationPracticeStatusData> = mResourceCode.switchMap {
        // switchMap drops the source built for the old code and subscribes to a new one each time
        // mResourceCode changes; nothing is produced until a code has been set.
        DictationPracticeLogProvider(it)
    }

    /**
     * The liveData builder runs its block on Dispatchers.IO only while the result is observed, and
     * a new block starts for each resource code.
     */
    val grammarSelectPracticeLog: LiveData<GrammarSelectPracticeStatusData> = mResourceCode.switchMap {
        liveData(
            context = Dispatchers.IO
        ) {
            // Passes the view model itself along with the resource code.
            grammarSelectPracticeLog(it, this@EikenTokyoViewModel)
        }
    }

    /**
     * Same pattern as the grammar log: an IO-dispatched liveData block rebuilt per resource code.
     */
    val listeningPracticeLog: LiveData<ListeningPracticeStatusData> = mResourceCode.switchMap {
        liveData(
            context = Dispatchers.IO
        ) {
            listeningPracticeLog(it, this@EikenTokyoViewModel)
        }
    }

    /**
     * Built from a function that takes only the resource code, unlike the builder-based sources
     * above.
     */
    val passagePracticeLog: LiveData<PassagePracticeStatusData> = mResourceCode.switchMap {
        passagePracticeLiveData(it)
    }

    /**
     * IO-dispatched builder per resource code, handed the view model like the grammar and
     * listening sources.
     */
    val questionAnswerPracticeLog: LiveData<QuestionAnswerStatusData> = mResourceCode.switchMap {
        liveData(
            context = Dispatchers.IO
        ) {
            emitQuestionAnswerPracticeLog(it, this@EikenTokyoViewModel)
        }
    }

    val quickAnswerLog: LiveData<QuickAnswerStatusData> = mResourceCode.switchMap {
        QuickAnswerLogFactory(it)
    }

    val sentenceReadingPracticeLog: LiveData<SentencePracticeStatusData> = mResourceCode.switchMap {
        SentenceReadingPracticeLogSource(it)
    }

    val fillingWordPracticeLog: LiveData<WordFillingStatusData> = mResourceCode.switchMap {
        WordFillingPracticeLogProvider(it)
    }

    val flowAnswerLog: LiveData<FlowStatusData> = mResourceCode.switchMap {
        FlowAnswerLogLoader(it)
    }

    /**
     * 设置题目编号
     */
    fun setResourceParams(
        resourceId: Int,
        resourceCode: String
    ) {
        // Uses setValue, so this must be called on the main thread; the id is set before the code,
        // so observers reacting to the code change already see the matching id.
        mResourceId.value = resourceId
        // Setting the code is what triggers every switchMap-based practice log above to rebuild.
        mResourceCode.value = resourceCode
    }

    /**
     * 获取当前作业的答题记录
     */
    fun fetchTokyoPracticeLog(unitId: Int): LiveData<KResult<TokyoPracticeTestLogEntity>> = liveData {
        // Runs in the liveData builder's default context, not on IO, and emits the repository's
        // KResult unchanged, error or success.
        val status = repository.fetchTokyoPracticeTestLog(unitId)
        emit(status)
    }

    /**
     * 获取当前作业的结果
     */
    fun fetchTokyoPracticeResultLog(
        unitId: Int
    ): LiveData<EikenTokyoTransformStatusData> = liveData(
        context = Dispatchers.IO
    ) {
        // Same repository call as fetchTokyoPracticeLog, but the result is transformed here
        // instead of being emitted raw.
        val practiceLog = repository.fetchTokyoPracticeTestLog(unitId)

        // Exactly one value is emitted per call: an error carrying a message, or a success
        // carrying the overall percent score and one item per logged section.
        when (practiceLog) {
            is KResult.Success -> {
                // Filled in the log's order, so the result items keep the order of
                // practiceLog.data.items.
                val entityList = mutableListOf<EikenTokyoTransformEntity.Item>()

                // A success with a null or empty item list is still reported as an error, with a
                // fixed message instead of one from the server.
                if (practiceLog.data.items.isNullOrEmpty()) {
                    emit(
                        EikenTokyoTransformStatusData(
                            success = null,
                            error = "log data error!"
                        )
                    )
                }else{
                    // Each item sets only the one result field whose type matches resource_type
                    // and leaves the other eight null; a generator that returns null, for a
                    // missing file or a count mismatch, also leaves its field null without failing
                    // the whole result.
                    practiceLog.data.items?.forEach {
                        entityList.add(
                            EikenTokyoTransformEntity.Item(
                                resourceId = it.resource_id,
                                resourceTitle = it.resource_title,
                                resourceCode = it.resource_code,
                                resourceType = it.resource_type,
                                resourceVersion = it.resource_version,
                                resourcePath = it.resource_path,
                                percentScore = it.percent_score,
                                dictationItem = when (it.resource_type) {
                                    // The dictation generator reads its file from the
                                    // word_dictation folder; the same type switch repeats for each
                                    // result field below.
                                    EikenPathUtils.EIKEN_TYPE_DICTATION -> {
                                        generateDictationResultEntity(it)
                                    }
                                    else -> {
                                        null
                                    }
                                },
                                grammarSelectItem = when (it.resource_type) {
                                    EikenPathUtils.EIKEN_TYPE_GRAMMAR -> {
                                        generateGrammarSelectResultEntity(it)
                                    }
                                    else -> {
                                        null
                                    }
                                },
                                passageItem = when (it.resource_type) {
                                    EikenPathUtils.EIKEN_TYPE_PASSAGE -> {
                                        generatePassageResultEntity(it)
                                    }
                                    else -> {
                                        null
                                    }
                                },
                                sentenceReadingItem = when (it.resource_type) {
                                    EikenPathUtils.EIKEN_TYPE_SENTENCE_READING -> {
                                        generateSentenceReadingResultEntity(it)
                                    }
                                    else -> {
                                        null
                                    }
                                },
                                listeningItem = when (it.resource_type) {
                                    EikenPathUtils.EIKEN_TYPE_SHORT_LISTENING -> {
                                        generateListeningResultEntity(it)
                                    }
                                    else -> {
                                        null
                                    }
                                },
                                questionAnswerItem = when (it.resource_type) {
                                    EikenPathUtils.EIKEN_TYPE_QUESTION_ANSWER -> {
                                        generateQuestionAnswerResultEntity(it)
                                    }
                                    else -> {
                                        null
                                    }
                                },
                                quickAnswerItem = when (it.resource_type) {
                                    EikenPathUtils.EIKEN_TYPE_QUICK_ANSWER -> {
                                        generateQuickAnswerResultEntity(it)
                                    }
                                    else -> {
                                        null
                                    }
                                },
                                flowAnswerItem = when (it.resource_type) {
                                    EikenPathUtils.EIKEN_TYPE_FLOW -> {
                                        generateFlowResultEntity(it)
                                    }
                                    else -> {
                                        null
                                    }
                                },
                                fillWordItem = when (it.resource_type) {
                                    EikenPathUtils.EIKEN_TYPE_FILLING_WORD -> {
                                        generateFillWordResultEntity(it)
                                    }
                                    else -> {
                                        null
                                    }
                                }
                            )
                        )
                    }

                    // percentScore is copied from the log as is, not recomputed from the section
                    // scores built above.
                    emit(
                        EikenTokyoTransformStatusData(
                            success = EikenTokyoTransformEntity(
                                percentScore = practiceLog.data.percent_score,
                                items = entityList
                            ),
                            error = null
                        )
                    )
                }
            }

            is KResult.Error -> {
                // The repository's error message is passed through as the error text.
                emit(
                    EikenTokyoTransformStatusData(
                        success = null,
                        error = practiceLog.errorMsg
                    )
                )
            }
        }
    }

    /**
     * 生成[TokyoDictationResultEntity]
     */
    private fun generateDictationResultEntity(
        entityItem: TokyoPracticeTestLogEntity.Item
    ): TokyoDictationResultEntity? {
        //当前资源id与文件夹名字相同
        val resPrefix = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "word_dictation",
            entityItem.resource_code
        )

        // Every section file is named after its resource code and sits inside that code's resource
        // folder.
        val dataFile = File(
            "${resPrefix}/${entityItem.resource_code}.json"
        )

        // ableToGet decides whether the file is read at all; when it does not allow it, the method
        // logs and returns null.
        return if (dataFile.ableToGet()) {
            // Parsed into the dictation file shape; this read and parse run on the IO thread of
            // the calling builder.
            val jsonData  = dataFile.readText().parseJson<EikenDictationFileJsonEntity>()
            // The file's items and the log's items are paired by position, so the counts must be
            // equal and non-zero or entityItem.items[index] could go out of range.
            if (jsonData.items.isNotEmpty() && jsonData.items.size == entityItem.items.size){
                // One entry per file item, indexed from 0 in file order.
                val qaList = mutableListOf<TokyoDictationItem>()
                // Sum of the logged total_score values. An item counts as right only at exactly
                // 5.0, so 5.0 is treated as the full mark per item.
                var totalScore = 0.0

                jsonData.items.forEachIndexed { index, item ->
                    totalScore += entityItem.items[index].total_score

                    qaList.add(
                        TokyoDictationItem(
                            contentAudioPath = "${resPrefix}/${item.audio_file}",
                            isAnswerRight = entityItem.items[index].total_score == 5.0,
                            translation = item.screen_jp ?: "",
                            rightAns = item.answers ?: "",
                            userAns = if (entityItem.items[index].is_skipped == 1) getToStringCompat(com.iflytek.component_eiken.R.string.eiken_process_skipped_answer) else entityItem.items[index].answer_result,
                            picture = if (!item.screen_pic.isNullOrBlank()) "${resPrefix}/${item.screen_pic}" else "",
                            index = index
                        )
                    )
                }

                // Averages the per-item scores before conversion, e.g. logged scores 5.0, 3.0 and
                // 4.0 sum to 12.0 and average 4.0. That average is then passed through
                // keep2Decimals and percentageConverter and stored as a Double.
                return TokyoDictationResultEntity(
                    totalScore = (totalScore/jsonData.items.size).keep2Decimals().percentageConverter().toDouble() /*套卷5分制默认计算*/,
                    answerList = qaList
                )
            }else{
                // Also reached when the file has no items; the method returns null instead of an
                // empty result.
                LogFactory.e(TAG, "Resource code  ${entityItem.resource_code} list index is not equals to log data!")
                null
            }
        } else {
            // A missing resource file yields null for this section only; the other sections of the
            // result still build.
            LogFactory.e(TAG, "Resource code ${entityItem.resource_code} file is not exist!")
            null
        }
    }

    /**
     * 生成[TokyoGrammarResultEntity]
     */
    private fun generateGrammarSelectResultEntity(
        entityItem: TokyoPracticeTestLogEntity.Item
    ): TokyoGrammarResultEntity? {
        // Grammar files live in the grammar folder, named by resource code like the other
        // sections.
        val resPrefix =  EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "grammar",
            entityItem.resource_code
        )
        val dataFile = File(
            "$resPrefix/${entityItem.resource_code}.json"
        )

        return if (dataFile.ableToGet()) {
            val jsonData  = dataFile.readText().parseJson<EikenGrammarSelectFileJsonEntity>()
            // Unlike dictation, only too few log entries is rejected: the loop reads
            // entityItem.items[index] for every file item, so extra log entries are allowed but
            // missing ones are not.
            if (entityItem.items.size < jsonData.items.size) {
                LogFactory.e(TAG, "Resource code  ${entityItem.resource_code} list index is not equals to log data!")
                return null
            }
            // One entity per file question, in file order, with each paired with the log entry at
            // the same position.
            val selectBeanList = mutableListOf<TokyoGrammarSelectEntity>()
            // Sum of each question's percent_score after fivePointConverter, the same value stored
            // as that question's totalScore.
            var totalScore = 0.0
            // Answer options are copied field by field into the result's own bean type.
            jsonData.items.forEachIndexed { index, item ->
                val userProcessData = entityItem.items[index]
                val answerList = mutableListOf<TokyoGrammarSelectEntity.AnswersBean>()

                item.answers.forEach {
                    answerList.add(
                        TokyoGrammarSelectEntity.AnswersBean(
                            index = it.index,
                            content = it.content,
                            type = it.type,
                            correct = it.correct
                        )
                    )
                }

                // A skipped question shows the skipped-answer string instead of the user's logged
                // answer; the picture path is prefixed with the resource folder only when
                // screen_pic is set.
                val bean = TokyoGrammarSelectEntity(
                    questionIndex = item.index,
                    screenText = item.screen_text,
                    screenJp = item.screen_jp,
                    practiced = userProcessData.practiced,
                    totalScore = userProcessData.percent_score.fivePointConverter(),
                    answerResult = if (entityItem.items[index].is_skipped == 1) getToStringCompat(com.iflytek.component_eiken.R.string.eiken_process_skipped_answer) else userProcessData.answer_result,
                    answers = answerList,
                    questionDescription = item.question_description,
                    explanation = item.explanation,
                    itemPic = if (!item.screen_pic.isNullOrEmpty()) "$resPrefix/${item.screen_pic}" else ""
                )

                // Accumulates the same converted value given to the bean above, so the section
                // score is the mean of the displayed per-question scores.
                totalScore += userProcessData.percent_score.fivePointConverter()

                selectBeanList.add(bean)
            }

            // Rewrites the parsed object's result_tip content in place into a path under the
            // resource folder; a null tip or blank content is left untouched.
            if (jsonData.result_tip != null && !jsonData.result_tip.content.isNullOrBlank()){
                jsonData.result_tip.content = "$resPrefix/${jsonData.result_tip.content}"
            }

            // Divides by the number of log entries, not by the number of file questions. For
            // example, converted scores 4.0 and 5.0 with two log entries give 4.5 before
            // keep2Decimals.
            return TokyoGrammarResultEntity(
                totalScore = (totalScore / entityItem.items.size).keep2Decimals(),
                result_tip = jsonData.result_tip,
                entity = selectBeanList
            )
        } else {
            LogFactory.e(TAG, "Resource code ${entityItem.resource_code} file is not exist!")
            null
        }
    }

    /**
     * 生成[TokyoPassageResultEntity]
     */
    private fun generatePassageResultEntity(
        entityItem: TokyoPracticeTestLogEntity.Item
    ): TokyoPassageResultEntity? {
        // Passage files live in the passage folder, named by resource code.
        val resPrefix =  EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "passage",
            entityItem.resource_code
        )
        val dataFile = File(
            "$resPrefix/${entityItem.resource_code}.json"
        )

        return if (dataFile.ableToGet()) {
            val jsonData  = dataFile.readText().parseJson<EikenPassageFileJsonEntity>()

            // The not-null assertion cannot fail here, because the isNullOrEmpty test
            // short-circuits first. The number of file questions must equal the number of log
            // entries.
            if (jsonData.items.question.isNullOrEmpty() || jsonData.items.question!!.size != entityItem.items.size) {
                LogFactory.e(TAG, "Resource code ${entityItem.resource_code} list index is not equals to log data!")
                return null
            }

            // Only the first log entry's study report is used; index 0 exists because the check
            // above requires a non-empty question list of the same size as the log.
            val improvement = entityItem.items[0].study_report

            // Both stay null when the report is empty; otherwise the report JSON is parsed once
            // and feeds both the helper's improvement list and the error word list.
            val improvementList: List<String>?
            var errorWord: List<String>? = null

            if (!improvement.isNullOrEmpty()) {
                val parseJson = improvement.parseJson<StudyReportInfoEntity>()
                improvementList = StudyReportHelper.parseStudyReportInfo(parseJson)
                errorWord = parseJson.errorwords
            } else {
                improvementList = null
            }

            // All scores come from the log's full_text entry; when it is null the three sub-scores
            // become 0 and the total 0.0. A skipped passage shows the file's original English text
            // and no recording, otherwise the evaluated HTML and the recorded sound file.
            return TokyoPassageResultEntity(
                accuracyScore = entityItem.full_text?.let { it.accuracy_score.percentageConverter() } ?: 0,
                fluencyScore = entityItem.full_text?.let { it.fluency_score.percentageConverter() } ?: 0,
                completionScore = entityItem.full_text?.let { it.integrity_score.percentageConverter() } ?: 0,
                totalScore = entityItem.full_text?.let { it.percent_score.fivePointConverter() } ?: 0.0,
                englishContent = if (entityItem.full_text?.is_skipped == 1) jsonData.items.full_text.screen_en_text else entityItem.full_text?.evaluate_html ?: "",
                translationContent = jsonData.items.full_text.screen_jp_text,
                audioUrl = "$resPrefix/${jsonData.items.full_text.audio_file}",
                recordUrl = if (entityItem.full_text?.is_skipped == 1) "" else entityItem.full_text?.sound_file ?: "",
                reportInfo = improvementList,
                errorwords = errorWord
            )
        } else {
            LogFactory.e(TAG, "Resource code ${entityItem.resource_code} file is not exist!")
            null
        }
    }

    /**
     * 生成[TokyoSentenceReadingResultEntity]
     */
    private fun generateSentenceReadingResultEntity(
        entityItem: TokyoPracticeTestLogEntity.Item
    ): TokyoSentenceReadingResultEntity? {
        // Sentence-reading files live in the sentence_reading folder and use the shared word-file
        // shape.
        val resPrefix =  EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "sentence_reading",
            entityItem.resource_code
        )
        val dataFile = File(
            "$resPrefix/${entityItem.resource_code}.json"
        )

        return if (dataFile.ableToGet()) {
            val jsonData  = dataFile.readText().parseJson<CommonWordFileEntity>()

            // Counts must be non-zero and equal because log entries and file items are paired by
            // position.
            if (jsonData.items.isNullOrEmpty() || jsonData.items.size != entityItem.items.size) {
                LogFactory.e(TAG, "Resource code ${entityItem.resource_code} list index is not equals to log data!")
                return null
            }

            // Unlike the sections above, this loop runs over the log entries and looks up the file
            // item at the same position.
            val wordList = mutableListOf<TokyoSentenceReadingItemEntity>()
            var totalScore = 0.0
            // Each entry keeps the raw logged sub-scores; display text falls back to the file's
            // screen text when evaluate_html is blank, and the time limit comes from the item's
            // category.
            entityItem.items.forEachIndexed { index, result ->
                val item = jsonData.items[index]
                wordList.add(
                    TokyoSentenceReadingItemEntity(
                        originRenderContent = item.screen_text,
                        translation = item.mean,
                        contentAudioPath = "$resPrefix/${item.audio_file}",
                        recordAudioPath = if (result.is_skipped == 1) "" else result.sound_file,
                        originalEvaluatingText = item.evaluate_text,
                        category = item.category,
                        accuracyScore = result.accuracy_score,
                        fluencyScore = result.fluency_score,
                        integrityScore = result.integrity_score,
                        totalScore = result.total_score,
                        limitTime = item.category.defaultLimitTime(),
                        isPracticed = result.practiced == 1,
                        id = item.index,
                        displayContent = result.evaluate_html.ifBlank { item.screen_text },
                    )
                )

                // Raw total_score values are summed without conversion.
                totalScore += result.total_score
            }

            // Plain mean with no rounding step, e.g. 80.0 and 60.0 give 70.0.
            return TokyoSentenceReadingResultEntity(
                totalScore = (totalScore / entityItem.items.size).toDouble(),
                entity = wordList
            )
        } else {
            // Missing file: this section stays null in the combined result.
            LogFactory.e(TAG, "Resource code ${entityItem.resource_code} file is not exist!")
            null
        }
    }

    /**
     * 生成[TokyoListeningResultEntity]
     */
    private fun generateListeningResultEntity(
        entityItem: TokyoPracticeTestLogEntity.Item
    ): TokyoListeningResultEntity? {
        // Listening files group several questions under one audio item.
        val resPrefix =  EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "listening",
            entityItem.resource_code
        )

        val dataFile = File(
            "$resPrefix/${entityItem.resource_code}.json"
        )

        // Unlike the other sections, the file and log counts are not compared; getOrNull is used
        // instead, so a missing log entry becomes no choice and a score of 0.
        return if (dataFile.ableToGet()) {
            val jsonData  = dataFile.readText().parseJson<EikenListeningFileJsonEntity>()
            val listenList = mutableListOf<TokyoListeningCardEntity>()
            var totalScore = 0.0
            // Running position across all groups, used to find each question's log entry; after
            // the loops it equals the total number of questions.
            var questionCount = 0

            jsonData.items.forEach { question ->
                val questionSubArray = mutableListOf<TokyoListeningCardEntity.ListeningQuestionBean>()
                question.questions.forEachIndexed { subIndex, questionItem ->
                    val choiceAnswerArray = mutableListOf<TokyoListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                    // The logged answer_result is parsed as the chosen option index. A missing
                    // entry or a null answer gives -1, and a skipped question gives -1 whatever it
                    // logged; for example an answer of 2 that was not skipped gives 2.
                    val userChoiceIndex = try {
                        (entityItem.items.getOrNull(questionCount)?.answer_result?.toInt() ?: -1).let {
                            if (entityItem.items.getOrNull(questionCount)?.is_skipped == 1) {
                                -1
                            } else {
                                it
                            }
                        }
                    }catch (e: Exception){
                        // An answer_result that cannot be parsed as an integer lands here.
                        0
                    }

                    // Stays false when the user chose nothing, because -1 is only true if some
                    // option has index -1 and is marked correct.
                    var isCorrect = false

                    // An answer counts as correct only when it is marked correct and its index
                    // equals the user's choice. correct copies the correct flag for
                    // every option, whatever was chosen.
                    questionItem.answers.forEach { answerItem ->
                        if (answerItem.correct && userChoiceIndex == answerItem.index) {
                            isCorrect = true
                        }

                        choiceAnswerArray.add(
                            TokyoListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                index = answerItem.index,
                                content = if (answerItem.type == "image") {
                                    "${resPrefix}/${answerItem.content}"
                                } else {
                                   // Only image options get the resource folder prefixed; text
                                   // options keep their content as is.
                                   answerItem.content
                                },
                                contentJp = answerItem.content_jp,
                                type = answerItem.type,
                                correct = answerItem.correct
                            )
                        )
                    }


                    // qIndex restarts at 1 inside each group, while questionCount keeps
                    // running across groups.
                    questionSubArray.add(
                        TokyoListeningCardEntity.ListeningQuestionBean(
                            qIndex = subIndex + 1,
                            index = questionItem.index,
                            screenText = questionItem.screen_text,
                            screenTextJp = questionItem.screen_jp,
                            type = questionItem.type,
                            answers = choiceAnswerArray,
                            explanation = questionItem.explanation,
                            selectIndex = userChoiceIndex,
                            totalScore = entityItem.items.getOrNull(questionCount)?.percent_score ?: 0,
                            correct = isCorrect,
                            itemType = if (questionItem.answers[0].type != "image") 1 else 0
                        )
                    )

                    // Each correct question is worth 5.0 and a wrong or skipped one 0.0, no matter
                    // what percent_score was logged.
                    totalScore += if (isCorrect) {
                        5.0
                    } else {
                        0.0
                    }
                    // Advanced once per question, after its log lookup, so log entries are
                    // consumed in the file's question order across groups.
                    questionCount++
                }

                // One card per audio group, holding its questions in file order with qIndex
                // starting at 1.
                val listenBean = TokyoListeningCardEntity(
                    screenText = question.screen_text,
                    screenJp = question.screen_jp,
                    contentAudioPath = "$resPrefix/${question.audio_file}",
                    index = question.index,
                    questionDescription = question.question_description ?: "",
                    questions = questionSubArray
                )

                listenList.add(listenBean)
            }

            // Mean of the 5.0 and 0.0 points, e.g. 3 correct of 4 questions give 15.0 / 4 = 3.75
            // before keep2Decimals.
            val totalPercentScore =  (totalScore / questionCount).keep2Decimals()

            // The result tip is passed on unchanged, unlike the grammar section, which rewrites it
            // into a file path.
            return TokyoListeningResultEntity(
                totalScore = totalPercentScore,
                result_tip = jsonData.result_tip,
                entity = listenList
            )
        } else {
            LogFactory.e(TAG, "Resource code ${entityItem.resource_code} file is not exist!")
            null
        }
    }

    /**
     * 生成[TokyoQuestionAnswerResultEntity]
     */
    private fun generateQuestionAnswerResultEntity(
        entityItem: TokyoPracticeTestLogEntity.Item
    ): MutableList<TokyoQuestionAnswerResultEntity>? {
        // Question-answer files live in the qa folder; only their progress entries of type record
        // are treated as questions.
        val resPrefix =  EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "qa",
            entityItem.resource_code
        )
        val dataFile = File(
            "$resPrefix/${entityItem.resource_code}.json"
        )

        return if (dataFile.ableToGet()) {
            val jsonData  = dataFile.readText().parseJson<QuestionAnswerFileJsonEntity>()
            // Only record entries are counted, e.g. progress entries of types audio, record and
            // record need exactly two log entries.
            if (jsonData.progress.isNullOrEmpty() || jsonData.progress.filter { it.type == "record" }.size != entityItem.items.size){
                LogFactory.e(TAG, "Resource code  ${entityItem.resource_code} list index is not equals to log data!")
                null
            }else{
                // Built in the same record-only order, so entityItem.items[index] lines up with
                // the filtered progress.
                val answerArray = mutableListOf<TokyoQuestionAnswerEntity>()

                jsonData.progress.filter { it.type == "record" }.forEachIndexed { index, item ->
                    val sampleAnswerArray = mutableListOf<TokyoQuestionAnswerEntity.AnswerEntity>()
                    // Sample answers are numbered from 1 within each question, e.g. "1." before
                    // the first sample; a null answer list gives no samples.
                    item.answer?.forEachIndexed { sampleIndex, answerItem ->
                        sampleAnswerArray.add(
                            TokyoQuestionAnswerEntity.AnswerEntity(
                                sampleAnswer = "${sampleIndex+1}.${answerItem.sample_answer}",
                                sampleAnswerTranslation = answerItem.translation,
                                audioPath = resPrefix.splice(answerItem.audio_path)
                            )
                        )
                    }

                    answerArray.add(
                        TokyoQuestionAnswerEntity(
                            questionIndexStr = item.question_number ?: "",
                            score = entityItem.items[index].percent_score / 20.0,
                            question = item.content_en ?: "",
                            questionTranslation = item.content_jp ?: "",
                            questionAudioPath = resPrefix.splice(item.content_audio),
                            userRecordUrl = if (entityItem.items[index].is_skipped == 1) "" else entityItem.items[index].sound_file,
                            sampleAnswers = sampleAnswerArray,
                            explanation = item.explanation ?: "",
                            questionPicture = resPrefix.splice(item.picture)
                        )
                    )
                }


                // Carries the passage title data and the full question list; the section score is
                // the log's percent_score / 20.
                val singleItem = TokyoQuestionAnswerResultEntity(
                    totalScore = entityItem.percent_score / 20.0,
                    originRenderContent = jsonData.content_en, ///大标题
                    originRenderContentTranslation = jsonData.content_jp,
                    originRenderContentAudioPath = "$resPrefix/${jsonData.audioPath}",
                    questionItems = answerArray
                )

                // Same header and score as singleItem but without questions.
                val completeItem = TokyoQuestionAnswerResultEntity(
                    totalScore = entityItem.percent_score / 20.0,
                    originRenderContent = jsonData.content_en,
                    originRenderContentTranslation = jsonData.content_jp,
                    originRenderContentAudioPath = "$resPrefix/${jsonData.audioPath}",
                    questionItems = null
                )

                // The header-only entry comes first, followed by the entry with questions.
                mutableListOf(completeItem, singleItem)
            }
        } else {
            LogFactory.e(TAG, "Resource code ${entityItem.resource_code} file is not exist!")
            null
        }
    }

    /**
     * 生成[TokyoQuickAnswerResultEntity]
     */
    private fun generateQuickAnswerResultEntity(
        entityItem: TokyoPracticeTestLogEntity.Item
    ): TokyoQuickAnswerResultEntity? {
        // Quick-answer files pair each item with the log entry at the same position.
        val resPrefix =  EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "quick_answer",
            entityItem.resource_code
        )

        val dataFile = File(
            "$resPrefix/${entityItem.resource_code}.json"
        )

        return if (dataFile.ableToGet()) {
            val jsonData  = dataFile.readText().parseJson<QuickAnswerFileJsonEntity>()
            // Counts must match because both jsonData.items[index] and the log's item are read for
            // every position.
            if (jsonData.items.isNullOrEmpty() || jsonData.items.size != entityItem.items.size){
                LogFactory.e(TAG, "Resource code  ${entityItem.resource_code} list index is not equals to log data!")
                null
            }else{
                // A flat list mixing three item types per question, in a fixed order.
                val answerArray = mutableListOf<TokyoQuickAnswerMultipleItem>()
                // Sum of the raw total_score values of the log entries.
                var totalScore = 0.0

                entityItem.items.forEachIndexed { index, item ->
                    totalScore += item.total_score

                    // Subtitles and audio come from the first progress entry of type audio.
                    // Without one they are empty, and contentAudioPath is empty when its path is empty.
                    val audioItem = jsonData.items[index].progress.find {
                        it.type == "audio"
                    }
                    // itemType: 1 header, 3 divider line, 2 sample answer
                    answerArray.add(
                        TokyoQuickAnswerMultipleItem(
                            indexStr = "No.${(index+1)}",
                            mainContent = audioItem?.subtitle_en ?: "",
                            mainContentTrans = audioItem?.subtitle_jp ?: "",
                            mainContentPic = "$resPrefix/${jsonData.items[index].screen_image}",
                            contentAudioPath =  if (audioItem?.audio_path.isNullOrEmpty()) "" else "$resPrefix/${audioItem?.audio_path}",
                            recordAudioPath = if (item.is_skipped == 1) "" else item.sound_file,
                            percentScore = item.percent_score,
                            itemType = 1
                        )
                    )

                    // Divider placed between a question's header and its sample answers.
                    answerArray.add(
                        TokyoQuickAnswerMultipleItem(
                            itemType = 3
                        )
                    )

                    // Sample answers from every progress entry of this item are appended in order;
                    // the numbering restarts at 1 for each entry.
                    jsonData.items[index].progress.forEach { answers ->
                        answers.answer?.forEachIndexed { sampleIndex, sampleItem ->
                            answerArray.add(
                                TokyoQuickAnswerMultipleItem(
                                    answerText = "${sampleIndex+1}.${sampleItem.sample_answer}",
                                    answerTextTrans = sampleItem.translation,
                                    itemType = 2
                                )
                            )
                        }
                    }
                }


                // Mean of the raw scores, e.g. 4.0 and 3.0 give 3.5 before keep2Decimals.
                val totalScorePercent = (totalScore / entityItem.items.size).keep2Decimals()

                return TokyoQuickAnswerResultEntity(
                    answerList = answerArray,
                    totalScore = totalScorePercent,
                )

            }
        }else{
            LogFactory.e(TAG, "Resource code ${entityItem.resource_code} file is not exist!")
            null
        }
    }

    /**
     * 生成[TokyoFlowResultEntity]
     */
    private fun generateFlowResultEntity(
        entityItem: TokyoPracticeTestLogEntity.Item
    ): MutableList<TokyoFlowResultEntity>? {
        // Flow files are split into parts whose part_type selects how each part is shown.
        val resPrefix =  EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "flow",
            entityItem.resource_code
        )

        val dataFile = File(
            "$resPrefix/${entityItem.resource_code}.json"
        )

        return if (dataFile.ableToGet()) {
            val jsonData  = dataFile.readText().parseJson<FlowFileJsonEntity>()
            // Holds one entity per part that produces output; parts skipped below add nothing, so
            // the list can end up empty instead of null.
            val bigQuestionArray = mutableListOf<TokyoFlowResultEntity>()

            // Only an empty part list returns null; the log size is not compared here, because log
            // entries are matched by question_id.
            if (jsonData.part_items.isEmpty()) {
                LogFactory.e(TAG, "Resource code  ${entityItem.resource_code} list index is not equals to log data!")
                return null
            }

            // itemType: 1 header, 2 score, 3 score detail, 4 content, 5 list title, 6 error word
            jsonData.part_items.forEachIndexed { index, bigQuestionItem ->
                val smallQuestionArray = mutableListOf<TokyoFlowMultipleItem>()
                // Falls back to the part's position when part_info or its question_number is null,
                // e.g. the third part becomes "No.3".
                val questionNumber = bigQuestionItem.part_info?.question_number ?: "No.${index+1}"

                when(bigQuestionItem.part_type){
                    "speaking" -> {
                        // Only record entries are speaking prompts; a part with no record entries
                        // is left out.
                        val progress = bigQuestionItem.part_info?.progress?.filter { output ->
                            output.type == "record"
                        }

                        if (progress.isNullOrEmpty()){
                            return@forEachIndexed
                        }

                        // Order for a speaking part: number header, text title, part content, then
                        // for each prompt a sub-number header and, when the log has a matching
                        // entry, its score, prompt text with recording, and any sample answers.
                        smallQuestionArray.add(
                            TokyoFlowMultipleItem(
                                indexStr = questionNumber,
                                itemType = 1
                            )
                        )

                        smallQuestionArray.add(
                            TokyoFlowMultipleItem(
                                indexStr = getToStringCompat(com.iflytek.component_eiken.R.string.bus_str_text),
                                itemType = 5
                            )
                        )

                        val header = TokyoFlowMultipleItem(
                            mainContent = bigQuestionItem.part_info.content_en ?: "",
                            mainContentTrans = bigQuestionItem.part_info.content_jp ?: "",
                            contentAudioPath = resPrefix.splice(bigQuestionItem.part_info.audio_path),
                            itemType = 4
                        )
                        smallQuestionArray.add(
                            header
                        )

                        // Sub-numbers append the prompt's position, e.g. question number "3" with
                        // two prompts gives "3-1" and "3-2".
                        progress.forEachIndexed { subIndex, item ->
                            smallQuestionArray.add(
                                TokyoFlowMultipleItem(
                                    indexStr = "${questionNumber}-${subIndex + 1}",
                                    itemType = 1
                                )
                            )

                            // Log entries are matched by question_id, not by position; a prompt
                            // without a match keeps only its sub-number header.
                            val speakItem = entityItem.items.find {
                                it.question_id == item.question_id
                            }

                            if (speakItem != null) {
                                smallQuestionArray.add(
                                    TokyoFlowMultipleItem(
                                        percentScore = speakItem.percent_score,
                                        itemType = 2
                                    )
                                )

                                smallQuestionArray.add(
                                    TokyoFlowMultipleItem(
                                        mainContent = item.subtitle_en ?: "",
                                        mainContentTrans = item.subtitle_jp ?: "",
                                        contentAudioPath = resPrefix.splice(item.audio_path),
                                        recordAudioPath = speakItem.sound_file,
                                        itemType = 4
                                    )
                                )

                                if (!item.answer.isNullOrEmpty()){
                                    smallQuestionArray.add(
                                        TokyoFlowMultipleItem(
                                            indexStr = getToStringCompat(com.iflytek.component_eiken.R.string.bus_result_tag_sampleanswer),
                                            itemType = 5
                                        )
                                    )

                                    item.answer.forEach { speakSample ->
                                        smallQuestionArray.add(
                                            TokyoFlowMultipleItem(
                                                mainContent = speakSample.sample_answer,
                                                mainContentTrans = speakSample.translation,
                                                contentAudioPath = resPrefix.splice(speakSample.audio_path),
                                                itemType = 4
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    "reading" -> {
                        // Reading parts use only the first record entry.
                        val progress = bigQuestionItem.part_info?.progress?.filter { output ->
                            output.type == "record"
                        }

                        if (progress.isNullOrEmpty()){
                            return@forEachIndexed
                        }

                        // Added before the log lookup, but if no entry matches, the early return
                        // drops the whole part, this header included.
                        smallQuestionArray.add(
                            TokyoFlowMultipleItem(
                                indexStr = questionNumber,
                                itemType = 1
                            )
                        )

                        val item = progress[0]!!

                        val readingItem = entityItem.items.find {
                            it.question_id == item.question_id
                        }

                        if (readingItem == null) {
                            return@forEachIndexed
                        }

                        // A reading part adds a score item, then a score-detail item with
                        // accuracy, fluency and integrity.
                        smallQuestionArray.add(
                            TokyoFlowMultipleItem(
                                percentScore = readingItem.percent_score,
                                itemType = 2
                            )
                        )

                        smallQuestionArray.add(
                            TokyoFlowMultipleItem(
                                accuracyScore = readingItem.accuracy_score,
                                fluencyScore = readingItem.fluency_score,
                                integrityScore = readingItem.integrity_score,
                                itemType = 3
                            )
                        )

                        // A skipped reading shows the file's original English text and no
                        // recording; otherwise the evaluated HTML and the recorded sound file.
                        val content = if(readingItem.is_skipped == 1) item.screen_en_text ?: "" else readingItem.evaluate_html
                        val cContent = item.screen_jp_text ?: "" /*大标题显示原始内容*/

                        val header = TokyoFlowMultipleItem(
                            mainContent = content,
                            mainContentTrans = cContent,
                            contentAudioPath = resPrefix.splice(item.audio_path),
                            recordAudioPath = if (readingItem.is_skipped == 1) "" else readingItem.sound_file,
                            itemType = 4
                        )
                        smallQuestionArray.add(
                            header
                        )

                        /*朗读才有的字段*/
                        if (!readingItem.study_report.isNullOrEmpty()) {
                            val improvement = readingItem.study_report

                            if (!improvement.isNullOrEmpty()) {
                                val parseJson = improvement.parseJson<StudyReportInfoEntity>()
                                parseJson.errorwords?.let {
                                    if (it.isNotEmpty()){
                                        smallQuestionArray.add(
                                            TokyoFlowMultipleItem(
                                                indexStr = getToStringCompat(com.iflytek.component_eiken.R.string.bus_result_tag_errorwords_colon),
                                                itemType = 5
                                            )
                                        )
                                        it.forEachIndexed { sampleIndex, errorString ->
                                            smallQuestionArray.add(
                                                TokyoFlowMultipleItem(
                                                    errorWord = errorString,
                                                    firstErrorWord = sampleIndex == 0,
                                                    itemType = 6
                                                )
                                            )
                                        }
                                    }
                                }

                            }
                        }
                    }
                    "narration" -> {
                        // Narration parts also use only the first record entry, but their content
                        // and audio come from part_info rather than from that entry.
                        val progress = bigQuestionItem.part_info?.progress?.filter { output ->
                            output.type == "record"
                        }

                        if (progress.isNullOrEmpty()){
                            return@forEachIndexed
                        }

                        smallQuestionArray.add(
                            TokyoFlowMultipleItem(
                                indexStr = questionNumber,
                                itemType = 1
                            )
                        )

                        val item = progress[0]!!

                        val speakItem = entityItem.items.find {
                            it.question_id == item.question_id
                        }

                        // Without a matching log entry the whole narration part is dropped,
                        // including the header added above.
                        if (speakItem == null) {
                            return@forEachIndexed
                        }

                        smallQuestionArray.add(
                            TokyoFlowMultipleItem(
                                percentScore = speakItem.percent_score,
                                itemType = 2
                            )
                        )

                        val content = bigQuestionItem.part_info.content_en ?: ""

                        val header = TokyoFlowMultipleItem(
                            mainContent = content,
                            mainContentTrans = bigQuestionItem.part_info.content_jp ?: "",
                            contentAudioPath = resPrefix.splice(bigQuestionItem.part_info.content_audio_path),
                            recordAudioPath = speakItem.sound_file,
                            itemType = 4
                        )
                        smallQuestionArray.add(
                            header
                        )

                        // Sample answers come from the first record entry, under a sample-answer
                        // title item.
                        if (!item.answer.isNullOrEmpty()){
                            smallQuestionArray.add(
                                TokyoFlowMultipleItem(
                                    indexStr = getToStringCompat(com.iflytek.component_eiken.R.string.bus_result_tag_sampleanswer),
                                    itemType = 5
                                )
                            )

                            item.answer.forEachIndexed { sampleIndex, speakSample ->
                                smallQuestionArray.add(
                                    TokyoFlowMultipleItem(
                                        mainContent = speakSample.sample_answer,
                                        mainContentTrans = speakSample.translation,
                                        contentAudioPath = resPrefix.splice(speakSample.audio_path),
                                        itemType = 4
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        // A part_type other than speaking, reading or narration adds nothing to
                        // the result.
                        return@forEachIndexed
                    }
                }

                // Reached only by parts that did not return early, one entity per shown part.
                bigQuestionArray.add(
                    TokyoFlowResultEntity(
                        itemList = smallQuestionArray
                    )
                )
            }

            bigQuestionArray
        }else{
            LogFactory.e(TAG, "Resource code ${entityItem.resource_code} file is not exist!")
            null
        }
    }

    /**
     * 生成[TokyoFillWordResultWrapper]
     */
    private fun generateFillWordResultEntity(
        entityItem: TokyoPracticeTestLogEntity.Item
    ): TokyoFillWordResultWrapper? {
        // Word-filling files pair each log entry with the JSON item at the same position.
        val resPrefix =  EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "word_filling",
            entityItem.resource_code
        )

        val dataFile = File(
            "$resPrefix/${entityItem.resource_code}.json"
        )

        return if (dataFile.ableToGet()) {
            val jsonData  = dataFile.readText().parseJson<CommonFillingWordFileEntity>()

            // Counts must be non-zero and equal because jsonData.items[index] is read for every
            // log entry.
            if(jsonData.items.isNullOrEmpty() || jsonData.items.size != entityItem.items.size){
                LogFactory.e(TAG, "Resource code  ${entityItem.resource_code} list index is not equals to log data!")
                null
            }else{
                val questionArray = mutableListOf<TokyoFillWordResultEntity>()
                var totalScore = 0.0

                // Log entries pair with JSON items by position. index is that position,
                // and the score is kept as text.
                entityItem.items.forEachIndexed { index, item ->
                    questionArray.add(
                        TokyoFillWordResultEntity(
                            index = index,
                            question_id = jsonData.items[index].index,
                            percent_score = item.percent_score.toString(),
                            translation = jsonData.items[index].translation,
                            answers = jsonData.items[index].answer,
                            answer_result = item.answer_result
                        )
                    )

                    // Raw percent_score values are summed for the section mean.
                    totalScore += item.percent_score
                }

                // Mean over the log entries, e.g. 100 and 50 give 75.0 before keep2Decimals.
                return TokyoFillWordResultWrapper(
                    totalScore = (totalScore / entityItem.items.size).keep2Decimals(),
                    entity = questionArray
                )
            }

        }else{
            LogFactory.e(TAG, "Resource code ${entityItem.resource_code} file is not exist!")
            null
        }
    }

    /**
     * 上传有录音的记录
     */
    fun uploadPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
        isSkipped: Boolean = false
    ) {
        // Runs on the IO dispatcher, likely because the upload may carry an mp3 file; all
        // arguments are passed through to the repository in order.
        viewModelScope.launch(Dispatchers.IO) {
            val uploadResult =
                repository.uploadTokyoSpeakingPracticeLog(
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
                    accuracyScore,
                    fluencyScore,
                    integrityScore,
                    studyReport,
                    isSkipped
                )
            // postValue is needed here because this coroutine is not on the main thread, where
            // setValue would fail.
            _uploadPracticeLogResult.postValue(uploadResult)
        }
    }

    /**
     * 上传无录音的记录
     */
    fun uploadNoSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        score: Double,
        answerResult: String,
        guid: String,
        isSkipped: Boolean = false
    ) {
        // Launched on the viewModelScope default dispatcher rather than IO, so the repository call
        // decides its own threading.
        viewModelScope.launch {
            val uploadResult =
                repository.uploadTokyoNoSpeakingPracticeLog(resourceId, questionId, score, answerResult, guid, isSkipped)
            // postValue also works from the main thread; it delivers the value later on the main
            // thread.
            _uploadPracticeLogResult.postValue(uploadResult)
        }
    }

    /**
     * Sends the answer as one JSON string for the whole resource, with no question id or score,
     * unlike uploadNoSpeakingPracticeLog.
     */
    fun uploadNoSpeakingPracticeLogWithJson(
        resourceId: Int,
        answerResult: String,
        guid: String,
        isSkipped: Boolean = false
    ) {
        viewModelScope.launch {
            val uploadResult =
                repository.uploadTokyoNoSpeakingPracticeLogWithJson(resourceId, answerResult, guid, isSkipped)
            // Shares the one result stream with the other two upload methods.
            _uploadPracticeLogResult.postValue(uploadResult)
        }
    }
}
