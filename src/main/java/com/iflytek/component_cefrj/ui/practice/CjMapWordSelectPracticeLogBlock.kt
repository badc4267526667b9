/*
 * Loads a resource-based word choice practice: it fetches the practice log for itId, parses the
 * "word_choose" resource JSON for the current resource code, and turns each resource item into a
 * select card with its answer options. Cards and options come only from the resource file. The log
 * contributes its guid, position, completion flag and item count. The card wrapper, or an error
 * message when the log query fails, the resource is unusable or the counts differ, is emitted into
 * the given LiveData scope.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.KResult

import java.io.File

/**
 * [CJMAP]资源版单词选择练习结果阻塞块
 *
 * ***/
internal class CjMapWordSelectPracticeLogBlock(
     private val viewModel:CjMapViewModel,
     private val itId:Int
) {
    /**
     * 加载资源信息
     *
     * ***/
    suspend fun load(
        scope: LiveDataScope<WordSelectPracticeStatusData>
    ){
          //查询练习记录
          val logRepoResult = viewModel.repository.getMapCommonPracticeLog(
                 itId
          )
          // The resource file is read only after a successful log query.
          when(logRepoResult){
              is KResult.Success -> {
                   // This is the full path of the JSON file, named after the resource code, inside
                   // the module's resource folder for that code.
                   val resPath = "${CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH(
                         "word_choose", viewModel.mResourceCode
                   )}/${viewModel.mResourceCode}.json"
                   val resFile = File(resPath)
                   // current_index is reduced by one when wrapped, so a log value of 3 becomes
                   // index 2. isPracticed is true only when is_completed equals 1.
                   val logData = logRepoResult.data
                   val resWrapper  = viewModel.resourceParser.resourceParse(
                       resFile, CommonWordFileEntity::class.java
                   )
                   val resListData = resWrapper.data
                   if(resWrapper.valid&&resListData!=null){
                              //验证记录有效性？
                              if(
                                  resListData.items.isNotEmpty() &&
                                  resListData.items.size == logData.items.size){
                                    //A.构造选择信息列表
                                    val selectList = arrayListOf<CommonSelectCardEntity>()
                                    //B.顺序填充选择信息
                                    for( i in logData.items.indices){
                                              // Options are built in resource order and then
                                              // shuffled, so their display order can change
                                              // between loads. Each option keeps its 1-based
                                              // resource position in index, so the third resource
                                              // answer has index 3.
                                              val options = arrayListOf<CommonSingleSelectEntity>()
                                              resListData.items[i].answers.forEachIndexed { resIndex, answerBean ->
                                                    options.add(
                                                           CommonSingleSelectEntity(
                                                               content = answerBean.content,
                                                               isRightAns = answerBean.correct,
                                                               index = resIndex + 1          //资源索引从1开始
                                                           )
                                                    )
                                              }
                                        //随机选项顺序
                                        options.shuffle()
                                        //创建数据
                                        selectList.add(
                                            CommonSelectCardEntity(
                                                answers = options,
                                                wordId = resListData.items[i].index,
                                                wordContent = resListData.items[i].screen_text,
                                                wordPh = resListData.items[i].ipa,
                                                wordDescription = resListData.items[i].question_description,
                                            )
                                        )
                                   }
                                   //包装Wrapper 响应成功给UI层
                                   scope.emit(
                                       WordSelectPracticeStatusData(
                                               CommonSelectCardEntityWrapper(
                                                       guid = logData.guid,
                                                       currentIndex = logData.current_index - 1,
                                                       resourceCode = viewModel.mResourceCode,
                                                       isPracticed = logData.is_completed==1,
                                                       entity = selectList
                                               )
                                       )
                                   )
                              }else{
                                    // An empty resource list also lands here, even if the log is
                                    // empty too, so a successful emission always carries at least
                                    // one card.
                                    scope.emit(
                                        WordSelectPracticeStatusData(
                                            error = "Resource list index is not equals to log data!"
                                        )
                                    )
                              }
                   }else{
                        // A failed parse and null data share this message, whatever the actual
                        // cause.
                        scope.emit(
                                WordSelectPracticeStatusData(
                                        error = "Resource file not exists!"
                                )
                        )
                   }
              }
              is KResult.Error -> {
                   // The repository's error message is passed through unchanged.
                   scope.emit(
                        WordSelectPracticeStatusData(
                            error = logRepoResult.errorMsg
                        )
                   )
              }
          }
    }
}
