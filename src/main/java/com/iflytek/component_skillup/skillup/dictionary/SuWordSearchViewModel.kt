/*
 * View model for a dictionary word-search screen. It keeps screen state in LiveData fields and
 * forwards each request to SuResRepository. Requests come in two styles. The liveData-builder
 * methods return a new LiveData on every call. The other methods run the repository call on
 * Dispatchers.IO and post the result into a private MutableLiveData exposed read-only, so
 * observers of that field see the latest result.
 */
package com.iflytek.component_skillup.skillup.dictionary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.iflytek.component_skillup.api.WordSearchEntity
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.component_skillup.skillup.practicebook.TTSAuthUrlEntity
import com.iflytek.component_skillup.widget.wordsearch.data.WordSearchDataWrapper
import com.iflytek.library_common.net.KResult
import com.iflytek.library_business.entity.CommonIatApiEntity
import com.iflytek.library_business.entity.IatFilterEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SuWordSearchViewModel(private val repository: SuResRepository) : ViewModel() {

    // 搜索词类型
    var searchType = 0

    //ui状态数据
    val currentStatus = MutableLiveData<Int>()
    val clickItemId = MutableLiveData<String>()
    val ttsText = MutableLiveData<String>()
    val audioSavePath = MutableLiveData<String>()
    val searchedWord = MutableLiveData<String>()
    val wordSearchResult = MutableLiveData<WordSearchStatusData>()
    val wordInfo = MutableLiveData<WordSearchDataWrapper.Info>()

    /**
     * Sets searchType before searchedWord, so an observer triggered by searchedWord already reads
     * the new type. Assigning .value requires the main thread.
     */
    fun setSearchContent(word: String, type: Int) {
        searchType = type
        searchedWord.value = word
    }

    /**
     * Each call builds a separate LiveData whose block runs only once it has an active observer,
     * so results are never shared between calls.
     */
    fun fetchDictionaryDetail() = liveData {
        emit(repository.fetchDictionaryDetail())
    }

    private val _searchLog = MutableLiveData<KResult<SuSearchLog>>()

    val searchLog: LiveData<KResult<SuSearchLog>>
        get() = _searchLog

    /**
     * postValue is needed because this runs on an IO thread. If several posts happen before the
     * main thread dispatches, only the last value is delivered.
     */
    fun fetchSearchLog() {
        viewModelScope.launch(Dispatchers.IO) {
            _searchLog.postValue(repository.fetchSearchLog())
        }
    }

    fun delDictionarySearchWord() = liveData {
        emit(repository.delDictionarySearchWord())

    }

    fun fetchIatAuthentication() = liveData {
        emit(repository.fetchIatAuthentication())

    }

    fun requestSensitiveWordsFilter(words: String) = liveData {
        emit(repository.requestSensitiveWordsFilter(words))
    }

    private val _ttsUrlResult = MutableLiveData<KResult<TTSAuthUrlEntity>>()
    val ttsUrlResult: LiveData<KResult<TTSAuthUrlEntity>>
        get() = _ttsUrlResult

    /**
     * The result is delivered through ttsUrlResult, not returned, so observe that field to receive
     * it.
     */
    fun getWebSocketUrl() {
        viewModelScope.launch(Dispatchers.IO) {
            _ttsUrlResult.postValue(repository.getTTSAuthUrl())
        }
    }

    private val _pickWordResult = MutableLiveData<KResult<WordSearchEntity>>()
    val pickWordResult: LiveData<KResult<WordSearchEntity>>
        get() = _pickWordResult

    /**
     * Concurrent searches are not ordered, so whichever repository call finishes last sets
     * pickWordResult.
     */
    fun searchWord(word: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _pickWordResult.postValue(repository.fetchWorkPickDetail(word))
        }
    }

    private val _uploadSearchWordLogResult = MutableLiveData<KResult<String>>()
    val uploadSearchWordLogResult: LiveData<KResult<String>>
        get() = _uploadSearchWordLogResult

    fun uploadSearchWordPracticeLog(
        wordId: Int,
        meanId: String, score: Double, evaluateHtml: String,
        soundFile: String, recordDuration: Int, poorWords: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The repository takes poorWords before soundFile and recordDuration, which differs
            // from this method's parameter order.
            _uploadSearchWordLogResult.postValue(
                repository.uploadSearchWordPracticeLog(wordId,
                    meanId, score, evaluateHtml,
                    poorWords, soundFile, recordDuration)
            )
        }
    }

    companion object {
        // 初始状态
        const val STATUS_INIT = 0x00

        // 语音包生成完毕
        const val STATUS_AUDIO_READY = 0x01.shl(4)

        // 播放音频状态
        const val STATUS_AUDIO_PLAY = STATUS_AUDIO_READY + 1
        const val STATUS_AUDIO_PAUSE = STATUS_AUDIO_READY + 2

        // tts播放中状态
        const val STATUS_TTS_ING = 0x02.shl(4)

        // 评测状态
        const val STATUS_EVALUATE = 0x03.shl(4)

    }
}
