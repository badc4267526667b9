/*
 * Exposes practice-book data from SuResRepository as LiveData and sends practice logs back through
 * the same repository. Collected sentences and collected words load through liveData builders,
 * while the paged word list and the three upload outcomes are pushed with postValue from IO
 * coroutines that callers start themselves. Three single-card streams share one specifyId trigger
 * through switchMap, so nothing loads for them until setParams is called, and each one that is
 * observed fetches again whenever a value is set. Every fetch maps KResult.Success to a state
 * object carrying data, and maps KResult.Error to one carrying null plus errorMsg.
 */
package com.iflytek.component_skillup.skillup.practicebook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.card.SuPoorlyWordsWrapper
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.net.KResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps no state beyond its MutableLiveData fields, the pending specifyId and mWord; every network
 * request and upload goes through repository.
 */
class SuMyPracticeBookViewModel(private val repository: SuResRepository) : EventViewModel() {
    /**
     * Written only from fetchPoorlyWords on an IO thread, which is why postValue is used; it holds
     * no value until that method is first called.
     */
    private val _poorlyWords = MutableLiveData<SuPoorlyWordsStateData>()
    val poorlyWords: LiveData<SuPoorlyWordsStateData>
        get() = _poorlyWords

    /**
     * The liveData builder runs this block once the stream has an active observer. A Success
     * copies items into a mutable list and an Error keeps only errorMsg. Any other KResult subtype
     * emits nothing, so observers then get no value at all.
     */
    val collectSentences: LiveData<SuCollectSentencesStateData> = launch {
        liveData {
            val result = repository.fetchCollectionSentences()
            if (result is KResult.Success) {
                val data = SuCollectSentencesStateData(
                    result.data.items.toMutableList()
                )
                emit(data)
            } else if (result is KResult.Error) {
                val data = SuCollectSentencesStateData(
                    null,
                    result.errorMsg
                )
                emit(data)
            }
        }
    }

    /**
     * Same shape as collectSentences, except that result.data is passed through whole instead of
     * its items being copied out.
     */
    val collectWords: LiveData<SuCollectWordsStateData> = launch {
        liveData {
            val result = repository.fetchCollectionWords()
            if (result is KResult.Success) {
                val data = SuCollectWordsStateData(
                    result.data
                )
                emit(data)
            } else if (result is KResult.Error) {
                val data = SuCollectWordsStateData(
                    null,
                    result.errorMsg
                )
                emit(data)
            }
        }
    }

    /**
     * Single trigger for all three single-card streams below. Each value set here makes every
     * observed one of them drop its previous source and fetch for the new id.
     */
    private val specifyId = MutableLiveData<Int>()
    /**
     * Read by singleLearnedWordInfo only when its request starts, so it must already hold the word
     * before specifyId changes; setParams keeps that order.
     */
    private var mWord: String = ""

    /**
     * Builds a one-card wrapper positioned at index 0. Flags are true only when the server field
     * is exactly 1, so an is_collected of 0 or 2 both give false. displayContent falls back to
     * screen_en_text when evaluate_html is empty, and limitTime is record_max_time passed through
     * protectLimitTime with evaluate_type.
     */
    val singleSentenceInfo: LiveData<SuSingleCollectStateData> = specifyId.switchMap {
        liveData {

            val result = repository.fetchSingleCollectionSentence(it)
            if (result is KResult.Success) {
                val list = arrayListOf<CommonSpeakingCardEntity>()

                list.add(
                    CommonSpeakingCardEntity(
                        originRenderContent = result.data.screen_en_text,
                        translation = result.data.screen_jp_text,
                        contentAudioPath = result.data.audio_file,
                        recordAudioPath = result.data.sound_file,
                        originalEvaluatingText = result.data.evaluate_text,
                        category = result.data.evaluate_type,
                        totalScore = result.data.total_score,
                        limitTime = result.data.record_max_time.protectLimitTime(result.data.evaluate_type),
                        isPracticed = result.data.is_exercised == 1,
                        id = result.data.question_index,
                        sentenceId = result.data.sentence_id,
                        displayContent = result.data.evaluate_html.ifEmpty { result.data.screen_en_text },
                        isCollected = result.data.is_collected == 1,
                        showCollectionIcon = true,
                        resourceId=result.data.resource_id,
                        resourceCode = result.data.resource_code
                    )
                )
                // resourceCode is copied from the response here, whereas both word streams build
                // theirs locally.
                val entityWrapper = CommonSpeakingCardEntityWrapper(
                    currentIndex = 0,
                    entity = list,
                    resourceCode = result.data.resource_code
                )

                val data = SuSingleCollectStateData(entityWrapper)
                emit(data)
            } else if (result is KResult.Error) {
                val data = SuSingleCollectStateData(
                    null,
                    result.errorMsg
                )
                emit(data)
            }
        }
    }

