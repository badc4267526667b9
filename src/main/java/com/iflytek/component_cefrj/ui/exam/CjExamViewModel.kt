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

    private val repository by lazy { CjExamRepository() }

    private val resourceParser by lazy {
        ResourceFileParser()
    }

    //cefrj请求参数
    private val mResourceCode = MutableLiveData<String>()

    //cefrj请求参数
    var mLevelId = 0
    /**
     * This stays empty until setCjExamParams runs or a word study response parses.
     */
    var mGuid = ""

    //cefrj请求参数
    fun setResourceParams(resourceCode: String) {
        // This uses setValue, so it must be called on the main thread. Setting a code triggers
        // every observed resource stream below.
        mResourceCode.value = resourceCode
    }

    private val mExamResultLevelId = MutableLiveData<Int>()

    //cefrj结果集请求参数
    fun setExamResultLevelId(levelId: Int) {
        // A new level id starts a new result request whenever cjExamResult is observed.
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
        viewModelScope.launch {
            val result = repository.uploadPracticeLog(
                guid,
                resourceId,
                questionId,
                score,
                answerResult,
                levelId
            )
            // postValue is used because the result is delivered from the coroutine, not from a
            // direct main-thread call.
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
     * All three upload methods post here, so an observer cannot tell which call produced a given
     * result. Close successive posts may merge into the last one.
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
        liveData(context = Dispatchers.IO) {
            val wordStudyResult = repository.getWordStudyJson(it)
            val resultData = WordStudyPracticeStatusData(false)
            if (wordStudyResult.isSuccess && wordStudyResult.data != null) {
                val testResults = wordStudyResult.data.toBean<WordStudyStatus>()
                if (testResults.isSuccess) {
                    val studyToTest = testResults.data?.obj?.wordStudyToTest
                    val viewModel = this@CjExamViewModel
                    viewModel.mGuid = wordStudyResult.data.guid
                    // Loading word study also overwrites mGuid and mLevelId, but only when the
                    // response body parses successfully. A missing level is stored as 0. These
                    // writes happen on the IO dispatcher.
                    viewModel.setCjExamParams(viewModel.mGuid, testResults.data?.obj?.level ?: 0)
                    // The first head argument is the inverse of wordStudyToTest. A null flag
                    // counts as not true, so it yields true.
                    if (studyToTest == true) {
                        resultData.wordStudyViewHead = WordStudyViewHead(
                            false,
                            testResults.data?.obj?.level ?: 0,
                            "${testResults.data?.obj?.level ?: 0}课",
                            imageUrls = testResults.data?.obj?.level?.let {
                                resourceParser.getImagePicUrls(it)
                            },
                            testResults.data?.obj?.wordStudyNum?:0
                        )
                    } else {
                        resultData.wordStudyViewHead = WordStudyViewHead(
                            true,
                            testResults.data?.obj?.level ?: 0,
                            "${testResults.data?.obj?.level ?: 0}课",
                            imageUrls = testResults.data?.obj?.level?.let {
                                resourceParser.getImagePicUrls(it)
                            },
                            testResults.data?.obj?.wordStudyNum?:0
                        )
                    }
                }
                // The raw result is attached even when the body fails to parse. In that case the
                // emitted data has no head.
                resultData.result = wordStudyResult
                emit(resultData)
            } else {
                resultData.result = wordStudyResult
                emit(resultData)
            }
        }
    }
    val wordSelectPracticeLog = mResourceCode.switchMap {
        // This runs on the builder's default context rather than IO, unlike the word study stream.
        liveData {
            val wordSelectResult = repository.getWordSelectJson(it)
            var resultData: WordSelectPracticeStatusData
            if (wordSelectResult.isSuccess && wordSelectResult.data != null) {
                resultData =
                    WordSelectPracticeStatusData(false, parseWordSelectData(wordSelectResult.data))
                resultData.result = wordSelectResult
                emit(resultData)
            } else {
                resultData = WordSelectPracticeStatusData(false)
                resultData.result = wordSelectResult
                emit(resultData)
            }
        }
    }

    // No grammar data is loaded for the exam flow
    val resGrammar = mResourceCode.switchMap {
        // The block never emits, so observers of this stream never get a value.
        liveData<GrammarSelectStatusData> {
        }
    }

    val resPassage = mResourceCode.switchMap {
        liveData(context = Dispatchers.IO) {
            val passageResult = repository.getPassageJson(it)
            var resultData: PassageStatusData
            if (passageResult.isSuccess && passageResult.data != null) {
                resultData = PassageStatusData(parseWordSpellData(passageResult.data))
                resultData.result = passageResult
                emit(resultData)
            } else {
                resultData = PassageStatusData()
                resultData.result = passageResult
                emit(resultData)
            }
        }
    }

    val resListening = mResourceCode.switchMap {
        liveData(context = Dispatchers.IO) {
            // This calls the same passage request as resPassage but parses the response as
            // listening data.
            val listeningResult = repository.getPassageJson(it)
            var resultData: ListeningStatusData
            if (listeningResult.isSuccess && listeningResult.data != null) {
                resultData = ListeningStatusData(parseListeningData(listeningResult.data))
                resultData.result = listeningResult
                emit(resultData)
            } else {
                resultData = ListeningStatusData()
                resultData.result = listeningResult
                emit(resultData)
            }
        }
    }

    val resQAResult = mResourceCode.switchMap {
        liveData {
            val resQAResult = repository.getQuestionAnswerJson(it)
            val resultData: QuestionAnswerStatusData
            if (resQAResult.isSuccess && resQAResult.data != null) {
                resultData =
                    QuestionAnswerStatusData(parseQuestionAnswerData(resQAResult.data))
                resultData.result = resQAResult
                emit(resultData)
            } else {
                resultData = QuestionAnswerStatusData()
                resultData.result = resQAResult
                emit(resultData)
            }
        }
    }

    val resNarration = mResourceCode.switchMap {
        liveData {
            val passageMetaData = repository.getNarrationJson(it)
            val resultData: NarrationStatusData
            if (passageMetaData.isSuccess && passageMetaData.data != null) {
                var status = passageMetaData.data.toBean<NarrationStatus>()
                // If the body parses but data is null, this block emits nothing, so observers
                // receive no value for this resource code.
                status.data?.let { data ->
                    val dataViewData = ResourceHeadViewData(
                        data.typeId,
                        data.modeId,
                        data.topicId,
                        data.resourceId,
                        data.resourceName,
                        data.resourceUrl,
                        data.imgUrl,
                        data.transcript,
                        data.imgMd5,
                        data.skillId,
                    )

                    resultData = NarrationStatusData(dataViewData)
                    resultData.result = passageMetaData
                    emit(resultData)
                }
            } else {
                resultData = NarrationStatusData()
                resultData.result = passageMetaData
                emit(resultData)
            }

        }
    }

    val resSequenceSentence = mResourceCode.switchMap {
        liveData(context = Dispatchers.IO) {
            val passageMetaData = repository.getSequenceSentenceJson(it)
            val resultData: SequenceSentenceStatusData
            if (passageMetaData.isSuccess && passageMetaData.data != null) {
                var status = passageMetaData.data.toBean<SequenceSentenceStatus>()
                // As with narration, a null data field means no emission for this code.
                status.data?.let { statusData ->
                    val dataViewData = SequenceSentenceViewData(
                        statusData.typeId,
                        statusData.modeId,
                        statusData.topicId,
                        statusData.resourceId,
                        statusData.resourceName,
                        statusData.resourceUrl,
                        statusData.imgUrl,
                        statusData.transcript,
                        statusData.imgMd5,
                        statusData.skillId,
                        statusData.content ?: emptyList<String>(),
                        statusData.answerResult["userAnswer"] ?: ""
                    )

                    resultData = SequenceSentenceStatusData(dataViewData)
                    resultData.result = passageMetaData
                    emit(resultData)
                }
            } else {
                resultData = SequenceSentenceStatusData()
                resultData.result = passageMetaData
                emit(resultData)
            }
        }
    }

    val resWordSpellResult = mResourceCode.switchMap {
        liveData(context = Dispatchers.IO) {
            // This calls the question-answer request, as resQAResult does, but parses the response
            // as word spell data.
            val resQAResult = repository.getQuestionAnswerJson(it)
            val resultData: WordSpellStatusData
            if (resQAResult.isSuccess && resQAResult.data != null) {
                resultData =
                    WordSpellStatusData(parseWordSpellData(resQAResult.data))
                resultData.result = resQAResult
                emit(resultData)
            } else {
                resultData = WordSpellStatusData()
                resultData.result = resQAResult
                emit(resultData)
            }
        }
    }


    val cjExamResult = mExamResultLevelId.switchMap {
        liveData {
            val cjExamResult = repository.getCjExamResultJson(it)
            // The result is emitted as is, with no success or null check.
            emit(cjExamResult)
        }
    }

    private val _ensureLevelResult = MutableLiveData<KResult<Any>>()
    val ensureLevelResult: LiveData<KResult<Any>>
        get() = _ensureLevelResult

    /**
     * Every call returns a new LiveData, and each one sends its own request once observed.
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
            // Like the uploads, this only posts. Repeated calls can overlap, and the last post to
            // arrive wins.
            _ensureLevelResult.postValue(repository.ensureCjExamLevel(levelId, testLevelId, score, guid))
        }
    }

    /**
     * Both fields are overwritten together. This is also called from the word study stream, so a
     * later load replaces values set here.
     */
    fun setCjExamParams(guid: String, levelId: Int) {
        mGuid = guid
        mLevelId = levelId
    }

}
