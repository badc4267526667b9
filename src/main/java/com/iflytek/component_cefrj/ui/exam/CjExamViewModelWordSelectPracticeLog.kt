/*
 * Turns the word-choice JSON for videoCode into single-select cards and emits them through the
 * LiveData scope. Each word item becomes a card with shuffled options and an audio path resolved
 * against the resource directory. The cards are sent in one wrapper tagged with videoCode. A
 * single error is emitted instead when parsing fails or yields no data.
 */
package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity

import java.io.File
import java.util.Collections

internal suspend fun LiveDataScope<WordSelectPracticeStatusData>.wordSelectPracticeLog(videoCode: String, viewModel: CjExamViewModel) {
    // 题目文件
    val resDir = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("word_choose", videoCode)
    val path = resDir + "/" + videoCode + ".json"
    val file = File(path)
    val resourceParse = viewModel.resourceParser.resourceParse(file, CommonWordFileEntity::class.java)
    // Data is read before validity is checked, and both conditions must hold for cards to be
    // built.
    val data: CommonWordFileEntity? = resourceParse.data
    if (resourceParse.valid && data != null) {
        val testBeans: MutableList<CommonSelectCardEntity> = arrayListOf()
        // Inside the answers loop, index is the option position and shadows the outer item index.
        // Outside that loop, data.items[index] is the same element as item.
        data.items.forEachIndexed { index, item ->
            val singleSelectEntities: MutableList<CommonSingleSelectEntity> = arrayListOf()
            // 选项序号从1开始
            item.answers.forEachIndexed { index, answer ->
                singleSelectEntities.add(CommonSingleSelectEntity(content = answer.content, isRightAns = answer.correct, index = index + 1))
            }
            // Shuffling happens after numbering, so each option keeps its 1-based file-order
            // number while its display order is random on every load. For example, two options can
            // appear with indexes 2 then 1.
            Collections.shuffle(singleSelectEntities)
            testBeans.add(
                CommonSelectCardEntity(
                    wordId = data.items[index].index,
                    wordContent = data.items[index].screen_text,
                    wordPh = data.items[index].ipa,
                    wordDescription = data.items[index].question_description,
                    answers = singleSelectEntities,
                    audioPath = "$resDir/${data.items[index].audio_file}"
                )
            )
        }
        // An empty string and 0 fill the first two wrapper arguments, with videoCode third and
        // false fourth.
        emit(
            WordSelectPracticeStatusData(
                CommonSelectCardEntityWrapper(
                    "",
                    0,
                    videoCode,
                    false,
                    testBeans
                )
            )
        )
    } else {
        emit(WordSelectPracticeStatusData(error = "Resource file not exists!"))
    }
}
