/*
 * Reads a sentence-reading JSON resource from local storage and publishes it as LiveData of
 * speaking cards, and is called like a function with a resource code. It builds the directory from
 * the code, parses `<resCode>.json` into a word-file entity, maps each item to a fresh card with
 * zero scores, and wraps the list with the resource code. Each outcome arrives as one
 * SentencePracticeStatusData: success carries the wrapper, while a missing file or an empty item
 * list carries an error message.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_eiken.normal.subject.SentencePracticeStatusData
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.utils.parseJson
import java.io.File
import kotlinx.coroutines.Dispatchers

/**
 * Loads the sentence reading resource of [resCode] from local storage and turns it into speaking cards.
 */
internal object SentenceReadingPracticeLogSource : (String) -> LiveData<SentencePracticeStatusData> {
    /**
     * The block runs on the IO dispatcher once the LiveData has an active observer, which keeps
     * file reading off the main thread; each branch emits exactly one value.
     */
    override fun invoke(resCode: String) = liveData(Dispatchers.IO) {
        val dirPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            type = "sentence_reading",
            resCode = resCode
        )
        val fileName = "$resCode.json"
        // For resCode "abc" this gives "<dirPath>/abc.json", so the file name must match the
        // resource code.
        val jsonPath = "$dirPath/$fileName"
        val file = File(jsonPath)
        if (file.ableToGet()) {
            val logDataObj = file.readText().parseJson(CommonWordFileEntity::class.java)
            if (logDataObj.items.isNotEmpty()) {
                val resultList = arrayListOf<CommonSpeakingCardEntity>()
                // Cards keep the item order of the file, but each card's id comes from the item's
                // own index field, not from the loop position.
                for (i in logDataObj.items.indices) {
                    val logEntity = logDataObj.items[i]
                    val title = logEntity.screen_text
                    val mean = logEntity.mean
                    // Audio file names in the JSON are relative to the resource directory.
                    val audioPath = "$dirPath/${logEntity.audio_file}"
                    val evaluateText = logEntity.evaluate_text
                    val type = logEntity.category
                    val time = logEntity.record_max_time.protectLimitTime(logEntity.category)
                    val index = logEntity.index
                    // Title and content both take screen_text, so originRenderContent and
                    // displayContent start out equal.
                    val content = logEntity.screen_text
                    val pictureUrl = dirPath.splice(logEntity.screen_pic)
                    val audioUrl = logEntity.question_description
                    // Only a short_phrase of exactly 1 turns on the special sentence treatment;
                    // any other value leaves it off.
                    val showPicture = logEntity.short_phrase == 1
                    // Every card starts unpracticed, with an empty recording path and all four
                    // scores at 0.0.
                    resultList.add(
                        CommonSpeakingCardEntity(
                            originRenderContent = title,
                            translation = mean,
                            contentAudioPath = audioPath,
                            recordAudioPath = "",
                            originalEvaluatingText = evaluateText,
                            category = type,
                            totalScore = 0.0,
                            accuracyScore = 0.0,
                            fluencyScore = 0.0,
                            integrityScore = 0.0,
                            limitTime = time,
                            isPracticed = false,
                            id = index,
                            displayContent = content,
                            question_description = audioUrl,
                            picture = pictureUrl,
                            sentenceSpecialTreat = showPicture,
                        )
                    )
                }
                val dataBean = CommonSpeakingCardEntityWrapper(
                    resourceCode = resCode,
                    isPracticed = false,
                    entity = resultList,
                )
                val logData = SentencePracticeStatusData(success = dataBean)
                emit(logData)
            } else {
                // Reached when the file parses but holds no items, so no card list is emitted.
                val logData = SentencePracticeStatusData(error = "Resource list index is not equals to log data!")
                emit(logData)
            }
        } else {
            // Reached when ableToGet rejects the file, before any read or parse.
            val logData = SentencePracticeStatusData(error = "Resource file not exists!")
            emit(logData)
        }
    }
}
