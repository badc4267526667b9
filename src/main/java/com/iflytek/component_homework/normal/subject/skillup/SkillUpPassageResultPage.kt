/*
 * Builds the result card for one practiced reading passage by pairing the server practice log with
 * the locally stored passage resource. The suspend extension runs inside a LiveData builder and
 * emits exactly one SuPassageResultStatusData on the success and error paths it handles: a filled
 * CommonPassageResultEntity, or a null card with a message. Only the first item of the log and of
 * the resource is read. Before the card is emitted, the limit info from the log is posted to the
 * view model.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

suspend fun LiveDataScope<SuPassageResultStatusData>.loadPassageResultPage(
    viewModel: SkillUpViewModel, resId: Int
) {
    // The log is fetched first, and the resource file is opened only when this call succeeds.
    val logResult = viewModel.repository.fetchPassagePracticeLog(resId)
    if (logResult is KResult.Success) {
        val resourcePath =
            HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("passage", viewModel.mResourceCode)
        // The passage JSON sits in the passage folder for the current resource code and is named
        // after that same code.
        val resourceFile = File("$resourcePath/${viewModel.mResourceCode}.json")
        val logEntity = logResult.data as SuPassagePracticeLogApiEntity
        val file = viewModel.resourceParser.resourceParse(
            resourceFile, SuPassageFileJsonEntity::class.java
        )
        val resourceEntity = file.data
        if (file.valid && null != resourceEntity) {
            // The non-empty check plus equal sizes guarantee that items[0] exists in both lists
            // below; for example, 2 resource items against 1 log item emit the mismatch message
            // and stop.
            if (resourceEntity.items.isEmpty() || resourceEntity.items.size != logEntity.items.size) {
                this.emit(
                    SuPassageResultStatusData(
                        null,
                        "Resource list index is not equals to log data!"
                    )
                )
                return
            } else {
                // postValue is used, so the limit reaches observers through the main thread no
                // matter which thread runs this builder.
                viewModel._hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(logEntity.has_limit, logEntity.limit_number)
                )
                // An empty study_report string skips parsing, which leaves both the parsed report
                // and errorWords null on the card.
                val studyReportInfoEntity =
                    if (logEntity.items[0].study_report.isNotEmpty())
                        logEntity.items[0].study_report.parseJson(StudyReportInfoEntity::class.java)
                    else null
                val studyReport = studyReportInfoEntity?.let {
                    StudyReportHelper.parseStudyReportInfo(
                        it
                    )
                }
                val errorWords = studyReportInfoEntity?.errorwords

                // The three partial scores go through percentageConverter, while totalScore is
                // passed through as stored in the log; audioUrl joins the resource folder with the
                // resource item's file name.
                val cardEntity = CommonPassageResultEntity(
                    accuracyScore = logEntity.items[0].accuracy_score.percentageConverter(),
                    fluencyScore = logEntity.items[0].fluency_score.percentageConverter(),
                    completionScore = logEntity.items[0].integrity_score.percentageConverter(),
                    englishContent = logEntity.items[0].evaluate_html,
                    translationContent = resourceEntity.items[0].mean,
                    audioUrl = "$resourcePath/${resourceEntity.items[0].audio_file}",
                    recordUrl = logEntity.items[0].record_file,
                    reportInfo = studyReport,
                    errorwords = errorWords,
                    totalScore = logEntity.items[0].total_score
                )
                this.emit(SuPassageResultStatusData(cardEntity))
            }
        } else {
            // This covers both an invalid parse and a parse that produced no data.
            this.emit(SuPassageResultStatusData(null, "Resource file not exists!"))
        }
    } else if (logResult is KResult.Error) {
        this.emit(SuPassageResultStatusData(null, logResult.errorMsg))
    }
}
