/*
 * Turns a listening practice log fetched from the repository into card entities for display, in
 * two forms: one for practising, and one with an averaged score for the result screen. Setting a
 * resource id through setResourceParams drives both resPractice and resResult. Each of them
 * refetches on the IO dispatcher through switchMap and the liveData builder. Both read
 * mResourceCode to find the local resource directory, and they build nothing unless a JSON file
 * named after that code exists there. If the file is missing, or the fetch returns an error, they
 * emit a status object with null data and a message. rightTitleStatus is separate state that is
 * handed out as it is.
 */
package com.iflytek.component_skillup.skillup.listening

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

import kotlinx.coroutines.Dispatchers

class SuListeningViewModel(private val repository: SuResRepository) : ViewModel() {

    /**
     * This is the source for both switchMap chains, so each new id replaces the builder being
     * observed with a fresh fetch.
     */
    private val inputResourceId = MutableLiveData<Int>()
    /**
     * This is not LiveData, so a builder block reads it when the block runs rather than capturing
     * it when the id is set. Path lookups use whatever code is current at that moment.
     */
    private var mResourceCode = ""
    /**
     * It starts at false and is only exposed through getRightTitleStatus. Nothing else here reads
     * or writes it.
     */
    private val rightTitleStatus = MutableLiveData<Boolean>(false)

