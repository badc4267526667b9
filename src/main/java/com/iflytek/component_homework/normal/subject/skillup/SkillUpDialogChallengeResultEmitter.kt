/*
 * Builds the dialog practice result data for one topic by fetching the practice log, parsing the
 * local dialog resource JSON and pairing log items with resource items by position. Each pair
 * becomes one sentence item. Text, audio, evaluation text, category and time limit come from the
 * resource, while scores, the recording and the display markup come from the log. A failed fetch,
 * a failed parse or a length mismatch emits an error status and stops. Otherwise the limit info is
 * posted and one success status with the averages and items is emitted.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

/**
 * Loads the dialog practice log of a topic, merges it with the local resource file
 * and emits the resulting sentence items and average scores.
 */
class SkillUpDialogChallengeResultEmitter(
    private val viewModel: SkillUpViewModel,
    private val topicId: Int
) {
    /**
     * As in the reading variant, a non-success result that is not a KResult.Error returns without
     * emitting anything.
     */
    suspend operator fun invoke(scope: LiveDataScope<DialogChallengeResultStatusData>) {
        val logResult = viewModel.repository.fetchDialogPracticeLog(topicId)
        if (logResult !is KResult.Success) {
            (logResult as? KResult.Error)?.let {
                scope.emit(DialogChallengeResultStatusData(error = it.errorMsg))
            }
            return
        }

        val resDirPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
            "dialog",
            viewModel.mResourceCode
        )
        val resourceFilePath = "$resDirPath/${viewModel.mResourceCode}.json"
        val resourceFile = File(resourceFilePath)

        val data = logResult.data
        val parseResult = viewModel.resourceParser.resourceParse(
            resourceFile,
            SuDialogFileJsonEntity::class.java
        )
        val resData = parseResult.data
        if (!parseResult.valid || resData == null) {
            scope.emit(DialogChallengeResultStatusData(error = "Resource file not exists!"))
            return
        }
        // The resource list must be non-empty and exactly as long as the log. This keeps
        // resData.items[index] in range during the loop and keeps both averaging divisors above
        // zero.
        if (!resData.items.isNotEmpty() || resData.items.size != data.items.size) {
            scope.emit(DialogChallengeResultStatusData(error = "Resource list index is not equals to log data!"))
            return
        }

        val resLimit = HwLimitNumberEntity(data.has_limit, data.limit_number)
        viewModel._hwLimitNumberResult.postValue(resLimit)

        var totalScoresSum = 0.0
        var accuracyScoreSum = 0
        val cardList = mutableListOf<CommonWordSentenceItemEntity>()
        data.items.forEachIndexed { index, bean ->
            val fileRes = resData.items[index]
            // The content audio path is resolved relative to the resource directory, while the
            // recording path from the log is used as it is.
            val entity = CommonWordSentenceItemEntity(
                fileRes.screen_en_text,
                fileRes.screen_jp_text,
                contentAudioPath = "$resDirPath/${fileRes.audio_file}",
                recordAudioPath = bean.record_file,
                phonetic = "",
                evaluatingPhonetic = "",
                originalEvaluatingText = fileRes.evaluate_text,
                category = fileRes.evaluate_type,
                accuracyScore = bean.accuracy_score,
                fluencyScore = bean.fluency_score,
                integrityScore = bean.integrity_score,
                totalScore = bean.total_score,
                limitTime = fileRes.record_max_time,
                isPracticed = bean.practiced == 1,
                showEnglish = false,
                showTranslation = false,
                "",
                id = fileRes.index,
                displayContent = bean.evaluate_html.ifBlank {
                    // Falls back to the plain English screen text when evaluate_html is empty or
                    // only whitespace.
                    fileRes.screen_en_text
                },
                isCollected = false,
                showCollectionIcon = false,
                showRecordBtn = false,
                showAudioBtn = false
            )
            totalScoresSum += bean.total_score
            // accuracyScoreSum is an Int, so each converted score is added as an integer.
            accuracyScoreSum += bean.total_score.percentageConverterV2()
            cardList += entity
        }

        // totalScoresSum is a Double, so this average keeps fractions. For example, totals of 4.0
        // and 3.5 give 3.75.
        val totalScores = totalScoresSum / data.items.size
        // This is integer division, so fractions are truncated. A sum of 171 over 2 items gives
        // 85.
        val accuracyScore = accuracyScoreSum / data.items.size
        // The accuracy average goes in the second position and an empty string in the third.
        val cardResultEntity = CommonWordSentenceResultEntity(
            totalScores,
            accuracyScore,
            "",
            cardList
        )
        scope.emit(DialogChallengeResultStatusData(success = cardResultEntity))
    }
}
