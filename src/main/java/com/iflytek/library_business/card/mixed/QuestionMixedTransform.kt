/*
 * Turns mixed-practice resource files into cards for the practice screen and into flat row lists
 * for the result screen. Three question kinds are handled: grammar select, reading comprehension
 * and sentence filling. Each kind has a pair of functions that parse the same file at
 * parentPath/fileName through one shared ResourceFileParser. One function of the pair wraps each
 * entry in a CommonQuestionMixedCardEntity; the other emits label, text, picture, translation and
 * answer rows while counting answers. Both sides derive a question's log id as the file's index
 * plus questionIndexStart, which is how result builders find the user's QuestionLog entry, while
 * questionNumberStart only shifts the visible "No." labels.
 */
package com.iflytek.library_business.card.mixed

import android.view.Gravity
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSelfUnderstandingFillingItemEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.entity.CommonGrammarSelectJsonEntity
import com.iflytek.library_business.entity.CommonQuestionMixedCardEntity
import com.iflytek.library_business.entity.CommonReadingComprehensionFileEntity
import com.iflytek.library_business.entity.CommonSentenceFillingFileEntity
import com.iflytek.library_business.entity.MixedResourceType
import com.iflytek.library_business.entity.QuestionLog
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.question_mixed.CommonResultBannerItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultItemType
import com.iflytek.library_business.widget.result.question_mixed.CommonResultLabelItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultPictureItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultQuestionAnswerItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultTextItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultTranslationItem
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toStringCompat

import java.io.File

/**
 * Holds no state besides the lazy parser, so the functions can be called in any order and any
 * number of times.
 */
object QuestionMixedTransform {

    /**
     * Created on the first parse and then reused by every function of the object.
     */
    private val resourceParser by lazy { ResourceFileParser() }

    /**
     * Builds one grammar-select card per item of the parsed file. The question index is the item's
     * index plus questionIndexStart, and a null index counts as 0. With questionIndexStart 10, an
     * item with index 3 gets 13 and an item without an index gets 10. Null text fields become
     * empty strings, and the screen picture name is joined onto parentPath with splice.
     */
    suspend fun generateGrammarSelectPracticeData(
        parentPath: String,
        fileName: String,
        questionIndexStart: Int,
        resourceId: Int,
        resourceTitle: String
    ): List<CommonQuestionMixedCardEntity> {

        val grammarSelectFile = File("$parentPath/$fileName")
        val parseResult = resourceParser.resourceParse(grammarSelectFile, CommonGrammarSelectJsonEntity::class.java)
        val grammarSelectSourceData = parseResult.data

        // An invalid parse result or null data yields an empty list, so such a file contributes no
        // cards.
        return if (parseResult.valid && grammarSelectSourceData != null) {
            grammarSelectSourceData.items.map { item ->
                val entity = CommonGrammarSelectEntity(
                    questionIndex = item.index.orZero() + questionIndexStart,
                    screenText = item.screen_text.orEmpty(),
                    screenJp = item.screen_jp.orEmpty(),
                    questionDescription = item.question_description.orEmpty(),
                    explanation = item.explanation.orEmpty(),
                    answers = item.answers?.map {
                        // A null answers list becomes an empty list, and an answer whose correct
                        // flag is null counts as not correct.
                        CommonGrammarSelectEntity.AnswersBean(
                            index = it.index.orZero(),
                            content = it.content.orEmpty(),
                            type = it.type.orEmpty(),
                            correct = it.correct.orFalse()
                        )
                    }.orEmpty(),
                    itemPic = parentPath.splice(item.screen_pic)
                )

                // Every card from one call carries the same resourceType, resourceId and
                // resourceTitle.
                CommonQuestionMixedCardEntity(
                    resourceType = MixedResourceType.GrammarSelect,
                    resourceId = resourceId,
                    resourceTitle = resourceTitle,
                    practiceContent = entity
                )
            }
        } else emptyList()
    }

