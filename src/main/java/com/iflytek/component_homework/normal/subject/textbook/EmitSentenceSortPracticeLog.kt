/*
 * Loads one sentence-sort topic's practice history from the repository and reads the matching
 * schema JSON from the local textbook resource folder for mResourceCode. It then merges the two
 * into a CommonSequenceSentenceEntityWrapper and emits it through the given LiveDataScope. Each
 * schema item is paired with the log item at the same list position: the log supplies the per-item
 * result, practiced flag and score, and the schema supplies the text, choices and answer. A fetch
 * error, a missing or unparsable schema and a short log each emit one error
 * SentenceSortStatusData. A fetch result that is neither Success nor Error emits nothing.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntity
import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntityWrapper
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceAnswerTypeEntity
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceQuestionTypeEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * @Description: 获取句子排序小题作业数据
 * 1. 获取练习历史
 * 2. 获取句子排序小题schema json文件
 * 3. 匹配json数据，构造 [CommonSequenceSentenceEntity]
 */
suspend fun TextbookViewModel.emitSentenceSortPracticeLog(
    scope: LiveDataScope<SentenceSortStatusData>,
    topicId: Int
) {
    // The request uses mResourceId, mHomeworkId and topicId with a fixed last argument of 2; the
    // result loader in this package passes 1 here instead.
    val result = repository.fetchTBSentenceSortLog(mResourceId, mHomeworkId, topicId, 2)
    if (result is KResult.Success) {
        // 基础信息
        val sentenceSortPracticeLogEntity = result.data
        val itemEntityList = arrayListOf<CommonSequenceSentenceEntity>()
        // Both the folder and the file name depend on mResourceCode, so the schema is read from
        // <tbPackUrl>/<mResourceCode>.json.
        val tbPackUrl = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("sentence_sort", mResourceCode)
        val sentenceSortFileEntityWrapper = resourceParser.resourceParse(
            res = File("$tbPackUrl/${mResourceCode}.json"),
            type = SentenceSortFileEntity::class.java
        )
        val sentenceSortFileEntity = sentenceSortFileEntityWrapper.data
        // A parse that reports valid but yields null data is handled like a missing file.
        if (sentenceSortFileEntityWrapper.valid && sentenceSortFileEntity != null) {
            // Log entries are matched to schema items by list position. The log must hold at
            // least as many items as the schema, otherwise the whole load stops with one error.
            if (sentenceSortPracticeLogEntity.items.size < sentenceSortFileEntity.items.size) {
                scope.emit(SentenceSortStatusData(error = " index not match"))
                return
            }
            // Schema order drives the output, so any log items past the schema's count are
            // ignored.
            sentenceSortFileEntity.items.forEachIndexed { idx, item ->
                val chooseList = arrayListOf<CommonSequenceSentenceEntity.ChooseBean>()
                // Choices are copied one to one in schema order; chooseIdx is not used.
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
                // The text is split on single spaces, so "I __ an apple" gives four entries. "__"
                // at position 1 becomes type 0 with empty content, and the other words become type
                // 2 with their own text. Two spaces in a row produce an empty word, which is kept
                // as type 2.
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
                // Every choice also becomes an answer entry of type 3, with its correct value as
                // prefix and otherPos -1.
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
                // The index is in range because the size check above returns early whenever the
                // log is shorter than the schema.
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
            }
            // 构造最终呈现的实体
            val wrapper = CommonSequenceSentenceEntityWrapper(
                isPracticed = sentenceSortPracticeLogEntity.is_completed == 1,
                currentIndex = sentenceSortPracticeLogEntity.current_index,
                guid = sentenceSortPracticeLogEntity.guid.checkGUID(),
                resourceId = mResourceId,
                resourceCode = mResourceCode,
                entity = itemEntityList
            )
            // The wrapper takes isPracticed (is_completed == 1), currentIndex and the
            // checkGUID-normalised guid from the log root, and takes the list built above.
            scope.emit(
                SentenceSortStatusData(
                    success = wrapper
                )
            )
        } else {
            // Reached when the schema file is absent or unparsable, or when it parsed to null
            // data.
            scope.emit(SentenceSortStatusData(error = "Resource file not exists!"))
        }
    } else if (result is KResult.Error) {
        // A fetch failure forwards the repository's message unchanged.
        scope.emit(SentenceSortStatusData(error = result.errorMsg))
    }
}
