/*
 * Fetches the practice log for one topic and reads the local narration resource JSON, then turns
 * the first resource item and the first log item into a single narration card wrapper. The result
 * is emitted into the LiveDataScope receiver as a NarrationStatusData. The limit info is posted to
 * the view model before the card is emitted. Each call emits exactly one value, either the card or
 * an error text.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonNarrationCardEntity
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult

import java.io.File

/**
 * @ClassName NarrationProcessingBlock.kt
 * @Description
 * 拉取练习记录并解析资源文件，生成卡片数据
 */
class NarrationProcessingBlock(
    private val viewModel: SkillUpViewModel,
    private val topicId: Int
) {

    /**
     * Each branch below ends in exactly one emit, so a collector always gets one value per call.
     */
    suspend operator fun LiveDataScope<NarrationStatusData>.invoke() {
        val narrationResult =
            viewModel.repository.fetchNarrationPracticeLog(
                 topicId
            )
        // On a failed fetch the resource file is never read, and only the repository's error
        // message is passed on.
        when (narrationResult) {
            is KResult.Error -> {
                val statusData =
                    NarrationStatusData(
                        error = narrationResult.errorMsg
                    )
                emit(statusData)
            }
            is KResult.Success -> {
                // The same directory serves both the JSON file and the audio file named inside it,
                // so the two paths must stay built from this one value.
                val resourceFilePath: String =
                    HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "narration",
                        viewModel.mResourceCode
                    )
                // For a resource code "abc" this gives <dir>/abc.json, where <dir> is the path
                // returned above.
                val resourceFileObj =
                    File(resourceFilePath + "/" + viewModel.mResourceCode + ".json")
                val narrationLog = narrationResult.data
                val resourceResult = viewModel.resourceParser.resourceParse(resourceFileObj, SuNarrationFileJsonEntity::class.java)
                val narrationResource = resourceResult.data
                // A parse result counts only if it is flagged valid and also carries data;
                // otherwise the "not exists" error below is emitted, even when the file is present
                // but cannot be parsed.
                if (resourceResult.valid && narrationResource != null) {
                    // Equal list sizes together with a non-empty resource list guarantee that
                    // narrationLog.items[0] exists for the indexing below. For example, 3 resource
                    // items and 2 log items give the mismatch error.
                    if (narrationResource.items.isNotEmpty() && (narrationResource.items.size == narrationLog.items.size)) {
                        // The limit is posted only when a card will be built, so error paths leave
                        // the previous limit value in place.
                        viewModel._hwLimitNumberResult.postValue(
                            HwLimitNumberEntity(
                                narrationLog.has_limit, narrationLog.limit_number
                            )
                        )
                        // Only index 0 of both lists is used. The category and the 60 time limit
                        // are fixed here, not read from the resource.
                        val entity = CommonNarrationCardEntity(
                            originRenderTitle = narrationResource.items[0].title,
                            originRenderContent = narrationResource.items[0].screen_text,
                            originRenderContentTranslation = narrationResource.items[0].screen_jp,
                            instruction = narrationResource.items[0].instruction,
                            instructionTranslation = narrationResource.items[0].instruction_jp,
                            contentAudioPath = resourceFilePath + "/" + narrationResource.items[0].audio_file,
                            recordAudioPath = narrationLog.items[0].record_file,
                            category = "topic",
                            totalScore = narrationLog.items[0].total_score,
                            limitTime = 60,
                            ppr = narrationResource.items[0].evaluate_ppr,
                            id = topicId,
                            answerOriginContent = narrationResource.items[0].before_text,
                            answerOriginContentTranslation = narrationResource.items[0].text_jp,
                            answerContent = narrationResource.items[0].content,
                            answerContentTranslation = narrationResource.items[0].content_jp
                        )
                        // showLastGrade is true only when is_completed equals 1, and any other
                        // value hides the last grade.
                        val wrapperEntity = CommonNarrationCardEntityWrapper(
                            resourceCode = viewModel.mResourceCode,
                            resourceId = topicId,
                            showLastGrade = narrationLog.is_completed == 1,
                            entity = entity
                        )
                        emit(NarrationStatusData(wrapperEntity))
                    } else {
                        emit(NarrationStatusData(error = "Resource list index is not equals to log data!"))
                    }
                } else {
                    emit(NarrationStatusData(error = "Resource file not exists!"))
                }
            }
        }
    }

}
