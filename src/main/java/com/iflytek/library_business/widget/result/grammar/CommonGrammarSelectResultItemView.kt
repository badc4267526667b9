/*
 * Builds one Epoxy model per grammar question from the result entity and adds each to the given
 * controller. The learner's pick is shown by matching answerResult to an answer index, and the
 * correct answer comes from the answers flagged correct. An explanation tap looks the question up
 * again by index and opens one shared ExplanationDialog. The page creates this view inside
 * withModels, so the models land in the controller's current build.
 */
package com.iflytek.library_business.widget.result.grammar

import com.airbnb.epoxy.EpoxyController
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_business.widget.result.CommonResultItemView
import com.iflytek.library_business.widget.result.chip.CommonGrammarSelectResultEpoxyHolder_

/**
 * 主客观通用学情报告--语法选词
 */
class CommonGrammarSelectResultItemView(
    private val activity: BaseActivity,
    resultData: CommonGrammarResultEntity,
    private val epoxyController: EpoxyController
) : CommonResultItemView(activity) {

    private val mResultData = resultData

    /**
     * One dialog instance serves the explanation taps of every item.
     */
    private var mExplanationDialog = ExplanationDialog()

    override fun initView() {
        epoxyController.apply {
            for (entity in mResultData.entity) {
                CommonGrammarSelectResultEpoxyHolder_().apply {
                    // Epoxy ids must be unique within a build, so each questionIndex is expected
                    // to appear once.
                    id("grammarSelect${entity.questionIndex}")
                    mQuestionIndex(entity.questionIndex)
                    mContent(entity.screenText)
                    mExplanation(entity.explanation)
                    try {
                        // answerResult holds an answer index as text, e.g. "2" picks the answer
                        // whose index is 2. If parsing fails or no answer matches, the catch shows
                        // answerResult as it is.
                        mAnswer(entity.answers.first { it.index == entity.answerResult.toInt() }.content)
                    } catch (e: Exception) {
                        mAnswer(entity.answerResult)
                    }
                    itemPicPath(entity.itemPic)

                    val list = entity.answers.filter {
                        it.correct
                    }
                    // Requires at least one answer flagged correct; only the first such answer is
                    // shown.
                    mCorrectAnswer(list[0].content)

                    // Any score above zero marks the item as correct.
                    mCorrect(entity.totalScore > 0)

                    mTranslation(entity.screenJp)

                    showExplanationView(entity.explanation.isNotBlank())
                    // The callback passes back a question index. The full entity list is searched
                    // for it and the first match's explanation is shown, titled with the index and
                    // an empty second text.
                    mOnExplanationClick { index ->
                        val explanationEntity = mResultData.entity.filter {
                            it.questionIndex == index
                        }
                        if (!explanationEntity.isNullOrEmpty()) {
                            mExplanationDialog.showDialog(
                                index.toString(),
                                "",
                                false,
                                explanationEntity[0].explanation,
                                activity.supportFragmentManager
                            )
                        }
                    }

                    addTo(epoxyController)
                }
            }
        }
    }
}
