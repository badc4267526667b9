/*
 * Loads the saved practice state for one topic of the word study fill-in-the-blank view. It
 * fetches the practice log from the repository, with mode argument 2, and parses the same local
 * "jet" JSON resource that the other blocks use. It then pairs the two sources only after checking
 * that their item counts match. Every resource item becomes a card entity. The wrapper also gets
 * the log's guid, its resume position and its completion flag, and is emitted as a single status
 * value.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.FillingSentenceJsonFileEntity
import com.iflytek.component_homework.normal.subject.textbook.JEPracticeStatusData
import com.iflytek.library_business.card.CommonFillingSentenceItemEntity
import com.iflytek.library_business.card.CommonFillingSentenceItemEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * @description：
 *   获取单词随身听  练习状态 相关流程逻辑
 *   (答案空一空解析视图)
 */
internal suspend fun HwWordStudyViewModel.jePracticeLogBlock(
    scope: LiveDataScope<JEPracticeStatusData>,
    topicId: Int
) {
    // The final argument 2 selects this log variant, while the result block passes 1 for the same
    // call.
    when (val kResult = repository.fetchJePracticeLog(mResourceId,mHomeworkId, topicId,2)) {
        is KResult.Success -> {
            val resPath = HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_PATH("jet", mResourceCode)
            val filePath = "$resPath/$mResourceCode.json"
            val jsonFile = File(filePath)

            val apiEntity = kResult.data
            //解析json
            val jsonFileWrapperEntity = resourceParser.resourceParse(
                jsonFile, FillingSentenceJsonFileEntity::class.java
            )

            val jsonFileEntity = jsonFileWrapperEntity.data

            if (jsonFileWrapperEntity.valid && jsonFileEntity != null) {
                // The resource and the log are treated as parallel lists, so an empty resource or
                // any size difference stops the block with an error before entities are built.
                if (jsonFileEntity.items.isEmpty() || jsonFileEntity.items.size != apiEntity.items.size
                ) {
                    scope.emit(
                        JEPracticeStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                    // The return leaves the whole extension function after the error is emitted,
                    // so no second value is emitted.
                    return
                }

                val mItems = arrayListOf<CommonFillingSentenceItemEntity>()
                jsonFileEntity.items.forEachIndexed { index, item ->
                    val answer = ArrayList(item.answer)
                    val mExplanation = item.explanation
                    val mIndex = item.index
                    val mTopic = item.topic
                    val mQuestion = item.question
                    mItems.add(
                        CommonFillingSentenceItemEntity(
                            index = index,
                            question_id = mIndex,
                            topic = mTopic,
                            question = mQuestion,
                            answers = answer,
                            explanation = mExplanation,
                        )
                    )
                }
                val resultEntity = CommonFillingSentenceItemEntityWrapper(
                    guid = apiEntity.guid.checkGUID(),
                    currentIndex = apiEntity.current_index - 1,
                    resourceCode = mResourceCode,
                    isPracticed = apiEntity.is_completed == 1,
                    entity = mItems,
                )

                scope.emit(JEPracticeStatusData(resultEntity))
            } else {
                scope.emit(JEPracticeStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            scope.emit(JEPracticeStatusData(error = kResult.errorMsg))
        }
        else -> {}
    }
}
