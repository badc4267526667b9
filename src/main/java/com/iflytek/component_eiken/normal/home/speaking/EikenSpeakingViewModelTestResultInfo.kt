/*
 * Builds the speaking test result screen data and emits it into a LiveData scope. It fetches the
 * test log through the view model's repository and reads the local progress.json for the resource.
 * It then matches each answer to its progress entry by question_id and choose. Question 1 answers
 * become either the passage-reading result or, when they carry no evaluate_html, a plain item;
 * other answers become topic items whose percentage scores are summed for the radar chart. The
 * assembled CommonEikenSpeakingResultWrapper is emitted once; otherwise an error status is emitted
 * and the function returns early.
 */
package com.iflytek.component_eiken.normal.home.speaking

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.card.eikenspeaking.EikenSpeakingProcessingJsonEntityWrapper
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.eikenCommonPathChecker
import com.iflytek.library_business.widget.result.CommonEikenSpeakingResultWrapper
import com.iflytek.library_business.widget.result.CommonEikenSpeakingResultWrapper.CommonEikenSpeakingItemEntity
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter

import java.io.File

/**
 * 获取测试结果页面信息
 */
internal suspend fun LiveDataScope<EikenSpeakingResultStatusData>.eikenSpeakingTestResultInfo(
    model: EikenSpeakingViewModel,
    resId: Int
) {

    //网络请求
    val apiResource = model.repository.fetchEikenSpeakingTestLog(resId)

    //路径
    val basePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("eiken_speaking")
    // basePath prefixes the audio paths shown in the results, while resBasePath, keyed by the view
    // model's mResourceCode, is the folder progress.json is read from.
    val resBasePath =
        EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("eiken_speaking", model.mResourceCode)
    val file = File("$resBasePath/progress.json")

    // A failed fetch and a missing progress.json both end in the same "Net error" status with null
    // data, so the observer receives no way to tell them apart.
    if (apiResource !is KResult.Success || !file.exists()) {
        emit(EikenSpeakingResultStatusData(null, "Net error"))
        return
    }

    //作答信息
    val progress = file.readText().parseJson(EikenSpeakingProcessingJsonEntityWrapper::class.java)
    val logInfo = apiResource.data
    // A null answers list ends with a "Data error" status, and nothing else is emitted after it.
    val answers = logInfo.answers ?: run {
        emit(EikenSpeakingResultStatusData(null, "Data error"))
        return
    }

    //成绩展示
    var readChapterFluency = 0
    var readChapterAccuracy = 0
    var readChapterComplete = 0
    var studyReportStr = ""
    var theoreticalListenAbility: List<String>? = null
    var sicklyWords: List<String>? = null
    // 话题题目得分(百分制)之和
    var topicScoreSum = 0
    var topicCount = 0
    val readChapterItemEntity = mutableListOf<CommonEikenSpeakingItemEntity>()
    var readChapterInfo: CommonPassageResultEntity? = null
    var suggest: String? = null

    // Answers with no progress entry matching both question_id and choose are skipped silently,
    // yet they still count in answers.size for the average and full mark computed below.
    answers.forEach { answer ->
        var item = progress.progress.firstOrNull {
            it.question_id == answer.question_id && it.choose == answer.choose
        } ?: return@forEach

        // Question id 1 is handled as the reading part, and every other id as topic conversation.
        when (answer.question_id) {
            1 -> {

                // With an empty evaluate_html, the reading answer is listed like a topic item with
                // type 1 and its sample answers, instead of becoming the passage result.
                if (answer.evaluate_html.isEmpty()) {
                    val readSentence: MutableList<CommonEikenSpeakingItemEntity.CommonEikenSpeakingAnswerEntity> =
                        mutableListOf()
                    item.answer?.forEach {
                        readSentence.add(CommonEikenSpeakingItemEntity.CommonEikenSpeakingAnswerEntity(it.sample_answer, it.translation))
                    }

                    readChapterItemEntity.add(
                        CommonEikenSpeakingItemEntity(
                            1,
                            item.question_number,
                            answer.total_score,
                            item.subtitle,
                            item.subtitle_jp,
                            "$basePath/${item.audioPath}",
                            answer.sound_file,
                            readSentence
                        )
                    )

                } else {
                    //跟读
                    readChapterFluency = answer.accuracy_score.percentageConverter()
                    readChapterAccuracy = answer.fluency_score.percentageConverter()
                    readChapterComplete = answer.integrity_score.percentageConverter()

                    // If several question-1 answers carry evaluate_html, each one overwrites these
                    // values, so the last such answer in the list wins.
                    studyReportStr = answer.study_report
                    // An empty study_report keeps whatever report list, error words and suggestion
                    // earlier answers set, or null if none did.
                    if (studyReportStr.isNotEmpty()) {
                        val studyReport = studyReportStr.parseJson(StudyReportInfoEntity::class.java)
                        theoreticalListenAbility = StudyReportHelper.parseStudyReportInfo(studyReport)
                        sicklyWords = studyReport.errorwords
                        // The suggestion is derived from the reading fluency value and the
                        // percentage form of this answer's total score.
                        suggest = StudyReportHelper.testSuggest(
                            readChapterFluency,
                            answer.total_score.percentageConverter(),
                            studyReport
                        )
                    }
                    readChapterInfo = CommonPassageResultEntity(
                        readChapterFluency,
                        readChapterAccuracy,
                        readChapterComplete,
                        answer.evaluate_html,
                        item.answer?.let {
                            // The passage translation comes from the first sample answer only; a
                            // null or empty answer list gives an empty string.
                            if (it.isNotEmpty())
                                it[0].translation
                            else
                                ""
                        } ?: "",
                        //TODO 需要显示解析
                        "$basePath/${item.audioPath}",
                        answer.sound_file,
                        reportInfo = theoreticalListenAbility,
                        errorwords = sicklyWords,
                        title = progress.title ?: "",
                        originPassageContent = progress.content,
                        totalScore = answer.total_score
                    )
                }

            }

            else -> {
                //话题交流
                //TODO 这里并不靠index,需要在后台配合生成id才行
                val answerList: MutableList<CommonEikenSpeakingItemEntity.CommonEikenSpeakingAnswerEntity> =
                    mutableListOf()
                item.answer?.forEach {
                    answerList.add(CommonEikenSpeakingItemEntity.CommonEikenSpeakingAnswerEntity(it.sample_answer, it.translation))
                }

                // Topic scores are summed in percentage form for the radar chart, while the item
                // itself shows total_score rounded to two decimals.
                topicScoreSum += answer.total_score.percentageConverter()
                topicCount++
                readChapterItemEntity.add(
                    CommonEikenSpeakingItemEntity(
                        2,
                        item.question_number,
                        answer.total_score.keep2Decimals(),
                        item.content,
                        item.content_translation,
                        item.audioPath.eikenCommonPathChecker(basePath),
                        answer.sound_file,
                        answerList
                    )
                )
            }
        }

    }

    // The average is total_score divided by the answer count, and the full mark is five per
    // answer; for example, 3 answers give "x/15". The radar topic value divides topicScoreSum by
    // the items summed into it, using integer division: 170 over 2 items gives 85.
    val totalInfo = CommonEikenSpeakingResultWrapper(
        (logInfo.total_score / answers.size).keep2Decimals(),
        "${logInfo.total_score.keep2Decimals()}/${answers.size * 5}",//todo 总分不知道怎么带的
        StudyReportHelper.generateRadarData(
            readChapterFluency,
            readChapterAccuracy,
            readChapterComplete,
            (if (topicCount == 0) 0 else topicScoreSum / topicCount) ,
            studyReportStr
        ),
        suggest,
        readChapterInfo,
        readChapterItemEntity
    )

    // This is reached only after every answer has been processed; the earlier exits emit an error
    // status instead.
    emit(EikenSpeakingResultStatusData(totalInfo))

}
