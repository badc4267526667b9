/*
 * Describes one word-selection question: the word with an optional phonetic and Chinese gloss, its
 * answer options, a display index string and an audio path.
 */
package com.iflytek.library_business.card

import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity

data class CommonSelectCardEntity(

    var option_random: Int? = null,

    /**
     * 题目id
     */
    var wordId: Int,

    /**
     * 单词
     */
    var wordContent: String,

    /**
     * 音标
     */
    var wordPh: String? = null,

    /**
     * 汉语
     */
    var wordDescription: String? = null,

    /**
     * 选项
     */
    var answers: MutableList<CommonSingleSelectEntity>,

    /**
     * 返回题目序号
     */
    var questionIndexStr: String = "",

    /**
     * 资源素材播放路径
     */
    var audioPath: String = ""
)
