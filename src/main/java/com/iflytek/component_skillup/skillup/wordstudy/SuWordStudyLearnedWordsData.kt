package com.iflytek.component_skillup.skillup.wordstudy

//已学单词
data class SuWordStudyLearnedWordsData(
    //1：图片选词、2：听音选词、3：音标拼词、4：语境听写
    var type: Int,
    var id: Int = 0,
    var word: String = "",
    var translation: String = ""
)
