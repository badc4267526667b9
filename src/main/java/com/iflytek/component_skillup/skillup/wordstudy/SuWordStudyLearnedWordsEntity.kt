/*
 * Holds the words learned on one study date, each with its name, explanation, phonetic symbols and
 * phonetic audio.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class SuWordStudyLearnedWordsEntity(
    // 学习日期
    var date: String,
    var words: List<Word>
) {
    data class Word(
        //缩放音标
        var evaluate_ipa: String,
        //单词解释
        var explanation: String,
        var id: Int,
        //单词名称
        var name: String,
        //音标
        var ph: String,
        //音标音频
        var ph_mp3: String
    )
}
