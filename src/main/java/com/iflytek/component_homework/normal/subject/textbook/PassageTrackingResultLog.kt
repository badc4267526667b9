/*
 * Builds the result-screen data for a passage tracking practice by pairing the server's answer log
 * with the locally downloaded passage resource file, item by item. The log is fetched first. On
 * success, the resource JSON is parsed from the folder named by the resource code, and both lists
 * must be non-empty and of equal length before they are matched by position. Each pair becomes one
 * sentence item and scores are averaged across items. The limit settings are posted to the view
 * model, then one SentenceTrackingResultData carrying either the result or an error message is
 * emitted.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

internal suspend fun LiveDataScope<SentenceTrackingResultData>.passageTrackingResultLog(model: TextbookViewModel,topicId:Int){
    // The trailing 1 is the fourth argument of the log fetch. A failed fetch skips all resource
    // parsing and emits only the error text.
    when(val logResult = model.repository.fetchSentenceTrackingLog(model.mResourceId,model.mHomeworkId,topicId,1)){
        is KResult.Success ->{
            val resourceParentPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("passage_tracking",model.mResourceCode)
            val resourcePath = "$resourceParentPath/${model.mResourceCode}.json"
            val resourceFile = File(resourcePath)
            val logEntity = logResult.data
            val resourceWrapper = model.resourceParser.resourceParse(resourceFile,PassagePracticeTrackingJsonEntity::class.java)
            val resourceEntity = resourceWrapper.data
            if(!resourceWrapper.valid || resourceEntity  == null){
                emit(SentenceTrackingResultData(success = null, error = "Resource file not exists!"))
                return
            }

            // Requiring equal, non-zero lengths keeps resourceEntity.items[index] in range inside
            // the loop and ensures the averages below never divide by zero.
            if(resourceEntity.items.isEmpty() || resourceEntity.items.size != logEntity.items.size){
                emit(SentenceTrackingResultData(success = null, error = "Resource list index is not equals to log data!"))
                return
            }

            //是否有限制     限制数量
            val hwLimitNumberEntity = HwLimitNumberEntity(
                hasLimit = logEntity.has_limit,
                limitNumber = logEntity.limit_number
            )

            // Posted before the result is emitted, and only on this path; the two early returns
            // above leave the limit value untouched.
            model._hwLimitNumberResult.postValue(hwLimitNumberEntity)

            val itemList = mutableListOf<CommonWordSentenceItemEntity>()

            var totalScoreAll = 0.0
            var percentageScoreAll = 0

            logEntity.items.forEachIndexed { index, passageLogItem ->
                val passageResourceItem = resourceEntity.items[index]
                //请在语音跟踪结果页判断evaluate_html，若该字段为空，则取自本地资源文件screen_en_text；非空，则取自答题记录。
                val evaluateWords = if(passageLogItem.evaluate_html.isBlank()){
                    passageResourceItem.screen_en_text
                }else{
                    passageLogItem.evaluate_html
                }

                val itemEntity = CommonWordSentenceItemEntity(
                    passageResourceItem.screen_en_text, passageResourceItem.screen_jp_text,
                    "$resourceParentPath/${passageResourceItem.audio_file}", passageLogItem.sound_file, "", "",
                    passageResourceItem.evaluate_text, passageResourceItem.evaluate_type,passageLogItem.accuracy_score, passageLogItem.fluency_score,
                    passageLogItem.integrity_score, passageLogItem.total_score, passageResourceItem.record_max_time, passageLogItem.practiced == 1,
                    id = passageResourceItem.index, displayContent = evaluateWords
                )
                totalScoreAll += passageLogItem.total_score
                percentageScoreAll += passageLogItem.total_score.percentageConverterV2()

                itemList.add(itemEntity)
            }

            val averageTotalScore = totalScoreAll/logEntity.items.size
            // Integer division truncates here, so percentages 90 and 81 sum to 171 and average to
            // 85, while averageTotalScore keeps its fraction.
            val averagePercentageScore = percentageScoreAll/logEntity.items.size

            val resultEntity = CommonWordSentenceResultEntity(totalScore = averageTotalScore, totalScorePercent = averagePercentageScore, entity = itemList)

            emit(SentenceTrackingResultData(success = resultEntity, error = null))
        }
        is KResult.Error ->{
            emit(SentenceTrackingResultData(success = null, error = logResult.errorMsg))
        }
    }


}
