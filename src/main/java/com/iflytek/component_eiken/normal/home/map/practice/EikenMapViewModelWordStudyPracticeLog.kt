/*
 * Builds the word study practice screen state for one practice. It fetches the saved practice log
 * from the repository, parses the local word resource JSON for mResourceCode, and pairs log
 * entries with resource items by position. Each pair becomes one speaking card, and the cards are
 * wrapped together with the log's completion flag and current position. Exactly one
 * WordStudyPracticeStatusData is emitted on success or on any of the three error paths, and a log
 * result that is neither Success nor Error emits nothing.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.api.EikenMapPracticeEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import java.io.File

internal suspend fun EikenMapViewModel.emitWordStudyPracticeLog(
    scope: LiveDataScope<WordStudyPracticeStatusData>,
    practiceId: Int
) {
    // Suspends until the repository returns, and the result decides which emit branch runs.
    val practiceLog: KResult<EikenMapPracticeEntity> = repository.getEikenMapPracticeLog(practiceId)
    if (practiceLog is KResult.Success) {
        // This directory is the base both for the JSON file and for each item's audio and picture
        // files.
        val path: String = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_reading", mResourceCode)
        val file: File = File("$path/$mResourceCode.json")
        val entity = practiceLog.data
        val cardWrapper =
            resourceParser.resourceParse(file, CommonWordFileEntity::class.java)
        val source = cardWrapper.data
        // Both a valid parse and non-null data are required, and either failure is reported as a
        // missing resource file.
        if (cardWrapper.valid && source != null) {
            // Log and resource items are matched only by position, so equal sizes keep
            // source.items[index] in range. An empty resource list is reported as a mismatch even
            // when the log is also empty.
            if (source.items.isNotEmpty() && source.items.size == entity.items.size) {
                val practiceItems = mutableListOf<CommonSpeakingCardEntity>()
                // Inside the body the loop index is shadowed by item.index, so the card id comes
                // from the resource item rather than from the loop position.
                for ((index, bean) in practiceLog.data.items.withIndex()) {
                    // 习题
                    val item = source.items[index]
                    // 习题说明
                    val questionDescription = item.question_description
                    // 是否被收藏
                    val isCollected = bean.is_collected == 1
                    // 屏幕显示单词
                    val screenText = item.screen_text
                    // 意思
                    val mean = item.mean
                    // 音频路径
                    val audioPath = path.splice(item.audio_file)
                    // 录音地址
                    val recordPath = bean.sound_file
                    // 标准音标
                    val standardIpa = item.ipa.`conversion`()
                    // 评测的文字
                    val evaluateText = item.evaluate_text
                    // 评测类型
                    val category = item.category
                    // 录音评测的总分
                    val fivePoint = bean.percent_score.toInt().fivePointConverter()
                    // 录音的最大时长
                    val recordMaxTime = item.record_max_time
                    // 是否进行过练习和评测
                    val finish = bean.practiced == 1
                    // 题组
                    val index = item.index
                    // 评测 html，为空时使用屏幕显示单词
                    val html = bean.evaluate_html.let {
                        if (it.isBlank()) item.screen_text else it
                    }
                    // 是否为短语练习
                    val isShortPhrase = item.short_phrase == 1
                    // Recording, score, practiced and collected flags and the evaluated HTML come
                    // from the log bean. Text, audio, IPA, time limit and picture come from the
                    // resource item, and the collection icon is always shown.
                    val wordCard = CommonSpeakingCardEntity(screenText, mean, audioPath,
                        recordPath, standardIpa, originalEvaluatingText = evaluateText, category = category
                        , totalScore = fivePoint, limitTime = recordMaxTime,
                        isPracticed = finish, id = index, displayContent = html,
                        isCollected = isCollected, showCollectionIcon = true, question_description = questionDescription,
                        picture = path.splice(item.screen_pic), sentenceSpecialTreat = isShortPhrase)
                    practiceItems.add(wordCard)
                }
                // current_index from the log is taken as 1-based, so a log value of 3 selects
                // entity[2].
                val cardTemp = CommonSpeakingCardEntityWrapper(resourceCode = mResourceCode,
                    isPracticed = entity.is_completed == 1, currentIndex = practiceLog.data.current_index - 1,
                    entity = practiceItems)

                scope.emit(WordStudyPracticeStatusData(cardTemp))
            } else {
                scope.emit(WordStudyPracticeStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            scope.emit(WordStudyPracticeStatusData(error = "Resource file not exists!"))
        }
    } else if (practiceLog is KResult.Error) {
        // The repository's error message is passed through unchanged.
        scope.emit(WordStudyPracticeStatusData(error = practiceLog.errorMsg))
    }
}
