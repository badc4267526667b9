package com.iflytek.library_common.net

infix fun <T> KResult<T>.success(block: (T) -> Unit) {
    if (this is KResult.Success) block(data)
}

/**
 * An error throws a plain Exception carrying only errorMsg, so errorType is lost.
 */
infix fun <T> KResult<T>.successOrThrow(block: (T) -> Unit) {
    if (this is KResult.Error) {
        this.throwEx()
    } else if (this is KResult.Success) {
        block(data)
    }
}

infix fun <T> KResult<T>.fail(block: (KResult.Error) -> Unit) {
    if (this is KResult.Error) block(this)
}

fun <T> KResult<T>.throwEx() {
    if (this is KResult.Error)
        throw Exception(errorMsg)
}

fun <T> KResult<T>.toastIfFail(debug: Boolean = false) {
    fail { it.toast(debug) }
}

/**
 * The toast is shown before block runs.
 */
fun <T> KResult<T>.failWithToast(debugToast: Boolean = false, block: (KResult.Error) -> Unit) {
    fail {
        it.toast(debugToast)
        block(it)
    }
}
