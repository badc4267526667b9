/*
 * Exposes homework screen data as LiveData, with each fetch driven by an input LiveData through
 * switchMap and a liveData coroutine builder. The block calls the repository or an emit helper
 * that receives this ViewModel. The three homework lists share refreshTrigger, and every other
 * result has its own id or params holder that a setter fills. A fetch runs only while its result
 * is observed, and each new input value starts a new fetch. Reader submit status is the exception:
 * it is launched on viewModelScope and posted to a holder that it keeps.
 */
package com.iflytek.component_homework.normal.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HwHomeViewModel : ViewModel() {

    /**
     * Built on first access by repositoryProvider, so no repository exists until some fetch or
     * helper reads it.
     */
    internal val repository: HwHomeRepository by lazy(repositoryProvider)

    /**
     * Starts holding Unit, so the three list results fetch as soon as they are first observed,
     * without waiting for refresh().
     */
    private val refreshTrigger = MutableLiveData(Unit)

    /**
     * LiveData does not compare values, so setting Unit again makes every observed list re-run its
     * fetch. Like the other setters, this uses setValue and must be called on the main thread.
     */
    fun refresh() {
        refreshTrigger.value = Unit
    }


    /**
     * 未完成作业
     */
    val unFinishedHwList: LiveData<KResult<HwPreviewListApiEntity>> = refreshTrigger.switchMap {
        liveData {

            emitUnfinishedHwList(this@HwHomeViewModel)
        }
    }



    /**
     * 已完成作业
     */
    val finishedHwList: LiveData<KResult<HwPreviewListApiEntity>> = refreshTrigger.switchMap {
        liveData {

            emit(repository.fetchFinishedHwList())
        }
    }


    /**
     * 全部作业
     */
    val allHwList: LiveData<KResult<HwPreviewListApiEntity>> = refreshTrigger.switchMap {
        liveData {

            emit(repository.fetchAllHwList())
        }
    }

    /**
     * Has no initial value, so detailList emits nothing until setParams is called.
     */
    private val homeworkIdLv = MutableLiveData<Int>()
    private var mMsgId = 0

    /**
     * Only homeworkIdLv triggers a detail fetch; mMsgId is a plain field, so changing msgId alone
     * fetches nothing. It is set first, because an observed detailList starts its fetch at once.
     */
    fun setParams(homeworkId: Int, msgId: Int) {
        mMsgId = msgId
        homeworkIdLv.value = homeworkId
    }

    /**
     * 获取作业详情
     */
    val detailList: LiveData<KResult<HwPreviewDetailApiEntity>> = homeworkIdLv.switchMap {
        liveData {

            // mMsgId is read when the block runs, not when homeworkId was set, so it holds the
            // most recent msgId set before the fetch starts.
            emit(repository.fetchHomeworkDetailList(it, mMsgId))
        }
    }

    /**
     * Each topic or resource id holder below works the same way: its setter starts a new fetch
     * even when the id is unchanged. The earlier inner LiveData is then dropped from the
     * switchMap, so only the latest id's result reaches observers.
     */
    private val suTopicId = MutableLiveData<Int>()

    fun setSUTopicId(topicId: Int) {
        this.suTopicId.value = topicId
    }

    val skillUpDownloadInfo: LiveData<KResult<CommonResInfoApiEntity>> = suTopicId.switchMap {
        liveData {

            emitSkillUpDownloadInfo(this@HwHomeViewModel, it)
        }
    }


    private val tbTopicId = MutableLiveData<Int>()

    fun setTBTopicId(topicId: Int) {
        this.tbTopicId.value = topicId
    }

    val textbookDownloadInfo: LiveData<KResult<CommonResInfoApiEntity>> = tbTopicId.switchMap {
        liveData {

            emitTextbookDownloadInfo(this@HwHomeViewModel, it)
        }
    }

    private val rwlTopicId = MutableLiveData<Int>()

    fun setRwlTopicId(topicId: Int) {
        this.rwlTopicId.value = topicId
    }

    val rwlDownloadInfo: LiveData<KResult<CommonResInfoApiEntity>> = rwlTopicId.switchMap {
        liveData {

            emitRwlDownloadInfo(this@HwHomeViewModel, it)
        }
    }

    private val eikenTrainingTopicId = MutableLiveData<Int>()

    fun setEikenTrainingTopicId(topicId: Int) {
        this.eikenTrainingTopicId.value = topicId
    }

    val eikenTrainingDownloadInfo: LiveData<KResult<EikenDownloadInfoApiEntity>> =
        eikenTrainingTopicId.switchMap {
            liveData {

                emit(repository.fetchEikenTrainingDownloadInfo(it))
            }
        }

    private val eikenTestTopicId = MutableLiveData<Int>()

    fun setEikenTestTopicId(topicId: Int) {
        this.eikenTestTopicId.value = topicId
    }

    val eikenTestDownloadInfo: LiveData<KResult<EikenDownloadInfoApiEntity>> =
        eikenTestTopicId.switchMap {
            liveData {

                emit(repository.fetchEikenTestDownloadInfo(it))
            }
        }




    private val phonogramTopicId = MutableLiveData<Int>()

    fun setPhonogramTopicId(topicId: Int) {
        this.phonogramTopicId.value = topicId
    }

    val phonogramDownloadInfo: LiveData<KResult<CommonResInfoApiEntity>> = phonogramTopicId.switchMap {
        liveData {

            emit(repository.fetchPhonogramDownloadInfo(it))
        }
    }


    private val freeWritingResId = MutableLiveData<Int>()

    fun setFreeWritingResId(resId: Int) {
        this.freeWritingResId.value = resId
    }

    val freeWritingResInfo: LiveData<KResult<WritingInfoEntity>> = freeWritingResId.switchMap {
        liveData {

            emit(repository.fetchFreeWritingResDetail(it))
        }
    }

    /**
     * The whole map is the switch input, so setWritingParams starts a new writing fetch on every
     * call.
     */
    private val writingParamsMap = MutableLiveData<Map<String, String>>()

    fun setWritingParams(params: Map<String, String>) {
        this.writingParamsMap.value = params
    }

    val writingResult: LiveData<KResult<TopicWritingTCEData>> = writingParamsMap.switchMap {
        liveData {

            emitWritingResult(this@HwHomeViewModel, it)
        }
    }

    private val topicWritingResId = MutableLiveData<Int>()

    fun setTopicWritingResId(resId: Int) {
        this.topicWritingResId.value = resId
    }

    val topicWritingResInfo: LiveData<KResult<WritingInfoEntity>> = topicWritingResId.switchMap {
        liveData {

            emitTopicWritingDownloadInfo(this@HwHomeViewModel, it)
        }
    }










    private val processHomeworkResId = MutableLiveData<Int>()

    fun setProcessHomeworkResId(topicId: Int) {
        this.processHomeworkResId.value = topicId
    }

    val processHomeworkResInfo: LiveData<KResult<CommonResInfoApiEntity>> =
        processHomeworkResId.switchMap {
            liveData {

                emitUniformHomeworkDownloadInfo(this@HwHomeViewModel, it)
            }
        }


    private val readerHomeworkResId = MutableLiveData<Int>()

    fun setReaderHomeworkResId(topicId: Int) {
        this.readerHomeworkResId.value = topicId
    }

    val readerHomeworkResInfo: LiveData<KResult<CommonResInfoApiEntity>> = readerHomeworkResId.switchMap {
        liveData {
            emitReaderHomeworkDownloadInfo(this@HwHomeViewModel, it)
        }
    }

    private val _readerSubmitResult = MutableLiveData<KResult<HwReaderStatus>>()
    val readerSubmitResult: MutableLiveData<KResult<HwReaderStatus>>
        get() = _readerSubmitResult

    /**
     * Runs on the IO dispatcher and uses postValue because it is off the main thread. Each call
     * launches its own coroutine, so results arrive in completion order, and posts that land
     * before the main thread runs collapse to the last one. The coroutines are cancelled when the
     * ViewModel is cleared.
     */
    fun fetchReaderHomeworkStatus(topicId: Int, ebookId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _readerSubmitResult.postValue(repository.fetchReaderHomeworkStatus(topicId, ebookId))
        }
    }


    private val wordStudyHomeworkResId = MutableLiveData<Int>()

    fun setWordStudyHomeworkResId(topicId: Int) {
        this.wordStudyHomeworkResId.value = topicId
    }

    val wordStudyHomeworkResInfo: LiveData<KResult<CommonResInfoApiEntity>> = wordStudyHomeworkResId.switchMap {
        liveData {
            emitWordStudyHomeworkResInfo(this@HwHomeViewModel, it)
        }
    }


    /**
     * Returns a new LiveData on each call, and nothing is cached. The fetch starts only once the
     * caller observes the result, and each returned instance fetches on its own.
     */
    fun fetchWordStudyPlanAvailable(planId: Int): LiveData<KResult<Any>> = liveData {
        val status = repository.fetchWordStudyPlanAvailable(planId)
        emit(status)
    }
}
