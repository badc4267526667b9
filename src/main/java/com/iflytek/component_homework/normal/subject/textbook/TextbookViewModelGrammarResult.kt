/*
 * Builds the result page of a grammar selection card from the practice log, fetched with a final
 * argument of 1, and the local training.json. It runs the same fetch, parse and item-count checks
 * as the selection flow and emits an error string on any failure. Once the checks pass, it posts
 * the log's limit settings to _hwLimitNumberResult. It then pairs file items with log records by
 * position, without shuffling, and sums their scores into an average. It emits a
 * CommonGrammarResultEntity holding that average and the item list.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.skillup.GrammarSelectResultStatusData
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

/**
 * grammar选择类卡片结果页获取标准答案及用户作答记录
 * @param topicId Int
 * @param scope LiveDataScope<GrammarSelectResultStatusData>
 */
suspend fun TextbookViewModel.grammarResult(topicId: Int,
                                            scope: LiveDataScope<GrammarSelectResultStatusData>
) {
//匹配逻辑
    //1.获取网络数据
    val grammarPracticeResult = repository.fetchGrammarPracticeLog(mResourceId, mHomeworkId, topicId,1 )
    // Neither the limit value nor any result is produced when the fetch is not Success.
    if (grammarPracticeResult !is KResult.Success) {
        scope.emit(GrammarSelectResultStatusData(null, "net error"))
        return
    }
    val path = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("grammar", mResourceCode)
    val file = File(path + "/training.json")
    val grammarPracticeEntity = grammarPracticeResult.data as TbGrammarPracticeLogEntity
    //解析资源文件
    val resourceParseResult = resourceParser.resourceParse(file, TbGrammarFileJsonEntity::class.java)
    val grammarFileEntity = resourceParseResult.data
    // A failed parse and null parsed data both end with the same "resourceFile not exist" message.
    if (!resourceParseResult.valid || grammarFileEntity == null) {
        scope.emit(GrammarSelectResultStatusData( null, "resourceFile not exist"))
        return
    }
    //两个 item size 要对应
    if (grammarFileEntity.items.size != grammarPracticeEntity.items.size) {
        // The loop below indexes log items by the file item's position, so a count mismatch is
        // rejected first.
        scope.emit(GrammarSelectResultStatusData(null, "match index error"))
        return
    }

    val hwLimitNumberEntity = HwLimitNumberEntity(grammarPracticeEntity.has_limit,grammarPracticeEntity.limit_number )
    // postValue delivers the limit asynchronously to observers. It only happens once all three
    // checks have passed, and before the item list exists.
    _hwLimitNumberResult.postValue(hwLimitNumberEntity)

    val entityList = java.util.ArrayList<CommonGrammarSelectEntity>()
    var totalScore = 0.0
    // Each record at the same position supplies the practiced flag, score and answer_result, and
    // its score is added to totalScore.
    grammarFileEntity.items.forEachIndexed { index, itemsBean ->
        //原始题干中 answers
        val answers = arrayListOf<CommonGrammarSelectEntity.AnswersBean>()
        itemsBean.answers.forEach {
            answers.add(
                CommonGrammarSelectEntity.AnswersBean(
                    it.index,
                    it.content,
                    it.type,
                    it.correct
                )
            )
        }

        // Answers keep file order here, and null is passed where the selection flow passes
        // option_random. The picture path comes from path.splice(screen_pic) rather than the
        // manual empty check.
        entityList.add(
            CommonGrammarSelectEntity(
                itemsBean.index,
                itemsBean.screen_text,
                itemsBean.screen_jp,
                grammarPracticeEntity.items[index].practiced == 1,
                grammarPracticeEntity.items[index].total_score.toDouble(),
                grammarPracticeEntity.items[index].answer_result,
                "",
                itemsBean.item_description,
                itemsBean.explanation ?: "",
                null,
                null,
                answers,
                null,
                path.splice(itemsBean.screen_pic)
            )
        )
        // total_score is accumulated as a Double across every item.
        totalScore +=  grammarPracticeEntity.items[index].total_score
    }
    //平均分
    val avgScore = totalScore/grammarPracticeEntity.items.size
    // The average is the sum divided by the log's item count. For example, scores of 80, 90 and
    // 100 give 270 / 3 = 90.0 before keep2Decimals. With zero items the division is 0.0 / 0, which
    // is NaN.
    val result = CommonGrammarResultEntity(
        avgScore.keep2Decimals(),
        null,
        entityList)
    scope.emit(GrammarSelectResultStatusData(result, null))
}
