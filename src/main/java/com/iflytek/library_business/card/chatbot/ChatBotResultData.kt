/*
 * Holds an optional chatbot result and error message, both mutable and null by default.
 */
package com.iflytek.library_business.card.chatbot

data class ChatBotResultData(
    var success: CommonChatBotResultEntity? = null,
    var error: String? = null
)
