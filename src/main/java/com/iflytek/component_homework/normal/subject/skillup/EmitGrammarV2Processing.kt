/*
 * Builds the in-progress state for a grammar-selection practice by joining the server's practice
 * log for a topic with the local training.json resource, then emits one GrammarSelectStatusData
 * into the LiveData scope. The log is fetched first. On success, the file under the grammar_v2
 * directory for mResourceCode is parsed and the two item lists are paired by position. Every path
 * emits once and then ends, so each call yields exactly one success or error value.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.entity.CommonGrammarSelectFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

suspend fun LiveDataScope<GrammarSelectStatusData>.emitGrammarV2Processing(
    skillUpViewModel: SkillUpViewModel, topicId: Int
) {
    // Any result other than KResult.Success goes to the else branch and emits "net error" without
    // reading the local file.
    when (val result = skillUpViewModel.repository.fetchGrammarPracticeLog(topicId, 2)) {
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
            // A parse marked invalid or carrying no data stops the flow here, so nothing is built
            // from the file.
            if (!netEntity.valid || cacheEntity == null) {
                val data = GrammarSelectStatusData(error = "resourceFile not exist")
                emit(data)
                return
            }

            // Items are paired by list position, not by their index field, so equal sizes keep
            // entityInfo.items[index] in range below; for example, 5 local items against 4 logged
            // items emits "match index error".
            if (cacheEntity.items.size != entityInfo.items.size) {
                //数量匹配不上
                val data = GrammarSelectStatusData(error = "match index error")
                emit(data)
                return
            }
            //赋值及选项打乱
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
                //全选选项打乱
                answers.makeShuffle(cacheEntity.option_random)

                // Answers are copied into new AnswersBean objects and only that copy goes to
                // makeShuffle with option_random. Practiced state, score and answer result come
                // from the log entry at the same position. An empty or null screen_pic gives an
                // empty itemPic; otherwise the name is resolved against the directory that holds
                // training.json.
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
                    itemPic = if (item.screen_pic.isNullOrEmpty()) {
                        ""
                    } else {
                        "$currentDir/${item.screen_pic}"
                    },
                    option_random = cacheEntity.option_random,

                )
                entities.add(entity)
            }
            // The server position is 1-based and the local one is 0-based, so a current_index of 3
            // becomes 2; is_completed and practiced count as true only when equal to 1.
            val resultEntity = CommonGrammarSelectEntityWrapper(
                isPracticed = entityInfo.is_completed == 1,
                //本地的index从0开始，因此减一
                currentIndex = entityInfo.current_index - 1,
                guid = entityInfo.guid.checkGUID(),
                resourceCode = skillUpViewModel.mResourceCode,
                resourceId = 0,
                entity = entities,
                showTranslation = true
            )

            val data = GrammarSelectStatusData(success = resultEntity)
            emit(data)
        }
        else -> {
            val data = GrammarSelectStatusData(error = "net error")
            emit(data)
        }
    }
}
