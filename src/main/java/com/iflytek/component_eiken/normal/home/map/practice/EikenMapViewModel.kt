/*
 * Holds the practice-map screen state: the screen first calls setResourceParams, and each
 * practice-log LiveData below then reloads for that resource id through switchMap. The two upload
 * methods run repository calls in viewModelScope and publish their KResult to one shared stream.
 * Until setResourceParams runs, inputResourceId has no value, so none of the switchMap streams
 * emit.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_eiken.normal.subject.DictationResultStatusData
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.net.KResult
import java.io.File
import kotlinx.coroutines.launch

/**
 * The repository is internal so that the load helpers called from the switchMap blocks can reach
 * it.
 */
class EikenMapViewModel(
    internal val repository: EikenMapRepository
) : ViewModel() {

    /**
     * Lazy, so the parser is built only on first access and is then reused for the life of the
     * ViewModel.
     */
    internal val resourceParser: ResourceFileParser by lazy { ResourceFileParser() }
    internal var mResourceCode: String = ""

    private val loadTrigger = MutableLiveData(Unit)

    // ── 单操作 LiveData（保留普通 MutableLiveData + postValue） ──────────────
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    /**
     * Speaking and non-speaking uploads both post here, so an observer cannot tell from the value
     * alone which upload produced it.
     */
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    // ── 共享资源参数：在 setResourceParams() 中设置，所有 LiveData 消费 ──────
    private val inputResourceId = MutableLiveData<Int>()

    // ── 简单标志 LiveData ────────────────────────────────────────────────────
    val rightTitleStatus = MutableLiveData<Boolean>()

    // ── 公开 API ─────────────────────────────────────────────────────────────

    fun setResourceParams(resourceId: Int, resourceCode: String) {
        // This uses setValue, so it must be called on the main thread; it triggers every switchMap
        // below even when the id is unchanged, because MutableLiveData dispatches each set.
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }

    // ── 单操作方法 ────────────────────────────────────────────────────────────

    fun uploadEikenMapNoSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        score: Double,
        answerResult: String,
        guid: String
    ) {
        viewModelScope.launch {
            val result = repository.uploadEikenMapNoSpeakingPracticeLog(
                resourceId, questionId, score, answerResult, guid
            )
            // postValue coalesces, so if two uploads finish before the main thread runs, observers
            // see only the later result.
            _uploadPracticeLogResult.postValue(result)
        }
    }

    fun uploadEikenMapPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?,
        category: String,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
        poorlyWords: String? = null

    ) {
        viewModelScope.launch {
            val result = repository.uploadEikenMapSpeakingPracticeLog(
                resourceId, questionId, evaluatedResult, mp3Url, xmlUrl,
                evaluatedHtml, score, guid, recordTime, mp3File,
                accuracyScore, fluencyScore, integrityScore,studyReport
            )
            // Of the parameters, category and poorlyWords are not passed to the repository call
            // above.
            _uploadPracticeLogResult.postValue(result)
        }
    }

    // ── 各练习记录：inputResourceId 变更时通过 switchMap 重新加载 ────────────

    val wordStudyPracticeLog: LiveData<WordStudyPracticeStatusData> =
        inputResourceId.switchMap { resourceId ->
            liveData { emitWordStudyPracticeLog(this, resourceId) }
        }

    /**
     * Each switchMap builds a new liveData block per id, so an older load is cancelled once a new
     * id arrives. The block runs only while the result has an active observer.
     */
    val wordSelectPracticeLog: LiveData<WordSelectPracticeStatusData> =
        inputResourceId.switchMap { resourceId ->
            liveData { loadWordSelectPracticeLog(this, resourceId) }
        }

    val wordSelectResultLog: LiveData<WordSelectResultStatusData> =
        inputResourceId.switchMap { resourceId ->
            liveData { loadWordSelectResultLog(this, resourceId) }
        }

    val dictationPracticeLog: LiveData<DictationPracticeStatusData> =
        inputResourceId.switchMap { resourceId ->
            liveData { emitDictationPracticeStatus(this, resourceId) }
        }

    val dictationResultPracticeLog: LiveData<DictationResultStatusData> =
        inputResourceId.switchMap { resourceId ->
            liveData { emitDictationResultStatus(this, resourceId) }
        }

    /**
     * Unlike the streams above, the grammar helpers receive the ViewModel rather than the liveData
     * builder scope.
     */
    val grammarSelectPracticeLog: LiveData<GrammarSelectPracticeStatusData> =
        inputResourceId.switchMap { resourceId: Int ->
            liveData { grammarSelectPracticeLogBlock(this@EikenMapViewModel, resourceId) }
        }

    val grammarSelectResultLog: LiveData<GrammarSelectResultStatusData> =
        inputResourceId.switchMap { resourceId: Int ->
            liveData { grammarSelectResultLogBlock(this@EikenMapViewModel, resourceId) }
        }

}
