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
 * ViewModel behind the Eiken RWL practice and result screens. Almost every exposed LiveData is a
 * switchMap over inputTopicId. None of them fetch until setResourceParams supplies a topic id and
 * the LiveData has an active observer. Each observed property makes its own repository call, so
 * observing several of them for one topic sends several independent requests.
 */
class EikenRwlViewModel(internal val repository: EikenRwlRepository) : ViewModel() {
    /**
     * The fetch blocks read this when they run, not when the topic is set. Changing it without
     * setting a new topic id refetches nothing that has already loaded.
     */
    internal var mResourceId = 0
    /**
     * Only passageProcessing reads this. That block builds its file path once, so this must be set
     * before that LiveData is first observed.
     */
    internal var mResourceCode: String = ""
    internal var mModuleType: Int = 1

    /**
     * This is the one trigger for every switchMap below. Each value set here, even a repeat of the
     * current id, makes every observed switchMap build a fresh liveData block and fetch again.
     */
    private val inputTopicId = MutableLiveData<Int>()

    /**
     * Call this on the main thread, because it uses setValue. The three fields are set before the
     * topic id because setting inputTopicId starts the fetch blocks, and they read mResourceId.
     * With the order reversed, a fetch could go out with the previous resource id.
     */
    fun setResourceParams(topicId: Int, resourceCode: String, resourceId: Int, moduleType: Int = 1) {
        mResourceId = resourceId
        mResourceCode = resourceCode
        mModuleType = moduleType
        // Set last, because this assignment is what starts the fetches.
        inputTopicId.value = topicId
    }

    /**
     * Created on first use. In this class only passageProcessing parses files.
     */
    internal val resourceParser: ResourceFileParser by lazy { ResourceFileParser() }

    internal val _hwLimitNumberResult = MutableLiveData<HwLimitNumberEntity>()
    /**
     * A read-only view, so only this ViewModel can change the value.
     */
    val hwLimitNumberResult: LiveData<HwLimitNumberEntity>
        get() = _hwLimitNumberResult

    /**
     * All status holders here follow one rule: each emission sets exactly one of success or error,
     * and the other stays null.
     */
    data class ShadowFollowStatusData(
        var success: CommonShadowFollowCardEntityWrapper? = null,
        var error: String? = null
    )

