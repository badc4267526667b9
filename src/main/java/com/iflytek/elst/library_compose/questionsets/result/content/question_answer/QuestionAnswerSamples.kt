/*
 * Holds fixed composable lambdas for previews. Each one builds hard-coded card entities and passes
 * them to a container composable, so a container can be rendered without loading data. Calling
 * code has to invoke these lambdas inside a composition.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.question_answer

import androidx.compose.runtime.Composable
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity

/*
 * 预览用的固定 compose 内容：一道示例问答题和一条示例参考答案
 */
object QuestionAnswerSamples {
    /**
     * Builds one sample question with a label, the number 50.0, the same text in two string
     * fields, two empty strings and three answer entries whose two strings match.
     */
    internal val questionAnswerItemSample: @Composable () -> Unit = {
        QuestionAnswerItemContainer(
            questionEntity = CommonQuestionAnswerCardQuestionEntity(
                "No.1",
                50.0,
                "What is the name of the first president of the United States?",
                "What is the name of the first president of the United States?",
                "",
                "",
                mutableListOf(
                    CommonQuestionAnswerCardAnswerEntity("George Washington", "George Washington"),
                    CommonQuestionAnswerCardAnswerEntity("John Adams", "John Adams"),
                    CommonQuestionAnswerCardAnswerEntity("Thomas Jefferson", "Thomas Jefferson")
                )
            )
        )
    }

    /**
     * Renders the answer container by itself, with placeholder text in both of its fields.
     */
    internal val placeholderSampleAnswer: @Composable () -> Unit = {
        SampleAnswerItemContainer(
            sampleAnswerEntity = CommonQuestionAnswerCardAnswerEntity("sampleAnswer", "sampleAnswerTranslation")
        )
    }
}
