/*
 * Loads the regular word select practice. It fetches the practice log for the resource, homework
 * and topic, then reads the local word resource JSON named after the resource code and turns every
 * item into a select card. The log and the file are paired by position and must hold the same
 * non-zero number of items. The log's items only set that count, while card text and answers come
 * from the file. The emitted wrapper carries the log's guid, a current index lowered by one and a
 * completion flag, and failures are emitted as error messages instead.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.TbWordSelectApiEntity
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
 * 获取word select题型 流程处理
 */
internal suspend fun HwWordStudyViewModel.wordSelectProcessing(
    scope: LiveDataScope<WordSelectStatusData>,
    topicId: Int
) {
    val response =
        repository.fetchWordSelectPracticeLog(mResourceId, mHomeworkId, topicId, 2)
    // The resource file is parsed only after the log request succeeds, so a network error never
    // touches the disk.
    if (response is KResult.Success) {
        val resId = mResourceCode
        val resPath = HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_PATH("word", resId)
        val resJsonFile = File("${resPath}/${resId}.json")
        val apiEntity: TbWordSelectApiEntity = response.data
        val resultWrapper =
            resourceParser.resourceParse(resJsonFile, CommonWordFileEntity::class.java)
        val wordFile = resultWrapper.data
        if (resultWrapper.valid && wordFile != null) {
            // An empty file or a count mismatch with the log emits an error instead of building
            // partial cards. For example, 10 file items against 9 log items fails.
            if (wordFile.items.isNotEmpty() && wordFile.items.size == apiEntity.items.size) {
                val cardEntities = ArrayList<CommonSelectCardEntity>()
                for (aindex in apiEntity.items.indices) {
                    // Options keep the file's content and correct flag, and makeShuffle receives
                    // option_random so the file decides whether their order changes.
                    val tempAnswerList = wordFile.items[aindex].answers.map {
                        CommonSingleSelectEntity(
                            content = it.content,
                            isRightAns = it.correct
                        )
                    }.toMutableList()
                    // 根据文件决定选项选项是否随机
                    tempAnswerList.makeShuffle(wordFile.option_random)
                    val wordItem = wordFile.items[aindex]
                    cardEntities.add(
                        CommonSelectCardEntity(
                            option_random = wordFile.option_random,
                            wordId = wordItem.index,
                            wordContent = wordItem.screen_text,
                            wordPh = wordItem.ipa,
                            wordDescription = wordItem.question_description,
                            answers = tempAnswerList
                        )
                    )
                }
                // The wrapper is built positionally. current_index is lowered by one, so a log
                // value of 3 becomes 2, and is_completed gives true only when it equals 1. Unlike
                // the correction flow, no "n/total" label is set on the cards.
                scope.emit(
                    WordSelectStatusData(
                        CommonSelectCardEntityWrapper(
                            apiEntity.guid,
                            apiEntity.current_index - 1,
                            resId,
                            apiEntity.is_completed == 1,
                            cardEntities
                        )
                    )
                )
            } else {
                scope.emit(WordSelectStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            // A failed parse and missing parsed data share this message.
            scope.emit(WordSelectStatusData(error = "Resource file not exists!"))
        }
    } else if (response is KResult.Error) {
        scope.emit(
            WordSelectStatusData(
                error = response.errorMsg
            )
        )
    }
}
