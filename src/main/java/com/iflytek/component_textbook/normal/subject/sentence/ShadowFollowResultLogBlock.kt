/*
 * Builds the data for the shadow-follow summary page. It fetches the practice log and parses the
 * same preset passage_following JSON, then merges the first log item's scores, evaluated HTML and
 * recording with the first resource item's translation and audio. The log item's optional study
 * report JSON is decoded into analysis lines and error words. A Success or Error result emits one
 * ShadowFollowPassageResultStatusData, holding either the summary entity or an error message.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_business.utils.splice

import java.io.File

/**
 * 加载并解析预置资源文件及练习记录，获取总结页所需数据实体类
 *
 * @param liveDataScope 加载结果发送目标
 * @param resId 资源id
 */
internal suspend fun SentenceViewModel.shadowFollowResultLogBlock(
    liveDataScope: LiveDataScope<ShadowFollowPassageResultStatusData>,
    resId: Int
) {
    // This is the same fetch the practice card uses. The resource file is read only after it
    // succeeds.
    val result = repository.fetchSentenceTrackingPracticeLog(resId)

    if (result is KResult.Success) {
        val resultPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
            "passage_following",
            mResourceCode
        )

        val resourceWrapper = resourceParser.resourceParse(
            File("${resultPath}/${mResourceCode}.json"),
            DialogFollowingJsonEntity::class.java
        )

        val logEntity = result.data

        val resourceData = resourceWrapper.data

        if (resourceWrapper.valid && resourceData != null) {
            val logItemList = logEntity.items

            // The resource list must be non-empty and the log list must have exactly the same
            // length. For example, 3 resource items with 3 log items pass, but 3 with 2 emit the
            // index error below. Even when the lengths match, only index 0 of each list is read.
            if (resourceData.items.isNotEmpty() && logItemList != null && resourceData.items.size == logItemList.size) {
                val logItem = logEntity.items?.getOrNull(0)

                val resourceItem = resourceData.items.getOrNull(0)

                //分析报告
                var analysisData: List<String>? = null
                //错误单词
                var errorWordData: List<String>? = null

                // A missing report becomes an empty string, so parsing is skipped and both report
                // fields stay null.
                val studyReportJson = logItem?.study_report ?: ""
                // runCatching swallows any exception. If parseJson or parseStudyReportInfo throws,
                // neither field is assigned and the summary is still emitted with null report
                // data.
                runCatching {
                    if (studyReportJson.isNotEmpty()) {
                        val studyReportInfoEntity = studyReportJson.parseJson(
                            StudyReportInfoEntity::class.java
                        )
                        analysisData =
                            StudyReportHelper.parseStudyReportInfo(studyReportInfoEntity)
                        // errorWordData is assigned only after analysisData, so a failure in
                        // parseStudyReportInfo leaves both fields null.
                        errorWordData = studyReportInfoEntity.errorwords
                    }
                }

                // The first positional argument fills success. Accuracy, completion and fluency
                // scores go through percentageConverter, while percent_score goes through
                // fivePointConverter. Missing text fields fall back to empty strings.
                liveDataScope.emit(
                    ShadowFollowPassageResultStatusData(
                        CommonPassageResultEntity(
                            accuracyScore = logItem?.accuracy_score.percentageConverter(),
                            completionScore = logItem?.integrity_score.percentageConverter(),
                            fluencyScore = logItem?.fluency_score.percentageConverter(),
                            englishContent = logItem?.evaluate_html ?: "",
                            translationContent = resourceItem?.screen_text_jp ?: "",
                            audioUrl = resultPath.splice(resourceItem?.audio_file),
                            recordUrl = logItem?.record_file ?: "",
                            reportInfo = analysisData,
                            errorwords = errorWordData,
                            totalScore = logItem?.percent_score.fivePointConverter()
                        )
                    )
                )
            } else {
                // This message covers both an empty resource list and a length mismatch with the
                // log items.
                liveDataScope.emit(
                    ShadowFollowPassageResultStatusData(error = "Resource list index is not equals to log data!")
                )
            }
        } else {
            // This is emitted when the wrapper is invalid or its data is null.
            liveDataScope.emit(
                ShadowFollowPassageResultStatusData(error = "Resource file not exists!")
            )
        }
    } else if (result is KResult.Error) {
        // A result that is neither Success nor Error emits nothing.
        liveDataScope.emit(
            ShadowFollowPassageResultStatusData(error = result.errorMsg)
        )
    }
}
