/*
 * Builds the speaking card for a passage resource and emits it once into the LiveData scope. The
 * path goes: resolve the resource directory from resCode, parse `<resCode>.json` with the view
 * model's resourceParser, then turn the first JSON item into one CommonSpeakingCardEntity wrapped
 * in a CjMapPassageContentEntityWrapper. A failed parse, null data or an empty item list each emit
 * a PassageStatusData with null content and an error message, then return. Any items after the
 * first are ignored.
 */
package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_cefrj.ui.practice.CjMapPassageContentEntityWrapper
import com.iflytek.component_cefrj.ui.practice.CjMapPassageFileJsonEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import java.io.File

/**
 * 描述 Passage类型资源的加载
 */
suspend fun LiveDataScope<PassageStatusData>.emitPassageStatus(
    resCode: String,
    cjExamViewModel: CjExamViewModel
) {
    val taskResPath = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("passage", resCode)
    val resourceFile = File("${taskResPath}/${resCode}.json")
    val parseFile =
        cjExamViewModel.resourceParser.resourceParse(
            resourceFile,
            CjMapPassageFileJsonEntity::class.java
        )
    val fileValue = parseFile.data
    // An invalid parse and null data get the same handling, so each call emits exactly one status.
    if (!parseFile.valid || fileValue == null) {
        PassageStatusData(null, "Resource file not exists!").also { emit(it) }
        return
    }
    val mapPassageContents: MutableList<CommonSpeakingCardEntity> = ArrayList()
    val mapPassageJsonEntityItem = fileValue.items.firstOrNull()

    if (mapPassageJsonEntityItem == null) {
        PassageStatusData(null, "Resource file not exists!").also { emit(it) }
        return
    }

    // audio_file is taken as relative to the resource directory, so an entry "a.mp3" becomes
    // "<taskResPath>/a.mp3".
    val fileAudio = "${taskResPath}/${mapPassageJsonEntityItem.audio_file}"

    mapPassageJsonEntityItem.let {
        // index is fixed at 0, so fileValue.items[index] is the same item as it; mean, index and
        // screen_text all come from that first item.
        val index = 0
        val textEn = it.screen_text
        val textCh = fileValue.items[index].mean
        val audio = fileAudio
        val speakingFull = it.evaluate_text
        val type = it.category
        val levelEvaluate = it.evaluate_ppr
        val speakingKey = fileValue.items[index].index
        val speakingNote = fileValue.items[index].screen_text
        val codePassage = it.question_description
        mapPassageContents.add(
            CommonSpeakingCardEntity(
                textEn,
                textCh,
                audio,
                "",
                "",
                "",
                speakingFull,
                type,
                0.0,
                0.0,
                0.0,
                0.0,
                limitTime = it.record_max_time.protectLimitTime(it.category),
                isPracticed = false,
                ppr = levelEvaluate,
                id = speakingKey,
                displayContent = speakingNote,
                question_description = codePassage
            )
        )
    }

    // The wrapper starts at position 0 with the flag false and holds the single card built above.
    val cjMapPassageContentEntityWrapper = CjMapPassageContentEntityWrapper(
        resCode, 0, false, mapPassageContents
    )
    PassageStatusData(cjMapPassageContentEntityWrapper).also { emit(it) }
}
