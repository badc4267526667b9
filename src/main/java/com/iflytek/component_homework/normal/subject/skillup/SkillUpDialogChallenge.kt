/*
 * Loads a dialog challenge for resource resId by combining the server practice log with the local
 * JSON resource file under the module's resource path, and emits one DialogChallengeStatusData to
 * liveData, or nothing when the fetch result is neither Success nor Error. On success, the parsed
 * resource must be valid and hold as many items as the log. Each log item is then merged with its
 * resource item into a card, speakers get full picture paths, and everything is wrapped with the
 * completion flag. Any failure along the way emits an error string instead.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonDialogChallengeCardEntity
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.CommonDialogSpeaker
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

internal suspend fun SkillUpViewModel.dialogChallengeStatus(liveData: LiveDataScope<DialogChallengeStatusData>, resId: Int) {
    val result = repository.fetchDialogPracticeLog(resId, 2)
    if (result is KResult.Success) {
        // Audio, picture and speaker image names from the JSON are resolved against this root, and
        // the config JSON itself is named after mResourceCode inside it.
        val recordRootPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("dialog", mResourceCode)
        val jsonPath = recordRootPath + "/" + mResourceCode + ".json"
        val jsonFile = File(jsonPath)
        val entity = result.data
        /** 根据资源配置文件路径获取模块资源内容 */
        val resourceFileEntity = resourceParser.resourceParse(jsonFile, SuDialogFileJsonEntity::class.java)
        val fileData = resourceFileEntity.data
        if (resourceFileEntity.valid && fileData != null) {
            // Resource items and log items are paired purely by position, so the counts must match
            // before fileData.items[index] is read for each log index.
            if (fileData.items.size == entity.items.size) {
                val logItems = entity.items
                val cardDataList = mutableListOf<CommonDialogChallengeCardEntity>()
                logItems.forEachIndexed { index, subItem ->
                    val resItem = fileData.items[index].run {
                        // Text, audio, evaluation settings, speaker and picture come from the
                        // resource item, while the record file, scores, practiced flag, index and
                        // cefr_lv come from the log item; the card counts as practiced only when
                        // practiced equals 1.
                        CommonDialogChallengeCardEntity(this.screen_en_text, this.screen_jp_text, "$recordRootPath/${this.audio_file}",
                                subItem.record_file, this.evaluate_text, this.evaluate_type, subItem.accuracy_score, subItem.fluency_score,
                                subItem.integrity_score, subItem.total_score, this.record_max_time, subItem.practiced == 1,
                                false, false, "", subItem.index, this.screen_en_text, this.speaker, "$recordRootPath/${this.picture}", subItem.cefr_lv)
                    }
                    cardDataList.add(resItem)
                }
                // 对话全部完成标志
                val allFinish = entity.items.all { it.practiced != 0 }
                val speakerList = mutableListOf<CommonDialogSpeaker>()
                fileData.speakers.forEach {
                    // 处理图片路径
                    val speaker = CommonDialogSpeaker(it.name, "$recordRootPath/${it.picture}", it.type)
                    speakerList.add(speaker)
                }
                // 完成创建卡片所需数据
                val topicData = CommonDialogChallengeCardWrapper(entity.guid.checkGUID(), 0, mResourceCode, allFinish, resId, speakerList, cardDataList)
                val resultData = DialogChallengeStatusData(success = topicData)
                liveData.emit(resultData)
            } else {
                val resultData = DialogChallengeStatusData(error = "Resource list index is not equals to log data!")
                liveData.emit(resultData)
            }
        } else {
            val resultData = DialogChallengeStatusData(error = "Resource file not exists!")
            liveData.emit(resultData)
        }
    } else if (result is KResult.Error) {
        // Only Success and Error are handled, so any other result leaves the observers with no
        // value.
        val resultData = DialogChallengeStatusData(error = result.errorMsg)
        liveData.emit(resultData)
    }
}
