/*
 * Keeps chatbot dialogue data in two string-keyed maps, one of questions and one of answers, whose
 * options can be changed after construction.
 */
package com.iflytek.library_business.card.chatbot

data class CommonChatBotMapEntity(
    val questionMap: Map<String, Question>,
    val answerMap: Map<String, Answer>
) {
    data class Question(
        val index: String,
        val questionId: Int,
        val audioPath: String,
        val screenText: String,
        val speakerName: String,
        val speakerIcon: String,
        val childIndex: String
    )

    /**
     * options is a MutableList, so an existing Answer can gain or lose options, and equals and
     * hashCode follow its current contents.
     */
    data class Answer(
        val index: String,
        val recordMaxTime: Int,
        val speakerName: String,
        val speakerIcon: String,
        val options: MutableList<Option>
    )

    /**
     * recordPath and itemTranslate are vars, so changing them in place also changes this Option's
     * equals and hashCode.
     */
    data class Option(
        val index: Int,
        val audioPath: String,
        val screenText: String,
        val childIndex: String,
        var recordPath: String = "", // 录音音频地址
        val optionShow: Boolean = true, // 选项是否展示
        var itemTranslate: Boolean = false // 是否展示文转语音播放按钮  false不展示 true  展示
    )
}
