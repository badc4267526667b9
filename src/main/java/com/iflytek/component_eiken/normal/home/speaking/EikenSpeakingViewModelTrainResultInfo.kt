/*
 * Builds the result data for a single practice question and emits it into a LiveData scope. It
 * fetches the training log for the resource and the view model's mQuestionId, reads the local
 * progress.json and parses the optional study report. It then looks up the progress entry matching
 * the question id and the log's choose. A reading-chapter question becomes a passage result with
 * no topic list; anything else becomes a one-element topic list with no passage result, and no
 * radar data or suggestion is produced.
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
 * 获取练习结果详细数据
 */
internal suspend fun LiveDataScope<EikenSpeakingResultStatusData>.eikenSpeakingTrainResultInfo(
    model: EikenSpeakingViewModel,
    resId: Int
) {

    //练习记录
    val studyLogResource =
        model.repository.fetchEikenSpeakingTrainLog(
            resId,
            model.mQuestionId
        )

    // As in the test result flow, basePath prefixes audio paths and resBasePath locates
    // progress.json for mResourceCode.
    val basePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("eiken_speaking")
    val resBasePath =
        EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("eiken_speaking", model.mResourceCode)
    val file = File("$resBasePath/progress.json")

    // Either a failed fetch or a missing progress file yields "Net error" and stops here.
    if (studyLogResource !is KResult.Success || !file.exists()) {
        emit(EikenSpeakingResultStatusData(null, "Net error"))
        return
    }

    val progress = file.readText().parseJson(EikenSpeakingProcessingJsonEntityWrapper::class.java)

    val logInfo = studyLogResource.data

    // The study report is parsed before the question lookup so the report list and error words are
    // ready for the passage result; an empty string leaves both null.
    val studyReportStr = logInfo.result.study_report
    val theoreticalListenAbility: List<String>?
    val sicklyWords: List<String>?
    if (studyReportStr.isNotEmpty()) {
        val studyReport = studyReportStr.parseJson(StudyReportInfoEntity::class.java)
        theoreticalListenAbility = StudyReportHelper.parseStudyReportInfo(studyReport)
        sicklyWords = studyReport.errorwords
    } else {
        theoreticalListenAbility = null
        sicklyWords = null
    }

    // The match needs both the view model's question id and the choose recorded in the log result.
    var item = progress.progress.firstOrNull {
        it.question_id == model.mQuestionId && it.choose == logInfo.result.choose
    }

    // A missing progress entry is also reported as "Net error", the same status as a failed fetch.
    if (item == null) {
        emit(EikenSpeakingResultStatusData(null, "Net error"))
        return
    }
    // Exactly one of these two is filled: a reading question sets readChapterInfo and leaves
    // topicInfos null, and every other case does the reverse.
    val readChapterInfo: CommonPassageResultEntity?
    val topicInfos: MutableList<CommonEikenSpeakingItemEntity>?

    if (model.mQuestionId == 1 && item.category == "read_chapter") {
        // This branch runs only when the question id is 1 and the category is read_chapter;
        // question 1 with any other category goes to the topic branch.
        val readChapterFluency: Int = logInfo.result.accuracy_score.percentageConverter()
        val readChapterAccuracy: Int = logInfo.result.fluency_score.percentageConverter()
        val readChapterComplete: Int = logInfo.result.integrity_score.percentageConverter()

        readChapterInfo = CommonPassageResultEntity(
            readChapterFluency,
            readChapterAccuracy,
            readChapterComplete,
            logInfo.result.evaluate_html,
            item.answer?.let {
                // The translation comes from the first sample answer; a null or empty answer list
                // gives an empty string.
                if (it.isNotEmpty())
                    it[0].translation
                else
                    ""
            } ?: "",
            "$basePath/${item.audioPath}",
            logInfo.result.sound_file,
            reportInfo = theoreticalListenAbility,
            errorwords = sicklyWords,
            title = progress.title ?: "",
            originPassageContent = progress.content,
            totalScore = logInfo.result.total_score
        )
        topicInfos = null
    } else {
        readChapterInfo = null

        topicInfos = mutableListOf()

        val answerList: MutableList<CommonEikenSpeakingItemEntity.CommonEikenSpeakingAnswerEntity> = mutableListOf()
        item.answer?.forEach {
            answerList.add(CommonEikenSpeakingItemEntity.CommonEikenSpeakingAnswerEntity(it.sample_answer, it.translation))
        }

        // The item type is 1 for question 1 with category topic and 2 otherwise; unlike the test
        // flow, total_score is passed here without rounding.
        topicInfos.add(
            CommonEikenSpeakingItemEntity(
                if (model.mQuestionId == 1 && item.category == "topic") 1 else 2,
                item.question_number,
                logInfo.result.total_score,
                item.content,
                item.content_translation,
                item.audioPath.eikenCommonPathChecker(basePath),
                logInfo.result.sound_file,
                answerList
            )
        )

    }
    // Radar data and suggestion are null for practice, and the full mark is a fixed 5 because only
    // one question is shown.
    val totalInfo = CommonEikenSpeakingResultWrapper(
        logInfo.result.total_score.keep2Decimals(),
        "${logInfo.result.total_score.keep2Decimals()}/5",//todo 总分不知道怎么带的
        null,
        null,
        readChapterInfo,
        topicInfos
    )

    // Reached only when the log, the progress file and a matching entry are all present.
    emit(EikenSpeakingResultStatusData(totalInfo))
}
