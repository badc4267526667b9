/*
 * Merges a stored word-spell practice log with the matching local JSON resource into the state for
 * a list of spelling cards. The log is fetched by resId, and the resource is parsed from the
 * word_spell folder for mResourceCode. Items are paired by index once both counts agree. Each item
 * turns its remaining letters into question cells and its answer letters into answer cells, then
 * takes practiced status, result and score from the log. The list is wrapped with the log's
 * completion flag, current index and guid, and each call emits exactly one WordSpellStatusData.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordSpellEntity
import com.iflytek.library_business.card.CommonWordSpellEntityWrapper
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.net.KResult
import java.io.File

internal suspend fun CjMapViewModel.resWordSpellPractice(
    scope: LiveDataScope<WordSpellStatusData>,
    resId: Int
) {
    when (val response = repository.getMapCommonPracticeLog(resId)) {
        is KResult.Success -> {
            val logBean = response.data
            val wordList = mutableListOf<CommonWordSpellEntity>()//中间转化形式的数据集合
            val resRootPath =
                CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("word_spell", mResourceCode)
            val file = File("$resRootPath/$mResourceCode.json")
            val jsonWrapper = resourceParser.resourceParse(
                file,
                CjMapWordSpellFileJsonEntity::class.java
            )

            val jsonParse = jsonWrapper.data
            // An invalid parse and null data both end the call after a single error emission.
            if (!jsonWrapper.valid || jsonParse == null) {
                scope.emit(WordSpellStatusData(null, "Resource file not exists!"))
                return
            } else {
                // A resource whose item count differs from the log is reported as a mismatch, and
                // nothing else is emitted.
                if (jsonParse.items.size != logBean.items.size) {
                    scope.emit(WordSpellStatusData(null, "index not match"))
                    return
                } else {
                    //log and resFile index matched

                    jsonParse.items.forEachIndexed { index, itemsBean ->


                        //remain letter
                        val remainLetterList = mutableListOf<CommonFillingBlankQuestionEntity>()
                        // For remaining letters ["a", " ", "p"], the cells are types 2, 0, 2 at
                        // positions 0, 1, 2. isBlank also counts an empty string as a gap.
                        itemsBean.filling_remain_letters.forEachIndexed { thisIndex, letter ->
                            // blank letters are the gaps to fill
                            val longType =
                                if (letter.isBlank()) 0 else 2
                            remainLetterList.add(
                                CommonFillingBlankQuestionEntity(
                                    longType,
                                    letter,
                                    thisIndex
                                )
                            )
                        }

                        //get right answer model
                        val answerLetterList = mutableListOf<CommonFillingBlankAnswerEntity>()
                        // Each answer letter uses its position for both the first and the third
                        // argument, and the remaining fields start at 0, false and 0.
                        itemsBean.filling_answer_letters.forEachIndexed { thisIndex, letter ->

                            answerLetterList.add(
                                CommonFillingBlankAnswerEntity(
                                    thisIndex,
                                    letter,
                                    thisIndex,
                                    0,
                                    false,
                                    0
                                )
                            )
                        }

                        val logItem = logBean.items[index]
                        // The entity index is the loop position, not a resource field. practiced
                        // is passed through without conversion, the audio file path is resolved
                        // against the resource folder, and the score is truncated to Int.
                        val commonBean = CommonWordSpellEntity(
                            index,
                            itemsBean.question_id,
                            logItem.practiced,
                            itemsBean.question_type,
                            itemsBean.question_description,
                            itemsBean.filling_hint,
                            itemsBean.filling_answer,
                            "$resRootPath/${itemsBean.audio_file}",
                            logItem.answer_result,
                            logItem.total_score.toInt(),
                            remainLetterList,
                            answerLetterList
                        )
                        wordList.add(commonBean)
                    }

                    // The card list counts as completed only when is_completed equals 1. The log's
                    // current_index and guid, mResourceCode and resId are carried along with the
                    // list.
                    val commonWrapper = CommonWordSpellEntityWrapper(
                        logBean.is_completed == 1,
                        logBean.current_index,
                        logBean.guid,
                        mResourceCode,
                        null,
                        resId,
                        wordList
                    )
                    scope.emit(WordSpellStatusData(commonWrapper))
                }
            }
        }
        is KResult.Error -> {
            // The repository's error message is forwarded unchanged, with no wrapper.
            val errorMsg = response.errorMsg
            scope.emit(
                WordSpellStatusData(
                    null, errorMsg
                )
            )
        }
    }

}
