/*
 * Loads a grammar lesson's local JSON files from a folder named by the resource code and merges
 * the training file with the user's exercise log from the repository. The results are exposed as
 * LiveData holding success or error status wrappers. setResourceParams must run first, because
 * every loader builds its path from mResourceCode. Setting the id also starts both id-driven
 * pipelines once they are observed. Those two pipelines each fetch the log and parse training.json
 * on their own, one for practice and one for the result summary.
 */
package com.iflytek.component_skillup.skillup.grammar_v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.component_skillup.skillup.grammar.SuGrammarSelectViewModel
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.entity.CommonGrammarIntegratedJsonData
import com.iflytek.library_business.entity.CommonGrammarSelectFileEntity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import kotlinx.coroutines.Dispatchers
import java.io.File

class SuGrammarV2ViewModel : ViewModel() {
    private val repository by lazy { SuResRepository.getInstance() }

    /**
     * A new value here replaces the running block in both switchMap pipelines with a fresh one
     * that uses the new id.
     */
    private val inputResourceId = MutableLiveData<Int>()
    /**
     * Empty until setResourceParams runs. The loaders read it only when their blocks execute on
     * the IO dispatcher, not when they are created.
     */
    internal var mResourceCode = ""
    private val resourceParser by lazy { ResourceFileParser() }

    fun setResourceParams(resourceId: Int, resourceCode: String) {
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }

    /**
     * Each call builds a new LiveData that parses index.json on IO. It emits either the parsed
     * data, with picture paths made absolute, or the error text "file error status".
     */
    fun getGrammarIntegratedJsonData() = liveData(Dispatchers.IO) {
        val resPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("grammar_v2", mResourceCode)
        val filePath = "$resPath/index.json"

        val resourceFile = File(filePath)
        val fileParseResult = resourceParser.resourceParse(resourceFile, CommonGrammarIntegratedJsonData::class.java)
        val file = fileParseResult.data
        // A parse that is marked invalid and a parse with no data both produce the same error, so
        // observers cannot tell them apart.
        if (!fileParseResult.valid || file == null) {
            emit(GrammarIntegratedJsonStatusData(error = "file error status"))
            return@liveData
        }
        try {
            file.items.forEach {
                // Mutates the parsed items in place before emitting: each relative picture path
                // gets the resource folder prefixed by splice. A null picture list stays null.
                it.picture = it.picture?.map { path ->
                    resPath.splice(path)
                }
            }
            emit(GrammarIntegratedJsonStatusData(success = file))
        } catch (e: Exception) {
            emit(GrammarIntegratedJsonStatusData(error = "file error status"))
        }
    }

    /**
     * Checks the network log first, so a failed request returns "net error" without touching
     * training.json.
     */
    private val resPractice = inputResourceId.switchMap { resId ->
        liveData(Dispatchers.IO) {
            val netResult = repository.getCommonSelectExerciseLog(resId)
            if (netResult !is KResult.Success) {
                emit(SuGrammarSelectViewModel.GrammarSelectStatusData(error = "net error"))
                return@liveData
            }
            val resPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("grammar_v2", mResourceCode)
            val filePath = "$resPath/training.json"

            val resourceFile = File(filePath)
            val practiceData = netResult.data
            val fileParseResult = resourceParser.resourceParse(resourceFile, CommonGrammarSelectFileEntity::class.java)
            val file = fileParseResult.data
            if (!fileParseResult.valid || file == null) {
                emit(SuGrammarSelectViewModel.GrammarSelectStatusData(error = "resourceFile not exist"))
                return@liveData
            }
            // File questions and log entries are paired only by position, so the two counts must
            // match. For example, 10 file items against 9 log items emits "match index error"
            // instead of a partial list.
            if (practiceData.items != null && file.items.size == practiceData.items!!.size) {
                val items = file.items.mapIndexed { index, item ->
                    val answers = mutableListOf<CommonGrammarSelectEntity.AnswersBean>()
                    item.answers.forEach { answer ->
                        answers.add(
                            CommonGrammarSelectEntity.AnswersBean(
                                index = answer.index,
                                content = answer.content,
                                type = answer.type,
                                correct = answer.correct,
                            )
                        )
                    }
                    // shuffles the answer list in place
                    answers.makeShuffle(file.option_random)
                    // A missing log entry or field falls back to not practiced, a score of zero
                    // and an empty answer result.
                    val resItem = practiceData.items?.getOrNull(index)
                    CommonGrammarSelectEntity(
                        questionIndex = item.index,
                        screenText = item.screen_text,
                        screenJp = item.screen_jp,
                        practiced = resItem?.practiced.orFalse(),
                        totalScore = resItem?.total_score.orZero(),
                        answerResult = resItem?.answer_result.orEmpty(),
                        explanation = item.explanation.orEmpty(),
                        itemDescription = item.item_description,
                        answers = answers,
                        option_random = file.option_random,
                        itemPic = resPath.splice(item.screen_pic)
                    )
                }
                // The log's current_index is treated as one-based. A value of 3 becomes 2, and a
                // null becomes 0 and then -1.
                val selectEntity = CommonGrammarSelectEntityWrapper(
                    guid = practiceData.guid.checkGUID(),
                    currentIndex = practiceData.current_index.orZero() - 1,
                    resourceCode = mResourceCode,
                    isPracticed = practiceData.is_completed.orFalse(),
                    entity = items.toMutableList(),
                    resourceId = resId,
                )
                emit(SuGrammarSelectViewModel.GrammarSelectStatusData(success = selectEntity))
            } else {
                emit(SuGrammarSelectViewModel.GrammarSelectStatusData(error = "match index error"))
            }
        }
    }

