/*
 * Builds the result view for a sentence-filling exercise by joining the user's practice log with
 * the locally stored resource config. The log is fetched, the JSON config is parsed, and each
 * config sentence becomes a display item with numbered questions. The log's flat answer list is
 * then spread back over those questions in order. Every path emits exactly one value: the finished
 * result entity, or a null entity with an error message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.entity.CommonSentenceFillingFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonSelfUnderstandingFillingItem
import com.iflytek.library_business.widget.result.CommonSelfUnderstandingFillingResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import java.io.File

internal suspend fun SubjectViewModel.sentenceFillingResultLogFlow(
    scope: LiveDataScope<SentenceFillingResultData>,
    resId: Int
) {
    // The log is looked up by resId and the view model's mType. A failed fetch skips all file work
    // and forwards the repository's errorMsg.
    when (val logResult = repository.fetchEikenPracticeLogByEikenType(resId, mType)) {
        is KResult.Success -> {

            // The config JSON and the sentence screen pictures both come from this directory; the
            // pictures are resolved against it with splice.
            val resPath =
                "${EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_filling", mResourceCode)}"
            val configPath = "$resPath/$mResourceCode.json"
            val configFile = File(configPath)
            val resourceLog = logResult.data

            val resourceParseResult = resourceParser.resourceParse(
                configFile, CommonSentenceFillingFileEntity::class.java
            )

            val fileBean = resourceParseResult.data

            val result = resourceLog.items

            // An invalid parse, a missing parsed entity and a log without items all emit the same
            // message, so the emitted data cannot tell these causes apart.
            if (!resourceParseResult.valid || fileBean == null || result == null) {
                scope.emit(
                    SentenceFillingResultData(
                        null,
                        "Resource file not exists!"
                    )
                )
                return
            }

            if (fileBean.items.isNullOrEmpty()) {
                scope.emit(
                    SentenceFillingResultData(
                        null,
                        "Resource list index is not equals to log data!"
                    )
                )
                return
            }

            val resourceData = mutableListOf<CommonSelfUnderstandingFillingItem>()

            // Items keep the config's sentence order, which the answer mapping below relies on. A
            // sentence without questions gets an empty list and uses up no log entries.
            fileBean.items?.forEach { sentence ->
                var questionPosition = 0
                // Only the first sample of each question supplies the sample answer and its
                // content_jp text; missing values become empty strings.
                val questions =
                    sentence.questions?.map {
                        // The counter is raised before the title is built and restarts for each
                        // sentence, so each sentence's questions read Q1:, Q2: and so on.
                        questionPosition++
                        CommonSelfUnderstandingFillingItem.InnerQuestion(
                            title = "Q${questionPosition}:",
                            desc = it.content.orEmpty(),
                            userAnswer = "",
                            sampleAnswer = it.samples?.firstOrNull()?.content.orEmpty(),
                            sampleAnswerTranslation = it.samples?.firstOrNull()?.content_jp.orEmpty()
                        )
                    } ?: listOf()

                val item = CommonSelfUnderstandingFillingItem(
                    explanation = sentence.explanation.orEmpty(),
                    index = sentence.index.orZero(),
                    screenPic = resPath.splice(sentence.screen_pic),
                    topic = sentence.topic.orEmpty(),
                    questions = questions
                )
                resourceData.add(item)
            }

            // Log items are flat over all questions; map them back with a running offset.
            var position = 0
            // For example, with sentences of 2 and 3 questions, the first sentence takes log
            // entries 0 and 1 and the second takes 2, 3 and 4. If the log is shorter than that,
            // the remaining answers stay empty.
            resourceData.forEachIndexed { _, item ->
                item.questions.forEachIndexed { offset, question ->
                    question.userAnswer = result.getOrNull(position + offset)?.answer_result ?: ""
                }
                position += item.questions.size
            }

            // percent_score is used as the total score, converted to Double without scaling.
            val mArticle = CommonSelfUnderstandingFillingResultEntity(
                totalScore = resourceLog.percent_score.toDouble(),
                entities = resourceData
            )
            scope.emit(
                SentenceFillingResultData(
                    mArticle
                )
            )
        }

        is KResult.Error -> {
            scope.emit(
                SentenceFillingResultData(
                    null,
                    logResult.errorMsg
                )
            )
        }
    }

}
