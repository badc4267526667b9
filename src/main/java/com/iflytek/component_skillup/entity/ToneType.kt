package com.iflytek.component_skillup.entity

/**
 * 自由诵读发声人类型
 * @property toneName String
 * @property toneType String
 * @property isSelected Boolean
 */
data class ToneType(
    val toneName : String,
    val toneType : String,
    var isSelected: Boolean = false
){

}
