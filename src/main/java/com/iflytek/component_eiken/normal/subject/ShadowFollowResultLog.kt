/*
 * Builds the shadow-follow passage result by pairing the saved practice log's scored items with
 * the local resource JSON, then emits it once through a LiveData builder scope. The fetch, path
 * and parse steps match those that build the practice card. Here the log must also carry items,
 * and their count must equal the resource item count. Only the first entry of each list feeds the
 * result. Scores pass through percentage and five-point converters, and an optional JSON study
 * report adds suggestions and error words.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

suspend fun LiveDataScope<ShadowFollowPassageResultStatusData>.shadowFollowResultLog(
    model: SubjectViewModel,
    resId: Int
) {
    // Each branch shown emits exactly one status value, with either result data or an error
    // message.
    when (val netResult = model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)) {
        is KResult.Success -> {
            val logData = netResult.data
            val resolutionRoot =
                EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("shadow_follow", model.mResourceCode)
            val resourceFilePath = "$resolutionRoot/${model.mResourceCode}.json"
            val resourceFile = File(resourceFilePath)
            val resourceEntityWrapper = model.resourceParser.resourceParse(
                resourceFile,
                ShadowFollowFileJsonEntity::class.java
            )
            val resourceData = resourceEntityWrapper.data
            val items = logData.items
            // A null item list in the log is reported with the same "not exists" message as an
            // unusable resource file.
            if (resourceEntityWrapper.valid && resourceData != null && items != null) {
                // The counts must match even though only index 0 is read: 2 resource items against
                // 1 log item emits the index error.
                if (resourceData.items.isNotEmpty() && resourceData.items.size == items.size) {
                    var suggestion: List<String>? = null
                    var errorWords: List<String>? = null
                    // A null report becomes an empty string, so both null and empty skip parsing
                    // and leave suggestion and errorWords null.
                    val studyReport = items[0].study_report ?: ""
                    if (studyReport.isNotEmpty()) {
                        // Inside apply the parsed report is the receiver, so errorwords is read
                        // from it and the helper turns it into suggestion lines.
                        studyReport.parseJson(StudyReportInfoEntity::class.java).apply {
                            suggestion = StudyReportHelper.parseStudyReportInfo(this)
                            errorWords = errorwords
                        }
                    }
                    // The three sub-scores go through percentageConverter and percent_score
                    // through fivePointConverter. The text and reference audio come from the
                    // resource, and the learner's recording path comes from the log's sound_file.
                    val resultData = CommonPassageResultEntity(
                        (items[0].accuracy_score).percentageConverter(),
                        (items[0].fluency_score).percentageConverter(),
                        (items[0].integrity_score).percentageConverter(),
                        items[0].evaluate_html,
                        resourceData.items[0].screen_text_jp,
                        "$resolutionRoot/${resourceData.items[0].audio_file}",
                        items[0].sound_file,
                        reportInfo = suggestion,
                        errorwords = errorWords,
                        totalScore = (items[0].percent_score).fivePointConverter()
                    )
                    emit(ShadowFollowPassageResultStatusData(resultData, null))
                } else {
                    emit(ShadowFollowPassageResultStatusData(null, "Resource list index is not equals to log data!"))
                }

            } else {
                emit(ShadowFollowPassageResultStatusData(null, "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            emit(ShadowFollowPassageResultStatusData(null, netResult.errorMsg))
        }
    }

}
