/*
 * Builds the result page for a resource-based word spelling practice by pairing a stored practice
 * log with the local resource JSON, then emits a status value into the given LiveData scope. load
 * first fetches the log for resId, then parses the resource file for the current resource code. It
 * matches resource items to log items by position and emits either a result entity with an average
 * score or an error message. A repository failure, an unusable resource and a length mismatch each
 * lead to an error emission.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordSpellEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.widget.result.CommonWordSpellResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

/**
 * [CJMAP]资源版单词拼写结果页结构化阻塞加载逻辑
 *
 * ***/
internal class CjMapResWordSpellResultBlock(
   private val viewModel:CjMapViewModel,
   private val resId:Int
) {
    /**
     * 加载资源练习记录
     *
     * ***/
    suspend fun load(scope: LiveDataScope<WordSpellResultStatusData>){
       //查询练习记录
       val repoResult = viewModel.repository.getMapCommonPracticeLog(resId)
       //成功？
       when(repoResult){
          is KResult.Success -> {
              // The log is read only by index below, so its items must line up one to one with the
              // resource items.
              val logData = repoResult.data
              val resList = arrayListOf<CommonWordSpellEntity>()
              // This is the resource folder under the "word_spell" module path for the current
              // resource code; both the JSON file and each item's audio file are resolved inside
              // it.
              val resPath = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH(
                    "word_spell",
                    viewModel.mResourceCode
              )
              //查询资源文件信息
              val resFile = File("${resPath}/${viewModel.mResourceCode}.json")
              val wrapper = viewModel.resourceParser.resourceParse(
                  resFile, CjMapWordSpellFileJsonEntity::class.java
              )
              val resData = wrapper.data
              // An invalid wrapper and null data both reach the "Resource file not exists!"
              // branch, so a malformed file reports the same message as a missing one.
              if(wrapper.valid && resData!=null){
                   //练习记录长度没问题？
                   if(resData.items.size != logData.items.size){
                        // A resource list whose length differs from the log is rejected here; items are
                        // then matched to log entries by position.
                        scope.emit(
                            WordSpellResultStatusData(
                                error = "index not match"
                            )
                        )
                   }else{
                        var totalScore = 0.0
                        resData.items.forEachIndexed { index, bean ->
                               val fillingList = arrayListOf<CommonFillingBlankQuestionEntity>()
                               // Each element becomes a question cell of type 0 when it is blank
                               // and type 2 otherwise, and its position is passed as the third
                               // argument.
                               bean.filling_remain_letters.forEachIndexed { subIndex, chara ->
                                         val type = if(chara.isBlank()) 0 else 2
                                         fillingList.add(CommonFillingBlankQuestionEntity(
                                             type, chara, subIndex
                                         ))
                               }
                               val answerList = arrayListOf<CommonFillingBlankAnswerEntity>()
                               // Each answer letter uses its own index as both position and
                               // correctPos, so the answer list is stored already in the correct
                               // order.
                               bean.filling_answer_letters.forEachIndexed { subIndex, chara ->
                                         answerList.add(CommonFillingBlankAnswerEntity(
                                             subIndex,chara,subIndex,correctPos = subIndex
                                         ))
                               }
                               // This uses the same index as the resource item, and the size check
                               // above keeps it in range.
                               val logBean = logData.items[index]
                               // The score on the card is truncated by toInt, so a log score of
                               // 80.5 shows as 80 while the full 80.5 still counts toward the
                               // average.
                               resList.add(
                                       CommonWordSpellEntity(
                                           index,
                                           bean.question_id,
                                           logBean.practiced,
                                           bean.question_type,
                                           bean.question_description,
                                           bean.filling_hint,
                                           bean.filling_answer,
                                           "${resPath}/${bean.audio_file}",
                                           logBean.answer_result,
                                           logBean.total_score.toInt(),
                                           fillingList,
                                           answerList,
                                       )
                               )
                               totalScore+=logBean.total_score  //总成绩
                        }
                        //计算平均成绩
                        val avgScore = (totalScore/logData.items.size).keep2Decimals()
                                // The average is taken over the log item count; for example,
                                // scores of 80.5, 90 and 75 sum to 245.5 and give 81.83 after
                                // keep2Decimals.
                                scope.emit(
                                        WordSpellResultStatusData(
                                                CommonWordSpellResultEntity(
                                                        avgScore,
                                                        resList
                                                )
                                        )
                                )
                   }
              }else{
                  scope.emit(
                          WordSpellResultStatusData(
                                  error = "Resource file not exists!"
                          )
                  )
              }
          }
          is KResult.Error -> {
              // Repository failures reach the UI with the repository's own message, and no
              // resource file is read.
              scope.emit(
                  WordSpellResultStatusData(
                      error = repoResult.errorMsg
                  )
              )
          }
       }
    }
}
