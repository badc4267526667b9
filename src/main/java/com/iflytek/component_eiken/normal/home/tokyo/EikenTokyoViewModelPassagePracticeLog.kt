/*
 * Loads the passage read-aloud practice: one full-text entry plus a list of per-sentence follow-up
 * items, all with audio paths under the resource directory. passagePracticeLiveData runs the
 * loader inside a liveData builder on Dispatchers.IO, so the file read happens off the main
 * thread. There are three outcomes. Data is emitted when the file exists and has questions. A list
 * error is emitted when the question list is null or empty. A missing-file error is emitted when
 * ableToGet rejects the file.
 */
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
            // The liveData builder starts this block when the LiveData gains an active observer,
            // and it emits a single value.
            passagePracticeLog(resCode)
        }

/**
 * 短文朗读题
 */
internal suspend fun LiveDataScope<PassagePracticeStatusData>.passagePracticeLog(resCode: String) {
    val parentPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("passage", resCode)
    val file = File("$parentPath/$resCode.json")
    if (file.ableToGet()) {
        val jsonModel:EikenPassageFileJsonEntity = file.readText().parseJson()

        // A null or empty question list stops everything: the full-text part is not emitted
        // either, only the error.
        if (!jsonModel.items.question.isNullOrEmpty()) {
            // The list starts empty and is filled by the loop below, after assemblyData has been
            // built around it.
            val sublevelItems = ArrayList<CommonSpeakingFollowUpItemEntity>()
            // originRenderContent and displayContent both take the English text; translation receives the
            // Japanese text.
            val assemblyData = CommonSpeakingFollowUpData(
                    originRenderContent = jsonModel.items.full_text.let { it.screen_en_text },
                    translation = jsonModel.items.full_text.let { it.screen_jp_text },
                    displayContent = jsonModel.items.full_text.let { it.screen_en_text },
                    contentAudioPath = jsonModel.items.full_text.let { parentPath + "/" + it.audio_file },
                    isPracticed = false,
                    originalEvaluatingText = jsonModel.items.full_text.evaluate_text,
                    category = jsonModel.items.full_text.evaluate_type,
                    limitTime = jsonModel.items.full_text.record_max_time,
                    chip = sublevelItems
            )

            // Each question becomes one sentence entry. Its audio is resolved under parentPath,
            // and its evaluation text, type and record time limit are taken from that question.
            jsonModel.items.question?.forEach {
                // whetherToWrap is true only when line equals 1; any other value, including 0, gives
                // false.
                val itemEntity = CommonSpeakingFollowUpItemEntity(index = it.index,
                        originRenderContent = it.screen_repeat_after,
                        singleSentenceJp = it.screen_jp_text,
                        singleSentenceEn = it.screen_en_text,
                        contentAudioPath = parentPath + "/" + it.audio_file,
                        originalEvaluatingText = it.evaluate_text,
                        category = it.evaluate_type,
                        limitTime = it.record_max_time,
                        whetherToWrap = it.line == 1)
                // Entries are added in JSON order, so the chip order follows the file.
                sublevelItems.add(itemEntity)
            }
            // Unlike the listening and grammar loaders, this wrapper carries only the resource
            // code and no resourceId.
            val data = PassagePracticeStatusData(CommonFollowupCardEntityWrapper(resourceCode = resCode, entity = assemblyData), null)
            emit(data)
        } else {
            // This message is used when the question list is null or empty.
            val data = PassagePracticeStatusData(null, "Resource list index is not equals to log data!")
            emit(data)
        }
    } else {
        // This is emitted when the JSON file fails ableToGet, and parsing is skipped.
        val data = PassagePracticeStatusData(null, "Resource file not exists!")
        emit(data)
    }
}
