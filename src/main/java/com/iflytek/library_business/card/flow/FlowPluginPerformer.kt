/*
 * Runs a list of flow plugins one after another inside a single container view. start() shows the
 * first plugin only while the index is still -1. nextFlow() ends the current plugin, puts the next
 * plugin's view into the container and performs it, or fires the reach-end callback after the
 * last. next() and the question-id and record-jump helpers act on the current plugin and its inner
 * flow.
 */
package com.iflytek.library_business.card.flow

import android.view.ViewGroup
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

/**
 * 流程插件调配器
 */
class FlowPluginPerformer {

    val plugins = mutableListOf<IFlowPlugin>()

    /**
     * Stays at -1 until start() or nextFlow() first runs.
     */
    private var index = -1

    private var reachEnd: () -> Unit = {}

    private var container: ViewGroup? = null

    private var current: IFlowPlugin? = null

    /**
     * 添加FlowPlugin，在这里加到最后
     */
    fun add(plugin: IFlowPlugin) {
        plugins.add(plugin)
    }

    fun next() {
        current?.next()
    }

    /**
     * 跳转下一个Flow
     */
    fun nextFlow() {
        current?.end()
        index++
        if (index >= plugins.size) {
            reachEnd()
        } else {
            current = plugins[index]
            container?.let {
                it.removeAllViews()
                // The old view is removed first, so the container holds only the active plugin's
                // view.
                it.addView(current?.provideFlowView())
            }
            current?.perform()
        }
    }

    fun start() {
        //第一次进来
        if (index == -1) {
            index++
            current = plugins[index]
            container?.let {
                it.removeAllViews()
                it.addView(current?.provideFlowView())
            }
            current?.perform()
        }
    }

    /**
     * 寻找下一个测评题，此处是涉及到流程跳转的入口
     */
    fun findNextRecordFlow() {
        // A plugin with no inner parts has nothing to jump to, so the whole plugin is skipped.
        if (getInnerFlow().flows.isEmpty()) {
            nextFlow()
        } else {
            getInnerFlow().jumpToRecordFlow()
            next()
        }
    }

    fun fetchQuestionId(): Int {
        // -1 marks a plugin without inner parts, which is distinct from the 0 that
        // nextQuestionId() returns when no part has an id.
        return if (getInnerFlow().flows.isEmpty()) {
            -1
        } else {
            getInnerFlow().nextQuestionId()
        }
    }

    /**
     * Clamps into 0..lastIndex, so the -1 before start() reads plugin 0 and an index past the end
     * reads the last plugin.
     */
    private fun getInnerFlow(plus: Int = 0) = plugins[(index + plus).coerceAtLeast(0).coerceAtMost(plugins.size - 1)].innerFlow

    fun resetFlow() {
        index = -1
        // Rewinds both levels, so start() runs again from plugin 0 with each inner flow at its
        // first part.
        plugins.forEach { it.innerFlow.resetFlow() }
    }

    fun setContainer(container: ViewGroup) {
        this.container = container
    }

    fun setReachEndCallback(reachEnd: () -> Unit) {
        this.reachEnd = reachEnd
    }

}
