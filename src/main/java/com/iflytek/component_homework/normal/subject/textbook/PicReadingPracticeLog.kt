/*
 * Builds picture reading practice cards by fetching the practice log and matching each logged
 * answer with the resource item at the same index in the local pic_reading JSON. Parsing must
 * succeed and both lists must have the same non-zero length; otherwise an error is emitted and
 * nothing else happens. Each pair yields one speaking card with audio and picture paths under the
 * resource folder. The cards are then wrapped with the log's guid, position and completion flag
 * into a single WordPracticeStatusData.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.getToStringCompat
import java.io.File

internal suspend fun LiveDataScope<WordPracticeStatusData>.picReadingPracticeLog(model: TextbookViewModel, topicId: Int){
    // Passed unchanged as the last argument of fetchPicReadingPracticeLog.
    val taskType = 2
    when(val logResult = model.repository.fetchPicReadingPracticeLog(model.mResourceId,model.mHomeworkId,topicId,taskType)){
        is KResult.Success ->{
            val resourceParentPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("pic_reading",model.mResourceCode)
            val resourcePath = "$resourceParentPath/${model.mResourceCode}.json"
            val resourceFile = File(resourcePath)
            val logEntity = logResult.data
            val resourceWrapper = model.resourceParser.resourceParse(resourceFile,PicReadingFileJsonEntity::class.java)
            val resourceEntity = resourceWrapper.data

            if(!resourceWrapper.valid || resourceEntity == null){
                emit(WordPracticeStatusData(null, "Resource file not exists!"))
                return
            }

            // The length check keeps resourceEntity.items[index] in range for every log item in
            // the loop below.
            if (resourceEntity.items.isEmpty() || resourceEntity.items.size != logEntity.items.size) {
                emit(WordPracticeStatusData(null, "Resource list index is not equals to log data!"))
                return
            }
            val cardList = mutableListOf<CommonSpeakingCardEntity>()
            logEntity.items.forEachIndexed { index, shortSentenceLogItemEntity ->
                val resourceItem = resourceEntity.items[index]
                //图片描述
                val imgDesc = getToStringCompat(R.string.bus_pic_reading_desc)

                // displayContent falls back to screen_en_text when evaluate_html is blank.
                // record_max_time goes through protectLimitTime with evaluate_type rather than
                // being used raw. sentenceSpecialTreat is true only when short_phrase equals 1, so
                // null or any other value gives false.
                cardList.add(CommonSpeakingCardEntity(
                    resourceItem.screen_en_text, "",
                    "$resourceParentPath/${resourceItem.audio_file}", shortSentenceLogItemEntity.sound_file, "", "",
                    resourceItem.evaluate_text, resourceItem.evaluate_type,
                    shortSentenceLogItemEntity.accuracy_score, shortSentenceLogItemEntity.fluency_score, shortSentenceLogItemEntity.integrity_score, shortSentenceLogItemEntity.total_score,
                    resourceItem.record_max_time.protectLimitTime(resourceItem.evaluate_type),
                    shortSentenceLogItemEntity.practiced == 1, id = resourceItem.index,
                    displayContent = shortSentenceLogItemEntity.evaluate_html.ifBlank { resourceItem.screen_en_text },
                    question_description = imgDesc, picture = "$resourceParentPath/${resourceItem.picture}", sentenceSpecialTreat = (resourceItem.short_phrase != null && resourceItem.short_phrase == 1)
                ))
            }

            // current_index is lowered by one, so a log value of 1 becomes currentIndex 0.
            // is_completed counts as practiced only when it equals 1.
            val cardEntityWrapper = CommonSpeakingCardEntityWrapper(
                logEntity.guid.checkGUID(), currentIndex = logEntity.current_index - 1, resourceCode = model.mResourceCode,
                isPracticed = logEntity.is_completed == 1, entity = cardList
            )
            emit(WordPracticeStatusData(success = cardEntityWrapper, error = null))
        }
        is KResult.Error ->{
            emit(WordPracticeStatusData(null, logResult.errorMsg))
        }
    }

}
