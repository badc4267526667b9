/*
 * Loads the saved practice log for a resource id and the current mGuid. It then joins each logged
 * answer with its question in the local interview JSON to build a scored result. The resource file
 * is read only after the repository returns success, and a repository error forwards its message.
 * A missing file, a bad parse or an empty log list each emit a status with no result and a
 * message. The emitted entity holds one card per log, in log order, plus two averages over all
 * logs.
 */
package com.iflytek.component_eiken.normal.home.speaking

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2

import java.io.File

internal suspend fun LiveDataScope<DialogChallengeResultStatusData>.interviewResultBlock(
    viewModel: EikenSpeakingViewModel,
    resId: Int
) {
    val result = viewModel.repository.fetchEikenInterviewPracticeLog(resId, viewModel.mGuid)
    // A result that is neither Success nor Error emits nothing.
    if (result is KResult.Success) {
        val fileDir = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "eiken_speaking_interview",
            viewModel.mResourceCode
        )
        val file = File("$fileDir/${viewModel.mResourceCode}.json")
        val resultData: EikenSpeakingInterviewPracticeLogEntity = result.data
        val parseResult =
            viewModel.resourceParser.resourceParse(
                file,
                EikenSpeakingInterviewFileJsonEntity::class.java
            )
        val resData = parseResult.data
        if (!parseResult.valid || resData == null) {
            emit(DialogChallengeResultStatusData(null, "Resource file not exists!"))
        } else {
            if (resultData.question_logs.isNotEmpty()) {
                // 计算总分
                var totalScore = 0.0
                var totalPercentageScore = 0
                val allDialogs = mutableListOf<CommonWordSentenceItemEntity>()
                // Every logged question_id must match some item's index, because first throws
                // NoSuchElementException when none does and the block then fails instead of
                // emitting.
                result.data.question_logs.forEach { item ->
                    val resource =
                        resData.items.first { ite -> item.question_id == ite.index }
                    // Question audio is built from the resource folder, while the recorded answer
                    // path is taken from the log as it is. A blank evaluate_html falls back to the
                    // plain English screen text.
                    val entity = CommonWordSentenceItemEntity(
                        originRenderContent = resource.screen_en_text,
                        translation = resource.screen_jp_text,
                        contentAudioPath = "$fileDir/${resource.audio_file}",
                        recordAudioPath = item.sound_file,
                        originalEvaluatingText = resource.evaluate_text,
                        category = resource.evaluate_type,
                        accuracyScore = item.accuracy_score,
                        fluencyScore = item.fluency_score,
                        integrityScore = item.integrity_score,
                        totalScore = item.total_score,
                        limitTime = 0,
                        isPracticed = true,
                        id = item.question_id,
                        displayContent = item.evaluate_html.ifBlank { resource.screen_en_text })
                    totalScore += item.total_score
                    // Each converted value is added to an Int, so the percentage running total
                    // stays whole.
                    totalPercentageScore += item.total_score.toDouble().percentageConverterV2()
                    allDialogs.add(entity)
                }
                // The raw average divides a Double, but the percentage average uses integer
                // division and truncates: totals of 80 and 85 over two logs give 165 / 2 = 82.
                emit(
                    DialogChallengeResultStatusData(
                        success = CommonWordSentenceResultEntity(
                            totalScore = totalScore / resultData.question_logs.size,
                            totalScorePercent = totalPercentageScore / resultData.question_logs.size,
                            entity = allDialogs
                        )
                    )
                )
            } else {
                emit(
                    DialogChallengeResultStatusData(
                        null,
                        "Resource list index is not equals to log data!"
                    )
                )
            }
        }
    } else if (result is KResult.Error) {
        emit(DialogChallengeResultStatusData(null, result.errorMsg))
    }
}
