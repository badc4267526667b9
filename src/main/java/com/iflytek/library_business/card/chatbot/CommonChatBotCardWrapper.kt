/*
 * Bundles a chat-bot resource card: the shared resource fields plus a changeable resource id, one
 * chat-bot map and an editable list of dialogue rows.
 */
package com.iflytek.library_business.card.chatbot

import com.iflytek.library_business.card.CommonBaseResourceWrapper

/**
 * Only resourceCode, resourceId, chatBotMap and itemList lack defaults, so callers must pass them.
 */
data class CommonChatBotCardWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var resourceId: Int,
    val chatBotMap: CommonChatBotMapEntity,
    val itemList: MutableList<CommonChatBotItemEntity>
) : CommonBaseResourceWrapper
