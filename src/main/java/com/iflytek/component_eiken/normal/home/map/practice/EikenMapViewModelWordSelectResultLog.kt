/*
 * Builds the result screen for a finished word-selection exercise from the same saved log and
 * local word_choose resource that the practice loader reads. Log items are paired with resource
 * items by position, and each pair yields the question text, the correct option, whether the user
 * was right and the user's answer as readable text. A total score is computed over all log items.
 * One WordSelectResultStatusData holding the result or an error is emitted, unless the repository
 * result is neither Success nor Error.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity
import com.iflytek.library_common.net.KResult

import java.io.File
import java.util.ArrayList

/**
 * 加载指定记录的单词选择习题做题结果
 */
internal suspend fun EikenMapViewModel.loadWordSelectResultLog(scope: LiveDataScope<WordSelectResultStatusData>, logId: Int) {
    when (val response = repository.getEikenMapPracticeLog(logId)) {
        is KResult.Success -> {
            // 加载资源文件
            val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                type = "word_choose",
                resCode = mResourceCode
            ) + "/$mResourceCode.json"
            val jsonFile = File(resourcePath)
            val entity = response.data
            val resource = resourceParser.resourceParse(jsonFile, CommonWordFileEntity::class.java)
            if (resource.valid && resource.data != null) {
                val file = resource.data!!
                // Pairing is by position, so the counts must match. The non-empty check also rules
                // out division by zero in totalScore.
                if (file.items.isNotEmpty() && file.items.size == entity.items.size) {
                    // userAnswers follows log order, with one entry per log item.
                    val userAnswers = ArrayList<CommonUserAnswerItem>().also {
                        response.data.items.forEachIndexed { index, answer ->
                            val fileItem = file.items[index]
                            // answer_result is read as an option index, so "2" yields the third
                            // option's content. A non-numeric value throws and is caught, and an
                            // out-of-range index makes getOrNull return null, so both cases fall
                            // back to the raw string.
                            val userAnswer = try {
                                val answerIndex = answer.answer_result.toInt()
                                fileItem.answers.getOrNull(answerIndex)?.content ?: answer.answer_result
                            } catch (e: Exception) {
                                answer.answer_result
                            }
                            // An item counts as correct when percent_score truncates to 100, e.g.
                            // 99.9 becomes 99 and is wrong. rightAns takes the first option
                            // marked correct.
                            it.add(CommonUserAnswerItem(
                                content = fileItem.screen_text,
                                isAnswerRight = answer.percent_score.toInt() == 100,
                                rightAns = fileItem.answers.filter { answerModel -> answerModel.correct }[0].content,
                                userAns = userAnswer
                            ))
                        }
                    }
                    scope.emit(
                        WordSelectResultStatusData(
                            success = CommonWordSelectResultEntity(
                                totalScore = (entity.items.filter { item -> item.percent_score == 100.0 }.size.toDouble() / entity.items.size.toDouble() * 100).toInt().toDouble(),
                                answerList = userAnswers
                            )
                        )
                    )
                } else {
                    scope.emit(WordSelectResultStatusData(error = "Resource list index is not equals to log data!"))
                }
            } else {
                scope.emit(WordSelectResultStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> scope.emit(WordSelectResultStatusData(error = response.errorMsg))
        else -> {}
    }
}
