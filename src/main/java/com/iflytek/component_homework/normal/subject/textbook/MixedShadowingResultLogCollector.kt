/*
 * Builds the result screen for a mixed-shadowing topic from the stored following log and the local
 * resource JSON. Each logged sentence becomes one list of display items: a numbered label, the
 * sentence text, an optional translation, and an audio item with the reference audio, the
 * recording and a percent score. The log's limit fields are posted to the view model's
 * _hwLimitNumberResult before the rows are built. Total scores are summed and averaged, and one
 * status is emitted with either the rows and average or an error message.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.entity.CommonMixedShadowingFileEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonShadowingResultEntity
import com.iflytek.library_business.widget.result.CommonShadowingResultStatusData
import com.iflytek.library_business.widget.result.question_mixed.CommonResultAudioItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultLabelItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultTextItem
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

internal class MixedShadowingResultLogCollector(
    private val viewModel: TextbookViewModel,
    private val topicId: Int
) {

    suspend fun collect(scope: LiveDataScope<CommonShadowingResultStatusData>) {
        val result = viewModel.repository.fetchTBFollowingLog(
            viewModel.mResourceId,
            viewModel.mHomeworkId, topicId, 1
        )
        if (result !is KResult.Success) {
            if (result is KResult.Error) {
                scope.emit(
                    CommonShadowingResultStatusData(
                        error = result.errorMsg
                    )
                )
            }
            return
        }

        val parentPath =
            TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                "mixed_shadowing",
                viewModel.mResourceCode
            )
        val resourceJson = File("$parentPath/${viewModel.mResourceCode}.json")
        val importFollowingLog = result.data as TbFollowingLogEntity
        val resource =
            viewModel.resourceParser.resourceParse(
                resourceJson,
                CommonMixedShadowingFileEntity::class.java
            )
        val resourceEntity = resource.data as CommonMixedShadowingFileEntity?
        if (!resource.valid || resourceEntity == null) {
            scope.emit(CommonShadowingResultStatusData(error = "Resource file not exists!"))
            return
        }

        // This runs only once the log and the resource have both loaded, so a failed load posts no
        // limit data; postValue hands the value to the main thread without waiting.
        viewModel._hwLimitNumberResult.postValue(
            HwLimitNumberEntity(
                importFollowingLog.has_limit,
                importFollowingLog.limit_number
            )
        )

        var averageScore = 0.0
        val items = ArrayList<List<MultiItemEntity>>()
        importFollowingLog.items.forEachIndexed { position, item ->
            val sentence = resourceEntity.items?.getOrNull(position)
            val scoreItems = ArrayList<MultiItemEntity>()
            // The label is 1-based: position 0 shows "No.1".
            scoreItems.add(
                CommonResultLabelItem(
                    labelText = "No.${position + 1}"
                )
            )

            // Text from the log's evaluate_html is used when it is neither null nor blank;
            // otherwise the resource's English screen text is shown.
            val content = item.evaluate_html.takeUnless { it.isNullOrBlank() }
                ?: sentence?.screen_en_text.orEmpty()
            scoreItems.add(
                CommonResultTextItem(
                    mainText = content,
                    textSize = 16f
                )
            )

            val translate = sentence?.screen_jp_text.orEmpty()
            // The translation is added only when non-empty, so each row holds three or four items.
            if (translate.isNotEmpty()) {
                scoreItems.add(
                    CommonResultTextItem(
                        mainText = translate,
                        textSize = 14f
                    )
                )
            }

            val audioItem =
                CommonResultAudioItem(
                    audioPath = parentPath.splice(sentence?.audio_file.orEmpty()),
                    recordPath = item.sound_file.orEmpty(),
                    percentScore = ((item.total_score).orZero()).percentageConverter(),
                    showScore = true
                )
            scoreItems.add(audioItem)
            items.add(scoreItems)
            // Each score is rounded to two decimals before it is added, and a null score adds 0.
            averageScore += (item.total_score.keep2Decimals()).orZero()
        }
        // Average over the sentences, dividing by at least one
        val realSize = items.size.takeIf { it > 0 } ?: 1
        // Two sentences scoring 80 and 91 sum to 171 and average to 85.5; with no sentences the
        // sum 0 is divided by 1, giving 0.
        averageScore /= realSize
        averageScore = averageScore.keep2Decimals()

        // The average is emitted as totalScore next to the per-sentence rows it was computed from.
        scope.emit(
            CommonShadowingResultStatusData(
                success = CommonShadowingResultEntity(
                    resultItemList = items,
                    totalScore = averageScore
                )
            )
        )
    }
}
