/*
 * Holds one LiveData per skill-up practice screen and feeds each from either a local resource JSON
 * or a loader function that gets this view model and a topic id. Most streams come from
 * inputTopicId through switchMap, so calling setResourceParams starts or restarts them.
 * suPassageProcessing, freeReadingChapterProcessing and grammarIntegratedJsonData do not depend on
 * inputTopicId. Instead, they read mResourceCode when their block first runs. The upload methods
 * launch coroutines in viewModelScope, and all except speechRecognition post their repository
 * result into the shared upload-result LiveData, which speechRecognition does not use.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.RecognizedTextApiEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.ClozeResultStatusData
import com.iflytek.component_homework.normal.subject.kawai.rwl.ClozeStatusData
import com.iflytek.component_homework.normal.subject.process.SentencePracticeStatusData
import com.iflytek.component_homework.normal.subject.textbook.DictationPracticeStatusData
import com.iflytek.component_homework.normal.subject.textbook.DictationResultStatusData
import com.iflytek.component_homework.normal.subject.textbook.FWPracticeResultData
import com.iflytek.component_homework.normal.subject.textbook.FWPracticeStatusData
import com.iflytek.component_homework.normal.subject.textbook.QuickAnswerResultStatusData
import com.iflytek.component_homework.normal.subject.textbook.WordPracticeStatusData
import com.iflytek.component_homework.normal.subject.textbook.WordSentenceResultStatusData
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.entity.CommonFreeReadingFileEntity
import com.iflytek.library_business.entity.CommonGrammarIntegratedJsonData
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The loaders below receive this instance as this@SkillUpViewModel or through their LiveDataScope.
 * The internal members (repository, resourceParser, mResourceCode, _hwLimitNumberResult) are
 * visible to them because they share this module.
 */
