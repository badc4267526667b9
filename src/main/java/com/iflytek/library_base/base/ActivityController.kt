/*
 * Keeps an ordered list of live activities, newest last, which BaseApplication's lifecycle
 * callbacks fill and empty. The finish calls only ask activities to finish; each one leaves the
 * list later, when it is destroyed.
 */
package com.iflytek.library_base.base

import android.app.Activity

/**
 * Activity 栈管理：BaseApplication 在创建时入栈、销毁时出栈，栈顶为当前页面
 */
object ActivityController {

    private val activityStack = mutableListOf<Activity>()

    val stackSize: Int
        get() = activityStack.size

    fun addActivity(activity: Activity) {
        // Removing first keeps each activity in the list at most once, and moves a re-added one to
        // the top.
        activityStack.remove(activity)
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * 关闭当前（栈顶）页面
     */
    fun finishCurrent() {
        activityStack.lastOrNull()?.finish()
    }

    /**
     * 按类名（simpleName）关闭页面，同名的都会关闭
     */
    fun finishActivityByName(name: String) {
        activityStack.filter { it.javaClass.simpleName == name }.forEach { it.finish() }
    }

    /**
     * 关闭所有页面
     */
    fun finishAll() {
        // Iterates over a copy, so removals during the loop cannot disturb the iteration.
        activityStack.toList().forEach { it.finish() }
    }
}
