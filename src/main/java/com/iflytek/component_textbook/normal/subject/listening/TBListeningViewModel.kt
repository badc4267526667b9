/*
 * Turns a listening practice log from the repository and a local JSON resource file into card data
 * for two screens: an in-progress practice view and a scored result view. Calling setResourceData
 * stores the resource code and guid, then sets the resource id, which drives two switchMap
 * streams. Each stream fetches the log, parses the resource code's .json file under the listening
 * resource path, and joins each question with its logged answer by question id. The practice
 * stream carries resume state and passes answers to makeShuffle. The result stream keeps file
 * order and computes an average score.
 */
package com.iflytek.component_textbook.normal.subject.listening

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.ListeningEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toIntOrZero

import java.io.File
import java.util.ArrayList

/**
 * Both LiveData streams read mResourceCode and mGuid when they run, so those fields must be set
 * before _resourceId changes, as setResourceData does.
 */
class TBListeningViewModel(private val repository: TBListeningRepository) : ViewModel() {

    /**
     * 存储当前资源id
     */
    private val _resourceId = MutableLiveData<Int>()

    /**
     * 当前资源文件code
     */
    var mResourceCode = ""

    /**
     * 作答结果guid
     */
    var mGuid = ""

    /**
     * Created on first use and shared by both streams. Each run parses the file again rather than
     * reusing an earlier result.
     */
    private val resourceParser by lazy {

        ResourceFileParser()

    }

