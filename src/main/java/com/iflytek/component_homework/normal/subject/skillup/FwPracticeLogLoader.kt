/*
 * Builds the filling-word practice state for a topic by combining a fetched practice log with the
 * local JSON resource for the current resource code, then emits the result into a LiveData scope.
 * The log is fetched first, and the resource is parsed only if the fetch succeeds. Each resource
 * item is then turned into blank questions plus answer options, and the list is wrapped with the
 * log's guid, position and completion flag. Missing or mismatched data, and fetch errors, are
 * emitted as error strings instead.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity.Companion.toBlankQuestionList
import com.iflytek.component_homework.normal.subject.textbook.FWPracticeStatusData
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * Each branch of the log result ends in one emit, either a wrapper or an error message; the
 * function relies on repository, resourceParser and mResourceCode from the view model.
 */
suspend fun SkillUpViewModel.loadFwPracticeLog(
    scope: LiveDataScope<FWPracticeStatusData>,
    topicId: Int
) {

    val logResult = repository.fetchSuFillingWordPracticeLog(topicId, 2)
    when (logResult) {
        is KResult.Success -> {
            // The resource is read from <module res path>/<mResourceCode>.json, so a code "A1"
            // resolves to A1.json inside that code's filling_word folder.
            val resourceFilePath =
                "${HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("filling_word", mResourceCode)}/$mResourceCode.json".run { File(this) }
            // 资源数据输入

            val logEntity = logResult.data
            val resourceData =
                resourceParser.resourceParse(
                    resourceFilePath,
                    CommonFillingWordFileEntity::class.java
                )
            // A null payload passes this nullable cast and is rejected by the check below instead
            // of throwing here.
            val formData = resourceData.data as CommonFillingWordFileEntity?
            if (resourceData.valid && formData != null) {
                // Resource and log must hold the same number of items, and an empty resource is
                // rejected even if the log is also empty.
                if (formData.items.isNotEmpty() && formData.items.size == logEntity.items.size) {
                    val fwItems = mutableListOf<CommonWordFillingItemEntity>()
                    formData.items.forEach { entity ->
                        val questions =
                            entity.screen_text.toBlankQuestionList(entity.answer)
                        val answers = mutableListOf<CommonFillingBlankAnswerEntity>()
                        // The loop index is passed alongside the option's own index, so the
                        // option's position in the choose list is kept even if the list is
                        // reordered afterwards.
                        entity.choose.forEachIndexed { index, choose ->
                            answers.add(
                                CommonFillingBlankAnswerEntity(
                                    choose.index,
                                    choose.content,
                                    index,
                                    isSelected = false,
                                    correctPos = choose.correct
                                )
                            )
                        }
                        // Runs only after all options of the item are built, and is controlled by
                        // the resource-wide option_random value rather than a per-item one.
                        answers.makeShuffle(formData.option_random)
                        fwItems.add(
                            CommonWordFillingItemEntity(
                                index = entity.index,
                                description = entity.item_description,
                                topic = entity.topic,
                                questionString = entity.screen_text,
                                answerString = entity.answer,
                                option_random = formData.option_random,
                                explanation = entity.explanation,
                                question = questions,
                                answer = answers
                            )
                        )
                    }
                    // The logged position is shifted down by one, so a current_index of 1 becomes
                    // 0; only an is_completed value of exactly 1 counts as practiced.
                    val formEntityWrapper = CommonWordFillingEntityWrapper(
                        guid = logEntity.guid.checkGUID(),
                        currentIndex = logEntity.current_index - 1,
                        resourceCode = mResourceCode,
                        isPracticed = logEntity.is_completed == 1,
                        entities = fwItems
                    )

                    scope.emit(FWPracticeStatusData(success = formEntityWrapper))


                } else {
                    scope.emit(
                        FWPracticeStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                scope.emit(FWPracticeStatusData(error = "Resource file not exists!"))
            }

        }

        is KResult.Error -> {
            scope.emit(FWPracticeStatusData(error = logResult.errorMsg))
        }
    }

}
