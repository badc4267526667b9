/*
 * Builds the sentence-speaking practice cards by fetching the topic's practice log with listType
 * 2, parsing the sentence resource JSON for the model's resource code, and pairing each log item
 * with the resource item at the same position. It emits once into the LiveData scope: a
 * WordPracticeStatusData holding a CommonSpeakingCardEntityWrapper of cards, or a null payload
 * with an error message. It reads repository, resourceParser, mResourceCode and mResourceId from
 * the model.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.WordPracticeStatusData
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonSentenceFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.toIntOrZero
import java.io.File

internal suspend fun LiveDataScope<WordPracticeStatusData>.sentenceSpeakingProcessing(
    model: EikenRwlViewModel,
    topicId: Int,
) {
    val result = model.repository.fetchPracticeLog(
        topicId = topicId,
        listType = 2
    )
    when (result) {
        is KResult.Success -> {
            // Resource directory for this resource code, which also serves as the base that splice
            // joins audio and picture names onto, so the JSON and the media share one root.
            val sub = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_reading", model.mResourceCode)
            val path = sub + "/" + model.mResourceCode + ".json"
            val resFile = File(path)
            val data = result.data
            val resourceParser = model.resourceParser
            val parser = resourceParser.resourceParse(resFile, CommonSentenceFileEntity::class.java)
            val fileEntity = parser.data
            // A missing or unparseable file ends the call with a single error emission.
            if (!parser.valid || fileEntity == null) {
                emit(WordPracticeStatusData(null, "Resource file not exists!"))
                return
            }
            // Items are matched by index, so both lists must have the same non-empty length; for
            // example, 5 log items against 4 resource items is rejected rather than producing
            // cards with blank text.
            if (fileEntity.items.isEmpty() || fileEntity.items.size != data.items.size) {
                emit(WordPracticeStatusData(null, "Resource list index is not equals to log data!"))
                return
            }
            val speakingCardItems = mutableListOf<CommonSpeakingCardEntity>()
            for ((index, item) in data.items.withIndex()) {
                val resItemEntity = fileEntity.items.getOrNull(index)
                // Text, media and time limit come from the resource item, while the record path,
                // scores and flags come from the log item; an int flag counts as true only when it
                // is 1.
                val entity = CommonSpeakingCardEntity(
                    question_description = resItemEntity?.question_description,
                    originRenderContent = resItemEntity?.screen_text ?: "",
                    translation = resItemEntity?.mean ?: "",
                    contentAudioPath = sub.splice(resItemEntity?.audio_file),
                    recordAudioPath = item.record_file,
                    originalEvaluatingText = resItemEntity?.evaluate_text ?: "",
                    category = resItemEntity?.category ?: "",
                    accuracyScore = item.accuracy_score,
                    fluencyScore = item.fluency_score,
                    integrityScore = item.integrity_score,
                    totalScore = item.total_score,
                    limitTime = resItemEntity?.record_max_time.protectLimitTime(
                        resItemEntity?.category ?: ""
                    ),
                    isPracticed = item.practiced == 1,
                    id = resItemEntity?.index.toIntOrZero(),
                    displayContent = if (item.evaluate_html.isNullOrBlank()) {
                        // The log's evaluated HTML is shown when it is non-blank, and the plain
                        // screen text otherwise.
                        resItemEntity?.screen_text ?: ""
                    } else {
                        item.evaluate_html
                    },
                    isCollected = item.is_collected == 1,
                    showCollectionIcon = true,
                    practiceCount = 0,
                    picture = sub.splice(resItemEntity?.screen_pic),
                    resourceCode = model.mResourceCode,
                    resourceId = model.mResourceId,
                    sentenceSpecialTreat = resItemEntity?.short_phrase == 1,
                )
                speakingCardItems.add(entity)
            }
            // current_index is shifted down by one, so a log value of 3 becomes 2; the GUID goes
            // through checkGUID first.
            val wrapper = CommonSpeakingCardEntityWrapper(
                data.guid.checkGUID(),
                data.current_index - 1,
                model.mResourceCode,
                isPracticed = data.is_completed == 1,
                entity = speakingCardItems
            )
            val statusData = WordPracticeStatusData(wrapper, null)
            emit(statusData)
        }

        is KResult.Error -> {
            // A fetch failure forwards the repository's message unchanged.
            emit(WordPracticeStatusData(null, result.errorMsg))
        }
    }
}
