/*
 * Builds reading-comprehension review data for a resource by combining the practice log fetched
 * from the repository with the passage JSON in the pic_reading resource folder. Passages, their
 * questions and their answer options are copied into card entities. Each question takes its score
 * and chosen answer from the log item at a running index that counts across all passages. The
 * log's current question number is then turned into a 1-based passage position. Finally, either
 * the wrapper or an error message is emitted to the LiveData scope.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.net.KResult
import java.io.File

suspend fun LiveDataScope<ReadingComprehensionStatusData>.resReadingComprehension(viewModel:CjMapViewModel,resId:Int){
    val response = viewModel.repository.getMapCommonPracticeLog(resId)
    when(response){
        is KResult.Success->{
            val cjPictureReadingCommonResourceDir = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("pic_reading",viewModel.mResourceCode)
            val jsonFilePath = "${cjPictureReadingCommonResourceDir}/${viewModel.mResourceCode}" + ".json"
            val readComFile = File(jsonFilePath)
            val practiceLogEntity = response.data
            val resParserRes = viewModel.resourceParser.resourceParse(readComFile,CjMapReadingComprehensionFileEntity::class.java)
            val readComResourceInfo = resParserRes.data as? CjMapReadingComprehensionFileEntity
            if(resParserRes.valid && readComResourceInfo != null){
                //开始进行逻辑处理和数据包装
                val resourceItems = readComResourceInfo.items
                val readingComprehensionItems = mutableListOf<CommonReadingComprehensionCardEntity>()
                // qIndex is not reset per passage. With passages of 3 and 2 questions, the first
                // question of the second passage reads log item 3.
                var qIndex = 0
                resourceItems.forEachIndexed{ itemIndex, it ->
                    val questions = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean>()
                    it.questions.forEachIndexed { questionIndex,qItem ->
                        val questionAnswerList = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()
                        qItem.answers.forEachIndexed { _, ansItem ->
                            questionAnswerList.add(
                                    CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                            ansItem.index,ansItem.type, ansItem.content,ansItem.content_jp,ansItem.correct
                                    ))
                        }
                        // If the log holds fewer items than the JSON has questions, an error is
                        // emitted and the function returns at once, dropping everything built so
                        // far. The return leaves the whole function because forEachIndexed is
                        // inline.
                        if(qIndex >= practiceLogEntity.items.size){
                            emit(ReadingComprehensionStatusData(null,"question index not match!"))
                            return
                        }
                        val score = practiceLogEntity.items[qIndex].total_score
                        var answerResult = 0
                        // An answer_result that cannot be parsed as an integer leaves answerResult
                        // at 0.
                        try{
                            answerResult = practiceLogEntity.items[qIndex].answer_result.toInt()
                        }catch (e:Exception){ }
                        qIndex += 1
                        // The displayed question number restarts at 1 in each passage. The
                        // question counts as correct only when its score is exactly 5.0.
                        val questionBean = CommonReadingComprehensionCardEntity.QuestionBean((questionIndex+1).toString(),qItem.index.toString(),qItem.type,qItem.screen_text,
                                qItem.screen_text_jp,"","",qItem.explanation,answerResult,
                                false, false,score == 5.0,false,score,questionAnswerList)
                        questions.add(questionBean)
                    }
                    val readingComprehensionItemEntity = CommonReadingComprehensionCardEntity(
                            itemIndex + 1,it.screen_title ?: "",it.screen_title_jp ?: "",it.screen_text,it.screen_text_jp,false,null,questions)
                    readingComprehensionItems.add(readingComprehensionItemEntity)
                }
                //根据当前题目序号计算所在条目的位置
                val currentIndex = practiceLogEntity.current_index
                val rSize = readComResourceInfo.items.size
                var currentIndexSum = currentIndex
                var position = 0
                // Subtracts each passage's question count from the current question number until
                // the remainder fits. With passages of 3 and 4 questions and current_index 5, the
                // first passage gives 3 < 5 and leaves 2, then the second gives 4 >= 2, so
                // position is 2. A number beyond the total stops at the last passage, and with no
                // passages position stays 0.
                for(i in 0 until rSize){
                    val subSize = readComResourceInfo.items[i].questions.size
                    position += 1
                    if(subSize >= currentIndexSum){
                        break
                    }
                    currentIndexSum -= subSize
                }
                val readingComprehensionEntityWrapper = CommonReadingComprehensionEntityWrapper(
                        practiceLogEntity.guid,practiceLogEntity.is_completed == 1,position,viewModel.mResourceCode,resId,
                            null,readComResourceInfo.question_description,readingComprehensionItems)
                emit(ReadingComprehensionStatusData(readingComprehensionEntityWrapper))
            }else{
                emit(ReadingComprehensionStatusData(null,"Resource file not exists!"))
            }
        }
        is KResult.Error->{
            emit(ReadingComprehensionStatusData(null,response.errorMsg))
        }
    }
}