    /**
     * Word variant of the card: category and limitTime are fixed to read_word and its
     * defaultLimitTime instead of being read from the response, and phonetic is ph passed through
     * conversion.
     */
    val singleWordInfo: LiveData<SuSingleCollectStateData> = specifyId.switchMap {
        liveData {

            val result = repository.fetchSingleCollectionWord(it)
            if (result is KResult.Success) {

                val list = arrayListOf<CommonSpeakingCardEntity>()

                list.add(
                    CommonSpeakingCardEntity(
                        originRenderContent = result.data.screen_text,
                        translation = result.data.explanation,
                        contentAudioPath = result.data.ph_mp3,
                        recordAudioPath = result.data.sound_file,
                        phonetic = result.data.ph.conversion(),
                        evaluatingPhonetic = result.data.evaluate_ipa,
                        originalEvaluatingText = result.data.name,
                        category = "read_word",
                        totalScore = result.data.score,
                        limitTime = "read_word".defaultLimitTime(),
                        isPracticed = result.data.learned == 1,
                        id = result.data.id,
                        showCollectionIcon = true,
                        displayContent = result.data.evaluate_html.ifEmpty { result.data.screen_text },
                        isCollected = result.data.is_collected == 1
                    )
                )
                // A response whose id is 42 gives word-42; this uses the id the server returned,
                // not the id that was requested.
                val entityWrapper = CommonSpeakingCardEntityWrapper(
                    currentIndex = 0,
                    entity = list,
                    resourceCode = "word-${result.data.id}"
                )

                val data = SuSingleCollectStateData(entityWrapper)
                emit(data)
            } else if (result is KResult.Error) {
                val data = SuSingleCollectStateData(
                    null,
                    result.errorMsg
                )
                emit(data)
            }
        }
    }

    //已学单词，请求时额外带上 mWord
    val singleLearnedWordInfo: LiveData<SuSingleCollectStateData> = specifyId.switchMap {
        // Maps the response exactly like singleWordInfo. What differs is the request, which also
        // sends mWord, and the way resourceCode is built below.
        liveData {

            val result = repository.fetchSingleLearnedWord(it, mWord)
            if (result is KResult.Success) {

                val list = arrayListOf<CommonSpeakingCardEntity>()

                list.add(
                    CommonSpeakingCardEntity(
                        originRenderContent = result.data.screen_text,
                        translation = result.data.explanation,
                        contentAudioPath = result.data.ph_mp3,
                        recordAudioPath = result.data.sound_file,
                        phonetic = result.data.ph.conversion(),
                        evaluatingPhonetic = result.data.evaluate_ipa,
                        originalEvaluatingText = result.data.name,
                        category = "read_word",
                        totalScore = result.data.score,
                        limitTime = "read_word".defaultLimitTime(),
                        isPracticed = result.data.learned == 1,
                        id = result.data.id,
                        showCollectionIcon = true,
                        displayContent = result.data.evaluate_html.ifEmpty { result.data.screen_text },
                        isCollected = result.data.is_collected == 1
                    )
                )
                // Built from the requested id it, not from result.data.id, so requesting 42 gives
                // word-42 whatever id the response carries.
                val entityWrapper = CommonSpeakingCardEntityWrapper(
                    currentIndex = 0,
                    entity = list,
                    resourceCode = "word-${it}"
                )

                val data = SuSingleCollectStateData(entityWrapper)
                emit(data)
            } else if (result is KResult.Error) {
                val data = SuSingleCollectStateData(
                    null,
                    result.errorMsg
                )
                emit(data)
            }
        }
    }


