/*
 * Loads the grammar-selection practice for one resource code. It reads "<dir>/<resCode>.json",
 * where dir comes from EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH, and turns each JSON item and its
 * answers into a CommonGrammarSelectEntity. Picture and result-tip paths are resolved against the
 * same dir. Exactly one GrammarSelectPracticeStatusData is emitted: either data with a null
 * message, or null data with an error string.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.subject.EikenGrammarSelectFileJsonEntity
import com.iflytek.component_eiken.normal.subject.GrammarSelectPracticeStatusData
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_common.utils.parseJson
import java.io.File

/**
 * 语法选择题日志
 */
internal suspend fun LiveDataScope<GrammarSelectPracticeStatusData>.grammarSelectPracticeLog(resCode: String, viewModel: EikenTokyoViewModel) {
    // This directory holds the JSON and its media, and every relative path read from the JSON
    // below is joined onto it.
    val parentPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("grammar", resCode)
    // The JSON file is named after the code, so resCode "abc" gives "<parentPath>/abc.json".
    val file = File("$parentPath/$resCode.json")
    if (file.ableToGet()) {
        // The whole file is read and parsed on whatever dispatcher the calling liveData builder
        // uses.
        val jsonModel: EikenGrammarSelectFileJsonEntity = file.readText().parseJson()

        val assemblyData = ArrayList<CommonGrammarSelectEntity>().apply {
            jsonModel.items.forEach {
                // Answers are copied one for one with their JSON index and correct flag, so
                // correctness does not depend on list position.
                val answers = ArrayList<CommonGrammarSelectEntity.AnswersBean>().apply {
                    it.answers.forEach { answer ->
                        add(CommonGrammarSelectEntity.AnswersBean(answer.index, answer.content, answer.type, answer.correct))
                    }
                }.also {
                    // Answer order follows option_random, and the same flag is also stored on each
                    // entity as option_random.
                    it.makeShuffle(jsonModel.option_random)
                }
                // itemPic is "" when screen_pic is null or empty, and "<parentPath>/<screen_pic>"
                // otherwise.
                add(CommonGrammarSelectEntity(questionIndex = it.index,
                        screenText = it.screen_text,
                        screenJp = it.screen_jp,
                        false,
                        0.0,
                        "",
                        questionDescription = it.question_description,
                        explanation = it.explanation,
                        itemPic = if (it.screen_pic.isNullOrEmpty()) "" else "$parentPath/${it.screen_pic}",
                        answers = answers,
                        option_random = jsonModel.option_random
                ))
            }
        }
        // result_tip is changed in place. A null tip stays null, and blank content is left
        // unprefixed rather than becoming "<parentPath>/".
        jsonModel.result_tip?.let {
            if (it.content.isNotBlank()) {
                it.content = "$parentPath/${it.content}"
            }
        }

        // mResourceId is read once at emit time and falls back to 0 when it has no value.
        val data = GrammarSelectPracticeStatusData(CommonGrammarSelectEntityWrapper(resourceId = viewModel.mResourceId.value?:0, resourceCode = resCode, result_tip = jsonModel.result_tip, entity = assemblyData), null)
        emit(data)
    } else {
        // A file that ableToGet rejects produces an error state instead of an exception.
        val data = GrammarSelectPracticeStatusData(null, "Resource file not exists!")
        emit(data)
    }
}
