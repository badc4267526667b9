/*
 * Loads a saved question-answer practice log for a resource and merges it with the resource's
 * local JSON description into one result entity, which it emits to the LiveData scope. The log is
 * fetched first. On success, the JSON in the qa resource folder is parsed and its "record"
 * progress entries are paired by position with the log items. Per-question scores are then summed
 * and averaged. Each branch ends in a single emit: either the result, or a null result with an
 * error message.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

suspend fun LiveDataScope<QuestionAnswerResultStatusData>.resQAResult(viewModel:CjMapViewModel, resId:Int){
    val response = viewModel.repository.getMapCommonPracticeLog(resId)
    when(response){
        is KResult.Success->{
            val cjQaCommonResourceDir = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("qa",viewModel.mResourceCode)
            val jsonFilePath = "$cjQaCommonResourceDir/${viewModel.mResourceCode}.json"
            val qaFileJson = File(jsonFilePath)
            val practiceLogEntity = response.data
            val resParserRes = viewModel.resourceParser.resourceParse(qaFileJson,CjMapQAFileJsonEntity::class.java)
            val qaResourceInfo = resParserRes.data as? CjMapQAFileJsonEntity
            if(resParserRes.valid && qaResourceInfo != null){
                val qaProgress = qaResourceInfo.progress.filter {
                    it.type == "record"
                }

                // Entry i is matched with log item i, so the two counts must agree. The non-empty
                // check also stops the divisions by the item count further down from dividing by
                // zero.
                if(qaProgress.isEmpty() || qaProgress.size != practiceLogEntity.items.size){
                    emit(QuestionAnswerResultStatusData(null,"Resource list index is not equals to log data!"))
                }else{
                    //开始封装数据
                    val qaEntityList = mutableListOf<CommonQuestionAnswerCardQuestionEntity>()
                    var totalScore = 0.0
                    var percentScore = 0
                    qaProgress.forEachIndexed { index, item ->
                        val answers = mutableListOf<CommonQuestionAnswerCardAnswerEntity>()
                        // Sample answers are numbered from 1, so the second one becomes "2."
                        // followed by its text. A null or empty answer list leaves the card with
                        // no answers.
                        item.answer?.takeIf{ it.isNotEmpty() }?.forEachIndexed{ index, item ->
                            val answerText = "${index+1}." + item.sample_answer
                            answers.add(CommonQuestionAnswerCardAnswerEntity(answerText,item.translation))
                        }
                        // A missing score counts as 0.0 and still takes part in both totals and
                        // averages.
                        val score = practiceLogEntity?.items?.getOrNull(index)?.total_score ?: 0.0
                        val qaEntity = CommonQuestionAnswerCardQuestionEntity(item.question_number ?: "", score,
                                item.content_en ?: "",item.content_jp ?: "",
                                "$cjQaCommonResourceDir/${item.content_audio}",practiceLogEntity?.items?.get(index)?.sound_file ?: "",
                                answers, cjQaCommonResourceDir.splice(item.picture))
                        totalScore += score
                        percentScore += score.percentageConverterV2()
                        qaEntityList.add(qaEntity)
                    }
                    // Both averages divide by the log item count. Scores 3.0 and 4.0 give 7.0 / 2
                    // = 3.5. The percentage sum uses integer division, so a sum of 151 over 2
                    // items gives 75.
                    val resQAResultEntity = CommonQuestionAnswerResultEntity(
                            totalScore/practiceLogEntity.items.size,
                            qaResourceInfo.content_en,
                            qaResourceInfo.content_jp,
                            "$cjQaCommonResourceDir/${qaResourceInfo.audioPath}",
                            qaEntityList,percentScore / practiceLogEntity.items.size
                    )
                    emit(QuestionAnswerResultStatusData(resQAResultEntity))
                }
            }else{
                emit(QuestionAnswerResultStatusData(null,"Resource file not exists!"))
            }
        }
        is KResult.Error->{
            emit(QuestionAnswerResultStatusData(null,response.errorMsg))
        }
    }
}
