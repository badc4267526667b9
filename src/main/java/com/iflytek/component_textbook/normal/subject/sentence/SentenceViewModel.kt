/*
 * Holds one resource id as a LiveData trigger and derives from it a separate stream for each
 * practice or result log, each filled by a coroutine liveData block that receives this ViewModel
 * or the builder scope along with the id. Calling setResourceParams pushes a new id, so every
 * observed derived stream starts its loading block again for that id, and the resource code is
 * stored beside it as plain state. Streams without an active observer do no work, because
 * switchMap only subscribes to its source while it is itself observed.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.msg.Event

import kotlinx.coroutines.Dispatchers

class SentenceViewModel(internal val repository: SentenceRepository) : ViewModel() {
    /**
     * Built on first access and then reused by every caller that reaches it through this
     * ViewModel.
     */
    internal val resourceParser by lazy { ResourceFileParser() }
    /**
     * Single trigger for every derived log; setting it again, even with an equal id, dispatches
     * again and makes each observed switchMap build a fresh liveData block.
     */
    private val inputResourceId = MutableLiveData<Int>()
    /**
     * Internal so code in the same module that is handed this ViewModel can read it; it is not
     * observable, so changing it alone starts no reload.
     */
    internal var mResourceCode = ""
    val quitAction = MutableLiveData<Event<Unit>>()
    val processingEnd = MutableLiveData<Event<Unit>>()

    // 句型步骤
    val sentencePracticeLog =
        inputResourceId.switchMap { liveData { sentencePracticeLog(this@SentenceViewModel, it, this) } }

    // 关联句型步骤
    val dialogPracticeLog =
        inputResourceId.switchMap { liveData { DialogPracticeLogLoader(this@SentenceViewModel, it).load(this) } }

    // 对话组句步骤
    val dialogChallengeLog =
        inputResourceId.switchMap { liveData { DialogChallengeLogLoader(this@SentenceViewModel, it).load(this) } }

    // 段落步骤
    val passagePracticeLog =
        inputResourceId.switchMap { liveData { loadPassagePracticeLog(this, it) } }

    /**
     * Runs its block on Dispatchers.IO, while blocks built without a dispatcher argument run on
     * the liveData builder's main-thread default.
     */
    val passagePracticeResultLog = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { emitPassagePracticeResultLog(this, it) }
    }

    // 大学泛读
    val readingPracticeLog =
        inputResourceId.switchMap { liveData { emitReadingPracticeLog(this@SentenceViewModel, it) } }

    // 跟读
    val jePracticeLog =
        inputResourceId.switchMap { liveData { emitJePracticeLog(this@SentenceViewModel, it) } }

    val jePracticeResultLog = inputResourceId.switchMap {
        liveData { emitJePracticeResultLog(this@SentenceViewModel, it) }
    }

    // 复述
    val fwPracticeLog =
        inputResourceId.switchMap { liveData { loadFwPracticeLog(this, it) } }

    val fwPracticeResultLog = inputResourceId.switchMap {
        liveData { loadFwPracticeResultLog(this, it) }
    }

    // 定时跟踪句型
    val dialogTrackingLog =
        inputResourceId.switchMap { liveData { dialogTrackingLogFlow(this, it) } }

    val dialogTrackingResultLog = inputResourceId.switchMap {
        liveData { dialogTrackingResultLogFlow(this, it) }
    }

    // 定时跟踪段落
    val passageTrackingLog =
        inputResourceId.switchMap { liveData { loadPassageTrackingLog(this@SentenceViewModel, it) } }

    val passageTrackingResultLog = inputResourceId.switchMap {
        liveData { loadPassageTrackingResultLog(this@SentenceViewModel, it) }
    }

    // 混合跟读
    val mixedShadowingLog =
        inputResourceId.switchMap { liveData { emitMixedShadowingLog(this@SentenceViewModel, it) } }

    val mixedShadowingResultLog = inputResourceId.switchMap {
        liveData { mixedShadowingResultLog(this@SentenceViewModel, it) }
    }
    // 句子跟随
    val sentenceFollowingLog =
        inputResourceId.switchMap { liveData { emitSentenceFollowingLog(this@SentenceViewModel, it) } }

    val sentenceFollowingResultLog = inputResourceId.switchMap {
        liveData { sentenceFollowingResultLog(this@SentenceViewModel, it, this) }
    }

    // 段落跟读
    val shadowFollowPracticeLog =
        inputResourceId.switchMap { liveData { shadowFollowPracticeLogBlock(this, it) } }

    val shadowFollowResultLog = inputResourceId.switchMap {
        liveData(Dispatchers.IO) { shadowFollowResultLogBlock(this, it) }
    }

    // 句子排序
    val sentenceSortPracticeLog =
        inputResourceId.switchMap { liveData(Dispatchers.IO) { emitSentenceSortPracticeLog(this@SentenceViewModel, it) } }

    val sentenceSortResultLog =
        inputResourceId.switchMap { liveData(Dispatchers.IO) { emitSentenceSortResultLog(this@SentenceViewModel, it) } }

    // 方法
    /**
     * 设置资源ID与资源编码
     */
    fun setResourceParams(
        resourceId: Int,
        resourceCode: String
    ) {
        // setValue must run on the main thread; it notifies the switchMap mediators at once, and
        // each observed one replaces the block built for the previous id with a new one for this
        // id.
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }

}
