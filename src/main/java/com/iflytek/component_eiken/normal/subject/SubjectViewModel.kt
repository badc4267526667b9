/*
 * Derives many practice-log and result-log LiveData streams from a single resource id, and sends
 * practice uploads through the repository. setResourceParams stores the resource code and type,
 * then pushes the id into inputResourceId. Each switchMap below then builds a fresh liveData block
 * for that id, which runs only while the stream has an observer. The blocks hand the id to helper
 * functions, collector objects or lambda classes, which get either this view model or the
 * builder's LiveDataScope. All four upload methods post into the same uploadPracticeLogResult, so
 * one observer sees every upload outcome.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.iflytek.library_business.card.gallery.CommonGalleryStatusData
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.net.KResult

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository is internal so that code in this module that is handed this view model can call
 * it directly.
 */
class SubjectViewModel(internal val repository: SubjectRepository) : ViewModel() {

    /**
     * 该页面room查询条件只有resourceId，所以该mediator只是做简单的透传
     */
    private val inputResourceId: MutableLiveData<Int> = MutableLiveData()

    /**
     * switchMap calls its lambda once for each new id, so every id, including a repeated one,
     * builds a new liveData block, and the mediator stops forwarding the previous one. The builder
     * without a context argument runs on the main dispatcher.
     */
    val shadowFollowPracticeLog = inputResourceId.switchMap {
        liveData {
            shadowFollowPracticeLog(this@SubjectViewModel, it)
        }
    }

    val shadowFollowResultLog = inputResourceId.switchMap {
        // Dispatchers.IO runs this block off the main thread, unlike the default builders around
        // it.
        liveData(Dispatchers.IO) {
            shadowFollowResultLog(this@SubjectViewModel, it)
        }
    }

    val passagePracticeLog = inputResourceId.switchMap {
        liveData {
            emitPassagePracticeLog(this@SubjectViewModel, it)
        }
    }

