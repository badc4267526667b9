/*
 * Builds the word-speaking result data for a topic by fetching its practice log, parsing the local
 * word resource JSON, and pairing each log entry with the resource entry at the same index. Log
 * items supply the recording path and scores, while resource items supply the text, audio,
 * phonetics and picture. Both are merged into one item list, along with an average score and an
 * average percentage. The limit-number status is posted to the view model before the result is
 * emitted, and each failure path emits a status holding only an error message.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

suspend fun LiveDataScope<WordSentenceResultStatusData>.emitWordSpeakingResult(
    viewModel: TextbookViewModel,
    topicId: Int
) {
    val apiResult = viewModel.repository.fetchWordPracticeLog(
        viewModel.mResourceId,
        viewModel.mHomeworkId,
        topicId,
        1
    )
    // Only Success and Error are handled, so any other result type emits nothing.
    if (apiResult is KResult.Success) {
        //step1,获取资源文件
        val resourcePath =
            HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", viewModel.mResourceCode)
        // The JSON file is named after the resource code and sits inside that code's word resource
        // folder.
        val jsonPath = resourcePath + "/" + viewModel.mResourceCode + ".json"
        val jsonFile = File(jsonPath)
        //step2,日志信息和资源文件的数量一定要相等
        val logEntity = apiResult.data
        val mJsonParseResult = viewModel.resourceParser.resourceParse(
            jsonFile,
            CommonWordFileEntity::class.java
        )
        val resourceEntity = mJsonParseResult.data
        if (mJsonParseResult.valid && resourceEntity != null) {
            // Items are matched purely by position, so equal sizes keep
            // resourceEntity.items[index] in range. The non-empty check also means the averages
            // below never divide by zero.
            if (resourceEntity.items.isNotEmpty() && resourceEntity.items.size == logEntity.items.size) {
                //update limit number status
                val hwLimitNumberEntity =
                    HwLimitNumberEntity(logEntity.has_limit, logEntity.limit_number)
                // The limit state is posted separately from the emitted result, and postValue
                // delivers it to observers on the main thread.
                viewModel._hwLimitNumberResult.postValue(hwLimitNumberEntity)
                //step3,组装UI结构
                var mTotalScore = 0.0
                var mTotalSingleScore = 0
                val mItemList = ArrayList<CommonWordSentenceItemEntity>()
                logEntity.items.forEachIndexed { index, item ->
                    //extract single resource object
                    val singleResourceEntity = resourceEntity.items[index]
                    //组装单题的数据结构
                    val singleItem = CommonWordSentenceItemEntity(
                        //题目数据部分
                        originRenderContent = singleResourceEntity.screen_text,
                        translation = singleResourceEntity.mean,
                        contentAudioPath = resourcePath.splice(singleResourceEntity.audio_file),
                        phonetic = singleResourceEntity.ipa.conversion(),
                        originalEvaluatingText = singleResourceEntity.evaluate_text,
                        category = singleResourceEntity.category,
                        //答题结果数据部分
                        recordAudioPath = item.record_file ?: "",
                        accuracyScore = item.accuracy_score,
                        fluencyScore = item.fluency_score,
                        integrityScore = item.integrity_score,
                        totalScore = item.total_score,
                        limitTime = singleResourceEntity.category.defaultLimitTime(),
                        isPracticed = item.practiced == 1,
                        id = singleResourceEntity.index,
                        displayContent = if (item.evaluate_html.isNullOrBlank()) {
                            // This falls back to the plain screen text when the log has no
                            // non-blank evaluation markup.
                            singleResourceEntity.screen_text
                        } else {
                            item.evaluate_html
                        },
                        itemPicPath = resourcePath.splice(singleResourceEntity.screen_pic)
                    )
                    mTotalScore += item.total_score
                    // The converted per-item score is an Int and is summed separately from the raw
                    // score, so the two averages below come from different sums.
                    mTotalSingleScore += item.total_score.percentageConverterV2()
                    mItemList.add(singleItem)
                }
                // Raw scores are averaged as Double, so for example 80 and 90 give 85.0.
                val averageScore = mTotalScore / logEntity.items.size
                // totalScorePercent uses Int division and truncates, so for example converted
                // values 90 and 85 give 175 / 2 = 87.
                val resultEntity = CommonWordSentenceResultEntity(
                    totalScore = averageScore,
                    totalScorePercent = mTotalSingleScore / logEntity.items.size,
                    entity = mItemList
                )
                emit(
                    WordSentenceResultStatusData(success = resultEntity)
                )
            } else {
                emit(
                    WordSentenceResultStatusData(error = "Resource list index is not equals to log data!")
                )
            }
        } else {
            emit(
                WordSentenceResultStatusData(error = "Resource file not exists!")
            )
        }
    } else if (apiResult is KResult.Error) {
        emit(
            WordSentenceResultStatusData(error = apiResult.errorMsg)
        )
    }
}
