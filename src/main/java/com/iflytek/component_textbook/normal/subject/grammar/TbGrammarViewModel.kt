/*
 * Loads a grammar lesson by combining local resource JSON files with a practice log fetched
 * through the repository, and exposes each outcome as LiveData holding either a success payload or
 * an error message. Callers first call setResourceParams: the resource code picks the lesson
 * directory, and each new resource id re-runs the resPractice and resResult pipelines. Both
 * pipelines fetch the log, parse training.json, pair file items with log items by position, and
 * build question entities. resPractice wraps these for answering; resResult adds an average score.
 * getGrammarIntegratedJsonData reads index.json on its own, and uploads report back through
 * uploadGrammarSelectPracticeLogResult.
 */
package com.iflytek.component_textbook.normal.subject.grammar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.entity.CommonGrammarIntegratedJsonData
import com.iflytek.library_business.entity.CommonGrammarSelectFileEntity
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TbGrammarViewModel(
    private val repository: TbGrammarRepository
) : ViewModel() {

    /**
     * Created on first access and shared by every loader in this ViewModel.
     */
    private val resourceParser by lazy { ResourceFileParser.invoke() }

    /**
     * Trigger for both switchMap pipelines: every value set here starts a fresh log fetch and file
     * parse in each observed pipeline.
     */
    private val inputResourceId = MutableLiveData<Int>()

    /**
     * Stays empty until setResourceParams runs; the coroutine blocks read it when they execute, so
     * the lesson directory comes from whatever code is current then.
     */
    private var mResourceCode: String = ""

    /**
     * Sets the LiveData with value, so it has to be called on the main thread.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        inputResourceId.value = resourceId
        this.mResourceCode = resourceCode
    }

    /**
     * The emitters in this class fill only one of success or error per emitted instance.
     */
    data class GrammarIntegratedJsonStatusData(
        var success: CommonGrammarIntegratedJsonData? = null,
        var error: String? = null
    )

    data class GrammarSelectStatusData(
        var success: CommonGrammarSelectEntityWrapper? = null,
        var error: String? = null
    )

    data class GrammarSelectResultStatusData(
        var success: CommonGrammarResultEntity? = null,
        var error: String? = null
    )

    /**
     * Each call builds a new LiveData whose block runs once it is observed and emits a single
     * status.
     */
    fun getGrammarIntegratedJsonData(): LiveData<GrammarIntegratedJsonStatusData> {
        return liveData(Dispatchers.IO) {
            val rootPath =
                TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "grammar",
                    mResourceCode
                )
            val grammarIntegratedJsonFile = File(rootPath.plus("/index.json"))
            val parseResult = resourceParser.resourceParse(
                grammarIntegratedJsonFile,
                CommonGrammarIntegratedJsonData::class.java
            )
            val integratedJsonData = parseResult.data
            // An unparsable file and a missing payload give the same error, so observers cannot
            // tell them apart.
            if (!parseResult.valid || integratedJsonData == null) {
                emit(GrammarIntegratedJsonStatusData(error = "file error status"))
                return@liveData
            }
            // Path rewriting happens in place on the parsed items before they are emitted, and any
            // exception during it becomes the same error status.
            try {
                // Picture paths in the json are relative to the resource directory
                integratedJsonData.items.forEach { item ->
                    item.picture = item.picture?.map {
                        rootPath.splice(
                            it
                        )
                    }
                }
                emit(GrammarIntegratedJsonStatusData(success = integratedJsonData))
            }catch (e:Exception){
                emit(GrammarIntegratedJsonStatusData(error = "file error status"))
            }

        }
    }

    /**
     * Produces the answering screen's data: parsed questions merged with their logged progress,
     * with options shuffled when the file allows it.
     */
    val resPractice = inputResourceId.switchMap {
        liveData<GrammarSelectStatusData>(Dispatchers.IO) {
            val response =
                repository.fetchGrammarSelectPracticeLog(it)
            // Any non-success result, whatever its cause, ends the pipeline with one generic error
            // and no file is read.
            if (response !is KResult.Success) {
                emit(GrammarSelectStatusData(error = "net error"))
                return@liveData
            }

            val rootPath =
                TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "grammar",
                    mResourceCode
                )
            val grammarSelectFile = File(rootPath.plus("/training.json"))
            val log = response.data as CommonSelectPracticeLog
            val parseResult = resourceParser.resourceParse(
                grammarSelectFile,
                CommonGrammarSelectFileEntity::class.java
            )
            val fileData = parseResult.data
            if (!parseResult.valid || fileData == null) {
                emit(GrammarSelectStatusData(error = "resourceFile not exist"))
                return@liveData
            }
            val items = log.items
            // File questions and log entries are matched purely by position, so the counts must
            // agree; for example, 10 questions against 9 log entries gives "match index error".
            if (items == null || fileData.items.size != items.size) {
                emit(GrammarSelectStatusData(error = "match index error"))
                return@liveData
            }

            val entityList = ArrayList<CommonGrammarSelectEntity>()
            fileData.items.forEachIndexed { index, item ->
                val answerList = ArrayList<CommonGrammarSelectEntity.AnswersBean>()
                item.answers.forEach { ans ->
                    answerList.add(
                        CommonGrammarSelectEntity.AnswersBean(
                            ans.index,
                            ans.content,
                            ans.type,
                            ans.correct
                        )
                    )
                }
                // Shuffling depends on the file's option_random flag and acts on this question's
                // own option list only.
                answerList.makeShuffle(fileData.option_random)
                // Log fields that are null fall back to defaults (not practiced, zero score, empty
                // answer) so the entity is always fully built.
                val logInfo = log.items?.getOrNull(index)
                val entity = CommonGrammarSelectEntity(
                    item.index,
                    item.screen_text,
                    item.screen_jp,
                    logInfo?.practiced.orFalse(),
                    logInfo?.total_score.orZero(),
                    logInfo?.answer_result.orEmpty(),
                    itemDescription = item.item_description,
                    explanation = item.explanation.orEmpty(),
                    answers = answerList,
                    option_random = fileData.option_random,
                    itemPic = rootPath.splice(item.screen_pic)
                )
                entityList.add(entity)
            }

            // The logged current_index is shifted down by one before it is stored, so a logged 3
            // becomes 2.
            val wrapper = CommonGrammarSelectEntityWrapper(
                log.guid.checkGUID(),
                log.current_index.orZero() - 1,
                mResourceCode,
                log.is_completed.orFalse(),
                resourceId = it,
                entity = entityList,
                showTranslation = true
            )
            emit(GrammarSelectStatusData(success = wrapper))
        }
    }

    /**
     * Repeats the same fetch, parse and count check as resPractice, but keeps options in file
     * order and totals each item's logged score for the result screen.
     */
    val resResult = inputResourceId.switchMap {
        liveData<GrammarSelectResultStatusData>(Dispatchers.IO) {
            val response =
                repository.fetchGrammarSelectPracticeLog(it)
            if (response !is KResult.Success) {
                emit(GrammarSelectResultStatusData(error = "net error"))
                return@liveData
            }

            val rootPath =
                TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "grammar",
                    mResourceCode
                )
            val grammarSelectFile = File(rootPath.plus("/training.json"))
            val log = response.data as CommonSelectPracticeLog
            val parseResult = resourceParser.resourceParse(
                grammarSelectFile,
                CommonGrammarSelectFileEntity::class.java
            )
            val fileData = parseResult.data
            if (!parseResult.valid || fileData == null) {
                emit(GrammarSelectResultStatusData(error = "resourceFile not exist"))
                return@liveData
            }
            val items = log.items
            if (items == null || fileData.items.size != items.size) {
                emit(GrammarSelectResultStatusData(error = "match index error"))
                return@liveData
            }

            val entityList = ArrayList<CommonGrammarSelectEntity>()
            // Running sum of the logged per-item scores, read after the loop to compute the
            // average.
            var totalScore = 0.0
            fileData.items.forEachIndexed { index, item ->
                val answerList = ArrayList<CommonGrammarSelectEntity.AnswersBean>()
                item.answers.forEach { ans ->
                    answerList.add(
                        CommonGrammarSelectEntity.AnswersBean(
                            ans.index,
                            ans.content,
                            ans.type,
                            ans.correct
                        )
                    )
                }
                val logInfo = log.items?.getOrNull(index)
                val entity = CommonGrammarSelectEntity(
                    item.index,
                    item.screen_text,
                    item.screen_jp,
                    logInfo?.practiced.orFalse(),
                    logInfo?.total_score.orZero(),
                    logInfo?.answer_result.orEmpty(),
                    itemDescription = item.item_description,
                    explanation = item.explanation.orEmpty(),
                    answers = answerList,
                    itemPic = rootPath.splice(item.screen_pic)
                )
                // Items with no logged score add zero but still count in the divisor, which lowers
                // the average.
                totalScore += logInfo?.total_score.orZero()
                entityList.add(entity)
            }

            // Average over the logged items, never dividing by zero
            val averageScore = totalScore / log.items?.size.orZero().coerceAtLeast(1)
            // For example, logged scores 80, 90 and 95 over three items give 265 / 3 = 88.333…,
            // which is passed through keep2Decimals before being stored.
            val resultEntity =
                CommonGrammarResultEntity(averageScore.keep2Decimals(), entity = entityList)
            emit(GrammarSelectResultStatusData(resultEntity))
        }
    }

    /**
     * Holds whatever result the repository returns, success or failure, for the most recent
     * upload.
     */
    private val _uploadGrammarSelectPracticeLogResult = MutableLiveData<KResult<String>>()
    val uploadGrammarSelectPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadGrammarSelectPracticeLogResult

    /**
     * Sends one question's score and answer for the given resource and guid.
     */
    fun uploadGrammarSelectPracticeLog(
        resourceId: Int,
        questionId: Int,
        totalScore: String,
        answerResult: String,
        guid: String
    ) {
        // The value is posted from the IO thread; if several uploads finish before the main thread
        // handles them, observers may see only the last one.
        viewModelScope.launch(Dispatchers.IO) {
            _uploadGrammarSelectPracticeLogResult.postValue(
                repository.uploadGrammarSelectPracticeLog(
                    resourceId,
                    questionId,
                    totalScore,
                    answerResult,
                    guid
                )
            )
        }
    }


}
