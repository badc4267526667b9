/*
 * Turns a listening practice record from the API into a scored result for display.
 * createObservable collects GetListeningDetail's flow, checks the local listening resource against
 * the API items on the IO dispatcher, and then builds the cards through handleListeningResult. Any
 * exception or missing result is emitted as Fail, and a built result is emitted as Success.
 * handleListeningResult resolves media paths under the module root, shuffles each question's
 * answers and averages the sub-question scores.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.listening

import com.iflytek.elst.library_compose.base.data.SubjectInteractor
import com.iflytek.elst.library_compose.base.exts.easyThrow
import com.iflytek.elst.library_compose.base.models.Async
import com.iflytek.elst.library_compose.base.models.Fail
import com.iflytek.elst.library_compose.base.models.Success
import com.iflytek.elst.library_compose.questionsets.api.SuListeningPracticeEntity
import com.iflytek.elst.library_compose.questionsets.resource.ListeningResource
import com.iflytek.elst.library_compose.questionsets.result.content.ResultParams
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.ListeningEntity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_common.net.successOrThrow
import com.iflytek.library_common.utils.keep2Decimals

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * GetListeningDetail can be injected for testing; otherwise a default instance is created.
 */
class ObserverListeningDetail(
    private val getListeningDetail: GetListeningDetail = GetListeningDetail()
) : SubjectInteractor<ResultParams, Async<ComposeCommonListeningResultEntity>>() {

    override fun createObservable(params: ResultParams): Flow<Async<ComposeCommonListeningResultEntity>> {
        return flow {
            getListeningDetail(params)
                .map { result ->
                    var resultEntity: ComposeCommonListeningResultEntity? = null
                    result.successOrThrow {
                        // The local resource must be valid, and both the resource items and the
                        // api items must be non-empty and of the same size before handling the result.
                        val res = listeningResConverter.convert(params.resourceCode, params.module) as ListeningResource.Common
                        if (res.valid.not()) {
                            easyThrow("Resource data not valid! Please check it.")
                        }
                        val apiItems = it.items
                        val resItems = res.items
                        // Rejects a mismatch such as 3 resource items against 2 API items, even
                        // though the result is built from the API items alone.
                        if (resItems.isEmpty() || apiItems.isNullOrEmpty() || resItems.size != apiItems.size) {
                            easyThrow("Resource data empty OR api data empty OR index not inconsistent.")
                        }
                        resultEntity = handleListeningResult(it)
                    }
                    resultEntity
                }
                .flowOn(Dispatchers.IO)
                .catch { t ->
                    emit(Fail(t.message.toString()))
                }
                .collect {
                    if (it == null) emit(Fail("Result empty.")) else emit(Success(it))
                }
        }
    }

    private fun handleListeningResult(logData: SuListeningPracticeEntity) : ComposeCommonListeningResultEntity {
        val items = logData.items
        val resultItems = mutableListOf<CommonListeningCardEntity>()
        var fraction = 0.0
        items.forEach { item ->
            val moduleRootPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("listening", logData.code)
            val subQuestions = mutableListOf<CommonListeningCardEntity.ListeningQuestionBean>()
            val subQuestionList = item.questions
            subQuestionList.forEachIndexed { subIndex, e ->
                var answerImgPath = ""
                val answerBeans = mutableListOf<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                e.answers.forEach { answer ->
                    answerImgPath = if (answer.type == "image") {
                        moduleRootPath + "/" + answer.content
                    }else {
                        answer.content
                    }
                    answerBeans.add(
                        CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                            answer.index,
                            answerImgPath,
                            answer.content_jp,
                            answer.type,
                            answer.correct
                        )
                    )
                }
                // Shuffles in place so the answer order changes on each load; answer.index still
                // identifies each answer.
                answerBeans.shuffle()
                // The first answer's type sets the item type, so a sub-question with no answers
                // throws here and ends as Fail.
                val isTextType = (e.answers[0].type != "image")
                subQuestions.add(
                    CommonListeningCardEntity.ListeningQuestionBean(
                        subIndex + 1,
                        e.index,
                        e.screen_text,
                        e.screen_jp,
                        e.type,
                        e.answer_index,
                        totalScore = e.total_score,
                        correct = e.total_score == 5,
                        answers = answerBeans,
                        itemType = if (isTextType) ListeningEntity.QUESTION_TYPE_TEXT else ListeningEntity.QUESTION_TYPE_IMAGE
                    )
                )
                fraction += e.total_score
            }
            val audioUrl = "$moduleRootPath/${item.audio_files}"
            // An empty screen_pic stays empty instead of becoming the root path with a trailing
            // slash.
            val screenPicPath = if (item.screen_pic.isNotEmpty()) {
                "$moduleRootPath/${item.screen_pic}"
            }else {
                ""
            }
            resultItems.add(
                CommonListeningCardEntity(
                    index = item.index,
                    screenText = item.screen_text,
                    screenJp = item.screen_jp,
                    questionDescription = item.question_description,
                    contentAudioPath = audioUrl,
                    picture = screenPicPath,
                    questions = subQuestions
                )
            )
        }
        // Average score over all questions.
        val tmp = mutableListOf<SuListeningPracticeEntity.Question>()
        items.forEach {
            tmp.addAll(it.questions)
        }
        // Divides by the number of sub-questions across all items, so scores 5, 0 and 5 give 10 /
        // 3, about 3.33, before keep2Decimals.
        fraction /= tmp.size
        val commonReslut = CommonListeningResultEntity(
            totalScore = fraction.keep2Decimals(),
            entity = resultItems
        )
        return ComposeCommonListeningResultEntity(commonReslut)
    }
}
