/*
 * Loads and submits topic-writing data through a repository and exposes the results as LiveData.
 * Calling setResourceData fetches the practice log, reads the local topic JSON named by the
 * resource code, and merges the two into one status object. A URL passed to loadData fetches an
 * engine result and pairs it with the sample essays from the same JSON. Both chains read
 * mResourceCode, so it must be set before loadData is called. Text checking, content submission
 * and log fetching return a new LiveData on each call, while picture recognition posts into the
 * shared submitResult.
 */
package com.iflytek.component_textbook.normal.subject.writing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.library_business.card.WritingCheckErrorEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.widget.result.CommonWritingResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.AppInfoUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WritingViewModel(
    private val repository: WritingRepository
) : ViewModel() {

    /**
     * Created on first use and shared by both the practice-log chain and the result chain.
     */
    private val resourceParser: ResourceFileParser by lazy {
        ResourceFileParser()
    }
    //作文命题编号
    var mResourceCode ="";
    // 请求数据
    private val _resourceId = MutableLiveData<Int>()
    /**
     * Each new resource id restarts this block, which runs only while the LiveData is observed.
     */
    val writingPracticeLog:LiveData<TopicWritingStatusData> = _resourceId.switchMap {
        liveData {
            val status  = repository.fetchTextbookTopicWritingPracticeLog(it)
            when(status){
                is KResult.Success ->{
                    // For resource code "A1", the file read is A1.json inside the topic_writing
                    // resource folder for that code.
                    val resource = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("topic_writing",mResourceCode)
                    val filePath ="$resource/${mResourceCode}.json"
                    val file = File(filePath)
                    val data = status.data as TopicWritingLogEntity
                    val resultFileResult =
                        resourceParser.resourceParse(file, TopicWritingJsonFileEntity::class.java)
                    val topicFileEntity = resultFileResult.data
                    // A parse that is not valid, or that yields null data, is reported the same
                    // way as a missing file.
                    if (resultFileResult.valid && topicFileEntity != null) {
                        if (topicFileEntity.topic.isNotEmpty()) {
                            // Only has_history equal to 1 marks the topic as practiced, which
                            // shows the result button; 0 or any other value leaves it false.
                            val showResultBtn = if (data.has_history==1) true else false
                            emit(
                                TopicWritingStatusData(
                                    TopicWritingEntityWrapper(
                                        isPracticed = showResultBtn,
                                        resourceCode = mResourceCode,
                                        writingTopic = topicFileEntity.topic
                                    )
                                )
                            )
                        } else {
                            emit(TopicWritingStatusData(error = "Resource has no topic!"))
                        }
                    } else {
                        emit(TopicWritingStatusData(error = "Resource file not exists!"))
                    }
                }
                is KResult.Error ->{
                    // KResult states other than Success and Error emit nothing, so observers keep
                    // their last value.
                    emit(TopicWritingStatusData(error = status.errorMsg))
                }
                else -> {
                }
            }
        }
    }

    private val _submitResult = MutableLiveData<KResult<PicRecognizeData>>()
    /**
     * Read-only view of the LiveData that submitRecognitionPicture posts into.
     */
    val submitResult:LiveData<KResult<PicRecognizeData>>
        get() = _submitResult



    /**
     * Setting the id triggers writingPracticeLog at once, while the code is read later inside the
     * builder.
     */
    fun setResourceData(resourceId : Int, resourceCode: String) {
        _resourceId.value = resourceId
        mResourceCode = resourceCode
    }

    fun checkTextError(
        content: String
    ): LiveData<KResult<WritingCheckErrorEntity>> = liveData {
        // Each call returns a new LiveData, and the request runs when that LiveData is first
        // observed.
        emit(repository.checkTextError(content))
    }

    fun submitWritingContent(
        guid: String,
        resourceId: Int,
        content : String
    ): LiveData<KResult<String>> = liveData {
        // The client name comes from AppInfoUtils rather than from the caller.
        emit(repository.submitWritingContent(guid, AppInfoUtils.getClientName(),resourceId,content))
    }

    fun submitRecognitionPicture(
        guid: String,
        resourceId: Int,
        pictureFile : File,
        pictureDpi : Int
    ) {
        // The request runs on the IO dispatcher, so postValue is used; if several results arrive
        // quickly, observers may see only the latest one.
        viewModelScope.launch(Dispatchers.IO) {
            _submitResult.postValue(
                repository.submitRecognitionPicture(
                    guid,
                    resourceId,
                    pictureFile,
                    pictureDpi
                )
            )
        }
    }


    // 请求数据
    internal val loadTrigger = MutableLiveData<String>()
    /**
     * Each URL set through loadData restarts this block.
     */
    val writingResultData: LiveData<WritingResultStatusData> = loadTrigger.switchMap {
        liveData {
            // A null or empty URL ends the block with an "Invalid url" error, and no request is
            // made.
            if (loadTrigger.value.isNullOrEmpty()) {
                emit(WritingResultStatusData(error = "Invalid url"))
                return@liveData
            }
            val resultUrl = loadTrigger.value ?: return@liveData
            val resource = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("topic_writing",mResourceCode)
            val filePath ="$resource/${mResourceCode}.json"
            val file = File(filePath)
            val result = repository.getWritingEngineResultData(resultUrl)
            val resultFileResult =
                resourceParser.resourceParse(file, TopicWritingJsonFileEntity::class.java)
            val topicFileEntity = resultFileResult.data
            // If the topic file is missing or invalid, the samples fall back to an empty list and
            // the engine result is still emitted.
            val sample = if (resultFileResult.valid && topicFileEntity!=null)  topicFileEntity.sample else ArrayList()
            when (result) {
                is KResult.Success -> {
                    emit(
                        WritingResultStatusData(
                            CommonWritingResultEntity(
                                result.data,
                                ArrayList(),
                                sample
                            )
                        )
                    )
                }
                is KResult.Error -> {
                    emit(WritingResultStatusData(error = result.errorMsg))
                }
                else -> {

                }
            }

        }
    }





    /**
     * Same request as writingPracticeLog, but this returns the raw KResult without reading the
     * topic file.
     */
    fun fetchWritingTopicPracticeLog(resourceId: Int): LiveData<KResult<TopicWritingLogEntity>> =
        liveData {
            emit(repository.fetchTextbookTopicWritingPracticeLog(resourceId))
        }

    fun loadData(url: String) {
        loadTrigger.value = url
    }

}
