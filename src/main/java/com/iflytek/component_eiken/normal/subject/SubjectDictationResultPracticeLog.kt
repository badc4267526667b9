/*
 * Builds the dictation result screen data by pairing each resource item with the user log entry at
 * the same position. It fetches the practice log and parses the same resource JSON as the practice
 * screen. The item count and log count must be equal and non-zero before any mapping starts. Each
 * pair adds a display row, and its percent_score goes into a running sum that is averaged into the
 * total score. The result tip's content is prefixed with the resource directory. Fetch, file and
 * count failures are emitted as error strings.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonDictationItem
import com.iflytek.library_business.widget.result.CommonDictationResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * 解析语音听写结果界面展示数据
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun LiveDataScope<DictationResultStatusData>.emitDictationResultPracticeLog(
    model: SubjectViewModel,
    resId: Int
) {

    // Only Success and Error are handled; any other result kind emits nothing.
    val apiResult = model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)
    if (apiResult is KResult.Success) {
        val resourceRelativePath =
            EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_dictation", model.mResourceCode)
        val resourceJsonFile = File("$resourceRelativePath/${model.mResourceCode}.json")
        val logDataEntity = apiResult.data as EikenRWLPracticeLogApiEntity?
        val resourceEntityWrapper =
            model.resourceParser.resourceParse<EikenDictationFileJsonEntity>(
                resourceJsonFile,
                EikenDictationFileJsonEntity::class.java
            )
        val resourceEntity = resourceEntityWrapper.data
        val userLogs = logDataEntity!!.items
        // A null log item list fails this check alongside the resource checks and produces the
        // "Resource file not exists!" error.
        if (resourceEntityWrapper.valid && resourceEntity != null && userLogs != null) {
            val resourceCount = resourceEntity.items.size
            val logCount = userLogs.size
            // Pairing is by position, so the counts must match; rejecting zero also keeps the
            // division by logCount below from dividing by zero.
            if (resourceCount == 0 || resourceCount != logCount) {
                emit(DictationResultStatusData(error = "Resource list index is not equals to log data!"))
            } else {
                val mList: MutableList<CommonDictationItem> = mutableListOf()
                var score = 0.0
                resourceEntity.apply {
                    for ((index, item) in items.withIndex()) {
                        // Scores are summed as doubles, e.g. 100, 50 and 80 give 230.
                        score += userLogs[index].percent_score.toDouble()
                        mList.add(
                            CommonDictationItem(
                                contentAudioPath = resourceRelativePath.splice(item.audio_file),
                                isAnswerRight = userLogs[index].percent_score == 100,
                                rightAns = item.answers ?: "",
                                userAns = userLogs[index].answer_result,
                                translation = item.screen_jp ?: "",
                                picture = resourceRelativePath.splice(item.screen_pic),
                                explanation = item.explanation,
                                subtitle = if (item.subtitle_original.isNullOrBlank()) {
                                    // The subtitle falls back to the answer text when
                                    // subtitle_original is null or blank.
                                    item.answers ?: ""
                                } else {
                                    item.subtitle_original ?: ""  // 注意顺序
                                },
                                subtitleTrans = if (item.subtitle_translate.isNullOrBlank()) {
                                    // The translated subtitle falls back to screen_jp in the same
                                    // way when subtitle_translate is null or blank.
                                    item.screen_jp ?: ""
                                } else {
                                    item.subtitle_translate ?: "" // 注意顺序
                                }
                            )
                        )
                    }
                }
                // result tip 的 content 需补上资源目录前缀
                resourceEntity.result_tip?.apply {
                    // Blank content is left as it is, so an empty tip never becomes a bare
                    // directory path; the parsed tip object is changed in place and then passed
                    // into the result.
                    if (content.isNotBlank()) {
                        content = "${resourceRelativePath}/$content"
                    }
                }
                // The sum becomes the average per item, e.g. 230 / 3 = 76.666…, which
                // keep2Decimals then reduces to two decimals.
                score /= logCount
                val result = CommonDictationResultEntity(
                    totalScore = score.keep2Decimals(),
                    answerList = mList,
                    result_tip = resourceEntity.result_tip
                )
                val data = DictationResultStatusData(success = result)
                emit(data)
            }
        } else {
            emit(DictationResultStatusData(error = "Resource file not exists!"))
        }
    } else if (apiResult is KResult.Error) {
        emit(DictationResultStatusData(error = apiResult.errorMsg))
    }
}