class SkillUpViewModel(
    internal val repository: SkillUpRepository
) : ViewModel() {

    /**
     * Lazy, so the parser is built only the first time a loader reads a resource file, and then
     * every stream reuses that one instance.
     */
    internal val resourceParser by lazy { ResourceFileParser() }

    // 跟主题
    private val inputTopicId = MutableLiveData<Int>()
    // 跟资源
    // 有些数据需要给定一个唯一Code来标识
    internal var mResourceCode = ""
    /**
     * 所有语音处理环节结束的通知
     */
    val allProcessingDown = MutableLiveData<Event<Unit>>()

    val processingEnd = MutableLiveData<Event<Unit>>()

    /**
     * Setting inputTopicId.value uses LiveData.setValue, so this must run on the main thread. The
     * new value makes every switchMap below drop its previous inner LiveData and build a fresh one
     * for the new topic. mResourceCode is a plain field, so changing it alone triggers nothing.
     */
    fun setResourceParams(topicId: Int, resourceCode: String) {
        inputTopicId.value = topicId
        mResourceCode = resourceCode
    }

    /**
     * One backing LiveData serves the speaking, phonogram and both no-speaking uploads. An
     * observer sees only the latest posted result and cannot tell from the value which upload
     * produced it.
     */
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    /**
     * Mutable and internal so package code with this view model can post limit numbers, while
     * screens only get the read-only hwLimitNumberResult.
     */
    internal val _hwLimitNumberResult = MutableLiveData<HwLimitNumberEntity>()
    val hwLimitNumberResult: LiveData<HwLimitNumberEntity>
        get() = _hwLimitNumberResult

    // 文段处理
    val suPassageProcessing = liveData<SuPassageStatusData>(Dispatchers.IO){
        // Both the directory and the file name come from mResourceCode as it stands when the block
        // runs. If this LiveData is observed before setResourceParams, the code is still "" and
        // the lookup uses an empty name.
        val path = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("passage", mResourceCode)
        val file = File("$path/$mResourceCode.json")
        // 文段资源配置目前一个配置只有一个资源数据，免得拼装了
        val resourceConfig = resourceParser.resourceParse(file, SuPassageFileJsonEntity::class.java)
        val configData = resourceConfig.data
        if (!resourceConfig.valid || configData == null) {
            emit(SuPassageStatusData(success = null, "Resource file not exists!"))
            return@liveData
        }
        // An empty items list is reported with this message, even though no log data is compared
        // here.
        if (configData.items.isEmpty()) {
            emit(SuPassageStatusData(null, "Resource list index is not equals to log data!"))
            return@liveData
        }
        // 取第一条数据
        val data = configData.items.firstOrNull()
        if (data == null) {
            emit(SuPassageStatusData(null, "Data error"))
            return@liveData
        }
        with(data) {
            // Only the first item becomes a card. Its audio path is the resource directory joined
            // with audio_file by "/", its time limit comes from record_max_time adjusted by
            // protectLimitTime for the item's category, and its id is the item's index.
            val content = CommonSpeakingCardEntity(
                originRenderContent = screen_text,
                translation = mean,
                contentAudioPath = "$path/${audio_file}",
                originalEvaluatingText = evaluate_text,
                category = data.category,
                limitTime = data.record_max_time.protectLimitTime(data.category),
                isPracticed = false,
                ppr = data.evaluate_ppr,
                id = index,
                displayContent = screen_text,
                question_description = question_description
            )
            // The topic id falls back to 0 when setResourceParams has not set one, and the single
            // card is wrapped in a one-element list.
            emit(SuPassageStatusData(SuPassageContentEntity(mResourceCode, inputTopicId.value ?: 0, mutableListOf(content))))
        }
    }

    /**
     * Backing store for speechRecognitionResult, which is exposed further down and filled only by
     * speechRecognition.
     */
    private val _speechRecognitionResult = MutableLiveData<KResult<RecognizedTextApiEntity>>()

    /**
     * For each topic id, switchMap builds a new liveData whose block runs on the IO dispatcher
     * once observed. A later topic id cancels the previous inner block by detaching it and starts
     * a new one.
     */
    val passageResultPageData = inputTopicId.switchMap {
        liveData<SuPassageResultStatusData>(Dispatchers.IO) {
            loadPassageResultPage(this@SkillUpViewModel, it)
        }
    }

    //  以下为交互
    val listeningProcessing = inputTopicId.switchMap {
        liveData<ListeningStatusData>(Dispatchers.IO) {
            listeningProcessing(this@SkillUpViewModel, it)
        }
    }

    val listeningResult = inputTopicId.switchMap {
        liveData<ListeningResultStatusData>(Dispatchers.IO) {
            listeningResult(this@SkillUpViewModel, it)
        }
    }

    val narrationProcessing = inputTopicId.switchMap {
        liveData<NarrationStatusData>(Dispatchers.IO) {
            // The block object is put in scope with with(), and invoke is then called on this
            // LiveDataScope, so the narration block emits straight into this LiveData.
            with(NarrationProcessingBlock(this@SkillUpViewModel, it)) { this@liveData.invoke() }
        }
    }

    val narrationResult = inputTopicId.switchMap {
        liveData<NarrationResultStatusData>(Dispatchers.IO) {
            with(NarrationResultBlock(this@SkillUpViewModel, it)) { this@liveData.invoke() }
        }
    }

    val qaProcessing = inputTopicId.switchMap {
        liveData<QuestionAnswerStatusData>(Dispatchers.IO) {
            // Unlike the passage loaders, this block gets the LiveDataScope itself rather than
            // this view model.
            qaProcessingBlock(this, it)
        }
    }

    val qaResult = inputTopicId.switchMap {
        liveData<QuestionAnswerResultStatusData>(Dispatchers.IO) {
            qaResultBlock(this, it)
        }
    }

    val practiceLog = inputTopicId.switchMap {
        liveData<QuickAnswerStatusData>(Dispatchers.IO) {
            // The emitter is built for this topic and then called like a function with the scope,
            // so it emits into this LiveData.
            QuickAnswerPracticeLogEmitter(this@SkillUpViewModel, it)(this)
        }
    }

    val practiceResultLog = inputTopicId.switchMap {
        liveData<QuickAnswerResultStatusData>(Dispatchers.IO) {
            practiceResultLogBlock(it, this)
        }
    }

    val clozeLog = inputTopicId.switchMap {
        // No dispatcher is given, so the block starts on the liveData builder's default main
        // dispatcher, and any blocking file work has to be moved off it inside loadClozeLog.
        liveData<ClozeStatusData> {
            loadClozeLog(this, it)
        }
    }

    val resultLog = inputTopicId.switchMap {
        liveData<ClozeResultStatusData> {
            resultLogBlock(this, it)
        }
    }

    val dialogProcessing = inputTopicId.switchMap {
        liveData<DialogChallengeStatusData> {
            dialogChallengeStatus(this, it)
        }
    }

    val dialogChallengeResult = inputTopicId.switchMap {
        liveData<DialogChallengeResultStatusData> {
            // Same call pattern as the quick-answer emitter: construct with the view model and
            // topic id, then invoke it with the scope.
            SkillUpDialogChallengeResultEmitter(this@SkillUpViewModel, it)(this)
        }
    }

    val grammarProcessing = inputTopicId.switchMap {
        liveData<GrammarSelectStatusData>(Dispatchers.IO) {
            processGrammarSelect(this, it)
        }
    }

    val grammarResult = inputTopicId.switchMap {
        liveData<GrammarSelectResultStatusData>(Dispatchers.IO) {
            // Result counterpart of grammarProcessing. Because both are keyed on the same topic
            // id, they reload together when it changes.
            processGrammarResult(this, it)
        }
    }

    // 阅读理解文字展示控件练习逻辑
    val comprehensionProcessing = inputTopicId.switchMap {
        liveData<ReadingComprehensionStatusData>(Dispatchers.IO) {
            loadComprehensionProcessing(this, it)
        }
    }

    val comprehensionResult = inputTopicId.switchMap {
        liveData<ReadingComprehensionResultStatusData>(Dispatchers.IO) {
            // The comprehension result uses an emitter object invoked with the scope, while the
            // processing side calls a plain function.
            SkillUpComprehensionResultEmitter(this@SkillUpViewModel, it)(this)
        }
    }

    val phonogramTrainProcessing = inputTopicId.switchMap {
        liveData<PhonogramPracticeStatusData> {
            emitPhonogramTrainProcessing(this@SkillUpViewModel, it)
        }
    }

    val phonogramTrainResult = inputTopicId.switchMap {
        liveData<PhonogramResultStatusData> {
            PhonogramTrainResultEmitter(this@SkillUpViewModel, it)(this)
        }
    }

    val phonogramChallengeProcessing = inputTopicId.switchMap {
        liveData<PhonogramPracticeStatusData> {
            loadPhonogramChallenge(this@SkillUpViewModel, it)
        }
    }

    val phonogramChallengeResult = inputTopicId.switchMap {
        liveData<PhonogramResultStatusData> {
            emitPhonogramChallengeResult(this@SkillUpViewModel, it)
        }
    }

    val shadowFollowPracticeLog = inputTopicId.switchMap {
        liveData<SuShadowFollowStatusData> {
            shadowFollowPracticeLog(this, it)
        }
    }

    val shadowFollowResultLog = inputTopicId.switchMap {
        liveData<SuShadowFollowResultStatusData> {
            shadowFollowResultLog(this, it)
        }
    }

    val dictationPracticeLog = inputTopicId.switchMap {
        liveData<DictationPracticeStatusData> {
            dictationPracticeStatus(this, it)
        }
    }

    val dictationResultPracticeLog = inputTopicId.switchMap {
        liveData<DictationResultStatusData> {
            skillUpDictationResultPracticeLog(this@SkillUpViewModel, it)
        }
    }

    // 自由朗读章节
    val freeReadingChapterProcessing = liveData<SuPassageStatusData>(Dispatchers.IO){
        // Same flow as suPassageProcessing but under the "free_reading_chapter" module, parsed as
        // CommonFreeReadingFileEntity. It shares the same three error messages for an invalid
        // file, an empty list and a missing first item.
        val path = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("free_reading_chapter", mResourceCode)
        val file = File("$path/$mResourceCode.json")
        // 文段资源配置目前一个配置只有一个资源数据，免得拼装了
        val resourceConfig = resourceParser.resourceParse(file, CommonFreeReadingFileEntity::class.java)
        val configData = resourceConfig.data
        if (!resourceConfig.valid || configData == null) {
            emit(SuPassageStatusData(success = null, "Resource file not exists!"))
            return@liveData
        }
        if (configData.items.isEmpty()) {
            emit(SuPassageStatusData(null, "Resource list index is not equals to log data!"))
            return@liveData
        }
        // 取第一条数据
        val data = configData.items.firstOrNull()
        if (data == null) {
            emit(SuPassageStatusData(null, "Data error"))
            return@liveData
        }
        with(data) {
            // Differs from the passage card in two ways: the audio path is joined with splice, and
            // no ppr is passed, so the card keeps its default for that field.
            val content = CommonSpeakingCardEntity(
                originRenderContent = screen_text,
                translation = mean,
                contentAudioPath = path.splice(audio_file),
                originalEvaluatingText = evaluate_text,
                category = data.category,
                limitTime = data.record_max_time.protectLimitTime(data.category),
                isPracticed = false,
                id = index,
                displayContent = screen_text,
                question_description = question_description
            )
            // orZero gives the same fallback of 0 for an unset topic id as the elvis operator in
            // the passage stream.
            emit(SuPassageStatusData(SuPassageContentEntity(mResourceCode, inputTopicId.value.orZero(), mutableListOf(content))))
        }
    }
    // 自由朗读资源页数据
    val freeReadingChapterResultPageData = inputTopicId.switchMap {
        liveData<SuPassageResultStatusData>(Dispatchers.IO) {
            skillUpFreeReadingChapterResultPageData(this@SkillUpViewModel, it)
        }
    }

    val freeReadingSentenceProcessing = inputTopicId.switchMap {
        liveData<WordPracticeStatusData> {
            freeReadingSentenceProcessing(this, it)
        }
    }

    val freeReadingSentenceResult = inputTopicId.switchMap {
        liveData<WordSentenceResultStatusData> {
            freeReadingSentenceResult(this, it)
        }
    }

    val grammarV2Processing = inputTopicId.switchMap {
        liveData<GrammarSelectStatusData>(Dispatchers.IO) {
            // Second grammar flow; it emits the same GrammarSelectStatusData type as
            // grammarProcessing, but loads through emitGrammarV2Processing.
            emitGrammarV2Processing(this@SkillUpViewModel, it)
        }
    }

    val grammarV2Result = inputTopicId.switchMap {
        liveData<GrammarSelectResultStatusData>(Dispatchers.IO) {
            emitGrammarV2Result(this@SkillUpViewModel, it)
        }
    }


    val sentenceReadingProcessing = inputTopicId.switchMap {
        liveData<SentencePracticeStatusData> {
            sentenceReadingProcessing(this@SkillUpViewModel, it)
        }
    }

    val sentenceReadingResult = inputTopicId.switchMap {
        liveData<WordSentenceResultStatusData> {
            sentenceReadingResult(this@SkillUpViewModel, it)
        }
    }

    val fwPracticeLog = inputTopicId.switchMap {
        liveData<FWPracticeStatusData> {
            loadFwPracticeLog(this, it)
        }
    }

    val fwPracticeResultLog = inputTopicId.switchMap {
        liveData<FWPracticeResultData> {
            loadFwPracticeResultLog(this, it)
        }
    }

    // 获取json数据文件
    val grammarIntegratedJsonData: LiveData<GrammarIntegratedJsonStatusData> get() = liveData(Dispatchers.IO){
        // 准备数据的根路径
        val path = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("grammar_v2", mResourceCode)
        // 取数据json的
        val file = File("$path/index.json")
        // The property has a custom getter, so every read creates a new LiveData that parses
        // index.json again. A screen has to keep the instance it observes for its emissions to
        // reach it.
        val fileResult = resourceParser.resourceParse(file, CommonGrammarIntegratedJsonData::class.java)
        val jsonData = fileResult.data
        if (!fileResult.valid || jsonData == null) {
            emit(GrammarIntegratedJsonStatusData(null, "file error status"))
            return@liveData
        }

        // Each picture entry is rewritten in place from a relative name to a path under the
        // grammar_v2 directory, while a null picture list stays null. An exception thrown while
        // mapping is reported with the same message as a bad file.
        try {
            jsonData.items.forEach { grammarWebJsonData ->
                grammarWebJsonData.picture = grammarWebJsonData.picture?.map {
                    path.splice(it)
                }
            }

            emit(
                GrammarIntegratedJsonStatusData(
                    jsonData
                )
            )
        }catch (e: Exception){
            emit(GrammarIntegratedJsonStatusData(null, "file error status"))
        }
    }

    /**
     * @param category 题型类型
     */
    fun uploadSpeakingPracticeLog(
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
        category: String,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
        poorlyWords: String? = null,
        topicId: Int, homeworkId: Int
    ) {
        // The repository call runs on the IO dispatcher, so the result is delivered with
        // postValue. The accuracy, fluency and integrity scores are passed through as 0.0 when the
        // caller omits them.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.uploadSpeakingPracticeLog(
                resourceId,
                questionId, evaluatedResult, mp3Url, xmlUrl, evaluatedHtml,
                score, guid, recordTime, mp3File, category,
                accuracyScore, fluencyScore, integrityScore, studyReport,
                poorlyWords, topicId, homeworkId
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    val speechRecognitionResult: LiveData<KResult<RecognizedTextApiEntity>>
        get() = _speechRecognitionResult

    fun speechRecognition(resourceId: Int, questionId: Int, topicId: Int, homeworkId: Int) {
        // No dispatcher is given, so this coroutine starts on viewModelScope's main dispatcher,
        // and the repository call must not block it. The result is then posted to
        // speechRecognitionResult.
        viewModelScope.launch {
            val result = repository.fetchSpeechRecognitionResult(resourceId, questionId, topicId, homeworkId)
            _speechRecognitionResult.postValue(result)
        }
    }

    fun uploadNoSpeakingPracticeLog1(
        guid: String,
        resourceId: Int,
        result: String, topicId: Int, homeworkId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // This variant sends only the guid, resource, result text, topic and homework, and has
            // no question id or score.
            val log = repository.uploadNoSpeakingPracticeLog1(guid, resourceId, result, topicId, homeworkId)
            _uploadPracticeLogResult.postValue(log)
        }
    }

    fun uploadNoSpeakingPracticeLog2(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        result: String, topicId: Int, homeworkId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // This variant adds a question id and a total score to the fields of
            // uploadNoSpeakingPracticeLog1, and posts its result to the same shared LiveData.
            val log = repository.uploadNoSpeakingPracticeLog2(guid, resourceId, questionId, totalScore, result, topicId, homeworkId)
            _uploadPracticeLogResult.postValue(log)
        }
    }

    fun uploadPhonogramPracticeLog(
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
        category: String,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
        poorlyWords: String? = null,
        topicId: Int,
        homeworkId: Int
    ) {
        // Takes the same arguments and defaults as uploadSpeakingPracticeLog but calls the
        // repository's phonogram upload. The outcome lands in the same _uploadPracticeLogResult
        // that the other uploads use.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.uploadPhonogramPracticeLog(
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
            _uploadPracticeLogResult.postValue(result)
        }
    }
}
