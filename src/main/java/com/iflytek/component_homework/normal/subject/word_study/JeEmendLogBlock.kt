/*
 * Builds the remedial-practice ("补训") question list for one topic of the word study homework. It
 * asks the repository which questions need remedial work, then reads the local JSON resource for
 * the current resource code and keeps only the items whose own index appears in the returned
 * wrong-question ids. The kept items are numbered by their position among the selected questions
 * and emitted as one wrapper. A failed request or an unreadable resource file is emitted as an
 * error instead.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.FillingSentenceJsonFileEntity
import com.iflytek.component_homework.normal.subject.textbook.JEPracticeStatusData
import com.iflytek.library_business.card.CommonFillingSentenceItemEntity
import com.iflytek.library_business.card.CommonFillingSentenceItemEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import java.io.File

/**
 * @description：
 *  单词随身听 补训相关流程逻辑
 */
internal suspend fun HwWordStudyViewModel.jeEmendLogBlock(
    scope: LiveDataScope<JEPracticeStatusData>,
    topicId: Int
) {
    // Only Success and Error emit anything; any other result ends the block without emitting to
    // the scope.
    when (val kResult = repository.fetchWordStudyEmendResInfo(mHomeworkId, topicId)) {
        is KResult.Success -> {
            // The JSON file is found on disk by resource code, under the "jet" resource folder for
            // this module.
            val resPath = HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_PATH("jet", mResourceCode)
            val jsonFile = File("$resPath/$mResourceCode.json")

            //解析json
            val jsonFileWrapperEntity = resourceParser.resourceParse(
                jsonFile, FillingSentenceJsonFileEntity::class.java
            )

            val jsonFileEntity = jsonFileWrapperEntity.data

            // A resource counts as usable only when the parser marks it valid and also returns
            // data; otherwise a single error is emitted.
            if (jsonFileWrapperEntity.valid && jsonFileEntity != null) {
                val emendList = arrayListOf<CommonFillingSentenceItemEntity>()
                // `index` is the item's position in the local file and becomes `index`, while
                // `item.index` is the question id matched against the server list.
                jsonFileEntity.items.forEachIndexed { index, item ->
                    //获取补训应答的ids
                    val wrongQuestionIds = kResult.data.resource.wrong_question_ids

                    //本地解析出来的 每个item的index 和 补训应答的id列表 中的序号对应，就是选中了补训中的一项
                    if (wrongQuestionIds != null && wrongQuestionIds.contains(item.index)) {
                        val mExplanation = item.explanation
                        val mIndex = item.index
                        val mTopic = item.topic
                        val mQuestion = item.question
                        val mAnswer = item.answer.toMutableList()
                        // Progress label for the selected items. For example, with wrong ids [2,
                        // 5, 7], the third matching item is added while the list holds 2 entries,
                        // giving "3/3". If the file lacks some ids, the last label stays below the
                        // total.
                        val mQuestionPosition = "${emendList.size + 1}/${wrongQuestionIds.size}"
                        emendList.add(
                            CommonFillingSentenceItemEntity(
                                index = index,
                                question_id = mIndex,
                                topic = mTopic,
                                question = mQuestion,
                                answers = mAnswer,
                                explanation = mExplanation,
                                questionIndexStr = mQuestionPosition
                            )
                        )
                    }
                }
                // The wrapper carries no guid, current index or completion flag here, only the
                // resource code and the filtered list.
                val resultEntity = CommonFillingSentenceItemEntityWrapper(
                    resourceCode = mResourceCode,
                    entity = emendList
                )
                scope.emit(JEPracticeStatusData(resultEntity))
            } else {
                scope.emit(JEPracticeStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // The repository's error message is passed to observers unchanged.
            scope.emit(JEPracticeStatusData(error = kResult.errorMsg))
        }
        else -> {}
    }
}
