/*
 * Builds the result page for a word-choice practice from the stored log, fetched with log type 1,
 * and the same word_choose resource file. Log items and resource items are matched by position
 * after the same validity and equal-count checks as the card loader. The limit settings from the
 * log are posted to _hwLimitNumberResult before anything is emitted. Each row then pairs the word
 * text and a correctness flag with the correct option text and the user's chosen option text. The
 * emitted score is the share of items scored 5.0, as a whole-number percentage.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.WordSelectResultStatusData
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File
import java.util.ArrayList

/**
 * Describe: 结果数据
 */
internal suspend inline fun EikenRwlViewModel.wordSelectResultLogBlock(scope: LiveDataScope<WordSelectResultStatusData>, topicId: Int) {
    val kResult = repository.fetchPracticeLog(topicId, 1)
    if (kResult is KResult.Success) {
        val resultDir = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_choose", mResourceCode)
        val qFile = File("${resultDir}/${mResourceCode}.json")
        val entity = kResult.data as RWLPracticeLogApiEntity
        // 解析题目文件
        val qFileWrapper = resourceParser.resourceParse(qFile, CommonWordFileEntity::class.java)
        val qFileEntity = qFileWrapper.data
        if (qFileWrapper.valid && qFileEntity != null) {
            if (qFileEntity.items.isNotEmpty() && qFileEntity.items.size == entity.items.size) {
                val hwLimitNumberEntity = HwLimitNumberEntity(
                    hasLimit = entity.has_limit,
                    limitNumber = entity.limit_number,
                )
                // This happens only once both checks pass, so error paths never post limit data.
                _hwLimitNumberResult.postValue(hwLimitNumberEntity)//超过限题的限制数
                val dataList = ArrayList<CommonUserAnswerItem>()
                kResult.data.items.forEachIndexed { index, _ ->
                    val itemIndex = qFileEntity.items[index]
                    // answer_result 为从 1 开始的选项序号，无法匹配时直接显示原值
                    var answer = try {
                        // Example: an answer_result of "2" gives index 1, the second option's
                        // text. "0" or a number beyond the list falls back to the raw string, and
                        // text that is not a number throws. The catch then returns the raw string.
                        val answerIndex = kResult.data.items[index].answer_result.toInt() - 1
                        itemIndex.answers.getOrNull(answerIndex)?.content ?: kResult.data.items[index].answer_result
                    } catch (e: Exception) {
                        kResult.data.items[index].answer_result
                    }

                    // This takes the first option marked correct and needs at least one such
                    // option. With none, indexing [0] throws.
                    val correct: String = itemIndex.answers.filter { it.correct }[0].content
                    dataList.add(
                        CommonUserAnswerItem(
                            itemIndex.screen_text,
                            kResult.data.items[index].total_score == 5.0,
                            correct,
                            answer
                        )
                    )
                }
                val correctWordCount = entity.items.filter { it.total_score == 5.0 }.size
                // The list size cannot be zero here because of the equal-count check. Example: 2
                // correct out of 3 gives 66.67, which becomes 66 and is passed on as 66.0.
                val score = correctWordCount.toDouble() / entity.items.size.toDouble() * 100
                val resResult = CommonWordSelectResultEntity((score.toInt()).toDouble(), dataList)
                scope.emit(WordSelectResultStatusData(success = resResult))
            } else {
                scope.emit(WordSelectResultStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            scope.emit(WordSelectResultStatusData(error = "Resource file not exists!"))
        }
    } else if (kResult is KResult.Error) {
        // A network error passes the repository's message through unchanged.
        scope.emit(WordSelectResultStatusData(error = kResult.errorMsg))
    }
}
