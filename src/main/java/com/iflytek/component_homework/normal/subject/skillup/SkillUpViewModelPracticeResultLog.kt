/*
 * Builds the result screen for a skill-up quick-answer practice. It fetches the practice log for
 * an id and parses the matching local resource JSON. It pairs log items with resource items by
 * position, then emits through the given LiveDataScope either a flat list of display items with
 * averaged scores or an error message. The limit info is posted to _hwLimitNumberResult first, and
 * only when both sources agree in item count.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.QuickAnswerResultStatusData
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuickAnswerResultEntity
import com.iflytek.library_business.widget.result.quickanswer.QuickAnswerMultipleItem
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.percentageConverterV2

import java.io.File

/**
 * Every branch below emits exactly one QuickAnswerResultStatusData, so the collector always gets a
 * single result or error per call; mResourceCode must already point at the downloaded quick_answer
 * resource.
 */
internal suspend fun SkillUpViewModel.practiceResultLogBlock(
    id: Int,
    liveDataScope: LiveDataScope<QuickAnswerResultStatusData>,
) {
    when (val result = repository.fetchQuickAnswerPracticeLog(id, 1)) {
        is KResult.Success -> {
            val data = result.data
            val resourcePath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                "quick_answer",
                mResourceCode
            )
            // The JSON sits inside the resource directory and is named after the resource code;
            // code "abc" gives "<resourcePath>/abc.json".
            val resourcePathFilePath = "$resourcePath/$mResourceCode.json"

            val resourceFile = File(resourcePathFilePath)
            val fileJson = resourceParser.resourceParse(
                resourceFile,
                SuQuickAnswerFileJsonEntity::class.java
            )
            val fileJsonData = fileJson.data
            // An invalid parse and a parse with null data are both reported as a missing resource
            // file.
            if (fileJson.valid && fileJsonData != null) {
                // Items are matched by index, so equal counts are required; rejecting an empty
                // list also keeps the averages below from dividing by zero.
                if (fileJsonData.items.isNotEmpty() &&
                    fileJsonData.items.size == data.items.size
                ) {
                    // The limit is published only on this success path, before the list is built.
                    _hwLimitNumberResult.postValue(
                        HwLimitNumberEntity(
                            data.has_limit, data.limit_number
                        )
                    )
                    // The list is flattened per question: one type 1 header, one type 3 progress
                    // entry, then one type 2 entry for every answer of every progress step.
                    val multipleItems = mutableListOf<QuickAnswerMultipleItem>()
                    data.items.forEachIndexed { index, dataItem ->
                        val number = index + 1
                        // file json items
                        val fileJsonItem = fileJsonData.items[index]
                        // The first "audio" step gives the prompt audio; when it is absent or
                        // empty, the path stays "" instead of becoming the bare directory.
                        val audioByProgress = fileJsonItem.progress.find { progress ->
                            progress.type == "audio"
                        }?.audio_path
                        // The first "record" step supplies the English and Japanese subtitles;
                        // without it both texts are empty.
                        val progressRecord = fileJsonItem.progress.find { progress ->
                            progress.type == "record"
                        }

                        // QuickAnswerItem ⬇️
                        multipleItems.add(
                            QuickAnswerMultipleItem(
                                itemType = 1,
                                indexStr = "No.$number",
                                mainContent = progressRecord?.subtitle_en ?: "",
                                mainContentTrans = progressRecord?.subtitle_jp ?: "",
                                mainContentPic = "$resourcePath/${fileJsonItem.screen_image}",
                                contentAudioPath = if (audioByProgress.isNullOrEmpty()) "" else "$resourcePath/$audioByProgress",
                                recordAudioPath = dataItem.sound_file,
                                score = dataItem.total_score,
                            )
                        )

                        // Progress block.
                        multipleItems.add(
                            QuickAnswerMultipleItem(
                                itemType = 3
                            )
                        )

                        // 遍历答案⬇️
                        fileJsonItem.progress.forEach { progress ->
                            progress.answer?.forEachIndexed { positionIndex, fileAnswer ->
                                // QuickAnswerItem ⬇️
                                multipleItems.add(
                                    QuickAnswerMultipleItem(
                                        itemType = 2,
                                        contentAudioPath = resourcePath.splice(fileAnswer.audio_path),
                                        answerText = "${positionIndex + 1}." + fileAnswer.sample_answer,
                                        answerTextTrans = fileAnswer.translation
                                    )
                                )
                            }
                        }
                    }
                    // The score is averaged per question, so a total of 180 over 2 items gives 90.
                    val averageScore = data.total_score / data.items.size
                    // The total is converted to a percentage first and then divided by the item
                    // count, giving a per-question percentage.
                    val averagePercentage = data.total_score.percentageConverterV2() / data.items.size
                    liveDataScope.emit(
                        QuickAnswerResultStatusData(
                            CommonQuickAnswerResultEntity(
                                answerList = multipleItems,
                                totalScore = averageScore.keep2Decimals(),
                                totalScorePercent = averagePercentage,
                            )
                        )
                    )
                } else {
                    // A count mismatch means the log and the local resource describe different
                    // question sets.
                    liveDataScope.emit(
                        QuickAnswerResultStatusData(
                            error = "Resource list index is not equals to log data!",
                        )
                    )
                }
            } else {
                liveDataScope.emit(
                    QuickAnswerResultStatusData(
                        error = "Resource file not exists!",
                    )
                )
            }
        }
        is KResult.Error -> {
            // Repository failures pass their message straight through to the UI.
            liveDataScope.emit(
                QuickAnswerResultStatusData(
                    error = result.errorMsg,
                )
            )
        }
    }
}
