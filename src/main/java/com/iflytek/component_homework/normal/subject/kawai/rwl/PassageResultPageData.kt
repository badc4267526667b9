/*
 * Builds the result page for a passage read-aloud practice. It fetches the topic's practice log,
 * then parses the passage resource JSON from the local module directory. It merges the log's
 * scores, recording and study report with the resource's text and audio into one
 * CommonPassageResultEntity, and emits it into the LiveData scope. A failed fetch, or an invalid
 * or unreadable resource, emits an error message instead.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.PassageResultStatusData
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

internal suspend fun EikenRwlViewModel.passageResultPageData(
    scope: LiveDataScope<PassageResultStatusData>,
    topicId: Int
) {
    // The second argument is 1 here, while the shadow-follow loader passes 2 for the same topic.
    val logRes = repository.fetchPracticeLog(topicId, 1)
    if (logRes is KResult.Success) {
        val base = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "passage",
            mResourceCode
        )
        // The resource JSON is named after the resource code inside its module directory, so code
        // "abc" resolves to base/abc.json.
        val jsonPath = "$base/$mResourceCode.json"
        val logEntity = logRes.data
        val resourceEntityWrapper =
            resourceParser.resourceParse(File(jsonPath), PassageReadingFileJsonEntity::class.java)
        val jsonEntity = resourceEntityWrapper.data as PassageReadingFileJsonEntity?
        if (resourceEntityWrapper.valid && jsonEntity != null) {
            val limitEntity =
                HwLimitNumberEntity(logEntity.has_limit, logEntity.limit_number)
            // postValue hands the limit to its own LiveData asynchronously, separately from the
            // scope emission below.
            _hwLimitNumberResult.postValue(limitEntity)
            val item = jsonEntity.items
            var sr: List<String>? = null
            var err: List<String>? = null
            // The study report is optional, and an empty string leaves both sr and err null in the
            // result entity.
            if (logEntity.full_text.study_report.isNotEmpty()) {
                val srEntity = logEntity.full_text.study_report.parseJson(StudyReportInfoEntity::class.java)
                sr = StudyReportHelper.parseStudyReportInfo(srEntity)
                err = srEntity.errorwords
            }
            // The three sub-scores go through percentageConverter, but total_score is passed on
            // unchanged.
            val accuracy = logEntity.full_text.accuracy_score.percentageConverter()
            val fluent = logEntity.full_text.fluency_score.percentageConverter()
            val integrity = logEntity.full_text.integrity_score.percentageConverter()
            val totalStar = logEntity.full_text.total_score
            // When the log has no evaluated HTML, the resource's plain English screen text is
            // shown instead.
            val evaluateHtml = if (logEntity.full_text.evaluate_html.isEmpty())
                item.full_text.screen_en_text else logEntity.full_text.evaluate_html
            val screenJp = item.full_text.screen_jp_text
            // The reference audio is resolved against the local resource directory, while the
            // recording path is taken from the log as is.
            val audioKey = "$base/${item.full_text.audio_file}"
            val recordAudioKey = logEntity.full_text.record_file

            val resultEntity = CommonPassageResultEntity(
                accuracyScore = accuracy,
                fluencyScore = fluent,
                completionScore = integrity,
                englishContent = evaluateHtml,
                translationContent = screenJp,
                audioUrl = audioKey,
                recordUrl = recordAudioKey,
                reportInfo = sr,
                errorwords = err,
                totalScore = totalStar
            )
            val e = PassageResultStatusData(
                success = resultEntity
            )
            scope.emit(e)
        } else {
            val e = PassageResultStatusData(
                error = "Resource file not exists!"
            )
            scope.emit(e)
        }
    } else if (logRes is KResult.Error) {
        val e = PassageResultStatusData(
            error = logRes.errorMsg
        )
        scope.emit(e)
    }
}