    /**
     * Builds the same merged question list as the practice pipeline, but keeps the answers in file
     * order and also totals each question's logged score.
     */
    val resResult = inputResourceId.switchMap { resId ->
        liveData(Dispatchers.IO) {
            val netResult = repository.getCommonSelectExerciseLog(resId)
            if (netResult !is KResult.Success) {
                emit(SuGrammarSelectViewModel.GrammarSelectResultStatusData(error = "net error"))
                return@liveData
            }
            val resPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("grammar_v2", mResourceCode)
            val filePath = "$resPath/training.json"

            val resourceFile = File(filePath)
            val practiceData = netResult.data
            val fileParseResult = resourceParser.resourceParse(resourceFile, CommonGrammarSelectFileEntity::class.java)
            val file = fileParseResult.data
            if (!fileParseResult.valid || file == null) {
                emit(SuGrammarSelectViewModel.GrammarSelectResultStatusData(error = "resourceFile not exist"))
                return@liveData
            }
            if (practiceData.items != null && file.items.size == practiceData.items!!.size) {
                // Accumulated as a side effect inside apply while mapping, so the sum is complete
                // only after mapIndexed returns.
                var resultGrades = 0.0;
                val items = file.items.mapIndexed { index, item ->
                    val answers = item.answers.map { answer ->
                        CommonGrammarSelectEntity.AnswersBean(
                            index = answer.index,
                            content = answer.content,
                            type = answer.type,
                            correct = answer.correct,
                        )
                    }
                    val resItem = practiceData.items?.getOrNull(index)

                    CommonGrammarSelectEntity(
                        questionIndex = item.index,
                        screenText = item.screen_text,
                        screenJp = item.screen_jp,
                        practiced = resItem?.practiced.orFalse(),
                        totalScore = resItem?.total_score.orZero(),
                        answerResult = resItem?.answer_result.orEmpty(),
                        explanation = item.explanation.orEmpty(),
                        itemDescription = item.item_description,
                        answers = answers,
                        itemPic = resPath.splice(item.screen_pic)
                    ).apply { resultGrades += resItem?.total_score.orZero() }
                }
                // average score over all logged items
                val grades = (resultGrades / practiceData.items?.size.orZero().coerceAtLeast(1)).keep2Decimals()
                // The grade passed here is the score sum divided by the log size, with the size
                // clamped to at least 1. For example, 80, 90 and 100 give 270 / 3 = 90.0, and an
                // empty log gives 0 / 1 = 0.0 rather than NaN.
                val resultWrapper = CommonGrammarResultEntity(totalScore = grades, entity = items)
                emit(SuGrammarSelectViewModel.GrammarSelectResultStatusData(resultWrapper))
            } else {
                emit(SuGrammarSelectViewModel.GrammarSelectResultStatusData(error = "match index error"))
            }
        }
    }

    /**
     * Exposes the private practice pipeline, while resResult is public as a field. Because both
     * depend on inputResourceId, observing both fetches the exercise log twice.
     */
    fun getResPractice() = resPractice

}
