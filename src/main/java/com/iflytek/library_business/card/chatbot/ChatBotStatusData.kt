/*
 * Holds an optional card wrapper and error message, both mutable and null by default.
 */
package com.iflytek.library_business.card.chatbot

data class ChatBotStatusData(
    var success: CommonChatBotCardWrapper? = null,
    var error: String? = null
)
