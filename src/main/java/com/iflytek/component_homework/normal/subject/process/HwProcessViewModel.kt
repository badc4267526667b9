/*
 * Turns a homework topic's practice records into screen state and sends new practice results to a
 * repository. Setting a topic id through setResourceParams triggers two lazy fetches, the practice
 * log and the result log. Those fetches run in helper blocks that receive this view model. Any log
 * item placed in currentFragmentData is fed to nine per-practice-type mappers at once. The three
 * upload methods run repository calls on the IO dispatcher and post into one shared result holder.
 * transformItemList picks a generator by resource type; each generator reads the item's local JSON
 * resource file, pairs its entries with the user's log entries, and wraps the display rows in
 * child and parent entities.
 */
package com.iflytek.component_homework.normal.subject.process

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.kawai.FlowFileJsonEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenDictationFileJsonEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenGrammarSelectFileJsonEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenListeningFileJsonEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.FlowStatusData
import com.iflytek.component_homework.normal.subject.kawai.rwl.QuestionAnswerFileJsonEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.QuickAnswerFileJsonEntity
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerStatusData
import com.iflytek.component_homework.normal.subject.textbook.DictationPracticeStatusData
import com.iflytek.component_homework.normal.subject.textbook.QuickAnswerStatusData
import com.iflytek.library_business.R
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.percentageConverterV2

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository is passed in at construction, and every coroutine launched here through
 * viewModelScope is cancelled when the view model is cleared.
 */
@Suppress("MemberVisibilityCanBePrivate")
class HwProcessViewModel(internal val repository: HwProcessRepository) : ViewModel() {

    /**
     * Audio playback state is exposed as public MutableLiveData, so any holder of this view model
     * can both set and observe these values.
     */
    val audioType = MutableLiveData<Int>()
    val audioPath = MutableLiveData<String>()
    val audioPlayerAction = MutableLiveData<Int>()
    val audioPlayerStatus = MutableLiveData<Int>()
    val lastAudioPlayPosition = MutableLiveData<String>()

    /**
     * All three upload methods post into this one holder, so an observer sees only the latest
     * outcome and cannot tell which upload produced it. postValue can also merge rapid posts, so
     * an intermediate result may never be delivered.
     */
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    /**
     * Both switchMap chains below are keyed on this value. Setting the same id again still builds
     * fresh liveData blocks, so both fetches run again.
     */
    private val inputTopicId = MutableLiveData<Int>()

    /**
     * Only the read-only view below is public. The element type is nullable, so observers must
     * handle a null value.
     */
    private val _hwLimitNumberResult = MutableLiveData<HwLimitNumberEntity?>()
    val hwLimitNumberResult: LiveData<HwLimitNumberEntity?>
        get() = _hwLimitNumberResult

    /**
     * This is the single source for the nine map transforms below. Each assignment is handed to
     * every observed mapper, whatever practice type the item has. Eight of those results are
     * nullable; sentenceReadingPracticeLog's is not.
     */
    val currentFragmentData = MutableLiveData<HwProcessLogApiEntity.Item>()

    /**
     * This uses setValue, so it must be called on the main thread. Until it is called, neither
     * fetchProcessPracticeLog nor fetchProcessResultLog emits anything.
     */
    fun setResourceParams(topicId: Int) {
        inputTopicId.value = topicId
    }

    /**
     * The liveData builder runs its block only while this result has an active observer. When a
     * new topic id arrives, switchMap drops the previous builder, so its later emissions are no
     * longer forwarded. Unlike the result log, no dispatcher is given here, so the block starts on
     * the builder's default main-thread context.
     */
    val fetchProcessPracticeLog: LiveData<KResult<HwProcessLogApiEntity>> = inputTopicId.switchMap {
        liveData {
            fetchProcessPracticeLogBlock(this@HwProcessViewModel, it)
        }
    }

    /**
     * map calls its mapper on the main thread for each new currentFragmentData value, and only
     * while the mapped LiveData is observed. Heavy work added to any of these mappers therefore
     * blocks the UI.
     */
    val dictationPracticeLog: LiveData<DictationPracticeStatusData?> =
        currentFragmentData.map { DictationPracticeLogTransform(it) }

    val fillingWordPracticeLog: LiveData<WordFillingStatusData?> =
        currentFragmentData.map { FillingWordPracticeLogTransform(it) }

    val grammarSelectPracticeLog: LiveData<EikenRwlViewModel.GrammarSelectPracticeStatusData?> =
        currentFragmentData.map { GrammarSelectPracticeLogItemMapper(it) }

    val listeningPracticeLog: LiveData<EikenRwlViewModel.ListeningPracticeStatusData?> =
        currentFragmentData.map { ListeningPracticeLogItemMapper(it) }

    val passagePracticeLog: LiveData<PassagePracticeStatusData?> =
        currentFragmentData.map { PassagePracticeLogItemMapper(it) }

    val questionAnswerPracticeLog: LiveData<QuestionAnswerStatusData?> =
        currentFragmentData.map { QuestionAnswerPracticeLogItemMapper(it) }

