/*
 * Holds the parameters of one exercise and exposes a LiveData stream per practice type, each
 * loading that type's practice state or its result page. Nearly every stream is a switchMap on
 * inputTopicId, so each new topic id from setResourceParams discards the previous inner liveData
 * and starts its loader again. The loaders receive either the LiveDataScope, so they can emit, or
 * the ViewModel, so they can read the shared fields and the repository. setResourceParams stores
 * the resource id, code and module type before it publishes the topic id, because the loaders that
 * start at that moment read those fields. passageProcessing and fetchPictureDisplayResult are not
 * keyed on the topic: each runs once when first observed and reads whatever state exists then.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.skillup.DialogChallengeResultStatusData
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerResultStatusData
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerStatusData
import com.iflytek.component_homework.normal.subject.skillup.QuickAnswerStatusData
import com.iflytek.component_homework.normal.subject.skillup.SuPassageContentEntity
import com.iflytek.component_homework.normal.subject.textbook.DialogChallengeStatusData
import com.iflytek.component_homework.normal.subject.textbook.DictationPracticeStatusData
import com.iflytek.component_homework.normal.subject.textbook.DictationResultStatusData
import com.iflytek.component_homework.normal.subject.textbook.FWPracticeResultData
import com.iflytek.component_homework.normal.subject.textbook.FWPracticeStatusData
import com.iflytek.component_homework.normal.subject.textbook.PassageResultStatusData
import com.iflytek.component_homework.normal.subject.textbook.PassageStatusData
import com.iflytek.component_homework.normal.subject.textbook.QuickAnswerResultStatusData
import com.iflytek.component_homework.normal.subject.textbook.WordPracticeStatusData
import com.iflytek.component_homework.normal.subject.textbook.WordSelectResultStatusData
import com.iflytek.component_homework.normal.subject.textbook.WordSelectStatusData
import com.iflytek.component_homework.normal.subject.textbook.WordSentenceResultStatusData
import com.iflytek.library_business.card.CommonSelfUnderstandingItemEntityWrapper
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.card.CommonShadowFollowCardEntityWrapper
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.cloze_test.CommonClozeTestEntityWrapper
import com.iflytek.library_business.card.gallery.CommonGalleryStatusData
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper
import com.iflytek.library_business.entity.QuestionMixedResultStatusData
import com.iflytek.library_business.entity.QuestionMixedStatusData
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.widget.result.CommonClozeResultEntity
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity
import com.iflytek.library_business.widget.result.CommonSelfUnderstandingFillingResultEntity
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult

import java.io.File

import kotlinx.coroutines.Dispatchers

/**
 * The repository is internal so that the loader functions in this package can use it to fetch
 * practice logs.
 */
class EikenRwlViewModel(internal val repository: EikenRwlRepository) : ViewModel() {
    /**
     * Stays 0 until setResourceParams runs. Only questionMixedResource passes it on, in place of
     * the topic id.
     */
    internal var mResourceId = 0
    /**
     * Names both the resource folder and the JSON file in passageProcessing. For a code "abc", the
     * file read is "<mainPath>/abc.json". An empty code gives "<mainPath>/.json".
     */
    internal var mResourceCode: String = ""
    /**
     * Keeps its default of 1 unless a caller passes another value to setResourceParams.
     */
    internal var mModuleType: Int = 1

    /**
     * Drives every switchMap stream below. It has no value until setResourceParams runs, so none
     * of those streams emit before that call.
     */
    private val inputTopicId = MutableLiveData<Int>()

    /**
     * Assigning inputTopicId.value dispatches at once to active observers, so the three fields
     * must be set first or the loaders would read stale values. Setting a LiveData value this way
     * must happen on the main thread.
     */
    fun setResourceParams(topicId: Int, resourceCode: String, resourceId: Int, moduleType: Int = 1) {
        mResourceId = resourceId
        mResourceCode = resourceCode
        mModuleType = moduleType
        inputTopicId.value = topicId
    }

