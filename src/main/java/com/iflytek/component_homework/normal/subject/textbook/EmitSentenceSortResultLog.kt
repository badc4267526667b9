/*
 * Builds the sentence-sort result view for one topic. It fetches the topic's log, reads the same
 * schema JSON as the practice loader and pairs schema and log items by list position. It then
 * emits a CommonSequenceSentenceResultEntity that holds the per-item entities and an averaged
 * score. Before building the items, it posts the log's has_limit and limit_number to
 * _hwLimitNumberResult, so observers of that LiveData get the limit only when the schema loaded
 * and the size check passed. A fetch result that is neither Success nor Error emits nothing.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntity
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceAnswerTypeEntity
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceQuestionTypeEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonSequenceSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * @Description: 获取句子排序小题练习结果数据
 * 1. 获取练习历史
 * 2. 获取句子排序小题schema json文件
 * 3. 匹配json数据，构造 [CommonSequenceSentenceEntity]
 */
suspend fun TextbookViewModel.emitSentenceSortResultLog(
    scope: LiveDataScope<SentenceSortResultStatusData>,
    topicId: Int
) {
    // This is the same request as the practice loader, except that the fixed last argument is 1.
    val result = repository.fetchTBSentenceSortLog(mResourceId, mHomeworkId, topicId, 1)
    if (result is KResult.Success) {
        // 基础信息
        val sentenceSortPracticeLogEntity = result.data
        val itemEntityList = arrayListOf<CommonSequenceSentenceEntity>()
        // The schema path is built the same way as in the practice loader: the folder and the file
        // name both come from mResourceCode.
        val tbPackUrl = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("sentence_sort", mResourceCode)
        val sentenceSortFileEntityWrapper = resourceParser.resourceParse(
            res = File("$tbPackUrl/${mResourceCode}.json"),
            type = SentenceSortFileEntity::class.java
        )
        val sentenceSortFileEntity = sentenceSortFileEntityWrapper.data
        // Valid-but-null parse data falls through to the missing-file error, just like an absent
        // file.
        if (sentenceSortFileEntityWrapper.valid && sentenceSortFileEntity != null) {
            // Log entries are matched to schema items by list position. The log must hold at
            // least as many items as the schema, otherwise the load stops before the limit is posted.
            if (sentenceSortPracticeLogEntity.items.size < sentenceSortFileEntity.items.size) {
                scope.emit(SentenceSortResultStatusData(error = " index not match"))
                return
            }
            // Running sum of total_score over the log items that the schema covers.
            var totalCallback = 0.0
            // postValue hands the value to the main thread, so observers may see it after the emit
            // at the end of this function.
            _hwLimitNumberResult.postValue(
                HwLimitNumberEntity(
                    sentenceSortPracticeLogEntity.has_limit,
                    sentenceSortPracticeLogEntity.limit_number
                )
            )
            // Items are built in schema order, and log entries past the schema count are neither
            // shown nor summed.
            sentenceSortFileEntity.items.forEachIndexed { idx, item ->
                val chooseList = arrayListOf<CommonSequenceSentenceEntity.ChooseBean>()
                item.choose.forEachIndexed { chooseIdx, bean ->
                    chooseList.add(
                        CommonSequenceSentenceEntity.ChooseBean(
                            index = bean.index,
                            correct = bean.correct,
                            content = bean.content
                        )
                    )
                }
                val questionTypeList = arrayListOf<SequenceSentenceQuestionTypeEntity>()
                // "I __ an apple" splits into four entries: "__" at position 1 becomes type 0 with
                // empty content, and the other words become type 2 with their own text.
                item.screen_text.split(" ").forEachIndexed { questionIdx, word ->
                    val typeWord = if (word == "__") "" else word
                    val type = if (word == "__") 0 else 2
                    questionTypeList.add(
                        SequenceSentenceQuestionTypeEntity(
                            type = type,
                            content = typeWord,
                            position = questionIdx
                        )
                    )
                }
                val answerTypeList = arrayListOf<SequenceSentenceAnswerTypeEntity>()
                // Each choice becomes a type 3 answer entry whose prefix is its correct value and
                // whose otherPos is -1.
                item.choose.forEach { bean ->
                    answerTypeList.add(
                        SequenceSentenceAnswerTypeEntity(
                            type = 3,
                            content = bean.content,
                            prefix = bean.correct,
                            otherPos = -1
                        )
                    )
                }
                // This index cannot exceed the log because the size check above returned early for
                // shorter logs.
                val topLogItem = sentenceSortPracticeLogEntity.items[idx]
                itemEntityList.add(
                    CommonSequenceSentenceEntity(
                        index = item.index,
                        screenText = item.screen_text,
                        screenTextJp = item.screen_jp ?: "",
                        info = item.info,
                        infoJp = item.info_jp,
                        answer = item.answer,
                        topic = item.topic,
                        answerResult = topLogItem.answer_result,
                        practiced = topLogItem.practiced == 1,
                        totalScore = topLogItem.total_score,
                        questionDescription = item.question_description,
                        questionTypeEntities = questionTypeList,
                        answerTypeEntities = answerTypeList,
                        choose = chooseList
                    )
                )
                // Only items visited by this loop add to the sum.
                totalCallback += topLogItem.total_score
            }
            // The divisor is the log's item count, not the schema's. For example, scores 80 and 90
            // on a two-item log give 170 / 2 = 85.0 before keep2Decimals. With a three-item log
            // and the same two schema items, the result is 170 / 3 = 56.666… before keep2Decimals.
            val totalScore =
                (totalCallback / sentenceSortPracticeLogEntity.items.size).keep2Decimals()
            scope.emit(
                SentenceSortResultStatusData(
                    success = CommonSequenceSentenceResultEntity(
                        totalScore = totalScore,
                        entity = itemEntityList
                    )
                )
            )
        } else {
            // Emitted when the schema file is absent or unparsable, or parsed to null data; no
            // limit is posted in this case.
            scope.emit(SentenceSortResultStatusData(error = "Resource file not exists!"))
        }
    } else if (result is KResult.Error) {
        // A fetch failure forwards the repository's message, and neither a limit nor items are
        // produced.
        scope.emit(SentenceSortResultStatusData(error = result.errorMsg))
    }
}
