/*
 * Builds the picture-speaking practice page by pairing each entry of the stored practice log with
 * the resource item at the same index in the pic_reading JSON. Each pair becomes a
 * CommonSpeakingCardEntity. The cards are wrapped with the log's guid, position and completion
 * flag, and the wrapper is emitted into the LiveData scope. A failed fetch, an invalid or missing
 * resource, or a list-length mismatch each emits an error-only status instead.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.toStringCompat
import java.io.File

/**
 * 获取看图说页面数据
 */
internal suspend fun SubjectViewModel.picReadingPracticeLog(
    scope: LiveDataScope<PicReadingPracticeStatusData>,
    resId: Int
) {
    // The log is fetched first. The resource file is read only after a successful result.
    val eikenLogResource = repository.fetchEikenPracticeLogByEikenType(resId, mType)
    when (eikenLogResource) {
        is KResult.Success -> {
            val fileParentPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("pic_reading", mResourceCode)
            val file = File(fileParentPath + "/" + mResourceCode + ".json")
            val logData = eikenLogResource.data
            val resourceWrapper = resourceParser.resourceParse(file, PicReadingFileJsonEntity::class.java)
            val resourceData = resourceWrapper.data
            val logItems = logData.items
            if (resourceWrapper.valid && resourceData != null && logItems != null) {
                // An equal, non-empty size is required so that resourceData.items[index] in the
                // loop below cannot go out of range. One extra or missing entry rejects the whole
                // page.
                if (resourceData.items.isNotEmpty()
                    && resourceData.items.size == logItems.size
                ) {
                    val infoList = mutableListOf<CommonSpeakingCardEntity>()
                    // 将资源数据和本地log数据组装成一个对象
                    logItems.forEachIndexed { index, child ->
                        val childData = resourceData.items[index]
                        // The sub-scores are copied as logged, unlike the passage page, which
                        // passes them through percentageConverter. Only totalScore is scaled: a
                        // percent_score of 90 becomes 4.5. displayContent falls back to the
                        // English screen text when the log has no evaluated HTML. The practiced,
                        // is_completed and short_phrase flags are true only for the value 1.
                        val commonSpeakingCardEntity = CommonSpeakingCardEntity(
                            originRenderContent = childData.screen_en_text,
                            translation = childData.screen_jp_text,
                            contentAudioPath = fileParentPath + "/" + childData.audio_file,
                            recordAudioPath = child.sound_file,
                            originalEvaluatingText = childData.evaluate_text,
                            category = childData.evaluate_type,
                            accuracyScore = child.accuracy_score,
                            fluencyScore = child.fluency_score,
                            integrityScore = child.integrity_score,
                            totalScore = (child.percent_score.toDouble().div(20)).keep2Decimals(),
                            limitTime = childData.record_max_time.protectLimitTime(childData.evaluate_type),
                            isPracticed = child.practiced == 1,
                            id = childData.index,
                            displayContent = child.evaluate_html.ifEmpty { childData.screen_en_text },
                            question_description = R.string.bus_pic_reading_desc.toStringCompat,
                            picture = fileParentPath + "/" + childData.picture,
                            sentenceSpecialTreat = childData.short_phrase == 1
                        )
                        // Cards are appended in log order, which matches resource order because
                        // both lists are walked by the same index.
                        infoList.add(commonSpeakingCardEntity)
                    }
                    // current_index is reduced by one before it reaches the wrapper, so a logged
                    // value of 3 becomes 2. The guid is passed through checkGUID rather than used
                    // as stored.
                    val wrapper = CommonSpeakingCardEntityWrapper(
                        guid = logData.guid.checkGUID(),
                        currentIndex = logData.current_index - 1,
                        resourceCode = mResourceCode,
                        isPracticed = logData.is_completed == 1,
                        entity = infoList
                    )
                    // The wrapper is emitted only when every index paired successfully.
                    scope.emit(PicReadingPracticeStatusData(wrapper))
                } else scope.emit(
                    PicReadingPracticeStatusData(
                        error = "Resource list index is not equals to log data!"
                    )
                )
            } else scope.emit(PicReadingPracticeStatusData(error = "Resource file not exists!"))
        }
        is KResult.Error ->
            scope.emit(PicReadingPracticeStatusData(error = eikenLogResource.errorMsg))
    }
}
