/*
 * Holds one row of a chat-bot dialogue for a multi-type list adapter, where itemType picks how the
 * row is shown.
 */
package com.iflytek.library_business.card.chatbot

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only recordPath, showSpeakerInfo and itemStatus are var, so just these can be changed on an
 * existing row without copying it.
 */
data class CommonChatBotItemEntity(
    val itemIndex: String, //  单元序号
    val questionId: Int, //  对应的试题id
    val speakerName: String, //  说话人名称
    val speakerIcon: String, //  说话人头像
    val childIndex: String, //  子序号
    val contentText: String, //  文字内容
    val audioPath: String = "", //  音频路径
    var recordPath: String = "", //  录音路径
    val optionIndex: Int = -1, //  按钮组选择下标
    val recordMaxTime: Int = 20, //  作答最长时间
    var showSpeakerInfo: Boolean = true, //  是否显示说话人
    var itemStatus: Int = 1,
    override val itemType: Int
) : MultiItemEntity
