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
    val eikenLogResource = repository.fetchEikenPracticeLogByEikenType(resId, mType)
    when (eikenLogResource) {
        is KResult.Success -> {
            val fileParentPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("pic_reading", mResourceCode)
            val file = File(fileParentPath + "/" + mResourceCode + ".json")
            // Assumes the success payload is an EikenRWLPracticeLogApiEntity; any other type
            // throws ClassCastException.
            val logData = eikenLogResource.data as EikenRWLPracticeLogApiEntity
            val resourceWrapper = resourceParser.resourceParse(file, PicReadingFileJsonEntity::class.java)
            val resourceData = resourceWrapper.data
            val logItems = logData.items
            // A missing log item list gets the same missing-resource message as an invalid file.
            if (resourceWrapper.valid && resourceData != null && logItems != null) {
                // Resource and log items are paired by position, so both lists must have the same
                // non-zero length; otherwise an error is emitted instead.
                if (resourceData.items.isNotEmpty()
                    && resourceData.items.size == logItems.size
                ) {
                    val infoList = mutableListOf<CommonSpeakingCardEntity>()
                    // 将资源数据和本地log数据组装成一个对象
                    logItems.forEachIndexed { index, child ->
                        val childData = resourceData.items[index]
                        val commonSpeakingCardEntity = CommonSpeakingCardEntity(
                            screenTextEn = childData.screen_en_text,
                            screenTextJp = childData.screen_jp_text,
                            originAudioPath = fileParentPath + "/" + childData.audio_file,
                            mosAudioPath = child.sound_file,
                            evaluateText = childData.evaluate_text,
                            evaluateType = childData.evaluate_type,
                            accuracyScore = child.accuracy_score,
                            fluencyScore = child.fluency_score,
                            integrityScore = child.integrity_score,
                            percentScore = keep2Decimals(child.percent_score.toDouble().div(20)),
                            limitTime = protectLimitTime(childData.record_max_time, childData.evaluate_type),
                            practiced = child.practiced == 1,
                            index = childData.index,
                            evaluateHtml = child.evaluate_html.ifEmpty { childData.screen_en_text },
                            desc = R.string.bus_pic_reading_desc.toStringCompat,
                            picturePath = fileParentPath + "/" + childData.picture,
                            shortPhrase = childData.short_phrase == 1
                        )
                        infoList.add(commonSpeakingCardEntity)
                    }
                    val wrapper = CommonSpeakingCardEntityWrapper(
                        guid = logData.guid.checkGUID(),
                        currentNo = logData.current_index - 1,
                        resourceCode = mResourceCode,
                        isCompleted = logData.is_completed == 1,
                        data = infoList
                    )
                    scope.emit(PicReadingPracticeStatusData(wrapper))
                } else scope.emit(
                    PicReadingPracticeStatusData(
                        errorMsg = "Resource list index is not equals to log data!"
                    )
                )
            } else scope.emit(PicReadingPracticeStatusData(errorMsg = "Resource file not exists!"))
        }
        is KResult.Error ->
            scope.emit(PicReadingPracticeStatusData(errorMsg = eikenLogResource.errorMsg))
    }
}
