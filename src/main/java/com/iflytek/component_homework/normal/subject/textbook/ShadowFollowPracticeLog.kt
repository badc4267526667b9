/*
 * Builds the single shadow-follow card for a textbook passage following topic. The following log
 * is fetched from the repository with type 2. On success, the passage_following resource JSON is
 * parsed from a directory derived from the resource code. All card content comes from the first
 * resource item. The log only contributes its guid and completion state to the wrapper. A
 * repository error emits its message, and any other result kind emits nothing.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.library_business.card.CommonShadowFollowCardEntity
import com.iflytek.library_business.card.CommonShadowFollowCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.helper.ScreenTextRender
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 处理曲型跟读类型答题日志
 */
suspend fun LiveDataScope<EikenRwlViewModel.ShadowFollowStatusData>.shadowFollowPracticeLog(
    model: TextbookViewModel,
    topicId: Int
) {
    /*处理日志*/
    when (val result = model.repository.fetchTBFollowingLog(
        model.mResourceId,
        model.mHomeworkId,
        topicId,
        2
    )) {
        is KResult.Success -> {
            // This log is read only for guid and is_completed. Texts, audio and limits come from
            // the resource file.
            val followingEntity = result.data
            val sentenceResPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                "passage_following", model.mResourceCode
            )
            //所有资源解析路径
            val resourcePath = "$sentenceResPath/${model.mResourceCode}.json"
            val resourceFile = File(resourcePath)
            // The parser's wrapper carries a validity flag and nullable data, and both are checked
            // before items are read.
            val wrapper =
                model.resourceParser.resourceParse(
                    resourceFile,
                    PassageFollowingJsonEntity::class.java
                )
            val pfEntity = wrapper.data
            when {
                !wrapper.valid || pfEntity == null -> {
                    emit(
                        EikenRwlViewModel.ShadowFollowStatusData(
                            error = "Resource file not exists!"
                        )
                    )
                    return
                }
                // An empty item list must be rejected here because the next branch reads the
                // element at position 0 unconditionally.
                pfEntity.items.isEmpty() -> {
                    emit(
                        EikenRwlViewModel.ShadowFollowStatusData(
                            error = "Resource json file error"
                        )
                    )
                    return
                }
                else -> {
                    // Only the first item becomes a card, and any further items in the file are
                    // ignored.
                    val item = pfEntity.items[0]
                    val title = item.screen_text
                    // The card's translation field is filled from screen_text_jp.
                    val question = item.screen_text_jp
                    val audio = "${sentenceResPath}/${item.audio_file}"
                    val evaluateText = item.evaluate_text
                    val evaluateType = item.evaluate_type
                    // The resource's record_max_time is passed to the card as it stands.
                    val limitTime = item.record_max_time
                    //加白
                    val whiteScreenText = ScreenTextRender.replaceTag2White(item.screen_text)
                    // The question tip comes from the top-level resource entity, not from the
                    // item.
                    val questionDesc = pfEntity.question_description
                    // The id is fixed at 1 because this flow only ever builds one card.
                    val card = CommonShadowFollowCardEntity(
                        originRenderContent = title,
                        translation = question,
                        contentAudioPath = audio,
                        originalEvaluatingText = evaluateText,
                        category = evaluateType,
                        limitTime = limitTime,
                        id = 1,
                        displayContent = whiteScreenText,
                        questionTips = questionDesc
                    )
                    // The set counts as practiced only when the log's is_completed equals 1.
                    val p = CommonShadowFollowCardEntityWrapper(
                        guid = followingEntity.guid.checkGUID(),
                        resourceCode = model.mResourceCode,
                        isPracticed = followingEntity.is_completed == 1,
                        entity = card
                    )
                    // Success is emitted once, and only after both resource checks pass.
                    emit(
                        EikenRwlViewModel.ShadowFollowStatusData(
                            success = p
                        )
                    )
                }
            }
        }
        is KResult.Error -> emit(
            EikenRwlViewModel.ShadowFollowStatusData(
                error = result.errorMsg
            )
        )
        else -> {

        }
    }
}
