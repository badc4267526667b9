/*
 * Holds the state behind the textbook homework screens. It turns a chosen topic into one LiveData
 * stream per exercise kind, reads local passage and grammar resource files, and forwards practice
 * uploads, recognition and writing requests to TextbookRepository. setResourceParams stores the
 * resource code, resource id and homework id in fields and then sets the private topic id. Most
 * exercise streams are switchMaps over that id, and each one's liveData block hands the scope,
 * this view model and the id to a loader function. Upload methods launch in viewModelScope and
 * post their KResult to one shared LiveData, while the writing calls return a new LiveData for
 * each call.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.RecognizedTextApiEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.skillup.DialogChallengeResultStatusData
import com.iflytek.component_homework.normal.subject.skillup.GrammarIntegratedJsonStatusData
import com.iflytek.component_homework.normal.subject.skillup.GrammarSelectResultStatusData
import com.iflytek.component_homework.normal.subject.skillup.GrammarSelectStatusData
import com.iflytek.component_homework.normal.subject.skillup.ListeningResultStatusData
import com.iflytek.component_homework.normal.subject.skillup.ListeningStatusData
import com.iflytek.component_homework.normal.subject.skillup.NarrationResultStatusData
import com.iflytek.component_homework.normal.subject.skillup.NarrationStatusData
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerResultStatusData
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerStatusData
import com.iflytek.component_homework.normal.subject.skillup.ReadingComprehensionResultStatusData
import com.iflytek.component_homework.normal.subject.skillup.ReadingComprehensionStatusData
import com.iflytek.component_homework.normal.subject.skillup.SuPassageContentEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.WritingCheckErrorEntity
import com.iflytek.library_business.card.chatbot.ChatBotResultData
import com.iflytek.library_business.card.chatbot.ChatBotStatusData
import com.iflytek.library_business.entity.CommonGrammarIntegratedJsonData
import com.iflytek.library_business.entity.CommonIatApiEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonShadowingResultStatusData
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.AppInfoUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every network call and upload goes through the repository it is built with. Its internal
 * visibility lets loader functions in the same module call it too.
 */