    /**
     * Emits five rows per item in a fixed order: a "No." label carrying the explanation, the
     * question text, the user/right answer row, a translation marker and the Japanese text. It
     * returns these rows together with the number of items answered correctly. With
     * questionNumberStart 5 and questionIndexStart 10, the item with index 3 is labelled "No.8"
     * and its answer is looked up under log id 13.
     */
    suspend fun generateGrammarSelectResultItem(
        parentPath: String,
        fileName: String,
        questionIndexStart: Int,
        questionNumberStart: Int,
        logItemList: List<QuestionLog>
    ): Pair<Int, List<MultiItemEntity>> {

        val grammarSelectFile = File("$parentPath/$fileName")
        val parseResult = resourceParser.resourceParse(grammarSelectFile, CommonGrammarSelectJsonEntity::class.java)
        val grammarSelectSourceData = parseResult.data

        var answerCorrectCount = 0

        val items = arrayListOf<MultiItemEntity>()

        if (parseResult.valid && grammarSelectSourceData != null) {

            grammarSelectSourceData.items.forEachIndexed { _, item ->

                val itemIndex = item.index.orZero() + questionIndexStart
                val questionIndex = "No.${item.index.orZero() + questionNumberStart}"
                val itemLabel = CommonResultLabelItem(
                    labelText = questionIndex,
                    explanation = item.explanation.orEmpty()
                )
                items.add(itemLabel)

                val itemQuestion = CommonResultTextItem(
                    mainText = item.screen_text.orEmpty()
                )
                items.add(itemQuestion)

                // Takes the first log entry whose question_id matches. The id is built exactly as
                // in generateGrammarSelectPracticeData, and a different formula here would find no
                // answers.
                val answerItem = logItemList.find { it.question_id == itemIndex }
                // answer_result holds the chosen option's index as text. A missing entry or a
                // non-numeric value becomes -1, which matches no option, so the skipped-answer
                // text is shown instead.
                val userAnswerIndex = answerItem?.answer_result?.toIntOrNull() ?: -1
                val userAnswer = item.answers
                    ?.find { it.index == userAnswerIndex }
                    ?.content ?: R.string.bus_question_skipped_answer.toStringCompat
                // The first option flagged correct gives the right answer; if no option is
                // flagged, the right answer is the empty string.
                val rightAnswer =
                    item.answers?.find { it.correct.orFalse() }?.content
                        ?: ""
                // Correctness is decided by comparing option contents, not option indices.
                val correct = userAnswer == rightAnswer
                if (correct) answerCorrectCount++

                val itemQuestionAnswer =
                    CommonResultQuestionAnswerItem(
                        userAnswer = userAnswer,
                        rightAnswer = rightAnswer,
                        isRight = correct
                    )
                items.add(itemQuestionAnswer)

                val itemTranslation = CommonResultTranslationItem()
                items.add(itemTranslation)

                val screenJp = CommonResultTextItem(
                    mainText = item.screen_jp.orEmpty()
                )
                items.add(screenJp)
            }
        }

        return Pair(answerCorrectCount, items)
    }

