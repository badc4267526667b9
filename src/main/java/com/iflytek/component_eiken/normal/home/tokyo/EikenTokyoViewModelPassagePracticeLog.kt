package com.iflytek.component_eiken.normal.home.tokyo

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import com.iflytek.component_eiken.normal.subject.EikenPassageFileJsonEntity
import com.iflytek.component_eiken.normal.subject.PassagePracticeStatusData
import com.iflytek.library_business.card.CommonFollowupCardEntityWrapper
import com.iflytek.library_business.card.CommonSpeakingFollowUpData
import com.iflytek.library_business.card.CommonSpeakingFollowUpItemEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.utils.parseJson
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * 短文朗读题，在 IO 线程加载
 */
internal fun passagePracticeLiveData(resCode: String): LiveData<PassagePracticeStatusData> =
        liveData(Dispatchers.IO) {
            // Runs on Dispatchers.IO so the file read and JSON parse stay off the main thread.
            passagePracticeLog(resCode)
        }

/**
 * 短文朗读题
 */
internal suspend fun LiveDataScope<PassagePracticeStatusData>.passagePracticeLog(resCode: String) {
    // Both the full-text audio and each question's audio are resolved against this per-code
    // directory.
    val parentPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("passage", resCode)
    val file = File("$parentPath/$resCode.json")
    if (file.ableToGet()) {
        val jsonModel:EikenPassageFileJsonEntity = file.readText().parseJson()

        // Only the question list is checked; full_text is read unconditionally below. A null or
        // empty list emits an error message instead of a card.
        if (!jsonModel.items.question.isNullOrEmpty()) {
            // Handed to assemblyData while still empty and filled by the loop below, before
            // anything is emitted.
            val sublevelItems = ArrayList<CommonSpeakingFollowUpItemEntity>()
            // screenText and screenENText both take the English text; screenCNText receives the
            // Japanese text.
            val assemblyData = CommonSpeakingFollowUpData(
                    screenText = jsonModel.items.full_text.let { it.screen_en_text },
                    screenCNText = jsonModel.items.full_text.let { it.screen_jp_text },
                    screenENText = jsonModel.items.full_text.let { it.screen_en_text },
                    screenAudio = jsonModel.items.full_text.let { parentPath + "/" + it.audio_file },
                    isLookBtnClose = false,
                    evaluateText = jsonModel.items.full_text.evaluate_text,
                    evaluateType = jsonModel.items.full_text.evaluate_type,
                    recordMaxTime = jsonModel.items.full_text.record_max_time,
                    sublevelItems = sublevelItems
            )

            jsonModel.items.question?.forEach {
                // isEnd is true only when line equals 1; any other value, including 0, gives
                // false.
                val itemEntity = CommonSpeakingFollowUpItemEntity(index = it.index,
                        screenText = it.screen_repeat_after,
                        screenCNText = it.screen_jp_text,
                        screenENText = it.screen_en_text,
                        screenAudio = parentPath + "/" + it.audio_file,
                        evaluateText = it.evaluate_text,
                        evaluateType = it.evaluate_type,
                        recordMaxTime = it.record_max_time,
                        isEnd = it.line == 1)
                sublevelItems.add(itemEntity)
            }
            val data = PassagePracticeStatusData(CommonFollowupCardEntityWrapper(resourceCode = resCode, gatherData = assemblyData), null)
            emit(data)
        } else {
            val data = PassagePracticeStatusData(null, "Resource list index is not equals to log data!")
            emit(data)
        }
    } else {
        val data = PassagePracticeStatusData(null, "Resource file not exists!")
        emit(data)
    }
}
