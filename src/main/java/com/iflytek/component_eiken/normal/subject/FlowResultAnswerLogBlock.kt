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
     * Emits one status for Success or Error. Any other KResult emits nothing, so observers keep
     * their previous value.
     */
    suspend fun invoke(scope: LiveDataScope<FlowResultStatusData>) {
        val apiResult=viewModel.repository.fetchEikenPracticeLogByEikenType(resId,viewModel.mType)
        if(apiResult is KResult.Success){
            val resourceRoot=EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("flow",viewModel.mResourceCode)
            val resourceFile=File("$resourceRoot/${viewModel.mResourceCode}.json")
            val answerLog=apiResult.data
            val result=viewModel.getResourceParser().resourceParse<FlowFileJsonEntity>(resourceFile,FlowFileJsonEntity::class.java)
            // A log with null items ends up in the same branch and message as a resource file that
            // could not be parsed.
            if(result.valid&&result.data!=null&&answerLog.items!=null){
                val flow=result.data!!
                val part_items=flow.part_items
                if(part_items.isNotEmpty()){
                    val details=ArrayList<Any>()
                    // Details keep the order of part_items. Part types other than the three below
                    // add nothing.
                    part_items.forEach { part_item ->
                        when(part_item.part_type){
                            "speaking"-> {
                                val resultList = part_item.part_info?.progress?.filter {
                                    it.type != null && it.type == "record"
                                }
                                if (!resultList.isNullOrEmpty()) {
                                    val answers = arrayListOf<CommonQuestionAnswerCardQuestionEntity>()
                                    // idx counts position among the record steps, not among the
                                    // steps that have a log. With question_number "No.2", the
                                    // third record step is labelled "No.2-3" even when the second
                                    // one has no log.
                                    resultList.forEachIndexed { index, progress ->
                                        val idx = index + 1
                                        // The first log entry with the same question_id is used. A
                                        // step with no log is left out of the answer card.
                                        val log = answerLog.items.firstOrNull { q -> q.question_id == progress.question_id }
                                        if (log != null) {
                                            val answer = arrayListOf<CommonQuestionAnswerCardAnswerEntity>()
                                            if (progress.answer != null) {
                                                progress.answer.forEach { ans ->
                                                    answer.add(
                                                        CommonQuestionAnswerCardAnswerEntity(
                                                            ans.sample_answer,
                                                            ans.translation,
                                                            splice(resourceRoot, ans.audio_path)
                                                        )
                                                    )
                                                }
                                            }
                                            // Only steps that have a log entry get a card. Blank
                                            // audio and image paths become "" instead of the bare
                                            // resource root.
                                            answers.add(
                                                CommonQuestionAnswerCardQuestionEntity(
                                                    result = part_item.part_info.question_number + "-" + idx,
                                                    score = log.percent_score.fivePointConverter(),
                                                    content_en = progress.subtitle_en ?: "",
                                                    content_jp = progress.subtitle_jp ?: "",
                                                    answer_audio_path = if (progress.audio_path.isNullOrBlank()) "" else "$resourceRoot/${progress.audio_path}",
                                                    sound_file = log.sound_file,
                                                    answer = answer,
                                                    image_path = if (progress.screen_image.isNullOrBlank()) "" else "$resourceRoot/${progress.screen_image}",
                                                )
                                            )
                                        }
                                    }
                                    // The speaking part is added whenever at least one record step
                                    // exists, even if no log matched and answers is empty. Reading
                                    // and narration add nothing without a log.
                                    details.add(
                                        CommonFlowResultEntity.SpeakingResultEntity(
                                            part_item.part_info?.content_en ?: "",
                                            part_item.part_info?.content_jp ?: "",
                                            if (part_item.part_info?.audio_path.isNullOrBlank()) "" else "$resourceRoot/${part_item.part_info?.audio_path}",
                                            answers,
                                            "speaking",
                                            question_number = part_item.part_info?.question_number?:"No.2"
                                        )
                                    )
                                }
                            }
                            "reading"->{
                                val resultList=part_item.part_info?.progress?.filter {
                                    it.type!=null&&it.type=="record"
                                }
                                if(!resultList.isNullOrEmpty()) {
                                    // Only the first record step is read. Any later record steps
                                    // in this part are ignored.
                                    val result=resultList[0]
                                    val questionLog=answerLog.items.firstOrNull { q-> q.question_id==result.question_id }
                                    if(questionLog!=null){
                                        // A null study report is treated as empty, so both lists
                                        // below stay null and no JSON is parsed.
                                        val studyReport= questionLog.study_report?:""
                                        var errorList:List<String>?=null
                                        var wordList:List<String>?=null
                                        if(studyReport.isNotEmpty()){
                                            val studyReportJson= parseJson(studyReport, StudyReportInfoEntity::class.java)
                                            errorList= StudyReportHelper.parseStudyReportInfo(studyReportJson)
                                            wordList=studyReportJson.errorwords
                                        }
                                        details.add(CommonFlowResultEntity.ReadingResultEntity(
                                            question_type="reading",
                                            accuracy_score = questionLog.accuracy_score,
                                            fluency_score = questionLog.fluency_score,
                                            integrity_score = questionLog.integrity_score,
                                            evaluate_html = questionLog.evaluate_html,
                                            text = result.screen_jp_text?:"",
                                            answer_audio_path = if(result.audio_path.isNullOrBlank()) "" else "$resourceRoot/${result.audio_path}",
                                            sound_file = questionLog.sound_file,
                                            error_word_list = errorList,
                                            error_tip_list = wordList,
                                            score = questionLog.percent_score.fivePointConverter(),
                                            question_number = part_item.part_info?.question_number?:""
                                        ))
                                    }
                                }
                            }
                            "narration"->{
                                val resultList=part_item.part_info?.progress?.filter {
                                    it.type!=null&&it.type=="record"
                                }
                                if(!resultList.isNullOrEmpty()){
                                    val result=resultList[0]
                                    val questionLog=answerLog.items.firstOrNull {q-> q.question_id==result.question_id }
                                    if(questionLog!=null){
                                        // sample_answer and translate come from the first answer
                                        // only. A missing answer list or a null field gives "".
                                        details.add(CommonFlowResultEntity.NarrationResultEntity(
                                            score = questionLog.percent_score.fivePointConverter(),
                                            content_en = part_item.part_info.content_en.toString(),
                                            content_jp = part_item.part_info.content_jp.toString(),
                                            sample_answer = if(result.answer.isNullOrEmpty()) "" else result.answer[0].sample_answer?:"",
                                            translate = if(result.answer.isNullOrEmpty()) "" else result.answer[0].translation?:"",
                                            audio_path = if(part_item.part_info.content_audio_path.isNullOrBlank()) "" else "$resourceRoot/${part_item.part_info.content_audio_path}",
                                            sound_file = questionLog.sound_file,
                                            question_type = "narration",
                                            question_number = part_item.part_info.question_number?:"No.3",
                                            answer_audio_path = splice(resourceRoot,result.answer?.getOrNull(0)?.audio_path)
                                        ))
                                    }
                                }
                            }
                        }
                    }
                    // The overall score comes from the log's own percent_score, not from the
                    // parts. This emits even when every part was skipped and details is empty.
                    scope.emit(FlowResultStatusData(data = CommonFlowResultEntity(
                        score = answerLog.percent_score.fivePointConverter(),
                        details = details
                    )))
                }else{
                    // Reached only when the flow file parsed but lists no parts.
                    scope.emit(FlowResultStatusData(msg = "Resource part_items is null !"))
                }
            }else{
                scope.emit(FlowResultStatusData(msg = "Resource file not exists!"))
            }
        }else if(apiResult is KResult.Error){
            // The repository's error message is passed on unchanged as the status message.
            scope.emit(FlowResultStatusData(msg = apiResult.errorMsg))
        }
   }

}