    /**
     * Builds one card per passage, and the card's index is the passage's 1-based position in the
     * file. Each question gets qIndex, its 1-based position within the passage, and index, the
     * file's question index plus questionIndexStart, both as strings. The file-level option_random
     * flag is copied onto every card and passed to makeShuffle for every question's options. A
     * null items or questions list yields no cards or no questions.
     */
    suspend fun generateReadingComprehensionPracticeData(
        parentPath: String,
        fileName: String,
        questionIndexStart: Int,
        resourceId: Int,
        resourceTitle: String
    ): List<CommonQuestionMixedCardEntity> {

        val readComprehensionFile = File("$parentPath/$fileName")
        val parseResult =
            resourceParser.resourceParse(readComprehensionFile, CommonReadingComprehensionFileEntity::class.java)
        val readComprehensionSourceData = parseResult.data

        return if (parseResult.valid && readComprehensionSourceData != null) {
            readComprehensionSourceData.items?.mapIndexed { index, readComprehensionItem ->
                val questionItems = readComprehensionItem.questions
                    ?.mapIndexed { qIndex, question ->
                        val answerItems = question.answers
                            ?.map {
                                // Image options hold a file name that is joined onto parentPath;
                                // options of any other type keep their text content.
                                val answer = if (it.type == "image") {
                                    parentPath.splice(it.content)
                                } else {
                                    it.content.orEmpty()
                                }
                                CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                    index = it.index.orZero(),
                                    type = it.type.orEmpty(),
                                    content = answer,
                                    contentJp = it.content_jp.orEmpty(),
                                    correct = it.correct.orFalse()
                                )
                            }
                            .orEmpty()
                            .toMutableList()
                        // The options are made mutable before makeShuffle receives them. The
                        // result builder matches options by their index field, not by their
                        // position, so it does not rely on this order.
                        answerItems.makeShuffle(readComprehensionSourceData.option_random)
                        CommonReadingComprehensionCardEntity.QuestionBean(
                            qIndex = (qIndex + 1).toString(),
                            index = (question.index.orZero() + questionIndexStart).toString(),
                            type = question.type.orEmpty(),
                            screenText = question.screen_text.orEmpty(),
                            screenTextJp = question.screen_text_jp.orEmpty(),
                            screenPic = parentPath.splice(question.screen_pic),
                            screenPicJp = parentPath.splice(question.screen_pic_jp),
                            explanation = question.explanation,
                            answers = answerItems
                        )
                    }?.toMutableList().orEmpty().toMutableList()

                // The question description comes from the file level, so every passage card of one
                // file carries the same description.
                val entity = CommonReadingComprehensionCardEntity(
                    index = index + 1,
                    option_random = readComprehensionSourceData.option_random,
                    questions = questionItems,
                    screenTitle = readComprehensionItem.screen_title.orEmpty(),
                    screenTitleJp = readComprehensionItem.screen_title_jp.orEmpty(),
                    screenText = readComprehensionItem.screen_text.orEmpty(),
                    screenTextJp = readComprehensionItem.screen_text_jp.orEmpty(),
                    screenPic = parentPath.splice(readComprehensionItem.screen_pic),
                    screenPicJp = parentPath.splice(readComprehensionItem.screen_pic_jp),
                    questionDescription = readComprehensionSourceData.question_description.orEmpty()
                )

                CommonQuestionMixedCardEntity(
                    resourceType = MixedResourceType.ReadComprehension,
                    resourceId = resourceId,
                    resourceTitle = resourceTitle,
                    practiceContent = entity
                )
            }.orEmpty()
        } else emptyList()
    }

    /**
     * For each passage, emits a "No." label, the title at text size 18 centered, the body, a
     * translation marker, and then the Japanese title and body. Each question then adds a
     * sub-label, its texts, optional pictures and an answer row. Passage labels use the passage's
     * position: with questionNumberStart 5, the second passage is "No.7". Each question is scored
     * on its own, so the count can reach the total number of questions across all passages.
     */
    suspend fun generateReadingComprehensionResultItem(
        parentPath: String,
        fileName: String,
        questionIndexStart: Int,
        questionNumberStart: Int,
        logItemList: List<QuestionLog>
    ): Pair<Int, List<MultiItemEntity>> {

        val readComprehensionFile = File("$parentPath/$fileName")
        val parseResult =
            resourceParser.resourceParse(readComprehensionFile, CommonReadingComprehensionFileEntity::class.java)
        val readComprehensionSourceData = parseResult.data

        var answerCorrectCount = 0

        val items = arrayListOf<MultiItemEntity>()

        if (parseResult.valid && readComprehensionSourceData != null) {

            // log id of the current question
            var questionIndexStartCount = questionIndexStart

            readComprehensionSourceData.items?.forEachIndexed { index, readComprehensionItem ->

                val questionIndex = "No.${index + 1 + questionNumberStart}"

                // The passage label has no explanation; explanations are attached to the
                // per-question labels below.
                items.add(CommonResultLabelItem(labelText = questionIndex))
                items.add(
                    CommonResultTextItem(
                        mainText = readComprehensionItem.screen_title.orEmpty(),
                        textSize = 18f,
                        textGravity = Gravity.CENTER
                    )
                )
                items.add(
                    CommonResultTextItem(
                        mainText = readComprehensionItem.screen_text.orEmpty()
                    )
                )
                items.add(CommonResultTranslationItem())
                items.add(
                    CommonResultTextItem(
                        mainText = readComprehensionItem.screen_title_jp.orEmpty(),
                        textSize = 18f,
                        textGravity = Gravity.CENTER
                    )
                )
                items.add(
                    CommonResultTextItem(
                        mainText = readComprehensionItem.screen_text_jp.orEmpty()
                    )
                )
                readComprehensionItem.questions?.forEachIndexed { qIndex, questionItem ->
                    val questionChildIndex = "Q${qIndex + 1}"
                    // The log id is the file's question index plus questionIndexStart, the same id
                    // the practice card uses.
                    questionIndexStartCount = questionItem.index.orZero() + questionIndexStart
                    // The sub-label combines the passage label, "Q" plus the question's 1-based
                    // position, the explanation and the question-index item type.
                    items.add(
                        CommonResultLabelItem(
                            questionIndex,
                            questionChildIndex,
                            questionItem.explanation.orEmpty(),
                            CommonResultItemType.ITEM_TYPE_QUESTION_INDEX.type
                        )
                    )
                    items.add(CommonResultTextItem(mainText = questionItem.screen_text.orEmpty()))
                    val screenPic = parentPath.splice(questionItem.screen_pic)
                    // A picture row is added only when the spliced path is non-blank; the Japanese
                    // picture below follows the same rule.
                    if (screenPic.isNotBlank()) {
                        items.add(CommonResultPictureItem(picPath = screenPic))
                    }
                    items.add(CommonResultTranslationItem())
                    items.add(CommonResultTextItem(mainText = questionItem.screen_text_jp.orEmpty()))
                    val screenPicJp = parentPath.splice(questionItem.screen_pic_jp)
                    if (screenPicJp.isNotBlank()) {
                        items.add(CommonResultPictureItem(picPath = screenPicJp))
                    }

                    // Lookup and scoring work as in the grammar-select result. answer_result is
                    // read as an option index, a missing or unmatched entry shows the
                    // skipped-answer text, and correctness compares contents.
                    val answerItem = logItemList.find { it.question_id == questionIndexStartCount }
                    val userAnswerIndex = answerItem?.answer_result?.toIntOrNull() ?: -1
                    val userAnswer = questionItem.answers
                        ?.find { it.index == userAnswerIndex }
                        ?.content ?: R.string.bus_question_skipped_answer.toStringCompat
                    val rightAnswer =
                        questionItem.answers?.find { it.correct.orFalse() }?.content
                            ?: ""
                    val correct = userAnswer == rightAnswer
                    if (correct) answerCorrectCount++
                    items.add(
                        CommonResultQuestionAnswerItem(
                            userAnswer = userAnswer,
                            rightAnswer = rightAnswer,
                            isRight = correct
                        )
                    )
                }
            }
        }

        return Pair(answerCorrectCount, items)
    }

    /**
     * Builds one card per item, typed MixedResourceType.SentenceWriting. The item's index plus
     * questionIndexStart becomes both the card id and the index of every question in it, so all
     * questions of one item share one id. Each question keeps all of its samples, with their
     * translations, as its answers list.
     */
    suspend fun generateSentenceFillingPracticeData(
        parentPath: String,
        fileName: String,
        questionIndexStart: Int,
        resourceId: Int,
        resourceTitle: String
    ): List<CommonQuestionMixedCardEntity> {

        val grammarSelectFile = File("$parentPath/$fileName")
        val parseResult =
            resourceParser.resourceParse(grammarSelectFile, CommonSentenceFillingFileEntity::class.java)
        val sentenceFillingSourceData = parseResult.data

        return if (parseResult.valid && sentenceFillingSourceData != null) {
            sentenceFillingSourceData.items?.map { item ->

                val questionIndex = item.index.orZero() + questionIndexStart
                // A null questions or samples list becomes an empty mutable list rather than null.
                val questionItems = item.questions
                    ?.map { question ->
                        CommonSelfUnderstandingFillingItemEntity.SelfUnderstandingFillingItemQuestionEntity(
                            index = questionIndex,
                            desc = question.content.orEmpty(),
                            answers = question.samples
                                ?.map {
                                    CommonSelfUnderstandingFillingItemEntity.SelfUnderstandingFillingItemQuestionEntity.InnerSampleEntity(
                                        sampleContent = it.content.orEmpty(),
                                        sampleTranslation = it.content_jp.orEmpty()
                                    )
                                }
                                .orEmpty()
                                .toMutableList()
                        )
                    }?.toMutableList().orEmpty().toMutableList()

                val entity = CommonSelfUnderstandingFillingItemEntity(
                    id = questionIndex,
                    topic = item.topic.orEmpty(),
                    screenPic = parentPath.splice(item.screen_pic),
                    question = questionItems
                )

                CommonQuestionMixedCardEntity(
                    resourceType = MixedResourceType.SentenceWriting,
                    resourceId = resourceId,
                    resourceTitle = resourceTitle,
                    practiceContent = entity
                )
            }.orEmpty()
        } else emptyList()
    }

    /**
     * Nothing is graded here: a question counts whenever the item's logged answer is non-blank.
     * All questions of an item share one log entry, so an item with three questions and a logged
     * answer adds 3 to the count, and an item without an entry adds 0. Labels use the item's index
     * plus questionNumberStart, so index 2 with start 5 gives "No.7".
     */
    suspend fun generateSentenceFillingResultItem(
        parentPath: String,
        fileName: String,
        questionIndexStart: Int,
        questionNumberStart: Int,
        logItemList: List<QuestionLog>
    ): Pair<Int, List<MultiItemEntity>> {

        val readComprehensionFile = File("$parentPath/$fileName")
        val parseResult =
            resourceParser.resourceParse(readComprehensionFile, CommonSentenceFillingFileEntity::class.java)
        val readComprehensionSourceData = parseResult.data

        var answerCorrectCount = 0

        val items = arrayListOf<MultiItemEntity>()

        if (parseResult.valid && readComprehensionSourceData != null) {

            readComprehensionSourceData.items?.forEach { readComprehensionItem ->

                val questionIndex = readComprehensionItem.index.orZero() + questionIndexStart
                val questionNumber = readComprehensionItem.index.orZero() + questionNumberStart

                val itemLabel = CommonResultLabelItem(
                    labelText = "No.$questionNumber",
                    explanation = readComprehensionItem.explanation.orEmpty()
                )
                items.add(itemLabel)

                // The topic row is drawn in the theme color so it stands apart from the question
                // rows.
                val itemTopicText = CommonResultTextItem(
                    mainText = readComprehensionItem.topic.orEmpty(),
                    textColor = R.color.base_theme_color
                )
                items.add(itemTopicText)

                // The topic picture row is added only when the spliced path is non-blank.
                val itemTopicPic = parentPath.splice(readComprehensionItem.screen_pic).let {
                    if (it.isNotBlank()) {
                        CommonResultPictureItem(picPath = it)
                    } else null
                }
                itemTopicPic?.let { items.add(it) }

                readComprehensionItem.questions?.forEachIndexed { qIndex, selfUnderstandingFillingItemQuestionEntity ->
                    val itemQuestionText = CommonResultTextItem(
                        mainText = "Q${qIndex + 1} ${selfUnderstandingFillingItemQuestionEntity.content.orEmpty()}"
                    )
                    items.add(itemQuestionText)

                    // every question of an item shares the item's log entry
                    val answerItem = logItemList.find { it.question_id == questionIndex }
                    // A whitespace-only answer is not counted. Because ifEmpty below replaces only
                    // an empty string, such an answer is shown as it stands rather than as the
                    // skipped-answer text.
                    var userAnswer = answerItem?.answer_result.orEmpty()
                    if (userAnswer.isNotBlank()) answerCorrectCount++
                    userAnswer = String.format(
                        R.string.bus_sentence_filling_answer.toStringCompat,
                        userAnswer.ifEmpty { R.string.bus_question_skipped_answer.toStringCompat }
                    )
                    // Holds the logged text, or the skipped-answer text if nothing was logged,
                    // inserted into the bus_sentence_filling_answer format string.
                    val userAnswerItem = CommonResultTextItem(userAnswer)
                    items.add(userAnswerItem)

                    // The sample-answer banner is added for every question, even when no sample
                    // row follows it.
                    val itemChoiceBanner =
                        CommonResultBannerItem(bannerText = R.string.bus_result_tag_sampleanswer.toStringCompat)
                    items.add(itemChoiceBanner)

                    // Only the first sample serves as the model answer. Its content, translation
                    // marker and translation rows are added only when that content is non-blank,
                    // and a missing translation gives an empty text row.
                    val rightAnswer =
                        selfUnderstandingFillingItemQuestionEntity.samples
                            ?.firstOrNull()
                            ?.content
                            ?: ""
                    if (rightAnswer.isNotBlank()) {
                        val rightAnswerItem = CommonResultTextItem(mainText = rightAnswer)
                        items.add(rightAnswerItem)
                        val rigthAnswerTranslation =
                            selfUnderstandingFillingItemQuestionEntity.samples
                                ?.firstOrNull()
                                ?.content_jp
                                ?: ""
                        val itemTranslation = CommonResultTranslationItem()
                        val rigthAnswerTranslationItem = CommonResultTextItem(
                            mainText = rigthAnswerTranslation
                        )
                        items.add(itemTranslation)
                        items.add(rigthAnswerTranslationItem)
                    }
                }
            }
        }

        // The count returned here is the number of answered questions, not of correct ones.
        return Pair(answerCorrectCount, items)
    }
}
