/*
 * Builds the card data for a flow-style answer log and emits it into a LiveData. It first fetches
 * the practice log for the given resId, then reads and parses a JSON resource file under a root
 * path built from the model's resource code. Each part item in that file becomes an init,
 * speaking, reading or narration card, in file order. Missing strings become empty strings and
 * missing numbers become zero. From the log itself, only the guid and completion flag reach the
 * wrapper; all card content comes from the resource file.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonFlowCardEntity
import com.iflytek.library_business.card.CommonFlowCardEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * Declared on LiveDataScope so it can call emit directly. It suspends while the repository fetch
 * runs, and each path below emits at most one FlowStatusData.
 */
suspend fun LiveDataScope<FlowStatusData>.emitFlowAnswerLog(
    model: SubjectViewModel,
    resId: Int
) {
    // The lookup is keyed by resId together with the model's mType. The outcome picks the branch:
    // Success builds cards, Error forwards its message.
    val result = model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)
    // Only Success and Error are handled here. Any other result kind falls through both branches
    // and emits nothing.
    if (result is KResult.Success) {
        // This one root serves both as the folder of the JSON file and as the prefix for every
        // relative media path below. For example, with root R and resource code C, the file read
        // is R/C.json.
        val rootPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("flow", model.mResourceCode)
        val resourceFile = File("$rootPath/${model.mResourceCode}.json")
        val logData = result.data
        // The parse result carries a validity flag and nullable data, and both are checked before
        // any card is built.
        val eikenRes = model.resourceParser.resourceParse(resourceFile, FlowFileJsonEntity::class.java)
        val eikenData = eikenRes.data
        when {
            // An unreadable or unparsable resource emits a null card with a message. The practice
            // log already fetched is then discarded.
            !eikenRes.valid || eikenData == null ->
                emit(FlowStatusData(null, "Resource file not exists!"))
            // An empty part list is treated as a failure. It emits a null card with this message,
            // so this branch never wraps an empty part list.
            eikenData.part_items.isEmpty() ->
                emit(FlowStatusData(null, "Resource list index is not equals to log data!"))
            else -> {
                // Cards are appended in the order of part_items. A part whose type is not one of
                // the four matched strings adds nothing, so the list can be shorter than
                // part_items, or even empty.
                val flowList = arrayListOf<CommonFlowCardEntity.CommonFlow>()
                eikenData.part_items.forEach { part_item ->
                    when (part_item.part_type) {
                        "init" -> {
                            // The init card uses only the two screen texts. If part_info is null,
                            // both texts are empty.
                            flowList.add(CommonFlowCardEntity.InitFlow("init",
                                part_item.part_info?.screen_en_text ?: "",
                                part_item.part_info?.screen_jp_text ?: ""
                            ))
                        }
                        "speaking" -> {
                            // If progress is null, the speaking card is still added with an empty
                            // flows list.
                            val flowParts = arrayListOf<CommonFlowCardEntity.SpeakingFlow.FlowPart>()
                            // Each progress entry becomes one FlowPart, in the same order. A null
                            // answer list yields a part with no answers rather than skipping the
                            // part.
                            part_item.part_info?.progress?.forEach { logProgress ->
                                val flowPartAnswers = arrayListOf<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()
                                logProgress.answer?.forEach { logAnswer ->
                                    flowPartAnswers.add(CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                        logAnswer.sample_answer,
                                        logAnswer.translation
                                    ))
                                }
                                // Audio and screen image paths are prefixed with the root only
                                // when non-blank. For example, "a.mp3" becomes "R/a.mp3", while
                                // null or "  " becomes "". Both waitTime and recordTime come from
                                // the same time field, so a null time sets both to 0.
                                flowParts.add(CommonFlowCardEntity.SpeakingFlow.FlowPart(
                                    logProgress.type ?: "",
                                    audioPath = if (logProgress.audio_path.isNullOrBlank()) "" else "$rootPath/${logProgress.audio_path}",
                                    screenImage = if (logProgress.screen_image.isNullOrBlank()) "" else "$rootPath/${logProgress.screen_image}",
                                    screenTextEn = logProgress.screen_en_text ?: "",
                                    screenTextJp = logProgress.screen_jp_text ?: "",
                                    subtitleEn = logProgress.subtitle_en ?: "",
                                    subtitleJp = logProgress.subtitle_jp ?: "",
                                    waitTime = logProgress.time ?: 0,
                                    questionId = logProgress.question_id ?: 0,
                                    recordTime = logProgress.time ?: 0,
                                    category = logProgress.category ?: "",
                                    evaluateContent = logProgress.evaluate_text ?: "",
                                    pprId = logProgress.evaluate_ppr ?: "",
                                    answer = flowPartAnswers
                                ))
                            }
                            // The card-level audio path follows the same non-blank prefix rule as
                            // the parts. Its text fields fall back to empty strings when part_info
                            // is null.
                            flowList.add(CommonFlowCardEntity.SpeakingFlow("speaking",
                                questionNum = part_item.part_info?.question_number ?: "",
                                contentEn = part_item.part_info?.content_en ?: "",
                                contentJp = part_item.part_info?.content_jp ?: "",
                                contentAudioPath = if (part_item.part_info?.audio_path.isNullOrBlank()) "" else "$rootPath/${part_item.part_info?.audio_path}",
                                description = part_item.part_info?.question_description ?: "",
                                flows = flowParts
                            ))
                        }
                        "reading" -> {
                            // Reading parts are built like speaking parts, with two differences:
                            // each part also carries its own question number, and the screen image
                            // is passed through without the root prefix.
                            val flowParts = arrayListOf<CommonFlowCardEntity.ReadingFlow.FlowPart>()
                            part_item.part_info?.progress?.forEach { logProgress ->
                                val flowPartAnswers = arrayListOf<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()
                                logProgress.answer?.forEach { logAnswer ->
                                    flowPartAnswers.add(CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                        logAnswer.sample_answer,
                                        logAnswer.translation
                                    ))
                                }
                                // Here screenImage is the raw value from the file, or empty if it
                                // is null. Only audioPath gets the root prefix.
                                flowParts.add(CommonFlowCardEntity.ReadingFlow.FlowPart(
                                    logProgress.type ?: "",
                                    audioPath = if (logProgress.audio_path.isNullOrBlank()) "" else "$rootPath/${logProgress.audio_path}",
                                    screenImage = logProgress.screen_image ?: "",
                                    screenTextEn = logProgress.screen_en_text ?: "",
                                    screenTextJp = logProgress.screen_jp_text ?: "",
                                    subtitleEn = logProgress.subtitle_en ?: "",
                                    subtitleJp = logProgress.subtitle_jp ?: "",
                                    waitTime = logProgress.time ?: 0,
                                    questionId = logProgress.question_id ?: 0,
                                    questionNum = logProgress.question_number ?: "",
                                    recordTime = logProgress.time ?: 0,
                                    category = logProgress.category ?: "",
                                    pprId = logProgress.evaluate_ppr ?: "",
                                    evaluateContent = logProgress.evaluate_text ?: "",
                                    answer = flowPartAnswers
                                ))
                            }
                            // The reading card itself carries just the description and its parts.
                            // It has no question number, content text or card-level audio.
                            flowList.add(CommonFlowCardEntity.ReadingFlow("reading",
                                description = part_item.part_info?.question_description ?: "",
                                flows = flowParts
                            ))
                        }
                        "narration" -> {
                            // Narration parts mirror the speaking ones. The exception is
                            // screenImage, which again keeps the raw file value with no root
                            // prefix.
                            val flowParts = arrayListOf<CommonFlowCardEntity.NarrationFlow.FlowPart>()
                            part_item.part_info?.progress?.forEach { logProgress ->
                                val flowPartAnswers = arrayListOf<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()
                                logProgress.answer?.forEach { logAnswer ->
                                    flowPartAnswers.add(CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                        logAnswer.sample_answer,
                                        logAnswer.translation
                                    ))
                                }
                                // Field order differs from the other part builders, but all
                                // arguments after the first are named, so the mapping is
                                // unaffected.
                                flowParts.add(CommonFlowCardEntity.NarrationFlow.FlowPart(
                                    logProgress.type ?: "",
                                    audioPath = if (logProgress.audio_path.isNullOrBlank()) "" else "$rootPath/${logProgress.audio_path}",
                                    screenTextEn = logProgress.screen_en_text ?: "",
                                    screenTextJp = logProgress.screen_jp_text ?: "",
                                    subtitleEn = logProgress.subtitle_en ?: "",
                                    subtitleJp = logProgress.subtitle_jp ?: "",
                                    waitTime = logProgress.time ?: 0,
                                    questionId = logProgress.question_id ?: 0,
                                    recordTime = logProgress.time ?: 0,
                                    category = logProgress.category ?: "",
                                    evaluateContent = logProgress.evaluate_text ?: "",
                                    pprId = logProgress.evaluate_ppr ?: "",
                                    screenImage = logProgress.screen_image ?: "",
                                    answer = flowPartAnswers
                                ))
                            }
                            // Narration maps content_en/content_jp to title fields and instruction
                            // to instruction.
                            flowList.add(CommonFlowCardEntity.NarrationFlow("narration",
                                questionNum = part_item.part_info?.question_number ?: "",
                                contentEn = part_item.part_info?.content_en ?: "",
                                contentJp = part_item.part_info?.content_jp ?: "",
                                description = part_item.part_info?.question_description ?: "",
                                contentAudioPath = if (part_item.part_info?.audio_path.isNullOrBlank()) "" else "$rootPath/${part_item.part_info?.audio_path}",
                                instruction = part_item.part_info?.instruction ?: "",
                                instructionJp = part_item.part_info?.instruction_jp ?: "",
                                hint = part_item.part_info?.hint_en ?: "",
                                hintJp = part_item.part_info?.hint_jp ?: "",
                                flows = flowParts
                            ))
                        }
                    }
                }
                // The completion flag is true only when is_completed equals 1; 0 or any other
                // value gives false. The guid goes through checkGUID before it is stored.
                emit(FlowStatusData(
                    CommonFlowCardEntityWrapper(
                        logData.guid.checkGUID(),
                        0,
                        model.mResourceCode,
                        logData.is_completed == 1,
                        CommonFlowCardEntity(flowList)
                    )
                ))
            }
        }
    } else if (result is KResult.Error) {
        // On a failed fetch, the error message is forwarded with a null card. The resource file is
        // then never read.
        emit(FlowStatusData(null, result.errorMsg))
    }
}
