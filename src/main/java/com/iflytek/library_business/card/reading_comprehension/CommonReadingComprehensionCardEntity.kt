/*
 * Describes one reading-comprehension card as mutable data: a passage with Japanese variants and
 * images, its sub-questions, and each sub-question's answer options. A card holds a list of
 * QuestionBean, and each QuestionBean holds a list of AnswersBean.
 */
package com.iflytek.library_business.card.reading_comprehension

/**
 * As a data class, its equality, hashCode and copy use every constructor property, including the
 * nested question lists compared element by element.
 */
data class CommonReadingComprehensionCardEntity(
        var index: Int,
        ///大题标题
        var screenTitle: String = "",
        var screenTitleJp: String = "",
        ///大题题目
        var screenText: String,
        var screenTextJp: String,
        var showJapanese: Boolean = false,
        var option_random:Int? = null,
        ///小题目
        var questions: List<QuestionBean>,
        var screenPic: String = "",
        var screenPicJp: String = "",
        ///讲解图片
        var explanationImage: String = "",
        var explanation: String = "",
        //大题讲解
        var questionDescription: String = ""
) {
    /**
     * Answer-state fields start unset: selectIndex at -1, and checkAnswer, correct and isRefresh
     * at false. Only explanation may be null here.
     */
    data class QuestionBean(
            var qIndex: String = "",
            //索引
            var index: String,
            //题目类型
            var type: String,
            //题目
            var screenText: String,
            var screenTextJp: String,
            val screenPic: String = "",
            val screenPicJp: String = "",
            //讲解说明
            var explanation: String? = null,
            //选择了那个index
            var selectIndex: Int = -1,
            //刷新
            var isRefresh: Boolean = false,
            //是否纠错
            var checkAnswer: Boolean = false,
            //正确吗
            var correct: Boolean = false,
            var showJapanese: Boolean = false,
            var totalScore: Double = 0.0,


            //选项
            var answers: List<AnswersBean>
    ) {
        /**
         * correct has no default, so every option must state whether it is right. index is an Int
         * here, while QuestionBean's index is a String.
         */
        data class AnswersBean(
                //答案索引
                var index: Int,
                var type: String,//图片 文字
                var content: String,
                var contentJp: String,
                //正确选项为true
                var correct: Boolean
        )
    }
}
