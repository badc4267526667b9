/*
 * Holds one answer option: its text, correctness flag and order.
 */
package com.iflytek.component_aicourse.fragment.entity

data class Choose(
    var content: String, //选项内容
    var correct: Int,  //该项是否为正确答案
    var index: Int  //选项顺序
)
