/*
 * Maps each question type to the skill-up path used to fetch its practice data, and holds the
 * skill-up paths for uploading practice results; the upload paths are public so callers read them
 * directly.
 */
package com.iflytek.elst.library_compose.questionsets.classify

/**
 * 技能提升模块的练习接口地址
 */
object SkillupEndpoint : QuestionEndpoint {

    /**
     * The when has no else branch, so a new QuestionType will not compile until it gets a branch
     * here. Nine passage-style types share one fetch path, while Any and FillingBlank return an
     * empty string.
     */
    override fun getPractice(type: QuestionType): String =
        when (type) {
            QuestionType.Any -> ""

            QuestionType.Cloze,
            QuestionType.Comprehension,
            QuestionType.Dialog,
            QuestionType.Grammar,
            QuestionType.Listening,
            QuestionType.Narration,
            QuestionType.PassageReading,
            QuestionType.QuestionAnswer,
            QuestionType.QuickAnswer -> URL_PASSAGE_DATA


            QuestionType.FillingBlank -> ""
        }

    //文章数据
    private const val URL_PASSAGE_DATA = "v3/skillup/get-practice-info"

    //各个问题集的数据
    private const val URL_COMPREHENSION_LOG = "v3/skillup/get-practice-info"
    private const val URL_QUESTION_ANSWER_DATA = "v3/skillup/get-practice-info"
    private const val URL_QUICK_ANSWER_DATA = "v3/skillup/get-practice-info"
    private const val URL_GRAMMAR_SELECT_DATA = "v3/skillup/get-practice-info"
    private const val URL_DIALOG_DATA = "v3/skillup/get-practice-info"
    private const val URL_LISTENING_DATA = "v3/skillup/get-practice-info"
    private const val URL_NARRATION_DATA = "v3/skillup/get-practice-info"
    private const val URL_CLOZE_DATA = "v3/skillup/get-practice-info"


    //上传练习成绩的接口
    const val URL_UPLOAD_PRACTICE_LOG = "v3/skillup/post-practice-info"
    const val URL_UPLOAD_LISTENING_PRACTICE_LOG = "v3/skillup/post-longtext-listen-log"

}
