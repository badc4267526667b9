package com.iflytek.library_business.widget.result

/**
 * 单条听写题目的结果展示
 */
data class CommonDictationItem(
    var contentAudioPath: String,
    var isAnswerRight: Boolean,
    var rightAns: String, //听写内容
    var userAns:String,//用户输入的内容
    var translation: String,//翻译
    var audioStatus:Int = 1,
    var picture: String = "",
    var explanation:String? = null,//句子解析
    var subtitle: String = "",
    var subtitleTrans: String = ""
)
