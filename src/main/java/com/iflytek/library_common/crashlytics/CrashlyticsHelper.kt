/*
 * Turns a category, a tag and extra text into one message and records it with Firebase Crashlytics
 * as a non-fatal Throwable. Every public record method follows the same path: it picks one
 * ExceptionType, builds the text through messageMerge and passes a new Throwable to
 * recordException. The helper keeps no state, so the methods can be called in any order.
 */
package com.iflytek.library_common.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsHelper {
    /**
     * Each subtype pairs a numeric code with a Chinese label, and both go at the head of every
     * recorded message. The codes step by thousands per area (1000 resources, 2000 data, 3000 UI,
     * 4000 device) and by tens within the resource area.
     */
    sealed class ExceptionType(val typeNumber: Int, val typeName: String) {

        //未知
        object UnknownError : ExceptionType(1, "未知错误")

        // 资源
        object ResourceReadable : ExceptionType(1000, "资源不可读")

        object ResourceError : ExceptionType(1010, "资源错误")

        object ResourceUnzipError : ExceptionType(1020, "资源解压错误")

        //数据
        object DataError : ExceptionType(2000, "数据错误")

        //UI
        object UIError : ExceptionType(3000, "UI错误")

        //设备
        object DeviceError : ExceptionType(4000, "设备错误")
    }

    /**
     * 未知异常
     */
    fun recordUnknownException(tag: String, extra: String = "") {
        // The Throwable is created here, so the stack trace Crashlytics stores starts in this
        // helper method and then shows the caller below it.
        FirebaseCrashlytics.getInstance().recordException(
            Throwable(
                messageMerge(
                    ExceptionType.UnknownError,
                    tag,
                    extra
                )
            )
        )
    }

    /**
     * 资源不可读
     */
    fun recordResourceReadableException(resource: String, extra: String = "") {
        FirebaseCrashlytics.getInstance().recordException(
            Throwable(
                messageMerge(
                    ExceptionType.ResourceReadable,
                    resource,
                    extra
                )
            )
        )
    }

    /**
     * 资源错误
     */
    fun recordResourceErrorException(resource: String, extra: String = "") {
        FirebaseCrashlytics.getInstance().recordException(
            Throwable(
                messageMerge(
                    ExceptionType.ResourceError,
                    resource,
                    extra
                )
            )
        )
    }

    /**
     * 资源解压异常
     */
    fun recordResourceUnzipErrorException(resource: String, extra: String = "") {
        FirebaseCrashlytics.getInstance().recordException(
            Throwable(
                messageMerge(
                    ExceptionType.ResourceUnzipError,
                    resource,
                    extra
                )
            )
        )
    }

    /**
     * 数据异常
     */
    fun recordDataErrorException(dataTag: String, extra: String = "") {
        FirebaseCrashlytics.getInstance().recordException(
            Throwable(
                messageMerge(
                    ExceptionType.DataError,
                    dataTag,
                    extra
                )
            )
        )
    }

    /**
     * UI异常
     */
    fun recordUIErrorException(uiTag: String, extra: String = "") {
        FirebaseCrashlytics.getInstance().recordException(
            Throwable(
                messageMerge(
                    ExceptionType.UIError,
                    uiTag,
                    extra
                )
            )
        )
    }

    /**
     * 设备异常
     */
    fun recordDeviceErrorException(deviceTag: String, extra: String = "") {
        FirebaseCrashlytics.getInstance().recordException(
            Throwable(
                messageMerge(
                    ExceptionType.DeviceError,
                    deviceTag,
                    extra
                )
            )
        )
    }

    /**
     * Joins the parts with the type code and label always first. Tag and extra are added only when
     * not blank, each with one leading space. For example, (ResourceError, "a.zip", "") gives
     * "1010-资源错误 a.zip", and a tag of "  " is dropped, giving just "1010-资源错误".
     */
    private fun messageMerge(exceptionType: ExceptionType, tag: String, extra: String = ""): String =
        StringBuilder().append(exceptionType.typeNumber)
            .append("-")
            .append(exceptionType.typeName)
            .append(tag.takeIf { !it.isBlank() }?.let { " $tag" } ?: "")
            .append(extra.takeIf { !it.isBlank() }?.let { " $extra" } ?: "")
            .toString()
}
