/*
 * Holds the outcome of a network request: Success carries the data, and Error carries a type code
 * and a message. Infix and extension helpers run a block on one outcome only, or show the error
 * message as a toast.
 */
package com.iflytek.library_common.net

import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.toast

/**
 * 网络请求结果
 */
sealed class KResult<out T> {
    data class Success<T>(
        val data: T
    ) : KResult<T>()

    /**
     * errorType takes the RESPONSE_ERROR_* values from this companion, not the server codes in
     * HttpErrorCode.
     */
    data class Error(
        val errorType: Int = RESPONSE_ERROR_NET,
        val errorMsg: String
    ) : KResult<Nothing>() {

        fun toast(debug: Boolean) {
            // A blank message shows no toast at all.
            if (errorMsg.isNotBlank()) {
                if (debug)
                    debugToast(errorMsg)
                else
                    toast(errorMsg)
            }
        }
    }

    val isSuccess
        get() = this is Success

    /**
     * For a Success this returns the fixed text "Unknown Error.".
     */
    fun tryToGetErrorMsg() = if (this is Error) errorMsg else "Unknown Error."

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[errorType=$errorType-errorMsg=$errorMsg]"
        }
    }

    companion object {
        const val RESPONSE_ERROR_NET = 1
        const val RESPONSE_ERROR_TIPS = 2
        const val RESPONSE_ERROR_TOKEN_INVALID = 3
        const val RESPONSE_ERROR_TIMEOUT = 4
        const val RESPONSE_ERROR_EXPIRED = 5
    }
}

infix fun <T> KResult<T>.success(block: (T) -> Unit) {
    if (this is KResult.Success) block(data)
}

/**
 * On an Error, the block never runs, and the thrown plain Exception keeps only errorMsg, so
 * errorType is lost.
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

/**
 * Does nothing for a Success.
 */
fun <T> KResult<T>.throwEx() {
    if (this is KResult.Error)
        throw Exception(errorMsg)
}

fun <T> KResult<T>.toastIfFail(debug: Boolean = false) {
    fail { it.toast(debug) }
}

/**
 * The toast is shown before the block runs.
 */
fun <T> KResult<T>.failWithToast(debugToast: Boolean = false, block: (KResult.Error) -> Unit) {
    fail {
        it.toast(debugToast)
        block(it)
    }
}
