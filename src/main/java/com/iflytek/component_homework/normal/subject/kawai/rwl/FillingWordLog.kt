/*
 * Fetches the practice log for a topic, rebuilds the word-filling exercise from the local JSON
 * resource file, and emits it as an FWPracticeStatusData that carries either a success entity or
 * an error message. The questions and options come from the resource file. The log supplies only
 * the guid, the resume position and the completion flag. The log's item list is used only for a
 * count check. An Error result emits its message, and any other KResult variant emits nothing.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity.Companion.toBlankQuestionList
import com.iflytek.component_homework.normal.subject.textbook.FWPracticeStatusData
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 单词填空练习历史记录
 */
internal suspend fun LiveDataScope<FWPracticeStatusData>.fillingWordLog(
  topicID: Int,
  viewModel: EikenRwlViewModel
) {
  // This call passes 2 as the second argument, where fillingWordResultLog passes 1 for the same
  // topic.
  when (val result = viewModel.repository.fetchPracticeLog(topicID, 2)){
    is KResult.Success -> {
      // The directory comes from the "word_filling" module and mResourceCode, and the file name is
      // that same code plus ".json".
      val manifestFile =  File("${HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_filling",viewModel.mResourceCode)}/${viewModel.mResourceCode}.json")
      var data = result.data as RWLPracticeLogApiEntity
      val source = viewModel.resourceParser.resourceParse(manifestFile,CommonFillingWordFileEntity::class.java)
      // A resource that parses as invalid takes the "Resource file not exists!" branch, even if
      // the file is on disk.
      if (source.valid && source.data != null) {
        source.data?.let { resource ->
          if (resource.items.isNotEmpty() && resource.items.size == data.items.size){
            val wFillingItems = mutableListOf<CommonWordFillingItemEntity>()
            resource.items.forEach {
              // The blank questions are derived from the displayed text paired with its answer
              // string.
              val blankQuestions = it.screen_text.toBlankQuestionList(it.answer)
              val options = mutableListOf<CommonFillingBlankAnswerEntity>()
              // position keeps the option's original index in choose, so the third option keeps
              // position 2 even if the shuffle below moves it to the front.
              it.choose.forEachIndexed { index, option ->
                options.add(
                  CommonFillingBlankAnswerEntity(
                    index = option.index,
                    content = option.content,
                    position = index,
                    isSelected = false,
                    correctPos = option.correct
                  )
                )
              }
              // option order follows the resource file's option_random setting
              options.makeShuffle(resource.option_random)
              wFillingItems.add(
                CommonWordFillingItemEntity(
                  index = it.index,
                  description = it.item_description,
                  topic = it.topic,
                  questionString = it.screen_text,
                  answerString = it.answer,
                  option_random = resource.option_random,
                  explanation = it.explanation,
                  question = blankQuestions,
                  answer = options
                )
              )
            }
            // currentIndex is the log value minus one, so a current_index of 3 resumes at 2.
            // isPracticed is true only when is_completed equals exactly 1.
            val entity = CommonWordFillingEntityWrapper(
              guid = data.guid.checkGUID(),
              currentIndex = data.current_index - 1,
              resourceCode = viewModel.mResourceCode,
              isPracticed = data.is_completed == 1,
              entities = wFillingItems
            )
            emit(FWPracticeStatusData(success = entity))
          }else{
            // This is reached when the resource has no items or when its item count differs from
            // the log's item count.
            emit(FWPracticeStatusData(error = "Resource list index is not equals to log data!"))
          }
        }
      } else {
        emit(
          FWPracticeStatusData(error = "Resource file not exists!")
        )
      }
    }
    is KResult.Error -> {
      // The repository's error message is passed through unchanged.
      emit(FWPracticeStatusData(error = result.errorMsg))
    }
    else ->{}
  }
}