    /**
     * Created by the ResourceParserFactory initializer on first access and reused afterwards, so
     * passageProcessing and later loaders share one parser.
     */
    internal val resourceParser: ResourceFileParser by lazy(ResourceParserFactory)

    /**
     * Internal and mutable so that package code can post the limit result. Observers only see the
     * read-only hwLimitNumberResult below.
     */
    internal val _hwLimitNumberResult = MutableLiveData<HwLimitNumberEntity>()
    val hwLimitNumberResult: LiveData<HwLimitNumberEntity>
        get() = _hwLimitNumberResult

    /**
     * Like the other nested status classes here, it carries either a success payload or an error
     * message. A consumer checks success for null before reading error.
     */
    data class ShadowFollowStatusData(
        val success: CommonShadowFollowCardEntityWrapper? = null,
        var error: String? = null
    )

    /**
     * A liveData block given no dispatcher starts on the main dispatcher. Streams passed
     * Dispatchers.IO start on IO instead.
     */
    val passageShadowFollowPracticeLog = inputTopicId.switchMap {
        liveData<ShadowFollowStatusData> {
            passageShadowFollowPracticeLog(this, it)
        }
    }

    data class ShadowFollowPassageResultStatusData(
        val success: CommonPassageResultEntity? = null,
        var error: String? = null
    )

    /**
     * Unlike the practice stream above, this loader gets the ViewModel rather than the scope, and
     * it starts on Dispatchers.IO.
     */
    val passageShadowFollowResultLog = inputTopicId.switchMap {
        liveData<ShadowFollowPassageResultStatusData>(Dispatchers.IO) {
            passageShadowFollowResultLog(this@EikenRwlViewModel, it)
        }
    }

    data class GrammarSelectPracticeStatusData(
        val success: CommonGrammarSelectEntityWrapper? = null,
        var error: String? = null
    )

    val grammarSelectPracticeLog = inputTopicId.switchMap {
        liveData<GrammarSelectPracticeStatusData> {
            grammarSelectPracticeLog(this, it)
        }
    }

    data class GrammarSelectResultStatusData(
        val success: CommonGrammarResultEntity? = null,
        var error: String? = null
    )

    val grammarSelectResultLog = inputTopicId.switchMap {
        liveData<GrammarSelectResultStatusData> {
            grammarSelectResultLog(this, it)
        }
    }

    /**
     * Not keyed on the topic. The block runs when first observed and reads mResourceCode and
     * inputTopicId.value at that time. If it is observed before setResourceParams, the code is
     * empty and the topic id falls back to 0.
     */
    val passageProcessing = liveData<PassageStatusData>(Dispatchers.IO) {
        val mainPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("passage", mResourceCode)
        val jsonPath = "$mainPath/${mResourceCode}.json"
        // The parser returns a wrapper holding a validity flag and the parsed data, typed as
        // PassageReadingFileJsonEntity.
        val fileWrapper = resourceParser.resourceParse(File(jsonPath), PassageReadingFileJsonEntity::class.java)
        val fileJsonEntity = fileWrapper.data
        // Both conditions are required. A parse marked valid but with null data still ends in the
        // error branch.
        if (fileWrapper.valid && fileJsonEntity != null) {
            val questionArray = fileJsonEntity.items
            // Builds a passage with exactly one speaking card taken from the file's full_text. The
            // card is fresh: its translation is hidden and isPracticed is false. The audio path is
            // resolved against mainPath, so "a.mp3" becomes "<mainPath>/a.mp3". record_max_time is
            // passed through protectLimitTime together with the evaluate type.
            val content = SuPassageContentEntity(
                mResourceCode, inputTopicId.value ?: 0,
                mutableListOf(
                    CommonSpeakingCardEntity(
                        originRenderContent = questionArray.full_text.screen_en_text,
                        translation = questionArray.full_text.screen_jp_text,
                        contentAudioPath = "$mainPath/${questionArray.full_text.audio_file}",
                        originalEvaluatingText = questionArray.full_text.evaluate_text,
                        category = questionArray.full_text.evaluate_type,
                        limitTime = questionArray.full_text.record_max_time.protectLimitTime(
                            questionArray.full_text.evaluate_type
                        ),
                        showTranslation = false,
                        displayContent = questionArray.full_text.screen_en_text,
                        isPracticed = false,
                    )
                )
            )
            emit(PassageStatusData(success = content))
        } else {
            // Emitted both when the file is invalid and when its data is null, so the UI sees a
            // single error message for either case.
            emit(PassageStatusData(error = "Resource file not exists!"))
        }
    }

