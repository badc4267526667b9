/*
 * Builds the result screen data for a read-aloud passage from a stored practice log and emits it
 * as one PassageResultStatusData. It repeats the passage loader's log fetch, resource file parse
 * and list-length checks, emitting an error and returning on any failure. Scores, evaluated HTML
 * text and the recording come from the first log item, while the translation and reference audio
 * come from the first resource item. An optional study report JSON string on the log is parsed
 * into analysed report info plus error words.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

/**
 * 朗读结果
 * @param scope 协程作用域
 * @param resId 日志id
 */
internal suspend fun CjMapViewModel.resPassageResult(
    scope: LiveDataScope<PassageResultStatusData>,
    resId: Int
) {
    when (val result = repository.getMapCommonPracticeLog(resId)) {
        is KResult.Error -> {
            scope.emit(PassageResultStatusData(error = result.errorMsg))
        }
        is KResult.Success<CjMapCommonPracticeEntity> -> {

            val resPath =
                CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("passage", mResourceCode)
            val resFile = File("$resPath/$mResourceCode.json")

            val log = result.data

            val resourceResult =
                resourceParser.resourceParse(resFile, CjMapPassageFileJsonEntity::class.java)
            val passageJsonEntity = resourceResult.data
            if (!resourceResult.valid || passageJsonEntity == null) {
                scope.emit(
                    PassageResultStatusData(error = "Resource file not exists!")
                )
                return
            }

            // Requiring both lists to be non-empty and equal in length keeps the index 0 reads
            // below in range for both lists.
            if (passageJsonEntity.items.isEmpty() || passageJsonEntity.items.size != log.items.size) {
                scope.emit(
                    PassageResultStatusData(error = "Resource list index is not equals to log data!")
                )
                return
            }

            // An empty study_report string means there is no report, and both halves of the pair
            // then become null.
            val logReportString = log.items[0].study_report

            // 学情报告
            val report = if (logReportString.isNotEmpty()) {
                // One parsed object feeds both the analysed problem description and the error word
                // list, so the pair holds the analysed info first and errorwords second.
                val reportInfo = logReportString.parseJson(StudyReportInfoEntity::class.java)
                // 分析问题描述
                StudyReportHelper.parseStudyReportInfo(
                    reportInfo
                ) to reportInfo.errorwords
            } else {
                null to null
            }

            // Accuracy, fluency and completion go through percentageConverter, while totalScore is
            // passed on unconverted.
            val commonPassageResultEntity = CommonPassageResultEntity(
                accuracyScore = log.items[0].accuracy_score.percentageConverter(),
                fluencyScore = log.items[0].fluency_score.percentageConverter(),
                completionScore = log.items[0].integrity_score.percentageConverter(),
                totalScore = log.items[0].total_score,
                englishContent = log.items[0].evaluate_html,
                translationContent = passageJsonEntity.items[0].mean,
                audioUrl = "$resPath/${passageJsonEntity.items[0].audio_file}",
                recordUrl = log.items[0].sound_file,
                reportInfo = report.first,
                errorwords = report.second,
            )

            scope.emit(
                PassageResultStatusData(
                    success = commonPassageResultEntity
                )
            )
        }
    }
}
