package com.iflytek.library_business.card

//复述卡
data class CommonNarrationCardEntity(
    //【原文（初始选择题）】
    //原文标题
    var originRenderTitle: String = "",
    //原文肯内容
    var originRenderContent: String,
    //原文内容中文译文
    var originRenderContentTranslation: String,
    //【指令语】-（也就是用户点击麦克风的说话内容）
    //指令语
    var instruction: String = "",
    //指令语中文翻译
    var instructionTranslation: String = "",
    //【内容跟读】
    //跟读内容
    var contentAudioPath: String,
    //【录音跟读】
    //录音跟读音频路径
    var recordAudioPath: String = "",
    //语库标签
    var category: String,
    //【成绩】
    //结构分
    var totalScore: Double = 0.0,
    // 限制时间
    var limitTime: Int,
    //思路提示
    var ppr: String = "",
    var id: Int = 0,
    var description: String = "",
    //答案原文(未解析)
    var answerOriginContent: String = "",
    //答案原文中文翻译(未解析)
    var answerOriginContentTranslation: String = "",
    //答案原文(已解析)
    var answerContent: String = "",
    //答案原文中文翻译(已解析)
    var answerContentTranslation: String = "",
    var pic: String = ""
)
