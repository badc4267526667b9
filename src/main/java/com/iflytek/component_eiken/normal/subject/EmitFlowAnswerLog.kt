package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonFlowCardEntity
import com.iflytek.library_business.card.CommonFlowCardEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * Builds the flow card for one resource from its JSON file and the fetched practice log, and emits
 * one FlowStatusData on Success or Error. Any other result emits nothing.
 */
suspend fun LiveDataScope<FlowStatusData>.emitFlowAnswerLog(
    model: SubjectViewModel,
    resId: Int
) {
    // The log is fetched before the resource file is read, so a failed fetch never touches the
    // file. The log supplies only the guid and the completion flag. All card content comes from
    // the resource file.
    val result = model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)
    if (result is KResult.Success) {
        // Relative audio and image paths from the file are resolved against this root. For
        // example, root "R" and audio_path "a.mp3" give "R/a.mp3".
        val rootPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("flow", model.mResourceCode)
        val resourceFile = File("$rootPath/${model.mResourceCode}.json")
        val logData = result.data
        val eikenRes = model.resourceParser.resourceParse(resourceFile, FlowFileJsonEntity::class.java)
        val eikenData = eikenRes.data
        when {
            // An unreadable or unparsable file yields a null card with a message, not an error
            // result.
            !eikenRes.valid || eikenData == null ->
                emit(FlowStatusData(null, "Resource file not exists!"))
            // An empty part list is also a failure with a null card, even though the file parsed.
            eikenData.part_items.isEmpty() ->
                emit(FlowStatusData(null, "Resource list index is not equals to log data!"))
            else -> {
                val flowList = arrayListOf<CommonFlowCardEntity.CommonFlow>()
                // Cards keep the order of part_items. A part whose part_type is not init,
                // speaking, reading or narration is dropped without notice.
                eikenData.part_items.forEach { part_item ->
                    when (part_item.part_type) {
                        "init" -> {
                            // A null part_info still yields an init card with empty texts.
                            flowList.add(CommonFlowCardEntity.InitFlow("init",
                                part_item.part_info?.screen_en_text ?: "",
                                part_item.part_info?.screen_jp_text ?: ""
                            ))
                        }
                        "speaking" -> {
                            // If progress is null, the speaking card is still added with an empty
                            // flow_parts list.
                            val flowParts = arrayListOf<CommonFlowCardEntity.SpeakingFlow.FlowPart>()
                            part_item.part_info?.progress?.forEach { logProgress ->
                                val flowPartAnswers = arrayListOf<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()
                                // A null answer list gives a part with no answers rather than
                                // skipping the part.
                                logProgress.answer?.forEach { logAnswer ->
                                    flowPartAnswers.add(CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                        logAnswer.sample_answer,
                                        logAnswer.translation
                                    ))
                                }
                                // A blank or null path maps to "" rather than "root/", so an empty
                                // string means no file.
                                flowParts.add(CommonFlowCardEntity.SpeakingFlow.FlowPart(
                                    logProgress.type ?: "",
                                    speaking_audio_path = if (logProgress.audio_path.isNullOrBlank()) "" else "$rootPath/${logProgress.audio_path}",
                                    screen_image = if (logProgress.screen_image.isNullOrBlank()) "" else "$rootPath/${logProgress.screen_image}",
                                    screen_en_text = logProgress.screen_en_text ?: "",
                                    screen_jp_text = logProgress.screen_jp_text ?: "",
                                    subtitle_en = logProgress.subtitle_en ?: "",
                                    subtitle_jp = logProgress.subtitle_jp ?: "",
                                    time = logProgress.time ?: 0,
                                    question_id = logProgress.question_id ?: 0,
                                    total_time = logProgress.time ?: 0,
                                    category = logProgress.category ?: "",
                                    evaluate_text = logProgress.evaluate_text ?: "",
                                    evaluate_ppr = logProgress.evaluate_ppr ?: "",
                                    flowPartAnswers = flowPartAnswers
                                ))
                            }
                            // The part-level audio path gets the same blank check as the per-part
                            // paths.
                            flowList.add(CommonFlowCardEntity.SpeakingFlow("speaking",
                                speaking_question_number = part_item.part_info?.question_number ?: "",
                                speaking_content_en = part_item.part_info?.content_en ?: "",
                                speaking_content_jp = part_item.part_info?.content_jp ?: "",
                                speaking_audio_path = if (part_item.part_info?.audio_path.isNullOrBlank()) "" else "$rootPath/${part_item.part_info?.audio_path}",
                                question_description = part_item.part_info?.question_description ?: "",
                                flow_parts = flowParts
                            ))
                        }
                        "reading" -> {
                            // Reading parts are built like speaking parts. Unlike speaking,
                            // screen_image is passed through without the root prefix.
                            val flowParts = arrayListOf<CommonFlowCardEntity.ReadingFlow.FlowPart>()
                            part_item.part_info?.progress?.forEach { logProgress ->
                                val flowPartAnswers = arrayListOf<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()
                                logProgress.answer?.forEach { logAnswer ->
                                    flowPartAnswers.add(CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                        logAnswer.sample_answer,
                                        logAnswer.translation
                                    ))
                                }
                                flowParts.add(CommonFlowCardEntity.ReadingFlow.FlowPart(
                                    logProgress.type ?: "",
                                    reading_audio_path = if (logProgress.audio_path.isNullOrBlank()) "" else "$rootPath/${logProgress.audio_path}",
                                    screen_image = logProgress.screen_image ?: "",
                                    screen_en_text = logProgress.screen_en_text ?: "",
                                    screen_jp_text = logProgress.screen_jp_text ?: "",
                                    subtitle_en = logProgress.subtitle_en ?: "",
                                    subtitle_jp = logProgress.subtitle_jp ?: "",
                                    time = logProgress.time ?: 0,
                                    question_id = logProgress.question_id ?: 0,
                                    question_number = logProgress.question_number ?: "",
                                    total_time = logProgress.time ?: 0,
                                    category = logProgress.category ?: "",
                                    evaluate_ppr = logProgress.evaluate_ppr ?: "",
                                    evaluate_text = logProgress.evaluate_text ?: "",
                                    flowPartAnswers = flowPartAnswers
                                ))
                            }
                            flowList.add(CommonFlowCardEntity.ReadingFlow("reading",
                                question_description = part_item.part_info?.question_description ?: "",
                                flow_parts = flowParts
                            ))
                        }
                        "narration" -> {
                            // If progress is null, the narration card is still added with no
                            // parts.
                            val flowParts = arrayListOf<CommonFlowCardEntity.NarrationFlow.FlowPart>()
                            part_item.part_info?.progress?.forEach { logProgress ->
                                val flowPartAnswers = arrayListOf<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()
                                logProgress.answer?.forEach { logAnswer ->
                                    flowPartAnswers.add(CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                        logAnswer.sample_answer,
                                        logAnswer.translation
                                    ))
                                }
                                flowParts.add(CommonFlowCardEntity.NarrationFlow.FlowPart(
                                    logProgress.type ?: "",
                                    narration_audio_path = if (logProgress.audio_path.isNullOrBlank()) "" else "$rootPath/${logProgress.audio_path}",
                                    screen_en_text = logProgress.screen_en_text ?: "",
                                    screen_jp_text = logProgress.screen_jp_text ?: "",
                                    subtitle_en = logProgress.subtitle_en ?: "",
                                    subtitle_jp = logProgress.subtitle_jp ?: "",
                                    time = logProgress.time ?: 0,
                                    question_id = logProgress.question_id ?: 0,
                                    total_time = logProgress.time ?: 0,
                                    category = logProgress.category ?: "",
                                    evaluate_text = logProgress.evaluate_text ?: "",
                                    evaluate_ppr = logProgress.evaluate_ppr ?: "",
                                    screen_image = logProgress.screen_image ?: "",
                                    flowPartAnswers = flowPartAnswers
                                ))
                            }
                            // Narration maps content_en/content_jp to title fields and instruction
                            // to instruction_en.
                            flowList.add(CommonFlowCardEntity.NarrationFlow("narration",
                                question_number = part_item.part_info?.question_number ?: "",
                                title_en = part_item.part_info?.content_en ?: "",
                                title_jp = part_item.part_info?.content_jp ?: "",
                                question_description = part_item.part_info?.question_description ?: "",
                                audio_path = if (part_item.part_info?.audio_path.isNullOrBlank()) "" else "$rootPath/${part_item.part_info?.audio_path}",
                                instruction_en = part_item.part_info?.instruction ?: "",
                                instruction_jp = part_item.part_info?.instruction_jp ?: "",
                                hint_en = part_item.part_info?.hint_en ?: "",
                                hint_jp = part_item.part_info?.hint_jp ?: "",
                                flow_parts = flowParts
                            ))
                        }
                    }
                }
                // Only is_completed == 1 counts as completed. Any other value, including 0, gives
                // false. The guid goes through checkGUID before use.
                emit(FlowStatusData(
                    CommonFlowCardEntityWrapper(
                        checkGUID(logData.guid),
                        0,
                        model.mResourceCode,
                        logData.is_completed == 1,
                        CommonFlowCardEntity(flowList)
                    )
                ))
            }
        }
    } else if (result is KResult.Error) {
        // The error message from the repository is passed through unchanged with a null card.
        emit(FlowStatusData(null, result.errorMsg))
    }
}
