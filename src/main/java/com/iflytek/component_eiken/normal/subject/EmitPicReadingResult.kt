/*
 * Builds the picture-reading result data from a saved practice log and the local resource JSON,
 * and emits it into a LiveData scope. It fetches the log first. On success it parses the resource
 * file under the module path, checks it, and pairs its items by position with the log items.
 * Per-item star values and percent scores add up to two averages. Any failure emits a null result
 * with a message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * view 场景结果
 * */
suspend fun LiveDataScope<WordSentenceResultStatusData>.emitPicReadingResult(viewModel: SubjectViewModel, resId: Int) {
    // The log is looked up by both resId and viewModel.mType. Only the Success and Error branches
    // of KResult are handled.
    when (val logResp = viewModel.repository.fetchEikenPracticeLogByEikenType(resId, viewModel.mType)) {
        is KResult.Success -> {
            // 资源目录
            val resPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("pic_reading", viewModel.mResourceCode)
            // The resource JSON sits inside the resource directory and is named after the resource
            // code, so a code X gives <resPath>/X.json.
            val resFile = File(resPath + "/${viewModel.mResourceCode}.json")
            val resCard = logResp.data
            val resourceEntityWrapper = viewModel.resourceParser.resourceParse(
                    resFile, PicReadingFileJsonEntity::class.java
            )
            val resWrapper = resourceEntityWrapper.data
            val resItems = resCard.items
            // `or` evaluates all three checks without short-circuiting. An invalid parse, missing
            // parsed data or missing log items each emit a null result and stop here, which is
            // what lets the lines below use !! on resWrapper and resItems.
            if (!resourceEntityWrapper.valid or (resWrapper == null) or (resItems == null)) {
                emit(WordSentenceResultStatusData(null, "Resource file not exists!"))
                return
            }
            // Items are paired strictly by index. An empty resource list, or a count that differs
            // from the log, would misalign or overrun the pairing, so both cases abort with an
            // error.
            if ((resWrapper!!.items.isEmpty()) or (resWrapper.items.size != resItems!!.size)) {
                emit(WordSentenceResultStatusData(null, "Resource list index is not equals to log data!"))
                return
            }

            var totalStars = 0.0
            var totalScore = 0
            val list: MutableList<CommonWordSentenceItemEntity> = mutableListOf()
            resItems?.forEachIndexed { index, item ->
                val resItem = resWrapper.items[index]
                list.add(
                        CommonWordSentenceItemEntity(
                                resItem.screen_en_text, //英文题目
                                resItem.screen_jp_text, // 问题文本
                                "$resPath/${resItem.audio_file}", //问题音频
                                item.sound_file, // 回答音频
                                originalEvaluatingText = resItem.evaluate_text, // 评测语句
                                category = resItem.evaluate_type, // 评测类型
                                accuracyScore = item.accuracy_score, // 	准确度
                                fluencyScore = item.fluency_score, // 流畅度
                                integrityScore = item.integrity_score, // 	完整度
                                totalScore = (item.percent_score.toDouble() / 20.0).keep2Decimals(), // 等级
                                limitTime = resItem.record_max_time, // 答案音频时长
                                isPracticed = item.practiced == 1, // 是否已练习
                                id = resItem.index, // item 索引
                                displayContent = item.evaluate_html.ifBlank { resItem.screen_en_text },
                                itemPicPath = "$resPath/${resItem.picture}"
                        )
                )
                // The star value is percent / 20 passed through keep2Decimals, so a percent of 85
                // gives 4.25. The same value is stored as the item's totalScore above.
                totalStars += (item.percent_score.toDouble() / 20.0).keep2Decimals()
                totalScore += item.percent_score
            }
            // This is the average of the per-item stars: 4.25 and 4.5 give 4.375. resItems.size
            // cannot be zero here, because it equals the size of the non-empty resource list.
            val averageStart: Double = totalStars / resItems.size
            // Integer division truncates: percents 85 and 90 sum to 175 and give 87, not 87.5.
            val averageScore: Int = totalScore / resItems.size
            val data = CommonWordSentenceResultEntity(
                    totalScore = averageStart,
                    totalScorePercent = averageScore,
                    entity = list
            )
            emit(WordSentenceResultStatusData(data))
        }
        is KResult.Error -> {
            // The error result carries only the repository's message and no data.
            emit(WordSentenceResultStatusData(null, logResp.errorMsg))
        }
    }
}
