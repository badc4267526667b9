package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.msg.Event

import kotlinx.coroutines.Dispatchers

/**
 * All log LiveData share inputResourceId, so one setResourceParams call drives every step. A
 * switchMap only loads while something observes it.
 */
class SentenceViewModel(internal val repository: SentenceRepository) : ViewModel() {
    /**
     * The parser is only built on first access.
     */
    internal val resourceParser by lazy { ResourceFileParser() }
    private val inputResourceId = MutableLiveData<Int>()
    /**
     * Stays empty until setResourceParams is called.
     */
    internal var mResourceCode = ""
    val quitAction = MutableLiveData<Event<Unit>>()
    val processingEnd = MutableLiveData<Event<Unit>>()

    // 句型步骤
    val sentencePracticeLog =
        inputResourceId.switchMap { liveData { sentencePracticeLog(it) } }

    // 关联句型步骤
    val dialogPracticeLog =
        inputResourceId.switchMap { liveData { dialogPracticeLog(it) } }

    // 对话组句步骤
    val dialogChallengeLog =
        inputResourceId.switchMap { liveData { dialogChallengeLog(it) } }

    // 段落步骤
    val passagePracticeLog =
        inputResourceId.switchMap { liveData { passagePracticeLog(it) } }

    /**
     * This block runs on Dispatchers.IO. The blocks without a dispatcher run on the main thread.
     */
    val passagePracticeResultLog = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { passagePracticeResultLog(it) }
    }

    // 大学泛读
    val readingPracticeLog =
        inputResourceId.switchMap { liveData { readingPracticeLog(it) } }

    // 跟读
    val jePracticeLog =
        inputResourceId.switchMap { liveData { jePracticeLog(it) } }

    /**
     * Gets its own block, separate from jePracticeLog, so each list loads and is cancelled on its
     * own.
     */
    val jePracticeResultLog = inputResourceId.switchMap {
        liveData { jePracticeResultLog(it) }
    }

    // 复述
    val fwPracticeLog =
        inputResourceId.switchMap { liveData { fwPracticeLog(it) } }

    val fwPracticeResultLog = inputResourceId.switchMap {
        liveData { fwPracticeResultLog(it) }
    }

    // 定时跟踪句型
    val dialogTrackingLog =
        inputResourceId.switchMap { liveData { dialogTrackingLog(it) } }

    val dialogTrackingResultLog = inputResourceId.switchMap {
        liveData { dialogTrackingResultLog(it) }
    }

    // 定时跟踪段落
    val passageTrackingLog =
        inputResourceId.switchMap { liveData { passageTrackingLog(it) } }

    val passageTrackingResultLog = inputResourceId.switchMap {
        liveData { passageTrackingResultLog(it) }
    }

    // 混合跟读
    val mixedShadowingLog =
        inputResourceId.switchMap { liveData { mixedShadowingLog(it) } }

    val mixedShadowingResultLog = inputResourceId.switchMap {
        liveData { mixedShadowingResultLog(it) }
    }
    // 句子跟随
    val sentenceFollowingLog =
        inputResourceId.switchMap { liveData { sentenceFollowingLog(it) } }

    val sentenceFollowingResultLog = inputResourceId.switchMap {
        liveData { sentenceFollowingResultLog(it) }
    }

    // 段落跟读
    val shadowFollowPracticeLog =
        inputResourceId.switchMap { liveData { shadowFollowPracticeLog(it) } }

    val shadowFollowResultLog = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { shadowFollowResultLog(it) }
    }

    // 句子排序
    val sentenceSortPracticeLog =
        inputResourceId.switchMap { liveData(Dispatchers.IO) { sentenceSortPracticeLog(it) } }

    val sentenceSortResultLog =
        inputResourceId.switchMap { liveData(Dispatchers.IO) { sentenceSortResultLog(it) } }

    // 方法
    /**
     * 设置资源ID与资源编码
     */
    fun setResourceParams(
        resourceId: Int,
        resourceCode: String
    ) {
        // setValue must be called on the main thread. It reruns every observed log loader for this
        // id, and each earlier load for a previous id is cancelled.
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }

}
