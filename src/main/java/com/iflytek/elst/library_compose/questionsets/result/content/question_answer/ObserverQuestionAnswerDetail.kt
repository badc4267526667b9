/*
 * Builds the result model for a question-answer practice by merging the practice record fetched
 * from the server with the local question resource. createObservable runs the fetch flow on the IO
 * dispatcher and checks the local resource and the server log against each other. It then calls
 * handleQuestionAnswerResult to pair them by position. Each outcome reaches the subscriber as an
 * Async: Success with the built entity, or Fail with the exception message or the fixed text
 * "Result empty.".
 */
package com.iflytek.elst.library_compose.questionsets.result.content.question_answer

import com.iflytek.elst.library_compose.base.data.SubjectInteractor
import com.iflytek.elst.library_compose.base.exts.easyThrow
import com.iflytek.elst.library_compose.base.models.Async
import com.iflytek.elst.library_compose.base.models.Fail
import com.iflytek.elst.library_compose.base.models.Success
import com.iflytek.elst.library_compose.questionsets.api.SuQuestionAnswerPracticeEntity
import com.iflytek.elst.library_compose.questionsets.resource.QuestionAnswerResource
import com.iflytek.elst.library_compose.questionsets.result.content.ResultParams
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity
import com.iflytek.library_common.net.successOrThrow
import com.iflytek.library_common.utils.keep2Decimals

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ObserverQuestionAnswerDetail(
    private val getQuestionAnswerDetail: GetQuestionAnswerDetail = GetQuestionAnswerDetail(),
) : SubjectInteractor<ResultParams, Async<ComposeCommonQuestionAnswerResultEntity>>() {


    override fun createObservable(params: ResultParams): Flow<Async<ComposeCommonQuestionAnswerResultEntity>> {
        return flow {
            getQuestionAnswerDetail(params).map {
                var result: ComposeCommonQuestionAnswerResultEntity? = null
                // successOrThrow hands over the response body, and an exception thrown inside this
                // block is turned into a Fail by the catch below.
                it.successOrThrow { resProgressEntity ->
                    val resData = questionAnswerResConverter.convert(params.resourceCode, params.module)
                    if (resData.valid) {
                        val logData = resProgressEntity.logData
                        val commonList = resData.progressList
                        val practiceList = commonList.filter {
                            it.progressType == QuestionAnswerResource.ProgressType.Record
                        }
                        // 当数据为空，或当返回数据与本地资源数据不对称时
                        if (commonList.isNotEmpty() && !logData.isNullOrEmpty() && practiceList.size == logData.size) {
                            result = handleQuestionAnswerResult(resProgressEntity, resData)
                        } else {
                            easyThrow("Resource data empty OR api data empty OR index not inconsistent.")
                        }
                    } else {
                        easyThrow("Resource data not valid! Please check it.")
                    }
                }
                // This stays null unless the block above assigned it, and the null case is
                // reported as "Result empty." during collect.
                result
            }.flowOn(Dispatchers.IO)
                .catch {
                    emit(Fail(it.message.toString()))
                }.collect {
                    if (it == null) {
                        emit(Fail("Result empty."))
                    } else {
                        emit(Success(it))
                    }
                }
        }
    }

    /**
     * 问答题，解析接口返回的数据
     * logData: 接口返回的数据
     * resData: Android端读取到的本地资源文件数据
     */
    fun handleQuestionAnswerResult(
        logData: SuQuestionAnswerPracticeEntity,
        resData: QuestionAnswerResource.Common
    ): ComposeCommonQuestionAnswerResultEntity {
        // Precondition: logDataList holds one entry per Record-type progress step, in the same
        // order, but createObservable checks only the sizes.
        val logDataList = logData.logData
        val resDataList = resData.progressList.filter {
            it.progressType == QuestionAnswerResource.ProgressType.Record
        }
        val card = mutableListOf<CommonQuestionAnswerCardQuestionEntity>()
        // 将组卷返回结果中的子问题数量和本地资源文件中数量一致
        resDataList.forEachIndexed { index, questionAnswer ->
            val answerList = questionAnswer.sampleAnswer.mapIndexed { index, item ->
                CommonQuestionAnswerCardAnswerEntity(
                    sampleAnswer = "${index + 1}. ${item.sampleAnswer}",
                    sampleAnswerTranslation = item.answerTranslation
                )
            }.toMutableList()
            card.add(
                CommonQuestionAnswerCardQuestionEntity(
                    questionIndexStr = questionAnswer.recordParams.questionNumber,
                    score = logDataList[index].total_score,
                    question = questionAnswer.recordParams.contentEn,
                    questionTranslation = questionAnswer.recordParams.contentJp,
                    questionAudioPath = questionAnswer.recordParams.contentAudio,
                    userRecordUrl = logDataList[index].sound_file,
                    sampleAnswers = answerList
                )
            )
        }
        // The overall score is the average per sub-question: a total_score of 170 over 2 log
        // entries gives 85, which is then passed through keep2Decimals.
        return ComposeCommonQuestionAnswerResultEntity(
            CommonQuestionAnswerResultEntity(
                (logData.total_score / logDataList.size).keep2Decimals(),
                resData.contentEn,
                resData.contentJp,
                resData.audioPath,
                card
            )
        )
    }
}
