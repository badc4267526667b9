/*
 * Holds five Int settings, each defaulting to 0, and implements java.io.Serializable.
 */
package com.iflytek.library_business.entity

import java.io.Serializable

data class HwSpecialConfig(
    var sample_answer: Int = 0,
    var speech_speed: Int = 0,
    var subtitle: Int = 0,
    var answer_tips: Int = 0,
    var translation: Int = 0,

    ) : Serializable
