/*
 * Pairs the user's and opponent's written word, each with an Int right flag.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKWriteResultDetailEntity(
    val userWriteWord: String,
    val userIsRight: Int,
    val opponentWriteWord : String,
    val opponentIsRight :Int
)
