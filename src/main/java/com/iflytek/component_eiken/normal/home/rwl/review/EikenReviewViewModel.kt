/*
 * Turns downloaded practice resource files into card wrappers for the review screen, and turns the
 * server's review practice log into per-item answer results. Four LiveData loaders (grammar,
 * cloze, reading comprehension, listening) all switch on inputResourceId. Each one rebuilds its
 * cards from the JSON file for mResourceCode inside its own folder, and only while it is observed.
 * A separate loader switches on mEikenId, fetches the log from the repository and, for each logged
 * resource, re-reads that resource's file and pairs its questions with the logged answers by
 * position. Two upload methods post results through the repository into their own LiveData.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_eiken.normal.subject.EikenClozeTestFileJsonEntity
import com.iflytek.component_eiken.normal.subject.EikenGrammarSelectFileJsonEntity
import com.iflytek.component_eiken.normal.subject.EikenListeningFileJsonEntity
import com.iflytek.component_eiken.normal.subject.EikenReadingComprehensionFileJsonEntity
import com.iflytek.library_business.card.cloze_test.CommonClozeTestCardEntity
import com.iflytek.library_business.card.cloze_test.CommonClozeTestEntityWrapper
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper
import com.iflytek.library_business.entity.CommonReadingComprehensionFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonClozeResultEntity
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseJson
import java.io.File
import kotlinx.coroutines.launch

/**
 * 回顾练习ViewModel
 */
class EikenReviewViewModel(private val repository: EikenReviewRepository) : ViewModel() {

    /**
     * Trigger for all four resource loaders: setting it re-runs every observed loader. Its value
     * is also copied into each wrapper's resourceId, falling back to 0 if unset.
     */
    private val inputResourceId = MutableLiveData<Int>()

    /**
     * Trigger for eikenReviewPractiseResultLog; each value it receives is passed to the repository
     * as the id whose log is fetched.
     */
    private val mEikenId = MutableLiveData<Int>()

    /**
     * Names both the resource folder and the JSON file inside it. The loaders read it when their
     * block runs, not when the trigger is set, so it must already hold the current resource's code
     * by then.
     */
    internal var mResourceCode: String = ""

    /**
     * Created on first use and shared by all four resource loaders.
     */
    private val resourceParser: ResourceFileParser by lazy {
        ResourceFileParser()
    }

    /**
     * mResourceCode is assigned before the LiveData value because setting the value can start
     * observed loaders immediately, and they read mResourceCode. Assigning MutableLiveData.value
     * like this has to happen on the main thread.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        mResourceCode = resourceCode
        inputResourceId.value = resourceId
    }

    /**
     * Starts the practice log load for this id through the switchMap in
     * eikenReviewPractiseResultLog.
     */
    fun setEikenId(eikenId: Int) {
        mEikenId.value = eikenId
    }

