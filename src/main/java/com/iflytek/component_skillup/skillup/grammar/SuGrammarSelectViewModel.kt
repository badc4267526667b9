/*
 * Builds the data for a grammar multiple-choice exercise and its result page. It merges the user's
 * practice log, fetched from the repository, with the local grammar JSON resource, pairing their
 * items by position. Both public streams switch on the same resource id, so one call to
 * setResourceParams feeds whichever of them is observed. Each load emits one status object with
 * either a success payload or an error string such as "net error", "Resource file is not valid!"
 * or "match index error".
 */
package com.iflytek.component_skillup.skillup.grammar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orZero
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers

class SuGrammarSelectViewModel(private var repository: SuResRepository) : ViewModel() {

    /**
     * Source for both switchMap streams; each new id makes switchMap drop the previous inner
     * liveData and start a fresh load.
     */
    private val inputResourceId = MutableLiveData<Int>()

    /**
     * Picks the resource folder and JSON file name. It stays empty until setResourceParams runs,
     * and each loader reads it only when its block executes.
     */
    private var mResourceCode = ""

    /**
     * Practice-screen status: the loader sets exactly one of success or error in each emit.
     */
    data class GrammarSelectStatusData(
        var success: CommonGrammarSelectEntityWrapper? = null,
        var error: String? = null
    )

    /**
     * Result-screen status, filled the same way as GrammarSelectStatusData.
     */
    data class GrammarSelectResultStatusData(
        var success: CommonGrammarResultEntity? = null,
        var error: String? = null
    )

    /**
     * Lazy parser shared by both loaders.
     */
    private val resourceParser by lazy {
        ResourceFileParser()
    }

    /**
     * 答案是否已展示
     */
    val rightTitleStatus = MutableLiveData(false)

    /**
     * Writing .value is LiveData.setValue, which must run on the main thread. It triggers both
     * streams for any active observers.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }

    /**
     * 用户做的题目所有结果
     */
    val resPracticeInfo = inputResourceId.switchMap {

        // Runs on IO when the stream is observed, emits a single status and finishes.
        liveData(Dispatchers.IO) {
            val practiceLog = repository.fetchGrammarSelectPracticeLog(it)
            // Any non-success result ends the load before the resource file is read.
            if (practiceLog !is KResult.Success) {
                emit(GrammarSelectStatusData(null, "net error"))
                return@liveData
            }
            // The exercise JSON lives at <base>/<code>.json, where base comes from the "grammar"
            // module path for this resource code.
            val availableBasePath =
                SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("grammar", mResourceCode)
            val resourceFile = File("$availableBasePath/$mResourceCode.json")
            val practiceLogEntity = practiceLog.data
            val resourceFileEntity: ResourceEntityWrapper<SuGrammarSelectFileEntity> =
                resourceParser.resourceParse(
                    resourceFile,
                    SuGrammarSelectFileEntity::class.java
                )
            val resourceFileResult = resourceFileEntity.data
            // A file that fails to parse or has no data is reported as an invalid resource.
            if (!resourceFileEntity.valid || resourceFileResult == null) {
                emit(
                    GrammarSelectStatusData(
                        null,
                        "Resource file is not valid!"
                    )
                )
                return@liveData
            }
            // Log items and resource items are matched by index, so their counts must be equal.
            if (resourceFileResult.items.size != practiceLogEntity.items.size) {
                emit(
                    GrammarSelectStatusData(
                        null,
                        "match index error"
                    )
                )
                return@liveData
            }
            val commonGrammarSelectItemList = arrayListOf<CommonGrammarSelectEntity>()
            resourceFileResult.items.forEachIndexed { index, result ->
                val practiceLogEntity = practiceLogEntity.items.getOrNull(index)
                val commonAnswer = arrayListOf<CommonGrammarSelectEntity.AnswersBean>()
                result.answers.forEach { answersBean ->
                    commonAnswer.add(
                        CommonGrammarSelectEntity.AnswersBean(
                            index = answersBean.index,
                            content = answersBean.content,
                            type = answersBean.type,
                            correct = answersBean.correct
                        )
                    )
                }

                // Shuffles the option order on every load. Each option keeps its original index,
                // so answers can still be matched.
                Collections.shuffle(commonAnswer)

                // screenJp is left empty here; only the result stream fills it. An item counts as
                // practiced only when the log says practiced == 1.
                val commonGrammarSelectItem = CommonGrammarSelectEntity(
                    questionIndex = result.index,
                    screenText = result.screen_text,
                    screenJp = "",
                    practiced = practiceLogEntity != null && practiceLogEntity.practiced == 1,
                    totalScore = practiceLogEntity?.total_score.orZero(),
                    answerResult = practiceLogEntity?.answer_result ?: "",
                    questionDescription = result.question_description,
                    explanation = result.explanation,
                    answers = commonAnswer,
                    itemPic = availableBasePath.splice(result.screen_pic),
                )
                commonGrammarSelectItemList.add(commonGrammarSelectItem)
            }
            // current_index in the log is 1-based and becomes 0-based here, so a log value of 3
            // resumes at position 2. The exercise counts as practiced only when is_completed == 1.
            val commonGrammarSelectEntity = CommonGrammarSelectEntityWrapper(
                guid = practiceLogEntity.guid.checkGUID(),
                currentIndex = practiceLogEntity.current_index - 1,
                resourceCode = mResourceCode,
                resourceId = it,
                isPracticed = practiceLogEntity.is_completed == 1,
                entity = commonGrammarSelectItemList
            )
            emit(
                GrammarSelectStatusData(
                    success = commonGrammarSelectEntity,
                    null

                )
            )
        }

    }


