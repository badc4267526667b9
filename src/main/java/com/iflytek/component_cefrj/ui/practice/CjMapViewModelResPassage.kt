/*
 * Loads one read-aloud passage for the map practice flow and emits it through the given LiveData
 * scope as a single PassageStatusData. It fetches the practice log by id from the repository. It
 * then parses the passage JSON stored under the resource directory for mResourceCode and checks
 * that the resource and log lists are non-empty and the same length. Only the first resource item
 * becomes a speaking card, and it takes its practiced flag from the first log item. Each failure
 * emits an error message and returns, so every path emits exactly one value.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.net.KResult
import java.io.File

/**
 * 获取朗读文章内容
 * @param scope 协程作用域
 * @param resId 日志id
 */
internal suspend fun CjMapViewModel.resPassage(
    scope: LiveDataScope<PassageStatusData>,
    resId: Int
) {
    // A repository error is forwarded with its own message, and the resource file is read only
    // after the log has loaded.
    when (val result = repository.getMapCommonPracticeLog(resId)) {
        is KResult.Error -> {
            scope.emit(PassageStatusData(error = result.errorMsg))
        }
        is KResult.Success<CjMapCommonPracticeEntity> -> {
            val resPath =
                CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("passage", mResourceCode)

            // The JSON file is named after the resource code and sits in the same directory that
            // the audio file path is resolved against below.
            val resFile = File("$resPath/$mResourceCode.json")

            val log = result.data

            val resourceResult =
                resourceParser.resourceParse(resFile, CjMapPassageFileJsonEntity::class.java)
            val passageJsonEntity = resourceResult.data
            if (!resourceResult.valid || passageJsonEntity == null) {
                scope.emit(
                    PassageStatusData(error = "Resource file not exists!")
                )
                return
            }

            // Resource items and log items are matched by position, so a count mismatch such as 3
            // passage items against 2 log items is rejected before log.items[0] is read.
            if (passageJsonEntity.items.isEmpty() || passageJsonEntity.items.size != log.items.size) {
                scope.emit(
                    PassageStatusData(error = "Resource list index is not equals to log data!")
                )
                return
            }

            val itemData = passageJsonEntity.items.firstOrNull()
                ?: run {
                    scope.emit(
                        PassageStatusData(error = "Error index")
                    )
                    return
                }

            val commonSpeakingCardEntity = itemData.run {
                CommonSpeakingCardEntity(
                    originRenderContent = screen_text,
                    translation = mean,
                    contentAudioPath = "$resPath/${audio_file}",
                    originalEvaluatingText = evaluate_text,
                    category = category,
                    limitTime = record_max_time.protectLimitTime(category),
                    isPracticed = log.items[0].practiced == 1,
                    ppr = evaluate_ppr,
                    displayContent = screen_text,
                    id = index,
                    question_description = question_description
                )
            }

            // resourceId falls back to 0 when inputResourceId holds no value, and the last grade
            // is shown only when is_completed equals 1.
            val passageContentEntity = CjMapPassageContentEntityWrapper(
                resourceCode = mResourceCode,
                resourceId = inputResourceId.value ?: 0,
                showLastGrade = log.is_completed == 1,
                entity = mutableListOf(commonSpeakingCardEntity)
            )

            scope.emit(
                PassageStatusData(
                    success = passageContentEntity
                )
            )

        }
    }
}
