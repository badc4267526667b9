/*
 * Builds the dictation result state for one topic from the practice log and the same local
 * word_dictation JSON resource that practice uses, and emits one DictationResultStatusData. A log
 * failure, a resource failure or an item count mismatch each emit one error state and stop. Before
 * the results are built, the log's limit settings are posted to the view model. Resource items are
 * then paired with log items by position to give per-item results and an average score.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.DictationResultStatusData
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonDictationItem
import com.iflytek.library_business.widget.result.CommonDictationResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * 听写结果日志
 *
 */
internal suspend fun LiveDataScope<DictationResultStatusData>.emitDictationResultLog(
    viewModel: EikenRwlViewModel,
    topicId: Int
) {
    val logResult = viewModel.repository.fetchPracticeLog(topicId, 1)
    // A result that is neither Success nor Error ends the function without emitting anything.
    if (logResult !is KResult.Success) {
        //获取日志失败
        if (logResult is KResult.Error) {
            emit(
                DictationResultStatusData(
                    error = logResult.errorMsg
                )
            )
        }
        return
    }

    val resourceBasePath =
        HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_dictation", viewModel.mResourceCode)
    val jsonPath = resourceBasePath + "/" + viewModel.mResourceCode + ".json"
    val resourceObj =
        viewModel.resourceParser.resourceParse(
            File(jsonPath),
            EikenDictationFileJsonEntity::class.java
        )
    val resource =resourceObj.data
    if (!resourceObj.valid || resource == null) {
        //资源获取失败
        emit(
            DictationResultStatusData(
                error = "Resource file not exists!"
            )
        )
        return
    }

    //复用资源解析，获取听写播放及解析内容，要求资源条目数量和日志条数一致
    val logEntity = logResult.data
    // Equal counts keep logEntity.items[index] valid for every resource index below. The non-empty
    // check keeps the average from dividing by zero.
    if (resource.items.isEmpty() || resource.items.size != logEntity.items.size) {
        emit(
            DictationResultStatusData(
                error = "Resource list index is not equals to log data!"
            )
        )
        return
    }

    //设置限制
    viewModel._hwLimitNumberResult.postValue(HwLimitNumberEntity(logEntity.has_limit,logEntity.limit_number))

    val dictationResultList = ArrayList<CommonDictationItem>()
    var totalScore = 0.0
    // Resource item i and log item i are treated as the same entry. The log supplies the score and
    // the user's answer, and the resource supplies the audio, the right answer and the texts.
    resource.items.forEachIndexed { index, itemResource ->
        totalScore += logEntity.items[index].percent_score
        // An item is marked right only when percent_score is exactly 100, so a score of 99 shows
        // as wrong.
        dictationResultList.add(
            CommonDictationItem(
                contentAudioPath = "$resourceBasePath/" + itemResource.audio_file,
                isAnswerRight = logEntity.items[index].percent_score == 100,
                rightAns = itemResource.answers,
                userAns = logEntity.items[index].answer_result,
                translation = itemResource.screen_jp,//在听写结果界面此字段是日语
                picture = if (itemResource.screen_pic.isNullOrBlank()) {
                    ""
                } else {
                    "$resourceBasePath/" + itemResource.screen_pic
                },
                subtitle = if (itemResource.subtitle_original.isNullOrBlank()) {
                    // A blank or null subtitle_original falls back to the answer text. In the same
                    // way, a blank or null subtitle_translate falls back to screen_jp.
                    itemResource.answers
                } else {
                    itemResource.subtitle_original!!
                },
                subtitleTrans = if (itemResource.subtitle_translate.isNullOrBlank()) {
                    itemResource.screen_jp
                } else {
                    itemResource.subtitle_translate!!
                },
                explanation = itemResource.explanation
            )
        )
    }

    // The result_tip content is rewritten in place on the parsed resource by prefixing the
    // resource folder. A blank content is left unchanged.
    resource.result_tip?.let {
        if (it.content.isNotBlank()) {
            it.content = "$resourceBasePath/" + it.content
        }
    }

    // The score is the mean of the per-item percent scores, passed through keep2Decimals. For
    // example, 100, 50 and 0 over three items give 150 / 3 = 50.0.
    val result =
        CommonDictationResultEntity(
            totalScore = (totalScore / resource.items.size).keep2Decimals(),
            answerList = dictationResultList,
            result_tip = resource.result_tip
        )

    emit(DictationResultStatusData(result))
}
