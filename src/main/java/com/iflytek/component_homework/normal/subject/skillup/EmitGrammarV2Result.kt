/*
 * Builds the result-page state for the same grammar practice. It fetches the topic's practice log,
 * parses the local training.json from the grammar_v2 resource directory, pairs the two item lists
 * by position and emits one GrammarSelectResultStatusData. Unlike the in-progress path, it keeps
 * answers in file order, posts the limit settings to _hwLimitNumberResult and computes an average
 * score across items.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.entity.CommonGrammarSelectFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

suspend fun LiveDataScope<GrammarSelectResultStatusData>.emitGrammarV2Result(
    skillUpViewModel: SkillUpViewModel, topicId: Int
) {
    // A non-success result emits "net error" and posts no limit data.
    when (val result = skillUpViewModel.repository.fetchGrammarPracticeLog(topicId, 1)) {
        is KResult.Success -> {
            val currentDir = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                "grammar_v2",
                skillUpViewModel.mResourceCode
            )
            val mCacheFile = File("$currentDir/training.json")
            val entityInfo = result.data
            val netEntity = skillUpViewModel.resourceParser.resourceParse(
                mCacheFile,
                CommonGrammarSelectFileEntity::class.java
            )

            val cacheEntity = netEntity.data
            if (!netEntity.valid || cacheEntity == null) {
                val data = GrammarSelectResultStatusData(error = "resourceFile not exist")
                emit(data)
                return
            }

            // This size check is what keeps the positional lookups into entityInfo.items in range
            // further down.
            if (cacheEntity.items.size != entityInfo.items.size) {
                //数量匹配不上
                val data = GrammarSelectResultStatusData(error = "match index error")
                emit(data)
                return
            }

            val limitEntity = HwLimitNumberEntity(
                entityInfo.has_limit, entityInfo.limit_number
            )
            // The limit value is posted only after both the parse check and the size check pass,
            // so neither error path posts a new limit.
            skillUpViewModel._hwLimitNumberResult.postValue(limitEntity)

            var totalScore = 0.0
            //赋值
            val entities = mutableListOf<CommonGrammarSelectEntity>()
            cacheEntity.items.forEachIndexed { index, item ->
                val answers = mutableListOf<CommonGrammarSelectEntity.AnswersBean>()
                item.answers.forEach {
                    answers.add(
                        CommonGrammarSelectEntity.AnswersBean(
                            it.index,
                            it.content,
                            it.type,
                            it.correct
                        )
                    )
                }
                // Here itemPic comes from splice on the resource directory and screen_pic, not
                // from the explicit empty check used for the in-progress state.
                val entity = CommonGrammarSelectEntity(
                    item.index,
                    item.screen_text,
                    item.screen_jp,
                    entityInfo.items[index].practiced == 1,
                    entityInfo.items[index].total_score,
                    entityInfo.items[index].answer_result,
                    itemDescription = item.item_description,
                    explanation = item.explanation ?: "",
                    answers = answers,
                    itemPic = currentDir.splice(item.screen_pic)
                )
                entities.add(entity)
                // Scores add up as doubles; for three items scoring 80, 90 and 100, the sum is
                // 270.0 and the average below is 90.0 before keep2Decimals.
                totalScore += entityInfo.items[index].total_score
            }
            // With no items, both lists pass the size check at zero, and 0.0 / 0 gives NaN.
            val resultEntity = CommonGrammarResultEntity(
                totalScore = (totalScore / entityInfo.items.size).keep2Decimals(),
                entity = entities
            )

            val data = GrammarSelectResultStatusData(success = resultEntity)
            emit(data)
        }
        else -> {
            val data = GrammarSelectResultStatusData(error = "net error")
            emit(data)
        }
    }
}
