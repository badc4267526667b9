package com.iflytek.library_business.card

/**
 * 对话
 */
data class CommonDialogContentEntityWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var resourceId: Int,
    var speakers: List<CommonDialogSpeaker>,
    val itemWrapper: CommonSpeakingCardEntityWrapper
) :CommonBaseResourceWrapper
