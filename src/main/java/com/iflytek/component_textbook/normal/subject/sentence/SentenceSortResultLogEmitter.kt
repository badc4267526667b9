/*
 * Builds the sentence-sort result summary for a resource from the same two inputs as the practice
 * view: the repository's practice log and the local JSON resource file. It produces one card
 * entity for each sentence and also sums each log entry's score. The sum is divided by the number
 * of log items to give an average that is rounded with keep2Decimals. Exactly one
 * SentenceSortResultStatusData is emitted, holding either that summary or an error text.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntity
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceAnswerTypeEntity
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceQuestionTypeEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.widget.result.CommonSequenceSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

/**
 * Nothing is emitted when the repository result is neither Error nor Success.
 */
suspend fun LiveDataScope<SentenceSortResultStatusData>.emitSentenceSortResultLog(
        viewModel: SentenceViewModel,resId: Int)
{
    val logresult = viewModel.repository.fetchSentenceSortPracticeLog(resId)
    when (logresult) {
        is KResult.Error ->{
            emit(SentenceSortResultStatusData(
                    error = logresult.errorMsg
            ))
        }
        is KResult.Success -> {
            val logentity = logresult.data
            val answerList = ArrayList<CommonSequenceSentenceEntity>()
            // The path is built the same way as in emitSentenceSortPracticeLog, so both screens
            // read the same resource file.
            val filepath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("sentence_sort",viewModel.mResourceCode)
            val resulePath = filepath + "/" +viewModel.mResourceCode+".json"
            val resoulfile =File(resulePath)
            val resulefilewrapper = viewModel.resourceParser.resourceParse(
                    resoulfile,SentenceSortFileEntity::class.java
            )
            val resuleentity =  resulefilewrapper.data
            // Running sum of the untruncated log scores; the cards themselves hold truncated
            // integers.
            var totalContentScore = 0.0
            if(resulefilewrapper.valid&&resuleentity != null)
            {
                // A null log items list never equals an Int size, so it falls through to the
                // mismatch error rather than producing a zero average.
                if (resuleentity.items.size == logentity.items?.size)
                {
                    for ((index, item) in resuleentity.items.withIndex())
                    {
                        val chooseList = ArrayList<CommonSequenceSentenceEntity.ChooseBean>()
                        for(choose in item.choose)
                            chooseList.add(CommonSequenceSentenceEntity.ChooseBean(choose.index,choose.correct,choose.content))
                        val questionList = ArrayList<SequenceSentenceQuestionTypeEntity>()
                        // For example, "__ is red" yields a blank at position 0 followed by fixed
                        // words "is" and "red" at positions 1 and 2.
                        val questionSplit =item.screen_text.split(" ")
                        for((iii,wordss) in questionSplit.withIndex())
                        {
                            // "__" marks a blank slot (type 0), any other word is fixed text (type 2)
                            questionList.add(SequenceSentenceQuestionTypeEntity(
                                    type = if(wordss=="__") 0 else 2,
                                    content = if(wordss=="__") "" else wordss,
                                    position = iii
                            ))
                        }
                        val answerTypeList = ArrayList<SequenceSentenceAnswerTypeEntity>()
                        // Choices keep their list order as type 3 tokens, with their correct
                        // marker carried in prefix.
                        for(aitem in item.choose)
                        {
                            answerTypeList.add(SequenceSentenceAnswerTypeEntity(
                                    type = 3,
                                    content = aitem.content,
                                    prefix = aitem.correct,
                                    otherPos = -1
                            ))
                        }
                        // Pairing is positional, so log item n always describes resource item n.
                        val log = logentity.items?.getOrNull(index)
                        // Card totals use toInt, so 85.7 shows as 85 on the card even though 85.7
                        // is what is added to the sum below.
                        val sentenceSortBean =
                                CommonSequenceSentenceEntity(
                                        index = item.index,
                                        practiced = log?.practiced.orFalse(),
                                        screenText = item.screen_text,
                                        screenTextJp = item.screen_jp?:"",
                                        info = item.info,
                                        infoJp = item.info_jp,
                                        answer = item.answer ,
                                        topic = item.topic ,
                                        answerResult = log?.answer_result?:"",
                                        totalScore = log?.total_score?.toInt().orZero(),
                                        questionDescription = item.question_description,
                                        questionTypeEntities = questionList,
                                        answerTypeEntities = answerTypeList,
                                        choose =chooseList
                                )
                        // A missing log entry or score adds 0.0, which lowers the average because
                        // it is still counted in the divisor.
                        totalContentScore += log?.total_score?.orZero()?:0.0
                        answerList.add(sentenceSortBean)
                    }
                    // Because the counts matched above, this equals the number of resource items.
                    val sizeNum = logentity.items?.size?.orZero()?:0
                    // For scores 80.0 and 91.5 over two items, the average is 85.75. With zero
                    // items, coerceAtLeast(1) divides 0.0 by 1 instead of by 0, which would give
                    // NaN.
                    val averageScore = totalContentScore / sizeNum.coerceAtLeast(1)
                    val sentenceSortResultEntity = CommonSequenceSentenceResultEntity(
                            totalScore =averageScore.keep2Decimals(),
                            entity =answerList
                    )
                    // The success value carries the rounded average and the cards in resource
                    // order.
                    emit(SentenceSortResultStatusData(
                            success = sentenceSortResultEntity
                    ))
                }
                else
                {
                    // Same mismatch text as the practice emitter, including the leading space.
                    emit(SentenceSortResultStatusData(
                            error = " index not match"
                    ))
                }

            }
            else
            {
                // Covers both a missing file and one the parser marked invalid or left without
                // data.
                emit(SentenceSortResultStatusData(
                        error = "Resource file not exists!"
                ))
            }
        }
        else ->{
            return
        }
    }
}
