/*
 * Builds the data for a passage reading practice result screen. It fetches the practice log for a
 * resource id and parses the passage JSON from the local textbook resources for mResourceCode. It
 * then merges the two into a CommonPassageResultEntity and emits it into the given LiveData scope.
 * Fetch or parse failures emit a status with a null entity and a message instead. Scores come from
 * one full-text record, or are averaged over per-sentence records, depending on practice_type.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.countMatches
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

/**
 * 章节朗读练习结果日志聚合逻辑。
 */
internal suspend fun SentenceViewModel.emitPassagePracticeResultLog(
    scope: LiveDataScope<ShadowFollowPassageResultStatusData>,
    resId: Int
) {
    val result = repository.fetchPassageLog(resId)
    if (result !is KResult.Success) {
        // A non-success result that is not KResult.Error emits nothing, so observers receive no
        // status in that case.
        if (result is KResult.Error) scope.emit(ShadowFollowPassageResultStatusData(null, result.errorMsg))
        return
    }
    val logData = result.data

    //Passage资源路径
    val resPath =
        TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("passage", mResourceCode)
    // The passage JSON is named after mResourceCode and sits inside the passage directory built
    // for that same code.
    val resourcePath = "$resPath/${mResourceCode}.json"
    val resourceFile = File(resourcePath)
    //passage文件
    val resourceResult =
        resourceParser.resourceParse<PassageFileJsonEntity>(resourceFile, PassageFileJsonEntity::class.java)
    val resourceEntity = resourceResult.data
    if (!resourceResult.valid || resourceEntity == null) {
        scope.emit(ShadowFollowPassageResultStatusData(null, "Resource file not exists!"))
        return
    } else if (resourceEntity.items.isEmpty()) {
        scope.emit(
            ShadowFollowPassageResultStatusData(
                null,
                "Resource list index is not equals to log data!"
            )
        )
        return
    }
    val studyReportList = arrayListOf<String>()
    val errorWordList = arrayListOf<String>()
    var combineNormalEnText = ""
    var combineJpText = ""
    // These are declared without values because each branch assigns all four scores before the
    // entity is built.
    var accuracySc: Double
    var fluencySc: Double
    var integritySc: Double
    var totalSc: Double
    var trailCount: Int
    val recordFileArray: MutableList<String> = mutableListOf()
    // practice_type 为 1 时逐条汇总单句记录，否则使用全文记录
    if (logData.practice_type != 1) {
        val fullText = logData.full_text
        //保存用户评测的html
        combineNormalEnText =
            fullText?.evaluate_html.let { evalHtml ->
                if (evalHtml.isNullOrBlank()) {
                    resourceEntity.full_text.screen_en_text
                } else {
                    evalHtml
                }
            }
        combineJpText = resourceEntity.full_text.screen_jp_text

        accuracySc = fullText?.accuracy_score.orZero()

        fluencySc = fullText?.fluency_score.orZero()

        integritySc = fullText?.integrity_score.orZero()

        totalSc = fullText?.total_score.orZero()

        recordFileArray.add(fullText?.record_file.orEmpty())
        // A missing or malformed study_report is swallowed here, so the report and error word
        // lists stay empty while the scores are still emitted.
        runCatching {
            //解析study_report与error_words
            val mStudyReportInfoEntity =
                fullText?.study_report.orEmpty().parseJson(StudyReportInfoEntity::class.java)
            studyReportList.addAll(StudyReportHelper.parseStudyReportInfo(mStudyReportInfoEntity))
            mStudyReportInfoEntity.errorwords?.let { errorWordList.addAll(it) }
        }

    } else {
        var sumAccuracySc = 0.0
        var sumFluencySc = 0.0
        var sumIntegritySc = 0.0
        var sumTotalSc = 0.0
        var totalTrailCount = 0
        // Log items are matched to resource items by position, and a log item past the end of the
        // resource list adds empty text.
        logData.items?.forEachIndexed { index, item ->
            val fileItem = resourceEntity.items.getOrNull(index)
            //保存用户评测的html
            val evaluateHtml = item.evaluate_html
            val evaNew = if (evaluateHtml.isNullOrBlank()) {
                fileItem?.screen_en_text.orEmpty()
            } else {
                evaluateHtml
            }
            combineNormalEnText += evaNew
            combineJpText += fileItem?.screen_jp_text.orEmpty()

            sumAccuracySc += item.accuracy_score.orZero()

            sumFluencySc += item.fluency_score.orZero()

            sumIntegritySc += item.integrity_score.orZero()

            sumTotalSc += item.total_score.orZero()

            recordFileArray.add(item.record_file.orEmpty())

            // Counts the "<font" tags in the item's raw HTML, using an empty string when the HTML
            // is null.
            trailCount = countMatches(item.evaluate_html.orEmpty(), "<font")
            totalTrailCount += trailCount
        }
        // The divisor is the item count clamped to at least 1, so null or empty items give 0.0
        // scores instead of NaN. For example, accuracy scores 80, 90 and 95 sum to 265, and 265 /
        // 3 = 88.333…, which keep2Decimals keeps as 88.33.
        val averDoubleLength = (logData.items?.size.orZero()).coerceAtLeast(1).toDouble()
        accuracySc = (sumAccuracySc / averDoubleLength).keep2Decimals()
        fluencySc = (sumFluencySc / averDoubleLength).keep2Decimals()
        integritySc = (sumIntegritySc / averDoubleLength).keep2Decimals()
        totalSc = (sumTotalSc / averDoubleLength).keep2Decimals()

    }
    // Only the three component scores go through percentageConverter, while totalScore is passed
    // unchanged. Full-text scores are not reduced to two decimals.
    val entity = CommonPassageResultEntity(
        accuracyScore = accuracySc.percentageConverter(),
        fluencyScore = fluencySc.percentageConverter(),
        completionScore = integritySc.percentageConverter(),
        englishContent = combineNormalEnText,
        translationContent = combineJpText,
        audioUrl = resPath.splice(resourceEntity.full_text.audio_file),
        recordUrl = "",
        recordList = recordFileArray,
        reportInfo = studyReportList,
        errorwords = errorWordList,
        totalScore = totalSc
    )
    // Success carries the entity with a null message.
    scope.emit(ShadowFollowPassageResultStatusData(entity, null))
}
