/*
 * Builds listening card data for a short-listening homework log item from a JSON file stored under
 * the item's resource folder. The single invoke method checks the resource type, finds and parses
 * the file, then walks items, questions and answers in nested loops, turning relative file names
 * into paths under that folder. Each answer list is built first and then shuffled according to the
 * file's option_random flag. The result tip's content is rewritten to a full path before
 * everything is wrapped with the log item's resource code and id.
 */
package com.iflytek.component_homework.normal.subject.process

import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenListeningFileJsonEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel.ListeningPracticeStatusData
import com.iflytek.library_business.card.ResultTip
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_common.utils.parseJson
import java.io.File

object ListeningPracticeLogItemMapper : (HwProcessLogApiEntity.Item) -> ListeningPracticeStatusData? {
    override fun invoke(it: HwProcessLogApiEntity.Item): ListeningPracticeStatusData? {
        // A null return means the item is not of this resource type. A result with no card data
        // and a message means the type matched but loading failed.
        if (it.resource_type != HwPathUtils.HW_TYPE_KAWAI_SHORT_LISTENING) return null
        val path = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("listening", it.resource_code)
        val cfgFile = File("$path/${it.resource_code}.json")
        // When ableToGet reports false, the result carries only a message and no cards, so nothing
        // is parsed.
        if (!cfgFile.ableToGet()) return ListeningPracticeStatusData(null, "Resource file not exists!")
        val e = cfgFile.readText().parseJson(EikenListeningFileJsonEntity::class.java)
        val list = ArrayList<CommonListeningCardEntity>()
        e.items.forEach { item ->
            val qs = ArrayList<CommonListeningCardEntity.ListeningQuestionBean>()
            // The first constructor argument is the 1-based position qi + 1, while q.index is
            // copied from the file. For example, the third question gets 3 whatever its stored
            // index is.
            item.questions.withIndex().forEach { (qi, q) ->
                val answers = ArrayList<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                // Only answers of type image get their content prefixed with the resource folder;
                // other contents are kept as they are.
                q.answers.forEach { answer ->
                    answers.add(
                        CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                            answer.index,
                            if (answer.type == "image") "$path/${answer.content}" else answer.content,
                            answer.content_jp, answer.type, answer.correct
                        )
                    )
                }
                // decided by the first answer's type, before shuffling
                val have_image = q.answers[0].type != "image"
                // Shuffling happens after all answers are built, so each answer keeps the index
                // and correct flag read from the file whatever position it ends up in.
                answers.makeShuffle(e.option_random)
                qs.add(
                    CommonListeningCardEntity.ListeningQuestionBean(
                        qi + 1,
                        q.index,
                        q.screen_text,
                        q.screen_jp,
                        q.type,
                        0,
                        0,
                        q.explanation,
                        false,
                        answers = answers,
                        itemPic = if (q.screen_pic.isNullOrBlank()) "" else "$path/${q.screen_pic}",
                        itemType = if (have_image) 1 else 0
                    )
                )
            }
            list.add(
                CommonListeningCardEntity(
                    screenText = item.screen_text,
                    screenJp = item.screen_jp,
                    contentAudioPath = "$path/${item.audio_file}",
                    index = item.index,
                    questionDescription = item.question_description,
                    picture = if (item.screen_pic.isNullOrEmpty()) "" else "$path/${item.screen_pic}",
                    option_random = e.option_random,
                    questions = qs
                )
            )
        }
        // The parsed tip object itself is changed, so the wrapper below gets the prefixed path. A
        // null tip or blank content is passed on unchanged.
        if (e.result_tip != null && e.result_tip!!.content.isNotBlank()) {
            (e.result_tip as ResultTip).content = "$path/${e.result_tip!!.content}"
        }
        return ListeningPracticeStatusData(
            success = CommonListeningCardEntityWrapper(
                resourceCode = it.resource_code,
                result_tip = e.result_tip,
                resourceId = it.resource_id,
                entity = list
            ),
        )
    }
}
