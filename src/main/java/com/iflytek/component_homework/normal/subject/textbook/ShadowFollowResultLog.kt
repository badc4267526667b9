/*
 * Loads the saved shadow-following log for one topic and pairs it with the passage resource stored
 * on the device, then emits one status value into the LiveData scope. The repository call runs
 * first. On success the local JSON is parsed through the model's resourceParser and checked for
 * validity and matching item counts. The limit info is then posted to model._hwLimitNumberResult,
 * and a CommonPassageResultEntity is built from the first items only. Each of the four outcomes
 * shown emits exactly one ShadowFollowPassageResultStatusData: either the entity, or null with a
 * message.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel.ShadowFollowPassageResultStatusData
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter

import java.io.File

/**
 * 同步教材 跟读结果
 */
internal suspend fun LiveDataScope<ShadowFollowPassageResultStatusData>.shadowFollowResultLog(
    model: TextbookViewModel,
    topicId: Int
) {
    // Suspends until the repository returns, and the KResult is then split into Success and Error
    // below.
    val submitLog =
        model.repository.fetchTBFollowingLog(model.mResourceId, model.mHomeworkId, topicId, 1)
    when (submitLog) {
        is KResult.Success -> {
            // This folder holds both the passage JSON and its audio, because the same path is
            // reused later to build the local audio file path.
            val path =
                HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "passage_following",
                    model.mResourceCode
                )
            // For a folder P and resource code C, the file read is P/C.json.
            val fp = File(
                path + "/" +
                        model.mResourceCode + ".json"
            )
            val logEntity = submitLog.data
            // The parser returns a wrapper with a valid flag and nullable data, and both are
            // checked before any item is read.
            val srw = model.resourceParser.resourceParse(
                fp, PassageFollowingJsonEntity::class.java
            )
            val data = srw.data
            if (srw.valid && data != null) {
                // The resource must be non-empty and its item count must equal the log's, so index
                // 0 exists on both sides below; for example, 3 resource items against 2 log items
                // falls to the mismatch message.
                if (data.items.isNotEmpty() && data.items.size == logEntity.items.size) {
                    // The limit info is posted only on this path, so a missing file, a count
                    // mismatch or a request error leaves it unchanged.
                    model._hwLimitNumberResult.postValue(
                        HwLimitNumberEntity(
                            logEntity.has_limit,
                            logEntity.limit_number
                        )
                    )
                    // An empty study_report string skips parseJson, so the parsed report and the
                    // error words passed below are both null.
                    val studyReportInfoEntity =
                        if (logEntity.items[0].study_report.isNotEmpty()) {
                            logEntity.items[0].study_report.parseJson(StudyReportInfoEntity::class.java)
                        } else {
                            null
                        }
                    val parsedStudyReportInfo =
                        if (studyReportInfoEntity != null) StudyReportHelper.parseStudyReportInfo(
                            studyReportInfoEntity
                        ) else null
                    // Only the first log item and first resource item are used: three scores go
                    // through percentageConverter and the total through fivePointConverter, while
                    // the reference audio path joins the resource folder with audio_file and the
                    // recording comes from the log's sound_file.
                    val entity = CommonPassageResultEntity(
                        (logEntity.items[0].accuracy_score).percentageConverter(),
                        (logEntity.items[0].fluency_score).percentageConverter(),
                        (logEntity.items[0].integrity_score).percentageConverter(),
                        logEntity.items[0].evaluate_html,
                        data.items[0].screen_text_jp,
                        "${path}/${data.items[0].audio_file}",
                        logEntity.items[0].sound_file,
                        null,
                        parsedStudyReportInfo,
                        studyReportInfoEntity?.errorwords,
                        totalScore = (logEntity.items[0].percent_score).fivePointConverter()
                    )
                    emit(ShadowFollowPassageResultStatusData(entity))
                } else {
                    // The count mismatch is reported as an error value with a null entity instead
                    // of a thrown exception.
                    emit(
                        ShadowFollowPassageResultStatusData(
                            null,
                            "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                // Reached when the parse is not valid or yields no data.
                emit(ShadowFollowPassageResultStatusData(null, "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // The repository's error message is forwarded unchanged with a null entity.
            emit(ShadowFollowPassageResultStatusData(null, submitLog.errorMsg))
        }
    }
}
