/*
 * Builds the data for a grammar-select practice screen by joining a server practice log with a
 * resource JSON file stored on the device, and emits one GrammarSelectPracticeStatusData into the
 * LiveData scope. The repository call runs first. On failure its message is emitted. On success
 * the file under the grammar root for viewModel.mResourceCode is parsed with
 * viewModel.resourceParser. Resource items are paired with log items by position, and each pair
 * becomes a CommonGrammarSelectEntity with shuffled answers and the log's score and result. The
 * list is then wrapped with the log's guid, index and completion flag.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.subject.EikenGrammarSelectFileJsonEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.fivePointConverter
import java.io.File

/**
 * Emits exactly one value on every path: the network error, the count mismatch, the parse failure
 * or the wrapped success.
 */
internal suspend fun LiveDataScope<GrammarSelectPracticeStatusData>.grammarSelectPracticeLogBlock(
    viewModel: EikenMapViewModel, resId: Int
) {
    //网络请求部分
    val response = viewModel.repository.getEikenMapPracticeLog(resId)
    when (response) {
        is KResult.Error -> {
            //emit Data(错误)
            emit(GrammarSelectPracticeStatusData(error = response.errorMsg))
        }
        is KResult.Success -> {
            //解析资源
            val root = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("grammar", viewModel.mResourceCode)
            // The resource file is named after the resource code inside its own root, so code
            // "g01" resolves to "<root>/g01.json".
            val resource = File("$root/${viewModel.mResourceCode}.json")
            // This is the response log; inside the loop a local val of the same name hides it, and
            // after the loop the name refers to the log again.
            val entity = response.data
            val resourceParseResult = viewModel.resourceParser.resourceParse(resource, EikenGrammarSelectFileJsonEntity::class.java)
            val resourceData = resourceParseResult.data

            //emit Data(正确)
            if (resourceParseResult.valid && resourceData != null){
                val practiceDataResult = ArrayList<CommonGrammarSelectEntity>()
                // Pairing is by position only, so any log items beyond the resource count are
                // ignored.
                resourceData.items.forEachIndexed { index, item ->
                    if (index >= entity.items.size){
                        emit(GrammarSelectPracticeStatusData(error = "Resource list index is not equals to log data!"))
                        // forEachIndexed is inline, so this return leaves the whole function and
                        // no success value follows the error.
                        return
                    }
                    val logItem = entity.items[index]
                    //构造 answers
                    val answers = ArrayList<CommonGrammarSelectEntity.AnswersBean>()
                    // Answers are copied into a new list, so the shuffle below reorders this copy
                    // and leaves the parsed resource list as it was.
                    item.answers.forEach { answer ->
                        answers.add(
                            CommonGrammarSelectEntity.AnswersBean(
                                answer.index,
                                answer.content,
                                answer.type,
                                answer.correct
                            )
                        )
                    }
                    //打乱选项
                    answers.makeShuffle(resourceData.option_random)
                    //补充分数和正误
                    val entity = CommonGrammarSelectEntity(
                        item.index,
                        item.screen_text,
                        item.screen_jp,
                        logItem.practiced==1,
                        logItem.percent_score.toInt().fivePointConverter(),
                        logItem.answer_result,
                        questionDescription = item.question_description,
                        explanation = item.explanation,
                        answers = answers,
                        option_random = resourceData.option_random,
                        itemPic = root.splice(item.screen_pic)
                    )
                    //添加进列表
                    practiceDataResult.add(entity)
                }

                //补充路径
                resourceData.result_tip?.apply {
                    // A blank tip content is left as is, and any other value is made absolute, so
                    // "tip.mp3" becomes "<root>/tip.mp3".
                    if (content.isNotBlank()) {
                        content = "$root/$content"
                    }
                }

                //emit Data(正确的返回值)
                val data = CommonGrammarSelectEntityWrapper(
                    entity.guid.checkGUID(),
                    entity.current_index - 1,
                    viewModel.mResourceCode,
                    entity.is_completed == 1,
                    resourceData.result_tip,
                    resId,
                    practiceDataResult,
                    false
                )
                // current_index is shifted down by one before wrapping, so a log value of 3 is
                // passed on as 2.
                emit(GrammarSelectPracticeStatusData(success = data))
            } else {
                //emit Data(资源解析错误)
                emit(GrammarSelectPracticeStatusData(error = "Resource file not exists!"))
            }

        }
    }
}
