/*
 * Builds the result-screen data for one flow practice and emits it into a LiveData builder. It
 * loads the saved practice log for the topic, then parses the module's resource JSON. For each
 * part, it matches the part's "record" progress steps to log items by question_id and turns each
 * matched item into a reading, narration or speaking result entity. It averages total_score across
 * all log items for the overall score. Exactly one FlowResultStatusData is emitted per call when
 * the log fetch succeeds or fails: either the success entity or an error string.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.kawai.FlowFileJsonEntity
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonFlowResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.parseJson
import java.io.File

/**
 * 结果页解析答案日志
 *
 */
suspend fun LiveDataScope<FlowResultStatusData>.emitFlowResultAnswerLog(viewModel: EikenRwlViewModel, topicId: Int) {
    // The log is fetched first, and the resource file is only read after it succeeds. If the
    // result is neither KResult.Success nor KResult.Error, neither branch runs and nothing is
    // emitted.
    val logResult = viewModel.repository.fetchPracticeLog(topicId, 1)
    if (logResult is KResult.Success) {
        // resourcePath serves two roles: it is the directory that holds the JSON, and it is the
        // prefix for every relative audio or image path below. For example, resource code "A1"
        // gives "<resourcePath>/A1.json".
        val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("flow", viewModel.mResourceCode)
        val resourceFilePath = "$resourcePath/${viewModel.mResourceCode}.json"
        val logEntity = logResult.data
        val resourceFile = File(resourceFilePath)
        //资源文件解析
        val resourceEvaluation = viewModel.resourceParser.resourceParse(resourceFile, FlowFileJsonEntity::class.java)
        // Both checks must pass. A file that exists but parses as invalid or with null data also
        // falls through to the "Resource file not exists!" error.
        if (resourceEvaluation.valid && resourceEvaluation.data != null) {
            val resourceEntity: FlowFileJsonEntity = resourceEvaluation.data as FlowFileJsonEntity
            val typeEntities = ArrayList<CommonFlowResultEntity.FlowResultEntity>()

            // An empty part list emits an error, and the return ends the function, so the success
            // emission below is never reached in this case.
            if (resourceEntity.part_items.isEmpty()) {
                emit(FlowResultStatusData(error = "Resource part_items is null !"))
                return
            }

            // Results keep the order of part_items. A part whose part_type is not one of the three
            // handled strings adds nothing.
            resourceEntity.part_items.forEach { partEntity ->
                when (partEntity.part_type) {
                    "reading" -> {
                        // Reading uses only the first progress step whose type is "record". If no
                        // log item shares its question_id, this part adds no entity.
                        partEntity.part_info?.progress?.filter { it.type != null && it.type == "record" }
                            ?.let { progresses ->
                                if (progresses.isNotEmpty()) {
                                    val progress = progresses[0]
                                    logEntity.items.find { it.question_id == progress.question_id }
                                        ?.let {
                                            // Both lists stay null rather than empty when
                                            // study_report is an empty string, so the entity
                                            // receives null for reportInfo and errorwords.
                                            val keyWordList: List<String>?
                                            val moduleList: List<String>?
                                            if (it.study_report.isNotEmpty()) {
                                                //解析学习报告
                                                val studyInfo = it.study_report.parseJson(StudyReportInfoEntity::class.java)
                                                //处理关键词
                                                keyWordList = StudyReportHelper.parseStudyReportInfo(studyInfo)
                                                //我的错词
                                                moduleList = studyInfo.errorwords
                                            } else {
                                                keyWordList = null
                                                moduleList = null
                                            }
                                            // Blank audio_path maps to "" instead of a bare
                                            // "<resourcePath>/" path. For example, "a.mp3" becomes
                                            // "<resourcePath>/a.mp3". Scores come from the log
                                            // item, and percent_score is passed through
                                            // fivePointConverter for totalScore.
                                            typeEntities.add(
                                                CommonFlowResultEntity.ReadingResultEntity(
                                                    accuracyScore = it.accuracy_score,
                                                    fluencyScore = it.fluency_score,
                                                    completionScore = it.integrity_score,
                                                    englishContent = it.evaluate_html,
                                                    translationContent = progress.screen_jp_text ?: "",
                                                    audioUrl = if (progress.audio_path.isNullOrBlank()) "" else "$resourcePath/${progress.audio_path}",
                                                    recordUrl = it.record_file,
                                                    reportInfo = keyWordList,
                                                    errorwords = moduleList,
                                                    totalScore = it.percent_score.fivePointConverter(),
                                                    partType = "reading",
                                                    questionNum = partEntity.part_info.question_number
                                                        ?: ""
                                                )
                                            )
                                        }
                                }
                            }
                    }
                    "narration" -> {
                        // Narration also uses only the first "record" step. Its sample answer,
                        // translation and sample audio come from the first answer entry only.
                        // Missing values become "", and the question number falls back to "No.3".
                        partEntity.part_info?.progress?.filter { it.type != null && it.type == "record" }
                            ?.let { progresses ->
                                if (progresses.isNotEmpty()) {
                                    val progress = progresses[0]
                                    logEntity.items.find { it.question_id == progress.question_id }
                                        ?.let {
                                            typeEntities.add(
                                                CommonFlowResultEntity.NarrationResultEntity(
                                                    totalScore = it.percent_score.fivePointConverter(),
                                                    content = partEntity.part_info.content_en ?: "",
                                                    contentJp = partEntity.part_info.content_jp ?: "",
                                                    answer = progress.answer?.getOrNull(0)?.sample_answer
                                                        ?: "",
                                                    answerJp = progress.answer?.getOrNull(0)?.translation
                                                        ?: "",
                                                    audioUrl = if (partEntity.part_info.content_audio_path.isNullOrBlank()) "" else "$resourcePath/${partEntity.part_info.content_audio_path}",
                                                    recordUrl = it.record_file,
                                                    partType = "narration",
                                                    questionNum = partEntity.part_info.question_number
                                                        ?: "No.3",
                                                    sampleAudio = resourcePath.splice(
                                                        progress.answer?.getOrNull(0)?.audio_path
                                                    )
                                                )
                                            )
                                        }
                                }
                            }
                    }
                    "speaking" -> {
                        // Speaking, unlike the other two types, walks every "record" step, and
                        // each step with a matching log item becomes one question card.
                        partEntity.part_info?.progress?.filter { it.type != null && it.type == "record" }?.let { progresses ->
                            if (progresses.isNotEmpty()) {
                                val questions = ArrayList<CommonQuestionAnswerCardQuestionEntity>()
                                // index is the position among record steps, not among matched
                                // ones. If the second step has no log item, the cards read
                                // "No.2-1" and "No.2-3".
                                progresses.forEachIndexed { index, progress ->
                                    logEntity.items.find { it.question_id == progress.question_id }?.let {
                                        val answersEntity =
                                            ArrayList<CommonQuestionAnswerCardAnswerEntity>()
                                        // Each sample answer in the resource becomes one card
                                        // answer, with its audio path joined onto resourcePath by
                                        // splice. A null answer list leaves the list empty.
                                        progress.answer?.forEach { answer ->
                                            answersEntity.add(
                                                CommonQuestionAnswerCardAnswerEntity(
                                                    sampleAnswer = answer.sample_answer,
                                                    sampleAnswerTranslation = answer.translation,
                                                    sampleAnswerAudioPath = resourcePath.splice(answer.audio_path)
                                                )
                                            )
                                        }
                                        // The question and image paths follow the same blank-to-""
                                        // rule as the audio paths. The score is the matched item's
                                        // percent_score converted by fivePointConverter.
                                        questions.add(
                                            CommonQuestionAnswerCardQuestionEntity(
                                                questionIndexStr = "${partEntity.part_info.question_number ?: "No.2"}-${index + 1}",
                                                score = it.percent_score.fivePointConverter(),
                                                question = progress.subtitle_en ?: "",
                                                questionTranslation = progress.subtitle_jp ?: "",
                                                questionAudioPath = if (progress.audio_path.isNullOrBlank()) "" else "${resourcePath}/${progress.audio_path}",
                                                userRecordUrl = it.record_file,
                                                sampleAnswers = answersEntity,
                                                imagePath = if (progress.screen_image.isNullOrBlank()) "" else "${resourcePath}/${progress.screen_image}"
                                            )
                                        )
                                    }
                                }
                                // The speaking entity is added whenever record steps exist, even
                                // if none matched a log item, in which case questionItems is
                                // empty. The question number defaults to "No.2".
                                typeEntities.add(
                                    CommonFlowResultEntity.SpeakingResultEntity(
                                        originRenderContent = partEntity.part_info.content_en ?: "",
                                        originRenderContentTranslation = partEntity.part_info.content_jp ?: "",
                                        originRenderContentAudioPath = if (partEntity.part_info.audio_path.isNullOrBlank()) "" else "$resourcePath/${partEntity.part_info.audio_path}",
                                        questionItems = questions,
                                        partType = "speaking",
                                        questionNum = partEntity.part_info.question_number
                                            ?: "No.2"
                                    )
                                )
                            }
                        }
                    }
                }
            }
            //计算平均分值
            var scoreSum = 0.0
            // The average covers every log item, including items that matched no part. It uses raw
            // total_score, while the per-part scores above use the converted percent_score. For
            // example, totals 80 and 60 give 70.0.
            logEntity.items.forEach {
                scoreSum += it.total_score
            }
            // scoreSum is a Double, so this is floating-point division. An empty items list gives
            // 0.0 / 0, which is NaN, rather than throwing.
            val score = scoreSum / logEntity.items.size
            //结果页UI
            emit(
                FlowResultStatusData(
                    success = CommonFlowResultEntity(
                        totalScore = score,
                        resultEntities = typeEntities
                    )
                )
            )
        } else {
            // This message covers both a missing file and a file the parser rejected.
            emit(FlowResultStatusData(error = "Resource file not exists!"))
        }
    } else if (logResult is KResult.Error) {
        // The repository's error message is forwarded unchanged. No resource parsing happens on
        // this path.
        emit(FlowResultStatusData(error = logResult.errorMsg))
    }
}
