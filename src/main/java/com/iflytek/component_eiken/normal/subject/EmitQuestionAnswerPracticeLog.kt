/*
 * Builds the question-answer practice card from a saved practice log and the local "qa" resource
 * JSON, and emits it into a LiveData scope. After the log is fetched, the resource file is parsed
 * and checked, and then two lists are built. One holds a content entry for every progress step.
 * The other holds a question entry for each step of type "record", paired by position with the
 * log's items. The wrapper joins both lists with card-level score and completion flags, and any
 * failure emits a null result with a message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardContentEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * view 场景 提问练习
 * */
suspend fun LiveDataScope<QuestionAnswerStatusData>.emitQuestionAnswerPracticeLog(viewModel: SubjectViewModel, resId: Int) {
    // The log is looked up by resId together with viewModel.mType. Only the Success and Error
    // branches are handled.
    when (val result = viewModel.repository.fetchEikenPracticeLogByEikenType(resId, viewModel.mType)) {
        is KResult.Success -> {
            // 资源目录
            val resPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("qa", viewModel.mResourceCode)
            // The resource JSON lives in the "qa" directory for this resource code and is named
            // <resourceCode>.json. The audio, picture and content paths below are all built
            // relative to this directory.
            val resFile = File(resPath + "/${viewModel.mResourceCode}.json")
            val resCard = result.data
            val resourceEntityWrapper = viewModel.resourceParser.resourceParse(
                    resFile, QuestionAnswerFileJsonEntity::class.java
            )
            val resWrapper = resourceEntityWrapper.data
            val resCardItems = resCard.items
            // `or` runs every check without short-circuiting. An invalid parse, null parsed data
            // or null log items emit a null result and stop, which lets the later lines use !! on
            // resWrapper and resCardItems.
            if (!resourceEntityWrapper.valid or (resWrapper == null) or (resCardItems == null)) {
                emit(QuestionAnswerStatusData(null, "Resource file not exists!"))
                return
            }
            // Only "record" steps have log entries, so the number of record steps, not of all
            // steps, must equal the log item count. For example, progress [intro, record, record]
            // needs exactly two log items.
            if ((resWrapper!!.progress.isEmpty()) or (resWrapper.progress.filter { it.type == "record" }.size != resCardItems!!.size)) {
                emit(QuestionAnswerStatusData(null, "Resource list index is not equals to log data!"))
                return
            }

            //通用提问卡题目实体
            val subItems = arrayListOf<CommonQuestionAnswerCardContentEntity>()
            //通用提问卡答案实体集合
            val answerItem = arrayListOf<CommonQuestionAnswerCardQuestionEntity>()
            // Here index is the position in the full progress list, non-record steps included.
            // Nullable fields fall back to 0 or an empty string, and the picture path is built
            // only when picture is not blank. Only the first answer's sample and translation go
            // into the content entry; with no answers, both are empty.
            resWrapper.progress.forEachIndexed { index, item ->
                subItems.add(
                        CommonQuestionAnswerCardContentEntity(
                                index,
                                item.question_id ?: 0,
                                item.type,
                                "$resPath/${item.audioPath}",
                                item.category ?: "",
                                item.screen_en_text ?: "",
                                item.screen_jp_text ?: "",
                                item.subtitle_en ?: "",
                                item.subtitle_jp ?: "",
                                item.res_id ?: "",
                                item.time ?: 0,
                                if (!item.picture.isNullOrBlank()) "$resPath/${item.picture}" else "",
                                if (!item.answer.isNullOrEmpty()) item.answer!![0].sample_answer else "",
                                if (!item.answer.isNullOrEmpty()) item.answer!![0].translation else ""
                        )
                )
            }

            // This is the same filter as in the check above, so index runs over record steps only
            // and follows the log item order. In [intro, record, record], the second record step
            // reads resCardItems[1].
            resWrapper.progress.filter { it.type == "record" }.forEachIndexed { index, item ->
                val answer = arrayListOf<CommonQuestionAnswerCardAnswerEntity>()

                // Each sample answer gets its 1-based number as a prefix, such as "1." or "2.". A
                // null answer list leaves the list empty.
                item.answer?.forEachIndexed { idx, answerItem ->
                    answer.add(
                            CommonQuestionAnswerCardAnswerEntity(
                                    sampleAnswer = "${idx + 1}." + answerItem.sample_answer,
                                    sampleAnswerTranslation = answerItem.translation
                            )
                    )
                }
                // The per-question score is percent / 20 with no rounding, so 73 gives 3.65. The
                // recorded sound file comes from the log item at the same record index.
                answerItem.add(
                        CommonQuestionAnswerCardQuestionEntity(
                                item.question_number ?: "",
                                resCardItems!![index].percent_score.toDouble() / 20.0,
                                item.content_en ?: "",
                                item.content_jp ?: "",
                                "$resPath/${item.content_audio}",
                                resCardItems[index].sound_file,
                                answer,
                                explanation = item.explanation ?: ""
                        )
                )
            }
            // isPracticed and showLastGrade both come from is_completed == 1. The card's
            // totalScore is the log's overall percent_score / 20, not an average of the question
            // scores.
            val data = CommonQuestionAnswerCardEntityWrapper(
                    guid = resCard.guid.checkGUID(),
                    resourceCode = viewModel.mResourceCode,
                    isPracticed = resCard.is_completed == 1,
                    resourceId = resId,
                    totalScore = resCard.percent_score.toDouble() / 20.0,
                    originRenderContent = resWrapper.content_en,
                    originRenderContentTranslation = resWrapper.content_jp,
                    originRenderContentAudioPath = "$resPath/${resWrapper.audioPath}",
                    showLastGrade = resCard.is_completed == 1,
                    question_description = resWrapper.question_description,
                    contentItems = subItems,
                    questionItems = answerItem
            )
            emit(QuestionAnswerStatusData(data))
        }
        is KResult.Error -> {
            // The error result carries only the repository's message and no data.
            emit(QuestionAnswerStatusData(null, result.errorMsg))
        }
    }
}
