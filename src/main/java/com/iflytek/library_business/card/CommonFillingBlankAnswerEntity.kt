/*
 * Parcelable answer option for a fill-in-the-blank card. questionPos defaults to -1 and isSelected
 * defaults to false, while index, content, position and correctPos must always be supplied.
 */
package com.iflytek.library_business.card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonFillingBlankAnswerEntity(var index: Int,
                                          var content: String,
                                          var position: Int,
                                          var questionPos:Int = -1,
                                          var isSelected: Boolean = false,
                                          var correctPos:Int) : Parcelable
