/*
 * Holds one audio row's data: the original audio path, the recording path, and play states for
 * each that default to 1. It also holds a percent score with a flag for whether to show it, and an
 * item type that defaults to the audio type.
 */
package com.iflytek.library_business.widget.result.question_mixed

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CommonResultAudioItem(
    val audioPath: String, // 原声路径
    val recordPath: String, // 录音路径
    var audioPlayStatus: Int = 1, // 播放状态
    var recordPlayStatus: Int = 1, // 录音播放状态
    val percentScore: Int = 0, // 百分制分数
    val showScore: Boolean = false,
    override val itemType: Int = CommonResultItemType.ITEM_TYPE_AUDIO.type,
) : MultiItemEntity
