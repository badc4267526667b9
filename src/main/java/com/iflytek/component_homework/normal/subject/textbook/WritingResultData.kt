/*
 * Builds the writing result by requesting the engine evaluation from the URL held in loadTrigger
 * and combining it with the sample essays from the local topic_writing resource JSON. The remote
 * result alone decides success or failure. The local resource only contributes samples, and
 * teacher comments are always an empty list here.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWritingResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

suspend fun LiveDataScope<WritingResultStatusData>.emitWritingResultData(viewModel: TextbookViewModel) {
    // A null or empty URL emits an error and stops before any request or file parsing.
    if (viewModel.loadTrigger.value.isNullOrEmpty()) {
        emit(WritingResultStatusData(error = "Invalid url"))
        return
    }
    //整理用户写作数据
    val resultUrl = viewModel.loadTrigger.value ?: return
    //1,获取资源文件
    val jsonPath =
        HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("topic_writing", viewModel.mResourceCode) +
                "/" + viewModel.mResourceCode + ".json"
    val jsonFile = File(jsonPath)
    //2,远程请求书写评测数据
    val mRemoteEngineData = viewModel.repository.getWritingEngineResultData(resultUrl)
    val mTextWritingResource = viewModel.resourceParser.resourceParse(
        jsonFile,
        TopicWritingJsonFileEntity::class.java
    )
    val textWritingEntity = mTextWritingResource.data
    // An invalid or unparsed resource does not fail the result; it only yields an empty sample
    // list.
    val mSampleData = if (mTextWritingResource.valid && textWritingEntity != null) {
        textWritingEntity.sample
    } else {
        ArrayList<CommonWritingResultEntity.Sample>()
    }
    //3,组装结果对象
    if (mRemoteEngineData is KResult.Success) {
        emit(
            WritingResultStatusData(
                success = CommonWritingResultEntity(
                    //远程评测结果
                    engineComment = mRemoteEngineData.data,
                    teacherComments = ArrayList(),
                    //本地资源中的范文
                    writingSample = mSampleData,
                )
            )
        )
    } else if (mRemoteEngineData is KResult.Error) {
        emit(
            WritingResultStatusData(error = mRemoteEngineData.errorMsg)
        )
    }
}
