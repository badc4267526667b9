/*
 * Loads the practice log for a resource and the preset passage_following JSON for mResourceCode,
 * then builds one shadow-follow card and emits it to the given LiveDataScope. The card joins the
 * log's guid and completion flag with the first resource item's texts and audio. The resource file
 * is parsed only after the log fetch returns Success. A Success or Error result emits one
 * ShadowFollowStatusData, holding either success or error.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonShadowFollowCardEntity
import com.iflytek.library_business.card.CommonShadowFollowCardEntityWrapper
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.helper.ScreenTextRender
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse

import java.io.File

/**
 * 加载跟读练习记录，将接口返回数据实体类转为绘制视图的数据实体类
 *
 * @param liveDataScope 加载结果发送目标
 * @param resId 资源id
 */
internal suspend fun SentenceViewModel.shadowFollowPracticeLogBlock(
    liveDataScope: LiveDataScope<ShadowFollowStatusData>,
    resId: Int,
) {
    // The branch below is chosen by whether the repository returns Success or Error.
    val result = repository.fetchSentenceTrackingPracticeLog(resId)

    if (result is KResult.Success) {
        val logData = result.data

        // This preset directory for mResourceCode is used twice: to find the JSON file and,
        // through splice, to build the audio path. So audio_file in the JSON is joined to this
        // directory.
        val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
            "passage_following",
            mResourceCode
        )

        //解析预置资源文件
        val resourceWrapper = resourceParser.resourceParse(
            File("${resourcePath}/${mResourceCode}.json"),
            DialogFollowingJsonEntity::class.java
        )

        val resourceData = resourceWrapper.data

        // Both checks are needed. If either fails, the same "Resource file not exists!" message is
        // emitted.
        if (resourceWrapper.valid && resourceData != null) {
            if (resourceData.items.isNotEmpty()) {
                // Only the first item is read and any later items are ignored. The card id below
                // is always 1.
                val resourceItem = resourceData.items[0]

                // The server state (guid, completion flag) is merged with the preset content
                // (texts, audio, evaluation type, record time limit). displayContent is
                // screen_text passed through replaceTag2White, while originRenderContent keeps
                // screen_text as it is.
                liveDataScope.emit(
                    ShadowFollowStatusData(
                        success = CommonShadowFollowCardEntityWrapper(
                            guid = logData.guid.checkGUID(),
                            resourceCode = mResourceCode,
                            isPracticed = logData.is_completed.orFalse(),
                            entity = CommonShadowFollowCardEntity(
                                originRenderContent = resourceItem.screen_text,
                                translation = resourceItem.screen_text_jp,
                                contentAudioPath = resourcePath.splice(resourceItem.audio_file),
                                originalEvaluatingText = resourceItem.evaluate_text,
                                category = resourceItem.evaluate_type,
                                limitTime = resourceItem.record_max_time,
                                id = 1,
                                displayContent = ScreenTextRender.replaceTag2White(resourceItem.screen_text),
                                questionTips = resourceData.question_description
                            )
                        )
                    )
                )
            } else {
                // An empty items list gets its own message, separate from a missing or invalid
                // resource.
                liveDataScope.emit(
                    ShadowFollowStatusData(error = "Resource json file error")
                )
            }
        } else {
            liveDataScope.emit(
                ShadowFollowStatusData(error = "Resource file not exists!")
            )
        }
    } else if (result is KResult.Error) {
        // The server's error message is passed straight through. A result that is neither Success
        // nor Error emits nothing.
        liveDataScope.emit(
            ShadowFollowStatusData(error = result.errorMsg)
        )
    }
}
