/*
 * Holds one answer option; only status can change after construction.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class SelectItemData(val content: String,//选项
                          var status: Int,
                          val correctAnswer: Boolean )//是否为正确答案
