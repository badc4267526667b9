/*
 * Builds the card flow for one practice topic by joining a fetched practice log with a flow JSON
 * resource stored on the device. The function first asks the view model's repository for the log.
 * It stops there if the log is not a success. It then parses the resource file named after
 * `mResourceCode` and turns each part into an init, reading, speaking or narration card, in file
 * order. It publishes the result through the enclosing `LiveDataScope` as a `FlowStatusData`
 * carrying either a success wrapper or an error text.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.kawai.FlowFileJsonEntity
import com.iflytek.library_business.card.CommonFlowCardEntity
import com.iflytek.library_business.card.CommonFlowCardEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * Emits at most one `FlowStatusData` per call. An `Error` log, an empty part list, an unusable
 * resource and a full success each emit once, and a log result of any other kind emits nothing.
 */
suspend fun LiveDataScope<FlowStatusData>.emitFlowAnswerLog(viewModel: EikenRwlViewModel, topicId: Int) {

    // The log is fetched before any file work, so a failed fetch skips parsing the resource
    // entirely.
    val responseLog = viewModel.repository.fetchPracticeLog(topicId, 2)

    // Only `KResult.Error` carries a message to forward. Every non-success result returns here, so
    // `responseLog` is smart-cast to `Success` below.
    if (responseLog !is KResult.Success) {

        if (responseLog is KResult.Error) {
            emit(FlowStatusData(error = responseLog.errorMsg))
        }

        return

    }

    // The same `resourcePath` directory is both where the JSON lives and the prefix for every
    // relative audio or image path inside it. For example, a path `P` with code `X` reads
    // `P/X.json`.
    val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("flow", viewModel.mResourceCode)
    val resourceFile = File("$resourcePath/${viewModel.mResourceCode}.json")
    // The log data is used only at the end, for the guid and the completion flag.
    val logData = responseLog.data
    // Success needs both the `valid` flag and non-null `data`. If either is missing, control falls
    // to the final else branch.
    val resourceParseResult = viewModel.resourceParser.resourceParse(resourceFile, FlowFileJsonEntity::class.java)

    val callback = resourceParseResult.data

    if (resourceParseResult.valid && callback != null) {

        // An empty part list ends with an error emission instead of a success carrying no cards.
        if (callback.part_items.isEmpty()) {
            emit(FlowStatusData(error = "Resource list index is not equals to log data!"))
            return
        }

        val cardList = mutableListOf<CommonFlowCardEntity.CommonFlow>()

        // Cards are appended in `part_items` order. A `part_type` outside the four handled strings
        // matches no branch, so that part is dropped silently.
        callback.part_items.forEach { part ->

            when (part.part_type) {
                "init" -> {
                    // The init card carries only the two screen texts, and a missing `part_info`
                    // gives empty strings.
                    cardList.add(
                        CommonFlowCardEntity.InitFlow(
                            partType = "init",
                            screenTextEn = part.part_info?.screen_en_text
                                ?: "",
                            screenTextJp = part.part_info?.screen_jp_text
                                ?: ""
                        )
                    )
                }

                "reading" -> {

                    val readingCommonFlowPartList = mutableListOf<CommonFlowCardEntity.ReadingFlow.FlowPart>()

                    // When `part_info` or its `progress` is null, no steps are built, but the
                    // reading card is still added with an empty `flows` list.
                    part.part_info?.progress?.forEach { progress ->

                        val flowPartAnswers = mutableListOf<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()

                        // A null `answer` list leaves `flowPartAnswers` empty. Each entry pairs a
                        // sample answer with its translation.
                        progress.answer?.forEach { answer ->
                            flowPartAnswers.add(
                                CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                    answerEn = answer.sample_answer,
                                    answerJp = answer.translation
                                )
                            )
                        }

                        // Audio becomes an absolute path only when non-blank. For example, `a.mp3`
                        // gives `P/a.mp3`, while null or blank gives "". `screen_image` is passed
                        // through without the prefix here. `waitTime` and `recordTime` both come
                        // from `progress.time`, with 0 when it is absent.
                        val readingFlowPart = CommonFlowCardEntity.ReadingFlow.FlowPart(
                            type = progress.type ?: "",
                            audioPath = if (progress.audio_path.isNullOrBlank()) "" else "${resourcePath}/${progress.audio_path}",
                            screenImage = progress.screen_image ?: "",
                            screenTextEn = progress.screen_en_text ?: "",
                            screenTextJp = progress.screen_jp_text ?: "",
                            subtitleEn = progress.subtitle_en ?: "",
                            subtitleJp = progress.subtitle_jp ?: "",
                            waitTime = progress.time ?: 0,
                            questionId = progress.question_id ?: 0,
                            questionNum = progress.question_number ?: "",
                            category = progress.category ?: "",
                            recordTime = progress.time ?: 0,
                            pprId = progress.evaluate_ppr ?: "",
                            evaluateContent = progress.evaluate_text ?: "",
                            answer = flowPartAnswers
                        )

                        readingCommonFlowPartList.add(readingFlowPart)

                    }

                    cardList.add(
                        CommonFlowCardEntity.ReadingFlow(
                            partType = part.part_type,
                            description = part.part_info?.question_description ?: "",
                            flows = readingCommonFlowPartList
                        )
                    )

                }
                "speaking" -> {

                    // Speaking steps are assembled the same way as reading steps, except for how
                    // the screen image path is built.
                    val speakingCommonFlowPartList = mutableListOf<CommonFlowCardEntity.SpeakingFlow.FlowPart>()

                    part.part_info?.progress?.forEach { progress ->

                        val flowPartAnswers = mutableListOf<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()

                        progress.answer?.forEach { answer ->
                            flowPartAnswers.add(
                                CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                    answerEn = answer.sample_answer,
                                    answerJp = answer.translation
                                )
                            )
                        }

                        // Unlike the reading branch, `screen_image` is also joined to
                        // `resourcePath` when non-blank, so the card receives a full file path.
                        // This step type has no `questionNum`; the number sits on the speaking
                        // card itself.
                        val speakingFlowPart = CommonFlowCardEntity.SpeakingFlow.FlowPart(
                            type = progress.type ?: "",
                            audioPath = if (progress.audio_path.isNullOrBlank()) "" else "${resourcePath}/${progress.audio_path}",
                            screenImage = if (progress.screen_image.isNullOrBlank()) "" else "${resourcePath}/${progress.screen_image}",
                            screenTextEn = progress.screen_en_text ?: "",
                            screenTextJp = progress.screen_jp_text ?: "",
                            subtitleEn = progress.subtitle_en ?: "",
                            subtitleJp = progress.subtitle_jp ?: "",
                            waitTime = progress.time ?: 0,
                            questionId = progress.question_id ?: 0,
                            recordTime = progress.time ?: 0,
                            category = progress.category ?: "",
                            answer = flowPartAnswers,
                            evaluateContent = progress.evaluate_text ?: "",
                            pprId = progress.evaluate_ppr ?: "",
                        )

                        speakingCommonFlowPartList.add(speakingFlowPart)

                    }

                    // `part_info?.audio_path.isNullOrBlank()` is true when `part_info` itself is
                    // null, so a missing `part_info` yields "" rather than a path ending in
                    // `null`.
                    cardList.add(
                        CommonFlowCardEntity.SpeakingFlow(
                            partType = part.part_type,
                            questionNum = part.part_info?.question_number ?: "",
                            contentEn = part.part_info?.content_en ?: "",
                            contentJp = part.part_info?.content_jp ?: "",
                            contentAudioPath = if (part.part_info?.audio_path.isNullOrBlank()) "" else "${resourcePath}/${part.part_info?.audio_path}",
                            description = part.part_info?.question_description ?: "",
                            flows = speakingCommonFlowPartList
                        )
                    )

                }
                "narration" -> {

                    // Narration steps follow the reading pattern, including the unprefixed screen
                    // image.
                    val narrationCommonFlowPartList = mutableListOf<CommonFlowCardEntity.NarrationFlow.FlowPart>()

                    part.part_info?.progress?.forEach { progress ->

                        val flowPartAnswers = mutableListOf<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()

                        progress.answer?.forEach { answer ->
                            flowPartAnswers.add(
                                CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                    answerEn = answer.sample_answer,
                                    answerJp = answer.translation
                                )
                            )
                        }

                        // `screen_image` is copied as-is with "" for null, the same as the reading
                        // branch and not the speaking one.
                        val narrationFlowPart = CommonFlowCardEntity.NarrationFlow.FlowPart(
                            type = progress.type ?: "",
                            audioPath = if (progress.audio_path.isNullOrBlank()) "" else "${resourcePath}/${progress.audio_path}",
                            screenTextEn = progress.screen_en_text ?: "",
                            screenTextJp = progress.screen_jp_text ?: "",
                            subtitleEn = progress.subtitle_en ?: "",
                            subtitleJp = progress.subtitle_jp ?: "",
                            waitTime = progress.time ?: 0,
                            questionId = progress.question_id ?: 0,
                            recordTime = progress.time ?: 0,
                            category = progress.category ?: "",
                            evaluateContent = progress.evaluate_text ?: "",
                            pprId = progress.evaluate_ppr ?: "",

                            screenImage = progress.screen_image?:"",
                            answer = flowPartAnswers
                        )

                        narrationCommonFlowPartList.add(narrationFlowPart)

                    }

                    // Besides content and description, the narration card carries instruction and
                    // hint text in both languages, each defaulting to "".
                    cardList.add(
                        CommonFlowCardEntity.NarrationFlow(
                            partType = part.part_type,
                            contentEn = part.part_info?.content_en?:"",
                            contentJp = part.part_info?.content_jp?:"",
                            contentAudioPath = if (part.part_info?.audio_path.isNullOrBlank()) "" else "${resourcePath}/${part.part_info?.audio_path}",
                            description = part.part_info?.question_description?:"",
                            instruction = part.part_info?.instruction?:"",
                            instructionJp = part.part_info?.instruction_jp?:"",
                            hint = part.part_info?.hint_en?:"",
                            hintJp = part.part_info?.hint_jp?:"",
                            flows = narrationCommonFlowPartList,
                            questionNum = part.part_info?.question_number?:"",
                        )
                    )

                }
            }

        }

        // The cards built from the resource are wrapped with identifiers from the log.
        // `isPracticed` is true only when `is_completed` equals 1. For example, 0 or 2 both give
        // false.
        emit(
            FlowStatusData(
                success = CommonFlowCardEntityWrapper(
                    guid = logData.guid.checkGUID(),
                    0,
                    resourceCode = viewModel.mResourceCode,
                    isPracticed = logData.is_completed == 1,
                    entity = CommonFlowCardEntity(
                        flows = cardList
                    )
                )
            )
        )

    } else {
        // Reached when parsing reports invalid or returns no data. The text is the same for either
        // cause.
        emit(FlowStatusData(error = "Resource file not exists!"))
    }

}
