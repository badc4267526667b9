package com.iflytek.component_aicourse.fragment.entity

//比如: triple   不太现实,三倍的
data class FillWordItem(
    var answer: String,//题目复数答案
    var cefr: String,//cefr
    var choose: List<Choose>,//选项
    var index: Int,//题目顺序
    var item_description: String,//题目单数答案
    var screen_text: String,//屏显文案
    var topic: String, //题目发音
    var translation: String, //中文翻译
    var explanation:String? = "", //答题结束之后的提示文案
)
