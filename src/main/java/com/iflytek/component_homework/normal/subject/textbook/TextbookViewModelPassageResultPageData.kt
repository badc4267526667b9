/*
 * Builds the data for the whole-passage score page. It fetches the practice log with listType 1
 * and loads the local passage JSON for mResourceCode. When both are present, it posts the limit
 * info to _hwLimitNumberResult. It then merges the log's scores and study report with the
 * resource's translation and audio into a CommonPassageResultEntity and emits it as success. Each
 * call emits at most one PassageResultStatusData.
 */
package com.iflytek.component_homework.normal.subject.textbook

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

internal suspend fun TextbookViewModel.passageResultPageDataBlock(
    scope: LiveDataScope<PassageResultStatusData>,
    topicId: Int
) {
    //1.请求服务器数据，获取答题情况
    val logResult = repository.fetchPassagePracticeLog(
        resourceId = mResourceId,
        homeworkId = mHomeworkId,
        topicId = topicId,
        listType = 1
    )
    // Only Success continues. Error emits its message and returns; any other KResult returns
    // without emitting anything.
    when (logResult) {
        is KResult.Error -> {
            scope.emit(
                PassageResultStatusData(error = logResult.errorMsg)
            )
            return
        }

        is KResult.Success -> {}

        else -> return
    }

    //2.请求本地课本资源数据
    val resourceBaseDir = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
        "passage",
        mResourceCode
    )
    // The JSON is named after the resource code inside its own directory, e.g. code X gives
    // <resourceBaseDir>/X.json.
    val resourceFileHandle = File(
        resourceBaseDir + "/" + mResourceCode + ".json"
    )
    val log = logResult.data
    val resourceResult =
        resourceParser.resourceParse(resourceFileHandle, TbPassageFileJsonEntity::class.java)
    val resource = resourceResult.data
    // Both the valid flag and non-null data are required. Failing either emits a fixed message and
    // skips the limit posting below.
    if (!resourceResult.valid || resource == null) {
        scope.emit(
            PassageResultStatusData(error = "Resource file not exists!")
        )
        return
    }

    //3.转换整篇页面数据部分
    val hwLimitEntity = HwLimitNumberEntity(
        log.has_limit,
        log.limit_number
    )
    // Uses postValue, so observers see the limit asynchronously, and only when both the log and
    // the resource loaded.
    _hwLimitNumberResult.postValue(hwLimitEntity)

    //整篇评分页数据部分
    //3.1; StudyReport部分的解析
    val studyReportInfo = log.full_text.study_report
    var list: List<String>? = null
    var errorwords: List<String>? = null
    // An empty study_report leaves list and errorwords null, and both pass into the entity as
    // null.
    if (studyReportInfo.isNotEmpty()) {
        val map = studyReportInfo.parseJson(StudyReportInfoEntity::class.java)
        list = StudyReportHelper.parseStudyReportInfo(map)
        errorwords = map.errorwords
    }
    //3.2: 整篇数据转换
    val accuracyScore = log.full_text.accuracy_score.percentageConverter()
    val fluencyScore = log.full_text.fluency_score.percentageConverter()
    val integrityScore = log.full_text.integrity_score.percentageConverter()
    val totalScore = log.full_text.total_score
    var showTongueHtml = log.full_text.evaluate_html
    // Falls back to the plain screen text when no evaluated HTML came back.
    if (showTongueHtml.isEmpty()) {
        showTongueHtml = log.full_text.screen_en_text
    }
    val screenJpText = resource.full_text.screen_jp_text
    var audioFileSrc = resource.full_text.audio_file
    // The resource audio path is relative and is joined to the resource directory, whereas
    // recordFileSrc from the log is used as given.
    audioFileSrc = resourceBaseDir + "/" + audioFileSrc
    val recordFileSrc = log.full_text.record_file
    val passageEntity = CommonPassageResultEntity(
        accuracyScore = accuracyScore,
        fluencyScore = fluencyScore,
        completionScore = integrityScore,
        englishContent = showTongueHtml,
        translationContent = screenJpText,
        audioUrl = audioFileSrc,
        recordUrl = recordFileSrc,
        reportInfo = list,
        errorwords = errorwords,
        totalScore = totalScore
    )
    val successResult = PassageResultStatusData(success = passageEntity)
    scope.emit(successResult)
}
