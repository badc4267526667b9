/*
 * Turns a resource id and code into two observable screens' worth of data: a practice card model
 * and a scored result model. Both streams switchMap on the same id input and, on the IO
 * dispatcher, fetch the answer log from the repository, parse the resource JSON found under the
 * path built from the resource code, then pair the resource's "record" entries with the log
 * entries in order. A count mismatch, a parse failure or a repository error becomes a status
 * object with a null entity and a message instead of data. Callers go through setResourceParams,
 * which stores the code before publishing the id because the background blocks read the code only
 * when they run.
 */
package com.iflytek.component_skillup.skillup.questionanswer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardContentEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.percentageConverterV2
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * description：情景问答
 */
class SuQuestionAnswerViewModel(private val repository: SuResRepository) :
    ViewModel() {

    /**
     * 输入   资源id
     */
    private val inputResourceId = MutableLiveData<Int>()

    /**
     * 输入   资源code
     */
    private var mResourceCode = ""

    /**
     * 输入   右边标题状态
     */
    val rightTitleStatus = MutableLiveData(false)

    /**
     * 输入   所有处理完成
     */
    val allProcessingDown = MutableLiveData<Event<Unit>>()

    /**
     * Practice-card stream: each new id creates a fresh liveData block whose one emission wraps
     * every progress entry for display plus one question entry per "record" entry, scored from the
     * matching log entry.
     */
    val resPractice: LiveData<QuestionAnswerStatusData> =
        inputResourceId.switchMap { id ->
            liveData(Dispatchers.IO) {
                // 获取对应的做题记录
                val logResult = repository.fetchQuestionAnswerLog(id)
                // Only Success and Error are handled; any other result type leaves the block
                // without emitting.
                when (logResult) {
                    is KResult.Success -> {
                        // 获取对应资源
                        val resPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("qa", mResourceCode)
                        // The JSON is named after the resource code inside its own folder, so code
                        // "abc" reads "<resPath>/abc.json".
                        val resFile = File("$resPath/$mResourceCode.json")
                        val logData = logResult.data
                        val resDataResult = resourceParser.resourceParse(
                            resFile, SuQuestionAnswerFileJsonEntity::class.java
                        )
                        // Both the validity flag and a non-null payload are required before the
                        // payload is force-unwrapped below.
                        if (resDataResult.valid && resDataResult.data != null) {
                            val resData = resDataResult.data!!
                            // The log holds one entry per recorded question, and the loop walks it
                            // with a separate counter, so the counts must match. For example,
                            // progress [intro, record, record] with 2 log entries passes. An empty
                            // progress list fails even when the log is also empty.
                            if (resData.progress.isNotEmpty()
                                && resData.progress.filter { it.type == "record" }.size == logData.logData.size
                            ) {
                                // 获取题目列表
                                val questionList = ArrayList<CommonQuestionAnswerCardContentEntity>()
                                // 获取具体题目
                                val questionInnerList =
                                    ArrayList<CommonQuestionAnswerCardQuestionEntity>()
                                // 初始化index
                                var index = 0
                                // 解析对应的数据
                                // 题目列表
                                resData.progress.forEachIndexed { position, progressEntity ->
                                    questionList.add(
                                        CommonQuestionAnswerCardContentEntity(
                                            position,
                                            progressEntity.question_id ?: 0,
                                            progressEntity.type,
                                            resPath + "/" + progressEntity.audioPath,
                                            progressEntity.category ?: "",
                                            progressEntity.screen_en_text ?: "",
                                            progressEntity.screen_jp_text ?: "",
                                            progressEntity.subtitle_en ?: "",
                                            progressEntity.subtitle_jp ?: "",
                                            progressEntity.res_id ?: "",
                                            progressEntity.time ?: 0,
                                            // 图片文件补全
                                            if (!progressEntity.picture.isNullOrBlank()) resPath + "/" + progressEntity.picture else "",
                                            if (!progressEntity.answer.isNullOrEmpty())
                                                progressEntity.answer!![0].sample_answer else "",
                                            if (!progressEntity.answer.isNullOrEmpty())
                                                progressEntity.answer!![0].translation else ""
                                        )
                                    )
                                    // 建立一一对应关系
                                    // 原本录音也是归于progress的类型里的
                                    // 此处做个过滤
                                    if (progressEntity.type == "record") {
                                        // Collected per record entry so each question carries only
                                        // its own sample answers.
                                        val questionInnerAnswerList =
                                            ArrayList<CommonQuestionAnswerCardAnswerEntity>()
                                        // Null or empty answer lists leave the list empty.
                                        // Otherwise each sample answer is numbered from 1, so
                                        // "Hello" at position 0 becomes "1.Hello".
                                        progressEntity.answer?.takeIf { it.isNotEmpty() }
                                            ?.forEachIndexed { i, answerEntity ->
                                                questionInnerAnswerList.add(
                                                    CommonQuestionAnswerCardAnswerEntity(
                                                        "${i + 1}." + answerEntity.sample_answer,
                                                        answerEntity.translation
                                                    )
                                                )
                                            }
                                        // Reading logData[index] cannot overrun, because index
                                        // counts only record entries and the check above made that
                                        // count equal the log size.
                                        questionInnerList.add(
                                            CommonQuestionAnswerCardQuestionEntity(
                                                progressEntity.question_number ?: "",
                                                // 获取当前对应的log数据得分
                                                logData.logData[index].total_score,
                                                progressEntity.content_en ?: "",
                                                progressEntity.content_jp ?: "",
                                                resPath + "/" + progressEntity.content_audio,
                                                logData.logData[index].sound_file,
                                                questionInnerAnswerList
                                            )
                                        )
                                        // Advanced only inside the record branch, so the k-th
                                        // record entry always maps to the k-th log entry, whatever
                                        // non-record entries sit between them.
                                        index++
                                    }
                                }
                                // The average divides the log's total score by its entry count,
                                // floored at 1 to avoid dividing by zero. A total of 170 over 2
                                // entries gives 85, rounded to two decimals.
                                val resultEntity = CommonQuestionAnswerCardEntityWrapper(
                                    logData.guid.checkGUID(),
                                    0,
                                    mResourceCode,
                                    false,
                                    id,
                                    (logData.total_score / logData.logData.size.coerceAtLeast(1)).keep2Decimals(),
                                    logData.practiced == 1,
                                    resData.content_en,
                                    resData.content_jp,
                                    resPath + "/" + resData.audioPath,
                                    resData.question_description,
                                    questionList,
                                    questionInnerList
                                )
                                // Success emits a single value; the block then ends until the id
                                // changes.
                                emit(QuestionAnswerStatusData(resultEntity))
                            } else {
                                // Reached when progress is empty or the record count differs from
                                // the log size, so no partial card is emitted.
                                emit(
                                    QuestionAnswerStatusData(
                                        null, "Resource list index is not equals to log data!"
                                    )
                                )
                            }
                        } else {
                            // Covers both an invalid parse and a valid parse with no data.
                            emit(QuestionAnswerStatusData(null, "Resource file parse error!"))
                        }
                    }
                    is KResult.Error -> {
                        // Passes the repository's own error text through unchanged.
                        emit(QuestionAnswerStatusData(null, logResult.errorMsg))
                    }
                }
            }
        }

    /**
     * Result stream: built from the same id and code, but it fetches the log and parses the file
     * again on its own. It keeps only "record" entries and adds a percentage score, so no
     * non-record entries appear in its output.
     */
    val resResult: LiveData<QuestionAnswerResultStatusData> =
        inputResourceId.switchMap { id ->
            liveData(Dispatchers.IO) {
                // 获取对应的做题记录
                val logResult = repository.fetchQuestionAnswerLog(id)
                // Same branching as the practice stream: only Success produces data, and Error
                // forwards its message.
                when (logResult) {
                    is KResult.Success -> {
                        // 获取对应资源
                        val resPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("qa", mResourceCode)
                        // Same file location rule as the practice stream, derived from the code
                        // stored at call time.
                        val resFile = File("$resPath/$mResourceCode.json")
                        val logData = logResult.data
                        val resDataResult = resourceParser.resourceParse(
                            resFile, SuQuestionAnswerFileJsonEntity::class.java
                        )
                        // The payload is force-unwrapped only after both the validity flag and the
                        // null check pass.
                        if (resDataResult.valid && resDataResult.data != null) {
                            val resData = resDataResult.data!!
                            // The same count precondition guards the positional index into the log
                            // used inside the loop.
                            if (resData.progress.isNotEmpty()
                                && resData.progress.filter { it.type == "record" }.size == logData.logData.size
                            ) {
                                // 获取具体题目
                                val questionInnerList =
                                    ArrayList<CommonQuestionAnswerCardQuestionEntity>()
                                // 获取百分制总结果
                                var totalPercent = 0
                                // 解析对应的数据
                                // 只取录音题目
                                resData.progress.filter { it.type == "record" }.forEachIndexed { index, progressEntity ->
                                    val questionInnerAnswerList =
                                        ArrayList<CommonQuestionAnswerCardAnswerEntity>()
                                    // Numbered exactly like the practice stream, starting at "1.",
                                    // and an empty or null answer list yields no entries.
                                    progressEntity.answer?.takeIf { it.isNotEmpty() }
                                        ?.forEachIndexed { i, answerEntity ->
                                            questionInnerAnswerList.add(
                                                CommonQuestionAnswerCardAnswerEntity(
                                                    "${i + 1}." + answerEntity.sample_answer,
                                                    answerEntity.translation
                                                )
                                            )
                                        }
                                    // Each record's raw score is converted to a percentage and
                                    // summed as an Int. The forEachIndexed index runs over the
                                    // filtered record list, so it matches the log position
                                    // directly.
                                    totalPercent += logData.logData[index].total_score.percentageConverterV2()
                                    // Unlike the practice stream, the picture path is joined with
                                    // splice instead of plain string concatenation.
                                    questionInnerList.add(
                                        CommonQuestionAnswerCardQuestionEntity(
                                            progressEntity.question_number ?: "",
                                            logData.logData[index].total_score,
                                            progressEntity.content_en ?: "",
                                            progressEntity.content_jp ?: "",
                                            resPath + "/" + progressEntity.content_audio,
                                            logData.logData[index].sound_file,
                                            questionInnerAnswerList,
                                            // 补全图片地址
                                            resPath.splice(progressEntity.picture)
                                        )
                                    )
                                }
                                // The last argument is an integer average of the converted
                                // percentages: 90 and 75 sum to 165, and 165 / 2 truncates to 82.
                                // The first argument reuses the same two-decimal raw average as
                                // the practice card.
                                val resultEntity = CommonQuestionAnswerResultEntity(
                                    (logData.total_score / logData.logData.size.coerceAtLeast(1)).keep2Decimals(),
                                    resData.content_en,
                                    resData.content_jp,
                                    resPath + "/" + resData.audioPath,
                                    questionInnerList,
                                    totalPercent / logData.logData.size.coerceAtLeast(1)
                                )
                                // Success emits one fully built result entity.
                                emit(QuestionAnswerResultStatusData(resultEntity))
                            } else {
                                // Uses the same mismatch message as the practice stream, so both
                                // screens report the same failure text.
                                emit(
                                    QuestionAnswerResultStatusData(
                                        null, "Resource list index is not equals to log data!"
                                    )
                                )
                            }
                        } else {
                            // Covers both an invalid parse and a valid parse with no data.
                            emit(QuestionAnswerResultStatusData(null, "Resource file parse error!"))
                        }
                    }
                    is KResult.Error -> {
                        // Forwards the repository's error text with no entity.
                        emit(QuestionAnswerResultStatusData(null, logResult.errorMsg))
                    }
                }
            }
        }

    /**
     * Lazy, so one parser is built on first use and then shared by both streams. The blocks that
     * use it run only after an id is set, which happens after construction has finished.
     */
    private val resourceParser by lazy { ResourceFileParser() }

    /**
     * Single entry point for both streams. Until it is called, the id input has no value, so
     * neither stream emits.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        // Must be assigned before the id, because the switchMap blocks read this field when they
        // run rather than capturing it with the id.
        mResourceCode = resourceCode
        // A LiveData value assignment, so it must run on the main thread. It triggers both streams
        // for any active observers.
        inputResourceId.value = resourceId
    }
}
