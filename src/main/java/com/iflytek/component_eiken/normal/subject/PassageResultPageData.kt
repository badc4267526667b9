/*
 * Builds the passage result screen from a stored practice log and the passage resource JSON on
 * disk, and emits it into the LiveData scope. The log is fetched by resId and mType, and the
 * resource file is parsed from the passage folder for mResourceCode. The practice type then
 * decides whether text and scores come from full_text or are combined from the per-item logs. The
 * study report is parsed from full_text. Everything is packed into one CommonPassageResultEntity
 * and emitted, and any failure emits an error-only status instead.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.countMatches
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

/**
 * 获取阅读页面数据
 */
internal suspend fun SubjectViewModel.passageResultPageData(
    scope: LiveDataScope<PassageResultStatusData>,
    resId: Int
) {
    // The log fetch runs first. Only a success result goes on to read the resource file, and an
    // error result emits its errorMsg unchanged.
    val eikenLogResource = repository.fetchEikenPracticeLogByEikenType(resId, mType)
    when (eikenLogResource) {
        is KResult.Success -> {
            // The resource folder comes from the "passage" category and mResourceCode, and the
            // JSON inside it is named after mResourceCode. The same folder is the base for
            // audioUrl.
            val fileParentPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("passage", mResourceCode)
            val file = File(fileParentPath + "/" + mResourceCode + ".json")
            val logData = eikenLogResource.data
            val resourceWrapper = resourceParser.resourceParse(file, EikenPassageFileJsonEntity::class.java)
            val resourceData = resourceWrapper.data
            val logItems = logData.items
            val logFullText = logData.full_text
            // All four values must be present. If the file is invalid or the log lacks items or
            // full_text, one generic error is emitted and no partial entity is built.
            if (resourceWrapper.valid && resourceData != null && logItems != null && logFullText != null) {
                val resItems = resourceData.items
                val resFullText = resourceData.items.full_text
                var evaluateHtml = ""
                var screenTextJp = ""
                // "<font" tags counted over the group items; the total is not used further
                var fontTagCount = 0
                var accuracyScore = 0.0
                var fluencyScore = 0.0
                var integrityScore = 0.0
                var percentScore = 0.0
                val soundFiles = mutableListOf<String>()
                val studyReports = mutableListOf<String>()
                val errorWords = mutableListOf<String>()
                // Type 1 builds from the per-item logs and the other types read full_text. Only
                // type 2 keeps the log's evaluated HTML, and type 0 adds no sound file, so
                // recordList stays empty.
                when (logData.practice_type) {
                    2 -> {
                        evaluateHtml =
                            logFullText.evaluate_html.ifBlank { resFullText.screen_en_text }
                        screenTextJp = resFullText.screen_jp_text
                        accuracyScore = logFullText.accuracy_score
                        fluencyScore = logFullText.fluency_score
                        integrityScore = logFullText.integrity_score
                        // The percent score is divided by 20 and then passed through
                        // keep2Decimals, so 80 becomes 4.0. Types 0, 1 and the fallback branch use
                        // the same scaling.
                        percentScore = (logFullText.percent_score.toDouble().div(20)).keep2Decimals()
                        soundFiles.add(logFullText.sound_file)
                    }
                    1 -> {
                        logItems.forEachIndexed { index, child ->
                            evaluateHtml += child.evaluate_html.ifEmpty {
                                val questionItems = resourceData.items.question
                                questionItems?.getOrNull(index)?.screen_en_text ?: ""
                            }
                            screenTextJp += resourceData.items.question?.getOrNull(index)?.screen_jp_text
                                ?: ""
                            accuracyScore += child.accuracy_score
                            fluencyScore += child.fluency_score
                            integrityScore += child.integrity_score
                            // Each item is scaled before summing, so the later average is on the
                            // same scale. For example, items at 80 and 60 add 4.0 and 3.0.
                            percentScore += (child.percent_score.toDouble().div(20)).keep2Decimals()
                            soundFiles.add(child.sound_file)
                            fontTagCount += countMatches(child.evaluate_html, "<font")
                        }
                        // The sums are divided by the number of log items. Continuing the example,
                        // the total of 7.0 over 2 items gives 3.5.
                        accuracyScore = accuracyScore.div(logItems.size).keep2Decimals()
                        fluencyScore = fluencyScore.div(logItems.size).keep2Decimals()
                        integrityScore = integrityScore.div(logItems.size).keep2Decimals()
                        percentScore = percentScore.div(logItems.size).keep2Decimals()
                    }
                    0 -> {
                        evaluateHtml = resFullText.screen_en_text
                        screenTextJp = resFullText.screen_jp_text
                        accuracyScore = logFullText.accuracy_score
                        fluencyScore = logFullText.fluency_score
                        integrityScore = logFullText.integrity_score
                        percentScore = (logFullText.percent_score.toDouble().div(20)).keep2Decimals()
                    }
                    else -> {
                        evaluateHtml = resFullText.screen_en_text
                        screenTextJp = resFullText.screen_jp_text
                        accuracyScore = logFullText.accuracy_score
                        fluencyScore = logFullText.fluency_score
                        integrityScore = logFullText.integrity_score
                        percentScore = (logFullText.percent_score.toDouble().div(20)).keep2Decimals()
                        soundFiles.add(logFullText.sound_file)
                    }
                }
                // The study report is taken from full_text whatever the practice type, including
                // type 1, where the scores came from the items.
                val studyReport = logFullText.study_report
                if (studyReport.isNotEmpty()) {
                    val studyReportInfoEntity = studyReport.parseJson(
                        StudyReportInfoEntity::class.java
                    )
                    // StudyReportHelper turns the parsed report into display strings. Error words
                    // are added as well, and a null list is treated as empty.
                    studyReports.addAll(StudyReportHelper.parseStudyReportInfo(studyReportInfoEntity))
                    errorWords.addAll(studyReportInfoEntity.errorwords.orEmpty())
                }
                // Only the three sub-scores go through percentageConverter. recordUrl always
                // uses full_text's sound file.
                val entity = CommonPassageResultEntity(
                    accuracyScore = accuracyScore.percentageConverter(),
                    fluencyScore = fluencyScore.percentageConverter(),
                    completionScore = integrityScore.percentageConverter(),
                    englishContent = evaluateHtml,
                    translationContent = screenTextJp,
                    audioUrl = fileParentPath + "/" + resItems.full_text.audio_file,
                    recordUrl = logFullText.sound_file,
                    recordList = soundFiles,
                    reportInfo = studyReports,
                    errorwords = errorWords,
                    totalScore = percentScore
                )
                // Only a fully built entity is emitted here. Every other path emits a status that
                // carries only an error message.
                scope.emit(PassageResultStatusData(entity))
            } else scope.emit(PassageResultStatusData(error = "Resource file not exists!"))
        }
        is KResult.Error ->
            scope.emit(PassageResultStatusData(error = eikenLogResource.errorMsg))
    }
}
