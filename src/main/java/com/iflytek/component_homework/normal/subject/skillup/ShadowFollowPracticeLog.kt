/*
 * Builds the shadow-follow practice screen state by joining the server practice log for a topic
 * with the local resource JSON for mResourceCode, and emits exactly one SuShadowFollowStatusData
 * into the caller's LiveDataScope (or none at all when the fetch result is neither Success nor
 * Error). Checks run in order: fetch, parse, non-empty items, then log length. Each failure emits
 * an error and returns. The limit-number entity is posted to _hwLimitNumberResult as soon as
 * parsing succeeds, before the log length check. On success, resource items and log items are
 * paired by list position into a wrapper.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonSentenceFollowingEntity
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.entity.CommonSentenceFollowingFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

suspend fun SkillUpViewModel.shadowFollowPracticeLog(liveDataScope: LiveDataScope<SuShadowFollowStatusData>, topicId: Int) {
    val fetchSkillCommonPracticeLogResult = repository.fetchSkillCommonPracticeLog(topicId, 2)
    // Only KResult.Error produces an emitted error; any other non-Success result returns without
    // emitting, so observers receive nothing.
    if (fetchSkillCommonPracticeLogResult !is KResult.Success) {
        if (fetchSkillCommonPracticeLogResult is KResult.Error) {
            liveDataScope.emit(
                SuShadowFollowStatusData(
                    error = fetchSkillCommonPracticeLogResult.errorMsg
                )
            )
        }
        return
    }
    val practiceLog = fetchSkillCommonPracticeLogResult.data
    val resourcePath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
        "shadow_follow",
        mResourceCode
    )
    // The JSON is expected inside the resource folder and named after the resource code itself.
    val jsonFile = File("$resourcePath/$mResourceCode.json")
    val shadowFollowFileParseResult = resourceParser.resourceParse(
        jsonFile,
        CommonSentenceFollowingFileEntity::class.java
    )
    val shadowFollowFileEntity = shadowFollowFileParseResult.data
    if (!shadowFollowFileParseResult.valid || shadowFollowFileEntity == null) {
        liveDataScope.emit(
            SuShadowFollowStatusData(
                error = "Resource file not exists!"
            )
        )
        return
    }

    // An empty item list is rejected here so the screen never gets a wrapper without sentences.
    if (shadowFollowFileEntity.items.isEmpty()) {
        liveDataScope.emit(
            SuShadowFollowStatusData(
                error = "Resource json file error"
            )
        )
        return
    }
    val limitEntity = HwLimitNumberEntity(
        practiceLog.has_limit,
        practiceLog.limit_number
    )
    // This post happens even when the length check below fails, so limit observers can update
    // while the screen shows an error.
    _hwLimitNumberResult.postValue(limitEntity)
    // The log may be longer than the resource, since extra log entries are ignored; a shorter log
    // would make practiceLog.items[index] throw, so it is rejected first.
    if (practiceLog.items.size < shadowFollowFileEntity.items.size) {
        liveDataScope.emit(
            SuShadowFollowStatusData(
                error = "Practice log does not match resource file"
            )
        )
        return
    }
    val shadowFollowItemEntities = mutableListOf<CommonSentenceFollowingEntity>()
    // The log is indexed by the resource item's list position, not by shadowFollowItem.index, so
    // both lists must be in the same order.
    shadowFollowFileEntity.items.forEachIndexed { index, shadowFollowItem ->
        val absoluteAudioPath = resourcePath.splice(shadowFollowItem.audio_file)
        shadowFollowItemEntities.add(
            CommonSentenceFollowingEntity(
                index = shadowFollowItem.index,
                displayContent = shadowFollowItem.screen_text,
                displayContentJp = shadowFollowItem.screen_text_jp,
                originRenderContent = shadowFollowItem.screen_text,
                contentAudioPath = absoluteAudioPath,
                originalEvaluatingText = shadowFollowItem.evaluate_text,
                category = shadowFollowItem.evaluate_type,
                limitTime = shadowFollowItem.record_max_time,
                desc = shadowFollowFileEntity.question_description ?: "",
                practiceCount = practiceLog.items[index].learn_count,
                bestScore = practiceLog.items[index].best_score / 20,
                sentenceSpecialTreat = shadowFollowItem.short_phrase == 1
            )
        )
    }
    val shadowFollowWrapperEntity = CommonSentenceFollowingEntityWrapper(
        practiceLog.guid.checkGUID(),
        practiceLog.current_index - 1,//服务器的curIndex从1开始计算
        mResourceCode,
        practiceLog.is_completed == 1,
        entities = shadowFollowItemEntities
    )
    liveDataScope.emit(SuShadowFollowStatusData(success = shadowFollowWrapperEntity))
}
