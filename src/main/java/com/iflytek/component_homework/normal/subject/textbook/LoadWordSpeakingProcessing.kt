/*
 * Builds the word read-aloud card list by pairing a fetched practice log with the local word
 * resource JSON, and emits it as one WordPracticeStatusData. A fetch error emits only its message,
 * while an invalid resource file or a count mismatch emits a fixed error text. Each log entry is
 * matched by index with a resource item: display text, audio, picture, phonetic and time limit
 * come from the resource, while scores, recording and collection state come from the log. The
 * emitted wrapper also carries the log's guid, its completion flag and a zero-based current
 * position.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

suspend fun LiveDataScope<WordPracticeStatusData>.loadWordSpeakingProcessing(
    model: TextbookViewModel, topicId: Int
) {
    val result = model.repository.fetchWordPracticeLog(
        model.mResourceId, model.mHomeworkId, topicId, 2
    )
    // A result that is neither Success nor Error returns without emitting anything.
    if (result !is KResult.Success) {
        if (result is KResult.Error) {
            emit(WordPracticeStatusData(null, result.errorMsg))
        }
        return
    }

    //读取发音材料
    val rootPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", model.mResourceCode)
    val filePath = "${rootPath}/${model.mResourceCode}.json"
    val preferenceResource = model.resourceParser.resourceParse(
        File(filePath), CommonWordFileEntity::class.java
    ) as ResourceEntityWrapper<CommonWordFileEntity?>

    // This when has no else branch: when both checks pass, control falls through to building the
    // cards.
    when {
        !preferenceResource.valid || preferenceResource.data == null -> {
            emit(
                WordPracticeStatusData(
                    null, "Resource file not exists!"
                )
            )
            return
        }
        // Sizes must match because the cards are built by looking up resource items at each log
        // index; an empty resource list is rejected even when the log is also empty.
        preferenceResource.data!!.items.isEmpty() || (result.data as TbWordPracticeLogApiEntity).items.size != preferenceResource.data!!.items.size -> {
            emit(
                WordPracticeStatusData(
                    null,
                    "Resource list index is not equals to log data!"
                )
            )
            return
        }
    }

    //处理单词学习数据
    val wordEntities = mutableListOf<CommonSpeakingCardEntity>()
    (result.data as TbWordPracticeLogApiEntity).let {
        // The size check above keeps each log index within the resource item list.
        it.items.forEachIndexed { index, preferenceData ->
            val resourceData = preferenceResource.data!!.items[index]
            // recordAudioPath becomes an empty string when the log has no recording, and
            // displayContent uses the log's evaluate_html unless it is null or blank, falling back
            // to screen_text. The practiced, collected and short-phrase flags are true only when
            // their integer value is exactly 1.
            wordEntities += CommonSpeakingCardEntity(
                question_description = resourceData.question_description, //单词
                originRenderContent = resourceData.screen_text, //短语或句子
                translation = resourceData.mean, //意思
                contentAudioPath = rootPath.splice(resourceData.audio_file), //音频
                recordAudioPath = preferenceData.record_file ?: "", //录音
                phonetic = resourceData.ipa.conversion(), //音标
                originalEvaluatingText = resourceData.evaluate_text, //语音测评文本
                category = resourceData.category, //类型
                //跟读属性
                accuracyScore = preferenceData.accuracy_score,//准确度分数
                fluencyScore = preferenceData.fluency_score,//流利度分数
                integrityScore = preferenceData.integrity_score,//完整度分数
                totalScore = preferenceData.total_score,//综合分数
                limitTime = resourceData.record_max_time.protectLimitTime(resourceData.category),//限制时长
                isPracticed = preferenceData.practiced == 1,//是否完全跟读
                id = resourceData.index, //单词下标
                displayContent = preferenceData.evaluate_html.takeIf { html -> !html.isNullOrBlank() }
                    ?: resourceData.screen_text,

                //收藏
                resourceCode = model.mResourceCode,
                resourceId = model.mResourceId,
                isCollected = preferenceData.is_collected == 1,
                showCollectionIcon = true,

                //图片
                picture = rootPath.splice(resourceData.screen_pic),

                sentenceSpecialTreat = resourceData.short_phrase == 1
            )
        }
    }

    // current_index in the log is 1-based, so subtracting 1 gives the zero-based card position (3
    // becomes 2). The whole set is marked practiced only when is_completed equals 1.
    emit(
        WordPracticeStatusData(
            CommonSpeakingCardEntityWrapper(
                guid = ((result.data as TbWordPracticeLogApiEntity).guid).checkGUID(),
                currentIndex = (result.data as TbWordPracticeLogApiEntity).current_index - 1,
                resourceCode = model.mResourceCode,
                isPracticed = (result.data as TbWordPracticeLogApiEntity).is_completed == 1,
                entity = wordEntities
            )
        )
    )
}
