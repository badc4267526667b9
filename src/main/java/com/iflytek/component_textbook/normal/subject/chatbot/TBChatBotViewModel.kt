/*
 * Loads a chat-bot practice session and its report from the server, matches them against a local
 * JSON resource file, and uploads practice results. Calling setResourceParams is what starts the
 * work: it stores the resource code and then pushes the id into a LiveData that both session and
 * report streams switch on. Each stream fetches the practice log through the shared repository,
 * parses "<code>.json" under the chat_bot resource path, and emits either a success wrapper or an
 * error message. Recognizer auth URLs and upload results are published through separate LiveData
 * fields filled from viewModelScope coroutines.
 */
package com.iflytek.component_textbook.normal.subject.chatbot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.card.chatbot.AbsCommonChatBotFragment
import com.iflytek.library_business.card.chatbot.ChatBotJsonEntity
import com.iflytek.library_business.card.chatbot.ChatBotResultData
import com.iflytek.library_business.card.chatbot.ChatBotStatusData
import com.iflytek.library_business.card.chatbot.CommonChatBotCardWrapper
import com.iflytek.library_business.card.chatbot.CommonChatBotItemEntity
import com.iflytek.library_business.card.chatbot.CommonChatBotResultEntity
import com.iflytek.library_business.entity.CommonIatApiEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class TBChatBotViewModel : EventViewModel() {

    /**
     * Shared repository instance used by every network call in this view model.
     */
    private val repository = TBChatBotRepository.getInstance()
    /**
     * Read inside both switchMap blocks when they run, so it must hold the current code before
     * mResourceId changes.
     */
    private var mResourceCode: String = ""

    /**
     * Trigger for both chatBotPracticeLog and chatBotResultLog; each new value starts a fresh
     * fetch for whichever of them is observed.
     */
    private val mResourceId: MutableLiveData<Int> = MutableLiveData()

    //中小学资源文件解析类
    private val resourceParser: ResourceFileParser by lazy { ResourceFileParser() }

    //获取对话类型练习信息
    val chatBotPracticeLog: LiveData<ChatBotStatusData> =
        mResourceId.switchMap { resId ->
            liveData {
                // The liveData builder runs only while observed, so observing both streams fetches
                // the practice log twice for one id.
                when (val result = repository.fetchChatBotPracticeLog(resId)) {
                    is KResult.Success -> {
                        val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                            type = "chat_bot",
                            resCode = mResourceCode
                        )
                        // The JSON file is named after the resource code and sits inside the
                        // folder built for that same code.
                        val resourceFile = File("$resourcePath/$mResourceCode.json")
                        val data = result.data
                        val resData =
                            resourceParser.resourceParse(
                                res = resourceFile,
                                type = ChatBotJsonEntity::class.java
                            )
                        val bindingData = resData.data
                        // A missing or unparsable file, or one parsed without data, ends here with
                        // the "Resource file not exists!" error even though the server call
                        // succeeded.
                        if (resData.valid && null != bindingData) {
                            val audioList = arrayListOf<CommonChatBotItemEntity>()
                            // Builds the question and answer maps and fills audioList with the
                            // items that carry audio, which the card wrapper receives alongside
                            // the maps.
                            val entity = AbsCommonChatBotFragment.transformChatBotEntity(
                                jsonEntity = bindingData,
                                parentPath = resourcePath,
                                itemList = audioList
                            )
                            // currentIndex shifts the server's index down by one, e.g.
                            // current_index 3 gives 2, and a null index becomes 0 - 1 = -1.
                            val cardWrapper = CommonChatBotCardWrapper(
                                guid = data.guid.checkGUID(),
                                currentIndex = data.current_index.orZero() - 1,
                                resourceCode = mResourceCode,
                                isPracticed = data.is_completed.orFalse(),
                                resourceId = resId,
                                chatBotMap = entity,
                                itemList = audioList
                            )
                            this@liveData.emit(ChatBotStatusData(success = cardWrapper))
                        } else {
                            this@liveData.emit(
                                ChatBotStatusData(
                                    error = "Resource file not exists!"
                                )
                            )
                        }
                    }

                    is KResult.Error -> {
                        // Server failures are passed on as their error message, with no file
                        // parsing attempted.
                        this@liveData.emit(ChatBotStatusData(error = result.errorMsg))
                    }
                }
            }
        }

    //获取对话类型练习报告
    val chatBotResultLog: LiveData<ChatBotResultData> =
        mResourceId.switchMap { resId ->
            liveData {
                // Same fetch and file lookup as chatBotPracticeLog, but the result is turned into
                // a per-question report instead of a resumable card.
                when (val result = repository.fetchChatBotPracticeLog(resId)) {
                    is KResult.Success -> {
                        val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                            type = "chat_bot",
                            resCode = mResourceCode
                        )
                        val resourceFile = File("$resourcePath/$mResourceCode.json")
                        val data = result.data
                        val resData =
                            resourceParser.resourceParse(
                                res = resourceFile,
                                type = ChatBotJsonEntity::class.java
                            )
                        val bindingData = resData.data
                        if (resData.valid && null != bindingData) {
                            val audioList = arrayListOf<CommonChatBotItemEntity>()
                            val resultList =
                                arrayListOf<CommonChatBotResultEntity.ContentEntity>()
                            val entity = AbsCommonChatBotFragment.transformChatBotEntity(
                                jsonEntity = bindingData,
                                parentPath = resourcePath,
                                itemList = audioList
                            )
                            // The walk through the conversation starts from the first audio item's
                            // itemIndex and follows the learner's chosen options from there.
                            var index = audioList.first().itemIndex
                            // Any failed lookup or number parse inside this block discards the
                            // whole report and emits a single parsing error instead of a partial
                            // list.
                            try {
                                // Server items are consumed in order, each one matched against the
                                // question that the previous answer led to.
                                for (item in data.items.orEmpty()) {
                                    val questionItem = entity.questionMap[index]
                                    // answer_result is split on "-": for "x-3" the part before the
                                    // first dash, "x", picks the answer group and the part after
                                    // the last dash, 3, picks the option; a value without a dash
                                    // uses the whole string for both.
                                    val answerSplit =
                                        item.answer_result?.split("-")?.firstOrNull()
                                    val answerIndex =
                                        item.answer_result?.split("-")?.lastOrNull()?.toInt()
                                    val answerItem = entity.answerMap[answerSplit]
                                    val options =
                                        answerItem?.options?.firstOrNull { it.index == answerIndex }
                                    // All three lookups must succeed for an entry to be added.
                                    if (null != questionItem && null != answerItem && null != options) {
                                        resultList.add(
                                            CommonChatBotResultEntity.ContentEntity(
                                                questionId = item.question_id.orZero(),
                                                questionSpeakerName = questionItem.speakerName,
                                                questionContent = questionItem.screenText,
                                                questionAudioPath = questionItem.audioPath,
                                                answerContent = options.screenText,
                                                answerAudioPath = options.audioPath,
                                                answerRecordPath = item.sound_file.orEmpty()
                                            )
                                        )
                                    } else {
                                        // Raised so the catch below replaces the report with the
                                        // parsing error.
                                        throw Exception()
                                    }
                                    // The chosen option's childIndex becomes the key of the next
                                    // question, so the report follows the branch the learner
                                    // actually took.
                                    index = options.childIndex
                                }
                                // The report is emitted only after every server item has been
                                // matched, with totalScore fixed at 5.0.
                                this@liveData.emit(ChatBotResultData(success = CommonChatBotResultEntity(
                                    itemList = resultList, totalScore = 5.0
                                )))
                            } catch (e: Exception) {
                                // Covers the explicit throw above as well as a
                                // NumberFormatException from toInt on a non-numeric option part.
                                e.printStackTrace()
                                this@liveData.emit(
                                    ChatBotResultData(
                                        error = "Parameter parsing error!"
                                    )
                                )
                            }
                        } else {
                            this@liveData.emit(
                                ChatBotResultData(
                                    error = "Resource file not exists!"
                                )
                            )
                        }
                    }

                    is KResult.Error -> {
                        this@liveData.emit(ChatBotResultData(error = result.errorMsg))
                    }
                }
            }
        }

    //获取语音识别鉴权地址
    private val _recognizerUrl: MutableLiveData<KResult<CommonIatApiEntity>> = MutableLiveData()
    /**
     * Read-only view of the recognizer auth result, updated each time fetchRecognizerUrl
     * completes.
     */
    val recognizerUrl: LiveData<KResult<CommonIatApiEntity>>
        get() = _recognizerUrl

    //上传练习成绩。
    private val _uploadPracticeLogResult: MutableLiveData<KResult<String>> = MutableLiveData()
    /**
     * Read-only view of the latest upload outcome, which holds either success or the server error
     * as a KResult.
     */
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult


    /**
     * 设置资源ID和资源Code
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        // Set before the id so the switchMap blocks triggered by the next line read the matching
        // code.
        mResourceCode = resourceCode
        // Uses setValue, so this must be called on the main thread.
        mResourceId.value = resourceId
    }

    /**
     * 请求 IAT 鉴权链接
     */
    fun fetchRecognizerUrl() {
        // The request is cancelled with the view model, and the result is posted whether it
        // succeeded or failed.
        viewModelScope.launch {
            _recognizerUrl.postValue(repository.fetchIatAuthentication())
        }
    }

    /**
     * 上传本次练习成绩日志。
     */
    fun uploadChatBotPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        answerResult: String,
        evaluatedHtml: String,
        mp3File: File?,
        recordDuration: Int
    ) {
        // Runs on the IO dispatcher, so the result is published with postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            _uploadPracticeLogResult.postValue(
                repository.uploadChatBotPracticeLog(
                    guid, resourceId, questionId, totalScore, answerResult, evaluatedHtml, mp3File, recordDuration
                )
            )
        }
    }
}
