/*
 * Holds recognized text in a mutable field that stays null until assigned.
 */
package com.iflytek.library_business.entity

/**
 * 识别文字返回结果
 */

class RecognizedTextApiEntity {
    var recognize_text: String? = null
}