class TextbookViewModel(
    internal val repository: TextbookRepository
) : ViewModel() {
    /**
     * These three fields start at 0, 0 and an empty string until setResourceParams runs. They are
     * plain vars shared by all streams, so each later call overwrites them for every stream at
     * once, including blocks that are still running.
     */
    internal var mHomeworkId: Int = 0
    internal var mResourceId: Int = 0
    internal var mResourceCode: String = ""
    /**
     * Created on first access through TextbookViewModelResourceParser and then reused by the two
     * file readers below. lazy's default synchronized mode means IO-thread blocks that reach it at
     * the same moment still share one instance.
     */
    internal val resourceParser: ResourceFileParser by lazy(TextbookViewModelResourceParser)

    /**
     * fetchWritingTopicPracticeLog posts the has_limit and limit_number pair here. The field keeps
     * its last value when that fetch does not succeed.
     */
    internal val _hwLimitNumberResult = MutableLiveData<HwLimitNumberEntity>()
    val hwLimitNumberResult: LiveData<HwLimitNumberEntity> = _hwLimitNumberResult

    /**
     * This uses setValue, so it must be called on the main thread. Observed switchMap properties
     * react to the new topic id at once, and their blocks read mResourceCode, mResourceId and
     * mHomeworkId when they run, so those are set first.
     */
    fun setResourceParams(topicId: Int, resourceCode: String, resourceId: Int, homeworkId: Int) {
        mResourceCode = resourceCode
        mResourceId = resourceId
        mHomeworkId = homeworkId
        // Every assignment, even of an unchanged id, makes each switchMap below call its lambda
        // again and build a new liveData. The switchMap then stops observing the previous
        // liveData, whose block is cancelled once it has been inactive past the builder's timeout.
        inputTopicId.value = topicId
    }

    val processingEnd = MutableLiveData<Event<Unit>>()
    /**
     * Must stay declared above every property that switchMaps on it. Kotlin runs property
     * initializers in order, and reading this field before its own initializer has run would give
     * switchMap a null receiver and fail construction.
     */
    private val inputTopicId = MutableLiveData<Int>()

    /**
     * Each switchMap stream works the same way. Its block runs only while the stream has an active
     * observer, on the main thread unless a Dispatchers.IO context is given, and it emits whatever
     * the loader produces for the current topic id.
     */
    val wordSpeakingProcessing: LiveData<WordPracticeStatusData> =
        inputTopicId.switchMap {
            // Here the LiveDataScope is the receiver and the view model and topic id are
            // arguments. Some streams below pass them the other way round, with the view model as
            // the receiver.
            liveData { this.loadWordSpeakingProcessing(this@TextbookViewModel, it) }
        }

    val wordSpeakingResult: LiveData<WordSentenceResultStatusData> =
        inputTopicId.switchMap {
            liveData {
                this.emitWordSpeakingResult(this@TextbookViewModel, it)
            }
        }

    val picReadingPracticeLog: LiveData<WordPracticeStatusData> =
        inputTopicId.switchMap {
            liveData { this.picReadingPracticeLog(this@TextbookViewModel, it) }
        }

    val picReadingResult: LiveData<WordSentenceResultStatusData> =
        inputTopicId.switchMap {
            liveData {
                this.emitPicReadingResult(this@TextbookViewModel, it)
            }
        }

    val wordSelectProcessing: LiveData<WordSelectStatusData> =
        inputTopicId.switchMap {
            liveData { this.emitWordSelectProcessing(this@TextbookViewModel, it) }
        }

    val wordSelectResultLog: LiveData<WordSelectResultStatusData> =
        inputTopicId.switchMap {
            liveData {
                this.loadWordSelectResultLog(this@TextbookViewModel, it)
            }
        }
    val sentenceSpeakingProcessing: LiveData<WordPracticeStatusData> =
        inputTopicId.switchMap {
            liveData { this.sentenceSpeakingProcessing(this@TextbookViewModel, it) }
        }

    val sentenceResult: LiveData<WordSentenceResultStatusData> =
        inputTopicId.switchMap {
            liveData {
                this@TextbookViewModel.sentenceResult(this, it)
            }
        }
    val dialogProcessing: LiveData<DialogChallengeStatusData> =
        inputTopicId.switchMap {
            liveData { this@TextbookViewModel.dialogProcessing(this, it) }
        }
    val dialogChallengeResult: LiveData<DialogChallengeResultStatusData> =
        inputTopicId.switchMap {
            liveData {
                this@TextbookViewModel.dialogChallengeResult(this, it)
            }
        }

    // 读取本地课文资源文件，组装成口语卡片数据
    val suPassageProcessing: LiveData<PassageStatusData> = liveData(context = Dispatchers.IO) {
        // Example: for code "abc" the file read is <base>/abc.json and the audio path is
        // <base>/<audio_file>, where <base> is the passage directory that HwPathUtils builds for
        // that code.
        val basePath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("passage", mResourceCode)
        val parseResult = resourceParser.resourceParse(
            File("$basePath/$mResourceCode.json"),
            TbPassageFileJsonEntity::class.java
        )
        val entity: TbPassageFileJsonEntity? = parseResult.data
        // An invalid parse and a parse with null data both lead to the same error status and
        // message.
        if (parseResult.valid && entity != null) {
            val screenEnText = entity.full_text.screen_en_text
            val speakAudioPath = "$basePath/${entity.full_text.audio_file}"
            val evaluateText = entity.full_text.evaluate_text
            val evaluateType = entity.full_text.evaluate_type
            // The recording limit is not the raw record_max_time. It is that value passed through
            // protectLimitTime together with the evaluate type.
            val limitTime = entity.full_text.record_max_time.protectLimitTime(entity.full_text.evaluate_type)

            // The value held in englishContentAudioPath is the screen_jp_text field and is passed
            // as translation. screen_en_text fills both originRenderContent and displayContent,
            // and a missing question description becomes an empty string.
            val englishContentAudioPath: String = entity.full_text.screen_jp_text
            val englishContent: String = entity.full_text.screen_en_text
            val questionDescription: String = entity.question_description.orEmpty()
            val contentEntity = CommonSpeakingCardEntity(
                originRenderContent = screenEnText,
                translation = englishContentAudioPath,
                contentAudioPath = speakAudioPath,
                originalEvaluatingText = evaluateText,
                category = evaluateType,
                limitTime = limitTime,
                displayContent = englishContent,
                isPracticed = false,
                question_description = questionDescription,
            )
            // The topic id is read from inputTopicId when the block runs, falling back to 0 if
            // none is set. The content list always holds exactly one card, marked as not yet
            // practiced.
            val passageContent = SuPassageContentEntity(
                mResourceCode, inputTopicId.value ?: 0,
                mutableListOf(contentEntity)
            )
            emit(PassageStatusData(passageContent))
        } else {
            emit(PassageStatusData(null, "Resource file not exists!"))
        }
    }

    val passageResultPageData: LiveData<PassageResultStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) {
                this@TextbookViewModel.passageResultPageDataBlock(this, it)
            }
        }

    // 每次获取都会重新读取资源文件，图片路径拼接为资源目录下的完整路径
    val grammarIntegratedJsonData: LiveData<GrammarIntegratedJsonStatusData>
        get() = liveData(context = Dispatchers.IO) {
            // The getter builds a new LiveData on each access, so a caller must keep the instance
            // it observes, since reading the property again starts another file read. The resource
            // code used is the one current when the block runs, not when the property was read.
            val basePath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("grammar", mResourceCode)
            val parseResult = resourceParser.resourceParse(
                File("$basePath/index.json"),
                CommonGrammarIntegratedJsonData::class.java
            )
            val entity = parseResult.data
            if (parseResult.valid && entity != null) {
                try {
                    // Picture lists are replaced in place on the parsed items, so the emitted
                    // entity carries full paths, and items whose picture is null are left as they
                    // are. Example: a picture list ["a.png"] becomes [basePath.splice("a.png")].
                    entity.items.forEach {
                        it.picture?.apply {
                            val newList = map { pictureUrl ->
                                basePath.splice(pictureUrl)
                            }
                            it.picture = newList
                        }
                    }
                    emit(GrammarIntegratedJsonStatusData(entity))
                } catch (e: Exception) {
                    emit(GrammarIntegratedJsonStatusData(null, "file error status"))
                }
            } else {
                emit(GrammarIntegratedJsonStatusData(null, "file error status"))
            }
        }

    /**
     * These grammar loaders take the topic id first and the scope second, and they run on
     * Dispatchers.IO.
     */
    val grammarProcessing: LiveData<GrammarSelectStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) { grammarProcessing(it, this) }
        }

    val grammarResult: LiveData<GrammarSelectResultStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) { grammarResult(it, this) }
        }

    val jePracticeLog: LiveData<JEPracticeStatusData> =
        inputTopicId.switchMap {
            liveData { this.loadJePracticeLog(this@TextbookViewModel, it) }
        }

    val jePracticeResultLog: LiveData<JEPracticeResultData> =
        inputTopicId.switchMap {
            liveData { this.loadJePracticeResultLog(this@TextbookViewModel, it) }
        }

    val dictationProcessing: LiveData<DictationPracticeStatusData> =
        inputTopicId.switchMap {
            liveData { this@TextbookViewModel.processDictationPractice(this, it) }
        }
    val dictationResult: LiveData<DictationResultStatusData> =
        inputTopicId.switchMap {
            liveData { this@TextbookViewModel.processDictationResult(this, it) }
        }
    /**
     * A new block object is built for each topic id, holding this view model and the id, and it is
     * then invoked with the scope.
     */
    val fwPracticeLog: LiveData<FWPracticeStatusData> = inputTopicId.switchMap {
        liveData { TextbookViewModelFwPracticeLogBlock(this@TextbookViewModel, it).invoke(this) }
    }

    val fwPracticeResultLog: LiveData<FWPracticeResultData> =
        inputTopicId.switchMap {
            liveData { TextbookViewModelFwPracticeResultLogBlock(this@TextbookViewModel, it).invoke(this) }
        }

    // 听力应用题
    val listeningProcessing: LiveData<ListeningStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) {
                this@TextbookViewModel.listeningProcessing(this, it)
            }
        }
    val listeningResult: LiveData<ListeningResultStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) {
                this@TextbookViewModel.listeningResult(this, it)
            }
        }

    val dialogTrackingLog: LiveData<SentenceTrackingData> =
        inputTopicId.switchMap {
            liveData { this@TextbookViewModel.dialogTrackingLogBlock(this, it) }
        }
    val dialogTrackingResultLog: LiveData<SentenceTrackingResultData> =
        inputTopicId.switchMap {
            liveData { this@TextbookViewModel.dialogTrackingResultLogBlock(this, it) }
        }

    val passageTrackingLog: LiveData<SentenceTrackingData> =
        inputTopicId.switchMap {
            liveData { this@TextbookViewModel.passageTrackingLogBlock(this, it) }
        }
    val passageTrackingResultLog: LiveData<SentenceTrackingResultData> =
        inputTopicId.switchMap {
            liveData {
                this.passageTrackingResultLog(this@TextbookViewModel, it)
            }
        }

    val mixedShadowingLog: LiveData<EikenRwlViewModel.SentenceFollowStatusData> =
        inputTopicId.switchMap {
            // Both mixed shadowing streams create a fresh collector for each topic id and let it
            // emit into this scope.
            liveData { MixedShadowingLogCollector(this@TextbookViewModel, it).collect(this) }
        }
    val mixedShadowingResultLog: LiveData<CommonShadowingResultStatusData> =
        inputTopicId.switchMap {
            liveData { MixedShadowingResultLogCollector(this@TextbookViewModel, it).collect(this) }
        }

    val shadowFollowPracticeLog: LiveData<EikenRwlViewModel.ShadowFollowStatusData> = inputTopicId.switchMap {
        liveData { this.shadowFollowPracticeLog(this@TextbookViewModel, it) }
    }
    val shadowFollowResultLog: LiveData<EikenRwlViewModel.ShadowFollowPassageResultStatusData> = inputTopicId.switchMap {
        // This is the only shadow-follow stream that runs on Dispatchers.IO. The practice log
        // stream above it runs on the main thread.
        liveData(Dispatchers.IO) { this.shadowFollowResultLog(this@TextbookViewModel, it) }
    }

    val sentenceFollowingLog: LiveData<EikenRwlViewModel.SentenceFollowStatusData> = inputTopicId.switchMap {
        liveData {
            this.sentenceFollowingLog(this@TextbookViewModel, it)
        }
    }
    val sentenceFollowingResultLog: LiveData<SentenceTrackingResultData> = inputTopicId.switchMap {
        liveData { this@TextbookViewModel.sentenceFollowingResultLog(this, it) }
    }

    // 单词补全
    val wordCompletionPracticeLog: LiveData<WordCompletionStatusData> = inputTopicId.switchMap {
        liveData { this.wordCompletionPracticeLog(this@TextbookViewModel, it) }
    }
    val wordCompletionResultLog: LiveData<WordCompletionResultStatusData> = inputTopicId.switchMap {
        liveData { this.emitWordCompletionResultLog(this@TextbookViewModel, it) }
    }
    val comprehensionProcessing: LiveData<ReadingComprehensionStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) {
                this@TextbookViewModel.comprehensionProcessing(this, it)
            }
        }
    val comprehensionResult: LiveData<ReadingComprehensionResultStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) {
                this@TextbookViewModel.comprehensionResult(this, it)
            }
        }
    val narrationProcessing: LiveData<NarrationStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) {
                this@TextbookViewModel.emitNarrationProcessing(this, it)
            }      }
    val narrationResult: LiveData<NarrationResultStatusData> = inputTopicId.switchMap {
        liveData(context = Dispatchers.IO) { this@TextbookViewModel.emitNarrationResult(this, it) }
    }
    val sentenceSortPracticeLog: LiveData<SentenceSortStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) { this@TextbookViewModel.emitSentenceSortPracticeLog(this, it) }
        }
    val sentenceSortResultLog: LiveData<SentenceSortResultStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) {
                this@TextbookViewModel.emitSentenceSortResultLog(this, it)
            }
        }
    val quickAnsPracticeLog: LiveData<QuickAnswerStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) {
                this@TextbookViewModel.emitQuickAnsPracticeLog(this, it)
            }
        }
    val quickAnsPracticeResultLog: LiveData<QuickAnswerResultStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) { this.quickAnsPracticeResultLog(this@TextbookViewModel, it) }
        }
    val questionAnswerPracticeLog: LiveData<QuestionAnswerStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) {
                // A fresh QuestionAnswerPracticeLogBlock is created for each topic id and emits
                // its practice log into this scope.
                QuestionAnswerPracticeLogBlock(this@TextbookViewModel, it).emitPracticeLog(this)
            }
        }
    val questionAnswerResultLog: LiveData<QuestionAnswerResultStatusData> =
        inputTopicId.switchMap {
            liveData(context = Dispatchers.IO) {
                this@TextbookViewModel.emitQuestionAnswerResultLog(this, it)
            }
        }

    private val _recognizerUrl = MutableLiveData<KResult<CommonIatApiEntity>>()
    val recognizerUrl: LiveData<KResult<CommonIatApiEntity>> get() = _recognizerUrl
    fun fetchRecognizerUrl() {
        // Launched without a dispatcher, so it runs in viewModelScope's main-thread context, and
        // the repository call must not block. Each call starts a new request and results are
        // posted in completion order. If several posts arrive before the main thread runs,
        // postValue delivers only the latest.
        viewModelScope.launch {
            _recognizerUrl.postValue(repository.fetchIatAuthentication())
        }
    }

    val chatBotPracticeLog: LiveData<ChatBotStatusData> =
        inputTopicId.switchMap { liveData { this@TextbookViewModel.chatBotPracticeLog(this, it) } }
    val chatBotResultLog: LiveData<ChatBotResultData> =
        inputTopicId.switchMap { liveData { this@TextbookViewModel.chatBotResultLog(this, it) } }

    /**
     * Every upload method below posts to this one LiveData, so an observer receives results of all
     * upload kinds in a single stream and cannot tell which request a result belongs to. Posts
     * that arrive before the main thread runs collapse to the last one.
     */
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    val uploadPracticeLogResult: LiveData<KResult<String>> = _uploadPracticeLogResult
    // 口语提交数据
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
        topicId: Int,
        homeworkId: Int,
        newPath: Boolean = false,
    ) {
        // Runs on Dispatchers.IO within viewModelScope, so the coroutine is cancelled if the view
        // model is cleared first. Omitted scores default to 0.0, studyReport and poorlyWords to
        // null and newPath to false, and every argument goes to the repository in declaration
        // order.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.uploadSpeakingPracticeLog(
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
                homeworkId,
                newPath
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    // 提交单词选择的数据
    fun uploadWordSelectPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        score: Int,
        result: String,
        topicId: Int,
        homeworkId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the word-select upload sends an Int score, through
            // uploadNoSpeakingPracticeLog1. The grammar, JE, FW, dictation and generic no-speaking
            // uploads send a Double totalScore through uploadNoSpeakingPracticeLog2 with the same
            // argument order.
            _uploadPracticeLogResult.postValue(repository.uploadNoSpeakingPracticeLog1(guid, resourceId, questionId, score, result, topicId, homeworkId))
        }
    }

    fun uploadGrammarPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        result: String,
        topicId: Int,
        homeworkId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Inside the initializer, result still means the parameter, because the local result
            // is not in scope until its declaration completes. The local then shadows the
            // parameter for the postValue line. The same resolution applies in the other upload
            // methods that declare a local result.
            val result = repository.uploadNoSpeakingPracticeLog2(
                guid,
                resourceId,
                questionId,
                totalScore,
                result,
                topicId,
                homeworkId
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    fun uploadJePracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int, totalScore: Double, result: String, topicId: Int, homeworkId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // This makes the same repository call, with the same arguments, as
            // uploadGrammarPracticeLog.
            val result = repository.uploadNoSpeakingPracticeLog2(
                guid,
                resourceId,
                questionId,
                totalScore,
                result,
                topicId,
                homeworkId
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    fun uploadFwPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        result: String,
        topicId: Int,
        homeworkId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            _uploadPracticeLogResult.postValue(repository.uploadNoSpeakingPracticeLog2(guid, resourceId, questionId, totalScore,
                result, topicId, homeworkId))
        }
    }

    fun uploadDictationPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double, result: String, topicId: Int, homeworkId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            val result = repository.uploadNoSpeakingPracticeLog2(
                guid,
                resourceId,
                questionId,
                totalScore,
                result,
                topicId,
                homeworkId
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    fun uploadListeningPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        result: String,
        topicId: Int,
        homeworkId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            // Listening uploads send no score, only the result string, through
            // uploadNoSpeakingPracticeLogWithJson, as uploadPracticeLogWithJson does below.
            val result = repository.uploadNoSpeakingPracticeLogWithJson(guid, resourceId, questionId, result, topicId, homeworkId)
            _uploadPracticeLogResult.postValue(result)
        }
    }

    fun uploadNoSpeakingPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double, result: String, topicId: Int, homeworkId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.uploadNoSpeakingPracticeLog2(
                guid,
                resourceId,
                questionId,
                totalScore,
                result,
                topicId,
                homeworkId
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    fun uploadPracticeLogWithJson(
        guid: String,
        resourceId: Int,
        questionId: Int,
        result: String,
        topicId: Int,
        homeworkId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.uploadNoSpeakingPracticeLogWithJson(guid, resourceId, questionId, result, topicId, homeworkId)
            _uploadPracticeLogResult.postValue(result)
        }
    }

    fun uploadChatBotPracticeLog(
        guid: String,
        topicId: Int,
        homeworkId: Int,
        resourceId: Int,
        questionId: Int,
        totalScore: Double, answerResult: String, mp3File: File?, recordDuration: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the other uploads, chat bot uploads pass topicId and homeworkId before
            // resourceId and questionId, and they add the recording file, which may be null, and
            // its duration.
            val result = repository.uploadChatBotPracticeLog(
                guid,
                topicId,
                homeworkId,
                resourceId,
                questionId,
                totalScore,
                answerResult,
                mp3File,
                recordDuration
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    private val _speechRecognitionResult = MutableLiveData<KResult<RecognizedTextApiEntity>>()
    val speechRecognitionResult: LiveData<KResult<RecognizedTextApiEntity>> =
        _speechRecognitionResult

    fun speechRecognition(resourceId: Int, questionId: Int, topicId: Int, homeworkId: Int) {
        // Like fetchRecognizerUrl, this runs in viewModelScope's main-thread context rather than
        // on IO. It posts to its own LiveData, so recognition results never mix with upload
        // results.
        viewModelScope.launch {
            val result = repository.fetchSpeechRecognitionResult(
                resourceId,
                questionId,
                topicId,
                homeworkId
            )
            _speechRecognitionResult.postValue(result)
        }
    }

    private val _submitResult = MutableLiveData<KResult<PicRecognizeData>>()
    val submitResult: LiveData<KResult<PicRecognizeData>> = _submitResult

    fun submitRecognitionPicture(guid: String, topicId: Int, pictureFile: File, pictureDpi: Int) {
        // The result goes to submitResult, separate from the shared upload stream. The picture
        // file and pictureDpi are passed to the repository unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.submitRecognitionPicture(guid, topicId, pictureFile, pictureDpi)
            _submitResult.postValue(result)
        }
    }

    fun checkTextError(content: String): LiveData<KResult<WritingCheckErrorEntity>> {
        // Returns a new LiveData for each call, and the check starts only when the caller observes
        // it. If the observer goes away before the request finishes, the block is cancelled after
        // the builder's inactivity timeout and restarted on the next observation.
        return liveData {
            val entityResult = repository.checkTextError(content)
            emit(entityResult)
        }
    }

    fun submitWritingContent(guid: String, topicId: Int, content: String): LiveData<KResult<String>> =
        liveData {
            // The client name is read again on each call and sent along with the content.
            val clientName = AppInfoUtils.getClientName()
            emit(repository.submitWritingContent(guid, clientName, topicId, content))
        }

    fun fetchWritingTopicPracticeLog(resourceId: Int): LiveData<KResult<HwTopicWritingLogEntity>> {
        return liveData {
            val result = repository.fetchTextbookTopicWritingPracticeLog(resourceId)
            // Only a Success updates hwLimitNumberResult. postValue is queued to the main thread
            // while emit sets the value directly, so observers of the returned LiveData can
            // receive the result before hwLimitNumberResult changes.
            if (result is KResult.Success) {
                with(result.data) {
                    val entity = HwLimitNumberEntity(
                        has_limit,
                        limit_number
                    )
                    _hwLimitNumberResult.postValue(entity)
                }
            }
            emit(result)
        }
    }
    /**
     * loadTrigger exists only to start writingResultData. loadData uses setValue, so it must be
     * called on the main thread, and each call, even with an unchanged url, builds a new load
     * block.
     */
    internal val loadTrigger = MutableLiveData<String>()

    fun loadData(url: String) {
        loadTrigger.value = url
    }

    /**
     * This writing stream follows the topic id set by setResourceParams, not loadTrigger.
     */
    val writingPracticeLog: LiveData<TopicWritingStatusData> = inputTopicId.switchMap {
        liveData { this.emitWritingPracticeLog(this@TextbookViewModel, it) }
    }

    val writingResultData: LiveData<WritingResultStatusData> = loadTrigger.switchMap {
        // The url from loadTrigger is not passed to emitWritingResultData, which receives only
        // this view model.
        liveData { this.emitWritingResultData(this@TextbookViewModel) }
    }
}
