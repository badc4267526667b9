/*
 * Forwards the writing PK screen's network calls to a shared repository and hands each result back
 * as LiveData. Calls the repository already exposes as LiveData of DataPackaging are returned
 * unchanged. Suspending repository calls are wrapped in a liveData builder that emits a single
 * KResult. The view model holds no state beyond the repository reference.
 */
package com.iflytek.component_skillup.skillup.pk.write

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.iflytek.component_skillup.skillup.pk.entity.HandWritingRecognitionEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteMatchingApiEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteResultApiEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteResultFeedbackEntity
import com.iflytek.component_skillup.skillup.pk.entity.TrackPointData
import com.iflytek.library_common.net.DataPackaging
import com.iflytek.library_common.net.KResult

class PKWriteViewModel : ViewModel() {
    /**
     * Lazy, so the repository instance is first fetched when one of the methods below runs.
     */
    private val repository by lazy {
        PkWriteRepository.getInstance()
    }

    /**
     * Returns the repository's LiveData as is, with no mapping added here.
     */
    fun fetchMatchingData(): LiveData<DataPackaging<PKWriteMatchingApiEntity>> = repository.fetchMatchingData()

    /**
     * All six arguments pass straight through to the repository in the same order.
     */
    fun submitSingleLog(
        trackPointData: TrackPointData,
        guid: String,
        levelId: Int,
        wordId: Int,
        word: String,
        costTime: Int
    ): LiveData<DataPackaging<PKWriteResultFeedbackEntity>> =
        repository.submitSingleLog(trackPointData, guid, levelId, wordId, word, costTime)

    /**
     * The builder block starts when the LiveData gains an active observer and emits exactly one
     * KResult.
     */
    fun fetWriteResultData(): LiveData<KResult<PKWriteResultApiEntity>> =
        liveData { emit(repository.fetchPKWriteResultData()) }

    fun submitFinalData(
        guid: String,
        rivalSid: Int,
        rivalGuid: String,
        levelId: Int,
        rightCount: Int,
        submitCount: Int,
        resultStatus: Int
    ): LiveData<DataPackaging<String>> =
        repository.submitFinalData(
            guid,
            rivalSid,
            rivalGuid,
            levelId,
            rightCount,
            submitCount,
            resultStatus
        )

    /**
     * Each call creates a new LiveData, so every call starts its own recognition request once
     * observed.
     */
    fun fetchHandWritingRecognitionText(
        picturePath: String,
        evaluateText: String
    ): LiveData<KResult<HandWritingRecognitionEntity>> = liveData {
        emit(
            repository.fetchWritingRecognitionText(
                picturePath,
                evaluateText
            )
        )
    }

    /**
     * isRight is passed through as an Int rather than a Boolean.
     */
    fun uploadHandWritingRecognitionText(
        guid: String,
        levelId: Int,
        wordId: Int,
        word: String,
        recognizedText: String,
        pictureUrl: String,
        isRight: Int,
        costTime: Int
    ): LiveData<KResult<String>> = liveData {
        emit(
            repository.uploadWritingRecognitionText(
                guid,
                levelId,
                wordId,
                word,
                recognizedText,
                pictureUrl,
                isRight,
                costTime
            )
        )
    }


}
