/*
 * Holds one listening card's data: resource, audio, display toggles and picture, plus a mutable
 * list of questions, each with its answer options and the user's answer state. The nested question
 * type implements MultiItemEntity, so a multi-type list adapter can read its itemType.
 */
package com.iflytek.library_business.card.listening

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only contentAudioPath and questions lack defaults, so both must be passed.
 */
data class CommonListeningCardEntity(
    var resourceCode: String = "",//资源代码
    var resourceId: Int = 0,//资源ID
    //资源文字预览字段
    var screenText: String = "",
    var screenJp: String = "",
    var contentAudioPath: String, // 内容音频路径
    var index: Int = 0, //当前的音频序号
    var questionDescription: String = "", //题目描述/问题描述
    var showJapanese: Boolean = false,//是否显示日语文字
    var showCaption: Boolean = false,//是否显示字幕
    var showTranslation: Boolean = false,
    var picture: String = "",//图片
    var option_random: Int? = null,
    val pastExamInfo: String = "",
    var questions: MutableList<ListeningQuestionBean>,
) {

    /**
     * index, screenText, screenTextJp, type and answers must be passed; itemType defaults to 0.
     */
    data class ListeningQuestionBean(
        var qIndex: Int = 0, //题目序号
        var index: Int,
        var screenText: String,
        var screenTextJp: String,
        var type: String,
        var selectIndex: Int = 0, //用户选择答案
        var totalScore: Int = 0,
        var explanation: String? = null, //解析
        var correct: Boolean = false, //是否正确
        var isRefresh: Boolean = false, //是否刷新
        var isSubmit: Boolean = false, //是否已提交答案
        var checkAnswer: Boolean = false, //检测是否可答题
        var answers: List<ListeningAnswerBean>,
        var itemPic: String? = null, // 题目图片
        // 列表条目类型
        override val itemType: Int = 0,
    ) : MultiItemEntity {

        /**
         * All five properties lack defaults, so each option must be fully specified.
         */
        data class ListeningAnswerBean(
            var index: Int,
            var content: String,
            var contentJp: String,
            var type: String,
            var correct: Boolean,
        )
    }

}
