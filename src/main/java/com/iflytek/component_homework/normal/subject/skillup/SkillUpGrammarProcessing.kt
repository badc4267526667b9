/*
 * Builds the grammar-select card list for one resource by combining a practice log fetched from
 * the repository with a local grammar JSON resource file. It then emits exactly one
 * GrammarSelectStatusData to the LiveData scope. The fetch, the parse and a size match are checked
 * in that order, and the first one that fails emits a null payload with a short message and
 * returns. On success the two item lists are paired by position, and the cards are wrapped with
 * the log's guid, position and completion flag.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

internal suspend fun SkillUpViewModel.processGrammarSelect(
    scope: LiveDataScope<GrammarSelectStatusData>,
    resId: Int,
) {
    val practiceLogResult = repository.fetchGrammarPracticeLog(resId, 2)
    if (practiceLogResult !is KResult.Success) {
        scope.emit(GrammarSelectStatusData(null, "net error"))
        return
    }
    val resPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
        "grammar",
        mResourceCode
    )
    // The resource JSON sits inside the module's resource folder and is named after mResourceCode
    // itself.
    val resourceFile = File(resPath + "/" + mResourceCode + ".json")
    val entity = practiceLogResult.data
    val resData =
        resourceParser.resourceParse(resourceFile, SuGrammarSelectFileJsonEntity::class.java)
    val resourceEntity = resData.data
    if (!resData.valid || resourceEntity == null) {
        scope.emit(GrammarSelectStatusData(null, "resourceFile not exist"))
        return
    }
    // Log items and resource items are matched by index only, so equal sizes are what keep
    // entity.items[index] in bounds in the loop below.
    if (resourceEntity.items.size != entity.items.size) {
        scope.emit(GrammarSelectStatusData(null, "match index error"))
        return
    }
    val cardItems = mutableListOf<CommonGrammarSelectEntity>()
    for ((index, item) in resourceEntity.items.withIndex()) {
        val options = item.answers.map { option ->
            CommonGrammarSelectEntity.AnswersBean(option.index, option.content, option.type, option.correct)
        }.toMutableList()
        // Answer order is shuffled on every call, so the same question may show its options in a
        // different order each time it loads.
        options.shuffle()
        val fileUri =
            if (item.screen_pic.isNullOrEmpty()) "" else "$resPath/${item.screen_pic}"
        cardItems.add(
            CommonGrammarSelectEntity(
                item.index,
                item.screen_text,
                practiced = entity.items[index].practiced == 1,
                totalScore = entity.items[index].total_score,
                answerResult = entity.items[index].answer_result,
                questionDescription = item.question_description,
                explanation = item.explanation,
                answers = options,
                itemPic = fileUri
            )
        )
    }
    scope.emit(
        GrammarSelectStatusData(
            CommonGrammarSelectEntityWrapper(
                entity.guid.checkGUID(),
                entity.current_index - 1,
                mResourceCode,
                entity.is_completed == 1,
                resourceId = resId,
                entity = cardItems,
            )
        )
    )
}
