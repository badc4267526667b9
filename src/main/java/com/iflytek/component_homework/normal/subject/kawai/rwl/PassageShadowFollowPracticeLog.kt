/*
 * Loads the shadow-follow card for a topic. It fetches the topic's practice log, then parses the
 * shadow_follow resource JSON and builds a card from its first item. The card is wrapped with the
 * log's GUID and completion state and emitted as one ShadowFollowStatusData. A failed fetch, an
 * invalid resource or an empty item list emits an error instead.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonShadowFollowCardEntity
import com.iflytek.library_business.card.CommonShadowFollowCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.helper.ScreenTextRender
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

internal suspend fun EikenRwlViewModel.passageShadowFollowPracticeLog(
    scope: LiveDataScope<EikenRwlViewModel.ShadowFollowStatusData>,
    topicId: Int
) {
    val logRes = repository.fetchPracticeLog(topicId, 2)
    if (logRes is KResult.Success) {
        // The success data is cast directly, so any type other than RWLPracticeLogApiEntity throws
        // ClassCastException here.
        val log = logRes.data as RWLPracticeLogApiEntity
        val base = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "shadow_follow",
            mResourceCode
        )
        val jsonPath = "$base/$mResourceCode.json"
        val resourceEntityWrapper = resourceParser.resourceParse(
            File(jsonPath),
            PassageShadowFollowFileJsonEntity::class.java
        )
        val passageShadowFollowFileJsonEntity =
            resourceEntityWrapper.data as PassageShadowFollowFileJsonEntity?
        if (resourceEntityWrapper.valid && passageShadowFollowFileJsonEntity != null) {
            val items = passageShadowFollowFileJsonEntity.items
            // Only the first item is used; an empty list is reported as "Resource json file error"
            // rather than as a missing file.
            if (items.isNotEmpty()) {
                val fileEntity = items[0]

                val localAudioKey = "$base/${fileEntity.audio_file}"

                // The card keeps the raw tagged screen_text as originRenderContent, while
                // displayContent is the same text passed through replaceTag2White. Its id is fixed
                // at 1 because only one card is built.
                val cardEntity = CommonShadowFollowCardEntity(
                    originRenderContent = fileEntity.screen_text,
                    translation = fileEntity.screen_text_jp,
                    contentAudioPath = localAudioKey,
                    originalEvaluatingText = fileEntity.evaluate_text,
                    category = fileEntity.evaluate_type,
                    limitTime = fileEntity.record_max_time,
                    id = 1,
                    displayContent = ScreenTextRender.replaceTag2White(fileEntity.screen_text),
                    questionTips = passageShadowFollowFileJsonEntity.question_description
                )
                // isPracticed is true only when is_completed equals exactly 1, and the GUID is
                // normalised through checkGUID before use.
                val cardEntityWrapper = CommonShadowFollowCardEntityWrapper(
                    guid = log.guid.checkGUID(),
                    resourceCode = mResourceCode,
                    isPracticed = log.is_completed == 1,
                    entity = cardEntity
                )
                val e = EikenRwlViewModel.ShadowFollowStatusData(
                    success = cardEntityWrapper
                )
                scope.emit(e)
            } else {
                val e = EikenRwlViewModel.ShadowFollowStatusData(
                    error = "Resource json file error"
                )
                scope.emit(e)
            }
        } else {
            val e = EikenRwlViewModel.ShadowFollowStatusData(
                error = "Resource file not exists!"
            )
            scope.emit(e)
        }
    } else if (logRes is KResult.Error) {
        val e = EikenRwlViewModel.ShadowFollowStatusData(
            error = logRes.errorMsg
        )
        scope.emit(e)
    }
}
