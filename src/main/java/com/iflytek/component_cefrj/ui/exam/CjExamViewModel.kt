/*
 * Holds the request parameters for a CEFR-J exam screen and exposes repository results as
 * LiveData. Setting a resource code through setResourceParams rebuilds every stream derived from
 * mResourceCode, and setting a level id does the same for cjExamResult. None of these streams emit
 * until their source has received a value and an observer is active. The three upload methods
 * share one result stream, and ensureCjExamLevel posts to its own.
 */
package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_cefrj.ui.practice.WordSpellStatusData
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class CjExamViewModel : ViewModel() {

    /**
     * Created lazily on first access. It is internal, and helpers such as emitPassageStatus
     * receive this view model as an argument.
     */
    internal val repository by lazy { CjExamRepository.getInstance() }

    internal val resourceParser by lazy {
        ResourceFileParser()
    }

    //cefrj请求参数
    private val mResourceCode = MutableLiveData<String>()

    //cefrj请求参数
    var mLevelId = 0
    /**
     * This stays empty until setCjExamParams runs.
     */
    var mGuid = ""

    //cefrj请求参数
    fun setResourceParams(resourceCode: String) {
        // This uses setValue, so it must run on the main thread. Each new code replaces the
        // previous switchMap sources with freshly built ones, so the same code set twice still
        // reloads every stream.
        mResourceCode.value = resourceCode
    }

    private val mExamResultLevelId = MutableLiveData<Int>()

    //cefrj结果集请求参数
    fun setExamResultLevelId(levelId: Int) {
        mExamResultLevelId.value = levelId
    }

    //CJ答题记录
    fun uploadNoSpeakingPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        score: String,
        answerResult: String,
        levelId: Int
    ) {
        // The upload is tied to viewModelScope, so it is cancelled when the view model is cleared
        // and nothing is posted.
        viewModelScope.launch {
            val result = repository.uploadPracticeLog(
                guid,
                resourceId,
                questionId,
                score,
                answerResult,
                levelId
            )
            // postValue can merge rapid updates. If two uploads finish close together, an observer
            // may see only the later result.
            _uploadPracticeLogResult.postValue(result)
        }
    }

    fun uploadNoSpeakingPracticeLogWithJson(
        guid: String,
        resourceId: Int,
        answerResult: String,
        levelId: Int
    ) {
        viewModelScope.launch {
            val result = repository.uploadPracticeLogWithJson(
                guid,
                resourceId,
                answerResult,
                levelId
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    /**
     * All three upload methods write here, so an observer cannot tell from the value alone which
     * kind of upload produced it.
     */
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    fun uploadSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        recordTime: Int,
        mp3File: File?,
        category: String,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
        poorlyWords: String? = null,
        levelId: Int,
        guid: String
    ) {
        viewModelScope.launch {
            // Arguments are positional. Here guid sits after score, which differs from this
            // method's own parameter order.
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
                poorlyWords,
                levelId
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    //wordStudy,wordSelect,grammarSelect,resPassage,resListening,
    // resQAResult,resNarration,resSequenceSentence,resWordSpellResult

    val wordStudyPracticeLog = mResourceCode.switchMap {
        // A new IO-dispatched liveData block is built per resource code. The block receives its
        // own scope to emit through.
        liveData(context = Dispatchers.IO) { emitWordStudyPracticeLog(this, it) }
    }
    val wordSelectPracticeLog = mResourceCode.switchMap {
        liveData(context = Dispatchers.IO) { wordSelectPracticeLog(it, this@CjExamViewModel) }
    }

    /**
     * Unlike the liveData-builder streams, this stream and the builder-made ones below are
     * constructed by separate factories from the same code.
     */
    val resGrammar = mResourceCode.switchMap { GrammarLiveDataFactory(it) }

    val resPassage = mResourceCode.switchMap {
        liveData(context = Dispatchers.IO) { emitPassageStatus(it, this@CjExamViewModel) }
    }

    val resListening = mResourceCode.switchMap { ListeningLiveDataBuilder.build(this, it) }

    val resQAResult = mResourceCode.switchMap {
        liveData(context = Dispatchers.IO) { emitQaResultStatus(it, this@CjExamViewModel) }
    }

    val resNarration = mResourceCode.switchMap { NarrationLiveDataBuilder.build(this, it) }

    val resSequenceSentence = mResourceCode.switchMap {
        liveData(context = Dispatchers.IO) { resSequenceSentence(it, this@CjExamViewModel) }
    }

    val resWordSpellResult = mResourceCode.switchMap {
        liveData(context = Dispatchers.IO) { resWordSpellResult(it, this@CjExamViewModel) }
    }


    /**
     * This stream is keyed on the level id, not on the resource code. Changing the resource code
     * leaves it untouched.
     */
    val cjExamResult = mExamResultLevelId.switchMap { CjExamResultLiveDataBuilder.build(this, it) }

    private val _ensureLevelResult = MutableLiveData<KResult<Any>>()
    val ensureLevelResult: LiveData<KResult<Any>>
        get() = _ensureLevelResult

    /**
     * Every call returns a new LiveData that fetches again when observed. It uses the builder's
     * default context rather than Dispatchers.IO.
     */
    fun getCjExamResourceData(levelId: Int) =
        liveData { emit(repository.getCjExamResourceData(levelId)) }

    fun ensureCjExamLevel(
        levelId: Int,
        testLevelId: Int,
        score: Double,
        guid: String
    ) {
        viewModelScope.launch {
            // The repository call finishes before posting, and its result replaces any earlier
            // one.
            _ensureLevelResult.postValue(repository.ensureCjExamLevel(levelId, testLevelId, score, guid))
        }
    }

    /**
     * Both fields are overwritten together.
     */
    fun setCjExamParams(guid: String, levelId: Int) {
        // These are plain fields, not LiveData, so no stream or observer reacts to the change.
        mGuid = guid
        mLevelId = levelId
    }

}
