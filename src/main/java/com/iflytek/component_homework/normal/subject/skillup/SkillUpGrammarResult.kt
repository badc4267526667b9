/*
 * Builds the grammar result page for one resource: it fetches the practice log, reads the same
 * grammar JSON resource file, and pairs their items by position into cards. It then emits one
 * GrammarSelectResultStatusData holding the cards and an average score. A failed fetch, a failed
 * parse or a size mismatch each emits a null payload with a message and returns early. Unlike the
 * select flow, it also posts the log's limit settings to _hwLimitNumberResult and passes each
 * item's screen_jp into its card.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

internal suspend fun SkillUpViewModel.processGrammarResult(
    scope: LiveDataScope<GrammarSelectResultStatusData>,
    resId: Int,
) {
    val practiceLogResult = repository.fetchGrammarPracticeLog(resId)
    if (practiceLogResult !is KResult.Success) {
        scope.emit(GrammarSelectResultStatusData(null, "net error"))
        return
    }
    val resPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
        "grammar",
        mResourceCode
    )
    val resourceFile = File(resPath + "/" + mResourceCode + ".json")
    val entity = practiceLogResult.data
    val resData =
        resourceParser.resourceParse(resourceFile, SuGrammarSelectFileJsonEntity::class.java)
    val resourceEntity = resData.data
    if (!resData.valid || resourceEntity == null) {
        scope.emit(GrammarSelectResultStatusData(null, "resourceFile not exist"))
        return
    }
    if (resourceEntity.items.size != entity.items.size) {
        scope.emit(GrammarSelectResultStatusData(null, "match index error"))
        return
    }
    // The limit entity is posted only after the fetch, parse and size checks have passed, so a
    // failed load leaves _hwLimitNumberResult untouched.
    val limitEntity = HwLimitNumberEntity(entity.has_limit, entity.limit_number)
    _hwLimitNumberResult.postValue(limitEntity)
    val cardItems = mutableListOf<CommonGrammarSelectEntity>()
    var allScore = 0.0
    for ((index, item) in resourceEntity.items.withIndex()) {
        val options = item.answers.map { option ->
            CommonGrammarSelectEntity.AnswersBean(option.index, option.content, option.type, option.correct)
        }.toMutableList()
        options.shuffle()
        val fileUri = if (item.screen_pic.isNullOrEmpty()) "" else "$resPath/${item.screen_pic}"
        cardItems.add(
            CommonGrammarSelectEntity(
                item.index,
                item.screen_text,
                item.screen_jp,
                practiced = entity.items[index].practiced == 1,
                totalScore = entity.items[index].total_score,
                answerResult = entity.items[index].answer_result,
                questionDescription = item.question_description,
                explanation = item.explanation,
                answers = options,
                itemPic = fileUri
            )
        )
        // Each score comes from the practice log item at the same index as the resource item, not
        // from the resource file.
        allScore += entity.items[index].total_score
    }
    scope.emit(
        GrammarSelectResultStatusData(
            CommonGrammarResultEntity(
                totalScore = (allScore / entity.items.size).keep2Decimals(),
                entity = cardItems,
            )
        )
    )
}
