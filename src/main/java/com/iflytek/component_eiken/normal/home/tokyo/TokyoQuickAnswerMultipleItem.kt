package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType has no default, so every item must state its view type. btnStatus starts at 1 and
 * percentScore at 0.
 */
data class TokyoQuickAnswerMultipleItem(
    var indexStr:String = "",
    var mainContent:String = "",
    var mainContentTrans:String = "",
    var mainContentPic:String = "",
    var contentAudioPath:String = "",
    var recordAudioPath:String = "",
    var btnStatus:Int = 1,
    var answerText:String = "",
    var answerTextTrans:String = "",
    var percentScore:Int = 0,
    override val itemType: Int):MultiItemEntity, BaseStatusNode()
