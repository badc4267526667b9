/*
 * Builds the speaking-practice card set for one word topic and emits it into a LiveData builder
 * scope. The practice log from the view model's repository supplies each item's recording path and
 * scores. The parsed resource JSON supplies each word's text, audio, phonetics and picture. The
 * two lists are joined by position into cards, which are wrapped with the log's progress. Any
 * failure is emitted as an error-only status value, and at most one value is emitted per call.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.textbook.WordPracticeStatusData
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.evaluate.core.entity.LowScoreTipType
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * Run this inside a liveData builder. When the repository result is neither Success nor Error,
 * nothing is emitted at all.
 */
suspend fun LiveDataScope<WordPracticeStatusData>.wordSpeakingProcessing(model: EikenRwlViewModel, topicId: Int) {
    val practiceLog = model.repository.fetchPracticeLog(topicId, 2)
    if (practiceLog is KResult.Success) {
        val path = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_reading", model.mResourceCode)
        // The resource JSON sits in the word_reading directory for the resource code and uses that
        // same code as its file name.
        val resourceFile = File("$path/${model.mResourceCode}.json")
        val logEntity = practiceLog.data
        val fileParse = model.resourceParser.resourceParse(resourceFile, CommonWordFileEntity::class.java)
        val fileEntity = fileParse.data
        if (!fileParse.valid || fileEntity == null) {
            emit(WordPracticeStatusData(error = "Resource file not exists!"))
            return
        }
        // Log items and resource words are paired by index, so the counts must match exactly. For
        // example, 5 log items against 4 words stops here with an error rather than an index out
        // of range in the loop.
        if (fileEntity.items.isEmpty() || fileEntity.items.size != logEntity.items.size) {
            emit(WordPracticeStatusData(error = "Resource list index is not equals to log data!"))
            return
        }
        val wordEntityList = ArrayList<CommonSpeakingCardEntity>()
        for ((index, item) in logEntity.items.withIndex()) {
            val wordEntity = fileEntity.items[index]
            val question = wordEntity.question_description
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
            val mutableLimitTime = wordEntity.record_max_time.protectLimitTime(wordEntity.category)
            // Only a value of 1 counts as true, and any other integer, including 0, is false. The
            // same holds for is_collected below.
            val isPracticed = item.practiced == 1
            val recordIndex = wordEntity.index
            // A blank evaluation markup from the log falls back to the plain screen text, so an
            // unpracticed word still has text to display.
            val evaluateHtml = item.evaluate_html.ifBlank { wordEntity.screen_text }
            val collect = item.is_collected == 1
            val speakNeedAssess = true
            val doAsr = false
            val typeface = ""
            val textSize = 0
            val textColor = 0
            val textStrokeWidth = 0.0
            val picId = null
            val picSubPath = wordEntity.screen_pic
            val picPath = path.splice(picSubPath)
            val resourceCode = model.mResourceCode
            val resourceId = model.mResourceId
            val resExtra = null
            val shortPhrase = wordEntity.short_phrase == 1
            // Most arguments are positional, so their order must match the constructor's parameter
            // order. Swapping two adjacent Int or Double scores would still compile but show wrong
            // values.
            val entity = CommonSpeakingCardEntity(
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
                typeface,
                textSize,
                textColor,
                textStrokeWidth,
                question,
                picId,
                picPath,
                resourceCode,
                resourceId,
                cerfj = resExtra,
                sentenceSpecialTreat = shortPhrase,
                lowScoreTipType = LowScoreTipType.None
            )
            wordEntityList.add(entity)
        }
        val homeworkId = logEntity.guid.checkGUID()
        // The log's current_index becomes a zero-based card position: 1 becomes 0, 3 becomes 2,
        // and 0 would give -1.
        val cardIndex = logEntity.current_index - 1
        val resEntity = CommonSpeakingCardEntityWrapper(
            homeworkId,
            cardIndex,
            model.mResourceCode,
            logEntity.is_completed == 1,
            wordEntityList
        )
        emit(WordPracticeStatusData(resEntity))
        return
    } else if (practiceLog is KResult.Error) {
        emit(WordPracticeStatusData(error = practiceLog.errorMsg))
    }
}