    /**
     * 作答状态数据
     */
    val listeningPracticeLog: LiveData<ListeningPracticeStatusData> = _resourceId.switchMap { resourceId ->
        liveData<ListeningPracticeStatusData> {
            // Fetched without mGuid, unlike the result stream. On Error the file is not read and
            // only the message is emitted.
            val response = repository.fetchListeningLog(resourceId)
            when (response) {
                is KResult.Success -> {
                    // Directory for this resource. The JSON file, image answers, audio and screen
                    // pictures are all resolved against it, so a different mResourceCode changes
                    // every path.
                    val filePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("listening", mResourceCode)
                    val textBookFile = File("$filePath/$mResourceCode.json")
                    val textBookFileLog: CommonSelectPracticeLog = response.data
                    // A parse that is not valid, or that is valid but has null data, goes to the
                    // else branch below.
                    val parserResult = resourceParser.resourceParse(textBookFile, TBListeningFileJsonEntity::class.java)
                    val fileEntity = parserResult.data
                    if (parserResult.valid && fileEntity != null) {

                        val items = ArrayList<CommonListeningCardEntity>()
                        for (itemData in fileEntity.items) {
                            val questions = ArrayList<CommonListeningCardEntity.ListeningQuestionBean>()
                            for ((index, questionData) in itemData.questions.withIndex()) {
                                val answers = ArrayList<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                                // Becomes true only if the logged answer index equals the index of
                                // an answer marked correct. If several answers are marked correct,
                                // matching any one of them is enough.
                                var isAnswerCorrect = false
                                // Matches the log entry by question_id. A missing
                                // entry or a non-numeric answer_result yields 0, which counts as a
                                // selection only if some answer has index 0.
                                val selectedIndex = textBookFileLog.items?.find { it?.question_id == questionData.index }?.answer_result?.toIntOrNull().orZero()
                                for (answerData in questionData.answers) {
                                    if (answerData.correct && selectedIndex == answerData.index) {
                                        isAnswerCorrect = true
                                    }
                                    val answerBean =
                                        CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                            answerData.index,
                                            if (answerData.type == "image") filePath.splice(answerData.content) else answerData.content,
                                            answerData.content_jp,
                                            answerData.type,
                                            answerData.correct
                                        )
                                    answers.add(answerBean)
                                }
                                // An empty answer list gives a null type here, so the text layout
                                // is used. The layout flag is false only when the first answer
                                // is an image.
                                val layoutPosition = if (questionData.answers.firstOrNull()?.type == "image") ListeningEntity.QUESTION_TYPE_IMAGE else ListeningEntity.QUESTION_TYPE_TEXT
                                // Correctness and layoutPosition were already computed from file
                                // order, so reordering here does not change them. The result
                                // stream skips this call and keeps file order.
                                answers.makeShuffle(fileEntity.option_random)
                                // The question number is index + 1, so the first question in each
                                // item shows as 1, while questionData.index stays the id matched
                                // against the log. The score is 5 for a correct answer and 0
                                // otherwise. For example, selectedIndex 2 with answer 2 marked
                                // correct gives true and 5.
                                val question =
                                    CommonListeningCardEntity.ListeningQuestionBean(
                                        index + 1,
                                        questionData.index,
                                        questionData.screen_text,
                                        questionData.screen_jp ?: "",
                                        questionData.type,
                                        selectedIndex,
                                        if (isAnswerCorrect) 5 else 0,
                                        questionData.explanation,
                                        isAnswerCorrect,
                                        false,
                                        false,
                                        false,
                                        answers,
                                        null,
                                        layoutPosition
                                    )
                                questions.add(question)
                            }
                            // One card per file item. audio_files and screen_pic are joined to
                            // filePath with splice, and option_random is passed through, so the
                            // card carries the same flag given to makeShuffle for its answers.
                            val item = CommonListeningCardEntity(
                                "",
                                0,
                                itemData.screen_text,
                                itemData.screen_jp,
                                filePath.splice(itemData.audio_files),
                                itemData.index,
                                itemData.question_description,
                                false,
                                false,
                                false,
                                filePath.splice(itemData.screen_pic),
                                fileEntity.option_random,
                                "",
                                questions
                            )
                            items.add(item)
                        }
                        // Resume state comes from the log: checkGUID is applied to the guid, a
                        // null current_index becomes 0, and a null is_completed becomes false.
                        val statusData = CommonListeningCardEntityWrapper(
                            textBookFileLog.guid.checkGUID(),
                            textBookFileLog.current_index.orZero(),
                            mResourceCode,
                            textBookFileLog.is_completed.orFalse(),
                            resourceId = resourceId,
                            entity = items
                        )
                        emit(ListeningPracticeStatusData(statusData))
                    } else {
                        // Reached for any parse that is not valid or yields no data, not only for
                        // a missing file.
                        emit(ListeningPracticeStatusData(error = "Resource file not exists!"))
                    }
                }
                is KResult.Error -> {
                    emit(ListeningPracticeStatusData(error = response.errorMsg))
                }
            }
        }
    }

    /**
     * 作答结果状态数据
     */
    val listeningResultLog: LiveData<ListeningResultStatusData> = _resourceId.switchMap { resourceId ->
        liveData<ListeningResultStatusData> {
            // Unlike the practice stream, this call also passes mGuid as stored by
            // setResourceData.
            val response = repository.fetchListeningLog(resourceId, mGuid)
            when (response) {
                is KResult.Success -> {
                    val filePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("listening", mResourceCode)
                    val textBookFile = File("$filePath/$mResourceCode.json")
                    val textBookFileLog: CommonSelectPracticeLog = response.data
                    val parserResult = resourceParser.resourceParse(textBookFile, TBListeningFileJsonEntity::class.java)
                    val fileEntity = parserResult.data
                    if (parserResult.valid && fileEntity != null) {
                        // Adds 5 per correct question across all items. It is a Double so the
                        // later division keeps fractions.
                        var sumOfScore = 0.0
                        val items = ArrayList<CommonListeningCardEntity>()
                        for (itemData in fileEntity.items) {
                            val questions = ArrayList<CommonListeningCardEntity.ListeningQuestionBean>()
                            for ((index, questionData) in itemData.questions.withIndex()) {
                                val answers = ArrayList<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                                var isAnswerCorrect = false
                                // Matches the log entry by question_id, as the practice view
                                // does. A missing entry or a non-numeric answer_result gives 0.
                                val selectedIndex = textBookFileLog.items?.find { it?.question_id == questionData.index }?.answer_result.toIntOrZero()
                                for (answerData in questionData.answers) {
                                    if (answerData.correct && selectedIndex == answerData.index) {
                                        isAnswerCorrect = true
                                    }
                                    val answerBean =
                                        CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                            answerData.index,
                                            if (answerData.type == "image") filePath.splice(answerData.content) else answerData.content,
                                            answerData.content_jp,
                                            answerData.type,
                                            answerData.correct
                                        )
                                    answers.add(answerBean)
                                }
                                // Computed as in the practice stream. Here answers are never
                                // reordered, so the first answer checked is also the first one
                                // built into the list.
                                val layoutPosition = if (questionData.answers.firstOrNull()?.type == "image") ListeningEntity.QUESTION_TYPE_IMAGE else ListeningEntity.QUESTION_TYPE_TEXT
                                val question =
                                    CommonListeningCardEntity.ListeningQuestionBean(
                                        index + 1,
                                        questionData.index,
                                        questionData.screen_text,
                                        questionData.screen_jp ?: "",
                                        questionData.type,
                                        selectedIndex,
                                        if (isAnswerCorrect) 5 else 0,
                                        questionData.explanation,
                                        isAnswerCorrect,
                                        false,
                                        false,
                                        false,
                                        answers,
                                        null,
                                        layoutPosition
                                    )
                                // Counted in the same 5-or-0 step that sets the question's own
                                // score field.
                                if (isAnswerCorrect) sumOfScore += 5
                                questions.add(question)
                            }
                            // Same card build as the practice stream, except option_random is
                            // replaced with null.
                            val item = CommonListeningCardEntity(
                                "",
                                0,
                                itemData.screen_text,
                                itemData.screen_jp,
                                filePath.splice(itemData.audio_files),
                                itemData.index,
                                itemData.question_description,
                                false,
                                false,
                                false,
                                filePath.splice(itemData.screen_pic),
                                null,
                                "",
                                questions
                            )
                            items.add(item)
                        }
                        // The average is the total divided by the number of log entries, not the
                        // number of file questions, with at least 1 as divisor. For example, 3
                        // entries with 2 correct gives 10 / 3 before keep2Decimals, and a null or
                        // empty log divides by 1.
                        val statusData =
                            CommonListeningResultEntity(
                                (sumOfScore / (textBookFileLog.items?.size.orZero().coerceAtLeast(1))).keep2Decimals(),
                                entity = items
                            )
                        emit(ListeningResultStatusData(statusData))
                    } else {
                        emit(ListeningResultStatusData(error = "Resource file not exists!"))
                    }
                }
                is KResult.Error -> {
                    emit(ListeningResultStatusData(error = response.errorMsg))
                }
            }
        }
    }

    /**
     * 设置资源数据
     */
    fun setResourceData(resourceId: Int, resourceCode: String, guid: String = "") {
        // Both fields must be assigned before the value below is set, because the switchMap
        // lambdas read them when they run.
        mResourceCode = resourceCode
        mGuid = guid
        // Setting the value triggers each of the two streams that has an active observer.
        // LiveData.setValue must be called on the main thread.
        _resourceId.value = resourceId
    }

}
