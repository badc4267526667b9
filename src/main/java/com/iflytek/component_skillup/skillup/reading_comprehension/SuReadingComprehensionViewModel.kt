/*
 * Turns a reading-comprehension practice log, fetched by resource id, into screen data by pairing
 * it with a JSON resource file read from local storage. Setting the id through setResourceParams
 * drives two switchMaps. While observed, each one fetches the log and parses the file on the IO
 * dispatcher by itself. resPractice builds cards holding the learner's saved answers plus the
 * 1-based card to resume at, and resResult builds the same cards plus an average score. Both walk
 * the file's cards and questions in order and match each question to the next log item through one
 * running counter. They emit an error object instead when the log runs out, the file is unreadable
 * or the fetch fails.
 */
package com.iflytek.component_skillup.skillup.reading_comprehension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File
import kotlinx.coroutines.Dispatchers

/**
 * Holds the repository used for log fetches. The resource code is kept in a field rather than
 * passed through the LiveData, so both pipelines read whatever value it has when their IO block
 * runs.
 */
class SuReadingComprehensionViewModel(private val repository: SuResRepository) : ViewModel() {


    /**
     * Source for both switchMaps. It has no initial value, so neither pipeline runs until an id is
     * set.
     */
    private val inputResourceId = MutableLiveData<Int>()

    /**
     * Names both the resource directory and the JSON file inside it. It is empty until
     * setResourceParams runs.
     */
    private var mResourceCode = ""

