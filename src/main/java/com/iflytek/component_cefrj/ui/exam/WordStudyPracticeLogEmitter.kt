/*
 * Loads one word-reading resource for a resource code, parses its JSON through the view model's
 * resourceParser, and turns each parsed item into a speaking card. The cards are wrapped with the
 * resource code and emitted into the LiveData scope as a success, or an error message is emitted
 * instead.
 */
package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice

import java.io.File

/**
 * Emits exactly one WordStudyPracticeStatusData per call, with either success or error set.
 */
internal suspend fun CjExamViewModel.emitWordStudyPracticeLog(
    scope: LiveDataScope<WordStudyPracticeStatusData>,
    resCode: String
) {
    val path = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("word_reading", resCode)
    // The JSON file sits inside the resource directory and is named after the code, so resCode
    // "A1" reads "A1.json" in that directory.
    val readingPath = "${path}/${resCode}.json"
    val readingFile = File(readingPath)

    val parserData = resourceParser.resourceParse(readingFile, CommonWordFileEntity::class.java)
    val wordFileEntity = parserData.data
    val isValid = parserData.valid

    // Both checks are needed: a parse can report valid with null data, and either failure leads to
    // the same error.
    if (isValid && wordFileEntity != null) {
        val commonWordCardMap = ArrayList<CommonSpeakingCardEntity>()
        // Audio and picture names are joined onto the resource directory. Translation and record
        // path start empty, and sentenceSpecialTreat is true only when short_phrase equals 1.
        wordFileEntity.items.forEachIndexed { index: Int, wordFileItemEntity: CommonWordFileEntity.Item ->
            val speakingCard = CommonSpeakingCardEntity(
                originRenderContent = wordFileItemEntity.screen_text,
                translation = "",
                contentAudioPath = path.splice(wordFileItemEntity.audio_file),
                recordAudioPath = "",
                originalEvaluatingText = wordFileItemEntity.evaluate_text,
                category = wordFileItemEntity.category,
                limitTime = wordFileItemEntity.record_max_time.protectLimitTime(
                    (wordFileItemEntity.category)
                ),
                isPracticed = false,
                id = wordFileEntity.items[index].index,
                displayContent = wordFileItemEntity.screen_text,
                question_description = wordFileItemEntity.question_description,
                picture = path.splice(wordFileItemEntity.screen_pic),
                sentenceSpecialTreat = (wordFileItemEntity.short_phrase == 1)
            )
            commonWordCardMap.add(speakingCard)
        }

        // An empty items list still yields a success wrapper with no cards, and currentIndex 0
        // starts at the first card.
        val cardChapterEntityWrapper = CommonSpeakingCardEntityWrapper(
            currentIndex = 0,
            resourceCode = resCode,
            isPracticed = false,
            entity = commonWordCardMap
        )

        val bean = WordStudyPracticeStatusData(success = cardChapterEntityWrapper)
        scope.emit(bean)
    } else {
        val bean = WordStudyPracticeStatusData(error = "Resource file not exists!")
        scope.emit(bean)
    }

}
