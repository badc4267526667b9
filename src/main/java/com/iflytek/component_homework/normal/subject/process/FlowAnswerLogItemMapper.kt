/*
 * Turns one process-log entry for a flow resource into a FlowStatusData by reading that resource's
 * JSON file from disk and rebuilding it as a list of flow cards. Entries of any other resource
 * type give null, while a missing file or an empty part list gives a FlowStatusData that carries
 * an error string instead of cards. Each part is mapped by its part_type into a ReadingFlow,
 * InitFlow, NarrationFlow or SpeakingFlow, keeping the order of part_items. The cards are then
 * wrapped with current index 0 and isPracticed false. Most nullable text and number fields fall
 * back to "" or 0, so the cards built here carry few nulls.
 */
package com.iflytek.component_homework.normal.subject.process

import com.iflytek.component_homework.normal.subject.kawai.FlowFileJsonEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.FlowStatusData
import com.iflytek.library_business.card.CommonFlowCardEntity
import com.iflytek.library_business.card.CommonFlowCardEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.utils.parseJson
import java.io.File

/**
 * The object is itself a function from a log item to a nullable result, so it can be passed or
 * called wherever a Function1 of that shape is expected.
 */
internal object FlowAnswerLogItemMapper :
    Function1<HwProcessLogApiEntity.Item, FlowStatusData?> {
    override fun invoke(logItem: HwProcessLogApiEntity.Item): FlowStatusData? {
        // Only flow resources (type 116) are handled here
        if (logItem.resource_type != HwPathUtils.HW_TYPE_KAWAI_FLOW) {
            return null
        }
        // resPath is the folder for this resource code under the flow module; the JSON file and
        // the relative media paths below are all resolved against it.
        val resPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "flow",
            logItem.resource_code
        )
        // The JSON file is named after the resource code inside its own folder, so code "abc"
        // reads "<resPath>/abc.json".
        val file = File("${resPath}/${logItem.resource_code}.json")
        // When ableToGet is false, nothing is parsed and the result is the "Resource file not
        // exists!" error.
        return if (file.ableToGet()) {
            // The whole file is read into memory and parsed synchronously on the calling thread.
            val json = file.readText().parseJson(FlowFileJsonEntity::class.java)
            // An empty part_items list ends in an error result rather than in a success that holds
            // no cards.
            if (json.part_items.isNotEmpty()) {
                // result collects the cards in the same order as part_items.
                val result: ArrayList<CommonFlowCardEntity.CommonFlow> = arrayListOf()
                for (item in json.part_items) {
                    // Any part_type other than the four handled below falls through this when,
                    // which has no else branch, and is dropped. So result can be shorter than
                    // part_items, or even empty, and is still reported as a success.
                    when (item.part_type) {
                        "reading" -> {
                            // One FlowPart is built per progress step; a null part_info or a null
                            // progress leaves this list empty, which gives a reading card with no
                            // steps.
                            val progress: ArrayList<CommonFlowCardEntity.ReadingFlow.FlowPart> =
                                arrayListOf()
                            item.part_info?.progress?.forEach {
                                // A null answer list on a step gives an empty list; sample_answer
                                // and translation are copied as they are, with no fallback.
                                val answer: ArrayList<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer> =
                                    arrayListOf()
                                it.answer?.forEach { answerBean ->
                                    answer.add(
                                        CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                            answerEn = answerBean.sample_answer,
                                            answerJp = answerBean.translation
                                        )
                                    )
                                }
                                // For reading parts, a null or blank audio_path becomes "" rather
                                // than a path to the folder itself. Otherwise it is prefixed with
                                // resPath, so "a.mp3" becomes "<resPath>/a.mp3". recordTime
                                // starts equal to waitTime, and both are 0 when time is absent.
                                progress.add(
                                    CommonFlowCardEntity.ReadingFlow.FlowPart(
                                        type = it.type ?: "",
                                        audioPath = it.audio_path?.takeIf { str -> str.isNotBlank() }
                                            ?.let { _ -> "$resPath/${it.audio_path}" } ?: "",
                                        screenImage = it.screen_image ?: "",
                                        screenTextEn = it.screen_en_text ?: "",
                                        screenTextJp = it.screen_jp_text ?: "",
                                        subtitleEn = it.subtitle_en ?: "",
                                        subtitleJp = it.subtitle_jp ?: "",
                                        waitTime = it.time ?: 0,
                                        questionId = it.question_id ?: 0,
                                        questionNum = it.question_number ?: "",
                                        recordTime = it.time
                                            ?: 0,
                                        category = it.category ?: "",
                                        pprId = it.evaluate_ppr ?: "",
                                        evaluateContent = it.evaluate_text
                                            ?: "", answer = answer
                                    )
                                )
                            }
                            // The reading card takes only question_description from part_info;
                            // content, question number and content audio are not copied, unlike
                            // for narration and speaking.
                            val entity: CommonFlowCardEntity.ReadingFlow =
                                CommonFlowCardEntity.ReadingFlow(
                                    partType = "reading",
                                    description = item.part_info?.question_description ?: "",
                                    flows = progress
                                )
                            result.add(entity)
                        }

                        "init" -> {
                            // The init card carries only the two screen texts, so any progress
                            // steps under an init part are ignored.
                            val entity: CommonFlowCardEntity.InitFlow =
                                CommonFlowCardEntity.InitFlow(
                                    partType = "init",
                                    screenTextEn = item.part_info?.screen_en_text ?: "",
                                    screenTextJp = item.part_info?.screen_jp_text ?: ""
                                )
                            result.add(entity)

                        }

                        "narration" -> {
                            // Narration steps are built like reading steps, except that audioPath
                            // is joined with resPath.splice and screenImage is passed as given.
                            val progress: ArrayList<CommonFlowCardEntity.NarrationFlow.FlowPart> =
                                arrayListOf()
                            item.part_info?.progress?.forEach {
                                // As for reading, a null answer list on a step gives an empty list
                                // of answers.
                                val answer: ArrayList<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer> =
                                    arrayListOf()
                                it.answer?.forEach { answerBean ->
                                    answer.add(
                                        CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                            answerEn = answerBean.sample_answer,
                                            answerJp = answerBean.translation
                                        )
                                    )
                                }
                                // waitTime and recordTime are both taken from time, so a step with
                                // time 5 gets 5 for both, and a step with no time gets 0 for both.
                                progress.add(
                                    CommonFlowCardEntity.NarrationFlow.FlowPart(
                                        type = it.type ?: "",
                                        audioPath = resPath.splice(it.audio_path),
                                        screenTextEn = it.screen_en_text ?: "",
                                        screenTextJp = it.screen_jp_text ?: "",
                                        subtitleEn = it.subtitle_en ?: "",
                                        subtitleJp = it.subtitle_jp ?: "",
                                        waitTime = it.time ?: 0,
                                        questionId = it.question_id ?: 0,
                                        recordTime = it.time ?: 0,
                                        category = it.category ?: "",
                                        pprId = it.evaluate_ppr ?: "",
                                        evaluateContent = it.evaluate_text
                                            ?: "", screenImage = it.screen_image
                                            ?: "", answer = answer
                                    )
                                )
                            }
                            // The narration card also takes content, instruction and hint texts
                            // from part_info, and its contentAudioPath is joined with
                            // resPath.splice from part_info.audio_path.
                            val entity: CommonFlowCardEntity.NarrationFlow =
                                CommonFlowCardEntity.NarrationFlow(
                                    partType = "narration",
                                    questionNum = item.part_info?.question_number ?: "",
                                    contentEn = item.part_info?.content_en ?: "",
                                    contentJp = item.part_info?.content_jp ?: "",
                                    contentAudioPath = resPath.splice(item.part_info?.audio_path),
                                    description = item.part_info?.question_description
                                        ?: "",
                                    instruction = item.part_info?.instruction ?: "",
                                    instructionJp = item.part_info?.instruction_jp ?: "",
                                    hint = item.part_info?.hint_en ?: "",
                                    hintJp = item.part_info?.hint_jp ?: "",
                                    flows = progress
                                )
                            result.add(entity)
                        }

                        "speaking" -> {
                            // Speaking steps join both audioPath and screenImage with
                            // resPath.splice, whereas reading and narration keep screenImage as
                            // given.
                            val progress: ArrayList<CommonFlowCardEntity.SpeakingFlow.FlowPart> =
                                arrayListOf()
                            item.part_info?.progress?.forEach {
                                val answer: ArrayList<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer> =
                                    arrayListOf()
                                // A null answer list on a step gives an empty list of answers, as
                                // in the other part types.
                                it.answer?.forEach { answerBean ->
                                    answer.add(
                                        CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                            answerEn = answerBean.sample_answer,
                                            answerJp = answerBean.translation
                                        )
                                    )
                                }
                                progress.add(
                                    CommonFlowCardEntity.SpeakingFlow.FlowPart(
                                        type = it.type ?: "",
                                        audioPath = resPath.splice(it.audio_path),
                                        screenImage = resPath.splice(it.screen_image),
                                        screenTextEn = it.screen_en_text ?: "",
                                        screenTextJp = it.screen_jp_text ?: "",
                                        subtitleEn = it.subtitle_en ?: "",
                                        subtitleJp = it.subtitle_jp ?: "",
                                        waitTime = it.time ?: 0,
                                        questionId = it.question_id ?: 0,
                                        recordTime = it.time ?: 0,
                                        category = it.category ?: "",
                                        pprId = it.evaluate_ppr ?: "",
                                        evaluateContent = it.evaluate_text
                                            ?: "", answer = answer
                                    )
                                )
                            }
                            // The speaking card has content fields and a content audio path like
                            // narration, but no instruction or hint fields.
                            val entity: CommonFlowCardEntity.SpeakingFlow =
                                CommonFlowCardEntity.SpeakingFlow(
                                    partType = "speaking",
                                    questionNum = item.part_info?.question_number ?: "",
                                    contentEn = item.part_info?.content_en ?: "",
                                    contentJp = item.part_info?.content_jp ?: "",
                                    contentAudioPath = resPath.splice(item.part_info?.audio_path),
                                    description = item.part_info?.question_description
                                        ?: "",
                                    flows = progress
                                )
                            result.add(entity)
                        }
                    }
                }
                // The wrapper always has current index 0 and is named by resource_code.
                // isPracticed is always false here.
                FlowStatusData(
                    success = CommonFlowCardEntityWrapper(
                        currentIndex = 0,
                        resourceCode = logItem.resource_code,
                        isPracticed = false,
                        entity = CommonFlowCardEntity(result)
                    )
                )
            } else FlowStatusData(error = "Resource list index is not equals to log data!")
        } else FlowStatusData(error = "Resource file not exists!")
    }
}
