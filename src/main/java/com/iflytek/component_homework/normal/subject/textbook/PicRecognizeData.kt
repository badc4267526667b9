/*
 * Holds two mutable strings, RecTxt and SegmentError, with no defaults.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class PicRecognizeData(
    var RecTxt: String,
    var SegmentError: String
)
