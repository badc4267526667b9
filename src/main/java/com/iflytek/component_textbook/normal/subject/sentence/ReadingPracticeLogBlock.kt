/*
 * Loads a reading-practice log for a resource id, combines it with the local college-reading JSON
 * resource, and emits one CollegeReadingStatusData into the LiveData scope. The repository call
 * runs first. Only when it succeeds is the file path built from the view model's mResourceCode and
 * parsed through its resourceParser. Progress fields (guid, current index, completion) come from
 * the log, while the text and audio come from the parsed file.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonReadingCardEntityWrapper
import com.iflytek.library_business.card.CommonReadingData
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

internal suspend fun LiveDataScope<CollegeReadingStatusData>.emitReadingPracticeLog(
    model: SentenceViewModel,
    resId: Int
) {
    // A result that is neither Success nor Error passes both branches and emits nothing.
    val readingLog = model.repository.fetchReadingLog(resId)
    if (readingLog is KResult.Success) {
        val resPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("college_reading", model.mResourceCode)
        val resFile = File("${resPath}/${model.mResourceCode}.json")
        // This is an as-cast, so data that is not a CommonSelectPracticeLog throws here instead of
        // producing an error emission.
        val log = readingLog.data as CommonSelectPracticeLog
        val resourceFileEntity = model.resourceParser.resourceParse(resFile, CollegeReadingJsonEntity::class.java)
        val listData = resourceFileEntity.data
        if (resourceFileEntity.valid && listData != null) {
            // Only the English screen text decides success, so an empty audio_file still yields a
            // success card.
            if (listData.full_text.screen_en_text.isNotEmpty()) {
                emit(
                    CollegeReadingStatusData(
                        success = CommonReadingCardEntityWrapper(
                            guid = log.guid.checkGUID(),
                            currentIndex = log.current_index.orZero(),
                            resourceCode = model.mResourceCode,
                            isPracticed = log.is_completed.orFalse(),
                            entity = listData.full_text.let {
                                CommonReadingData(
                                    audio_file = it.audio_file,
                                    screen_en_text = it.screen_en_text
                                )
                            }
                        )
                    )
                )
            } else {
                emit(
                    CollegeReadingStatusData(
                        error = "Resource text is empty!"
                    )
                )
            }
        } else {
            emit(
                CollegeReadingStatusData(
                    error = "Resource file not exists!"
                )
            )
        }
    } else if (readingLog is KResult.Error) {
        emit(
            CollegeReadingStatusData(
                error = readingLog.errorMsg
            )
        )
    }
}