    /**
     * When a new id arrives, switchMap drops the previous topic's liveData. A late response for
     * the old topic is never delivered to observers.
     */
    val passageShadowFollowPracticeLog = inputTopicId.switchMap {
        /**
         * There is no dispatcher argument, so this block runs on the main dispatcher and the
         * repository call must suspend rather than block. If every observer leaves before the
         * block finishes, it is cancelled after the builder's timeout and runs again on the next
         * activation. Once it has completed, it is not rerun.
         */
        liveData<ShadowFollowStatusData> {
            // it is the new topic id. mResourceId is read at this point, not when the id was set.
            when (val practiceResponse = repository.fetchShadowFollowPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(ShadowFollowStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(ShadowFollowStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    data class ShadowFollowPassageResultStatusData(
        var success: CommonPassageResultEntity? = null,
        var error: String? = null
    )

    val passageShadowFollowResultLog = inputTopicId.switchMap {
        /**
         * This block runs on Dispatchers.IO. emit still delivers the value to observers on the
         * main thread.
         */
        liveData<ShadowFollowPassageResultStatusData>(Dispatchers.IO) {
            when (val resultResponse = repository.fetchShadowFollowResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(ShadowFollowPassageResultStatusData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(ShadowFollowPassageResultStatusData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }

    data class GrammarSelectPracticeStatusData(
        var success: CommonGrammarSelectEntityWrapper? = null,
        var error: String? = null
    )

    val grammarSelectPracticeLog = inputTopicId.switchMap {
        liveData<GrammarSelectPracticeStatusData> {
            when (val practiceResponse = repository.fetchGrammarSelectPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(GrammarSelectPracticeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(GrammarSelectPracticeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    data class GrammarSelectResultStatusData(
        var success: CommonGrammarResultEntity? = null,
        var error: String? = null
    )

    val grammarSelectResultLog = inputTopicId.switchMap {
        liveData<GrammarSelectResultStatusData> {
            when (val resultResponse = repository.fetchGrammarSelectResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(GrammarSelectResultStatusData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(GrammarSelectResultStatusData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }

    /**
     * This is not a switchMap. The block runs once, the first time this LiveData becomes active,
     * and keeps its result afterwards. It reads mResourceCode and inputTopicId at that moment, so
     * setResourceParams must be called before it is observed, and later topic changes are not
     * reflected. It runs on IO because it reads and parses a local file.
     */
    val passageProcessing = liveData<PassageStatusData>(Dispatchers.IO) {
        // The resource code names both the directory and the JSON file in it. For example, with
        // code "R1" the file is "<mainPath>/R1.json", and the audio file named inside it resolves
        // against the same mainPath.
        val mainPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("passage", mResourceCode)
        val jsonPath = "$mainPath/${mResourceCode}.json"
        val fileWrapper = resourceParser.resourceParse(File(jsonPath), PassageReadingFileJsonEntity::class.java)
        val fileJsonEntity = fileWrapper.data
        // Every failure ends in the same fixed error message, whether the parser marks the wrapper
        // invalid or returns no data, so the observer cannot tell which one happened.
        if (fileWrapper.valid && fileJsonEntity != null) {
            // items is a single object here, not a list. Only its full_text is read, which gives
            // exactly one speaking card.
            val questionArray = fileJsonEntity.items
            // The topic id falls back to 0 when none has been set yet. The single card shows the
            // full-text English as both its normal and its large text and hides the Japanese line.
            // Its record limit is record_max_time passed through protectLimitTime with the card's
            // evaluate_type.
            val content = SuPassageContentEntity(
                mResourceCode, inputTopicId.value ?: 0,
                mutableListOf(
                    CommonSpeakingCardEntity(
                        enText = questionArray.full_text.screen_en_text,
                        jpText = questionArray.full_text.screen_jp_text,
                        audioResPath = "$mainPath/${questionArray.full_text.audio_file}",
                        evalText = questionArray.full_text.evaluate_text,
                        evaluate_type = questionArray.full_text.evaluate_type,
                        recordMaxTime = questionArray.full_text.record_max_time.protectLimitTime(
                            questionArray.full_text.evaluate_type
                        ),
                        showJpText = false,
                        showType = 1,
                        enBigText = questionArray.full_text.screen_en_text,
                    )
                )
            )
            emit(PassageStatusData(success = content))
        } else {
            // This text is the only error this block emits.
            emit(PassageStatusData(error = "Resource file not exists!"))
        }
    }

    val passageResultPageData = inputTopicId.switchMap {
        // This block runs on IO, like the passage result fetch above. Practice blocks without a
        // dispatcher argument run on the main dispatcher.
        liveData<PassageResultStatusData>(Dispatchers.IO) {
            when (val resultResponse = repository.fetchPassageResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(PassageResultStatusData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(PassageResultStatusData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }


    val dialogProcessing = inputTopicId.switchMap {
        // 对话挑战课
        liveData<DialogChallengeStatusData> {
            // Practice data for the dialog challenge. Its result comes from dialogChallengeResult,
            // which uses the same topic and resource id.
            when (val practiceResponse = repository.fetchDialogPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(DialogChallengeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(DialogChallengeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val dialogChallengeResult = inputTopicId.switchMap {
        // 对话挑战课
        liveData<DialogChallengeResultStatusData> {
            when (val practiceResponse = repository.fetchDialogResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(DialogChallengeResultStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(DialogChallengeResultStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    /**
     * wordSpeakingProcessing, sentenceSpeakingProcessing and picReadingPracticeLog all emit
     * WordPracticeStatusData. Observers tell them apart only by which property they observe.
     */
    val wordSpeakingProcessing = inputTopicId.switchMap {
        // 词汇口语课
        liveData<WordPracticeStatusData> {
            when (val practiceResponse = repository.fetchWordSpeakingPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(WordPracticeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(WordPracticeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    /**
     * wordSpeakingResult, sentenceSpeakingResult and picReadingResult share
     * WordSentenceResultStatusData in the same way.
     */
    val wordSpeakingResult = inputTopicId.switchMap {
        // 词汇口语课
        liveData<WordSentenceResultStatusData> {
            when (val practiceResponse = repository.fetchWordSpeakingResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(WordSentenceResultStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(WordSentenceResultStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val wordSelectProcessing = inputTopicId.switchMap {
        // 词汇单选课
        liveData<WordSelectStatusData> {
            when (val practiceResponse = repository.fetchWordSelectPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(WordSelectStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(WordSelectStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val wordSelectResultLog = inputTopicId.switchMap {
        // 词汇单选课
        liveData<WordSelectResultStatusData> {
            when (val practiceResponse = repository.fetchWordSelectResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(WordSelectResultStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(WordSelectResultStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    data class ClozeTestPracticeStatusData(
        var success: CommonClozeTestEntityWrapper? = null,
        var error: String? = null
    )

    val clozeTestPracticeLog = inputTopicId.switchMap {
        // 完型练习课
        liveData<ClozeTestPracticeStatusData> {
            // The cloze practice fetch is the only one here that passes a third argument, and it
            // is always the same three-element array.
            when (val practiceResponse = repository.fetchClozeTestPractice(it, mResourceId, arrayOf(0, 0, 0))) {
                is KResult.Success -> {
                    emit(ClozeTestPracticeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(ClozeTestPracticeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    data class ClozeTestResultStatusData(
        var success: CommonClozeResultEntity? = null,
        var error: String? = null
    )

    val clozeTestResultLog = inputTopicId.switchMap {
        // 完型练习课
        liveData<ClozeTestResultStatusData> {
            when (val resultResponse = repository.fetchClozeTestResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(ClozeTestResultStatusData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(ClozeTestResultStatusData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }

    data class ReadingComprehensionPracticeStatusData(
        var success: CommonReadingComprehensionEntityWrapper? = null,
        var error: String? = null
    )

    val readingComprehensionPracticeLog = inputTopicId.switchMap {
        liveData<ReadingComprehensionPracticeStatusData> {
            when (val practiceResponse = repository.fetchReadingComprehensionPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(ReadingComprehensionPracticeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(ReadingComprehensionPracticeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    data class ReadingComprehensionResultStatusData(
        var success: CommonReadingComprehensionResultEntity? = null,
        var error: String? = null
    )

    val readingComprehensionResultLog = inputTopicId.switchMap {
        liveData<ReadingComprehensionResultStatusData> {
            when (val resultResponse = repository.fetchReadingComprehensionResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(ReadingComprehensionResultStatusData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(ReadingComprehensionResultStatusData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }

    val wordCompletionPracticeLog = inputTopicId.switchMap {
        liveData<WordCompletionStatusData> {
            when (val practiceResponse = repository.fetchWordCompletionPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(WordCompletionStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(WordCompletionStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val wordCompletionResultPracticeLog = inputTopicId.switchMap {
        liveData<WordCompletionResultStatusData> {
            when (val resultResponse = repository.fetchWordCompletionResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(WordCompletionResultStatusData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(WordCompletionResultStatusData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }

    val dictationPracticeLog = inputTopicId.switchMap {
        liveData<DictationPracticeStatusData> {
            when (val practiceResponse = repository.fetchDictationPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(DictationPracticeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(DictationPracticeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val dictationResultLog = inputTopicId.switchMap {
        liveData<DictationResultStatusData> {
            when (val resultResponse = repository.fetchDictationResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(DictationResultStatusData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(DictationResultStatusData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }

    val freeDescriptionPracticeLog = inputTopicId.switchMap {
        // 自由描述体
        liveData<FreeDescriptionPracticeStatusData> {
            when (val practiceResponse = repository.fetchFreeDescriptionPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(FreeDescriptionPracticeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(FreeDescriptionPracticeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val freeDescriptionResultLog = inputTopicId.switchMap {
        // 自由描述体
        liveData<FreeDescriptionResultStatusData> {
            when (val resultResponse = repository.fetchFreeDescriptionResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(FreeDescriptionResultStatusData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(FreeDescriptionResultStatusData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }

    data class SentenceFillingPracticeStatusData(
        var success: CommonSelfUnderstandingItemEntityWrapper? = null,
        var error: String? = null
    )

    val sentenceFillingPracticeLog = inputTopicId.switchMap {
        // 自由描述句
        liveData<SentenceFillingPracticeStatusData> {
            when (val practiceResponse = repository.fetchSentenceFillingPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(SentenceFillingPracticeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(SentenceFillingPracticeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    data class SentenceFillingResultData(
        var success: CommonSelfUnderstandingFillingResultEntity? = null,
        var error: String? = null
    )

    val sentenceFillingResultLog = inputTopicId.switchMap {
        // 自由描述句
        liveData<SentenceFillingResultData> {
            when (val resultResponse = repository.fetchSentenceFillingResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(SentenceFillingResultData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(SentenceFillingResultData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }

    data class ListeningPracticeStatusData(
        var success: CommonListeningCardEntityWrapper? = null,
        var error: String? = null
    )

    val listeningPracticeLog = inputTopicId.switchMap {
        //听力课
        liveData<ListeningPracticeStatusData> {
            when (val practiceResponse = repository.fetchListeningPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(ListeningPracticeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(ListeningPracticeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    data class ListeningResultStatusData(
        var success: CommonListeningResultEntity? = null,
        var error: String? = null
    )

    val listeningResultLog = inputTopicId.switchMap {
        // 听力课
        liveData<ListeningResultStatusData> {
            when (val resultResponse = repository.fetchListeningResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(ListeningResultStatusData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(ListeningResultStatusData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }

    data class SentenceFollowStatusData(
        var success: CommonSentenceFollowingEntityWrapper? = null,
        var error: String? = null
    )

    val sentenceFollowPracticeLog = inputTopicId.switchMap {
        liveData<SentenceFollowStatusData> {
            when (val practiceResponse = repository.fetchSentenceFollowPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(SentenceFollowStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(SentenceFollowStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    data class SentenceFollowResultStatusData(
        var success: CommonWordSentenceResultEntity? = null,
        var error: String? = null
    )

    val sentenceFollowResultLog = inputTopicId.switchMap {
        liveData<SentenceFollowResultStatusData> {
            when (val resultResponse = repository.fetchSentenceFollowResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(SentenceFollowResultStatusData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(SentenceFollowResultStatusData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }

    /**
     * This emits the same type as wordSpeakingProcessing but takes its data from the sentence
     * speaking fetch.
     */
    val sentenceSpeakingProcessing = inputTopicId.switchMap {
        // 替换词口语课
        liveData<WordPracticeStatusData> {
            when (val practiceResponse = repository.fetchSentenceSpeakingPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(WordPracticeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(WordPracticeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val sentenceSpeakingResult = inputTopicId.switchMap {
        // 替换词口语课
        liveData<WordSentenceResultStatusData> {
            when (val practiceResponse = repository.fetchSentenceSpeakingResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(WordSentenceResultStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(WordSentenceResultStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    /**
     * This emits the same type as wordSpeakingProcessing but takes its data from the picture
     * reading fetch.
     */
    val picReadingPracticeLog = inputTopicId.switchMap {
        // 读图跟读
        liveData<WordPracticeStatusData> {
            when (val practiceResponse = repository.fetchPicReadingPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(WordPracticeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(WordPracticeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val picReadingResult = inputTopicId.switchMap {
        // 读图跟读
        liveData<WordSentenceResultStatusData> {
            when (val practiceResponse = repository.fetchPicReadingResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(WordSentenceResultStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(WordSentenceResultStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    //问答课
    val questionAnswerLog = inputTopicId.switchMap {
        // This block runs on IO, so the repository call may block here without stalling the main
        // thread.
        liveData<QuestionAnswerStatusData>(Dispatchers.IO) {
            when (val practiceResponse = repository.fetchQuestionAnswerPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(QuestionAnswerStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(QuestionAnswerStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val questionAnswerResultLog = inputTopicId.switchMap {
        liveData<QuestionAnswerResultStatusData>(Dispatchers.IO) {
            when (val practiceResponse = repository.fetchQuestionAnswerResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(QuestionAnswerResultStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(QuestionAnswerResultStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    /**
     * This property has the generic name practiceLog, but it carries the quick answer practice
     * data. Its result counterpart is quickAnswerResultLog.
     */
    val practiceLog = inputTopicId.switchMap {
        //快问快答
        liveData<QuickAnswerStatusData>(Dispatchers.IO) {
            when (val practiceResponse =
                repository.fetchQuickAnswerPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(QuickAnswerStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(QuickAnswerStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val quickAnswerResultLog = inputTopicId.switchMap {
        //快问快答
        liveData<QuickAnswerResultStatusData>(Dispatchers.IO) {
            when (val practiceResponse =
                repository.fetchQuickAnswerResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(QuickAnswerResultStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(QuickAnswerResultStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val fillingWordLog = inputTopicId.switchMap {
        //单词填空
        liveData<FWPracticeStatusData> {
            when (val practiceResponse = repository.fetchFillingWordPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(FWPracticeStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(FWPracticeStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val fillingWordResultLog = inputTopicId.switchMap {
        //单词填空
        liveData<FWPracticeResultData> {
            when (val practiceResponse = repository.fetchFillingWordResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(FWPracticeResultData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(FWPracticeResultData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val flowAnswerLog = inputTopicId.switchMap {
        //流程问答
        liveData<FlowStatusData>(Dispatchers.IO) {
            when (val practiceResponse = repository.fetchFlowPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(FlowStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(FlowStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val flowResultAnswerLog = inputTopicId.switchMap {
        liveData<FlowResultStatusData>(Dispatchers.IO) {
            when (val practiceResponse = repository.fetchFlowResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(FlowResultStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(FlowResultStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    /**
     * This is not tied to topic changes. It runs once, on first activation, with the topic id
     * current at that moment, or 0 if none has been set. Unlike the other sources it emits the raw
     * KResult, so the observer must handle both KSuccess and KFailure itself.
     */
    val fetchPictureDisplayResult: LiveData<KResult<RWLPracticeLogApiEntity>> = liveData {
        // This call does not pass mResourceId. The second argument is always 1.
        val practiceResponse = repository.fetchPracticeLog(inputTopicId.value ?: 0, 1)
        emit(practiceResponse)
    }

    val galleryPracticeLog = inputTopicId.switchMap {
        //画廊
        liveData<CommonGalleryStatusData> {
            when (val practiceResponse = repository.fetchGalleryPractice(it, mResourceId)) {
                is KResult.Success -> {
                    emit(CommonGalleryStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(CommonGalleryStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    /**
     * In this class the mixed question resource is the only practice fetch named as a resource. It
     * still goes through the repository, not the local file parser.
     */
    val questionMixedResource = inputTopicId.switchMap {
        //混合选词及答句
        liveData<QuestionMixedStatusData> {
            when (val practiceResponse = repository.fetchQuestionMixedResource(it, mResourceId)) {
                is KResult.Success -> {
                    emit(QuestionMixedStatusData().also { status ->
                        status.success = practiceResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(QuestionMixedStatusData().also { status ->
                        status.error = practiceResponse.errorMsg
                    })
                }
            }
        }
    }

    val questionMixedResultLog = inputTopicId.switchMap {
        //混合选词及答句
        liveData<QuestionMixedResultStatusData> {
            when (val resultResponse = repository.fetchQuestionMixedResult(it, mResourceId)) {
                is KResult.Success -> {
                    emit(QuestionMixedResultStatusData().also { status ->
                        status.success = resultResponse.data
                    })
                }

                is KResult.Error -> {
                    emit(QuestionMixedResultStatusData().also { status ->
                        status.error = resultResponse.errorMsg
                    })
                }
            }
        }
    }
}
