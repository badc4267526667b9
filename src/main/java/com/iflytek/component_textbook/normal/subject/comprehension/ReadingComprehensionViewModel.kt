/*
 * Builds two views of one reading-comprehension exercise from a single resource id: the practice
 * state to resume, and the scored result. setResourceData stores the code and guid, then sets the
 * id, which starts both switchMap branches. Each branch runs on the IO dispatcher, fetches the
 * practice log from the repository and parses the resource JSON from the module's resource
 * directory. It then walks passages and questions in order, pairing each question with the next
 * log entry through a running counter. The practice branch shuffles answers and works out which
 * passage to reopen, while the result branch averages the raw per-question scores; both emit a
 * status object holding either data or an error message.
 */
package com.iflytek.component_textbook.normal.subject.comprehension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toIntOrZero

import java.io.File

import kotlinx.coroutines.Dispatchers

class ReadingComprehensionViewModel : ViewModel() {

    /**
     * Created on first use inside an IO block; the same parser instance serves both branches.
     */
    private val resourceParser by lazy { ResourceFileParser() }

    /**
     * Shared repository instance; both branches call fetchPracticeLog on it, and the result branch
     * also passes mGuid.
     */
    private val repository = ReadingComprehensionRepository.getInstance()

    /**
     * Each new value makes switchMap build a fresh liveData block for that id, even when the id
     * repeats. The previous block stops being the source of the branch.
     */
    private val _resourceId = MutableLiveData<Int>()