    /**
     * 结果页面
     */
    val resResultInfo = inputResourceId.switchMap {

        // Makes the same fetch, parse and count checks as the practice loader, then also averages
        // the item scores for the summary.
        liveData(Dispatchers.IO) {

            val practiceLog = repository.fetchGrammarSelectPracticeLog(it)

            if (practiceLog !is KResult.Success) {
                emit(GrammarSelectResultStatusData(null, "net error"))
                return@liveData
            }

            val availableBasePath =
                SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("grammar", mResourceCode)

            val resourceFile = File("$availableBasePath/$mResourceCode.json")
            val practiceLogEntity = practiceLog.data

            val resourceFileEntity: ResourceEntityWrapper<SuGrammarSelectFileEntity> =
                resourceParser.resourceParse(
                    resourceFile,
                    SuGrammarSelectFileEntity::class.java
                )

            val resourceFileResult = resourceFileEntity.data
            // Reports an unparseable or empty file the same way the practice loader does.
            if (!resourceFileEntity.valid || resourceFileResult == null) {
                emit(GrammarSelectResultStatusData(null, "Resource file is not valid!"))
                return@liveData
            }
            // Items are again paired by index, so a count mismatch stops the result build.
            if (resourceFileResult.items.size != practiceLogEntity.items.size) {
                emit(
                    GrammarSelectResultStatusData(null, "match index error")
                )
                return@liveData
            }

            val commonGrammarSelectItemList = arrayListOf<CommonGrammarSelectEntity>()
            // Running sum of the per-item total_score values, with a missing log entry or score
            // counting as 0.
            var totalAccess = 0.0
            resourceFileResult.items.forEachIndexed { index, result ->
                val logEntity = practiceLogEntity.items.getOrNull(index)
                val commonAnswer = arrayListOf<CommonGrammarSelectEntity.AnswersBean>()
                result.answers.forEach { answersBean ->
                    commonAnswer.add(
                        CommonGrammarSelectEntity.AnswersBean(
                            index = answersBean.index,
                            content = answersBean.content,
                            type = answersBean.type,
                            correct = answersBean.correct
                        )
                    )
                }
                // Result-page options are also shuffled, so their order need not match the
                // practice screen.
                Collections.shuffle(commonAnswer)

                // Unlike the practice item, this one fills screenJp from the resource file.
                val commonGrammarSelectItem = CommonGrammarSelectEntity(
                    questionIndex = result.index,
                    screenText = result.screen_text,
                    screenJp = result.screen_jp,
                    practiced = logEntity != null && logEntity.practiced == 1,
                    totalScore = logEntity?.total_score.orZero(),
                    answerResult = logEntity?.answer_result ?: "",
                    questionDescription = result.question_description,
                    explanation = result.explanation,
                    answers = commonAnswer,
                    itemPic = availableBasePath.splice(result.screen_pic),
                )

                totalAccess += logEntity?.total_score.orZero()
                commonGrammarSelectItemList.add(commonGrammarSelectItem)
            }

            // Mean score per item, counting unanswered items as 0. For example, scores 80, 0 and
            // 100 over 3 items give 60.0.
            val realAccess = totalAccess / practiceLogEntity.items.size

            // keep2Decimals trims the mean to two decimals for display. The item list goes along
            // for the per-question review.
            val commonGrammarSelectEntity = CommonGrammarResultEntity(
                totalScore = realAccess.keep2Decimals(),
                entity = commonGrammarSelectItemList
            )

            emit(
                GrammarSelectResultStatusData(
                    success = commonGrammarSelectEntity,
                    error = null

                )
            )
        }

    }
}
