/*
 * Builds follow-up speaking card data for a passage homework log item from the JSON file in its
 * resource folder. After the type and file checks, the parsed file's full-text entry fills the
 * main card. Each question entry becomes one sentence chip in file order, with every audio file
 * name turned into a path under the folder. The result is wrapped with the log item's resource
 * code only.
 */
package com.iflytek.component_homework.normal.subject.process

import com.iflytek.library_business.card.CommonFollowupCardEntityWrapper
import com.iflytek.library_business.card.CommonSpeakingFollowUpData
import com.iflytek.library_business.card.CommonSpeakingFollowUpItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.utils.parseJson
import java.io.File

object PassagePracticeLogItemMapper : (HwProcessLogApiEntity.Item) -> PassagePracticeStatusData? {
    override fun invoke(it: HwProcessLogApiEntity.Item): PassagePracticeStatusData? {
        // Returns null for other resource types, so callers can tell a foreign item from a failed
        // load. A failed load instead returns data with a null card and a message.
        if (it.resource_type != HwPathUtils.HW_TYPE_KAWAI_PASSAGE) return null
        val path = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "passage",it.resource_code)
        val cfgFile = File("$path/${it.resource_code}.json")
        if(!cfgFile.ableToGet()) return PassagePracticeStatusData(null, "Resource file not exists!")
        val e = cfgFile.readText().parseJson(EikenPassageFileJsonEntity::class.java)
        // A file with no question entries counts as a failure even if its full text is present, so
        // no card is built without chips.
        if(e.items.question.isEmpty()) {
            return PassagePracticeStatusData(null, "Resource list index is not equals to log data!")
        }
        // recordAudioPath starts empty. The full-text entry supplies the main audio, evaluation
        // text, evaluation type and record time.
        return PassagePracticeStatusData(
            successFulltext = CommonFollowupCardEntityWrapper(
                resourceCode = it.resource_code,
                entity = CommonSpeakingFollowUpData(
                    displayContent = e.items.full_text.screen_en_text,
                    translation = e.items.full_text.screen_jp_text,
                    originRenderContent = e.items.full_text.screen_en_text,
                    contentAudioPath = "$path/${e.items.full_text.audio_file}",
                    recordAudioPath =  mutableListOf(),
                    originalEvaluatingText = e.items.full_text.evaluate_text,
                    category = e.items.full_text.evaluate_type,
                    limitTime = e.items.full_text.record_max_time,
                    isPracticed = false,
                    chip = mutableListOf<CommonSpeakingFollowUpItemEntity>().apply {
                        // Chip order follows the file's question array. whetherToWrap is true only
                        // when line equals 1; any other value gives false.
                        e.items.question.forEach { q ->
                            add(CommonSpeakingFollowUpItemEntity(
                                index = q.index,
                                singleSentenceEn = q.screen_repeat_after,
                                singleSentenceJp = q.screen_jp_text,
                                originRenderContent = q.screen_en_text,
                                contentAudioPath = "$path/${q.audio_file}",
                                originalEvaluatingText = q.evaluate_text,
                                category = q.evaluate_type,
                                limitTime = q.record_max_time,
                                whetherToWrap = q.line == 1
                            ))
                        }
                    }
                )
            )
        )
    }
}
