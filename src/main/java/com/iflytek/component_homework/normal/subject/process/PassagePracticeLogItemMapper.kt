package com.iflytek.component_homework.normal.subject.process

import com.iflytek.library_business.card.CommonFollowupCardEntityWrapper
import com.iflytek.library_business.card.CommonSpeakingFollowUpData
import com.iflytek.library_business.card.CommonSpeakingFollowUpItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.utils.parseJson
import java.io.File

/**
 * Builds follow-up card data for resource type 107 and returns null for any other type.
 */
object PassagePracticeLogItemMapper : (HwProcessLogApiEntity.Item) -> PassagePracticeStatusData? {
    override fun invoke(it: HwProcessLogApiEntity.Item): PassagePracticeStatusData? {
        if (it.resource_type != 107) return null
        val path = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "passage",it.resource_code)
        val cfgFile = File("$path/${it.resource_code}.json")
        if(!cfgFile.ableToGet()) return PassagePracticeStatusData(null, "Resource file not exists!")
        val e = cfgFile.readText().parseJson(EikenPassageFileJsonEntity::class.java)
        // An empty question list returns status data with null data instead of a card with no
        // conditions.
        if(e.items.question.isEmpty()) {
            return PassagePracticeStatusData(null, "Resource list index is not equals to log data!")
        }
        // content_lines starts empty. The full-text entry supplies the main audio, evaluation
        // text, evaluation type and record time.
        return PassagePracticeStatusData(
            data = CommonFollowupCardEntityWrapper(
                resource_code = it.resource_code,
                data = CommonSpeakingFollowUpData(
                    title_jp = e.items.full_text.screen_jp_text,
                    content_en = e.items.full_text.screen_en_text,
                    tips = e.items.full_text.screen_en_text,
                    audioPath = "$path/${e.items.full_text.audio_file}",
                    content_lines =  mutableListOf(),
                    promptString = e.items.full_text.evaluate_text,
                    conditions = mutableListOf<CommonSpeakingFollowUpItemEntity>().apply {
                        // Each question becomes one condition, with its audio resolved under the
                        // resource directory. lineBreak is true only when line equals 1.
                        e.items.question.forEach { q ->
                            add(CommonSpeakingFollowUpItemEntity(
                                index = q.index,
                                content = q.screen_repeat_after,
                                title_jp = q.screen_jp_text,
                                title_en = q.screen_en_text,
                                audioPath = "$path/${q.audio_file}",
                                repeat = q.evaluate_text,
                                evaluateType = q.evaluate_type,
                                time = q.record_max_time,
                                lineBreak = q.line == 1
                            ))
                        }
                    },
                    evaluateType = e.items.full_text.evaluate_type,
                    time = e.items.full_text.record_max_time
                )
            )
        )
    }
}
