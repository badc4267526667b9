/*
 * Mutable holder for a recognized text string, null until assigned.
 */
package com.iflytek.component_homework.normal.subject

class RecognizedTextApiEntity {
    var recognize_text: String? = null
}
