/*
 * Builds a narration result from the same inputs as the card builder: it fetches the topic's
 * practice log, parses the local narration JSON, and checks that the two item lists match. It then
 * emits a NarrationResultStatusData holding the first item's card and its score. The limit info is
 * posted to the view model before the result is emitted. Each call ends in one emit, either
 * success or an error message.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonNarrationCardEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonNarrationResultEntity
import com.iflytek.library_common.net.KResult

import java.io.File

/**
 * @ClassName NarrationResultBlock.kt
 * @Description
 * 拉取练习记录并解析资源文件，生成结果数据
 */
class NarrationResultBlock(
    private val viewModel: SkillUpViewModel,
    private val topicId: Int
) {

    /**
     * Runs as an extension on LiveDataScope, so every emit below goes to that scope's LiveData,
     * once per call.
     */
    suspend operator fun LiveDataScope<NarrationResultStatusData>.invoke() {
        val narrationResult =
            viewModel.repository.fetchNarrationPracticeLog(
                 topicId
            )
        when (narrationResult) {
            is KResult.Error -> {
                val statusData =
                    NarrationResultStatusData(
                        error = narrationResult.errorMsg
                    )
                emit(statusData)
            }
            is KResult.Success -> {
                // The directory is keyed by "narration" plus the view model's resource code. The
                // JSON file and the item audio file are both resolved inside it.
                val resourceFilePath: String =
                    HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "narration",
                        viewModel.mResourceCode
                    )
                val resourceFileObj =
                    File(resourceFilePath + "/" + viewModel.mResourceCode + ".json")
                val narrationLog = narrationResult.data
                val resourceResult = viewModel.resourceParser.resourceParse(resourceFileObj, SuNarrationFileJsonEntity::class.java)
                val narrationResource = resourceResult.data
                // An invalid flag or missing data both lead to the "not exists" error, whether or
                // not the file is on disk.
                if (resourceResult.valid && narrationResource != null) {
                    // Requiring equal sizes and a non-empty resource list makes items[0] present
                    // in both lists. Only that first pair feeds the card.
                    if (narrationResource.items.isNotEmpty() && (narrationResource.items.size == narrationLog.items.size)) {
                        // Posted ahead of the emit and only on this path, so failures do not
                        // change the limit value.
                        viewModel._hwLimitNumberResult.postValue(
                            HwLimitNumberEntity(
                                narrationLog.has_limit, narrationLog.limit_number
                            )
                        )
                        // The card is built the same way as for the practice screen, including the
                        // fixed "topic" category and the 60 time limit.
                        val entity = CommonNarrationCardEntity(
                            originRenderTitle = narrationResource.items[0].title,
                            originRenderContent = narrationResource.items[0].screen_text,
                            originRenderContentTranslation = narrationResource.items[0].screen_jp,
                            instruction = narrationResource.items[0].instruction,
                            instructionTranslation = narrationResource.items[0].instruction_jp,
                            contentAudioPath = resourceFilePath + "/" + narrationResource.items[0].audio_file,
                            recordAudioPath = narrationLog.items[0].record_file,
                            category = "topic",
                            totalScore = (narrationLog.items[0].total_score),
                            limitTime = 60,
                            ppr = narrationResource.items[0].evaluate_ppr,
                            id = topicId,
                            answerOriginContent = narrationResource.items[0].before_text,
                            answerOriginContentTranslation = narrationResource.items[0].text_jp,
                            answerContent = narrationResource.items[0].content,
                            answerContentTranslation = narrationResource.items[0].content_jp
                        )
                        // The size check above already ensures a first log item. The 0.0 fallback
                        // applies if its total_score is null or the lookup comes back empty.
                        val resultEntity = CommonNarrationResultEntity(
                            totalScore = narrationLog.items.getOrNull(0)?.total_score?:0.0,
                            entity = entity
                        )
                        emit(NarrationResultStatusData(success = resultEntity))
                    } else {
                        emit(NarrationResultStatusData(error = "Resource list index is not equals to log data!"))
                    }
                } else {
                    emit(NarrationResultStatusData(error = "Resource file not exists!"))
                }
            }
        }
    }
}
