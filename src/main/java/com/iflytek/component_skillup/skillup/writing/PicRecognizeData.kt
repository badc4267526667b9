/*
 * Holds the RecTxt and SegmentError strings from getPicRecognizeInfoByJson.
 */
package com.iflytek.component_skillup.skillup.writing

data class PicRecognizeData(
    var RecTxt: String,
    var SegmentError: String
)
