/*
 * Runs word and sentence collection requests and the homepage notification fetch on the IO
 * dispatcher inside viewModelScope. Results are published through LiveData with postValue, since
 * the work runs off the main thread. Word collection, sentence collection and sentence discarding
 * all post to one shared result stream, so an observer cannot tell which call produced a given
 * value. The notification fetch merges two repository responses into a single list before posting
 * it.
 */
package com.iflytek.library_business.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.iflytek.library_business.entity.HomepageNotificationEntity
import com.iflytek.library_business.entity.HomepageNotificationType
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommonBusViewModel : ViewModel() {
    /**
     * The repository is obtained lazily from its shared instance, on first use inside a launched
     * coroutine.
     */
    private val repository: CommonBusRepository by lazy {
        CommonBusRepository.getInstance()
    }

    /**
     * Shared by collectWord, collectSentence and discardSentence. LiveData keeps only the latest
     * value, so results posted in quick succession may replace one another before observers see
     * them.
     */
    private val _collectWordResult = MutableLiveData<KResult<Any>>()
    val collectWordResult: LiveData<KResult<Any>> = _collectWordResult
    fun collectWord(word: String, isCollected: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.collectWord(word, isCollected)
            _collectWordResult.postValue(result)
        }
    }

    fun collectSentence(
        resourceId: Int,
        resourceCode: String = "",
        index: Int = 0,
        renderText: String = "",
        translation: String = "",
        evaluatedText: String,
        audioFileName: String,
        limitTime: Int = 0,
        sentenceSource: String,
        sentenceId: Int? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                repository.collectSentence(
                    resourceId,
                    resourceCode,
                    index,
                    renderText,
                    translation,
                    evaluatedText,
                    audioFileName,
                    limitTime,
                    sentenceSource,
                    sentenceId
                )
            _collectWordResult.postValue(result)
        }
    }

    fun discardSentence(
        resourceId: Int,
        resourceCode: String = "",
        index: Int = 0,
        sentenceId: Int = 0,
        sentenceSource: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                repository.discardSentence(resourceId, resourceCode, index, sentenceId, sentenceSource)
            _collectWordResult.postValue(result)
        }
    }

    private val _homepageNotification = MutableLiveData<HomepageNotificationEntity>()
    val homepageNotification: LiveData<HomepageNotificationEntity> = _homepageNotification
    fun fetchHomepageNotification() {
        viewModelScope.launch (Dispatchers.IO) {
            // The two fetches run one after the other, not concurrently: the teacher request
            // starts only after the mission request returns.
            val missionResult = repository.fetchMissionCompletedMessage()
            val teacherResult = repository.fetchTeacherEncourageMessage()
            val notifications = mutableListOf<HomepageNotificationEntity.Item>()
            // 教师鼓励消息
            teacherResult.success { encourage ->
                val items = encourage.items.map {
                    HomepageNotificationEntity.Item(
                        content = it.encourage_title,
                        type = HomepageNotificationType.TeacherEncourage,
                        extra = HomepageNotificationEntity.Extra(it.encourage_id, it.encourage)
                    )
                }
                // Teacher encouragements are added before mission messages, so they come first in
                // the posted list.
                notifications.addAll(items)
            }
            // 任务完成消息
            missionResult.success { mission ->
                val items = mission.items?.map {
                    HomepageNotificationEntity.Item(
                        content = it.message_body ?: "",
                        type = HomepageNotificationType.MissionCompleted,
                        extra = HomepageNotificationEntity.Extra(it.mission_id, it.mission_type)
                    )
                } ?: emptyList()
                notifications.addAll(items)
            }
            // Posted even when neither fetch contributes items, which gives observers an empty
            // list.
            _homepageNotification.postValue(HomepageNotificationEntity(notifications))
        }
    }
}
