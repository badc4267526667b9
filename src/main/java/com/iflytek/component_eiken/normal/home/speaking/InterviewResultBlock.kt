package com.iflytek.component_eiken.normal.home.speaking

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2

import java.io.File

/**
 * Builds the scored result from the server practice log plus the local resource file. Error
 * results emit errorMsg; any other non-success result emits nothing.
 */
internal suspend fun LiveDataScope<DialogChallengeResultStatusData>.interviewResultBlock(
    viewModel: EikenSpeakingViewModel,
    resId: Int
) {
    val result = viewModel.repository.fetchEikenInterviewPracticeLog(resId, viewModel.mGuid)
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
        val resData = parseResult.data as EikenSpeakingInterviewFileJsonEntity?
        if (!parseResult.valid || resData == null) {
            emit(DialogChallengeResultStatusData(null, "Resource file not exists!"))
        } else {
            // An empty log list emits a message instead of reaching the averages below, which
            // would divide by zero.
            if (resultData.question_logs.isNotEmpty()) {
                // 计算总分
                var totalScore = 0.0
                // Percentages are summed as Int, so the average below truncates.
                var totalPercentageScore = 0
                val allDialogs = mutableListOf<CommonWordSentenceItemEntity>()
                result.data.question_logs.forEach { item ->
                    val resource =
                        resData.items.first { ite -> item.question_id == ite.index }
                    val entity = CommonWordSentenceItemEntity(
                        screen_en_text = resource.screen_en_text,
                        screen_jp_text = resource.screen_jp_text,
                        audio_path = "$fileDir/${resource.audio_file}",
                        answer_path = item.sound_file,
                        answer_text = "",
                        evaluate_text = resource.evaluate_text,
                        evaluate_type = resource.evaluate_type,
                        accuracy_score = item.accuracy_score,
                        fluency_score = item.fluency_score,
                        integrity_score = item.integrity_score,
                        total_score = item.total_score,
                        record_max_time = 0,
                        is_finish = true,
                        question_code = item.question_id,
                        evaluate_html = item.evaluate_html.ifBlank { resource.screen_en_text },
                        is_played = false
                    )
                    totalScore += item.total_score
                    totalPercentageScore += percentageConverterV2(item.total_score.toDouble())
                    allDialogs.add(entity)
                }
                // Both scores are plain averages over the logs. Example: totals 80 and 91 give
                // 85.5. Percentages summing to 250 over 3 logs give 83.
                emit(
                    DialogChallengeResultStatusData(
                        wrapper = CommonWordSentenceResultEntity(
                            score = totalScore / resultData.question_logs.size,
                            score_percent = totalPercentageScore / resultData.question_logs.size,
                            items = allDialogs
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
