/*
 * Loads the answer log for one passage shadow-reading topic and turns it into a single passage
 * result for the LiveData scope. The log is fetched first, and the local resource index JSON is
 * parsed only after that fetch succeeds. Both lists must be non-empty and the same length; only
 * their first entries are then combined with the optional study report into a
 * CommonPassageResultEntity. Every failure path emits a ShadowFollowPassageResultStatusData with a
 * null entity and an error message.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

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
 * 短文跟读专项训练作答记录
 */
suspend fun LiveDataScope<EikenRwlViewModel.ShadowFollowPassageResultStatusData>.passageShadowFollowResultLog(
    viewModel: EikenRwlViewModel,
    topicId: Int
) {
    // Only a Success result goes on to the resource checks, and an Error emits its errorMsg. Any
    // other KResult outcome emits nothing.
    val resultWrapper = viewModel.repository.fetchPracticeLog(
        topicId,
        1
    )

    //作答记录获取成功后再校验资源文件
    if (resultWrapper is KResult.Success) {
        //构建一个空的Result对象
        var passageEntity: CommonPassageResultEntity? = null
        // The same resourcePath is used to locate the index JSON and to build the reference audio
        // path further down.
        val resourcePath =
            HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "shadow_follow",
                viewModel.mResourceCode
            )
        // The index file is named after the resource code inside its folder, e.g. code X resolves
        // to "<resourcePath>/X.json".
        val resourcePathFile = File("${resourcePath}/${viewModel.mResourceCode}.json")

        val result = resultWrapper.data

        with(viewModel.resourceParser) {
            //开始校验原始的资源索引文件是否可用
            val resourceFileWrapper =
                this.resourceParse(
                    resourcePathFile,
                    PassageShadowFollowFileJsonEntity::class.java
                )

            val resourceFileEntity = resourceFileWrapper.data

            // Both the valid flag and non-null data are required; a parse that reports valid but
            // yields null data is still treated as a missing file.
            if (!resourceFileWrapper.valid || resourceFileEntity == null) {
                //原始的资源索引文件不可用,直接返回错误
                emit(
                    ShadowFollowPassageResultStatusData(
                        null,
                        "Resource file not exists!"
                    )
                )

            } else {
                //原始的资源索引文件可用, 开始校验作答到结果的资源文件是否有效
                if (resourceFileEntity.items.isEmpty() || resourceFileEntity.items.size != result.items.size) {
                    // Passing this check guarantees that both the resource list and the log list
                    // have an element at index 0, which the mapping below reads without bounds
                    // checks.
                    emit(
                        ShadowFollowPassageResultStatusData(
                            null,
                            "Resource list index is not equals to log data!"
                        )
                    )
                    // This leaves the with block; nothing follows it in the function, so the call
                    // ends without a success emit.
                    return@with
                }

                val limitEntity = HwLimitNumberEntity(
                    result.has_limit,
                    result.limit_number
                )

                // The limit data is posted only after both checks pass, before the entity is
                // built. postValue delivers it to observers asynchronously on the main thread.
                viewModel._hwLimitNumberResult.postValue(limitEntity)

                //开始具体的映射作答到结果的逻辑
                val item = result.items[0]
                //学习报告为空时不解析高亮与错词
                val studyReport = item.study_report
                // An empty study_report skips JSON parsing, so reportInfo, the highlight list and
                // the error-word list all stay null.
                val reportInfo = if (studyReport.isNotEmpty()) {
                    studyReport.parseJson(StudyReportInfoEntity::class.java)
                } else {
                    null
                }
                // Highlights come from StudyReportHelper, and error words come straight from the
                // parsed report's errorwords field.
                val highLightList = reportInfo?.let { StudyReportHelper.parseStudyReportInfo(it) }
                val wrongList = reportInfo?.errorwords

                //经过以上Check，可确认外壳文件可用，开始组装
                passageEntity = CommonPassageResultEntity(
                    item.accuracy_score.percentageConverter(),
                    item.fluency_score.percentageConverter(),
                    item.integrity_score.percentageConverter(),
                    item.evaluate_html,
                    resourceFileEntity.items[0].screen_text_jp,
                    "${resourcePath}/${resourceFileEntity.items[0].audio_file}",
                    item.record_file,
                    reportInfo = highLightList,
                    errorwords = wrongList,
                    totalScore = item.percent_score.fivePointConverter()
                )

                // Only this emit carries a non-null entity. Its scores come from the first log
                // item and its text and audio from the first resource item.
                emit(ShadowFollowPassageResultStatusData(passageEntity))

            }

        }

    } else if (resultWrapper is KResult.Error) {
        // The failed fetch surfaces its own message, and the resource file is never read in this
        // case.
        emit(ShadowFollowPassageResultStatusData(null, resultWrapper.errorMsg))
    }

}
