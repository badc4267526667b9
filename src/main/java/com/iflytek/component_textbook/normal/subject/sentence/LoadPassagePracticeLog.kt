/*
 * Loads the saved passage rhythm-reading log for resId and combines it with the passage's JSON
 * resource, read from the textbook path built from mResourceCode, into one follow-up card emitted
 * to scope. A successful fetch with a valid, non-empty resource gives a card whose full-text data
 * holds the log's scores and the user's recordings, plus one child item per resource item. Every
 * other path emits PassagePracticeStatusData carrying only an error text. The child list is
 * created first, handed to the full-text data as chip, and only then filled from the resource
 * items.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonFollowupCardEntityWrapper
import com.iflytek.library_business.card.CommonSpeakingFollowUpData
import com.iflytek.library_business.card.CommonSpeakingFollowUpItemEntity
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orZero
import java.io.File

/**
 * 短文节奏朗读练习展示历史发音数据
 *
 * @receiver SentenceViewModel
 * @param scope LiveDataScope<PassagePracticeStatusData>
 * @param resId Int
 */
internal suspend fun SentenceViewModel.loadPassagePracticeLog(
    scope: LiveDataScope<PassagePracticeStatusData>,
    resId: Int
) {
    // A failed fetch skips all resource parsing and forwards errorMsg unchanged as the error.
    when (val result = repository.fetchPassageLog(resId)) {
        is KResult.Success -> {
            // 分割符
            val pathSplitter = "/"
            // 资源根目录路径
            val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                "passage",
                mResourceCode
            )
            // 资源JSON文件存储路径
            val resourceFilePath = "$resourcePath$pathSplitter$mResourceCode.json"
            // 短文资源解析
            val resourceFile = File(resourceFilePath)
            // 获取记录数据实体
            val data = result.data as CommonAudioPracticeLog
            // 解析获取短文题配置信息
            val passageParseWrapper = resourceParser.resourceParse(
                resourceFile,
                PassageFileJsonEntity::class.java
            )
            // 是否为整篇练习模式
            val fullTextScreenModeWrapper = (data.practice_type != 1)
            // 资源初始状态对应数据
            val passageJsonEntity = passageParseWrapper.data
            // Both the parser's valid flag and non-null data are required, so a file that exists
            // but fails to parse also reports "Resource file not exists!".
            if (passageParseWrapper.valid && passageJsonEntity != null) {
                // Only emptiness is checked here; a resource item count different from the log
                // item count is tolerated and handled by getOrNull in the per-item branch.
                if (passageJsonEntity.items.isNotEmpty()) {
                    // This empty list is passed as chip when the full-text data is built, and the
                    // forEach below adds one entry per resource item.
                    val followUpChildItems =
                        arrayListOf<CommonSpeakingFollowUpItemEntity>() // 子项内容
                    // 全文数据
                    val followUpFullData: CommonSpeakingFollowUpData = let {
                        // 评测数据相关
                        var accuracyScore = 0.0
                        // All four scores start at 0.0: the whole-passage branch overwrites them,
                        // and the per-item branch sums into them and then averages.
                        var fluencyScore = 0.0
                        var integrityScore = 0.0
                        var totalScore = 0.0
                        // Gets one entry per log item used, with an empty string where record_file
                        // is null, so its positions follow the log items.
                        val logAudioList = arrayListOf<String>() // 用户发音文件列表
                        var fullTextTranslation = StringBuilder()      // 整篇英文文本
                        var japanesePreference = StringBuilder()      // 整篇日文文本
                        // Any practice_type other than 1, including null or 0, is treated as
                        // whole-passage mode.
                        if (fullTextScreenModeWrapper) {
                            // Only the first log item is read; with no items every score becomes 0
                            // through orZero and the recording entry is an empty string.
                            val fullTextMode =
                                data.items?.firstOrNull()
                            // The texts come from the resource's full_text block, not from the
                            // per-item texts.
                            fullTextTranslation.append(passageJsonEntity.full_text.screen_en_text)
                            japanesePreference.append(passageJsonEntity.full_text.screen_jp_text)
                            accuracyScore = fullTextMode?.accuracy_score.orZero()
                            fluencyScore = fullTextMode?.fluency_score.orZero()
                            integrityScore = fullTextMode?.integrity_score.orZero()
                            totalScore = fullTextMode?.total_score.orZero()
                            logAudioList.add(fullTextMode?.record_file ?: "")
                        } else {
                            // Log item i is paired with resource item i; a log item beyond the
                            // resource list appends empty text but its scores still count. A null
                            // items list skips the loop and leaves every score at 0.
                            data.items?.forEachIndexed { index, entity ->
                                val translation =
                                    passageJsonEntity.items.getOrNull(index)
                                fullTextTranslation.append(translation?.screen_en_text ?: "")
                                japanesePreference.append(translation?.screen_jp_text ?: "")
                                accuracyScore += entity.accuracy_score.orZero()
                                fluencyScore += entity.fluency_score.orZero()
                                integrityScore += entity.integrity_score.orZero()
                                totalScore += entity.total_score.orZero()
                                logAudioList.add(entity.record_file ?: "")
                            }
                            // 总成绩平均
                            val totalTargetCount =
                                data.items?.size.orZero().coerceAtLeast(1)
                            accuracyScore = (accuracyScore / totalTargetCount).keep2Decimals()
                            fluencyScore = (fluencyScore / totalTargetCount).keep2Decimals()
                            integrityScore = (integrityScore / totalTargetCount).keep2Decimals()
                            totalScore = (totalScore / totalTargetCount).keep2Decimals()
                        }
                        // The reference audio path is the resource directory joined by splice with
                        // full_text.audio_file, and isPracticed is fixed to false on this inner
                        // data.
                        CommonSpeakingFollowUpData(
                            fullTextTranslation.toString(),
                            japanesePreference.toString(),
                            passageJsonEntity.full_text.screen_en_text,
                            resourcePath.splice(passageJsonEntity.full_text.audio_file),
                            logAudioList,
                            passageJsonEntity.full_text.evaluate_text,
                            passageJsonEntity.full_text.evaluate_type,
                            accuracyScore, fluencyScore, integrityScore, totalScore,
                            passageJsonEntity.full_text.record_max_time,
                            isPracticed = false,
                            question_description = passageJsonEntity.question_description,
                            chip = followUpChildItems
                        )
                    }
                    // 非整篇跟读
                    passageJsonEntity.items.forEach { item ->
                        followUpChildItems.add(
                            CommonSpeakingFollowUpItemEntity(
                                item.index,
                                item.screen_repeat_after, item.screen_jp_text,
                                item.screen_en_text,
                                resourcePath.splice(item.audio_file),
                                item.evaluate_text,
                                item.evaluate_type,
                                item.record_max_time.protectLimitTime(item.evaluate_type),
                                whetherToWrap = item.line == 1
                            )
                        )
                    }
                    // The card is marked practiced only when practice_type is above 0, so a null
                    // type becomes 0 through orZero and gives false, while the guid goes through
                    // checkGUID first.
                    scope.emit(
                        PassagePracticeStatusData(
                            CommonFollowupCardEntityWrapper(
                                data.guid.checkGUID(),
                                resourceCode = mResourceCode,
                                isPracticed = (data.practice_type.orZero() > 0),
                                entity = followUpFullData
                            )
                        )
                    )
                } else {
                    scope.emit(PassagePracticeStatusData(error = "Resource list index is not equals to log data!"))
                }
            } else {
                scope.emit(PassagePracticeStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            scope.emit(PassagePracticeStatusData(error = result.errorMsg))
        }
    }
}
