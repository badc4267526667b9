/*
 * Gives the textbook fetch path for practice data and exposes the textbook paths for uploading
 * exercise results and full-text reading scores.
 */
package com.iflytek.elst.library_compose.questionsets.classify

/**
 * 信息获取与信息上报的接口地址，所有题型共用同一个url
 */
object TextbookEndpoint : QuestionEndpoint {
    /**
     * The type is ignored, so every question type gets the same path.
     */
    override fun getPractice(type: QuestionType): String {
        return URL_GET_TEXTBOOK_PRACTICE_LOG
    }

    //获取练习信息
    private const val URL_GET_TEXTBOOK_PRACTICE_LOG = "v3/textbook/get-exercise-info"

    //上传练习成绩
    const val URL_POST_TEXTBOOK_UPLOAD_PRACTICE_LOG = "v3/textbook/post-exercise-log"

    //上送全文朗读成绩信息
    const val URL_POST_TEXTBOOK_UPLOAD_PASSAGE_FULL_PRACTICE_LOG = "v3/textbook/full-text-reading"
}