    val passageResultPageData = inputTopicId.switchMap {
        liveData<PassageResultStatusData>(Dispatchers.IO) {
            passageResultPageData(this, it)
        }
    }


    /**
     * Dialog, word and sentence loaders receive the ViewModel, so they can read mResourceCode and
     * the repository themselves.
     */
    val dialogProcessing = inputTopicId.switchMap {
        // 对话挑战课
        liveData<DialogChallengeStatusData> {
            emitDialogProcessing(this@EikenRwlViewModel, it)
        }
    }

    val dialogChallengeResult = inputTopicId.switchMap {
        // 对话挑战课
        liveData<DialogChallengeResultStatusData> {
            emitDialogChallengeResult(this@EikenRwlViewModel, it)
        }
    }

    val wordSpeakingProcessing = inputTopicId.switchMap {
        // 词汇口语课
        liveData<WordPracticeStatusData> {
            wordSpeakingProcessing(this@EikenRwlViewModel, it)
        }
    }

    val wordSpeakingResult = inputTopicId.switchMap {
        // 词汇口语课
        liveData<WordSentenceResultStatusData> {
            wordSpeakingResult(this@EikenRwlViewModel, it)
        }
    }

    /**
     * The word-select practice and result blocks receive the LiveDataScope directly, together with
     * the topic id.
     */
    val wordSelectProcessing = inputTopicId.switchMap {
        // 词汇单选课
        liveData<WordSelectStatusData> {
            wordSelectProcessingBlock(this, it)
        }
    }

    val wordSelectResultLog = inputTopicId.switchMap {
        // 词汇单选课
        liveData<WordSelectResultStatusData> {
            wordSelectResultLogBlock(this, it)
        }
    }

    data class ClozeTestPracticeStatusData(
        val success: CommonClozeTestEntityWrapper? = null,
        var error: String? = null
    )

    /**
     * Cloze practice and result each get their own status wrapper, declared just above them.
     */
    val clozeTestPracticeLog = inputTopicId.switchMap {
        // 完型练习课
        liveData<ClozeTestPracticeStatusData> {
            loadClozeTestPracticeLog(this, it)
        }
    }

    data class ClozeTestResultStatusData(
        val success: CommonClozeResultEntity? = null,
        var error: String? = null
    )

    val clozeTestResultLog = inputTopicId.switchMap {
        // 完型练习课
        liveData<ClozeTestResultStatusData> {
            loadClozeTestResultLog(this, it)
        }
    }

    data class ReadingComprehensionPracticeStatusData(
        val success: CommonReadingComprehensionEntityWrapper? = null,
        var error: String? = null
    )

    val readingComprehensionPracticeLog = inputTopicId.switchMap {
        liveData<ReadingComprehensionPracticeStatusData> {
            readingComprehensionPracticeLog(this, it)
        }
    }

    data class ReadingComprehensionResultStatusData(
        val success: CommonReadingComprehensionResultEntity? = null,
        var error: String? = null
    )

    val readingComprehensionResultLog = inputTopicId.switchMap {
        liveData<ReadingComprehensionResultStatusData> {
            readingComprehensionResultLog(this, it)
        }
    }

    /**
     * Word-completion practice and result reuse status types declared outside this class.
     */
    val wordCompletionPracticeLog = inputTopicId.switchMap {
        liveData<WordCompletionStatusData> {
            emitWordCompletionPracticeLog(this@EikenRwlViewModel, it)
        }
    }

