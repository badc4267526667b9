/*
 * Builds word-spelling cards from the JSON resource for resCode and emits them through the
 * LiveData scope. Each item yields a question row from its remaining letters, an answer row from
 * its answer letters, and an audio path resolved against the resource directory. The cards are
 * collected into one wrapper that is emitted once, and the return after it means only one result
 * goes out.
 */
package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_cefrj.ui.practice.CjMapWordSpellFileJsonEntity
import com.iflytek.component_cefrj.ui.practice.WordSpellStatusData
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordSpellEntity
import com.iflytek.library_business.card.CommonWordSpellEntityWrapper
import com.iflytek.library_business.path.CjPathUtils

import java.io.File

/**
 * An invalid parse or null data emits an error instead of a wrapper.
 */
internal suspend fun LiveDataScope<WordSpellStatusData>.resWordSpellResult(resCode: String, viewModel: CjExamViewModel) {
    val testBeans: MutableList<CommonWordSpellEntity> = arrayListOf()
    // 题目文件
    val path = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("word_spell", resCode)
    val file = File("$path/$resCode.json")
    val resourceParse = viewModel.resourceParser.resourceParse(file, CjMapWordSpellFileJsonEntity::class.java)
    if (resourceParse.valid) {
        val data = resourceParse.data
        if (data != null) {
            data.items.forEachIndexed { pos, item ->
                val spellQuestionTypes: MutableList<CommonFillingBlankQuestionEntity> = arrayListOf()
                // A blank slot, either an empty string or whitespace, becomes type 0 and a filled
                // slot becomes type 2, keyed by position. For example, remaining letters
                // ["c","","t"] give (2,"c",0), (0,"",1) and (2,"t",2).
                item.filling_remain_letters.forEachIndexed { pos, itemLetter ->
                    // 当remain str == ""， itemLetter.isBlank()： true
                    spellQuestionTypes.add(CommonFillingBlankQuestionEntity(if (itemLetter.isBlank()) 0 else 2, itemLetter, pos))
                }
                val spellAnswerTypes: MutableList<CommonFillingBlankAnswerEntity> = arrayListOf()
                // Each answer letter records its list position as both its first and third
                // argument. No letter starts selected, and correctPos is always 0.
                item.filling_answer_letters.forEachIndexed { pos, itemLetter ->
                    spellAnswerTypes.add(CommonFillingBlankAnswerEntity(pos, itemLetter, pos, isSelected = false, correctPos = 0))
                }
                // Here pos is the outer item index, because each inner loop's pos is scoped to its
                // own lambda. The audio file name is joined to the resource directory to form the
                // full audio path.
                testBeans.add(
                    CommonWordSpellEntity(
                        pos,
                        item.question_id,
                        0,
                        item.question_type,
                        item.question_description,
                        item.filling_hint,
                        item.filling_answer,
                        path + "/" + item.audio_file,
                        "",
                        0,
                        spellQuestionTypes,
                        spellAnswerTypes
                    )
                )
            }
            // 第五个参数使用默认值
            val wrapper = CommonWordSpellEntityWrapper(false, 0, "", "", resourceId = 0, entity = testBeans)
            emit(WordSpellStatusData(wrapper))
            return
        }
    }
    emit(WordSpellStatusData(error = "Resource file not exists!"))
}
