/*
 * Holds five Int settings, each zero by default, and Parcelize generates the Parcelable code that
 * carries them.
 */
package com.iflytek.library_business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HwSpecialConfig(
    var sample_answer: Int = 0, // 范例答案
    var speech_speed: Int = 0, // 语速控制
    var subtitle: Int = 0, // 字幕控制
    var answer_tips: Int = 0, // 答案提示
    var translation: Int = 0, // 显示题目的中文释义
) : Parcelable
