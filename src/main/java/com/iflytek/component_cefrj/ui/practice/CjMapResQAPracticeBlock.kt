/*
 * Builds the data for a question-and-answer practice review screen by joining a saved practice log
 * with a local JSON resource file, and emits the result through a LiveData scope. The view model
 * provides the repository, the resource parser and the resource code. The log is fetched first,
 * then the file is parsed. Its "record" entries are matched one-to-one, by order, with the log
 * items. The result is emitted as a single `QuestionAnswerStatusData`, either holding a card
 * wrapper or holding an error message.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardContentEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * The logId is used both to fetch the practice log and as the resourceId of the emitted card.
 */
class CjMapResQAPracticeBlock(private val viewModel: CjMapViewModel,
                              private val logId: Int) {

    /**
     * Emits at most one value. A Success that passes both checks yields card data, a failed check
     * or a KResult.Error yields an error message, and any other result kind emits nothing.
     */
    suspend fun emitQAPractice(
        liveDataScope: LiveDataScope<QuestionAnswerStatusData>) {
        val result = viewModel.repository.getMapCommonPracticeLog(logId)
        if (result is KResult.Success<*>) {
            val resourePath =
                CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("qa", viewModel.mResourceCode)
            // For example, resource code "R1" gives "<qa res path for R1>/R1.json". The same base
            // path is prefixed to every audio and picture path below.
            val resourceFilePath = resourePath + "/" + viewModel.mResourceCode + ".json"
            val resourceFile = File(resourceFilePath)
            // Unchecked cast: a Success carrying any other type throws a ClassCastException here.
            val logData = result.data as CjMapCommonPracticeEntity

            val progresPaser = viewModel.resourceParser.resourceParse(
                resourceFile, CjMapQAFileJsonEntity::class.java)
            val qaData = progresPaser.data

            // An invalid parse and a null payload both produce the same "Resource file not
            // exists!" error.
            if (progresPaser.valid && qaData != null) {
                // Every "record" entry of the resource file must have a matching log item
                if (qaData.progress.isNotEmpty()
                    && qaData.progress.filter { it.type == "record" }.size == logData.items.size) {

                    val questionList = arrayListOf<CommonQuestionAnswerCardContentEntity>()
                    // Every progress entry becomes a content item, whatever its type, and its
                    // index is its position in the full list. Only the first answer supplies the
                    // sample answer and its translation.
                    qaData.progress.forEachIndexed { index, progres ->
                        questionList.add(
                            CommonQuestionAnswerCardContentEntity(
                                index = index,
                                questionId = progres.question_id ?: 0,
                                type = progres.type,
                                audioPath = resourePath + "/" + progres.audioPath,
                                category = progres.category ?: "",
                                displayContent = progres.screen_en_text ?: "",
                                displayContentTranslation = progres.screen_jp_text ?: "",
                                subtitleContent = progres.subtitle_en ?: "",
                                subtitleContentTranslation = progres.subtitle_jp ?: "",
                                pprId = progres.res_id ?: "",
                                limitTime = progres.time ?: 0,
                                displayImage = if (progres.picture.isNullOrBlank()) "" else resourePath + "/" + progres.picture,
                                sampleAnswer = if (progres.answer.isNullOrEmpty()) "" else progres.answer!![0].sample_answer,
                                sampleAnswerTranslation = if (progres.answer.isNullOrEmpty()) "" else progres.answer!![0].translation
                            )
                        )
                    }


                    val answerList = arrayListOf<CommonQuestionAnswerCardQuestionEntity>()
                    // Here the index counts record entries only, which is what pairs them with log
                    // items. With types [intro, record, intro, record], the two records take log
                    // items 0 and 1. The size check above keeps that index in range.
                    qaData.progress.filter { it.type == "record" }
                        .forEachIndexed { index, progres ->
                            val answerSublist = arrayListOf<CommonQuestionAnswerCardAnswerEntity>()
                            // Each answer gets a 1-based label, so the second answer reads "2."
                            // followed by its sample text.
                            progres.answer?.forEachIndexed { i, answer ->
                                answerSublist.add(
                                    CommonQuestionAnswerCardAnswerEntity(
                                        "${i + 1}." + answer.sample_answer,
                                        answer.translation
                                    )
                                )
                            }
                            answerList.add(
                                CommonQuestionAnswerCardQuestionEntity(
                                    progres.question_number ?: "",
                                    logData.items[index].total_score.toDouble(),
                                    progres.content_en ?: "",
                                    progres.content_jp ?: "",
                                    resourePath + "/" + progres.content_audio,
                                    logData.items[index].sound_file,
                                    answerSublist
                                )
                            )
                        }

                    // The total score comes from the first log item. The last grade is shown only
                    // when is_completed equals 1.
                    val data = CommonQuestionAnswerCardEntityWrapper(
                        guid = logData.guid.checkGUID(),
                        resourceCode = viewModel.mResourceCode,
                        resourceId = logId,
                        totalScore = logData.items[0].total_score.toDouble(),
                        showLastGrade = logData.is_completed == 1,
                        originRenderContent = qaData.content_en,
                        originRenderContentTranslation = qaData.content_jp,
                        originRenderContentAudioPath = resourePath + "/" + qaData.audioPath,
                        question_description = qaData.question_description,
                        contentItems = questionList,
                        questionItems = answerList
                    )

                    liveDataScope.emit(
                        QuestionAnswerStatusData(data))

                } else {
                    liveDataScope.emit(
                        QuestionAnswerStatusData(error = "Resource list index is not equals to log data!"))
                }
            } else {
                liveDataScope.emit(
                    QuestionAnswerStatusData(error = "Resource file not exists!"))
            }
        } else if (result is KResult.Error) {
            liveDataScope.emit(
                QuestionAnswerStatusData(error = result.errorMsg))
        }

    }

}
