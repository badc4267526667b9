package com.iflytek.component_skillup.skillup.pk.entity

/**
 * @Description 两人对战答题结果数据
 */
data class PKResultDetailEntity(
    //答案序号（从0开始）
    val questionIndex: Int = 0,
    //题目类型
    val questionType: String = "",
    //题目原文
    val contentOriginal: String = "",
    //题目译文
    val contentTranslation: String = "",
    //题目发音URL
    val contentAudioPath: String = "",
    //用户作答
    val userAnswer: String = "",
    //对手作答
    val opponentAnswer: String = "",
    //是否正确
    val userIsRight: Boolean = false,
    //对手是否正确
    val opponentIsRight: Boolean = false,
    //用户作答耗时
    val userCostTime: String = "",
    //对手作答耗时
    val opponentCostTime: String = "",
    //答题结果
    val pkResult: Int = 0,
    var contentAudioStatus: Int = 1, //0：准备；1：播放； 2：暂停
)