    /**
     * 答题情况
     */
    val readingComprehensionPracticeLog: LiveData<ReadingComprehensionPracticeStatusData> =
        _resourceId.switchMap { resourceId ->
            liveData(Dispatchers.IO) {
                // On Error only errorMsg is forwarded. On Success the payload is cast to
                // CommonSelectPracticeLog, and any other payload type makes the cast throw.
                when (val log = repository.fetchPracticeLog(resourceId)) {
                    is KResult.Success -> {
                        // The resource directory is keyed by mResourceCode, and the JSON file
                        // repeats the code as its name: code abc gives abc.json inside that
                        // directory. Image answers and the result tip are resolved against the
                        // same directory.
                        val primaryPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                            "reading_comprehension",
                            mResourceCode
                        )
                        val file = File("$primaryPath/$mResourceCode.json")
                        // 取到的Log数据
                        val data = log.data as CommonSelectPracticeLog
                        // 答案解析
                        val resourceData =
                            resourceParser.resourceParse(
                                file,
                                ReadingComprehensionFileJsonEntity::class.java
                            )
                        // Both a valid flag and non-null data are needed to build cards; otherwise
                        // the missing-file error is emitted and the log is not used.
                        val parsedData = resourceData.data
                        if (resourceData.valid && parsedData != null) {
                            // 已处理的题目数
                            var indexNum = 0

                            // 卡片列表
                            val cardListData =
                                ArrayList<CommonReadingComprehensionCardEntity>()

                            // One card per passage. indexNum keeps counting across passages, so
                            // log entries are matched by overall question position, not per
                            // passage. With passages of 3 and 2 questions, the first question of
                            // the second passage reads log entry 3.
                            parsedData.items.forEachIndexed { index, resBean ->
                                val questionList =
                                    ArrayList<CommonReadingComprehensionCardEntity.QuestionBean>()
                                // The size check fires only once indexNum exceeds the log size. At
                                // indexNum equal to the size, getOrNull returns null and the
                                // question is still built from a null entry; the next question
                                // emits the error. return@liveData then ends the whole block, so
                                // cards built so far are never emitted.
                                resBean.questions.forEachIndexed { _index, questionBean ->
                                    if (data.items?.size.orZero() < indexNum) {
                                        emit(
                                            ReadingComprehensionPracticeStatusData(
                                                null,
                                                "Resource list index is not equals to log data!"
                                            )
                                        )
                                        return@liveData
                                    }
                                    // 打log数据
                                    val logItem = data.items?.getOrNull(indexNum)
                                    // answer_result comes from toIntOrZero on the logged value,
                                    // which is null when the log entry is missing.
                                    val answersList =
                                        ArrayList<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()
                                    // 实际选择的答案
                                    val answer_result = logItem?.answer_result.toIntOrZero()
                                    // 记录当前题目是否答对
                                    var isSelectedCorrect = false
                                    // Correctness compares the logged choice with each answer's
                                    // index field, not its list position, so the shuffle that
                                    // follows cannot change it. Answers indexed 1, 2, 3 with 2
                                    // correct and a logged 2 give true; a logged 0 matches none.
                                    questionBean.answers.forEach { answerBean ->
                                        // 选择正确：且选择答案和答案项目一致
                                        if (answerBean.correct && answer_result == answerBean.index) {
                                            isSelectedCorrect = true
                                        }
                                        // Only answers of type image have their content passed
                                        // through primaryPath.splice; other answers are copied
                                        // unchanged.
                                        answersList.add(
                                            CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                                index = answerBean.index,
                                                type = answerBean.type,
                                                content = if (answerBean.type == "image") primaryPath.splice(
                                                    answerBean.content
                                                ) else answerBean.content,
                                                contentJp = answerBean.content_jp,
                                                correct = answerBean.correct
                                            )
                                        )
                                    }
                                    // 乱序处理
                                    answersList.makeShuffle(parsedData.option_random)
                                    // answersList was reordered just above by makeShuffle using
                                    // option_random, which only this branch does. qIndex is the
                                    // 1-based position within the passage, while index keeps the
                                    // resource's own number.
                                    questionList.add(
                                        CommonReadingComprehensionCardEntity.QuestionBean(
                                            qIndex = "${_index + 1}",
                                            index = "${questionBean.index}",
                                            type = questionBean.type,
                                            screenText = questionBean.screen_text,
                                            screenTextJp = questionBean.screen_text_jp,
                                            explanation = questionBean.explanation,
                                            selectIndex = answer_result,
                                            answers = answersList,
                                            correct = isSelectedCorrect,
                                            totalScore = logItem?.total_score?.toInt().fivePointConverter()
                                        )
                                    )
                                    // Advances only after a question is built, so after the loops
                                    // indexNum equals the total question count.
                                    indexNum++
                                }
                                // 收集卡片信息
                                cardListData.add(
                                    CommonReadingComprehensionCardEntity(
                                        index = index + 1,
                                        screenTitle = resBean.screen_title.orEmpty(),
                                        screenTitleJp = resBean.screen_title_jp.orEmpty(),
                                        screenText = resBean.screen_text,
                                        screenTextJp = resBean.screen_text_jp,
                                        questions = questionList
                                    )
                                )
                            }
                            // Turns the flat current_index from the log into a 1-based passage
                            // number by subtracting passage sizes while a size is smaller than the
                            // remainder. With sizes 3, 2, 4 and current_index 4: the first passage
                            // leaves 1, then 2 < 1 fails at the second passage, so pageIndex is 2.
                            // A current_index of 3 or 0 gives 1.
                            var currentIndex = data.current_index.orZero()
                            // Stays 0 only when there are no passages. If current_index exceeds
                            // every size along the way, it ends at the passage count.
                            var pageIndex = 0
                            for (resIndex in 0 until parsedData.items.size) {
                                val itemSize =
                                    parsedData.items[resIndex].questions.size
                                pageIndex++
                                if (itemSize < currentIndex) {
                                    currentIndex -= itemSize
                                } else {
                                    break
                                }
                            }
                            // result_tip is changed in place on the parsed object, so the wrapper
                            // built below carries the spliced content.
                            if (null != parsedData.result_tip) {
                                parsedData.result_tip!!.content =
                                    primaryPath.splice(parsedData.result_tip!!.content)
                            }

                            // guid passes through checkGUID and a null is_completed becomes false.
                            // resourceId is the switchMap argument, not a re-read of _resourceId.
                            val logParsedData =
                                CommonReadingComprehensionEntityWrapper(data.guid.checkGUID(),
                                    data.is_completed.orFalse(),
                                    pageIndex,
                                    mResourceCode,
                                    resourceId,
                                    parsedData.result_tip,
                                    parsedData.question_description,
                                    cardListData)
                            // Success carries only the wrapper; the error message is left to the
                            // status class.
                            emit(
                                ReadingComprehensionPracticeStatusData(logParsedData)
                            )
                        } else {
                            // Reached when the parser reports invalid data or yields none.
                            emit(
                                ReadingComprehensionPracticeStatusData(
                                    null,
                                    "Resource file not exists!"
                                )
                            )
                        }
                    }
                    is KResult.Error -> {
                        // Forwards the repository message with no data.
                        emit(ReadingComprehensionPracticeStatusData(null, log.errorMsg))
                    }
                }
            }
        }

    /**
     * Result view of the same resource, using the same question-to-log pairing and size check.
     * Here answers keep file order and scores are summed for an average. The fetch also takes
     * mGuid, which setResourceData writes before the id.
     */
    val readingComprehensionResultLog: LiveData<ReadingComprehensionResultStatusData> =
        _resourceId.switchMap { resourceId ->
            liveData(Dispatchers.IO) {
                when (val result = repository.fetchPracticeLog(resourceId, mGuid)) {
                    is KResult.Success -> {
                        val primaryPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                            "reading_comprehension",
                            mResourceCode
                        )
                        val file = File("$primaryPath/$mResourceCode.json")
                        // 取到的Log数据
                        val data = result.data as CommonSelectPracticeLog
                        // 答案解析
                        val resourceData =
                            resourceParser.resourceParse(
                                file,
                                ReadingComprehensionFileJsonEntity::class.java
                            )

                        val parsedData = resourceData.data
                        if (resourceData.valid && parsedData != null) {
                            // 已处理的题目数
                            var indexNum = 0
                            // 总分数
                            var totalScores = 0.0

                            // One card per passage, built the same way as in the practice branch
                            // except for the shuffle.
                            val resultDataList =
                                ArrayList<CommonReadingComprehensionCardEntity>()
                            parsedData.items.forEachIndexed { index, resBean ->
                                val questionList =
                                    ArrayList<CommonReadingComprehensionCardEntity.QuestionBean>()
                                // Any early return here also drops the running score sum, and no
                                // result entity is emitted.
                                resBean.questions.forEachIndexed { _index, questionBean ->
                                    if (data.items?.size.orZero() < indexNum) {
                                        emit(
                                            ReadingComprehensionResultStatusData(
                                                null,
                                                "Resource list index is not equals to log data!"
                                            )
                                        )
                                        return@liveData
                                    }
                                    // 打log数据
                                    val logItem = data.items?.getOrNull(indexNum)
                                    val answersList =
                                        ArrayList<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()
                                    // 实际选择的答案
                                    val answer_result = logItem?.answer_result.toIntOrZero()
                                    // 记录当前题目是否答对
                                    var isSelectedCorrect = false
                                    questionBean.answers.forEach { answerBean ->
                                        // 选择正确：且选择答案和答案项目一致
                                        if (answerBean.correct && answer_result == answerBean.index) {
                                            isSelectedCorrect = true
                                        }
                                        answersList.add(
                                            CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                                index = answerBean.index,
                                                type = answerBean.type,
                                                content = if (answerBean.type == "image") primaryPath.splice(
                                                    answerBean.content
                                                ) else answerBean.content,
                                                contentJp = answerBean.content_jp,
                                                correct = answerBean.correct
                                            )
                                        )
                                    }
                                    questionList.add(
                                        CommonReadingComprehensionCardEntity.QuestionBean(
                                            qIndex = "${_index + 1}",
                                            index = "${questionBean.index}",
                                            type = questionBean.type,
                                            screenText = questionBean.screen_text,
                                            screenTextJp = questionBean.screen_text_jp,
                                            explanation = questionBean.explanation,
                                            selectIndex = answer_result,
                                            answers = answersList,
                                            correct = isSelectedCorrect,
                                            totalScore = logItem?.total_score?.toInt().fivePointConverter()
                                        )
                                    )
                                    // The sum uses the raw total_score converted with toInt, with
                                    // null counted as 0, not the fivePointConverter value stored
                                    // on the question. A missing log entry adds 0 but still counts
                                    // in indexNum.
                                    indexNum++
                                    totalScores += logItem?.total_score?.toInt().orZero()
                                }
                                resultDataList.add(
                                    CommonReadingComprehensionCardEntity(
                                        index = index + 1,
                                        screenTitle = resBean.screen_title.orEmpty(),
                                        screenTitleJp = resBean.screen_title_jp.orEmpty(),
                                        screenText = resBean.screen_text,
                                        screenTextJp = resBean.screen_text_jp,
                                        questions = questionList
                                    )
                                )
                            }
                            var currentIndex = data.current_index.orZero()
                            for (resIndex in 0 until parsedData.items.size) {
                                val itemSize =
                                    parsedData.items[resIndex].questions.size
                                if (itemSize < currentIndex) {
                                    currentIndex -= itemSize
                                } else {
                                    break
                                }
                            }
                            // 解析路径
                            if (null != parsedData.result_tip) {
                                // Modifies the parsed result_tip in place before it goes into the
                                // result entity.
                                parsedData.result_tip!!.content =
                                    primaryPath.splice(parsedData.result_tip!!.content)
                            }

                            // The average is the summed raw scores divided by indexNum, the number
                            // of questions. Scores 80, 60 and 100 give 240 / 3 = 80.0 before
                            // keep2Decimals. With no questions, the Double division is 0.0 / 0,
                            // which is NaN.
                            emit(
                                ReadingComprehensionResultStatusData(
                                    CommonReadingComprehensionResultEntity(
                                        (totalScores / indexNum).keep2Decimals(),
                                        parsedData.result_tip,
                                        resultDataList
                                    )
                                ),
                            )
                        } else {
                            // Same invalid or missing-data case as in the practice branch.
                            emit(
                                ReadingComprehensionResultStatusData(
                                    null,
                                    "Resource file not exists!"
                                )
                            )
                        }
                    }
                    is KResult.Error -> {
                        // Forwards the repository message with no data.
                        emit(ReadingComprehensionResultStatusData(null, result.errorMsg))
                    }
                }
            }
        }

    /**
     * Empty by default. Read on the IO thread when a branch runs, to build the resource directory
     * and the JSON file name.
     */
    internal var mResourceCode = ""
    /**
     * Used only by the result branch's fetch; the practice branch ignores it.
     */
    internal var mGuid = ""
    /**
     * Only _resourceId drives the two switchMaps. mResourceCode and mGuid are read from inside
     * their IO blocks, so they are set before the id. setValue must be called on the main thread.
     */
    fun setResourceData(
        resourceId: Int,
        resourceCode: String,
        guid: String
    ) {
        mResourceCode = resourceCode
        mGuid = guid
        // setValue, not postValue, so the id is published right away and both branches see the
        // code and guid assigned just above.
        _resourceId.value = resourceId
    }
}
