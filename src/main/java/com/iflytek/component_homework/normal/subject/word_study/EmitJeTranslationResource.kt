/*
 * Loads the English-to-Chinese translation items for a word-study task from the view model's
 * repository and emits either an error or a wrapped list of filling-sentence entities into the
 * LiveData scope. Only the Practice and Emend study types fetch anything. The response items are
 * walked three times so that tested items scoring 100 come first, untested items next, and the
 * remaining tested items last. The size of the first group becomes the wrapper's currentIndex.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.JEPracticeStatusData
import com.iflytek.library_business.card.CommonFillingSentenceItemEntity
import com.iflytek.library_business.card.CommonFillingSentenceItemEntityWrapper
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_business.utils.indexStrWrap
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

/**
 * 英译汉
 */
internal suspend fun emitJeTranslationResource(
    scope: LiveDataScope<JEPracticeStatusData>,
    extraParams: ExtraJumpParams?,
    model: HwWordStudyViewModel
) {
    // Collects entities across the three passes, and its order is the order the emitted wrapper
    // carries.
    val fsInBlankItemList = mutableListOf<CommonFillingSentenceItemEntity>()

    // Counts only the items added in the first pass and is used later as currentIndex.
    var toBeCorrectedCount = 0

    // A null extraParams or a null studyType falls back to Practice.
    val studyType =
        extraParams?.studyType ?: IHomeworkWordStudyService.StudyType.Practice

    // Any other study type skips the fetch and leaves the list empty, which ends in the "Resource
    // data error!" emission below.
    if (studyType == IHomeworkWordStudyService.StudyType.Practice ||
        studyType == IHomeworkWordStudyService.StudyType.Emend
    ) {
        when (val response = model.repository.fetchWordStudyJeTranslationResource(
            studyType = studyType,
            planId = extraParams!!.planId,
            taskId = extraParams!!.taskId
        )) {
            is KResult.Error -> {
                // 接口出现异常处理
                scope.emit(JEPracticeStatusData(error = response.errorMsg))
                // Returning here skips the empty-list check, so only the repository's error
                // message is emitted.
                return
            }
            is KResult.Success -> {
                // A null items list is treated as empty. The three pass conditions split items by
                // is_tested and by whether the score equals 100, so each item is added exactly
                // once.
                val dataList = response.data.items ?: listOf()
                // 待订正
                dataList
                    .forEachIndexed { index, item ->
                        if (item?.is_tested.orFalse() && item?.percent_score.orZero() == 100) {
                            // In Practice the label comes from indexStrWrap on the item's original
                            // index and the list size, and in Emend every entry gets "-1".
                            val numberStr =
                                if (studyType == IHomeworkWordStudyService.StudyType.Emend) {
                                    "-1"
                                } else {
                                    index.indexStrWrap(dataList.size)
                                }
                            // The item's original index is passed, not its new position in
                            // fsInBlankItemList.
                            fsInBlankItemList.add(
                                model.transform2CommonFillingSentenceItemEntity(
                                    index,
                                    numberStr,
                                    item
                                )
                            )
                            toBeCorrectedCount++
                        }
                    }

                // 未测试
                dataList
                    .forEachIndexed { index, item ->
                        // 未测试
                        if (!item?.is_tested.orFalse()) {
                            val numberStr =
                                if (studyType == IHomeworkWordStudyService.StudyType.Emend) {
                                    "-1"
                                } else {
                                    index.indexStrWrap(dataList.size)
                                }
                            fsInBlankItemList.add(
                                model.transform2CommonFillingSentenceItemEntity(
                                    index,
                                    numberStr,
                                    item
                                )
                            )
                        }
                    }

                // 已测试
                dataList
                    .forEachIndexed { index, item ->
                        if (item?.is_tested.orFalse()
                            && item?.percent_score.orZero() != 100
                        ) {
                            // Tested items scoring anything other than 100 always get "-1",
                            // whatever the study type.
                            fsInBlankItemList.add(
                                model.transform2CommonFillingSentenceItemEntity(
                                    index,
                                    "-1",
                                    item
                                )
                            )
                        }
                    }

            }
        }
    }

    if (fsInBlankItemList.isEmpty()) {
        scope.emit(JEPracticeStatusData(error = "Resource data error!"))
        return
    }
    // Example: five items, two tested at 100, two untested and one tested at 80, give the order
    // [100, 100, untested, untested, 80] with currentIndex 2, the first untested entry.
    val commonFillingSentenceItemEntityWrapper =
        CommonFillingSentenceItemEntityWrapper(
            resourceCode = model.mResourceCode,
            currentIndex = toBeCorrectedCount,
            entity = fsInBlankItemList
        )
    scope.emit(JEPracticeStatusData(success = commonFillingSentenceItemEntityWrapper))
}