    /**
     * Each call rebuilds the list from the requested page alone and replaces the whole poorlyWords
     * value; earlier pages are not appended. currentPage defaults to 1.
     */
    fun fetchPoorlyWords(currentPage: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            val result: KResult<SuPoorlyWordsApiEntity> =
                repository.fetchPoorlyWords(currentPage)
            if (result is KResult.Success) {
                val list = arrayListOf<CommonWordSentenceItemEntity>()
                // Every word gets limitTime 10 and isPracticed false whatever the response says.
                // displayContent is screen_text directly, with no evaluate_html fallback as in the
                // single-card streams.
                for (data in result.data.words) {
                    list
                        .add(
                            CommonWordSentenceItemEntity(
                                originRenderContent = data.screen_text,
                                translation = data.explanation,
                                contentAudioPath = data.ph_mp3,
                                limitTime = 10,
                                phonetic = data.ph.conversion(),
                                evaluatingPhonetic = data.evaluate_ipa,
                                category = "read_word",
                                id = data.word_id,
                                displayContent = data.screen_text,
                                originalEvaluatingText = data.word,
                                isPracticed = false,
                            )
                        )
                }
                // why_empty travels as status next to total. An empty words array therefore still
                // yields a state with a wrapper holding an empty list plus those two fields, not a
                // null wrapper.
                _poorlyWords.postValue(
                    SuPoorlyWordsStateData(
                        SuPoorlyWordsWrapper(
                            resourceCode = "",
                            entity = list,
                            status = result.data.why_empty,
                            total = result.data.total
                        )
                    )
                )
            } else if (result is KResult.Error) {
                // On failure the wrapper is null and only errorMsg reaches observers, so the
                // previous page's list is replaced rather than kept.
                _poorlyWords.postValue(
                    SuPoorlyWordsStateData(
                        null,
                        result.errorMsg
                    )
                )

            }
        }
    }

    /**
     * mWord is assigned first because setting specifyId is what starts the switchMap requests.
     * setValue must run on the main thread, so this must be called from there. Passing the same id
     * again still refetches, because switchMap builds a new liveData for every value.
     */
    fun setParams(pSpecifyId: Int, word: String) {
        mWord = word
        this.specifyId.value = pSpecifyId
    }


    /**
     * Carries the raw KResult, so observers see Success and Error alike; it holds only the outcome
     * of the latest sentence upload.
     */
    private val _uploadPBSentenceLogResult = MutableLiveData<KResult<String>>()
    val uploadPBSentenceLogResult: LiveData<KResult<String>>
        get() = _uploadPBSentenceLogResult


    fun uploadPBSentencePracticeLog(
        sentenceId: Int,
        evaluatedResult: String?,//评测返回结果
        mp3Url: String?,//音频地址
        xmlUrl: String?,//xml 地址
        evaluatedHtml: String,
        score: Double,//得分
        guid: String,//随机码
        recordTime: Int,
        mp3File: File?,
        accuracyScore: Double,//准确度
        fluencyScore: Double,//流利度
        integrityScore: Double//完整度
    ) {
        // The repository call runs on Dispatchers.IO, and its result is posted unchanged whatever
        // its type, with no mapping into a state class.
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                repository.uploadPBSentencePracticeLog(
                    sentenceId = sentenceId,
                    evaluatedResult = evaluatedResult,
                    mp3Url = mp3Url,
                    xmlUrl = xmlUrl,
                    evaluatedHtml = evaluatedHtml,
                    score = score,
                    guid = guid,
                    recordTime = recordTime,
                    mp3File = mp3File,
                    accuracyScore = accuracyScore,
                    fluencyScore = fluencyScore,
                    integrityScore = integrityScore
                )

            _uploadPBSentenceLogResult.postValue(result)
        }
    }

    /**
     * Kept apart from the sentence and learned-word results so that a word upload notifies only
     * its own observers.
     */
    private val _uploadPBWordLogResult = MutableLiveData<KResult<String>>()
    val uploadPBWordLogResult: LiveData<KResult<String>>
        get() = _uploadPBWordLogResult


    /**
     * wordId is sent through the repository's sentenceId parameter. Unlike the sentence upload,
     * this one takes no accuracy, fluency or integrity scores.
     */
    fun uploadPBWordPracticeLog(
        wordId: Int,
        evaluatedResult: String?,//评测返回结果
        mp3Url: String?,//音频地址
        xmlUrl: String?,//xml 地址
        evaluatedHtml: String,
        score: Double,//得分
        guid: String,//随机码
        recordTime: Int,
        mp3File: File?
    ) {
        // Same IO launch and unmapped post as the sentence upload; overlapping calls each post,
        // and observers keep whichever result arrives last.
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                repository.uploadPBWordPracticeLog(
                    sentenceId = wordId,
                    evaluatedResult = evaluatedResult,
                    mp3Url = mp3Url,
                    xmlUrl = xmlUrl,
                    evaluatedHtml = evaluatedHtml,
                    score = score,
                    guid = guid,
                    recordTime = recordTime,
                    mp3File = mp3File
                )

            _uploadPBWordLogResult.postValue(result)
        }
    }

    /**
     * Separate holder so that results from the learned-word upload never reach observers of
     * uploadPBWordLogResult.
     */
    private val _uploadLearnedWordLogResult = MutableLiveData<KResult<String>>()
    val uploadLearnedWordLogResult: LiveData<KResult<String>>
        get() = _uploadLearnedWordLogResult

    //已学单词使用单独的接口
    fun uploadLearnedWordPracticeLog(
        wordId: Int,
        planId: Int,
        evaluatedResult: String?,//评测返回结果
        mp3Url: String?,//音频地址
        xmlUrl: String?,//xml 地址
        evaluatedHtml: String,
        score: Double,//得分
        guid: String,//随机码
        recordTime: Int,
        mp3File: File?
    ) {
        // Like uploadPBWordPracticeLog, it sends wordId as sentenceId, but it adds planId and goes
        // to uploadWSLearnedWordPracticeLog.
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                repository.uploadWSLearnedWordPracticeLog(
                    sentenceId = wordId,
                    planId = planId,
                    evaluatedResult = evaluatedResult,
                    mp3Url = mp3Url,
                    xmlUrl = xmlUrl,
                    evaluatedHtml = evaluatedHtml,
                    score = score,
                    guid = guid,
                    recordTime = recordTime,
                    mp3File = mp3File
                )

            _uploadLearnedWordLogResult.postValue(result)
        }
    }

}
