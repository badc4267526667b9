/*
 * Merges a stored sequence-sentence practice log with the matching local JSON resource into a
 * result model. The log is fetched through repository by resId, and the resource file is found and
 * parsed from mResourceCode. Once both item lists have the same size, they are paired by index.
 * Each resource item becomes question tokens, answer entries and choose options, and takes its
 * practiced flag, answer result and score from the log. Every path emits one
 * SequenceSentenceResultStatusData: an error message on failure, or the average score with the
 * converted list.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntity
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceAnswerTypeEntity
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceQuestionTypeEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.widget.result.CommonSequenceSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * resId selects only the log, while the resource comes from mResourceCode, so both must describe
 * the same practice for the index pairing to line up.
 */
internal suspend fun CjMapViewModel.resSequenceSentenceResultLog(
    scope: LiveDataScope<SequenceSentenceResultStatusData>,
    resId: Int
) {
    when (val response = repository.getMapCommonPracticeLog(resId)) {
        is KResult.Success -> {
            val logBean = response.data
            val commonList = mutableListOf<CommonSequenceSentenceEntity>()//中间转化形式的数据集合
            val resRootPath =
                CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("sequence", mResourceCode)
            // Resolves to the sequence resource root for mResourceCode, then a file named
            // <mResourceCode>.json, so one code names both the folder and the file.
            val file = File("$resRootPath/$mResourceCode.json")
            val jsonWrapper = resourceParser.resourceParse(
                file,
                CjMapSequenceSentenceFileEntity::class.java
            )

            val jsonParse = jsonWrapper.data
            // An invalid parse and a parse with null data are handled the same way: the call ends
            // after one error emission.
            if (!jsonWrapper.valid || jsonParse == null) {
                scope.emit(SequenceSentenceResultStatusData(null, "Resource file not exists!"))
                return
            } else {
                // Each resource item is paired with the log item at the same index. A resource
                // whose size differs from the log is rejected before any pairing starts.
                if (jsonParse.items.size != logBean.items.size) {
                    scope.emit(SequenceSentenceResultStatusData(null, " index not match"))
                    return
                } else {
                    //log and resFile index matched
                    var totalScore = 0.0
                    // totalScore adds up the raw Double scores, so the Int truncation applied to
                    // each item does not affect the average below.
                    jsonParse.items.forEachIndexed { index, itemsBean ->

                        val chooseList = mutableListOf<CommonSequenceSentenceEntity.ChooseBean>()
                        itemsBean.choose.forEach { strBean ->
                            chooseList.add(
                                CommonSequenceSentenceEntity.ChooseBean(
                                    strBean.index, strBean.correct, strBean.content
                                )
                            )
                        }


                        //将替换后的显示文本生成对应的数据模型
                        val questionList = mutableListOf<SequenceSentenceQuestionTypeEntity>()
                        // Tokens come from splitting on single spaces. "__" marks a blank (type 0,
                        // empty text), any other token is shown text (type 2), and subIndex keeps
                        // its position. For "I __ tea" this gives (2,"I",0), (0,"",1),
                        // (2,"tea",2). Doubled spaces would produce empty type-2 tokens.
                        itemsBean.screen_text.split(" ").forEachIndexed { subIndex, str ->
                            var longType = 2
                            var showText = str
                            if (str == "__") { //对应占位符类型
                                longType = 0
                                showText = ""
                            }
                            questionList.add(
                                SequenceSentenceQuestionTypeEntity(
                                    longType, showText, subIndex
                                )
                            )
                        }


                        //获取正确答案数据模型
                        val answerList = mutableListOf<SequenceSentenceAnswerTypeEntity>()
                        // Every choose option, correct or not, becomes a type-3 answer with
                        // position -1, in the same order as chooseList.
                        itemsBean.choose.forEach { bean ->

                            answerList.add(
                                SequenceSentenceAnswerTypeEntity(
                                    3,
                                    bean.content,
                                    bean.correct,
                                    -1
                                )
                            )
                        }

                        val logItem = logBean.items[index]
                        // practiced is true only when the log value equals 1, and a null screen_jp
                        // becomes an empty string. The per-item score is truncated, so 87.9 is
                        // stored as 87.
                        val commonBean = CommonSequenceSentenceEntity(
                            itemsBean.index,
                            logItem.practiced == 1,
                            itemsBean.screen_text,
                            itemsBean.screen_jp ?: "",
                            itemsBean.info,
                            itemsBean.info_jp,
                            itemsBean.answer,
                            itemsBean.topic,
                            logItem.answer_result,
                            logItem.total_score.toInt(),
                            itemsBean.question_description,
                            questionList,
                            answerList,
                            chooseList
                        )
                        totalScore += logItem.total_score
                        commonList.add(commonBean)
                    }
                    // The average is taken over the item count and kept to two decimals by
                    // keep2Decimals. For example, scores 80, 90 and 85.5 give 255.5 / 3 = 85.1666…
                    // before that two-decimal step.
                    val totalScoreValue =
                        (totalScore / logBean.items.size).keep2Decimals()
                    val commonEntity =
                        CommonSequenceSentenceResultEntity(totalScoreValue, commonList)
                    scope.emit(SequenceSentenceResultStatusData(commonEntity))
                }
            }
        }
        is KResult.Error -> {
            // The repository's error message is passed on unchanged, with no result entity.
            val errorMsg = response.errorMsg
            scope.emit(
                SequenceSentenceResultStatusData(
                    null, errorMsg
                )
            )
        }
    }

}
