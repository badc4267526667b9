/*
 * Loads the mixed-question resource JSON for the view model's resource code and expands each
 * listed item into card entities through QuestionMixedTransform, chosen by the item's type. The
 * results are wrapped and emitted as one QuestionMixedStatusData. A parse failure emits an error
 * status and stops before any item is processed. Items are handled in file order, and each
 * receives a running question offset built from the question counts of the items before it.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.mixed.QuestionMixedTransform
import com.iflytek.library_business.entity.CommonQuestionMixedCardEntity
import com.iflytek.library_business.entity.CommonQuestionMixedCardEntityWrapper
import com.iflytek.library_business.entity.CommonQuestionMixedJsonEntity
import com.iflytek.library_business.entity.MixedResourceType
import com.iflytek.library_business.entity.QuestionMixedStatusData
import com.iflytek.library_business.entity.toMixedResourceType
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.utils.orZero
import java.io.File

suspend fun LiveDataScope<QuestionMixedStatusData>.questionMixedResource(
    viewModel: EikenRwlViewModel, resourceId: Int?
) {
    val resourcePath =
        EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("question_mixed", viewModel.mResourceCode)
    val resourceFile = File("$resourcePath/${viewModel.mResourceCode}.json")
    val resourceEntity = viewModel.resourceParser.resourceParse(
        resourceFile, CommonQuestionMixedJsonEntity::class.java
    )
    val resourceData = resourceEntity.data
    // An invalid parse or null data returns here, so this path emits just the error status.
    if (resourceEntity.valid.not() || resourceData == null) {
        emit(QuestionMixedStatusData(error = "Resource parse error"))
        return
    }
    // Running question offset across all mixed items
    var localIndex = 0
    val resultList = mutableListOf<CommonQuestionMixedCardEntity>()
    // A null item list leaves resultList empty, and an empty wrapper is still emitted.
    resourceData.items?.forEach {
        val type = it.type.toMixedResourceType()
        val file = it.file ?: ""
        when (type) {
            MixedResourceType.GrammarSelect -> {
                // resourceId is forced non-null in each branch, so a null id throws
                // NullPointerException as soon as an item reaches one of them. A missing file name
                // or item name becomes an empty string.
                resultList.addAll(
                    QuestionMixedTransform.generateGrammarSelectPracticeData(
                        resourcePath, file, localIndex, resourceId!!, it.name ?: ""
                    )
                )
            }
            MixedResourceType.SentenceWriting -> {
                resultList.addAll(
                    QuestionMixedTransform.generateSentenceFillingPracticeData(
                        resourcePath, file, localIndex, resourceId!!, it.name ?: ""
                    )
                )
            }
            MixedResourceType.ReadComprehension -> {
                resultList.addAll(
                    QuestionMixedTransform.generateReadingComprehensionPracticeData(
                        resourcePath, file, localIndex, resourceId!!, it.name ?: ""
                    )
                )
            }
        }
        // The offset advances after every item, whichever branch ran, with the count passed
        // through orZero. For example, counts 5, 3 and 4 give offsets 0, 5 and 8.
        localIndex += (it.question_count.orZero())
    }
    val mixedWrapper = CommonQuestionMixedCardEntityWrapper(entityList = resultList)
    emit(QuestionMixedStatusData(mixedWrapper))
}
