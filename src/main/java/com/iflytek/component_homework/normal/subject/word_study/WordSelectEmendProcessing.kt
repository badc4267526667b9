/*
 * Builds the wrong-answer correction set of word select cards. It first asks the repository for
 * the homework topic's wrong question ids, then reads the locally stored word resource JSON for
 * the view model's resource code. Only items whose index is among those ids are kept. Each kept
 * item becomes a card whose answers turn into single-select options, which are shuffled when the
 * file asks for it and numbered against the wrong-id count. The outcome is emitted once into the
 * given LiveDataScope, as either the card list or an error message.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.WordSelectStatusData
import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.KResult
import java.io.File

/**
 * 错题订正， 获取word select题型 流程处理
 */
internal suspend fun HwWordStudyViewModel.wordSelectEmendProcessing(
    scope: LiveDataScope<WordSelectStatusData>, topicId: Int
) {

    val response = repository.fetchWordStudyEmendResInfo(mHomeworkId, topicId)

    if (response is KResult.Success) {

        val resPath = HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_PATH("word", mResourceCode)
        // The file is looked up as `<module res path>/<resourceCode>.json`, so the same resource
        // code names both the folder and the JSON file.
        val resJsonFile = File("${resPath}/${mResourceCode}.json")
        val resultWrapper =
            resourceParser.resourceParse(resJsonFile, CommonWordFileEntity::class.java)
        val wordFile = resultWrapper.data
        // A failed parse and a parse with no data object both end in the same "not exists" error,
        // whatever the real cause.
        if (resultWrapper.valid && wordFile != null) {
            val cardEntities = ArrayList<CommonSelectCardEntity>()
            for (wordItem in wordFile.items) {
                // When the server sends no id list, continue skips every item, and an empty card
                // list is still emitted as success.
                val errorIds = response.data.resource.wrong_question_ids ?: continue
                if (wordItem.index in errorIds) {
                    // 是错题 允许创建数据
                    val tempAnswerList = wordItem.answers.map {
                        CommonSingleSelectEntity(
                            content = it.content,
                            isRightAns = it.correct
                        )
                    }.toMutableList()
                    // 根据文件决定选项选项是否随机
                    tempAnswerList.makeShuffle(wordFile.option_random)
                    // The position label counts the cards made so far against the wrong-id total.
                    // With three wrong ids, the first matching item gets "1/3" and the next "2/3".
                    cardEntities.add(
                        CommonSelectCardEntity(
                            option_random = wordFile.option_random,
                            wordId = wordItem.index,
                            wordContent = wordItem.screen_text,
                            wordPh = wordItem.ipa,
                            wordDescription = wordItem.question_description,
                            answers = tempAnswerList,
                            questionIndexStr = "${cardEntities.size + 1}/${errorIds.size}"
                        )
                    )
                }
            }
            scope.emit(
                WordSelectStatusData(
                    success = CommonSelectCardEntityWrapper(
                        resourceCode = mResourceCode,
                        entity = cardEntities
                    )
                )
            )
        } else {
            scope.emit(WordSelectStatusData(error = "Resource file not exists!"))
        }
    } else if (response is KResult.Error) {
        scope.emit(
            WordSelectStatusData(
                error = response.errorMsg,
            )
        )
    }
}
