/*
 * Fetches the same translation resource as the English-to-Chinese loader, converts each item into
 * a fill-in-blank entity and emits the result as FSInBlankStatusData. It runs only for Practice
 * and Emend and orders items in three passes: tested with score 100, then untested, then the other
 * tested items. The result is wrapped with the view model's resource code. Unlike the translation
 * loader, it keeps no count and sets no starting index.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonFSInBlankItemEntity
import com.iflytek.library_business.card.CommonFSInBlankItemEntityWrapper
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_business.utils.indexStrWrap
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

/**
 * 选词填空
 */
internal suspend fun emitNewJeTranslationResource(
    scope: LiveDataScope<FSInBlankStatusData>,
    extraParams: ExtraJumpParams?,
    model: HwWordStudyViewModel
) {
    // Holds entities in pass order, and that order is what the wrapper emits.
    val fsInBlankItemList = mutableListOf<CommonFSInBlankItemEntity>()
    // Null extraParams or studyType defaults to Practice.
    val studyType =
        extraParams?.studyType ?: IHomeworkWordStudyService.StudyType.Practice

    // Other study types fetch nothing, so the empty-list check below emits an error.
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
                scope.emit(FSInBlankStatusData(error = response.errorMsg))
                // Early return, so the generic error below is not also emitted.
                return
            }
            is KResult.Success -> {
                // A null items list becomes empty. The passes partition items by is_tested and by
                // whether percent_score equals 100, so no item appears twice.
                val dataList = response.data.items ?: listOf()
                // 待订正
                dataList
                    .forEachIndexed { index, item ->
                        if (item?.is_tested.orFalse() && item?.percent_score.orZero() == 100) {
                            // Practice labels use indexStrWrap on the original index and the total
                            // size, while Emend uses "-1".
                            val numberStr =
                                if (studyType == IHomeworkWordStudyService.StudyType.Emend) {
                                    "-1"
                                } else {
                                    index.indexStrWrap(dataList.size)
                                }
                            // The item's position in the response is passed to the transform, not
                            // its position in this list.
                            fsInBlankItemList.add(
                                model.transform2CommonFSInBlankItemEntity(
                                    index,
                                    numberStr,
                                    item
                                )
                            )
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
                                model.transform2CommonFSInBlankItemEntity(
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
                            // Tested items not scoring 100 get "-1" in both study types.
                            fsInBlankItemList.add(
                                model.transform2CommonFSInBlankItemEntity(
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

    // Reached on an unsupported study type or an empty response.
    if (fsInBlankItemList.isEmpty()) {
        scope.emit(FSInBlankStatusData(error = "Resource data error!"))
        return
    }
    // Unlike the translation wrapper, no currentIndex is given here.
    val commonFillingSentenceItemEntityWrapper =
        CommonFSInBlankItemEntityWrapper(
            resourceCode = model.mResourceCode,
            entity = fsInBlankItemList
        )
    scope.emit(FSInBlankStatusData(success = commonFillingSentenceItemEntityWrapper))
}
