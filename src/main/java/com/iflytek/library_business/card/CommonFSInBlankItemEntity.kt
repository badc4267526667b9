/*
 * Holds one fill-in-blank question with its source text, audio path, answer, numbering and display
 * options, and can be passed through an Android Parcel.
 */
package com.iflytek.library_business.card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the constructor properties, all Strings,
 * Ints or a Boolean. Only questionIndex and questionTitle are read-only. Index string, subtitle,
 * its visibility and keyboard type have defaults, so callers may omit them.
 */
@Parcelize
data class CommonFSInBlankItemEntity (var content: String, // 原文
                                      var contentAudioPath: String, // 原文音频
                                      var questionId: Int, // 问题id
                                      val questionIndex: Int,
                                      var questionDesc: String, // 问题描述
                                      var questionAnswer: String, // 问题答案
                                      var questionIndexStr: String = "", // 问题编号字符串
                                      val questionTitle: String, // 问题题号
                                      var subtitle: String = "", // 题目型号
                                      var showSubtitle: Boolean = true, // 是否显示题目型号
                                      var keyboardType: Int = 0 // 输入法类型
): Parcelable
