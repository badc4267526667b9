package com.iflytek.library_business.widget.result.question_mixed

import com.iflytek.library_business.R

/*------------------试题revert结果页：问题Item---------------------*/
enum class CommonResultItemType(val type: Int, val layoutRes: Int) {
    /*------------------标题文本---------------------*/
    ITEM_TYPE_LABEL(
        16,
        R.layout.bus_item_common_result_label
    ),

    /*------------------题目序号---------------------*/
    ITEM_TYPE_QUESTION_INDEX(
        32,
        R.layout.bus_item_common_result_question_index
    ),

    /*------------------答案---------------------*/
    ITEM_TYPE_ANSWER(
        48,
        R.layout.bus_item_common_result_answer
    ),

    /*------------------释义---------------------*/
    ITEM_TYPE_TRANSLATION(
        64,
        R.layout.bus_item_common_result_translation
    ),

    /*------------------文本---------------------*/
    ITEM_TYPE_TEXT(
        80,
        R.layout.bus_item_common_result_text
    ),

    /*------------------图片---------------------*/
    ITEM_TYPE_PICTURE(
        96,
        R.layout.bus_item_common_result_picture
    ),

    /*------------------红框-重做本题---------------------*/
    ITEM_TYPE_BANNER(
        112,
        R.layout.bus_item_common_result_banner
    ),

    /*------------------分数---------------------*/
    ITEM_TYPE_DIMENSION(
        128,
        R.layout.bus_item_common_result_dimension
    ),

    /*------------------错误数据---------------------*/
    ITEM_TYPE_ERROR_WORD(
        144,
        R.layout.bus_item_common_result_error_word
    ),

    /*------------------录音---------------------*/
    ITEM_TYPE_AUDIO(
        160,
        R.layout.bus_item_common_result_audio
    ),
}
