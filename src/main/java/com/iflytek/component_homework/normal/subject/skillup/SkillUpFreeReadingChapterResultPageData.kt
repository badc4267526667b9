/*
 * Builds the passage result page for a free-reading chapter from the server practice log and the
 * local resource JSON. The log is fetched by resource id. After the resource file parses, and the
 * two item lists are non-empty and equal in size, the limit info is posted to the model. Only the
 * first log item and the first resource item then feed the result: scores, evaluated HTML,
 * recording, translation, audio and an optional study report. Failures emit a null entity with a
 * message.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.entity.CommonFreeReadingFileEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

suspend fun LiveDataScope<SuPassageResultStatusData>.skillUpFreeReadingChapterResultPageData(
    model: SkillUpViewModel, resId: Int) {
    val result = model.repository.fetchPassagePracticeLog(resId)
    if (result is KResult.Success) {
        val resourcePath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("free_reading_chapter", model.mResourceCode)
        val resourceFile = File("$resourcePath/${model.mResourceCode}.json")
        val jsonEntities = result.data
        val mJsonEntity = model.resourceParser
            .resourceParse(resourceFile, CommonFreeReadingFileEntity::class.java)
        val fileEntity = mJsonEntity.data
        if (mJsonEntity.valid && fileEntity != null) {
            if (fileEntity.items.isNotEmpty() && fileEntity.items.size == jsonEntities.items.size ) {
                model._hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(
                        jsonEntities.has_limit,
                        jsonEntities.limit_number
                    )
                )
                // The size check above guarantees at least one item, so this is the first log
                // entry.
                val logItemEntity = jsonEntities.items.firstOrNull()
                val studyReportStr = logItemEntity?.study_report ?: ""
                var studyReportEntity: StudyReportInfoEntity? = null
                // The study report is parsed only when the string is non-empty. Otherwise it stays
                // null, and reportInfo and errorwords are null too.
                if (studyReportStr.isNotEmpty()) {
                    studyReportEntity = studyReportStr.parseJson(StudyReportInfoEntity::class.java)
                }
                val detailedList = studyReportEntity?.let { StudyReportHelper.parseStudyReportInfo(it) }
                // The three sub-scores go through percentageConverter on possibly null values.
                // totalScore only goes through orZero and is not converted.
                val commonPassageResultEntity = CommonPassageResultEntity(
                    accuracyScore = (logItemEntity?.accuracy_score).percentageConverter(),
                    fluencyScore = (logItemEntity?.fluency_score).percentageConverter(),
                    completionScore = (logItemEntity?.integrity_score).percentageConverter(),
                    englishContent = logItemEntity?.evaluate_html ?: "",
                    translationContent = fileEntity.items[0].mean,
                    audioUrl = resourcePath.splice(fileEntity.items[0].audio_file),
                    recordUrl = logItemEntity?.record_file ?: "",
                    reportInfo = detailedList,
                    errorwords = studyReportEntity?.errorwords,
                    totalScore = (logItemEntity?.total_score).orZero()
                )

                emit(SuPassageResultStatusData(commonPassageResultEntity))
            } else {
                // Emitted when the resource has no items or its item count differs from the log's.
                emit(SuPassageResultStatusData(null, "Resource list index is not equals to log data!"))
            }
        } else {
            // Covers both a resource parse that is not valid and one that returns no data.
            emit(SuPassageResultStatusData(null, "Resource file not exists!"))
        }
    } else if (result is KResult.Error) {
        emit(SuPassageResultStatusData(null, result.errorMsg))
    }
}
