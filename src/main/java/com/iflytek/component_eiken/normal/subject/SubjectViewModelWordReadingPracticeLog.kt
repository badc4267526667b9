/*
 * Fetches the word-reading practice log for resId, parses the local word resource JSON for
 * mResourceCode, and turns both into speaking cards. It uses the view model's repository,
 * resourceParser, mType and mResourceCode. Log items and resource items are paired by position, so
 * both lists must be non-empty and the same length. Each call emits at most one
 * SentencePracticeStatusData into mDataHolder: either a card wrapper or an error text. A result
 * that is neither Success nor Error emits nothing.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * Description : 题目模块 - 单词跟读换日志处理
 */
suspend fun SubjectViewModel.emitWordReadingPracticeLog( mDataHolder: LiveDataScope<SentencePracticeStatusData>, resId: Int) {

    //尝试网络获取EikenRWLPracticeLogApiEntity
    val result = repository.fetchEikenPracticeLogByEikenType(resId, mType)
    // The local resource file is read only after a successful fetch, so a failed request never
    // touches disk.
    if (result is KResult.Success) {

        //尝试解析资源列表 - 单词句子公用CommonWordFileEntity
        val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_reading", mResourceCode)
        // The JSON is named after the resource code inside its own directory, so code X resolves
        // to resourcePath/X.json; resourcePath is also the base that audio and picture names are
        // spliced onto below.
        val resourceFile = File("$resourcePath/${mResourceCode}.json")

        //尝试获取日志数据
        val practiceLogEntity = result.data

        //尝试解析资源列表
        val parseWrapper = resourceParser.resourceParse(resourceFile, CommonWordFileEntity::class.java)
        // data is nullable, so the validity check below needs both the parser's valid flag and a
        // non-null entity.
        val resourceEntity = parseWrapper.data

        //校验资源列表
        val resourceValid = parseWrapper.valid && resourceEntity != null && practiceLogEntity.items != null

        // A failed parse, a null entity and null log items all end in the same "Resource file not
        // exists!" error. The non-null assertions below rely on this check having passed.
        if (resourceValid) {

            //如果列表不为空，才进行拼装，否则进行错误数据汇报
            if (resourceEntity!!.items.isNotEmpty() && resourceEntity.items.size == practiceLogEntity.items!!.size) {

                //拼装卡片列表
                val cards = arrayListOf<CommonSpeakingCardEntity>()
                // Log item i and resource item i become card i. The size check above keeps
                // resourceEntity.items[index] in range, so both lists must share one order.
                practiceLogEntity.items!!.forEachIndexed { index, itemEntity ->

                    val childEntity = resourceEntity.items[index]

                    // totalScore is percent_score divided by 20 and kept to two decimals, so 87
                    // gives 4.35; displayContent falls back to screen_text when evaluate_html is empty.
                    cards.add(CommonSpeakingCardEntity(
                        question_description = childEntity.question_description,
                        originRenderContent = childEntity.screen_text,
                        translation = childEntity.mean,
                        phonetic = childEntity.ipa.conversion(),
                        contentAudioPath = resourcePath.splice(childEntity.audio_file),
                        recordAudioPath = itemEntity.sound_file,
                        originalEvaluatingText = childEntity.evaluate_text,
                        category = childEntity.category,
                        accuracyScore = itemEntity.accuracy_score,
                        fluencyScore = itemEntity.fluency_score,
                        integrityScore = itemEntity.integrity_score,
                        totalScore = ((itemEntity.percent_score.toDouble() / 20)).keep2Decimals(),
                        limitTime = childEntity.record_max_time.protectLimitTime(childEntity.category),
                        isPracticed = itemEntity.practiced == 1,
                        id = childEntity.index,
                        displayContent = itemEntity.evaluate_html.ifEmpty { childEntity.screen_text },
                        isCollected = itemEntity.is_collected == 1,
                        showCollectionIcon = true,
                        sentenceSpecialTreat = childEntity.short_phrase == 1,
                        picture = resourcePath.splice(childEntity.screen_pic),
                    ))
                }

                // currentIndex is current_index minus one, so a log index of 3 starts the cards at
                // 2.
                mDataHolder.emit(
                    SentencePracticeStatusData(
                        success = CommonSpeakingCardEntityWrapper(
                        guid = practiceLogEntity.guid.checkGUID(),
                        currentIndex = practiceLogEntity.current_index - 1,
                        resourceCode = mResourceCode,
                        isPracticed = (practiceLogEntity.is_completed == 1),
                        entity = cards
                    )))

            } else {
                // Reached when the resource has no items or the counts differ, for example 10
                // resource items against 9 log items. No partial card list is emitted.
                mDataHolder.emit(SentencePracticeStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            mDataHolder.emit(SentencePracticeStatusData(error = "Resource file not exists!"))
        }
    } else if (result is KResult.Error) {
        // errorMsg is forwarded unchanged as the error text and may itself be null.
        val msg = (result as? KResult.Error)?.errorMsg
        mDataHolder.emit(SentencePracticeStatusData(error = msg))
    }
}