    val quickAnswerLog: LiveData<QuickAnswerStatusData?> =
        currentFragmentData.map { QuickAnswerLogItemMapper(it) }

    /**
     * The declared type here is non-null, unlike the sibling mappings, so
     * SentenceReadingPracticeLogMapper's result is exposed without a null case.
     */
    val sentenceReadingPracticeLog: LiveData<SentencePracticeStatusData> =
        currentFragmentData.map { SentenceReadingPracticeLogMapper(it) }

    val flowAnswerLog: LiveData<FlowStatusData?> =
        currentFragmentData.map { FlowAnswerLogItemMapper(it) }

    /**
     * A failed fetch gives status data with the error "Net Error". Items with an unknown resource
     * type or a missing local resource file are dropped. The surviving nodes keep the server's
     * item order.
     */
    val fetchProcessResultLog: LiveData<HwProcessResultStatusData> = inputTopicId.switchMap {
        // The IO dispatcher keeps this block off the main thread. transformItemList reads resource
        // files with readText and must not run on the main thread.
        liveData(Dispatchers.IO) {
            fetchProcessResultLogBlock(this@HwProcessViewModel, it)
        }
    }

    /**
     * Fire-and-forget: the call returns at once and the outcome arrives later through
     * uploadPracticeLogResult. The score breakdown defaults to 0.0 and the report and word list
     * default to null when the caller has none. The arguments are forwarded in declaration order,
     * so any change to this parameter list must be matched in the repository call.
     */
    fun uploadSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score:Double,
        guid: String,
        recordTime: Int,
        mp3File: File?,
        category:String,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
        poorlyWords: String? = null,
        topicId: Int,
        homeworkId: Int
    ) {
        // If the view model is cleared before the repository returns, the coroutine is cancelled
        // and nothing is posted.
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
                homeworkId
            )
            // postValue is required because this runs on an IO thread; setValue would throw off
            // the main thread.
            _uploadPracticeLogResult.postValue(result)
        }
    }

    /**
     * This is the non-speaking variant that carries a total score and a result string. Its outcome
     * lands in the same holder as the other uploads.
     */
    fun uploadPracticeLogWithAnswerResult(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore:Double,
        result: String,
        topicId: Int,
        homeworkId: Int
    ) {
        // The repository call runs on IO inside viewModelScope, so clearing the view model cancels
        // it before any post happens.
        viewModelScope.launch(Dispatchers.IO) {
            val ret = repository.uploadNoSpeakingPracticeLog(
                guid,
                resourceId,
                questionId,
                totalScore,
                result,
                topicId,
                homeworkId
            )
            // This posts from the IO thread into the shared holder and replaces whatever upload
            // result was there before.
            _uploadPracticeLogResult.postValue(ret)
        }
    }

    /**
     * This variant carries no score, only the result string passed as JSON. Its outcome also ends
     * up in uploadPracticeLogWithAnswerResult's shared holder.
     */
    fun uploadPracticeLogWithJson(
        guid: String,
        resourceId: Int,
        questionId: Int,
        result: String,
        topicId: Int,
        homeworkId: Int
    ) {
        // It runs on IO for the same reason as the other uploads: the repository call suspends on
        // network or disk work.
        viewModelScope.launch(Dispatchers.IO) {
            val ret =
                repository.uploadNoSpeakingPracticeLogWithJson(
                    guid,
                    resourceId,
                    questionId,
                    result,
                    topicId,
                    homeworkId
                )
            _uploadPracticeLogResult.postValue(ret)
        }
    }

    // Builds the result node for the resource type; unsupported types give null
    internal fun transformItemList(resourceLogItem: HwProcessLogApiEntity.Item): HwProcessResultParentEntity? {
        // Exactly nine HwPathUtils type constants are handled. For example, an item whose
        // resource_type equals HW_TYPE_KAWAI_FLOW goes to generateFlowNode, which may return null
        // even for a known type.
        return when (resourceLogItem.resource_type) {
            HwPathUtils.HW_TYPE_KAWAI_DICTATION -> generateDictationNode(resourceLogItem)
            HwPathUtils.HW_TYPE_KAWAI_GRAMMAR -> generateGrammarNode(resourceLogItem)
            HwPathUtils.HW_TYPE_KAWAI_FILLING_WORD -> generateFillingWord(resourceLogItem)
            HwPathUtils.HW_TYPE_KAWAI_PASSAGE -> generatePassageNode(resourceLogItem)
            HwPathUtils.HW_TYPE_KAWAI_SENTENCE_READING -> generateSentenceReadingNode(
                resourceLogItem
            )
            HwPathUtils.HW_TYPE_KAWAI_SHORT_LISTENING -> generateShortListeningNode(
                resourceLogItem
            )
            HwPathUtils.HW_TYPE_KAWAI_QUESTION_ANSWER -> generateQuestionAnswerNode(
                resourceLogItem
            )
            HwPathUtils.HW_TYPE_KAWAI_QUICK_ANSWER -> generateQuickAnswerNode(resourceLogItem)
            HwPathUtils.HW_TYPE_KAWAI_FLOW -> generateFlowNode(resourceLogItem)
            else -> null
        }
    }

    /**
     * The JSON path is built as prefix/resource_code.json, with the prefix taken from the
     * "word_dictation" module and the item's resource_code. Each resource entry is paired with a
     * log entry by its 1-based index. Each entry yields a label, a reference audio row and an
     * answer row, in that display order. A row counts as correct only when the user's text equals
     * the expected answers string exactly, so a case or spacing difference marks it wrong.
     */
    private fun generateDictationNode(resourceLogItem: HwProcessLogApiEntity.Item): HwProcessResultParentEntity? {
        val prefixPath =
            HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_dictation", resourceLogItem.resource_code)
        val resParentFile = File(prefixPath + "/" + resourceLogItem.resource_code + ".json")
        // When the file check fails the generator returns null, and the caller then drops the
        // item. Every generator below follows the same pattern.
        return if (resParentFile.ableToGet()) {
            // readText loads the whole file into memory and decodes it as UTF-8.
            val fileJsonString = resParentFile.readText()
            val item = fileJsonString.parseJson<EikenDictationFileJsonEntity>()

            val childList = arrayListOf<MultiItemEntity>()
            for (bean in item.items) {
                // Resource index 3 reads log item 2. getOrNull turns a short log, or an index of
                // 0, into null instead of an exception, and the row then shows an empty user
                // answer.
                val data = resourceLogItem.items.getOrNull(bean.index - 1)

                childList.add(HwProcessResultLabelItem("No." + bean.index))
                childList.add(HwProcessResultAudioItem(prefixPath.splice(bean.audio_file)))
                childList.add(
                    HwProcessResultAnswerItem(
                        data?.answer_result ?: "",
                        bean.answers,
                        (data?.answer_result ?: "") == bean.answers
                    )
                )
            }
            // The parent carries the title and the overall percent_score as text. All rows sit in
            // a single child entity, so the whole resource expands as one block.
            HwProcessResultParentEntity(
                resourceLogItem.resource_title,
                resourceLogItem.percent_score.toString(),
                arrayListOf(
                    HwProcessResultChildEntity(childList)
                )
            )
        } else null
    }

    /**
     * This uses the "grammar" resource module. Each entry gets a label, an optional picture and an
     * answer row. The user's choice and the correct choice are both turned into option content,
     * and the two texts are compared to set correctness.
     */
    private fun generateGrammarNode(resourceLogItem: HwProcessLogApiEntity.Item): HwProcessResultParentEntity? {
        val prefixPath =
            HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("grammar", resourceLogItem.resource_code)
        val resParentFile = File(prefixPath + "/" + resourceLogItem.resource_code + ".json")
        return if (resParentFile.ableToGet()) {
            val fileJsonString = resParentFile.readText()
            val item = fileJsonString.parseJson<EikenGrammarSelectFileJsonEntity>()

            val childList = arrayListOf<MultiItemEntity>()
            for (bean in item.items) {
                val data = resourceLogItem.items.getOrNull(bean.index - 1)

                childList.add(HwProcessResultLabelItem("No." + bean.index))

                val screenPic = bean.screen_pic
                // A picture row is added only when screen_pic is non-blank. Its path joins the
                // prefix and the file name with "/" directly rather than through splice.
                if (screenPic.isNullOrBlank().not()) {
                    childList.add(HwProcessResultPictureItem("$prefixPath/$screenPic"))
                }

                // answer_result is the 1-based number of the chosen option
                val userAnswer = try {
                    (data?.answer_result ?: "-1").toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
                // Example: an answer_result of "2" selects answers[1]. A value of -1 becomes index
                // -2, getOrNull yields null, and the user text is empty.
                val userText = bean.answers.getOrNull(userAnswer - 1)?.content ?: ""
                // The first option flagged correct supplies the expected text; if no option is
                // flagged, the expected text is empty.
                val answerText = bean.answers.firstOrNull { it.correct }?.content ?: ""
                childList.add(
                    HwProcessResultAnswerItem(
                        userText,
                        answerText,
                        userText == answerText
                    )
                )
            }
            HwProcessResultParentEntity(
                resourceLogItem.resource_title,
                resourceLogItem.percent_score.toString(),
                arrayListOf(
                    HwProcessResultChildEntity(childList)
                )
            )
        } else null
    }

    /**
     * This uses the "passage" resource module and reads a single full_text block from both the
     * resource file and the log item instead of per-entry lists. The rows come in this order: a
     * score row, the passage text, an audio row and a translation.
     */
    private fun generatePassageNode(resourceLogItem: HwProcessLogApiEntity.Item): HwProcessResultParentEntity? {
        val prefixPath =
            HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("passage", resourceLogItem.resource_code)
        val resParentFile = File(prefixPath + "/" + resourceLogItem.resource_code + ".json")
        return if (resParentFile.ableToGet()) {
            val fileJsonString = resParentFile.readText()
            val item = fileJsonString.parseJson<EikenPassageFileJsonEntity>()

            val childList = arrayListOf<MultiItemEntity>()
            val info = item.items.full_text

            val data = resourceLogItem.full_text

            // The labelled run block only groups the row construction; it does not change the
            // order in which rows are added.
            member@ run {
                childList.add(
                    HwProcessPassageScoreItem(
                        data.accuracy_score.percentageConverter(),
                        data.fluency_score.percentageConverter(),
                        data.integrity_score.percentageConverter()
                    )
                )

                val dataText = data.evaluate_html
                // The user's evaluated HTML is shown when present. Otherwise the plain English
                // passage from the resource file is shown instead.
                val text = dataText.ifBlank { item.items.full_text.screen_en_text }
                childList.add(HwProcessResultTextItem(text))

                // An empty reference path is passed when the resource names no audio file, rather
                // than a path ending in a bare "/".
                val fileLoc = if (info.audio_file.isBlank()) "" else "$prefixPath/${info.audio_file}"
                // -1 hides the user recording controls when nothing was recorded
                childList.add(
                    HwProcessResultAudioItem(
                        fileLoc,
                        data.sound_file,
                        recordStatus = (if (data.sound_file.isBlank()) -1 else 0)
                    )
                )
                // The translation row is always added, even when screen_jp_text is blank.
                childList.add(HwProcessResultTranslationItem(info.screen_jp_text))
            }

            HwProcessResultParentEntity(
                resourceLogItem.resource_title,
                resourceLogItem.percent_score.toString(),
                arrayListOf(
                    HwProcessResultChildEntity(childList)
                )
            )
        } else null
    }

    /**
     * This uses the "sentence_reading" resource module and pairs entries with log items by 1-based
     * index, as dictation does. Each sentence gets a label, its text, a meaning line and an audio
     * row that carries the user's recording and score.
     */
    private fun generateSentenceReadingNode(resourceLogItem: HwProcessLogApiEntity.Item): HwProcessResultParentEntity? {
        val prefixPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "sentence_reading",
            resourceLogItem.resource_code
        )
        val resParentFile = File(prefixPath + "/" + resourceLogItem.resource_code + ".json")
        return if (resParentFile.ableToGet()) {
            val fileJsonString = resParentFile.readText()
            val item = fileJsonString.parseJson<EikenSentenceFileJsonEntity>()

            val childList = arrayListOf<MultiItemEntity>()
            for (bean in item.items) {
                val data = resourceLogItem.items.getOrNull(bean.index - 1)
                childList.add(HwProcessResultLabelItem("No." + bean.index))

                val dataText = data?.evaluate_html ?: ""
                // The evaluated HTML replaces the plain sentence only when it is non-blank.
                // Otherwise screen_text from the resource is shown.
                val fullText = dataText.ifBlank { bean.screen_text }
                // The second argument, 17f, is passed to the text row alongside the content; no
                // other generator here passes it.
                childList.add(HwProcessResultTextItem(fullText, 17f))

                childList.add(HwProcessResultSubTextItem(bean.mean))
                childList.add(
                    HwProcessResultAudioItem(
                        prefixPath.splice(bean.audio_file),
                        data?.sound_file ?: "",
                        recordStatus = (if ((data?.sound_file ?: "")
                                .isBlank()
                        ) -1 else 0),
                        evaluateScore = data?.percent_score ?: -1
                    )
                )
            }
            HwProcessResultParentEntity(
                resourceLogItem.resource_title,
                resourceLogItem.percent_score.toString(),
                arrayListOf(
                    HwProcessResultChildEntity(childList)
                )
            )
        } else null
    }

    /**
     * This uses the "listening" resource module. Resource passages contain several questions, and
     * one block of rows is emitted per question. Each question repeats its passage's text, audio
     * and optional translation, followed by the answer comparison.
     */
    private fun generateShortListeningNode(resourceLogItem: HwProcessLogApiEntity.Item): HwProcessResultParentEntity? {
        val prefixPath =
            HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("listening", resourceLogItem.resource_code)
        val resParentFile = File(prefixPath + "/" + resourceLogItem.resource_code + ".json")
        return if (resParentFile.ableToGet()) {
            val fileJsonString = resParentFile.readText()
            val item = fileJsonString.parseJson<EikenListeningFileJsonEntity>()

            val childList = arrayListOf<MultiItemEntity>()
            // Log entries are read by the running question position across all passages.
            var questionPos = 0
            // Example: passage A has two questions and passage B has three. B's first question
            // then reads log item 2, and its label uses its own questionsInfo.index.
            for (bean in item.items) {
                for (questionsInfo in bean.questions) {
                    childList.add(HwProcessResultLabelItem("No." + questionsInfo.index))
                    childList.add(HwProcessResultTextItem(bean.screen_text))
                    childList.add(HwProcessResultAudioItem(prefixPath.splice(bean.audio_file)))
                    val screenJpText = bean.screen_jp
                    if (screenJpText.isNotBlank()) {
                        childList.add(HwProcessResultTranslationItem(bean.screen_jp))
                    }
                    // the user answer is looked up by the question position
                    val logPos = questionPos++
                    val userAnswer = try {
                        (resourceLogItem.items.getOrNull(logPos)?.answer_result)?.toInt()
                            ?: -1
                    } catch (e: Exception) {
                        -1
                    }
                    // Options here are matched by their own index field, not by list position as
                    // in the grammar generator. A value of -1 therefore matches no option unless
                    // one is indexed -1.
                    val userAnswerEntity =
                        questionsInfo.answers.firstOrNull { it.index == userAnswer }
                    val realAnswerEntity = questionsInfo.answers.firstOrNull { it.correct }
                    val userText = userAnswerEntity?.content ?: ""
                    val realText = realAnswerEntity?.content ?: ""
                    // Correctness comes from the chosen option's correct flag, not from comparing
                    // texts. With no matching option it is false.
                    val userCorrect = userAnswerEntity?.correct ?: false
                    childList.add(HwProcessResultAnswerItem(userText, realText, userCorrect))
                }
            }
            HwProcessResultParentEntity(
                resourceLogItem.resource_title,
                resourceLogItem.percent_score.toString(),
                arrayListOf(
                    HwProcessResultChildEntity(childList)
                )
            )
        } else null
    }

    /**
     * This uses the "qa" resource module. It begins with one header block: a localized label, the
     * English content, its audio and an optional translation. Then it emits one block per
     * record-type progress step. Each block shows the step's score, text, picture, audio with the
     * user's recording, translation and sample answers.
     */
    private fun generateQuestionAnswerNode(resourceLogItem: HwProcessLogApiEntity.Item): HwProcessResultParentEntity? {
        val prefixPath =
            HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("qa", resourceLogItem.resource_code)
        val resParentFile = File("${prefixPath}/${resourceLogItem.resource_code}.json")
        return if (resParentFile.ableToGet()) {
            val fileJsonString = resParentFile.readText()
            val item = fileJsonString.parseJson<QuestionAnswerFileJsonEntity>()
            val childList = arrayListOf<MultiItemEntity>()
            val i18nLabel = R.string.bus_str_text.getString()
            childList.add(HwProcessResultLabelItem(i18nLabel))
            childList.add(HwProcessResultTextItem(item.content_en))
            childList.add(HwProcessResultAudioItem(prefixPath.splice(item.audioPath)))
            if (item.content_jp.isNotBlank())
                childList.add(HwProcessResultTranslationItem(item.content_jp))
            // Log items are paired by position among record steps only. Example: for progress
            // steps audio, record, audio, record, the second record step reads log item 1 and is
            // labelled "No.2".
            item.progress.filter { it.type == "record" }.forEachIndexed { index, subtitleInfo ->
                val data = resourceLogItem.items.getOrNull(index)
                childList.add(HwProcessResultLabelItem("No." + (index + 1), subtitleInfo.explanation ?: ""))
                // The score shows 0 when the log has no entry for this step, followed by a fixed
                // suffix character.
                childList.add(HwProcessResultSubTextItem("${data?.percent_score ?: 0}\u70b9"))
                if (subtitleInfo.content_en != null) {
                    childList.add(HwProcessResultTextItem(subtitleInfo.content_en!!))
                }

                // A picture row is added only when the spliced path is non-blank.
                val imagePath = prefixPath.splice(subtitleInfo.picture)
                if (imagePath.isNotBlank()) {
                    childList.add(HwProcessResultPictureItem(imagePath))
                }
                val audioPath = prefixPath.splice(subtitleInfo.content_audio)

                val soundFile = data?.sound_file ?: ""
                val hideController = soundFile.isBlank()
                // A value of -1 is passed when there is no user recording; otherwise 0 is passed.
                val progressNow = if (hideController) -1 else 0
                childList.add(HwProcessResultAudioItem(
                    audioPath = audioPath,
                    recordPath = soundFile,
                    recordStatus = progressNow
                ))

                if (!subtitleInfo.content_jp.isNullOrBlank()) {
                    childList.add(HwProcessResultTranslationItem(subtitleInfo.content_jp!!))
                }
                // The sample-answer banner is added for every record step, even when the step's
                // answer list is null and no answers follow.
                childList.add(
                    HwProcessResultBannerItem(
                        R.string.bus_result_tag_sampleanswer.getString()
                    )
                )
                // Sample answers are numbered from 1. Each one is followed by its own audio and
                // translation rows.
                subtitleInfo.answer?.forEachIndexed { amIndex, answerInfo ->
                    childList.add(HwProcessResultTextItem("${(amIndex + 1)}. ${answerInfo.sample_answer}"))
                    val audioResPath = prefixPath.splice(answerInfo.audio_path)
                    childList.add(HwProcessResultAudioItem(audioResPath))
                    childList.add(HwProcessResultTranslationItem(answerInfo.translation))
                }

            }
            HwProcessResultParentEntity(
                resourceLogItem.resource_title, resourceLogItem.percent_score.toString(),
                arrayListOf(
                    HwProcessResultChildEntity(childList)
                )
            )
        } else null
    }

    /**
     * This uses the "quick_answer" resource module. Entries are paired with log items by
     * question_id minus one, so question 1 reads log item 0. For each quiz the rows are a label, a
     * score, the first audio step's subtitle and audio, an optional translation and picture, then
     * the sample answers.
     */
    private fun generateQuickAnswerNode(resourceLogItem: HwProcessLogApiEntity.Item): HwProcessResultParentEntity? {
        val prefixPath =
            HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("quick_answer", resourceLogItem.resource_code)
        val resParentFile = File("${prefixPath}/${resourceLogItem.resource_code}.json")
        return if (resParentFile.ableToGet()) {
            val fileJsonString = resParentFile.readText()
            val item = fileJsonString.parseJson<QuickAnswerFileJsonEntity>()
            val childList = arrayListOf<MultiItemEntity>()
            item.items.forEach { quizInfo ->
                val data = resourceLogItem.items.getOrNull(quizInfo.question_id - 1)
                childList.add(HwProcessResultLabelItem("No." + quizInfo.question_id))
                childList.add(HwProcessResultSubTextItem("${data?.percent_score ?: 0}\u70b9"))
                // Only the first progress step of type "audio" is used. When there is none, the
                // text is empty and splice receives null for the audio path.
                val quizAudio = quizInfo.progress.firstOrNull { it.type == "audio" }
                val quizText = quizAudio?.subtitle_en ?: ""
                childList.add(HwProcessResultTextItem(quizText))
                val audioPath = prefixPath.splice(quizAudio?.audio_path)
                val soundFile = data?.sound_file ?: ""
                // recordStatus is -1 when no user recording exists, and 0 otherwise.
                val progressMax = if (soundFile.isBlank()) -1 else 0
                childList.add(
                    HwProcessResultAudioItem(
                        audioPath = audioPath,
                        recordPath = soundFile,
                        recordStatus = progressMax
                    )
                )
                // A translation row appears only when the audio step exists and its subtitle_jp is
                // non-blank.
                if (quizAudio?.subtitle_jp != null && quizAudio.subtitle_jp.isNotBlank()) {
                    val quizTranslation = quizAudio.subtitle_jp ?: ""
                    childList.add(HwProcessResultTranslationItem(quizTranslation))
                }
                val image = quizInfo.screen_image
                // A non-blank image name is joined to the prefix with "/" directly, the same way
                // the grammar pictures are joined.
                if (image.isNotBlank()) {
                    val notNullImage = "$prefixPath/${quizInfo.screen_image}"
                    childList.add(HwProcessResultPictureItem(notNullImage))
                }
                // Every progress step that has a non-null answer list adds its own banner, so a
                // quiz with two such steps shows two banners. A non-null empty list still produces
                // a banner. These sample answers carry text and translation but no audio.
                quizInfo.progress.forEach {
                    it.answer?.let { answerList ->
                        childList.add(
                            HwProcessResultBannerItem(
                                R.string.bus_result_tag_sampleanswer.getString()
                            )
                        )
                        answerList.forEachIndexed { index, answerInfo ->
                            childList.add(HwProcessResultTextItem("${index + 1}. ${answerInfo.sample_answer}"))
                            childList.add(HwProcessResultTranslationItem(answerInfo.translation))
                        }
                    }
                }
            }
            HwProcessResultParentEntity(
                resourceLogItem.resource_title,
                resourceLogItem.percent_score.toString(),
                arrayListOf(
                    HwProcessResultChildEntity(childList)
                )
            )
        } else null
    }

    /**
     * This uses the "flow" resource module. Unlike the other generators, each part becomes its own
     * child entity in finalList. Part types other than narration, reading and speaking add
     * nothing. Log entries are matched by question_id rather than by position.
     */
    private fun generateFlowNode(resourceLogItem: HwProcessLogApiEntity.Item): HwProcessResultParentEntity? {
        val prefixPath =
            HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("flow", resourceLogItem.resource_code)
        val resParentFile = File("${prefixPath}/${resourceLogItem.resource_code}.json")
        return if (resParentFile.ableToGet()) {
            val fileJsonString = resParentFile.readText()
            val item = fileJsonString.parseJson<FlowFileJsonEntity>()
            val finalList = arrayListOf<BaseNode>()
            // Each part fills its own childList. A part whose rows are never appended to finalList
            // simply drops them.
            if (item.part_items.isNotEmpty()) {
                item.part_items.forEachIndexed { part_index, partItemsInfo ->
                    val childList = arrayListOf<MultiItemEntity>()
                    when (partItemsInfo.part_type) {
                        "narration" -> {
                            val progressData =
                                partItemsInfo.part_info?.progress?.filter { it.type == "record" }
                            if (!progressData.isNullOrEmpty()) {
                                // The part's question_number label is used when present. Otherwise
                                // the label is built from the zero-based position, so part index 2
                                // becomes "No.3".
                                val qLabel =
                                    partItemsInfo.part_info?.question_number
                                        ?: ("No." + (part_index + 1))
                                childList.add(
                                    HwProcessResultLabelItem(
                                        qLabel
                                    )
                                )
                                // only the first record step of the part is shown
                                val qLocData =
                                    progressData[0]
                                // Matching by question_id means the order of log items does not
                                // matter here. The first log item with an equal id is used.
                                val userData =
                                    resourceLogItem.items.firstOrNull { qLocData.question_id == it.question_id }
                                // Without a matching log item, the narration part is left out
                                // entirely, including its label.
                                if (userData != null) {
                                    childList.add(
                                        HwProcessResultSubTextItem(
                                            "${userData.percent_score}\u70b9"
                                        )
                                    )
                                    childList.add(
                                        HwProcessResultTextItem(
                                            partItemsInfo.part_info?.content_en ?: ""
                                        )
                                    )
                                    val contentAudioPath = prefixPath.splice(partItemsInfo.part_info?.content_audio_path)
                                    // No recordStatus is passed here, unlike the sentence and QA
                                    // audio rows, so the audio item's default applies.
                                    childList.add(HwProcessResultAudioItem(contentAudioPath, userData.sound_file))
                                    childList.add(
                                        HwProcessResultTranslationItem(
                                            partItemsInfo.part_info?.content_jp ?: ""
                                        )
                                    )

                                    // The banner appears only when the answer list is non-empty.
                                    // Each sample answer then gets text, audio and translation
                                    // rows.
                                    qLocData.answer?.let { list ->
                                        if (list.isNotEmpty()) {
                                            childList.add(
                                                HwProcessResultBannerItem(
                                                    R.string.bus_result_tag_sampleanswer.toStringCompat
                                                )
                                            )
                                            list.forEach { answerInfo ->
                                                val resPath = prefixPath
                                                childList.add(
                                                    HwProcessResultTextItem(
                                                        answerInfo.sample_answer
                                                    )
                                                )
                                                childList.add(
                                                    HwProcessResultAudioItem(
                                                        resPath.splice(answerInfo.audio_path)
                                                    )
                                                )
                                                childList.add(
                                                    HwProcessResultTranslationItem(
                                                        answerInfo.translation
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    finalList.add(
                                        //第二层嵌套，答案解析和用户答案，单题整体嵌套给一层
                                        HwProcessResultChildEntity(childList)
                                    )
                                }
                            }
                        }
                        "reading" -> {
                            // A reading part is built like a narration part: first record step,
                            // label fallback and question_id matching. It adds sub-scores,
                            // handling for skipped steps and an error-word list.
                            val progressData =
                                partItemsInfo.part_info?.progress?.filter { it.type == "record" }
                            if (!progressData.isNullOrEmpty()) {
                                val qLabel =
                                    partItemsInfo.part_info?.question_number
                                        ?: ("No." + (part_index + 1))
                                childList.add(
                                    HwProcessResultLabelItem(
                                        qLabel
                                    )
                                )
                                // only the first record step of the part is shown
                                val qLocData =
                                    progressData[0]
                                val userData =
                                    resourceLogItem.items.firstOrNull { qLocData.question_id == it.question_id }
                                if (userData != null) {
                                    childList.add(HwProcessResultSubTextItem("${userData.percent_score}\u70b9"))
                                    // These sub-scores go through percentageConverterV2, whereas
                                    // the passage generator uses percentageConverter.
                                    childList.add(
                                        HwProcessPassageScoreItem(
                                            userData.accuracy_score.percentageConverterV2(),
                                            userData.fluency_score.percentageConverterV2(),
                                            userData.integrity_score.percentageConverterV2()
                                        )
                                    )

                                    val hideUserResult =
                                        userData.is_skipped == 1 //跳过的情况下，展示原文
                                    // Example: a step logged with is_skipped = 1 shows the
                                    // resource's English text and passes an empty recording path.
                                    // Any other value shows the evaluated HTML and the user's
                                    // sound file.
                                    val userContent =
                                        if (hideUserResult) qLocData.screen_en_text ?: "" else userData.evaluate_html
                                    childList.add(HwProcessResultTextItem(userContent))
                                    val audioUrl =
                                        prefixPath.splice(qLocData.audio_path)
                                    childList.add(
                                        //跳过的情况下，用户音频置空
                                        HwProcessResultAudioItem(
                                            audioUrl,
                                            if (hideUserResult) "" else userData.sound_file
                                        )
                                    )
                                    childList.add(
                                        HwProcessResultTranslationItem(
                                            qLocData.screen_jp_text ?: ""
                                        )
                                    )

                                    // The study report is parsed only when it is non-empty. Error
                                    // words are listed only when the parsed report has a non-empty
                                    // errorwords list.
                                    val userStudyReport = userData.study_report
                                    if (userStudyReport.isNotEmpty()) {
                                        val reportEntity =
                                            userStudyReport.parseJson<StudyReportInfoEntity>()
                                        if (reportEntity.errorwords.isNullOrEmpty()
                                                .not()
                                        ) {
                                            childList.add(
                                                HwProcessResultBannerItem(
                                                    R.string.bus_result_tag_errorwords_colon.toStringCompat
                                                )
                                            )
                                            // An entry with empty text and the flag true is placed
                                            // before the individual words.
                                            childList.add(HwProcessResultErrorWordItem("", true))
                                            reportEntity.errorwords?.forEach {
                                                childList.add(
                                                    HwProcessResultErrorWordItem(
                                                        it
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    finalList.add(
                                        //第二层嵌套，答案解析和用户答案，单题整体嵌套给一层
                                        HwProcessResultChildEntity(childList)
                                    )
                                }
                            }
                        }
                        "speaking" -> {
                            // A speaking part shows the part's text, audio and translation whether
                            // or not any log entry matches. After that it adds one numbered
                            // sub-block per record step.
                            val progressData =
                                partItemsInfo.part_info?.progress?.filter { it.type == "record" }
                            if (!progressData.isNullOrEmpty()) {
                                val qLabel =
                                    partItemsInfo.part_info?.question_number
                                        ?: ("No." + (part_index + 1))
                                childList.add(
                                    HwProcessResultLabelItem(
                                        qLabel
                                    )
                                )

                                childList.add(HwProcessResultBannerItem(R.string.bus_str_text.toStringCompat))
                                childList.add(
                                    HwProcessResultTextItem(
                                        partItemsInfo.part_info?.content_en ?: ""
                                    )
                                )
                                val audioPath = prefixPath.splice(partItemsInfo.part_info?.audio_path)
                                childList.add(HwProcessResultAudioItem(audioPath))//补上说的音频
                                childList.add(
                                    HwProcessResultTranslationItem(
                                        partItemsInfo.part_info?.content_jp ?: ""
                                    )
                                )

                                // Sub-labels extend the part label, so the first step of "No.2" is
                                // labelled "No.2-1".
                                progressData.forEachIndexed { spks_index, spksData ->

                                    childList.add(HwProcessResultLabelItem(qLabel + "-" + (spks_index + 1)))

                                    // A step with no matching log item contributes only its
                                    // sub-label; its score, text, audio and answers are skipped.
                                    val userData =
                                        resourceLogItem.items.firstOrNull { spksData.question_id == it.question_id }
                                    if (userData != null) {
                                        childList.add(HwProcessResultSubTextItem("${userData.percent_score}\u70b9"))

                                        childList.add(
                                            HwProcessResultTextItem(
                                                spksData.subtitle_en ?: ""
                                            )
                                        )

                                        val qLocData = spksData

                                        val audioUrl =
                                            prefixPath.splice(qLocData.audio_path)
                                        childList.add(
                                            HwProcessResultAudioItem(
                                                audioUrl,
                                                userData.sound_file
                                            )
                                        )
                                        childList.add(
                                            HwProcessResultTranslationItem(
                                                qLocData.subtitle_jp ?: ""
                                            )
                                        )

                                        qLocData.answer?.let { list ->
                                            if (list.isNotEmpty()) {
                                                childList.add(
                                                    HwProcessResultBannerItem(
                                                        R.string.bus_result_tag_sampleanswer.toStringCompat
                                                    )
                                                )
                                                list.forEach { answerInfo ->
                                                    val resPath = prefixPath

                                                    childList.add(
                                                        HwProcessResultTextItem(
                                                            answerInfo.sample_answer
                                                        )
                                                    )
                                                    childList.add(
                                                        HwProcessResultAudioItem(
                                                            resPath.splice(answerInfo.audio_path)
                                                        )
                                                    )
                                                    childList.add(
                                                        HwProcessResultTranslationItem(
                                                            answerInfo.translation
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // all speaking steps of the part share one child entity
                                finalList.add(
                                    HwProcessResultChildEntity(childList)
                                )
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
            when {
                // A file with no parts yields null, so the item is dropped. A file whose parts all
                // produce nothing still yields a parent with an empty child list.
                item.part_items.isEmpty() -> null
                else -> HwProcessResultParentEntity(
                    resourceLogItem.resource_title,
                    resourceLogItem.percent_score.toString(),
                    finalList
                )
            }
        } else null
    }

    /**
     * This uses the "word_filling" resource module and pairs entries with log items by 1-based
     * index. Correctness comes from the log's percent_score rather than from comparing texts.
     */
    private fun generateFillingWord(resourceLogItem: HwProcessLogApiEntity.Item): HwProcessResultParentEntity? {
        val prefixPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_filling", resourceLogItem.resource_code)
        val resParentFile = File(prefixPath + "/" + resourceLogItem.resource_code + ".json")
        return if (resParentFile.ableToGet()) {
            val fileJsonString = resParentFile.readText()
            val item = fileJsonString.parseJson<CommonFillingWordFileEntity>()

            val childList = arrayListOf<MultiItemEntity>()
            for (bean in item.items) {
                val data = resourceLogItem.items.getOrNull(bean.index - 1)

                childList.add(HwProcessResultLabelItem("No." + bean.index))
                // Only a logged score of exactly 100 marks the row correct. For example, a log
                // entry with percent_score 80 is shown as wrong even if its answer text matches.
                childList.add(
                    HwProcessResultAnswerItem(
                        data?.answer_result ?: "", bean.answer, data != null && data.percent_score == 100
                    )
                )
                val translation = bean.translation
                // A translation row is added only for non-blank translations.
                if (translation.isNotBlank()) {
                    childList.add(HwProcessResultTranslationItem(translation))
                }
            }
            // As in the other per-entry generators, every row of the resource goes into one child
            // entity under the parent.
            HwProcessResultParentEntity(
                resourceLogItem.resource_title,
                resourceLogItem.percent_score.toString(),
                arrayListOf(
                    HwProcessResultChildEntity(childList)
                )
            )
        } else null
    }

}
