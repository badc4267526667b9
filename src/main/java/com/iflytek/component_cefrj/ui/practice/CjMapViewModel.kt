/*
 * Serves every practice and result screen from one resource id. setResourceParams pushes the id
 * into inputResourceId, and each public LiveData uses switchMap to turn that id into a fresh
 * liveData coroutine builder. Each builder hands its emitting scope and the id to a loader
 * function or helper class. The three upload methods run repository calls on viewModelScope and
 * all post their KResult into the one shared uploadPracticeLogResult.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.net.KResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository is internal so that helper classes, which receive this view model as a
 * constructor argument, can reach it.
 */
class CjMapViewModel(internal val repository: CjMapRepository) : ViewModel() {

    /**
     * Built on first access, so screens that never touch it never construct the parser.
     */
    internal val resourceParser: ResourceFileParser by lazy { ResourceFileParser() }

    /**
     * The single trigger for every switchMap below; nothing is loaded until it holds a value.
     */
    internal val inputResourceId = MutableLiveData<Int>()
    internal var mResourceCode: String = ""

    /**
     * Each new id replaces the previous source with a new liveData builder. Its block only runs
     * while this LiveData has an active observer and is cancelled if the LiveData stays inactive
     * past the builder's timeout.
     */
    val resSequenceSentencePracticeLog: LiveData<SequenceSentenceStatusData> = inputResourceId.switchMap {
        // Dispatchers.IO keeps the loader off the main thread; emit delivers values to observers
        // on the main thread regardless.
        liveData(Dispatchers.IO) { loadSequenceSentencePracticeLog(this, it) }
    }
    val resSequenceSentenceResultLog: LiveData<SequenceSentenceResultStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { resSequenceSentenceResultLog(this, it) }
    }

    val resListeningPractice: LiveData<ListeningStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { resListeningPractice(it, this) }
    }
    val resListeningResult: LiveData<ListeningResultStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { resListeningResult(it, this) }
    }

    val resPassage: LiveData<PassageStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { resPassage(this, it) }
    }

    val picReadingPracticeLog: LiveData<WordPracticeStatusData> = inputResourceId.switchMap {
        // No dispatcher is given, so the block starts in the builder's main-thread context; any
        // blocking work must switch context inside the called function.
        liveData { loadPicReadingPracticeLog(this, it) }
    }
    val picReadingResult: LiveData<WordSentenceResultStatusData> = inputResourceId.switchMap {
        liveData { loadPicReadingResult(this, it) }
    }

    val resPassageResult: LiveData<PassageResultStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { resPassageResult(this, it) }
    }

    val resGrammar: LiveData<GrammarSelectStatusData> = inputResourceId.switchMap {
        // The helper receives the view model itself so it can use its internal members, and
        // receives the builder scope separately to emit into.
        liveData(Dispatchers.IO) { ResGrammarEmitter(this@CjMapViewModel, it).emit(this) }
    }

    /**
     * Setting value requires the main thread, because MutableLiveData.setValue rejects other
     * threads. Repeating the same id still reloads every active stream, because each switchMap
     * lambda returns a new builder instance.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }

    val resGrammarResult: LiveData<GrammarSelectResultStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { ResGrammarResultEmitter(this@CjMapViewModel, it).emit(this) }
    }

    val resReadingComprehension: LiveData<ReadingComprehensionStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { resReadingComprehension(this@CjMapViewModel, it) }
    }

    val resReadingComprehensionResult: LiveData<ReadingComprehensionResultStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { loadReadingComprehensionResult(this, it) }
    }

    val wordStudyPracticeLog: LiveData<WordStudyPracticeStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { wordStudyPracticeLog(this, it) }
    }

    val wordSelectPracticeLog: LiveData<WordSelectPracticeStatusData> = inputResourceId.switchMap {
        liveData { CjMapWordSelectPracticeLogBlock(this@CjMapViewModel, it).load(this) }
    }

    val wordSelectResultLog: LiveData<WordSelectResultStatusData> = inputResourceId.switchMap {
        liveData { wordSelectResultLog(this, it) }
    }

    val resNarrationPractice: LiveData<NarrationStatusData> = inputResourceId.switchMap {
        liveData { emitNarrationPracticeStatus(it, this) }
    }
    val resNarrationResult: LiveData<NarrationResultStatusData> = inputResourceId.switchMap {
        liveData { emitNarrationResultStatus(it, this) }
    }

    val resQAPractice: LiveData<QuestionAnswerStatusData> = inputResourceId.switchMap {
        liveData { CjMapResQAPracticeBlock(this@CjMapViewModel, it).emitQAPractice(this) }
    }
    val resQAResult: LiveData<QuestionAnswerResultStatusData> = inputResourceId.switchMap {
        liveData { resQAResult(this@CjMapViewModel, it) }
    }

    val resWordSpellPractice: LiveData<WordSpellStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { resWordSpellPractice(this, it) }
    }

    val resWordSpellResult: LiveData<WordSpellResultStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { CjMapResWordSpellResultBlock(this@CjMapViewModel, it).load(this) }
    }

    // ==================== 上传练习数据 ====================

    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    /**
     * All three upload methods post here, so an observer cannot tell which call produced a given
     * result.
     */
    val uploadPracticeLogResult: LiveData<KResult<String>> = _uploadPracticeLogResult

    /**
     * 上传无语音评测练习数据
     *
     * @param guid 标识
     * @param resourceId 资源ID
     * @param questionId 题目ID
     * @param score 得分
     * @param answerResult 答案数据
     */
    fun uploadNoSpeakingPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        score: String,
        answerResult: String
    ) {
        // Tied to viewModelScope, so an upload still running when the view model is cleared is
        // cancelled and nothing is posted.
        viewModelScope.launch {
            val result = repository.uploadPracticeLog(
                guid,
                resourceId,
                questionId,
                score,
                answerResult
            )
            // postValue hands the value to the main thread. If two uploads finish before that
            // handoff happens, observers receive only the later result.
            _uploadPracticeLogResult.postValue(result)
        }
    }

    /**
     * 上传无语音评测练习数据（JSON）
     *
     * @param guid 标识
     * @param resourceId 资源ID
     * @param answerResult 答案数据
     */
    fun uploadNoSpeakingPracticeLogWithJson(
        guid: String,
        resourceId: Int,
        answerResult: String
    ) {
        // Same launch-and-post pattern as the method above, with the answer data passed as a
        // single string and no question id or score.
        viewModelScope.launch {
            val result = repository.uploadPracticeLogWithJson(
                guid,
                resourceId,
                answerResult
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    /**
     * 上传语音评测练习数据
     *
     * @param resourceId 资源ID
     * @param questionId 题目ID
     * @param evaluatedResult 评测结果
     * @param mp3Url 音频URL（可选）
     * @param xmlUrl XML文件URL（可选）
     * @param evaluatedHtml 评测HTML结果
     * @param score 总分
     * @param guid 标识
     * @param recordTime 录音时长
     * @param mp3File 音频文件
     * @param category 分类
     * @param accuracyScore 准确度分数（可选）
     * @param fluencyScore 流利度分数（可选）
     * @param integrityScore 完整度分数（可选）
     * @param studyReport 学习报告（可选）
     * @param poorlyWords 不准单词（可选）
     */
    fun uploadSpeakingPracticeLog(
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
        // The optional scores default to 0.0 and the report fields to null; these defaults are
        // forwarded unchanged to the repository.
        viewModelScope.launch {
            val result = repository.uploadSpeakingPracticeLog(
                resourceId,
                questionId,
                evaluatedResult,
                mp3Url,
                xmlUrl,
                evaluatedHtml,
                score,
                guid,
                recordTime,
                mp3File,
                category,
                accuracyScore,
                fluencyScore,
                integrityScore,
                studyReport,
                poorlyWords
            )
            // Posts into the same shared LiveData as the non-speaking uploads, so mixing upload
            // kinds on one screen interleaves their results.
            _uploadPracticeLogResult.postValue(result)
        }
    }
}
