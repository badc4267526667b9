/*
 * Holds the data for one listening card as a tree. The card keeps an audio path, display texts and
 * display toggles, and owns a mutable list of questions. Each question owns its answer options.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * childNode defaults to null, so the card has no child nodes unless a list is passed in.
 * contentAudioPath and questions have no defaults and must be supplied.
 */
data class TokyoListeningCardEntity(
    var screenText: String = "",
    var screenJp: String = "",
    var contentAudioPath: String,
    var index: Int = 0,
    var questionDescription: String = "",
    var showJapanese: Boolean = false,
    var showCaption: Boolean = false,
    var showTranslation: Boolean = false,
    var picture: String = "",
    var questions: MutableList<ListeningQuestionBean>,
    override val childNode: MutableList<BaseNode>? = null
) : BaseStatusNode() {

    /**
     * itemType defaults to 0; multi-type adapters read it to choose this question's view.
     */
    data class ListeningQuestionBean(
        var qIndex: Int = 0,
        var index: Int,
        var screenText: String,
        var screenTextJp: String,
        var type: String,
        var selectIndex: Int = 0,
        var totalScore: Int = 0,
        var explanation: String? = null,
        var correct: Boolean = false,
        var isRefresh: Boolean = false,
        var isSubmit: Boolean = false,
        var checkAnswer: Boolean = false, //是否查看答案
        var answers: MutableList<ListeningAnswerBean>,
        var itemPic: String? = null,
        override val itemType: Int = 0
    ) : MultiItemEntity {

        /**
         * Each option carries its own correct flag, apart from the question's flag.
         */
        data class ListeningAnswerBean(
            var index: Int,
            var content: String,//描述
            var contentJp: String,//日语描述
            var type: String,
            var correct: Boolean
        )
    }
}