    val wordCompletionResultPracticeLog = inputTopicId.switchMap {
        liveData<WordCompletionResultStatusData> {
            emitWordCompletionResultPracticeLog(this@EikenRwlViewModel, it)
        }
    }

    val dictationPracticeLog = inputTopicId.switchMap {
        liveData<DictationPracticeStatusData> {
            emitDictationPracticeLog(this@EikenRwlViewModel, it)
        }
    }

    val dictationResultLog = inputTopicId.switchMap {
        liveData<DictationResultStatusData> {
            emitDictationResultLog(this@EikenRwlViewModel, it)
        }
    }

    val freeDescriptionPracticeLog = inputTopicId.switchMap {
        // 自由描述体
        liveData<FreeDescriptionPracticeStatusData> {
            // Free-description practice and result use status types declared outside this class.
            loadFreeDescriptionPracticeStatus(this, it)
        }
    }

    val freeDescriptionResultLog = inputTopicId.switchMap {
        // 自由描述体
        liveData<FreeDescriptionResultStatusData> {
            loadFreeDescriptionResultStatus(this, it)
        }
    }

    data class SentenceFillingPracticeStatusData(
        val success: CommonSelfUnderstandingItemEntityWrapper? = null,
        var error: String? = null
    )

    /**
     * Sentence-filling practice and result wrap self-understanding entities, declared just above
     * them.
     */
    val sentenceFillingPracticeLog = inputTopicId.switchMap {
        // 自由描述句
        liveData<SentenceFillingPracticeStatusData> {
            sentenceFillingPracticeLog(this, it)
        }
    }

    data class SentenceFillingResultData(
        val success: CommonSelfUnderstandingFillingResultEntity? = null,
        var error: String? = null
    )

    val sentenceFillingResultLog = inputTopicId.switchMap {
        // 自由描述句
        liveData<SentenceFillingResultData> {
            sentenceFillingResultLog(this, it)
        }
    }

    data class ListeningPracticeStatusData(
        val success: CommonListeningCardEntityWrapper? = null,
        var error: String? = null
    )

    /**
     * Listening practice and result both start on the main dispatcher.
     */
    val listeningPracticeLog = inputTopicId.switchMap {
        //听力课
        liveData<ListeningPracticeStatusData> {
            loadListeningPracticeLog(this, it)
        }
    }

    data class ListeningResultStatusData(
        val success: CommonListeningResultEntity? = null,
        var error: String? = null
    )

    val listeningResultLog = inputTopicId.switchMap {
        // 听力课
        liveData<ListeningResultStatusData> {
            loadListeningResultLog(this, it)
        }
    }

    data class SentenceFollowStatusData(
        val success: CommonSentenceFollowingEntityWrapper? = null,
        var error: String? = null
    )

    val sentenceFollowPracticeLog = inputTopicId.switchMap {
        liveData<SentenceFollowStatusData> {
            sentenceFollowPracticeLog(this, it)
        }
    }

    data class SentenceFollowResultStatusData(
        val success: CommonWordSentenceResultEntity? = null,
        var error: String? = null
    )

    val sentenceFollowResultLog = inputTopicId.switchMap {
        liveData<SentenceFollowResultStatusData> {
            sentenceFollowResultLog(this, it)
        }
    }

    /**
     * Sentence speaking emits the same WordPracticeStatusData and WordSentenceResultStatusData
     * types as the word-speaking streams above.
     */
    val sentenceSpeakingProcessing = inputTopicId.switchMap {
        // 替换词口语课
        liveData<WordPracticeStatusData> {
            sentenceSpeakingProcessing(this@EikenRwlViewModel, it)
        }
    }

    val sentenceSpeakingResult = inputTopicId.switchMap {
        // 替换词口语课
        liveData<WordSentenceResultStatusData> {
            sentenceSpeakingResult(this@EikenRwlViewModel, it)
        }
    }

