/*
 * Holds two mutable string fields, RecTxt and SegmentError, as a data class.
 */
package com.iflytek.component_textbook.normal.subject.writing

data class PicRecognizeData(
    var RecTxt: String,
    var SegmentError: String
)
