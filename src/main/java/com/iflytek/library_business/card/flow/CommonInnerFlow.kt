/*
 * Steps through an ordered list of flow parts one at a time and drives the host fragment for each.
 * A "record" part starts recording, a "wait" part starts a timer, and an "audio" part starts
 * playback; every call first stops playback and waiting. Once the index passes the last part, the
 * reach-end callback fires instead of handling a part.
 */
package com.iflytek.library_business.card.flow

import com.iflytek.library_business.card.CommonFlowCardEntity.CommonFlowPart
import kotlin.ranges.coerceAtLeast

/**
 * 内部流程类
 */
class CommonInnerFlow(private val base: AbsFlowFragment) {

    val flows = mutableListOf<CommonFlowPart>()

    /**
     * -1 means no part has been shown yet; next() increments before reading, so its first call
     * lands on part 0.
     */
    private var index = -1

    private var reachEnd: () -> Unit = {}

    fun addFlows(compose: List<CommonFlowPart>) {
        flows.addAll(compose)
    }

    fun next(action: (CommonFlowPart) -> Unit = {}) {
        index++
        base.stopPlay()
        base.cancelWaiting()
        if (index >= flows.size) {
            // Each further call keeps raising the index, so reachEnd fires again on every call
            // past the end.
            reachEnd()
        } else {
            val it = flows[index]
            // The caller's action sees the part before its type is handled, so it can update the
            // UI first.
            action(it)
            //其他判断
            when (it.type) {
                //录音
                "record" -> {
                    base.enableSpeechSpeed(false)
                    base.setLastNextBtnStatus(false, false)
                    base.startRecord(it.recordTime, it.category, it.questionId, it.evaluateContent, it.pprId, it.screenTextEn)
                }
                //等时
                "wait" -> {
                    base.enableSpeechSpeed(true)
                    base.setLastNextBtnStatus(false, true)
                    base.startWaitingTimer(it.waitTime)
                }
                //音频
                "audio" -> {
                    base.enableSpeechSpeed(true)
                    base.setLastNextBtnStatus(false, true)
                    base.startPlay(it.audioPath)
                }
            }
        }
    }

    fun nextQuestionId(): Int {
        // Searches from the current part, or part 0 before the first next(), for the first
        // non-zero questionId and returns 0 if none is found; for example, ids [0, 7, 9] at index
        // 0 give 7.
        return flows.slice(index.coerceAtLeast(0)..flows.lastIndex).firstOrNull { it.questionId != 0 }?.questionId ?: 0
    }

    fun jumpToRecordFlow() {
        base.stopPlay()
        base.cancelWaiting()
        var current = flows.getOrNull(index.coerceAtLeast(0)) ?: return
        while (current.type != "record" && index < flows.size) {
            index++
            current = flows.getOrNull(index) ?: break
        }
    }

    fun resetFlow() {
        // Only the position is rewound; the parts and the callback are kept.
        index = -1
    }

    fun setReachEndCallback(reachEnd: () -> Unit) {
        this.reachEnd = reachEnd
    }

}
