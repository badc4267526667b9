/*
 * Mutable settings a module passes through ResultPageConfig.Success, with each one defaulting to
 * empty or false.
 */
package com.iflytek.elst.library_compose.questionsets.result.page

data class ResultPageSuccessConfig(
    var title: String = "",
    var supportFeedback: Boolean = false,
    var showNextChapter: Boolean = false
)
