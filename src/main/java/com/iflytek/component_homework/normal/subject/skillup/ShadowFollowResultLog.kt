/*
 * Builds the shadow-follow result screen by joining the topic's practice log with the same local
 * resource JSON used for practice, then emits one SuShadowFollowResultStatusData, or nothing when
 * the fetch result is neither Success nor Error. Unlike the practice path, it needs the log and
 * resource lists to be non-empty and of equal length. Items are paired by position: each pair
 * yields a per-sentence result entity whose scores feed two running totals. The totals are then
 * averaged into the overall result. Limit numbers are posted to _hwLimitNumberResult after
 * validation passes.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.entity.CommonSentenceFollowingFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

suspend fun SkillUpViewModel.shadowFollowResultLog(scope: LiveDataScope<SuShadowFollowResultStatusData>, topicId: Int) {
    val fetchSkillCommonPracticeLogResult =
        repository.fetchSkillCommonPracticeLog(topicId)
    if (fetchSkillCommonPracticeLogResult !is KResult.Success) {
        if (fetchSkillCommonPracticeLogResult is KResult.Error) {
            scope.emit(
                SuShadowFollowResultStatusData(
                    error = fetchSkillCommonPracticeLogResult.errorMsg
                )
            )
        }
        return
    }
    val jsonPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
        "shadow_follow",
        mResourceCode
    )
    val jsonFile = File("$jsonPath/$mResourceCode.json")
    val fetchCommonFixFollowFileResult = fetchSkillCommonPracticeLogResult.data
    val fileParseResult = resourceParser.resourceParse(jsonFile, CommonSentenceFollowingFileEntity::class.java)
    //解析结果
    val resultFileData = fileParseResult.data
    if (!fileParseResult.valid || resultFileData == null) {
        scope.emit(
            SuShadowFollowResultStatusData(
                error = "Resource file not exists!"
            )
        )
        return
    }
    // The equality check makes resultFileData.items[logIndex] below always in range, and the
    // emptiness check keeps the averages at the end from dividing by zero.
    if (resultFileData.items.isEmpty() ||
        resultFileData.items.size != fetchCommonFixFollowFileResult.items.size
    ) {
        scope.emit(
            SuShadowFollowResultStatusData(
                error = "Resource list index is not equals to log data!"
            )
        )
        return
    }

    val limitEntity = HwLimitNumberEntity(
        fetchCommonFixFollowFileResult.has_limit,
        fetchCommonFixFollowFileResult.limit_number
    )
    _hwLimitNumberResult.postValue(limitEntity)

    var mTotalScore = 0.0
    var mTotalPer = 0
    val items = ArrayList<CommonWordSentenceItemEntity>()
    fetchCommonFixFollowFileResult.items.forEachIndexed { logIndex, log ->
        resultFileData.items[logIndex].let { resItem ->
            val absoluteResultAudioPath = "$jsonPath/${resItem.audio_file}"
            val resultItem = CommonWordSentenceItemEntity(
                originRenderContent = resItem.screen_text,
                translation = resItem.screen_text_jp,
                contentAudioPath = absoluteResultAudioPath,
                recordAudioPath = log.sound_file,
                originalEvaluatingText = resItem.evaluate_text,
                category = resItem.evaluate_type,
                limitTime = resItem.record_max_time,
                accuracyScore = log.accuracy_score,
                fluencyScore = log.fluency_score,
                integrityScore = log.integrity_score,
                totalScore = (log.percent_score / 20.0).keep2Decimals(),
                isPracticed = log.practiced == 1,
                id = resItem.index,
                displayContent = if (log.evaluate_html.isBlank()) {
                    resItem.screen_text
                } else {
                    log.evaluate_html
                },
            )
            mTotalScore += resultItem.totalScore
            // The raw percent sum is kept separately from the scaled totals so the overall percent
            // is averaged from the unscaled scores.
            mTotalPer = (mTotalPer + log.percent_score).toInt()
            items.add(resultItem)
        }
    }
    // With two items scored 4.35 and 5.0, the total is 9.35, and 9.35 / 2 = 4.675 is passed
    // through keep2Decimals.
    val resultEntity = CommonWordSentenceResultEntity(
        totalScore = (mTotalScore / fetchCommonFixFollowFileResult.items.size).keep2Decimals(),
        totalScorePercent = mTotalPer / fetchCommonFixFollowFileResult.items.size,
        entity = items,
    )
    scope.emit(
        SuShadowFollowResultStatusData(
            success = resultEntity
        )
    )
}
