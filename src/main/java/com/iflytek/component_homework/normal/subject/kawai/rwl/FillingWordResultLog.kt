/*
 * Fetches a practice log, loads the same word_filling JSON resource, and emits a scored answer
 * review as FWPracticeResultData. The log's limit settings are posted to the view model before any
 * validation, so observers receive them even when the result itself fails. Log items and resource
 * items are paired by position, so item i of the log is graded against item i of the resource. As
 * in fillingWordLog, a missing resource, a count mismatch or a repository Error each emit an
 * error, and other KResult variants emit nothing.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.FWPracticeResultData
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonFillingWordItem
import com.iflytek.library_business.widget.result.CommonFillingWordResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

internal suspend fun LiveDataScope<FWPracticeResultData>.fillingWordResultLog(
  topicID: Int,
  viewModel: EikenRwlViewModel
){
  when(val result = viewModel.repository.fetchPracticeLog(topicID, 1)){
    is KResult.Success ->{
      val manifestFile = File("${HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_filling",viewModel.mResourceCode)}/${viewModel.mResourceCode}.json")
      val data = result.data as RWLPracticeLogApiEntity
      val source = viewModel.resourceParser.resourceParse(manifestFile,CommonFillingWordFileEntity::class.java)
      if (source.valid && source.data != null) {
        source.data?.let { resource ->
          val limitNumberEntity = HwLimitNumberEntity(data.has_limit, data.limit_number)
          // postValue hands the value to the main thread asynchronously, so it may arrive after
          // the emit below.
          viewModel._hwLimitNumberResult.postValue(limitNumberEntity)
          if (resource.items.isNotEmpty() && resource.items.size == data.items.size){
            val wFillingItems = mutableListOf<CommonFillingWordItem>()
            val topicScore = data.items.map { it.total_score }.sum()
            // The summed scores go through percentageConverter and are then averaged per item. If
            // the converter returned 80.0 for four items, totalScore would be 20.0. The earlier
            // size check rules out dividing by zero.
            val totalScore = topicScore.percentageConverter().toDouble() / data.items.size
            // Indexing into resource.items is in range because the sizes were checked equal above.
            data.items.forEachIndexed { index, item ->
              val topicItem = resource.items[index]
              // A positive total_score marks the item right and shows the resource's correct
              // answer as the user's answer. Otherwise the log's recorded answer_result is shown.
              wFillingItems.add(
                CommonFillingWordItem(
                  userAns = if (item.total_score > 0) topicItem.answer else item.answer_result,
                  isAnswerRight = item.total_score > 0,
                  rightAns = topicItem.answer,
                  rightAnsTranslation = topicItem.translation,
                  explanation = topicItem.explanation
                )
              )
            }
            val resultData = CommonFillingWordResultEntity(
              totalScore = totalScore,
              answerList = wFillingItems
            )
            emit(FWPracticeResultData(success = resultData))
          }else{
            // This is reached when the resource is empty or its count does not match the log,
            // after the limit value has already been posted.
            emit(FWPracticeResultData(error = "Resource list index is not equals to log data!"))
          }
        }
      } else {
        emit(
          FWPracticeResultData(error = "Resource file not exists!")
        )
      }
    }
    is KResult.Error ->{
      emit(FWPracticeResultData(error = result.errorMsg))
    }
    else ->{}
  }
}
