package com.iflytek.library_business.widget.result.question_mixed

import com.chad.library.adapter.base.entity.MultiItemEntity

/*------------------错误数据---------------------*/
data class CommonResultErrorWordItem(
    val errorWord: String,
    //如果该属性有值，说明为单词音频，用此路径播放
    val audioPath: String,
    var audioPlayStatus: Int = 1,

    //如果该属性值为true，则在第一个错误单词前加标题
    val firstWord: Boolean = false,
    override val itemType: Int = CommonResultItemType.ITEM_TYPE_ERROR_WORD.type,
) : MultiItemEntity
