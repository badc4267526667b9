/*
 * Builds the speaking cards for a sentence speaking topic. It combines the saved answer log with
 * the topic's local sentence resource file. The log is fetched from the repository with type 2. On
 * success, the resource JSON is parsed from a directory derived from the resource code. Log items
 * and resource items are paired by position, and the cards are emitted once inside a wrapper. A
 * repository error emits its message, and any other result kind emits nothing.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 处理单词模式的句子口语类型答题日志
 */
suspend fun LiveDataScope<WordPracticeStatusData>.sentenceSpeakingProcessing(
    model: TextbookViewModel,
    topicId: Int
) {
    /*处理日志*/
    when (val result = model.repository.fetchWordPracticeLog(
        model.mResourceId,
        model.mHomeworkId,
        topicId,
        2
    )) {
        is KResult.Success -> {
            // This directory is the base for the resource JSON, each item's audio file and each
            // item's picture, so all three resolve under the same resource code.
            val sentenceResPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                "sentence", model.mResourceCode
            )
            //所有资源解析路径
            val resourcePath = "$sentenceResPath/${model.mResourceCode}.json"
            val resourceFile = File(resourcePath)
            val logEntity = result.data
            // The parser returns a wrapper with a validity flag and nullable data. Both are
            // checked below before any item is read.
            val wrapper = model.resourceParser.resourceParse(
                resourceFile,
                TbSentenceFileJsonEntity::class.java
            )
            val resourceEntity = wrapper.data

            when {
                !wrapper.valid || resourceEntity == null -> {
                    emit(WordPracticeStatusData(error = "Resource file not exists!"))
                    return
                }
                // Items are matched by index, so the two lists must have equal length. For
                // example, 5 resource items and 4 log items emit an error and no cards. An empty
                // resource list is also rejected, which means an empty log is rejected too.
                resourceEntity.items.isEmpty() || resourceEntity.items.size != logEntity.items.size -> {
                    emit(WordPracticeStatusData(error = "Resource list index is not equals to log data!"))
                    return
                }
                else -> {
                    //刷新状态
                    val logListItems = logEntity.items
                    val resourceListItems = resourceEntity.items
                    val cardList = arrayListOf<CommonSpeakingCardEntity>()
                    // The size check above keeps every log position within the resource list's
                    // range.
                    logListItems.forEachIndexed { index, logItem ->
                        val resourceItem = resourceListItems[index]
                        val questionDesc = resourceItem.question_description //题干描述
                        val screenText = resourceItem.screen_text //屏显
                        val mean = resourceItem.mean
                        //音频地址
                        val audio = "${sentenceResPath}/${resourceItem.audio_file}"
                        // A log item with no recording gets an empty path instead of null.
                        val recordFile = logItem.record_file ?: ""
                        //评测文本
                        val evaluateText = resourceItem.evaluate_text
                        val resourceItemCategory = resourceItem.category
                        //分数信息
                        val accuracyScore = logItem.accuracy_score
                        val fluencyScore = logItem.fluency_score
                        val integrityScore = logItem.integrity_score
                        val totalScore = logItem.total_score
                        //录音时间
                        val recordTime =
                            resourceItem.record_max_time.protectLimitTime(resourceItem.category)

                        //是否录音
                        val practiced = logItem.practiced == 1
                        // This shadows the loop's position parameter. From here on, index is the
                        // resource item's own index field, and it becomes the card id.
                        val index = resourceItem.index
                        // When the log has no evaluated HTML (null or blank), the card shows the
                        // resource's raw screen text instead.
                        val evaluateHtml = logItem.evaluate_html.run {
                            if (isNullOrBlank()) {
                                resourceItem.screen_text
                            } else this
                        }
                        //是否收藏
                        val isCollected =
                            logItem.is_collected == 1
                        //baseConfig
                        val baseMode = model.mResourceCode
                        val baseId = model.mResourceId
                        //音素
                        val phone = logItem.recognize_text
                        // A path is built only when the resource names a picture. Otherwise the
                        // card gets an empty string, not a bare directory path.
                        val screenPic = if (resourceItem.screen_pic.isNullOrEmpty())
                            ""
                        else "$sentenceResPath/${resourceItem.screen_pic}"
                        // The int flags practiced, is_collected and short_phrase count as true
                        // only when equal to 1. Any other value, such as 0 or 2, is false.
                        val shortPhrase = resourceItem.short_phrase == 1
                        // English and translation shown and a practice count of 0 are fixed for
                        // every card. isCollected carries the is_collected state.
                        val cardEntity = CommonSpeakingCardEntity(
                            originRenderContent = screenText,
                            translation = mean,
                            contentAudioPath = audio,
                            recordAudioPath = recordFile,
                            category = resourceItemCategory,
                            originalEvaluatingText = evaluateText,
                            accuracyScore = accuracyScore,
                            fluencyScore = fluencyScore,
                            integrityScore = integrityScore,
                            totalScore = totalScore,
                            limitTime = recordTime,
                            isPracticed = practiced,
                            question_description = questionDesc,
                            id = index,
                            displayContent = evaluateHtml,
                            showEnglish = true,
                            showTranslation = true,
                            isCollected = isCollected,
                            resourceCode = baseMode,
                            resourceId = baseId,
                            phonetic = phone,
                            practiceCount = 0,
                            picture = screenPic,
                            sentenceSpecialTreat = shortPhrase
                        )
                        cardList.add(cardEntity)
                    }
                    // The log's current_index is treated as one-based and shifted to the card
                    // list's zero-based position, so a log value of 3 selects the card at position
                    // 2. The whole set counts as practiced only when is_completed is 1.
                    val p = CommonSpeakingCardEntityWrapper(
                        guid = logEntity.guid.checkGUID(),
                        currentIndex = logEntity.current_index - 1,
                        resourceCode = model.mResourceCode,
                        isPracticed = logEntity.is_completed == 1,
                        entity = cardList
                    )
                    // This is the only success emission. The earlier branches emit an error and
                    // return before reaching it.
                    emit(WordPracticeStatusData(p))
                }
            }
        }
        is KResult.Error -> emit(WordPracticeStatusData(error = result.errorMsg))
        else -> {

        }
    }
}