    /**
     * 语法选择解析
     */
    val grammarSelectFileData: LiveData<GrammarSelectStatusData> =
        inputResourceId.switchMap {
            // The liveData builder runs this block only while the result is observed. The early
            // return@liveData after emitting an error ends the block without a success value.
            liveData {
                // The JSON file sits inside the grammar folder for the code and carries the code
                // as its name, e.g. code X gives <grammar folder for X>/X.json.
                val resourceFile = File(
                    "${EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                        "grammar",
                        mResourceCode
                    )}" + "/$mResourceCode.json"
                )
                // The parse only counts when its valid flag is set and data is non-null. Otherwise
                // the block emits an error-only status and stops.
                val resourceData = resourceParser.resourceParse<EikenGrammarSelectFileJsonEntity>(
                    resourceFile,
                    EikenGrammarSelectFileJsonEntity::class.java
                ).let { p ->
                    p.data?.takeIf { p.valid } ?: return@liveData emit(
                        GrammarSelectStatusData(
                            error = "Resource file not exists!"
                        )
                    )
                }
                // One card per file item, in file order. Each item's answers are copied into card
                // beans and then passed to makeShuffle with the file's option_random flag, which
                // is also stored on every card.
                val cardEntityList =
                    resourceData.items.map inner@{ jItems ->
                        val ansList = jItems.answers.map {
                            CommonGrammarSelectEntity.AnswersBean(
                                index = it.index,
                                content = it.content,
                                type = it.type,
                                correct = it.correct
                            )
                        }.toMutableList().also { it.makeShuffle(resourceData.option_random) }
                        // itemPic is the grammar folder joined with the picture name when
                        // screen_pic has text; otherwise it is an empty string rather than null.
                        CommonGrammarSelectEntity(
                            questionIndex = jItems.index,
                            screenText = jItems.screen_text,
                            screenJp = jItems.screen_jp,
                            questionDescription = jItems.question_description,
                            explanation = jItems.explanation,
                            answers = ansList,
                            option_random = resourceData.option_random,
                            itemPic = if (jItems.screen_pic.isNullOrEmpty().not()) {
                                "${EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                                    "grammar",
                                    mResourceCode
                                )}" + "/" + jItems.screen_pic
                            } else ""
                        )
                    }
                // Grammar passes currentSubjectIndex - 1 as currentIndex, while the cloze, reading
                // and listening wrappers pass it unchanged.
                val entityWrapper =
                    CommonGrammarSelectEntityWrapper(
                        resourceCode = mResourceCode,
                        resourceId = inputResourceId.value ?: 0,
                        currentIndex = EikenReviewController.getCurrentSubjectIndex() - 1,
                        result_tip = resourceData.result_tip,
                        entity = cardEntityList.toMutableList()
                    )
                // Only reached when the file parsed; all cards are wrapped together with
                // result_tip from the same file.
                emit(GrammarSelectStatusData(success = entityWrapper))
            }
        }

    /**
     * 完形填空解析
     */
    val clozeTestFileData: LiveData<ClozeTestStatusData> =
        inputResourceId.switchMap {
            liveData {
                // Kept in a local because image answers below are joined onto the same path.
                val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                    "cloze",
                    mResourceCode
                )
                val resourceFile = File(
                    "$resourcePath/$mResourceCode.json"
                )
                // Same validity rule as the grammar loader: invalid or missing data emits an error
                // status and ends the block.
                val resourceData = resourceParser.resourceParse<EikenClozeTestFileJsonEntity>(
                    resourceFile, EikenClozeTestFileJsonEntity::class.java
                ).let { p -> p.data?.takeIf { p.valid } ?: return@liveData emit(ClozeTestStatusData(error = "Resource file not exists!")) }


                // Cards are numbered from their position, 1-based, so the first passage gets 1
                // regardless of any index in the file.
                val cardEntityList = resourceData.items.mapIndexed { index1, jItems ->

                    val questionList = jItems.questions.map { qItems ->

                        val ansList = qItems.answers.map {
                            // Only answers of type image get the folder prefix, e.g. content a.png
                            // becomes <cloze folder>/a.png. Text answers keep their content
                            // unchanged.
                            CommonClozeTestCardEntity.QuestionBean.AnswersBean(
                                index = it.index,
                                type = it.type,
                                content = if (it.type == "image") "${resourcePath}/${it.content}" else it.content,
                                contentJp = it.content_jp,
                                correct = it.correct
                            )
                        }.toMutableList().also { it.makeShuffle(resourceData.option_random) }
                        // The question index is stored as a string here, while the grammar card
                        // keeps its index numeric.
                        CommonClozeTestCardEntity.QuestionBean(
                            index = qItems.index.toString(),
                            type = qItems.type,
                            screenText = qItems.screen_text,
                            screenTextJp = qItems.screen_text_jp,
                            explanation = qItems.explanation,
                            answers = ansList
                        )
                    }

                    CommonClozeTestCardEntity(
                        index = index1 + 1,
                        screenTitle = jItems.screen_title,
                        screenTitleJp = jItems.screen_title_jp,
                        screenText = jItems.screen_text,
                        screenTextJp = jItems.screen_text_jp,
                        questions = questionList.toMutableList(),
                        option_random = resourceData.option_random
                    )
                }

                // isPracticed is set to false: these cards carry no logged answers, unlike the
                // ones built by generateclozeTestResultData.
                val entityWrapper = CommonClozeTestEntityWrapper(
                    isPracticed = false,
                        resourceCode = mResourceCode,
                        resourceId = inputResourceId.value ?: 0,
                        currentIndex = EikenReviewController.getCurrentSubjectIndex(),
                    questionDescription = resourceData.question_description,
                    entity = cardEntityList.toMutableList(),
                    result_tip = resourceData.result_tip
                )
                emit(
                    ClozeTestStatusData(
                        success = entityWrapper
                    )
                )
            }
        }

    /**
     * 阅读理解解析
     */
    val readingComprehensionFileData: LiveData<ReadingComprehensionStatusData> =
        inputResourceId.switchMap {
            liveData {
                // Reading comprehension resources live in their own folder, and the same path is
                // reused for image answers and passage pictures.
                val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                    "reading_comprehension",
                    mResourceCode
                )
                val resourceFile = File(
                    "$resourcePath/$mResourceCode.json"
                )
                // Parses into CommonReadingComprehensionFileEntity, whose fields are read below
                // through orEmpty, orZero and orFalse. generateReadingComprehensionResultData
                // instead parses the same kind of file into
                // EikenReadingComprehensionFileJsonEntity.
                val resourceData =
                    resourceParser.resourceParse<CommonReadingComprehensionFileEntity>(
                        resourceFile, CommonReadingComprehensionFileEntity::class.java
                    ).let { p ->
                        p.data?.takeIf { p.valid }
                            ?: return@liveData emit(
                                ReadingComprehensionStatusData(
                                    error = "Resource file not exists!"
                                )
                            )
                    }

                // Missing items or questions lists become empty lists, so a file without them
                // yields a wrapper with fewer or no cards instead of an exception.
                val cardEntityList = resourceData.items.orEmpty().mapIndexed { index, jItems ->
                    val questionList = jItems.questions.orEmpty().mapIndexed { index2, qItems ->
                        val ansList =
                            qItems.answers.orEmpty().map {
                                // Missing answer fields get defaults: index 0, empty type and
                                // text, and correct false.
                                CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                    index = it.index.orZero(),
                                    type = it.type.orEmpty(),
                                    content = if (it.type == "image") "${resourcePath}/${it.content}" else it.content.orEmpty(),
                                    contentJp = it.content_jp.orEmpty(),
                                    correct = it.correct.orFalse()
                                )
                            }.toMutableList().also { it.makeShuffle(resourceData.option_random) }

                        // qIndex is the question's 1-based position inside its passage (the second
                        // question gives "2"); index is the file's own question index as text.
                        CommonReadingComprehensionCardEntity.QuestionBean(
                            qIndex = (index2 + 1).toString(),
                            index = qItems.index.toString(),
                            type = qItems.type.orEmpty(),
                            screenText = qItems.screen_text.orEmpty(),
                            screenTextJp = qItems.screen_text_jp.orEmpty(),
                            explanation = qItems.explanation,
                            answers = ansList
                        )
                    }

                    // screenPic comes from splice applied to the folder path and the passage's
                    // screen_pic.
                    CommonReadingComprehensionCardEntity(
                        index = index + 1,
                        screenTitle = jItems.screen_title.orEmpty(),
                        screenTitleJp = jItems.screen_title_jp.orEmpty(),
                        screenText = jItems.screen_text.orEmpty(),
                        screenTextJp = jItems.screen_text_jp.orEmpty(),
                        option_random = resourceData.option_random,
                        questions = questionList,
                        screenPic = resourcePath.splice(jItems.screen_pic),
                    )
                }

                val entityWrapper = CommonReadingComprehensionEntityWrapper(
                    isPracticed = false,
                        resourceCode = mResourceCode,
                        resourceId = inputResourceId.value ?: 0,
                        currentIndex = EikenReviewController.getCurrentSubjectIndex(),
                    questionDescription = resourceData.question_description.orEmpty(),
                    entity = cardEntityList.toMutableList(),
                    result_tip = resourceData.result_tip
                )

                emit(
                    ReadingComprehensionStatusData(
                        success = entityWrapper
                    )
                )
            }
        }

    /**
     * 听力解析
     */
    val listeningFileData: LiveData<ListeningStatusData> =
        inputResourceId.switchMap {
            liveData {
                // Listening resources sit in their own folder; audio, picture and image-answer
                // paths below are all joined onto this path.
                val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                    "listening",
                    mResourceCode
                )
                val resourceFile = File(
                    "$resourcePath/$mResourceCode.json"
                )
                // Invalid or missing parse data emits an error status and ends the block, as in
                // the other loaders.
                val resourceData = resourceParser.resourceParse<EikenListeningFileJsonEntity>(
                    resourceFile, EikenListeningFileJsonEntity::class.java
                ).let { p -> p.data?.takeIf { p.valid } ?: return@liveData emit(ListeningStatusData(error = "Resource file not exists!")) }

                // Each question below reads answers[0] to set itemType, so every question must
                // have at least one answer or the loader throws. itemType is 1 when the first
                // answer is not an image and 0 when it is.
                val cardEntityList = resourceData.items.map { jItems ->

                    val questionList = jItems.questions.mapIndexed { index2, qItems ->
                        val isTextAnswer = qItems.answers[0].type != "image"
                        // Answers are copied and handed to makeShuffle only after isTextAnswer was
                        // read from the file's first answer, so itemType does not depend on any
                        // reordering.
                        val ansList = qItems.answers.map { a ->
                            CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                index = a.index,
                                content = if (a.type == "image") "${resourcePath}/${a.content}" else a.content,
                                contentJp = a.content_jp,
                                type = a.type,
                                correct = a.correct
                            )
                        }.toMutableList().also { it.makeShuffle(resourceData.option_random) }

                        // qIndex is the 1-based position within the card. itemPic uses
                        // isNullOrBlank, so a whitespace-only screen_pic also yields an empty
                        // string.
                        CommonListeningCardEntity.ListeningQuestionBean(
                            qIndex = index2 + 1,
                            index = qItems.index,
                            screenText = qItems.screen_text,
                            screenTextJp = qItems.screen_jp,
                            type = qItems.type,
                            explanation = qItems.explanation,
                            answers = ansList,
                            itemPic = if (qItems.screen_pic.isNullOrBlank()) "" else "${resourcePath}/${qItems.screen_pic}",
                            itemType = if (isTextAnswer) 1 else 0
                        )
                    }
                    // The card keeps the file's own index. contentAudioPath joins the folder and
                    // audio_file directly, with no empty check, unlike the picture.
                    CommonListeningCardEntity(
                        index = jItems.index,
                        screenText = jItems.screen_text,
                        screenJp = jItems.screen_jp,
                        contentAudioPath = "$resourcePath/${jItems.audio_file}",
                        questions = questionList.toMutableList(),
                        option_random = resourceData.option_random,
                        picture = resourcePath.splice(jItems.screen_pic),
                        questionDescription = jItems.question_description.orEmpty()
                    )
                }

                val entityWrapper = CommonListeningCardEntityWrapper(
                    resourceCode = mResourceCode,
                        resourceId = inputResourceId.value ?: 0,
                        currentIndex = EikenReviewController.getCurrentSubjectIndex(),
                    result_tip = resourceData.result_tip,
                    entity = cardEntityList.toMutableList()
                )
                emit(ListeningStatusData(success = entityWrapper))
            }
        }

    /**
     * 回顾练习日志，按题型转为答题结果
     */
    val eikenReviewPractiseResultLog: LiveData<EikenReviewPracticeLogTransformStatusData> =
        mEikenId.switchMap {
            // Runs the repository call inside the liveData coroutine and emits one status for each
            // fetch.
            liveData {
                val result = repository.getEikenReviewPracticeLog(it)
                // Only a KResult.Success is transformed; any other result emits an error status
                // with an empty message.
                if (result is KResult.Success) {
                    val data = result.data
                    // Collects one transformed entry per log item, in the log's order.
                    val trans = ArrayList<EikenReviewPracticeTransformEntity.ItemsBean>()
                    // Each log item's res_type picks at most one of the four generators, and the
                    // other results stay null. Short and long listening share the listening
                    // generator. A type that matches none leaves all four result fields null.
                    data.items.forEach { bean: EikenReviewPracticeEntity.ItemsBean ->
                        val clozeTestResult: ClozeTestStatusResultData? =
                            if (bean.res_type == EikenPathUtils.EIKEN_TYPE_CLOZE_TEST) generateclozeTestResultData(
                                bean
                            ) else null
                        val grammarResult: GrammarSelectResultStatusData? =
                            if (bean.res_type == EikenPathUtils.EIKEN_TYPE_GRAMMAR) generateGrammarSelectResultData(
                                bean
                            ) else null
                       val listeningResult : ListeningResultStatusData? =
                           if (bean.res_type == EikenPathUtils.EIKEN_TYPE_SHORT_LISTENING || bean.res_type == EikenPathUtils.EIKEN_TYPE_LONG_LISTENING) generateListeningResultData(
                               bean
                           ) else null
                        val readingComprehensionResult: ReadingComprehensionResultStatusData? =
                            if (bean.res_type == EikenPathUtils.EIKEN_TYPE_READING_COMPREHENSION) generateReadingComprehensionResultData(
                                bean
                            ) else null

                        // Every log item is added, even when its generator returned null or an
                        // error status, because only success is read. A missing file or a log
                        // shorter than the file leaves that result field null while the resource
                        // fields are still filled.
                        trans.add(
                            EikenReviewPracticeTransformEntity.ItemsBean(
                                resourceId = bean.res_id,
                                resourceTitle = bean.res_title,
                                resourceCode = bean.res_code,
                                resourceType = bean.res_type,
                                resourceVersion = bean.res_version,
                                percentScore = bean.res_percent_score,
                                listeningItem =listeningResult?.success,
                                readingComprehensionItem = readingComprehensionResult?.success,
                                clozeTestItem = clozeTestResult?.success,
                                grammarSelectItem = grammarResult?.success
                            )
                        )
                    }
                    // The overall frequency and percent score come straight from the log, not from
                    // the results computed above.
                    emit(
                        EikenReviewPracticeLogTransformStatusData(
                            success = EikenReviewPracticeTransformEntity(
                                frequency = data.review_frequency,
                                percentScore = data.review_percent_score,
                                items = trans
                            )
                        )
                    )
                } else {
                    emit(
                        EikenReviewPracticeLogTransformStatusData(error = "")
                    )
                }
            }
        }

    /**
     * 把答题日志转为答题结果
     */
    // 听力
    internal fun generateListeningResultData(
        logData: EikenReviewPracticeEntity.ItemsBean
    ): ListeningResultStatusData? {
        // Rebuilds a listening result from the resource file for the logged res_code plus the
        // logged answers. The file is read directly with readText and parseJson, not through
        // resourceParser, so no validity flag is checked.
        val dataContent = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "listening",
            logData.res_code
        )
        val questionFile = File(
            "$dataContent/${logData.res_code}.json"
        )
        // When ableToGet fails for the file, an error status is returned instead of null.
        if (!questionFile.ableToGet()) {
            return ListeningResultStatusData(error = "Resource file not exists!")
        }

        val resource = questionFile.readText().parseJson(EikenListeningFileJsonEntity::class.java)

        val cardListEntityList = ArrayList<CommonListeningCardEntity>()
        var fullScore = 0.0
        // The score divisor is the number of log entries, not the number of questions in the file.
        val resourceQuestionCount = logData.items.count()

        // Runs across all cards, so log entries map to questions in flattened order. With cards of
        // 3 and 2 questions, log entries 0 to 2 go to the first card and 3 to 4 to the second.
        var questionIndex = 0
        resource.items.forEach { jItems ->
            val listeningQuestionList = ArrayList<CommonListeningCardEntity.ListeningQuestionBean>()
            jItems.questions.forEachIndexed { indexItem, item ->
                val subIndex = indexItem + 1
                // When the log has fewer entries than the file has questions, the whole result is
                // null rather than an error status.
                if (logData.items.size <= questionIndex) {
                    return null
                }
                val logQuestionData = logData.items[questionIndex]

                val questionList =
                    ArrayList<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                var select = 0
                var isCorrectQuestion = false
                // If answer_result does not parse as an Int, the exception is swallowed and select
                // stays 0, so an answer with index 0 that is marked correct still counts as
                // chosen.
                runCatching {
                    select = logQuestionData.answer_result.toInt()
                }
                // The question is correct when the answer whose index equals select is marked
                // correct. Answers stay in file order here, because makeShuffle is not called.
                item.answers.forEach { q ->
                    if (q.correct && select == q.index) {
                        isCorrectQuestion = true
                    }
                    questionList.add(
                        CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                            index = q.index,
                            content = if (q.type == "image") "${dataContent}/${q.content}" else q.content,
                            contentJp = q.content_jp,
                            type = q.type,
                            correct = q.correct
                        )
                    )
                }
                // Same itemType rule as the loader: 1 when the first answer is not an image, 0
                // when it is. A question with no answers throws here.
                val isQuestionText = if (item.answers[0].type != "image") 1 else 0

                // totalScore is the logged percent_score for this one question, not the 5-point
                // value added to fullScore below.
                val listeningQuestion = CommonListeningCardEntity.ListeningQuestionBean(
                    qIndex = subIndex,
                    index = item.index,
                    screenText = item.screen_text,
                    screenTextJp = item.screen_jp,
                    type = item.type,
                    explanation = item.explanation,
                    selectIndex = select,
                    correct = isCorrectQuestion,
                    answers = questionList,
                    itemType = isQuestionText,
                    totalScore = logQuestionData.percent_score
                )

                // 答对一题记5分
                fullScore +=
                    if (isCorrectQuestion) 5 else 0

                listeningQuestionList.add(
                    listeningQuestion
                )
                // Advances once per built question, so the next question reads the next log entry.
                questionIndex++
            }
            val cardListEntity = CommonListeningCardEntity(
                index = jItems.index,
                screenText = jItems.screen_text,
                screenJp = jItems.screen_jp,
                contentAudioPath = "$dataContent/${jItems.audio_file}",
                questionDescription = jItems.question_description.orEmpty(),
                questions = listeningQuestionList
            )
            cardListEntityList.add(cardListEntity)
        }
        // E.g. 4 log entries with 3 correct answers give 15 / 4 = 3.75 before keep2Decimals. An
        // empty log only reaches this line when the file has no questions, and then 0.0 / 0 gives
        // NaN rather than an exception.
        val progress = fullScore / resourceQuestionCount

        val resultEntity = CommonListeningResultEntity(
            totalScore = progress.keep2Decimals(),
            result_tip = resource.result_tip,
            entity = cardListEntityList
        )
        return ListeningResultStatusData(success = resultEntity)
    }

    // grammar
    internal fun generateGrammarSelectResultData(
        logData: EikenReviewPracticeEntity.ItemsBean
    ): GrammarSelectResultStatusData? {
        // Rebuilds grammar results by pairing each file item with the log entry at the same
        // position. There is one log entry per item, because grammar items carry their answers
        // directly with no sub-questions.
        val dataContent = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "grammar",
            logData.res_code
        )
        val questionFile = File(
            "$dataContent/${logData.res_code}.json"
        )

        if (!questionFile.ableToGet()) {
            return GrammarSelectResultStatusData(error = "Resource file not exists!")
        }

        val resource =
            questionFile.readText().parseJson(EikenGrammarSelectFileJsonEntity::class.java)

        val grammarList = ArrayList<CommonGrammarSelectEntity>()
        // Position in the log, advanced once per item.
        var index = 0

        resource.items.forEach {
            // A log shorter than the file's item list makes the whole result null, whereas the
            // reading and cloze generators return an error status in that case.
            if (index >= logData.items.size) {
                return null
            }
            val logCurrentData = logData.items[index]

            val answersList = ArrayList<CommonGrammarSelectEntity.AnswersBean>()
            // Answers are copied in file order, without makeShuffle.
            it.answers.forEach { bean ->
                val answersBean = CommonGrammarSelectEntity.AnswersBean(
                    content = bean.content,
                    correct = bean.correct,
                    type = bean.type,
                    index = bean.index
                )
                answersList.add(answersBean)
            }

            // practiced is true only when the logged practiced equals 1. answerResult keeps the
            // raw logged value rather than a parsed index, and percent_score is converted to
            // Double.
            val grammar = CommonGrammarSelectEntity(
                questionIndex = it.index,
                screenText = it.screen_text,
                screenJp = it.screen_jp,
                explanation = it.explanation,
                questionDescription = it.question_description,
                answers = answersList,
                practiced = logCurrentData.practiced == 1,
                answerResult = logCurrentData.answer_result,
                totalScore = logCurrentData.percent_score.toDouble()
            )
            grammarList.add(grammar)
            index++
        }

        // Mutates the parsed result_tip in place: non-blank content gets the grammar folder
        // prepended, e.g. tip.png becomes <grammar folder>/tip.png, while blank content is left as
        // is.
        resource.result_tip?.also {p ->
            if (p.content.isNotBlank()) p.content = "$dataContent/${p.content}"
        }

        // The grammar result score is always 0.0 here. Per-question scores are carried only in
        // totalScore.
        val resultEntity  = CommonGrammarResultEntity(
            totalScore = 0.0,
            result_tip = resource.result_tip,
            entity = grammarList
        )
        return GrammarSelectResultStatusData(success = resultEntity)
    }

    // reading comprehension
    internal fun generateReadingComprehensionResultData(
        logData: EikenReviewPracticeEntity.ItemsBean
    ): ReadingComprehensionResultStatusData? {
        // Builds reading comprehension results by walking every question of every passage and
        // matching it to the log entry at the same flattened position.
        val dataContent = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "reading_comprehension",
            logData.res_code
        )
        val questionFile = File(
            "$dataContent/${logData.res_code}.json"
        )

        if (!questionFile.ableToGet()) {
            return ReadingComprehensionResultStatusData(error = "Resource file not exists!")
        }

        // Parsed into EikenReadingComprehensionFileJsonEntity, whose lists are read here without
        // the null defaults used by the loader.
        val resource =
            questionFile.readText().parseJson(EikenReadingComprehensionFileJsonEntity::class.java)

        val comprehensionList = ArrayList<CommonReadingComprehensionCardEntity>()
        var index = 0
        // Sum of the converted per-question scores, divided by the number of questions at the end.
        var resultScore = 0.0

        resource.items.forEachIndexed { index1, bean ->
            val readingQuestionAnswerList = ArrayList<CommonReadingComprehensionCardEntity.QuestionBean>()
            bean.questions.forEach {

                // A log shorter than the question list ends the whole method with an error status,
                // and passages already built are discarded.
                if (logData.items.size <= index) {
                    return ReadingComprehensionResultStatusData(error = "Resource list index is not equals to log data!")
                }
                val logCurrentData = logData.items[index]
                val answerList = ArrayList<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()
                var selectIndex = 0
                var isCorrectAnswer = false
                // An unparseable answer_result leaves selectIndex at 0, as in the listening
                // generator.
                runCatching {
                    selectIndex = logCurrentData.answer_result.toInt()
                }
                // Answers stay in file order, and the answer whose index equals selectIndex
                // decides correctness when it is marked correct.
                it.answers.forEach { q ->

                    if (q.correct && selectIndex == q.index) {
                        isCorrectAnswer = true
                    }

                    answerList.add(
                        CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                            index = q.index,
                            type = q.type,
                            content = if (q.type == "image") dataContent + "/" + q.content else q.content,
                            contentJp = q.content_jp,
                            correct = q.correct
                        )
                    )
                }

                // Unlike the loader, no qIndex is set here. The question keeps the file's index as
                // a string and the converted percent_score as its score.
                val question = CommonReadingComprehensionCardEntity.QuestionBean (
                    screenText = it.screen_text,
                    screenTextJp = it.screen_text_jp,
                    explanation = it.explanation,
                    type = it.type,
                    selectIndex = selectIndex,
                    correct = isCorrectAnswer,
                    answers = answerList,
                    totalScore = logCurrentData.percent_score.fivePointConverter(),
                    index = it.index.toString()
                )
                // Adds the same converted value stored in the question's totalScore, so the final
                // score is the mean of the per-question values.
                resultScore += logCurrentData.percent_score.fivePointConverter()
                readingQuestionAnswerList.add(
                    question
                )
                index ++
            }
            // Passages are numbered 1-based from their position in the file.
            val cardListEntity = CommonReadingComprehensionCardEntity(
                index = index1 + 1,
                screenText = bean.screen_text,
                screenTextJp = bean.screen_text_jp,
                screenTitle = bean.screen_title.orEmpty(),
                screenTitleJp = bean.screen_title_jp.orEmpty(),
                questions = readingQuestionAnswerList
            )
            comprehensionList.add(cardListEntity)
        }

        // index now equals the number of questions processed, e.g. converted scores 4, 5 and 3
        // give 12 / 3 = 4.0. A file with no questions leaves index at 0, and 0.0 / 0 is NaN.
        val resultEntity = CommonReadingComprehensionResultEntity(
            result_tip = resource.result_tip,
            totalScore = (resultScore / index).keep2Decimals(),
            entity = comprehensionList
        )

        return ReadingComprehensionResultStatusData(
            success = resultEntity
        )
    }


    /**
     * 完型填空结果
     */
    internal fun generateclozeTestResultData(
        logData: EikenReviewPracticeEntity.ItemsBean
    ): ClozeTestStatusResultData?  {
        // Builds cloze results the same way as the reading generator. Log entries map to questions
        // in flattened order across passages, and a log that is too short ends the method with an
        // error status.
        val dataContent = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "cloze",
            logData.res_code
        )

        val questionFile = File(
            "$dataContent/${logData.res_code}.json"
        )
        if (!questionFile.ableToGet()) {
            return ClozeTestStatusResultData(error = "Resource file not exists!")
        }

        // Parsed straight from the file text, with no check beyond the ableToGet test above.
        val resource = questionFile.readText().parseJson(EikenClozeTestFileJsonEntity::class.java)

        val clozeTestList = ArrayList<CommonClozeTestCardEntity>()
        var index = 0
        resource.items.forEachIndexed { index1 ,bean ->
            val questionsList = ArrayList<CommonClozeTestCardEntity.QuestionBean>()
            bean.questions.forEach { item ->
                if (logData.items.size <= index) {
                    return ClozeTestStatusResultData(error = "Resource list index is not equals to log data!")
                }
                val logCurrentData = logData.items[index]

                val answerList = ArrayList<CommonClozeTestCardEntity.QuestionBean.AnswersBean>()
                var selectIndex = 0
                var isCorrectAnswer = false
                // An answer_result that is not an integer leaves selectIndex at 0.
                runCatching {
                    selectIndex = logCurrentData.answer_result.toInt()
                }
                // Answers keep file order; image answers get the cloze folder prefix, and
                // correctness is set when the answer matching selectIndex is marked correct.
                item.answers.forEach { q ->
                    if (q.correct && selectIndex == q.index) {
                        isCorrectAnswer = true
                    }
                    answerList.add(
                       CommonClozeTestCardEntity.QuestionBean.AnswersBean(
                           index = q.index,
                           content = if (q.type == "image") dataContent + "/" + q.content else q.content,
                           contentJp = q.content_jp,
                           type = q.type,
                           correct = q.correct
                       )
                    )
                }
                // totalScore is the raw logged percent_score, with no conversion, unlike reading
                // comprehension.
                val questions =  CommonClozeTestCardEntity.QuestionBean(
                   screenText = item.screen_text,
                   index = item.index.toString(),
                   type = item.type,
                   screenTextJp = item.screen_text_jp,
                   explanation = item.explanation,
                   answers = answerList,
                   totalScore = logCurrentData.percent_score,
                   correct = isCorrectAnswer,
                   selectIndex = selectIndex
                )
                questionsList.add(
                   questions
                )
                index++
            }

            // Passages are numbered 1-based from their position; option_random is not passed to
            // result cards.
            val itemList = CommonClozeTestCardEntity(
               index = index1 + 1,
               screenText = bean.screen_text,
               screenTextJp = bean.screen_text_jp,
               questions = questionsList,
               screenTitle = bean.screen_title,
               screenTitleJp = bean.screen_title_jp
            )

            clozeTestList.add(
                itemList
            )
        }

        // The overall cloze score is fixed at 0.0; per-question scores travel only in each
        // question's totalScore.
        val resultEntity = CommonClozeResultEntity(
            totalScore = 0.0,
            result_tip = resource.result_tip,
            entity = clozeTestList
        )

        return ClozeTestStatusResultData(
            success = resultEntity
        )
    }

    /**
     * Holds the latest result of uploadEikenReviewData and is exposed read-only through
     * getUploadPracticeLogResult.
     */
    private val _uploadPracticeLogResult: MutableLiveData<KResult<Any>> = MutableLiveData()

    /**
     * Holds the result of the small-subject upload separately, so results from the two upload
     * kinds land in different LiveData.
     */
    private val _uploadPracticeLogResultWithSmallSubject: MutableLiveData<KResult<Any>> = MutableLiveData()

    /**
     * Sends one question's review result through the repository in viewModelScope. Each call
     * launches its own coroutine, so with overlapping calls the LiveData ends up with whichever
     * finishes last.
     */
    fun uploadEikenReviewData(
        eikenId: Int,
        frequency: Int,
        resourceId: Int,
        questionId: Int,
        percentScore: Int,
        client: String,
        result: String
    ) {
        viewModelScope.launch {
            _uploadPracticeLogResult.value = repository.uploadEikenReviewData(
                eikenId,
                frequency,
                resourceId,
                questionId,
                percentScore,
                client,
                result
            )
        }
    }

    /**
     * Same upload without a question id or percent score; its result goes to the separate
     * small-subject LiveData.
     */
    fun uploadEikenReviewDataWithSmallSubject(
        eikenId: Int,
        frequency: Int,
        resourceId: Int,
        client: String,
        result: String
    ) {
        viewModelScope.launch {
            _uploadPracticeLogResultWithSmallSubject.value = repository.uploadEikenReviewDataWithSmallSubject(
                eikenId,
                frequency,
                resourceId,
                client,
                result
            )
        }
    }

    /**
     * Observers get the read-only view; only uploadEikenReviewData writes to it.
     */
    fun getUploadPracticeLogResult(): LiveData<KResult<Any>> {
        return _uploadPracticeLogResult
    }

    /**
     * Read-only view written only by uploadEikenReviewDataWithSmallSubject.
     */
    fun getUploadPracticeLogResultWithSmallSubject(): LiveData<KResult<Any>> {
        return _uploadPracticeLogResultWithSmallSubject
    }
}
