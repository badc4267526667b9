/*
 * Turns a process-log entry for a grammar select resource into GrammarSelectPracticeStatusData by
 * reading the resource's JSON file and building one CommonGrammarSelectEntity per item. Entries of
 * any other resource type give null, and a missing file gives an error result. Each question
 * starts unpracticed, with score 0.0 and an empty answer result. Its answers are copied and then
 * passed to makeShuffle together with option_random. Picture and result tip file names are
 * prefixed with the resource folder, and the wrapper starts at index 0 and carries both the
 * resource code and the resource id.
 */
package com.iflytek.component_homework.normal.subject.process

import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenGrammarSelectFileJsonEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_common.utils.parseJson
import java.io.File

internal object GrammarSelectPracticeLogItemMapper :
    Function1<HwProcessLogApiEntity.Item, EikenRwlViewModel.GrammarSelectPracticeStatusData?> {
    override fun invoke(logItem: HwProcessLogApiEntity.Item): EikenRwlViewModel.GrammarSelectPracticeStatusData? {
        // Only grammar select resources (type 104) are handled here
        if (logItem.resource_type != HwPathUtils.HW_TYPE_KAWAI_GRAMMAR) {
            return null
        }
        // resPath is the folder of this resource code under the grammar module; the JSON file,
        // item pictures and the result tip are all resolved against it.
        val resPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "grammar",
            logItem.resource_code
        )
        val file = File("$resPath/${logItem.resource_code}.json")
        return if (file.ableToGet()) {
            val json = file.readText().parseJson(EikenGrammarSelectFileJsonEntity::class.java)
            // There is no empty check on items, so an empty list gives a success that holds no
            // questions.
            val entity: ArrayList<CommonGrammarSelectEntity> = arrayListOf()
            json.items.forEach {
                val answers: ArrayList<CommonGrammarSelectEntity.AnswersBean> = arrayListOf()
                it.answers.forEach { answer ->
                    answers.add(
                        CommonGrammarSelectEntity.AnswersBean(
                            index = answer.index,
                            content = answer.content,
                            type = answer.type,
                            correct = answer.correct
                        )
                    )
                }
                // makeShuffle is applied to the copied list with the file's option_random, so the
                // stored answer order depends on that flag, while each AnswersBean keeps its
                // original index.
                answers.makeShuffle(json.option_random)
                // itemPic is "" when screen_pic is null or empty, otherwise a path such as
                // "<resPath>/q1.png" for "q1.png"; screenJp is always "".
                entity.add(
                    CommonGrammarSelectEntity(
                        questionIndex = it.index,
                        screenText = it.screen_text,
                        screenJp = "",
                        practiced = false,
                        totalScore = 0.0,
                        answerResult = "",
                        questionDescription = it.question_description,
                        explanation = it.explanation,
                        answers = answers,
                        option_random = json.option_random, itemPic = if(!it.screen_pic.isNullOrEmpty()) "${resPath}/${it.screen_pic}" else ""
                    )
                )
            }
            // Result tip content is a file name relative to the resource folder
            if (json.result_tip != null && !json.result_tip!!.content.isBlank()) {
                // This changes the parsed result_tip in place, so the object handed to the wrapper
                // already holds the full path, e.g. "tip.mp3" becomes "<resPath>/tip.mp3".
                json.result_tip?.let {
                    it.content = "${resPath}/${it.content}"
                }
            }
            // resourceId comes from the log item, not from the file.
            EikenRwlViewModel.GrammarSelectPracticeStatusData(
                success = CommonGrammarSelectEntityWrapper(
                    resourceCode = logItem.resource_code,
                    currentIndex = 0,
                    isPracticed = false,
                    result_tip = json.result_tip,
                    resourceId = logItem.resource_id,
                    entity = entity
                )
            )
        } else EikenRwlViewModel.GrammarSelectPracticeStatusData(error = "Resource file not exists!")
    }
}
