/*
 * Builds the result summary for a word topic. Each log item is paired by position with the word in
 * the parsed resource JSON to form read-only result rows, and the rows' scores are averaged.
 * Validation matches the practice card builder: a repository error, an unparsable resource or
 * unequal list lengths ends in an error-only emission. Before the rows are built, the log's limit
 * settings are posted to a separate LiveData on the view model, so that observer is updated apart
 * from this scope's result.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.WordSentenceResultStatusData
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult

import java.io.File

/**
 * Fetches the log with a different second argument from the practice builder and emits at most one
 * value.
 */
internal suspend fun LiveDataScope<WordSentenceResultStatusData>.wordSpeakingResult(model: EikenRwlViewModel, topicId: Int) {
    val practiceLog = model.repository.fetchPracticeLog(topicId, 1)
    if (practiceLog is KResult.Success) {
        val path = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_reading", model.mResourceCode)
        val resourceFile = File("$path/${model.mResourceCode}.json")
        val logEntity = practiceLog.data
        val fileParse = model.resourceParser.resourceParse(resourceFile, CommonWordFileEntity::class.java)
        val fileEntity = fileParse.data
        if (!fileParse.valid || fileEntity == null) {
            emit(WordSentenceResultStatusData(error = "Resource file not exists!"))
            return
        }
        if (fileEntity.items.isEmpty() || fileEntity.items.size != logEntity.items.size) {
            emit(WordSentenceResultStatusData(error = "Resource list index is not equals to log data!"))
            return
        }
        // postValue can be called off the main thread. This line is reached only after both
        // validation checks pass.
        model._hwLimitNumberResult.postValue(HwLimitNumberEntity(logEntity.has_limit, logEntity.limit_number))
        val wordEntityList = ArrayList<CommonWordSentenceItemEntity>()
        var totalScoreSum = 0.0
        var totalScorePercent = 0
        for ((index, item) in logEntity.items.withIndex()) {
            val wordEntity = fileEntity.items[index]
            val mainContent = wordEntity.screen_text
            val translation = wordEntity.mean
            val commonSoundUrl = path.splice(wordEntity.audio_file)
            val recordPath = item.record_file
            val ipaListText = wordEntity.ipa.conversion()
            val evaluateText = wordEntity.evaluate_text
            val category = wordEntity.category
            //Remote
            val accuracyScore = item.accuracy_score
            val fluencyScore = item.fluency_score
            val integrityScore = item.integrity_score
            val totalScore = item.total_score
            // The time limit here comes only from the category default, not from the resource's
            // record_max_time.
            val mutableLimitTime = wordEntity.category.defaultLimitTime()
            val isPracticed = item.practiced == 1
            val recordIndex = wordEntity.index
            val evaluateHtml = item.evaluate_html.ifBlank { wordEntity.screen_text }
            val collect = false
            // Result rows are neither collectable nor sent for assessment.
            val speakNeedAssess = false
            val doAsr = false
            val textSize = 0
            val textColor = 0
            val picSubPath = wordEntity.screen_pic
            val picPath = path.splice(picSubPath)
            val entity = CommonWordSentenceItemEntity(
                mainContent,
                translation,
                commonSoundUrl,
                recordPath,
                ipaListText,
                "",
                evaluateText,
                category,
                accuracyScore,
                fluencyScore,
                integrityScore,
                totalScore,
                mutableLimitTime,
                isPracticed,
                false,
                false,
                "",
                recordIndex,
                evaluateHtml,
                collect,
                speakNeedAssess,
                doAsr,
                false,
                textSize,
                textColor,
                picPath
            )
            // Every item's total and percent scores go into the sums, whether or not its practiced
            // flag is set.
            totalScoreSum += item.total_score
            totalScorePercent += item.percent_score
            wordEntityList.add(entity)
        }
        // The size check above keeps the item count nonzero. The total average is a Double: totals
        // 80, 90 and 70 give 240 / 3 = 80.0.
        val totalScoreResult = totalScoreSum.div(logEntity.items.size)
        // Both operands are Int, so the percent average truncates: 80 and 85 give 165 / 2 = 82,
        // not 82.5.
        val totalPercentScoreResult = totalScorePercent.div(logEntity.items.size)
        emit(WordSentenceResultStatusData(CommonWordSentenceResultEntity(totalScoreResult, totalPercentScoreResult, "", wordEntityList)))
        return
    } else if (practiceLog is KResult.Error) {
        emit(WordSentenceResultStatusData(error = practiceLog.errorMsg))
    }
}
