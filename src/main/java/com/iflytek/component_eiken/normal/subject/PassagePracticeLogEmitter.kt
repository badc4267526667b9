/*
 * Loads a saved passage practice log for one resource, joins it with the passage resource JSON on
 * disk, and emits one PassagePracticeStatusData into the LiveData scope. A successful fetch leads
 * to parsing the resource file and checking it against the log. Scores and texts are then picked
 * or averaged according to the log's practice_type. They are packed with per-question chip entries
 * into a follow-up card wrapper. Each shown branch emits a single status object, holding either an
 * error string or the built wrapper.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonFollowupCardEntityWrapper
import com.iflytek.library_business.card.CommonSpeakingFollowUpData
import com.iflytek.library_business.card.CommonSpeakingFollowUpItemEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orZero

import java.io.File

/**
 * Runs inside a LiveData builder block. resId chooses which log to fetch, and model supplies the
 * type, resource code, repository and parser.
 */
suspend fun LiveDataScope<PassagePracticeStatusData>.emitPassagePracticeLog(
    model: SubjectViewModel,
    resId: Int
) {
    // The log is looked up by both resId and model.mType, so the same resId under another type
    // gives a different log.
    when (val logResult = model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)) {
        is KResult.Success -> {
            val basePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "passage",
                model.mResourceCode
            )
            // The JSON is named after the resource code and sits in basePath, the same folder that
            // every audio path below is resolved against.
            val file = File("$basePath/${model.mResourceCode}.json")
            val logData = logResult.data
            val resourceEntityWrapper = model.resourceParser.resourceParse(
                file,
                EikenPassageFileJsonEntity::class.java
            )
            val resEntity = resourceEntityWrapper.data
            val logItems = logData.items
            val logFullText = logData.full_text
            // Any of the four missing values ends with an error. logFullText is required even when
            // practice_type 1 only reads the item list.
            if (!resourceEntityWrapper.valid || resEntity == null || logItems == null || logFullText == null) {
                emit(PassagePracticeStatusData(error = "Resource file not exists!"))
                return
            } else {
                // 检查资源列表与记录数据相关信息一致
                if (resEntity.items.question.isNullOrEmpty() ||
                    (resEntity.items.question?.size != logItems.size)) {
                    // Type 1 below pairs log items with questions by index, so for example 5
                    // questions and 4 log items stops here.
                    emit(PassagePracticeStatusData(error = "Resource list index is not equals to log data!"))
                    return
                }
                // 文本
                var enText = ""
                var jpText = ""
                // 额外评测/分析
                var accuracyScore = 0.0
                // Scores start at zero and stay zero only if no branch below sets them.
                var fluencyScore = 0.0
                var integrityScore = 0.0
                var percentScore = 0.0
                // Stays empty for practice_type 0. Type 1 fills it with one file per log item, and
                // every other type fills it with the single full-text file.
                val chooseAudioUrl = ArrayList<String>()
                val scoreList = arrayListOf<CommonSpeakingFollowUpItemEntity>()
                when (logData.practice_type) {
                    0 -> {
                        enText = resEntity.items.full_text.screen_en_text
                        jpText = resEntity.items.full_text.screen_jp_text
                        // Only this branch guards the full-text scores with orZero. The else
                        // branch reads them as they are.
                        accuracyScore = logFullText.accuracy_score.orZero()
                        fluencyScore = logFullText.fluency_score.orZero()
                        integrityScore = logFullText.integrity_score.orZero()
                        // percent_score is divided by 20 and kept to two decimals, so 90 becomes
                        // 4.5.
                        percentScore = (logFullText.percent_score.toDouble() / 20).keep2Decimals()
                    }
                    1 -> {
                        var accuracySum = 0.0
                        var fluencySum = 0.0
                        var integritySum = 0.0
                        var percentSum = 0.0
                        var qt = ""
                        val caus = ArrayList<String>()
                        // Scores are summed per item and then averaged. For two items with
                        // accuracy 80 and 90, accuracyScore is 85.0. For percent 80 and 90, the
                        // scaled values 4.0 and 4.5 average to 4.25.
                        logItems.forEachIndexed { index, practiceLogIFullTextEntity ->
                            enText = resEntity.items.full_text.screen_en_text
                            // Japanese question texts are joined in index order with no separator
                            // between them.
                            qt += resEntity.items.question?.getOrNull(index)?.screen_jp_text ?: ""
                            accuracySum += practiceLogIFullTextEntity.accuracy_score
                            fluencySum += practiceLogIFullTextEntity.fluency_score
                            integritySum += practiceLogIFullTextEntity.integrity_score
                            percentSum += (practiceLogIFullTextEntity.percent_score.toDouble() / 20).keep2Decimals()
                            // Sound files keep log item order, which matches question order
                            // because of the size check above.
                            caus.add(practiceLogIFullTextEntity.sound_file)
                        }
                        jpText = qt
                        accuracyScore = (accuracySum / logItems.size).keep2Decimals()
                        fluencyScore = (fluencySum / logItems.size).keep2Decimals()
                        integrityScore = (integritySum / logItems.size).keep2Decimals()
                        percentScore = (percentSum / logItems.size).keep2Decimals()
                        chooseAudioUrl.addAll(caus)
                    }
                    else -> {
                        // Any practice_type other than 0 or 1 uses the full-text record like type
                        // 0, but it also adds its sound file.
                        enText = resEntity.items.full_text.screen_en_text
                        jpText = resEntity.items.full_text.screen_jp_text
                        accuracyScore = logFullText.accuracy_score
                        fluencyScore = logFullText.fluency_score
                        integrityScore = logFullText.integrity_score
                        percentScore = (logFullText.percent_score.toDouble() / 20).keep2Decimals()
                        chooseAudioUrl.add(logFullText.sound_file)
                    }
                }
                // chip gets scoreList while the list is still empty. The loop that follows fills
                // that same list.
                val commonFollowupData = CommonSpeakingFollowUpData(
                    enText,
                    jpText,
                    resEntity.items.full_text.screen_en_text,
                    "$basePath/${resEntity.items.full_text.audio_file}",
                    chooseAudioUrl,
                    resEntity.items.full_text.evaluate_text,
                    resEntity.items.full_text.evaluate_type,
                    accuracyScore,
                    fluencyScore,
                    integrityScore,
                    percentScore,
                    resEntity.items.full_text.record_max_time,
                    false,
                    question_description = resEntity.question_description,
                    chip = scoreList
                )
                // This fills the list passed as chip after the data object has been
                // built. It has one entry per resource question, in resource order.
                resEntity.items.question?.forEach { questionItemEntity ->
                    scoreList.add(
                        CommonSpeakingFollowUpItemEntity(
                            index = questionItemEntity.index,
                            singleSentenceEn = questionItemEntity.screen_repeat_after,
                            singleSentenceJp = questionItemEntity.screen_jp_text,
                            originRenderContent = questionItemEntity.screen_en_text,
                            contentAudioPath = "$basePath/${questionItemEntity.audio_file}",
                            originalEvaluatingText = questionItemEntity.evaluate_text,
                            category = questionItemEntity.evaluate_type,
                            limitTime = questionItemEntity.record_max_time,
                            whetherToWrap = questionItemEntity.line == 1
                        )
                    )
                }
                // The GUID goes through checkGUID before use. isPracticed is true for every
                // practice_type except 0.
                val followUpEntityWrapper =
                    CommonFollowupCardEntityWrapper(
                        logData.guid.checkGUID(),
                        resourceCode = model.mResourceCode,
                        isPracticed = logData.practice_type != 0,
                        entity = commonFollowupData
                    )
                emit(
                    PassagePracticeStatusData(
                        successFulltext = followUpEntityWrapper
                    )
                )
            }
        }
        is KResult.Error -> {
            // The repository's error message is passed on as is, with no resource parsing done.
            emit(PassagePracticeStatusData(error = logResult.errorMsg))
        }
    }
}
