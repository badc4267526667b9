/*
 * Forwards each practice upload, poorly-word upload, sensitive-word check and speech-recognition
 * request to SuResRepository and publishes the repository's KResult through LiveData. Each upload
 * method launches a coroutine on viewModelScope, waits for the repository call and posts the
 * result into a private MutableLiveData. Observers see that value through a read-only LiveData
 * getter. Six upload methods post into the same _uploadPracticeLogResult, so its observers cannot
 * tell which call produced a value. Work still pending when the ViewModel is cleared is cancelled
 * with viewModelScope and never posts.
 */
package com.iflytek.component_skillup.skillup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.iflytek.library_business.entity.IatFilterEntity
import com.iflytek.library_business.entity.RecognizedTextApiEntity
import com.iflytek.library_common.net.KResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SuResCommonViewModel(private val repository: SuResRepository) : ViewModel() {
    /**
     * Starts as false and is never written inside this class, so whatever reads or toggles it
     * lives outside this ViewModel.
     */
    val rightTitleStatus = MutableLiveData(false)

    /**
     * Each private MutableLiveData is paired with a public LiveData getter below, so only this
     * ViewModel can push results.
     */
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    private val _uploadListeningPracticeLogResult = MutableLiveData<KResult<String>>()
    private val _uploadGrammarSelectPracticeLogResult = MutableLiveData<KResult<String>>()
    private val _uploadReadingComprehensionPracticeLogResult = MutableLiveData<KResult<String>>()

    /**
     * This stream is shared by uploadCommonExerciseLog, uploadPracticeLog,
     * uploadPracticeLogWithJson, uploadPhonogramPracticeLog, uploadPhonogramChallengeLog and
     * uploadNoSpeakingPracticeLog. Two of these calls in flight at once deliver two results to the
     * same observer.
     */
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    val uploadListeningPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadListeningPracticeLogResult
    val uploadGrammarSelectPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadGrammarSelectPracticeLogResult
    val uploadReadingComprehensionPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadReadingComprehensionPracticeLogResult


    /**
     * Every parameter defaults to null, so callers name only the fields their practice type has,
     * and the nulls reach the repository unchanged.
     */
    fun uploadCommonExerciseLog(
        guid: String? = null,
        resourceId: Int? = null,
        questionId: Int? = null,
        practiceType: Int? = null,
        answerResult: String? = null,
        result: String? = null,
        studyReport: String? = null,
        mp3Path: String? = null,
        evaluatedHtml: String? = null,
        recordDuration: Int? = null,
        mp3Url: String? = null,
        xmlUrl: String? = null,
        accuracyScore: Double? = null,
        fluencyScore: Double? = null,
        integrityScore: Double? = null,
        totalScore: Double? = null


    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Arguments are positional, so their order must stay aligned with the repository
            // method's parameter list. Swapping two same-typed ones, such as accuracyScore and
            // fluencyScore, would still compile.
            val result = repository.uploadCommonExerciseLog(
                guid,
                resourceId,
                questionId,
                practiceType,
                answerResult,
                result,
                studyReport,
                mp3Path,
                evaluatedHtml,
                recordDuration,
                mp3Url,
                xmlUrl,
                accuracyScore,
                fluencyScore,
                integrityScore,
                totalScore
            )
            // postValue is needed because this runs on an IO thread; if several posts land before
            // the main thread dispatches, observers see only the last.
            _uploadPracticeLogResult.postValue(result)
        }
    }

    /**
     * The three sub-scores default to 0.0 when the caller has none, so the repository always
     * receives numbers for them rather than null.
     */
    fun uploadPracticeLog(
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
        accuracyScore: Double = 0.0,  // 准确率得分
        fluencyScore: Double = 0.0,  // 流畅度得分
        integrityScore: Double = 0.0, // 完整度得分
        studyReport: String? = null,
        poorlyWords: String? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.uploadPracticeLog(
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
            _uploadPracticeLogResult.postValue(result)
        }
    }

    fun uploadListeningPracticeLog(guid: String, resourceId: Int, result: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Listening results go to their own LiveData, so observers of the shared practice-log
            // stream are not triggered.
            val data = repository.uploadListeningPracticeLog(guid, resourceId, result)
            _uploadListeningPracticeLogResult.postValue(data)
        }
    }
    
    fun uploadReadingComprehensionPracticeLog(guid: String, resourceId: Int, result: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Makes the same repository call as uploadListeningPracticeLog but posts into the
            // reading-comprehension LiveData, keeping the two observers apart.
            val data = repository.uploadListeningPracticeLog(guid, resourceId, result)
            _uploadReadingComprehensionPracticeLogResult.postValue(data)
        }
    }

    fun uploadPracticeLogWithJson(guid: String, resourceId: Int, result: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Passes the caller's result string through as is and reports on the shared
            // practice-log stream.
            val data = repository.uploadPracticeLogWithJson(guid, resourceId, result)
            _uploadPracticeLogResult.postValue(data)
        }
    }

    fun uploadGrammarSelectPracticeLog(
        resourceId: Int,
        questionId: Int,
        totalScore: String,
        answerResult: String,
        guid: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Here totalScore is a String, unlike the Double used by the other upload methods, and
            // is forwarded without conversion.
            val data = repository.uploadGrammarSelectPracticeLog(
                resourceId,
                questionId,
                totalScore,
                answerResult,
                guid
            )
            _uploadGrammarSelectPracticeLogResult.postValue(data)
        }
    }


    // 听评被评判的词汇及结果的上传
    private val _uploadPoorlyWordsResult = MutableLiveData<KResult<String>>()
    /**
     * Kept separate from the practice-log streams, so a word-level upload does not look like a
     * finished practice to their observers.
     */
    val uploadPoorlyWordsResult: LiveData<KResult<String>>
        get() = _uploadPoorlyWordsResult

    fun uploadPoorlyWords(
        wordId: Int,
        score: Double,
        evaluatedHtml: String,
        recordDuration: Int,
        soundFile: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val data =
                repository.uploadPoorlyWords(wordId, score, evaluatedHtml, recordDuration, soundFile)
            // Reports the outcome of one word's score, HTML and sound-file path upload.
            _uploadPoorlyWordsResult.postValue(data)
        }
    }

    // 拼音、字母、非语音类的上传接口
    fun uploadPhonogramPracticeLog(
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
        accuracyScore: Double = 0.0,  // 准确率得分
        fluencyScore: Double = 0.0,  // 流畅度得分
        integrityScore: Double = 0.0, // 完整度得分
        poorlyWords: String? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Takes the same fields as uploadPracticeLog minus studyReport but calls a different
            // repository method; the result still goes to the shared stream.
            val result = repository.uploadPhonogramPracticeLog(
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
                poorlyWords
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    // 拼音、字母挑战试听评上传接口
    fun uploadPhonogramChallengeLog(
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
        accuracyScore: Double = 0.0,  // 准确率得分
        fluencyScore: Double = 0.0,  // 流畅度得分
        integrityScore: Double = 0.0, // 完整度得分
        poorlyWords: String? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Takes the same parameters as uploadPhonogramPracticeLog and differs only in the
            // repository method it calls.
            val result = repository.uploadPhonogramChallengeLog(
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
                poorlyWords
            )
            _uploadPracticeLogResult.postValue(result)
        }
    }

    // 非语音
    fun uploadNoSpeakingPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        answerResult: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Used when there is no recording, so only a numeric score and the answer string are
            // sent.
            val data = repository.uploadNoSpeakingPracticeLog(
                guid,
                resourceId,
                questionId,
                totalScore,
                answerResult
            )
            _uploadPracticeLogResult.postValue(data)
        }
    }

    fun requestSensitiveWordsFilter(
        words: String,
    ): LiveData<KResult<IatFilterEntity>>
    {
        // Every call builds a new LiveData, so the caller must observe the instance it gets back.
        // The block starts only once that LiveData has an active observer. It runs on the main
        // dispatcher because there is no Dispatchers.IO here. If it goes inactive before emitting,
        // the builder cancels the block after its timeout.
        return liveData {
            val response = repository.requestSensitiveWordsFilter(words)
            emit(response)
        }
    }

    // 获取后端转写结果
    private val _speechRecognitionResult = MutableLiveData<KResult<RecognizedTextApiEntity>>()
    val speechRecognitionResult: LiveData<KResult<RecognizedTextApiEntity>>
        get() = _speechRecognitionResult

    fun speechRecognition(
        resourceId: Int,
        questionId: Int,
    ) {
        // Launched without Dispatchers.IO, so this starts on the main dispatcher, and the
        // suspending repository call decides its own threading.
        viewModelScope.launch {
            val results = repository.fetchSpeechRecognitionResult(resourceId, questionId)
            _speechRecognitionResult.postValue(results)
        }
    }
}
