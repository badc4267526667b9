/*
 * Holds an error category, optional extra text and a session id, and formats the category and
 * extra text into one log message.
 */
package com.iflytek.aitoolbox.error

class AIToolBoxError(var type: Type, var more: String = "", var sessionId: String = "") {

    /**
     * The when is exhaustive over Type with no else branch, so a new enum value will not compile
     * until it gets a branch here.
     */
    private fun detail(errorType: Type): String {
        return when (errorType) {
            Type.ERROR_RECORDER -> "Recorder internal error"
            Type.ERROR_WEBSOCKET -> "WebSocket connect error"
            Type.ERROR_OTHER -> "Other error."
            Type.ERROR_PERMISSION_DENIED -> "Record_PERMISSION_DENIED"
            Type.ERROR_NEED_FEEDBACK -> "Need feedback error."
            Type.ERROR_SERVICE -> "Internal service error."
        }
    }

    override fun toString(): String {
        // Example: AIToolBoxError(Type.ERROR_WEBSOCKET, "timeout") gives the banner followed by
        // "ERROR_WEBSOCKET-WebSocket connect error:timeout". The sessionId is not included.
        return "!!!!!!!!!!!!ENGINE FATAL ERROR!!!!!!!!! $type-${detail(type)}:$more"
    }


    enum class Type {
        /*
         录音机内部错误
         */
        ERROR_RECORDER,

        /*
        * WebSocket链接错误
        * */
        ERROR_WEBSOCKET,

        /*
        * 内部错误
        * */
        ERROR_OTHER,

        /*
        * 录音权限被禁
        * */
        ERROR_PERMISSION_DENIED,

        ERROR_NEED_FEEDBACK,

        /*
        * SERVICE ERROR
        * */
        ERROR_SERVICE

    }
}
