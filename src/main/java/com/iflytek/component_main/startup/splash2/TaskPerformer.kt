/*
 * Runs queued tasks one at a time. start resets the cursor, and each proceed executes the next
 * task. Once the list is exhausted, getOrNull yields null and further proceed calls do nothing.
 */
package com.iflytek.component_main.startup.splash2

class TaskPerformer {


    private val startupTasks = mutableListOf<StartupTask>()

    /**
     * Starts at -1 so the first ++mIndex reads index 0.
     */
    private var mIndex = -1

    fun start() {
        mIndex = -1
        proceed()
    }

    fun proceed() {
        val task = startupTasks.getOrNull(++mIndex)
        task?.execute(this)
    }

    fun addTask(task: StartupTask, need: Boolean = true) {
        if (need) {
            startupTasks.add(task)
        }
    }

    fun terminate() {
        startupTasks.forEach {
            it.destroy()
        }
    }


}
