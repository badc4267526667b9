/*
 * Holds one fill-in-the-sentence question with its accepted answers and the learner's typed input,
 * which starts as an empty string.
 */
package com.iflytek.library_business.card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonFillingSentenceItemEntity(
    /**
     * 小题序号
     */
    var index: Int,
    /**
     * 小题ID
     */
    var question_id: Int,
    var page_title: String? = null,
    var topic: String,
    var question: String,
    var userInputContent: String = "",
    var explanation: String? = "",
    var answers: MutableList<String>,
    var questionIndexStr: String = "",
    var audioPath: String = ""//普通话音频地址
) : Parcelable
