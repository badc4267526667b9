/*
 * Fetches the practice log for resId and the view model's type, then parses the flow JSON stored
 * under the view model's resource code. Each part's "record" progress steps are matched to log
 * items by question_id to build speaking, reading or narration result entries. The view model
 * supplies the repository, type, resource code and parser, and invoke must run inside a liveData
 * builder because it emits into the given LiveDataScope. Each call emits at most one
 * FlowResultStatusData: success carries the five-point total and the part details, and otherwise
 * an error message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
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

// Loads the practice log and builds per-part results from the local flow resource file.
class FlowResultAnswerLogBlock(
    private val viewModel: SubjectViewModel,
    private val resId: Int
) {
    /**
     * Nothing is emitted when the repository result is neither Success nor Error, so observers get
     * no value from that call.
     */
    suspend fun invoke(scope: LiveDataScope<FlowResultStatusData>) {
        val apiResult=viewModel.repository.fetchEikenPracticeLogByEikenType(resId,viewModel.mType)
        if(apiResult is KResult.Success){
            // Every relative media path in the JSON (question audio, images, part audio, sample
            // audio) is resolved against this directory.
            val resourceRoot=EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("flow",viewModel.mResourceCode)
            // The JSON file is named after the resource code, e.g. code "abc" gives
            // "<resourceRoot>/abc.json".
            val resourceFile=File("$resourceRoot/${viewModel.mResourceCode}.json")
            val answerLog=apiResult.data
            val result=viewModel.resourceParser.resourceParse<FlowFileJsonEntity>(resourceFile,FlowFileJsonEntity::class.java)
            // An invalid parse, null parsed data and null log items all lead to the same error
            // message in the else branch below.
            if(result.valid&&result.data!=null&&answerLog.items!=null){
                val flow=result.data!!
                val part_items=flow.part_items
                // An empty part list is reported as its own error instead of emitting an empty
                // success.
                if(part_items.isNotEmpty()){
                    val details=ArrayList<CommonFlowResultEntity.FlowResultEntity>()
                    // Parts are handled in file order and each known part_type adds at most one
                    // entry to details; any other part_type is skipped without error.
                    part_items.forEach { part_item ->
                        when(part_item.part_type){
                            "speaking"-> {
                                // Only steps whose type is exactly "record" are matched against
                                // the log; all other step types are ignored here.
                                val resultList = part_item.part_info?.progress?.filter {
                                    it.type != null && it.type == "record"
                                }
                                if (!resultList.isNullOrEmpty()) {
                                    val answers = arrayListOf<CommonQuestionAnswerCardQuestionEntity>()
                                    // index counts positions among the filtered record steps only,
                                    // so with question_number "No.1" the second record step is
                                    // labelled "No.1-2"; without a question_number the prefix
                                    // falls back to "No.2".
                                    resultList.forEachIndexed { index, progress ->
                                        val idx = index + 1
                                        // The first log item with the same question_id is used; a
                                        // step with no log entry is dropped, but idx still
                                        // advances, so labels can skip a number.
                                        val log = answerLog.items.firstOrNull { q -> q.question_id == progress.question_id }
                                        if (log != null) {
                                            val answer = arrayListOf<CommonQuestionAnswerCardAnswerEntity>()
                                            // Sample answer audio is joined with splice, while the
                                            // other paths in this file use the "$resourceRoot/..."
                                            // template and become "" when the JSON path is blank.
                                            if (progress.answer != null) {
                                                progress.answer.forEach { ans ->
                                                    answer.add(
                                                        CommonQuestionAnswerCardAnswerEntity(
                                                            ans.sample_answer,
                                                            ans.translation,
                                                            resourceRoot.splice(ans.audio_path)
                                                        )
                                                    )
                                                }
                                            }
                                            // The log's percent_score is mapped onto a five-point
                                            // scale by fivePointConverter before it is shown.
                                            answers.add(
                                                CommonQuestionAnswerCardQuestionEntity(
                                                    questionIndexStr = (part_item.part_info?.question_number ?: "No.2") + "-" + idx,
                                                    score = log.percent_score.fivePointConverter(),
                                                    question = progress.subtitle_en ?: "",
                                                    questionTranslation = progress.subtitle_jp ?: "",
                                                    questionAudioPath = if (progress.audio_path.isNullOrBlank()) "" else "$resourceRoot/${progress.audio_path}",
                                                    userRecordUrl = log.sound_file,
                                                    sampleAnswers = answer,
                                                    imagePath = if (progress.screen_image.isNullOrBlank()) "" else "$resourceRoot/${progress.screen_image}",
                                                )
                                            )
                                        }
                                    }
                                    // The speaking entry is added whenever at least one record
                                    // step exists, even if none of them matched a log item and
                                    // answers is empty.
                                    details.add(
                                        CommonFlowResultEntity.SpeakingResultEntity(
                                            part_item.part_info?.content_en ?: "",
                                            part_item.part_info?.content_jp ?: "",
                                            if (part_item.part_info?.audio_path.isNullOrBlank()) "" else "$resourceRoot/${part_item.part_info?.audio_path}",
                                            answers,
                                            "speaking",
                                            questionNum = part_item.part_info?.question_number?:"No.2"
                                        )
                                    )
                                }
                            }
                            "reading"->{
                                val resultList=part_item.part_info?.progress?.filter {
                                    it.type!=null&&it.type=="record"
                                }
                                if(!resultList.isNullOrEmpty()) {
                                    // Reading grades only the first record step; any later record
                                    // steps in this part are ignored.
                                    val result=resultList[0]
                                    val questionLog=answerLog.items.firstOrNull { q-> q.question_id==result.question_id }
                                    if(questionLog!=null){
                                        // study_report holds JSON text; when it is missing or
                                        // empty, errorList and wordList stay null in the entry.
                                        val studyReport= questionLog.study_report?:""
                                        var errorList:List<String>?=null
                                        var wordList:List<String>?=null
                                        if(studyReport.isNotEmpty()){
                                            // StudyReportHelper builds the error list from the
                                            // parsed report, while errorwords is copied straight
                                            // from it.
                                            val studyReportJson= studyReport.parseJson(StudyReportInfoEntity::class.java)
                                            errorList= StudyReportHelper.parseStudyReportInfo(studyReportJson)
                                            wordList=studyReportJson.errorwords
                                        }
                                        // Accuracy, fluency and completion scores are passed
                                        // through unchanged from the log, and only the total is
                                        // converted to the five-point scale.
                                        details.add(CommonFlowResultEntity.ReadingResultEntity(
                                            partType="reading",
                                            accuracyScore = questionLog.accuracy_score,
                                            fluencyScore = questionLog.fluency_score,
                                            completionScore = questionLog.integrity_score,
                                            englishContent = questionLog.evaluate_html,
                                            translationContent = result.screen_jp_text?:"",
                                            audioUrl = if(result.audio_path.isNullOrBlank()) "" else "$resourceRoot/${result.audio_path}",
                                            recordUrl = questionLog.sound_file,
                                            reportInfo = errorList,
                                            errorwords = wordList,
                                            totalScore = questionLog.percent_score.fivePointConverter(),
                                            questionNum = part_item.part_info?.question_number?:""
                                        ))
                                    }
                                }
                            }
                            "narration"->{
                                // Narration uses the same record filter as the other parts and,
                                // like reading, uses only the first matching step.
                                val resultList=part_item.part_info?.progress?.filter {
                                    it.type!=null&&it.type=="record"
                                }
                                if(!resultList.isNullOrEmpty()){
                                    val result=resultList[0]
                                    val questionLog=answerLog.items.firstOrNull {q-> q.question_id==result.question_id }
                                    if(questionLog!=null){
                                        // The text and translation come from the first sample
                                        // answer only and become "" when the answer list is null
                                        // or empty, and getOrNull passes null to splice in that
                                        // case. The question number falls back to "No.3".
                                        details.add(CommonFlowResultEntity.NarrationResultEntity(
                                            totalScore = questionLog.percent_score.fivePointConverter(),
                                            content = part_item.part_info.content_en ?: "",
                                            contentJp = part_item.part_info.content_jp ?: "",
                                            answer = if(result.answer.isNullOrEmpty()) "" else result.answer[0].sample_answer?:"",
                                            answerJp = if(result.answer.isNullOrEmpty()) "" else result.answer[0].translation?:"",
                                            audioUrl = if(part_item.part_info.content_audio_path.isNullOrBlank()) "" else "$resourceRoot/${part_item.part_info.content_audio_path}",
                                            recordUrl = questionLog.sound_file,
                                            partType = "narration",
                                            questionNum = part_item.part_info.question_number?:"No.3",
                                            sampleAudio = resourceRoot.splice(result.answer?.getOrNull(0)?.audio_path)
                                        ))
                                    }
                                }
                            }
                        }
                    }
                    // The overall score comes from the whole log's percent_score rather than from
                    // the part entries, so details may be empty while a total is still reported.
                    scope.emit(FlowResultStatusData(success = CommonFlowResultEntity(
                        totalScore = answerLog.percent_score.fivePointConverter(),
                        resultEntities = details
                    )))
                }else{
                    scope.emit(FlowResultStatusData(error = "Resource part_items is null !"))
                }
            }else{
                scope.emit(FlowResultStatusData(error = "Resource file not exists!"))
            }
        }else if(apiResult is KResult.Error){
            // The repository's error message is forwarded unchanged to observers.
            scope.emit(FlowResultStatusData(error = apiResult.errorMsg))
        }
   }

}
