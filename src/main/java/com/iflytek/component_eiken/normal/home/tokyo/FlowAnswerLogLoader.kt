/*
 * Turns one flow resource's JSON description into a single `FlowStatusData` that is delivered
 * through `LiveData`. The object is used as a function: invoking it with a resource code finds
 * `<resPath>/<resCode>.json`, parses it into a `FlowFileJsonEntity`, and maps each part item to a
 * typed `CommonFlowCardEntity` flow card. The cards keep their JSON order and are wrapped so
 * playback starts at index 0. When the file can't be read, or it holds no parts, the result
 * carries an error message instead of cards. Nothing is cached, so every call rebuilds the list
 * from disk.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_eiken.normal.subject.FlowFileJsonEntity
import com.iflytek.component_eiken.normal.subject.FlowStatusData
import com.iflytek.library_business.card.CommonFlowCardEntity
import com.iflytek.library_business.card.CommonFlowCardEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.utils.parseJson
import java.io.File
import kotlinx.coroutines.Dispatchers

/**
 * Because it implements `(String) -> LiveData<FlowStatusData>`, callers can write
 * `FlowAnswerLogLoader(code)` or pass the object wherever such a function is expected.
 */
internal object FlowAnswerLogLoader : (String) -> LiveData<FlowStatusData> {
    /**
     * The `liveData` builder runs the block below on the IO dispatcher once the returned LiveData
     * gains an active observer, so file reading and parsing stay off the main thread. Every branch
     * ends by emitting exactly one value.
     */
    override fun invoke(resCode: String) = liveData(Dispatchers.IO) {
        // Every relative media path in the JSON is later resolved against this same directory.
        val resPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("flow", resCode)
        // The JSON file is named after the resource code inside its own folder. For example, code
        // "A1" reads "<resPath>/A1.json".
        val jsonPath = "${resPath}/$resCode.json"
        val jsonFile = File(jsonPath)
        // Only when `ableToGet()` returns true is the file read. Otherwise the "Resource file not
        // exists!" error at the end is emitted.
        if (jsonFile.ableToGet()) {
            val flowFileJson = jsonFile.readText().parseJson(FlowFileJsonEntity::class.java)
            // An empty `part_items` produces the error result rather than a card wrapper with no
            // flows.
            if (flowFileJson.part_items.isNotEmpty()) {
                // This collects the mapped cards in the same order as `part_items`. That order is
                // the order the wrapper exposes, starting from index 0.
                val partItemList = ArrayList<CommonFlowCardEntity.CommonFlow>()

                // Each item becomes at most one card. Its `part_type` selects the card kind.
                for (itemEntity in flowFileJson.part_items) {
                    // Only "init", "reading", "narration" and "speaking" are matched. There is no
                    // `else` branch, so an item with any other or null `part_type` is silently
                    // dropped and the list can end up shorter than `part_items`.
                    when (itemEntity.part_type) {
                        "init" -> {
                            // An init card carries only the two screen texts. A missing
                            // `part_info` gives two empty strings.
                            partItemList.add(
                                CommonFlowCardEntity.InitFlow(
                                    "init",
                                    screenTextEn = itemEntity.part_info?.screen_en_text ?: "",
                                    screenTextJp = itemEntity.part_info?.screen_jp_text ?: ""
                                )
                            )
                        }
                        "reading" -> {
                            // A reading card holds a description plus one `ReadingFlow.FlowPart`
                            // for each entry in `part_info.progress`.
                            val initPart = CommonFlowCardEntity.ReadingFlow(
                                "reading",
                                description = itemEntity.part_info?.question_description
                                    ?: "",
                                flows = itemEntity.part_info?.progress?.run {
                                    // This `run` executes only when `progress` is non-null. A null
                                    // `progress` or `part_info` falls through to the empty
                                    // `ArrayList()` below.
                                    val flowPartArr = ArrayList<CommonFlowCardEntity.ReadingFlow.FlowPart>()

                                    this.forEach {

                                        // A fresh answer list is built for each progress step, so
                                        // answers never leak between steps.
                                        val flowPartAnswerList =
                                            ArrayList<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()
                                        // A null `answer` array leaves the list empty. Each entry
                                        // maps `sample_answer` to the English answer and
                                        // `translation` to the Japanese answer.
                                        it.answer?.forEach {

                                            flowPartAnswerList.add(
                                                CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                                    answerEn = it.sample_answer,
                                                    answerJp = it.translation
                                                )
                                            )
                                        }
                                        // Null strings become "" and null numbers become 0.
                                        // `waitTime` and `recordTime` both come from the same
                                        // `time` field. The audio path gets the resource directory
                                        // prefix only when it is non-blank, for example "q1.mp3"
                                        // becomes "<resPath>/q1.mp3". `screenImage` is kept
                                        // exactly as written in the JSON. Reading parts also carry
                                        // a per-step `questionNum`.
                                        flowPartArr.add(
                                            CommonFlowCardEntity.ReadingFlow.FlowPart(
                                                type = it.type ?: "",
                                                audioPath = if (!it.audio_path.isNullOrBlank()) "${resPath}/${it.audio_path}"
                                                    else "",
                                                screenImage = it.screen_image ?: "",
                                                screenTextEn = it.screen_en_text ?: "",
                                                screenTextJp = it.screen_jp_text ?: "",
                                                subtitleEn = it.subtitle_en ?: "",
                                                subtitleJp = it.subtitle_jp ?: "",
                                                waitTime = it.time ?: 0,
                                                questionId = it.question_id ?: 0,
                                                questionNum = it.question_number ?: "",
                                                recordTime = it.time ?: 0,
                                                category = it.category ?: "",
                                                evaluateContent = it.evaluate_text ?: "",
                                                pprId = it.evaluate_ppr ?: "",
                                                answer = flowPartAnswerList
                                            )
                                        )
                                    }
                                    // The `run` block returns the filled list, which becomes the
                                    // card's `flows`.
                                    flowPartArr
                                } ?: ArrayList()
                            )

                            partItemList.add(initPart)
                        }
                        "narration" -> {
                            // A narration card adds the question number, English and Japanese
                            // content, instruction and hint texts. Its content audio is prefixed
                            // with `resPath` only when `part_info.audio_path` is non-blank. A null
                            // `part_info` also gives "".
                            val initPart = CommonFlowCardEntity.NarrationFlow(
                                "narration",
                                questionNum = itemEntity.part_info?.question_number ?: "",
                                contentEn = itemEntity.part_info?.content_en ?: "",
                                contentJp = itemEntity.part_info?.content_jp ?: "",
                                contentAudioPath = if (!itemEntity.part_info?.audio_path.isNullOrBlank()) "${resPath}/${itemEntity.part_info?.audio_path}"
                                    else "",
                                description = itemEntity.part_info?.question_description
                                    ?: "",
                                instruction = itemEntity.part_info?.instruction ?: "",
                                instructionJp = itemEntity.part_info?.instruction_jp ?: "",
                                hint = itemEntity.part_info?.hint_en ?: "",
                                hintJp = itemEntity.part_info?.hint_jp ?: "",
                                flows = itemEntity.part_info?.progress?.run {
                                    // The steps map the same way as in reading parts, except that
                                    // narration steps have no per-step question number.
                                    val flowPartArr = ArrayList<CommonFlowCardEntity.NarrationFlow.FlowPart>()

                                    // Each progress entry gives one narration step, in JSON order.
                                    this.forEach {

                                        val flowPartAnswerList =
                                            ArrayList<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()
                                        // Answers are copied the same way as in reading steps. A
                                        // null array gives an empty list.
                                        it.answer?.forEach {

                                            flowPartAnswerList.add(
                                                CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                                    answerEn = it.sample_answer,
                                                    answerJp = it.translation
                                                )
                                            )
                                        }
                                        // `screenImage` stays relative here too. Only `audioPath`
                                        // is resolved against `resPath`.
                                        flowPartArr.add(
                                            CommonFlowCardEntity.NarrationFlow.FlowPart(
                                                type = it.type ?: "",
                                                audioPath = if (!it.audio_path.isNullOrBlank()) "${resPath}/${it.audio_path}"
                                                    else "",
                                                screenImage = it.screen_image ?: "",
                                                screenTextEn = it.screen_en_text ?: "",
                                                screenTextJp = it.screen_jp_text ?: "",
                                                subtitleEn = it.subtitle_en ?: "",
                                                subtitleJp = it.subtitle_jp ?: "",
                                                waitTime = it.time ?: 0,
                                                questionId = it.question_id ?: 0,
                                                recordTime = it.time ?: 0,
                                                category = it.category ?: "",
                                                evaluateContent = it.evaluate_text ?: "",
                                                pprId = it.evaluate_ppr ?: "",
                                                answer = flowPartAnswerList
                                            )
                                        )
                                    }
                                    // This list becomes `flows`. A null `progress` yields an empty
                                    // list.
                                    flowPartArr
                                } ?: ArrayList()
                            )

                            // The narration card is appended after any cards for earlier items,
                            // which keeps the JSON order.
                            partItemList.add(initPart)
                        }
                        "speaking" -> {
                            // A speaking card has the same header fields as narration, minus
                            // instructions and hints.
                            val initPart = CommonFlowCardEntity.SpeakingFlow(
                                "speaking",
                                questionNum = itemEntity.part_info?.question_number ?: "",
                                contentEn = itemEntity.part_info?.content_en ?: "",
                                contentJp = itemEntity.part_info?.content_jp ?: "",
                                contentAudioPath = if (!itemEntity.part_info?.audio_path.isNullOrBlank()) "${resPath}/${itemEntity.part_info?.audio_path}"
                                    else "",
                                description = itemEntity.part_info?.question_description
                                    ?: "",
                                flows = itemEntity.part_info?.progress?.run {
                                    // Speaking steps differ from the other two kinds in one
                                    // respect: `screenImage` is also resolved against `resPath`.
                                    val flowPartArr = ArrayList<CommonFlowCardEntity.SpeakingFlow.FlowPart>()

                                    // Each progress entry gives one speaking step.
                                    this.forEach {

                                        val flowPartAnswerList =
                                            ArrayList<CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer>()
                                        // The answer list is built as for the other kinds.
                                        it.answer?.forEach {

                                            flowPartAnswerList.add(
                                                CommonFlowCardEntity.CommonFlowPart.FlowPartAnswer(
                                                    answerEn = it.sample_answer,
                                                    answerJp = it.translation
                                                )
                                            )
                                        }
                                        // Both `audioPath` and `screenImage` become
                                        // "<resPath>/<value>" when non-blank and "" otherwise.
                                        // `waitTime` and `recordTime` again share `time`.
                                        flowPartArr.add(
                                            CommonFlowCardEntity.SpeakingFlow.FlowPart(
                                                type = it.type ?: "",
                                                audioPath = if (!it.audio_path.isNullOrBlank()) "${resPath}/${it.audio_path}"
                                                    else "",
                                                screenImage = if (!it.screen_image.isNullOrBlank()) "${resPath}/${it.screen_image}"
                                                    else "",
                                                screenTextEn = it.screen_en_text ?: "",
                                                screenTextJp = it.screen_jp_text ?: "",
                                                subtitleEn = it.subtitle_en ?: "",
                                                subtitleJp = it.subtitle_jp ?: "",
                                                waitTime = it.time ?: 0,
                                                questionId = it.question_id ?: 0,
                                                recordTime = it.time ?: 0,
                                                category = it.category ?: "",
                                                evaluateContent = it.evaluate_text ?: "",
                                                pprId = it.evaluate_ppr ?: "",
                                                answer = flowPartAnswerList
                                            )
                                        )
                                    }
                                    // These steps become the speaking card's `flows`.
                                    flowPartArr
                                } ?: ArrayList()
                            )

                            // The speaking card is added last for this item.
                            partItemList.add(initPart)
                        }
                    }
                }

                // The wrapper starts at the first card and records the resource code used to
                // locate the files.
                val flowCardEntity = CommonFlowCardEntityWrapper(
                    currentIndex = 0,
                    resourceCode = resCode,
                    entity = CommonFlowCardEntity(partItemList)
                )
                // This is the success path. The value carries the card wrapper and no error text.
                emit(FlowStatusData(success = flowCardEntity))
            } else {
                // This is reached when the JSON parsed but `part_items` is empty.
                emit(FlowStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            // This is reached when `ableToGet()` rejected the JSON path. No parsing is attempted.
            emit(FlowStatusData(error = "Resource file not exists!"))
        }
    }
}
