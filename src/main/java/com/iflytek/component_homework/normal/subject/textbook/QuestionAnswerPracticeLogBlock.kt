/*
 * Turns a fetched textbook question-and-answer practice log into a card model for display.
 * emitPracticeLog asks the view model's repository for the log and reads the locally stored
 * resource JSON named after the view model's resource code. It then checks that the resource's
 * "record" entries match the log items one for one. From these it builds one content entry per
 * progress entry and one question entry per record entry, pairing each record with the log item at
 * the same position. The result goes to the supplied LiveData scope as a single status object
 * holding either the wrapper or an error message.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerStatusData
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardContentEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.entity.CommonQuestionAnswerFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orZero
import java.io.File

/**
 * Desc: 问答
 *
 */
class QuestionAnswerPracticeLogBlock constructor(
    private val model: TextbookViewModel,
    private val topicId: Int
) {

    /**
     * Each branch below emits one status object and then ends, so a collector sees a single value
     * per call.
     */
    suspend fun emitPracticeLog(emitter: LiveDataScope<QuestionAnswerStatusData>) {
        val result = model.repository.fetchTBPracticeLog(
            model.mResourceId, model.mHomeworkId,
            topicId, 1
        )
        when (result) {
            is KResult.Success -> {
                // Media fields in the resource JSON are joined onto this directory with
                // path.splice for every audio, picture and content-audio value below.
                val path = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("question_answer", model.mResourceCode)
                val jsonName = "${model.mResourceCode}.json"
                val file = File("$path/$jsonName")
                val data = result.data
                val entity =
                    model.resourceParser.resourceParse(file, CommonQuestionAnswerFileEntity::class.java)
                val fileData = entity.data
                val resourceData = data.items
                // An invalid parse, missing file data or a log without an item list ends with an
                // error before any list is built.
                if (!entity.valid || fileData == null || resourceData == null) {
                    emitter.emit(QuestionAnswerStatusData(error = "Resource file not exists!"))
                    return
                }
                val progress = fileData.progress
                // A null or empty progress list reports the same mismatch message as the count
                // check below.
                if (progress.isNullOrEmpty()) {
                    emitter.emit(QuestionAnswerStatusData(error = "Resource list index is not equals to log data!"))
                    return
                }
                // Only "record" entries correspond to log items; entries of other types still
                // become content entries below.
                val resultList = progress.filter {
                    it.type == "record"
                }
                // Records and log items are matched by position, so their counts must be equal;
                // for example, 3 record entries against 2 log items emit an error.
                if (resultList.size != resourceData.size) {
                    emitter.emit(QuestionAnswerStatusData(error = "Resource list index is not equals to log data!"))
                    return
                }
                val imageResCardEntityList = arrayListOf<CommonQuestionAnswerCardContentEntity>()
                val questionAnswerCardQuestionEntityList = arrayListOf<CommonQuestionAnswerCardQuestionEntity>()
                // Every progress entry becomes a content entry, and its index is its position in
                // the full progress list, not among records; only the first answer's sample and
                // translation are copied.
                progress.forEachIndexed { index, fileInfo ->
                    imageResCardEntityList.add(
                        CommonQuestionAnswerCardContentEntity(
                            index,
                            questionId = fileInfo.question_id.orZero(),
                            fileInfo.type ?: "",
                            audioPath = path.splice(fileInfo.audioPath),
                            fileInfo.category ?: "",
                            fileInfo.screen_en_text ?: "",
                            fileInfo.screen_jp_text ?: "",
                            fileInfo.subtitle_en ?: "",
                            fileInfo.subtitle_jp ?: "",
                            fileInfo.res_id ?: "",
                            fileInfo.time.orZero(),
                            path.splice(fileInfo.picture),
                            fileInfo.answer?.firstOrNull()?.sample_answer ?: "",
                            fileInfo.answer?.firstOrNull()?.translation ?: ""
                        )
                    )
                }

                // Sums the log scores over all records; it is divided by the item count later to
                // give an average.
                var total = 0.0
                resultList.forEachIndexed { index, info ->
                    // 添加答案列表
                    val answerEntityList = arrayListOf<CommonQuestionAnswerCardAnswerEntity>()
                    val answers = info.answer
                    if (!answers.isNullOrEmpty()) {
                        // This index shadows the record index and restarts at zero for each
                        // record, so the sample "Yes" at position 1 becomes "2.Yes".
                        answers.forEachIndexed { index, answer ->
                            val sampleAnswer = "${index + 1}.${answer.sample_answer}"
                            answerEntityList.add(
                                CommonQuestionAnswerCardAnswerEntity(sampleAnswer, answer.translation ?: "")
                            )
                        }
                    }
                    // The counts were checked equal above, so the i-th record pairs with the i-th
                    // log item.
                    val questionLogInfo = resourceData.getOrNull(index)
                    val fileEntity = CommonQuestionAnswerCardQuestionEntity(
                        info.question_number ?: "",
                        questionLogInfo?.total_score.orZero(),
                        info.content_en ?: "",
                        info.content_jp ?: "",
                        path.splice(info.content_audio),
                        questionLogInfo?.record_file ?: "",
                        sampleAnswers = answerEntityList,
                        explanation = info.explanation ?: ""
                    )
                    total += questionLogInfo?.total_score.orZero()
                    questionAnswerCardQuestionEntityList.add(fileEntity)
                }

                // A completed log, with is_completed equal to 1, sets both isPracticed and
                // showLastGrade.
                val isCorrect = data.is_completed == 1
                // totalScore is the mean: scores 80, 90 and 100 give 270 / 3 = 90.0, while empty
                // lists give 0.0 / 0, which is NaN.
                val imgResWrapper = CommonQuestionAnswerCardEntityWrapper(
                    data.guid.checkGUID(),
                    0,
                    resourceCode = model.mResourceCode,
                    isPracticed = data.is_completed == 1,
                    model.mResourceId,
                    totalScore = total / resourceData.size,
                    showLastGrade = isCorrect,
                    fileData.content_en ?: "",
                    fileData.content_jp ?: "",
                    path.splice(fileData.audioPath),
                    fileData.question_description,
                    imageResCardEntityList,
                    questionAnswerCardQuestionEntityList
                )
                emitter.emit(QuestionAnswerStatusData(success = imgResWrapper))
            }
            is KResult.Error -> emitter.emit(QuestionAnswerStatusData(error = result.errorMsg))
        }
    }

}
