/*
 * Builds the phonogram challenge review screen by merging each practice-log entry with the
 * challenge resource item at the same position. The extension fetches the log, parses
 * challenge.json from the phonogram folder of the current resource code, and checks that both
 * lists are non-empty and equally long. It then turns every pair into a CommonSpeakingCardEntity
 * and emits one wrapper that holds the cards, the log's guid, a resume position and an
 * all-practiced flag. Every failure emits a null wrapper with a message and returns.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

suspend fun LiveDataScope<PhonogramPracticeStatusData>.loadPhonogramChallenge(
    viewModel: SkillUpViewModel, topicId: Int
) {
    val logResult =
        viewModel.repository.fetchPhonogramPracticeLog(topicId, 2)
    when (logResult) {
        is KResult.Error -> {
            this.emit(PhonogramPracticeStatusData(null, logResult.errorMsg))
        }

        is KResult.Success -> {
            val resourcePath =
                HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("phonogram", viewModel.mResourceCode)
            // The resource file name is fixed, unlike the passage loader, which names its file
            // after the resource code.
            val resourceFile = File("$resourcePath/challenge.json")
            val logEntity = logResult.data

            val file = viewModel.resourceParser.resourceParse(
                resourceFile, SuPhonogramStudyFileJsonEntity::class.java
            )
            val resourceEntity = file.data
            // Returning here keeps the index-based code below from running without parsed resource
            // data.
            if (!file.valid || null == resourceEntity) {
                this.emit(PhonogramPracticeStatusData(null, "Resource file not exists!"))
                return
            } else {
                // Equal sizes keep resourceEntity.items[item.index] in bounds for every log index;
                // for example, 5 resource items against 4 log entries emit the mismatch message
                // instead.
                if (resourceEntity.items.isEmpty() || resourceEntity.items.size != logEntity.items.size) {
                    this.emit(
                        PhonogramPracticeStatusData(
                            null,
                            "Resource list index is not equals to log data!"
                        )
                    )
                    return
                } else {
                    val listItem = mutableListOf<CommonSpeakingCardEntity>()
                    // The log order decides the card order, and each log entry is matched to a
                    // resource item by position, not by any id.
                    logEntity.items.withIndex().forEach { item ->
                        val englishItem = CommonSpeakingCardEntity(
                            question_description =
                                resourceEntity.items[item.index].question_description,
                            originRenderContent = resourceEntity.items[item.index].value,
                            translation = resourceEntity.items[item.index].translate,
                            contentAudioPath = "$resourcePath/${resourceEntity.items[item.index].audio}",
                            recordAudioPath = item.value.record_file,
                            phonetic = resourceEntity.items[item.index].syllable.conversion(),
                            originalEvaluatingText = resourceEntity.items[item.index].ai_content,
                            category = resourceEntity.items[item.index].ai_type,
                            accuracyScore = item.value.accuracy_score,
                            fluencyScore = item.value.fluency_score,
                            integrityScore = item.value.integrity_score,
                            totalScore = item.value.total_score,
                            limitTime =
                                resourceEntity.items[item.index].ai_type.defaultLimitTime(),
                            isPracticed = item.value.practiced == 1,
                            id = resourceEntity.items[item.index].index,
                            displayContent =
                                item.value.evaluate_html.ifBlank { resourceEntity.items[item.index].value }
                        )
                        // Cards are added in log order, so the card list lines up with the log
                        // items the wrapper's position refers to.
                        listItem.add(englishItem)
                    }
                    // Any non-zero practiced value counts here, while a card's isPracticed needs
                    // exactly 1, so a value of 2 sets this flag but leaves that card unpracticed.
                    val isAllChecked = logEntity.items.all { it.practiced != 0 }

                    // The log's current_index is shifted down by one, so a stored value of 3 is
                    // passed on as 2.
                    val cardWrapper = CommonSpeakingCardEntityWrapper(
                        logEntity.guid.checkGUID(),
                        logEntity.current_index - 1,
                        viewModel.mResourceCode,
                        isAllChecked,
                        listItem
                    )
                    // A single emission carries the whole list; the loop above builds every card
                    // before anything is sent.
                    this.emit(PhonogramPracticeStatusData(cardWrapper))
                }
            }

        }
    }
}
