package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 列表页配置Response
 */
data class WordStudyPracticeConfigApiEntity(
    val meaning_audio_prompt: Int, // 读音提示 0：不提示 1：提示
    val spelling_audio_prompt: Int, // 拼写提示 0：不提示 1：提示
    val word_card_style: String, // 卡片模式 en-jp:英译日 jp-en:日译英
    val word_card_shuffle: Int // 卡片 乱序 0：不乱序 1：乱序
){
    /**
     * The two values word_card_style is compared against; other strings match neither constant.
     */
    companion object{
        const val CONFIG_ENGLISH_FIRST = "en-jp"
        const val CONFIG_JAPANESE_FIRST = "jp-en"
    }
}
