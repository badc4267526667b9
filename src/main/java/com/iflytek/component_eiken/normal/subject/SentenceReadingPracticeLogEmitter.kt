/*
 * Loads a sentence-reading practice log and emits it as a speaking-card wrapper to a LiveData
 * scope. It fetches the log for resId and model.mType, then parses the local JSON resource under
 * the "sentence_reading" directory for model.mResourceCode. Log items are paired with resource
 * items by position to build cards carrying scores, audio, picture and collection state. Log-level
 * fields add the guid, resume position and completion flag. Failed fetches, unusable resources or
 * count mismatches emit a null result with a message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

internal suspend fun LiveDataScope<SentencePracticeStatusData>.emitSentenceReadingPracticeLog(
    model: SubjectViewModel,
    resId: Int,
) {
    // This uses the same repository call as the sentence-follow result; only the resource
    // directory and the parsed entity type differ.
    when (val response = model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)) {
        is KResult.Success -> {
            val dir = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_reading", model.mResourceCode)
            val resFile = File("$dir/${model.mResourceCode}.json")
            val entity = response.data
            val resource: ResourceEntityWrapper<CommonWordFileEntity> =
                model.resourceParser.resourceParse(resFile, CommonWordFileEntity::class.java)
            val resourceData = resource.data
            val resultItems = entity.items
            // Any of an invalid parse, a null parsed body or null log items leads to the
            // missing-resource message, with no partial result.
            if (!resource.valid || resourceData == null || resultItems == null) {
                emit(SentencePracticeStatusData(null, "Resource file not exists!"))
            } else if (resourceData.items.isEmpty() || resourceData.items.size != resultItems.size) {
                emit(SentencePracticeStatusData(null, "Resource list index is not equals to log data!"))
            } else {
                // Cards are built in log order, with each log item taking the resource item at the
                // same index. The position within the list is what links score to sentence.
                val items = mutableListOf<CommonSpeakingCardEntity>().apply {
                    resultItems.forEachIndexed { index, ri ->
                        val pri = resourceData.items[index]
                        // Unlike the sentence-follow result, displayContent here falls back only on
                        // an empty string, so whitespace-only HTML is kept. The score is
                        // percent_score / 20 to two decimals, e.g. 90 gives 4.5.
                        val item = CommonSpeakingCardEntity(
                            originRenderContent = pri.screen_text,
                            translation = pri.mean,
                            contentAudioPath = dir.splice(pri.audio_file),
                            recordAudioPath = ri.sound_file,
                            originalEvaluatingText = pri.evaluate_text,
                            category = pri.category,
                            accuracyScore = ri.accuracy_score,
                            fluencyScore = ri.fluency_score,
                            integrityScore = ri.integrity_score,
                            totalScore = (ri.percent_score.toDouble() / 20).keep2Decimals(),
                            limitTime = pri.record_max_time.protectLimitTime(pri.category),
                            isPracticed = ri.practiced == 1,
                            id = pri.index,
                            isCollected = ri.is_collected == 1,
                            showCollectionIcon = true,
                            displayContent = ri.evaluate_html.ifEmpty { pri.screen_text },
                            picture = dir.splice(pri.screen_pic),
                            sentenceSpecialTreat = pri.short_phrase == 1,
                            question_description = pri.question_description,
                        )
                        add(item)
                    }
                }
                // No averaged score is computed here, unlike the sentence-follow result.
                // current_index is reduced by one, so a logged 3 becomes 2. isPracticed is true
                // only when is_completed is exactly 1.
                val result = CommonSpeakingCardEntityWrapper(
                    guid = entity.guid.checkGUID(),
                    currentIndex = entity.current_index - 1,
                    resourceCode = model.mResourceCode,
                    isPracticed = entity.is_completed == 1,
                    entity = items
                )
                // A single status is emitted carrying the wrapper, which includes every built card
                // in log order.
                emit(SentencePracticeStatusData(result))
            }
        }
        is KResult.Error -> emit(SentencePracticeStatusData(null, response.errorMsg))
    }
}
