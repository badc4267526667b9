/*
 * Builds quick-answer card data for a quick-answer homework log item from the JSON file in its
 * resource folder. After the type, file and empty-items checks, each file item becomes one entity
 * holding its screen image path and texts. Each of that item's progress steps becomes a step
 * record inside it. Missing step fields fall back to empty strings or 0, and relative file names
 * become paths under the folder.
 */
package com.iflytek.component_homework.normal.subject.process

import com.iflytek.component_homework.normal.subject.kawai.rwl.QuickAnswerFileJsonEntity
import com.iflytek.component_homework.normal.subject.textbook.QuickAnswerStatusData
import com.iflytek.library_business.card.CommonQuickAnswerEntity
import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.utils.parseJson
import java.io.File

object QuickAnswerLogItemMapper : (HwProcessLogApiEntity.Item) -> QuickAnswerStatusData? {
    override fun invoke(it: HwProcessLogApiEntity.Item): QuickAnswerStatusData? {
        if (it.resource_type != HwPathUtils.HW_TYPE_KAWAI_QUICK_ANSWER) return null
        val path = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "quick_answer", it.resource_code)
        val cfgFile = File("$path/${it.resource_code}.json")
        if(!cfgFile.ableToGet()) return QuickAnswerStatusData(null, "Resource file not exists!")
        val e = cfgFile.readText().parseJson(QuickAnswerFileJsonEntity::class.java)
        // An items array with no entries is returned as a failure with a message instead of an
        // empty card list.
        if(e.items.isEmpty()) {
            return QuickAnswerStatusData(null, "Resource list index is not equals to log data!")
        }
        val data = mutableListOf<CommonQuickAnswerEntity>()
        e.items.forEach { item ->
            data.add(CommonQuickAnswerEntity(
                item.question_id,
                0.0,
                0.0,
                0.0,
                0.0,
                "",
                "$path/${item.screen_image}",
                false,
                questionDesc = e.question_description,
                screenTextEn = item.screen_en_text,
                screenTextJp = item.screen_jp_text,
                showEnglish = true,
                progress = mutableListOf<CommonQuickAnswerEntity.StepProgress>().apply {
                    // Step ids are positions within one item, so they restart at 0 for every item.
                    // Answer subtitles come from the first answer through getOrNull, giving empty
                    // strings when the list is null or empty. A missing audio name gives an empty
                    // path rather than the bare folder.
                    item.progress.withIndex().forEach { (progressIndex, progres) ->
                        add(
                            CommonQuickAnswerEntity.StepProgress(
                                id = progressIndex,
                                type = progres.type,
                                questionSubtitle = progres.subtitle_en ?: "",
                                questionSubtitleJp = progres.subtitle_jp ?: "",
                                answerSubtitle = progres.answer?.getOrNull(0)?.sample_answer ?: "",
                                answerSubtitleJp = progres.answer?.getOrNull(0)?.translation ?: "",
                                pprId = progres.res_id ?: "",
                                category = progres.category ?: "",
                                limitTime = progres.max_record_time ?: 0,
                                waitTime = progres.time ?: 0,
                                audioPath = if (progres.audio_path.isNullOrEmpty()) "" else "$path/${progres.audio_path}"
                            )
                        )
                    }
                }
            ))
        }
        // currentIndex starts at 0, which is the first entity in file order.
        return QuickAnswerStatusData(
            success = CommonQuickAnswerEntityWrapper(
                currentIndex = 0,
                resourceCode = it.resource_code,
                entities = data
            )
        )
    }
}