    val passageResultPageData = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            // Here the builder's LiveDataScope is passed instead of the view model, so the helper
            // works with the emitting scope rather than with this object.
            passageResultPageData(this, it)
        }
    }

    val wordReadingPracticeLog = inputResourceId.switchMap {
        liveData {
            emitWordReadingPracticeLog(this, it)
        }
    }

    val wordSelectPracticeLog = inputResourceId.switchMap {
        liveData {
            emitWordSelectPracticeLog(this, it)
        }
    }

    val wordSelectResultLog = inputResourceId.switchMap {
        liveData {
            emitWordSelectResultLog(this@SubjectViewModel, it)
        }
    }

    val fillingWordPracticeLog = inputResourceId.switchMap {
        liveData {
            emitFillingWordPracticeLog(this@SubjectViewModel, it)
        }
    }

    val fillingWordResultLog = inputResourceId.switchMap {
        liveData {
            emitFillingWordResultLog(this@SubjectViewModel, it)
        }
    }

    val sentenceReadingPracticeLog = inputResourceId.switchMap {
        liveData {
            emitSentenceReadingPracticeLog(this@SubjectViewModel, it)
        }
    }

    val dialogPracticeLog = inputResourceId.switchMap {
        liveData {
            dialogPracticeLogStatus(this@SubjectViewModel, it)
        }
    }

    val dialogChallengeLog = inputResourceId.switchMap {
        liveData {
            dialogChallengeLogStatus(this@SubjectViewModel, it)
        }
    }

    val listeningPracticeLog = inputResourceId.switchMap {
        liveData {
            // A new collector is built for each id and is given the builder's scope to emit into.
            ListeningPracticeLogCollector(this@SubjectViewModel, it).collect(this)
        }
    }
    /**
     * Same pattern as the listening practice stream, with a result-side collector.
     */
    val listeningResultLog = inputResourceId.switchMap {
        liveData {
            ListeningResultLogCollector(this@SubjectViewModel, it).collect(this)
        }
    }

    val dictationPracticeLog = inputResourceId.switchMap {
        liveData {
            emitDictationPracticeLog(this@SubjectViewModel, it)
        }
    }

    val dictationResultPracticeLog = inputResourceId.switchMap {
        liveData {
            emitDictationResultPracticeLog(this@SubjectViewModel, it)
        }
    }

    val wordCompletionPracticeLog = inputResourceId.switchMap {
        liveData {
            emitWordCompletionPracticeLog(this@SubjectViewModel, it)
        }
    }

    val wordCompletionResultPracticeLog = inputResourceId.switchMap {
        liveData {
            emitWordCompletionResultPracticeLog(this@SubjectViewModel, it)
        }
    }

    val sentenceFillingPracticeLog = inputResourceId.switchMap {
        liveData {
            sentenceFillingPracticeLog(this@SubjectViewModel, it)
        }
    }

    val sentenceFillingResultLog = inputResourceId.switchMap {
        liveData {
            sentenceFillingResultLogFlow(this, it)
        }
    }

    val readingComprehensionPracticeLog = inputResourceId.switchMap {
        liveData {
            readingComprehensionPracticeLog(this@SubjectViewModel, it)
        }
    }

    val readingComprehensionResultLog = inputResourceId.switchMap {
        liveData {
            readingComprehensionResultLog(this@SubjectViewModel, it)
        }
    }

    val clozeTestPracticeLog = inputResourceId.switchMap {
        liveData {
            // Inside with, both the collector and the enclosing LiveDataScope are implicit
            // receivers, so collect() can use members of each without passing the scope.
            with(ClozeTestPracticeLogCollector(this@SubjectViewModel, it)) { collect() }
        }
    }

    val clozeTestResultLog = inputResourceId.switchMap {
        liveData {
            with(ClozeTestResultLogCollector(this@SubjectViewModel, it)) { collect() }
        }
    }

    val grammarSelectPracticeLog = inputResourceId.switchMap {
        liveData {
            grammarSelectPracticeLogBlock(this, it)
        }
    }

    val grammarSelectResultLog = inputResourceId.switchMap {
        liveData {
            grammarSelectResultLogBlock(this, it)
        }
    }

    val sentenceFollowPracticeLog = inputResourceId.switchMap {
        liveData {
            sentenceFollowPracticeLogFlow(this, it)
        }
    }

    /**
     * Like the other stream entries, this one produces nothing until an id has been set and the
     * stream is observed.
     */
    val sentenceFollowResultLog = inputResourceId.switchMap {
        liveData {
            emitSentenceFollowResultLog(this@SubjectViewModel, it)
        }
    }

    val questionAnswerPracticeLog = inputResourceId.switchMap {
        // Runs on IO, so any LiveData writes made from inside the block must go through the
        // scope's emit rather than setValue.
        liveData(Dispatchers.IO) {
            emitQuestionAnswerPracticeLog(this@SubjectViewModel, it)
        }
    }

    val questionAnswerResultLog = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            // A lambda object is built per id with the view model and invoked with the builder's
            // scope.
            QuestionAnswerResultLogLambda(this@SubjectViewModel, it).invoke(this)
        }
    }

    val quickAnswerLog = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            // Same per-id lambda pattern as the question-answer result stream, also on IO.
            QuickAnswerLogLambda(this@SubjectViewModel, it).invoke(this)
        }
    }

    val quickAnswerResultLog = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            quickAnswerResultLog(this, it)
        }
    }

    val picReadingPracticeLog = inputResourceId.switchMap {
        liveData {
            picReadingPracticeLog(this, it)
        }
    }

    val picReadingResultLog = inputResourceId.switchMap {
        liveData {
            emitPicReadingResult(this@SubjectViewModel, it)
        }
    }

    val flowAnswerLog = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            emitFlowAnswerLog(this@SubjectViewModel, it)
        }
    }

    val flowResultAnswerLog = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            FlowResultAnswerLogBlock(this@SubjectViewModel, it).invoke(this)
        }
    }
    //自由描述
    val freeDescriptionPracticeLog = inputResourceId.switchMap {
        // Free-description streams receive the LiveDataScope, like the passage result stream.
        liveData {
            freeDescriptionPracticeLog(this, it)
        }
    }

    val freeDescriptionResultPracticeLog = inputResourceId.switchMap {
        liveData {
            freeDescriptionResultPracticeLog(this, it)
        }
    }

    //图库问答
    val galleryPracticeLog = inputResourceId.switchMap {
        // Gallery Q&A practice log, also driven only by the current resource id.
        liveData {
            galleryPracticeLogBlock(this, it)
        }
    }



    /**
     * Written by setResourceParams just before the id is emitted, so blocks started by that id
     * read the matching code.
     */
    internal var mResourceCode = ""
    /**
     * Holds the type passed to setResourceParams, and its default until the first call.
     */
    internal var mType: Int = 1

    /**
     *资源文件解析器
     */
    val resourceParser by lazy {
        // Created on first access and then reused for the life of this view model.
        ResourceFileParser()
    }

    /**
     * The order matters: code and type are set before the id, because setting the id restarts the
     * observed streams, which may read them. Setting value must happen on the main thread. For
     * example, setResourceParams(5, code, 2) makes every observed stream rerun for id 5 with type
     * 2.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String, type: Int) {
        mResourceCode = resourceCode
        mType = type
        inputResourceId.value = resourceId
    }

    /**
     * Shared by every upload method below, so a result shows only that some upload finished, not
     * which one.
     */
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    /**
     * Uploads an evaluated speaking attempt. The sub-scores default to 0.0 and studyReport to null
     * when the caller omits them.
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
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
        type: Int
    ) {
        // viewModelScope cancels this upload if the view model is cleared. postValue delivers
        // later on the main thread, and if two uploads finish before that delivery, observers get
        // only the last result.
        viewModelScope.launch {
            _uploadPracticeLogResult.postValue(
                repository.uploadPracticeLogByEikenType(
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
                    accuracyScore,
                    fluencyScore,
                    integrityScore,
                    studyReport,
                    type
                )
            )
        }
    }

    /**
     * Upload variant without audio or evaluation data: just the question, score and answer string.
     */
    fun uploadNoSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        score: Double,
        answerResult: String,
        guid: String,
        type: Int
    ) {
        viewModelScope.launch {
            _uploadPracticeLogResult.postValue(
                repository.uploadNoSpeakingPracticeLogByEikenType(
                    resourceId, questionId, score, answerResult, guid, type
                )
            )
        }
    }

    /**
     * Narrowest upload variant, with no question id and no score, only the answer string, guid and
     * type.
     */
    fun uploadNoSpeakingPracticeLogWithJson(
        resourceId: Int,
        answerResult: String,
        guid: String,
        type: Int
    ) {
        viewModelScope.launch {
            _uploadPracticeLogResult.postValue(
                repository.uploadNoSpeakingPracticeLogWithJsonByEikenType(
                    resourceId,
                    answerResult,
                    guid,
                    type
                )
            )
        }
    }


    /**
     * Speaking upload that takes choose and mode instead of a type and calls a different
     * repository method.
     */
    fun uploadEikenSpeakingPracticeLog(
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
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
        choose: String,
        mode: Int
    ) {
        // Unlike the other uploads, this coroutine starts on Dispatchers.IO, so postValue is
        // needed here because setValue would fail off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _uploadPracticeLogResult.postValue(
                repository.uploadEikenSpeakingLog(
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
                    accuracyScore,
                    fluencyScore,
                    integrityScore,
                    studyReport,
                    choose,
                    mode
                )
            )
        }
    }

}
