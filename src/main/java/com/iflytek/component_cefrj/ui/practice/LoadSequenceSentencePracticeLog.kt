/*
 * Builds the cards for a sentence-ordering practice resource by pairing the repository's practice
 * log with the local JSON file under the "sequence" module. Pairing is by position, so the two
 * lists must have the same length before any card is made. For each file item, three lists are
 * built: choices, display tokens with blanks split from screen_text, and answer entries. The log
 * entry at the same position supplies the practiced flag, the stored answer and the score. The
 * cards are wrapped with the log's completion state, current index, guid and the resource id and
 * code, and one success or error status is emitted.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntity
import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntityWrapper
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceAnswerTypeEntity
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceQuestionTypeEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.net.KResult

import java.io.File

internal suspend fun CjMapViewModel.loadSequenceSentencePracticeLog(liveDataScope: LiveDataScope<SequenceSentenceStatusData>, resId: Int){
    val result = repository.getMapCommonPracticeLog(resId)

    if(result is KResult.Success){
        val cjMapCommonPracticeEntity = result.data
        val items = mutableListOf<CommonSequenceSentenceEntity>()
        val path = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("sequence", mResourceCode) + "/${mResourceCode}.json"
        val file = File(path)

        val resp = resourceParser.resourceParse(file, CjMapSequenceSentenceFileEntity::class.java)
        val fileResultBean = resp.data as? CjMapSequenceSentenceFileEntity

        if(resp.valid && fileResultBean != null){
            // A file whose item count differs from the log is rejected here. File items are later
            // paired with log entries by position.
            if(fileResultBean.items.size != cjMapCommonPracticeEntity.items.size){
                liveDataScope.emit(SequenceSentenceStatusData(error = " index not match"))
                // Returning here means observers see only the error, never a partial card list.
                return
            }

            fileResultBean.items.forEachIndexed { index, itemBean ->
                // 选项选择列表
                val chooses = mutableListOf<CommonSequenceSentenceEntity.ChooseBean>()
                itemBean.choose.forEachIndexed { _, bean ->
                    chooses.add(CommonSequenceSentenceEntity.ChooseBean(bean.index, bean.correct, bean.content))
                }

                // 排序题，展示列表
                val sortItemList = mutableListOf<SequenceSentenceQuestionTypeEntity>()
                // Splitting on single spaces keeps word positions. For "I __ to __", sortIndex 0
                // and 2 hold type 2 words, and 1 and 3 hold type 0 blanks with empty text. Two
                // spaces in a row yield an empty token, which is added as a type 2 word with "".
                itemBean.screen_text.split(" ").forEachIndexed { sortIndex, s ->
                    if("__" == s){
                        sortItemList.add(SequenceSentenceQuestionTypeEntity(0, "", sortIndex))
                    } else{
                        sortItemList.add(SequenceSentenceQuestionTypeEntity(2, s, sortIndex))
                    }
                }

                // 答题列表
                val sortAnswerList = mutableListOf<SequenceSentenceAnswerTypeEntity>()
                // Each choice also becomes a type 3 answer entry with its content and correct
                // flag, in the same order as the choices list.
                itemBean.choose.forEachIndexed { _, sortBean ->
                    sortAnswerList.add(SequenceSentenceAnswerTypeEntity(3, sortBean.content, sortBean.correct, -1))
                }

                // Indexing is within bounds because of the size check above.
                val bean = cjMapCommonPracticeEntity.items[index]

                // practiced is true only for the value 1. total_score is cut to an Int, so 4.5
                // becomes 4. A null screen_jp becomes an empty string.
                items.add(CommonSequenceSentenceEntity(
                    itemBean.index,
                    bean.practiced == 1,
                    itemBean.screen_text,
                    itemBean.screen_jp ?: "",
                    itemBean.info,
                    itemBean.info_jp,
                    itemBean.answer,
                    itemBean.topic,
                    bean.answer_result,
                    bean.total_score.toInt(),
                    itemBean.question_description,
                    sortItemList,
                    sortAnswerList,
                    chooses
                ))
            }

            // Completion is true only when is_completed equals 1; current_index is passed through
            // unchanged.
            val resultBean = CommonSequenceSentenceEntityWrapper(
                cjMapCommonPracticeEntity.is_completed == 1,
                cjMapCommonPracticeEntity.current_index,
                entity = items,
                guid = cjMapCommonPracticeEntity.guid,
                resourceId = resId,
                resourceCode=mResourceCode
            )
            liveDataScope.emit(SequenceSentenceStatusData(success = resultBean))

        }else{
            liveDataScope.emit(SequenceSentenceStatusData(error = "Resource file not exists!"))
        }

    }else if(result is KResult.Error){
        // Repository failures are forwarded with their own message, and the file is never read.
        liveDataScope.emit(SequenceSentenceStatusData(error = result.errorMsg))
    }
}