    /**
     * Each new id replaces the previous inner LiveData with a fresh builder block, which emits one
     * status object: either success or an error message.
     */
    val resPractice: LiveData<ReadingComprehensionStatusData> = inputResourceId.switchMap {
            liveData(Dispatchers.IO) {
                // Only the id goes to the repository; the code is used just to find the local
                // file.
                val result = repository.fetchReadingComprehensionLog(it)
                if (result is KResult.Success) {

                    val practiceEntity = result.data
                    // The path is the directory SuPathUtils returns for "reading_comprehension"
                    // and the code, with "/<code>.json" appended, so code abc reads abc.json
                    // inside that directory.
                    val resourceEntityWrapper =
                        resourceParser.resourceParse(
                            File(
                                SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                                    "reading_comprehension",
                                    mResourceCode
                                ).plus("/").plus("${mResourceCode}.json")
                            ), SuReadingComprehensionFileEntity::class.java
                        )
                    val fileEntity = resourceEntityWrapper.data

                    // Both the parser's valid flag and non-null data are required. Otherwise the
                    // missing-file error is emitted even though the log fetch succeeded.
                    if (resourceEntityWrapper.valid && fileEntity != null) {
                        val listCards : MutableList<CommonReadingComprehensionCardEntity> = mutableListOf()

                        // Counts across all cards, not per card, so the third question overall
                        // maps to log item 2 whichever card holds it.
                        var questionIndex = 0

                        fileEntity.items.forEachIndexed { index, subItem -> // card layer

                            val questionBeans = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean>()

                            // qIndex below restarts at 1 in each card, while questionIndex keeps
                            // counting.
                            subItem.questions.forEachIndexed { indexQuestion, question ->
                                val answerBeans =
                                    mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()

                                question.answers.forEachIndexed { indexAnswer, answer ->
                                    answerBeans += CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                        index = answer.index,
                                        type = answer.type,
                                        content = answer.content,
                                        contentJp = answer.content_jp,
                                        correct = answer.correct
                                    )


                                }

                                //答题结果
                                if (questionIndex >= practiceEntity.items.size) {
                                    // This branch is reached when the log has fewer items than the
                                    // file has questions. The error is emitted and return@liveData
                                    // ends the block, so the cards built so far are dropped. Log
                                    // items beyond the question count are never read.
                                    emit(
                                        ReadingComprehensionStatusData(
                                            error = "question index not match!"
                                        )
                                    )
                                    return@liveData
                                }

                                // The log item is picked by position only; nothing on it is
                                // compared with the question.
                                val currentT = practiceEntity.items[questionIndex]
                                // Only a score of exactly 5.0 counts as correct. A 4.9 or 3.0
                                // marks the question wrong, while totalScore still carries the raw
                                // value.
                                val isCorrect = currentT.total_score == 5.0

                                questionBeans.add(
                                    CommonReadingComprehensionCardEntity.QuestionBean(
                                        qIndex = (indexQuestion + 1).toString(),
                                        index = question.index.toString(),
                                        type = question.type,
                                        screenText = question.screen_text,
                                        screenTextJp = question.screen_text_jp,
                                        explanation = question.explanation,
                                        selectIndex = try {
                                            // If converting the saved answer throws, selectIndex
                                            // falls back to 0.
                                            currentT.answer_result.toInt()
                                        } catch (e: Exception) {
                                            0
                                        },
                                        correct = isCorrect,
                                        totalScore = currentT.total_score,
                                        answers = answerBeans
                                    )
                                )

                                questionIndex++

                            } //finish question layer

                            // Card numbers are 1-based and follow the file's item order.
                            listCards.add(
                                CommonReadingComprehensionCardEntity(
                                    index = index + 1,
                                    screenTitle = subItem.screen_title ?: "",
                                    screenTitleJp = subItem.screen_title_jp ?: "",
                                    screenText = subItem.screen_text,
                                    screenTextJp = subItem.screen_text_jp,
                                    questions = questionBeans
                                )
                            )
                        } //finish card layer

                        // 1-based number of the card that holds the question at current_index
                        val currentIndex: Int = run {
                            // Worked example: current_index 5 with cards of 3 and 4 questions. The
                            // check 3 >= 5 fails, so i becomes 1 and surplus 2; then 4 >= 2 holds,
                            // giving card 2.
                            var surplus = practiceEntity.current_index
                            var i = 0
                            for (item in fileEntity.items) {
                                // Because the test is >=, a surplus of 0 or one equal to the
                                // card's size stays in this card. With a first card of 3
                                // questions, current_index 0 or 3 both give card 1.
                                if (item.questions.size >= surplus) {
                                    i++
                                    break
                                } else {
                                    i++
                                    surplus -= item.questions.size
                                }
                            }
                            // If current_index exceeds the total question count, the loop never
                            // breaks and i ends as the card count. With no cards it is 0.
                            i
                        }

                        // is_completed counts as true only for the value 1. The id passed here is
                        // the switchMap's own argument, not a fresh read of inputResourceId.
                        val entity = CommonReadingComprehensionEntityWrapper(
                            practiceEntity.guid.checkGUID(),
                            practiceEntity.is_completed == 1,
                            currentIndex,
                            mResourceCode,
                            it,
                            questionDescription = fileEntity.question_description,
                            entity = listCards
                        )
                        emit(ReadingComprehensionStatusData(success = entity))

                    } else {
                        emit(
                            ReadingComprehensionStatusData(
                                error = "Resource file not exists!"
                            )
                        )
                    }
                } else if (result is KResult.Error) {
                    // A result that is neither Success nor Error emits nothing, which leaves the
                    // LiveData without a value.
                    emit(
                        ReadingComprehensionStatusData(
                            error = result.errorMsg
                        )
                    )
                }
            }
        }

    /**
     * Repeats the log fetch, file parse and card build of resPractice independently, but ends in a
     * result entity with the average score instead of resume data. Both hang off inputResourceId,
     * so observing both runs the fetch twice per id.
     */
    val resResult: LiveData<ReadingComprehensionResultStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            val result = repository.fetchReadingComprehensionLog(it)
            if (result is KResult.Success) {

                val practiceEntity = result.data
                val resourceEntityWrapper =
                    resourceParser.resourceParse(
                        File(
                            SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                                "reading_comprehension",
                                mResourceCode
                            )
                                .plus("/").plus("${mResourceCode}.json")
                        ), SuReadingComprehensionFileEntity::class.java
                    )
                val fileEntity = resourceEntityWrapper.data

                if (resourceEntityWrapper.valid && fileEntity != null) {
                    val listCards : MutableList<CommonReadingComprehensionCardEntity> = mutableListOf()

                    // Sum of every matched question's total_score, divided later by the question
                    // count.
                    var currentQuality = 0.0

                    var questionIndex = 0

                    fileEntity.items.forEachIndexed { index, subItem -> // card layer
                        val questionBeans = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean>()

                        subItem.questions.forEachIndexed { indexQuestion, question ->
                            val answerBeans =
                                mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()

                            question.answers.forEachIndexed { indexAnswer, answer ->
                                answerBeans += CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                    index = answer.index,
                                    type = answer.type,
                                    content = answer.content,
                                    contentJp = answer.content_jp,
                                    correct = answer.correct
                                )


                            }

                            //答题结果
                            if (questionIndex >= practiceEntity.items.size) {
                                emit(
                                    ReadingComprehensionResultStatusData(
                                        error = "question index not match!"
                                    )
                                )
                                // This early exit also skips the average, so no partial score is
                                // emitted.
                                return@liveData
                            }

                            val currentT = practiceEntity.items[questionIndex]
                            val isCorrect = currentT.total_score == 5.0

                            questionBeans.add(
                                CommonReadingComprehensionCardEntity.QuestionBean(
                                    qIndex = (indexQuestion + 1).toString(),
                                    index = question.index.toString(),
                                    type = question.type,
                                    screenText = question.screen_text,
                                    screenTextJp = question.screen_text_jp,
                                    explanation = question.explanation,
                                    selectIndex = try {
                                        currentT.answer_result.toInt()
                                    } catch (e: Exception) {
                                        0
                                    },
                                    correct = isCorrect,
                                    totalScore = currentT.total_score,
                                    answers = answerBeans
                                )
                            )

                            // Added after the bounds check, so only matched log items are counted.
                            currentQuality += currentT.total_score

                            questionIndex++

                        } //finish question layer

                        val cardEntity = CommonReadingComprehensionCardEntity(
                            index = index + 1,
                            screenTitle = subItem.screen_title ?: "",
                            screenTitleJp = subItem.screen_title_jp ?: "",
                            screenText = subItem.screen_text,
                            screenTextJp = subItem.screen_text_jp,
                            questions = questionBeans
                        )
                        listCards.add(cardEntity)

                    }

                    // average score per question
                    currentQuality /= questionIndex
                    // Example: scores 5, 3 and 5 over three questions give 13.0 / 3 = 4.333...,
                    // which is then passed through keep2Decimals.
                    currentQuality = currentQuality.keep2Decimals()

                    // Unlike resPractice, this result carries no guid, completion flag or resume
                    // card.
                    val entity = CommonReadingComprehensionResultEntity(
                        currentQuality,
                        entity = listCards
                    )
                    emit(ReadingComprehensionResultStatusData(success = entity))

                } else {
                    emit(
                        ReadingComprehensionResultStatusData(
                            error = "Resource file not exists!"
                        )
                    )
                }
            } else if (result is KResult.Error) {
                emit(
                    ReadingComprehensionResultStatusData(
                        error = result.errorMsg
                    )
                )
            }
        }
    }

    /**
     * Public and mutable, starting at false; this class never changes it afterwards.
     */
    val rightTitleStatus = MutableLiveData<Boolean>(false)

    /**
     * Lazy, so the parser is created on first use inside an IO block. The switchMap lambdas only
     * run once an id is set, which is after construction, so declaring this below them does not
     * matter.
     */
    private val resourceParser: ResourceFileParser by lazy {
        ResourceFileParser()
    }


    /**
     * The code is assigned before the id, because assigning the id re-triggers both switchMaps,
     * even if the value is the same as before, and their IO blocks read the code.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        mResourceCode = resourceCode
        // Setting value must happen on the main thread. This assignment starts both pipelines for
        // any active observers.
        inputResourceId.value = resourceId
    }

}
