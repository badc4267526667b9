/*
 * Formats log lines under one shared tag. Each message is prefixed with the caller's class simple
 * name and method name, and the Throwable overload turns the stack trace into text that goes
 * through the same formatter.
 */
package com.iflytek.elst.debugging.log

import android.util.Log

/**
 * 简单的日志输出
 */
object LogKit {

    private const val TAG = "debugging"

    @JvmStatic
    fun i(tag: String, msg: String) {}

    fun i(clazz: Class<*>, methodName: String, vararg logContent: Any?) {
        Log.i(TAG, synthetic(clazz, methodName, *logContent))
    }

    fun e(clazz: Class<*>, methodName: String, vararg logContent: Any?) {
        Log.e(TAG, synthetic(clazz, methodName, *logContent))
    }

    fun e(clazz: Class<*>, methodName: String, tr: Throwable) {
        Log.e(TAG, synthetic(clazz, methodName, Log.getStackTraceString(tr)))
    }

    private fun synthetic(
        clazz: Class<*>,
        methodName: String,
        vararg logContent: Any?
    ): String {
        val logBuilder = StringBuilder()

        // Arguments are appended with no separator, so ("a", 1, null) becomes "a1null".
        logContent.forEach {
            logBuilder.append(it)
        }

        return "===>[${clazz.simpleName}]===>[${methodName}]===>$logBuilder"
    }
}
