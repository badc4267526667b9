/*
 * Turns a result request into a stream of Async states for a Compose passage-reading result
 * screen. Each value from getPassageDetail is matched against the local resource from
 * passageReadingResConverter, and only the first API item and first resource item feed one
 * ComposeCommonPassageResultEntity. The mapping runs on Dispatchers.IO. Exceptions thrown upstream
 * of catch, including those from the checks in the mapping, are emitted as Fail with the exception
 * message. Each mapped entity is emitted as Success.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.passage

import com.iflytek.elst.library_compose.base.data.SubjectInteractor
import com.iflytek.elst.library_compose.base.exts.easyThrow
import com.iflytek.elst.library_compose.base.models.Async
import com.iflytek.elst.library_compose.base.models.Fail
import com.iflytek.elst.library_compose.base.models.Success
import com.iflytek.elst.library_compose.questionsets.result.content.ResultParams
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.successOrThrow
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ObserverPassageDetail(
    private val getPassageDetail: GetPassageDetail = GetPassageDetail()
) : SubjectInteractor<ResultParams, Async<ComposeCommonPassageResultEntity>>() {

    /**
     * The flow builder is cold, so every collection calls getPassageDetail again with the same
     * params and repeats the resource check.
     */
    override fun createObservable(params: ResultParams): Flow<Async<ComposeCommonPassageResultEntity>> = flow {
        getPassageDetail(params)
            .map {
                // 填充Compose组件所需要的实体类
                var entity: ComposeCommonPassageResultEntity? = null
                // entity stays null unless this block reaches the assignment below, and the
                // labelled return then skips the error call after the size check.
                it.successOrThrow { api ->
                    // 资源文件完整性校验
                    val resource = passageReadingResConverter.convert(params.resourceCode, params.module)
                    if (resource.valid) {
                        val apiItems = api.items
                        // Both lists must be non-empty and equal in length. For example, 3
                        // resource items and 3 API items pass, while 3 and 2 fall through to the
                        // error. Only index 0 of each list is read afterwards.
                        if (resource.items.isNotEmpty() && !apiItems.isNullOrEmpty() && resource.items.size == apiItems.size) {
                            // 核心数据
                            var occurred: List<String>? = null
                            var errorWords: List<String>? = null

                            // A null study_report becomes an empty string, so parsing is skipped
                            // and occurred and errorWords are passed on as null.
                            var studyReport = apiItems[0].study_report.orEmpty()
                            if (studyReport.isNotEmpty()) {
                                val parseJson = studyReport.parseJson(StudyReportInfoEntity::class.java)
                                occurred = StudyReportHelper.parseStudyReportInfo(parseJson)
                                errorWords = parseJson.errorwords
                            }

                            // Accuracy, fluency and integrity go through percentageConverter,
                            // while the total score is only defaulted with orZero.
                            val parseAccuracyScore = apiItems[0].accuracy_score.percentageConverter()
                            val parseFluencyScore = apiItems[0].fluency_score.percentageConverter()
                            val parseIntegrityScore = apiItems[0].integrity_score.percentageConverter()
                            val parseTotalScore = apiItems[0].total_score.orZero()
                            val parseEvaluateHtml = apiItems[0].evaluate_html.orEmpty()

                            // 音频、翻译
                            val parseTranslation = resource.items[0].translation
                            // The reference audio and translation come from the local resource,
                            // while the user's recording comes from the API item.
                            val parseContentAudio = resource.items[0].contentAudio
                            val parseRecordFile = apiItems[0].record_file.orEmpty()

                            val resultEntity = CommonPassageResultEntity(
                                accuracyScore = parseAccuracyScore,
                                fluencyScore = parseFluencyScore,
                                completionScore = parseIntegrityScore,
                                englishContent = parseEvaluateHtml,
                                translationContent = parseTranslation,
                                audioUrl = parseContentAudio,
                                recordUrl = parseRecordFile,
                                reportInfo = occurred,
                                errorwords = errorWords,
                                totalScore = parseTotalScore
                            )
                            entity = ComposeCommonPassageResultEntity(resultEntity)
                            return@successOrThrow
                        }
                        // Reached only when the resource is valid but the item counts are empty or
                        // differ.
                        easyThrow("Resource data empty OR api data empty OR index not inconsistent.")
                    } else {
                        easyThrow("Resource data not valid! Please check it.")
                    }
                }
                // This is the value that collect later unwraps with !! before wrapping it in
                // Success.
                entity
            }
            .flowOn(Dispatchers.IO)
            .catch { this@flow.emit(Fail(error = "${it.message}")) }
            .collect { emit(Success(it!!)) }
    }
}