    /**
     * Picture reading also emits WordPracticeStatusData. Its result loader receives the scope,
     * while its practice loader receives the ViewModel.
     */
    val picReadingPracticeLog = inputTopicId.switchMap {
        // 读图跟读
        liveData<WordPracticeStatusData> {
            picReadingPracticeLog(this@EikenRwlViewModel, it)
        }
    }

    val picReadingResult = inputTopicId.switchMap {
        // 读图跟读
        liveData<WordSentenceResultStatusData> {
            loadPicReadingResult(this, it)
        }
    }

    //问答课
    val questionAnswerLog = inputTopicId.switchMap {
        // Question-and-answer practice and result both start on Dispatchers.IO.
        liveData<QuestionAnswerStatusData>(Dispatchers.IO) {
            emitQuestionAnswerLog(this, it)
        }
    }

    val questionAnswerResultLog = inputTopicId.switchMap {
        liveData<QuestionAnswerResultStatusData>(Dispatchers.IO) {
            questionAnswerResultLog(this@EikenRwlViewModel, it)
        }
    }

    val practiceLog = inputTopicId.switchMap {
        //快问快答
        liveData<QuickAnswerStatusData>(Dispatchers.IO) {
            loadPracticeLog(this, it)
        }
    }

    val quickAnswerResultLog = inputTopicId.switchMap {
        //快问快答
        liveData<QuickAnswerResultStatusData>(Dispatchers.IO) {
            // This call takes the topic id first and the scope second, the reverse of most loaders
            // in this class.
            quickAnswerResultLogBlock(it, this)
        }
    }

    val fillingWordLog = inputTopicId.switchMap {
        //单词填空
        liveData<FWPracticeStatusData> {
            // The filling-word loaders also take the topic id first, followed by the ViewModel.
            fillingWordLog(it, this@EikenRwlViewModel)
        }
    }

    val fillingWordResultLog = inputTopicId.switchMap {
        //单词填空
        liveData<FWPracticeResultData> {
            fillingWordResultLog(it, this@EikenRwlViewModel)
        }
    }

    val flowAnswerLog = inputTopicId.switchMap {
        //流程问答
        liveData<FlowStatusData>(Dispatchers.IO) {
            // Flow-answer practice and result start on Dispatchers.IO and receive the ViewModel.
            emitFlowAnswerLog(this@EikenRwlViewModel, it)
        }
    }

    val flowResultAnswerLog = inputTopicId.switchMap {
        liveData<FlowResultStatusData>(Dispatchers.IO) {
            emitFlowResultAnswerLog(this@EikenRwlViewModel, it)
        }
    }

    /**
     * Runs once when first observed, not on each topic change. It uses the topic id current at
     * that moment, or 0 if none has been set, with a second argument of 1. The repository's
     * KResult is emitted unchanged, success or failure.
     */
    val fetchPictureDisplayResult: LiveData<KResult<RWLPracticeLogApiEntity>> = liveData {
        val practiceResponse = repository.fetchPracticeLog(inputTopicId.value ?: 0, 1)
        emit(practiceResponse)
    }

    val galleryPracticeLog = inputTopicId.switchMap {
        //画廊
        liveData<CommonGalleryStatusData> {
            // The gallery loader gets the scope and the topic id and emits
            // CommonGalleryStatusData.
            loadGalleryPracticeStatus(this, it)
        }
    }

    /**
     * The mixed question resource is read from the local resource file, not from a practice log.
     */
    val questionMixedResource = inputTopicId.switchMap {
        //混合选词及答句
        liveData<QuestionMixedStatusData> {
            // The topic change only triggers this stream. The loader is given mResourceId, which
            // setResourceParams has already assigned by the time the new topic id is published.
            questionMixedResource(this@EikenRwlViewModel, mResourceId)
        }
    }

    val questionMixedResultLog = inputTopicId.switchMap {
        //混合选词及答句
        liveData<QuestionMixedResultStatusData> {
            // The mixed-question result loader, unlike the resource loader above, is keyed on the
            // topic id itself.
            questionMixedResultLogBlock(this@EikenRwlViewModel, it)
        }
    }
}