    /**
     * This uses setValue rather than postValue, so it must be called on the main thread.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }

    /**
     * Nothing is fetched until an observer is attached, because switchMap and the liveData builder
     * only start work while they are active.
     */
    val resPractice = inputResourceId.switchMap { resourceId ->
        liveData(Dispatchers.IO) {
            // This suspends on the IO dispatcher. The result is either Success carrying data or
            // Error carrying a message, and those are the two cases handled below.
            val practice = repository.fetchListeningLog(resourceId)
            when (practice) {
                is KResult.Success -> {
                    val data = practice.data
                    // 数据重新打包
                    val cardData = mutableListOf<CommonListeningCardEntity>()
                    // Audio files, image answers and the screen picture all use this one
                    // directory. Each relative file name from the log is joined onto it with a
                    // slash.
                    val resDirPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("listening", mResourceCode)
                    // Only the presence of the resource JSON gates the build, as checked by
                    // ableToGet. The file's contents are not read here.
                    if (File("$resDirPath/$mResourceCode.json").ableToGet()) {
                        // This builds one card per log item, in the order the log gives them.
                        data.items.forEach { itemsBean ->
                            val questionsList = mutableListOf<CommonListeningCardEntity.ListeningQuestionBean>()
                            // index is the zero-based position within this item, so qIndex runs 1,
                            // 2, 3 and restarts for every item.
                            for ((index, question) in itemsBean.questions.withIndex()) {
                                val answerList =
                                    mutableListOf<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                                // For image answers, the content is turned into a full path under
                                // resDirPath. Text answers keep their content unchanged.
                                question.answers.forEach { answer ->
                                    val ab = CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                        answer.index,
                                        if (answer.type == "image") "$resDirPath/${answer.content}" else answer.content,
                                        answer.content_jp,
                                        answer.type,
                                        answer.correct
                                    )
                                    answerList.add(ab)
                                }
                                // 随机排列答案
                                answerList.shuffle()
                                // itemType is decided from the first answer in the log's own
                                // order, because it reads question.answers and not the shuffled
                                // answerList. It is 1 when that answer is not an image and 0 when
                                // it is.
                                val showContentPaused = question.answers.let { if (it[0].type != "image") 1 else 0 }
                                // correct is true only when total_score is exactly 5. For example,
                                // a score of 3 marks the question as not correct even though it
                                // earned points.
                                val questionBean =
                                    CommonListeningCardEntity.ListeningQuestionBean(
                                        qIndex = index + 1,
                                        index = question.index,
                                        screenText = question.screen_text,
                                        screenTextJp = question.screen_jp,
                                        type = question.type,
                                        selectIndex = question.answer_index,
                                        totalScore = question.total_score,
                                        correct = question.total_score == 5,
                                        itemType = showContentPaused,
                                        answers = answerList
                                    )
                                questionsList.add(questionBean)
                            }
                            // 本道题目完成之后填充此道题的数据
                            val bean = CommonListeningCardEntity(
                                screenText = itemsBean.screen_text,
                                screenJp = itemsBean.screen_jp,
                                contentAudioPath = "$resDirPath/${itemsBean.audio_files}",
                                index = itemsBean.index,
                                questionDescription = itemsBean.question_description,
                                picture = if (itemsBean.screen_pic.isNullOrEmpty()) "" else "$resDirPath/${itemsBean.screen_pic}",
                                questions = questionsList
                            )
                            cardData.add(bean)
                        }
                        // isPracticed is true only when the numeric practiced flag is 1.
                        // resourceId is the switchMap argument and is not read again from the
                        // LiveData.
                        val resourceEntity = CommonListeningCardEntityWrapper(
                            guid = data.guid,
                            currentIndex = data.current_index,
                            resourceCode = mResourceCode,
                            isPracticed = data.practiced == 1,
                            result_tip = data.result_tip,
                            resourceId = resourceId,
                            entity = cardData
                        )
                        // emit hands the value to the main thread, so observers receive it there
                        // even though the block runs on IO.
                        emit(ListeningStatusData(resourceEntity))
                    } else emit(ListeningStatusData(null, "Resource file not exists!"))
                }
                is KResult.Error -> emit(ListeningStatusData(null, practice.errorMsg))
            }
        }
    }

    /**
     * This repeats the same fetch and card building as resPractice, but on its own. Observing both
     * starts two fetches and two separate shuffles, so answer order can differ between them.
     */
    val resResult = inputResourceId.switchMap { resourceId ->
        liveData(Dispatchers.IO) {
            val result = repository.fetchListeningLog(resourceId)
            when (result) {
                is KResult.Success -> {
                    val data = result.data
                    val cardData = mutableListOf<CommonListeningCardEntity>()
                    val resDirPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("listening", mResourceCode)
                    if (File("$resDirPath/$mResourceCode.json").ableToGet()) {
                        // This sums total_score over every question of every item. The sum is
                        // later divided by the total question count.
                        var scoreSum = 0.0
                        data.items.forEach { itemsBean ->
                            val questionsList = mutableListOf<CommonListeningCardEntity.ListeningQuestionBean>()
                            for ((index, question) in itemsBean.questions.withIndex()) {
                                val answerList =
                                    mutableListOf<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                                question.answers.forEach { answer ->
                                    val ab = CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                        answer.index,
                                        if (answer.type == "image") "$resDirPath/${answer.content}" else answer.content,
                                        answer.content_jp,
                                        answer.type,
                                        answer.correct
                                    )
                                    answerList.add(ab)
                                }
                                // 随机排列答案
                                answerList.shuffle()
                                val showContentPaused = question.answers.let { if (it[0].type != "image") 1 else 0 }
                                val questionBean =
                                    CommonListeningCardEntity.ListeningQuestionBean(
                                        qIndex = index + 1,
                                        index = question.index,
                                        screenText = question.screen_text,
                                        screenTextJp = question.screen_jp,
                                        type = question.type,
                                        selectIndex = question.answer_index,
                                        totalScore = question.total_score,
                                        correct = question.total_score == 5,
                                        itemType = showContentPaused,
                                        answers = answerList
                                    )
                                // 本道题目完成之后填充此道题的数据和更新总的得分
                                scoreSum += question.total_score.toDouble()
                                questionsList.add(questionBean)
                            }
                            val bean = CommonListeningCardEntity(
                                screenText = itemsBean.screen_text,
                                screenJp = itemsBean.screen_jp,
                                contentAudioPath = "$resDirPath/${itemsBean.audio_files}",
                                index = itemsBean.index,
                                questionDescription = itemsBean.question_description,
                                picture = if (itemsBean.screen_pic.isNullOrEmpty()) "" else "$resDirPath/${itemsBean.screen_pic}",
                                questions = questionsList
                            )
                            cardData.add(bean)
                        }
                        // 计算总的分数
                        val totalScore = scoreSum / data.items.run {
                            // Questions are counted by flattening every item's question list. For
                            // example, scores 5, 3 and 0 across three questions give 8 / 3 =
                            // 2.666…, which is then passed to keep2Decimals.
                            val list = mutableListOf<SuListeningPracticeEntity.ItemsBean.QuestionBean>()
                            forEach {
                                list.addAll(it.questions)
                            }
                            list
                        }.size.toDouble()

                        // The result entity holds only the averaged score and the cards. The guid,
                        // current index and practiced flag from the log are not carried over.
                        val resourceEntity = CommonListeningResultEntity(
                            totalScore.keep2Decimals(),
                            entity = cardData
                        )
                        // The result screen gets the same card structure as the practice view, so
                        // answers and per-question scores can be shown next to the average.
                        emit(ListeningResultStatusData(resourceEntity))
                    } else emit(ListeningResultStatusData(null, "Resource file not exists!"))
                }
                is KResult.Error -> emit(ListeningResultStatusData(null, result.errorMsg))
            }
        }
    }

    /**
     * Returned as mutable so callers can change the title state.
     */
    fun getRightTitleStatus(): MutableLiveData<Boolean> = rightTitleStatus
}
