/*
 * Turns a resource's saved sentence-sort practice log into the practice screen's state and emits
 * one SentenceSortStatusData into the LiveData scope. It fetches the log from the repository, then
 * parses the local JSON resource file for the same resource code. It pairs each resource item with
 * the log entry at the same list position to build a CommonSequenceSentenceEntity. A fetch error,
 * an invalid or unparsed resource file, or differing item counts each emit a single error value
 * instead of the wrapped list.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntity
import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntityWrapper
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceAnswerTypeEntity
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceQuestionTypeEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

/**
 * Emits at most once per call; a result that is neither Error nor Success returns without
 * emitting, so observers keep whatever value they last had.
 */
suspend fun LiveDataScope<SentenceSortStatusData>.emitSentenceSortPracticeLog(viewModel: SentenceViewModel,
                                                                              resId: Int) {
    val logresult = viewModel.repository.fetchSentenceSortPracticeLog(resId)
    when (logresult) {
        is KResult.Error -> {
            emit(SentenceSortStatusData(error = logresult.errorMsg))
        }
        is KResult.Success -> {
            val logentity = logresult.data
            val answerList = ArrayList<CommonSequenceSentenceEntity>()
            // The resource is read from "<res path for sentence_sort and
            // mResourceCode>/<mResourceCode>.json", so mResourceCode must already hold the
            // resource's code when this runs.
            val filepath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "sentence_sort",
                    viewModel.mResourceCode)
            val resulePath = filepath + "/" +viewModel.mResourceCode+".json"
            val resoulfile =File(resulePath)
            val resulefilewrapper = viewModel.resourceParser.resourceParse(
                    resoulfile,SentenceSortFileEntity::class.java
            )
            val resuleentity =  resulefilewrapper.data
            // Both the parser's valid flag and non-null data are required; failing either is
            // reported as a missing resource file, even when the file exists but does not parse.
            if(resulefilewrapper.valid&&resuleentity != null)
            {
                // When the log's items list is null, its size is null and this comparison is
                // false, so that case also ends in the mismatch error. Equal counts mean every
                // resource index has a log entry.
                if (resuleentity.items.size == logentity.items?.size)
                {
                    for ((index, item) in resuleentity.items.withIndex())
                    {
                        val chooseList = ArrayList<CommonSequenceSentenceEntity.ChooseBean>()
                        for(choose in item.choose)
                            chooseList.add(CommonSequenceSentenceEntity.ChooseBean(choose.index,choose.correct,choose.content))
                        val questionList = ArrayList<SequenceSentenceQuestionTypeEntity>()
                        // Splitting on single spaces means "I __ apples" gives three tokens: "I"
                        // (type 2, position 0), a blank (type 0, empty content, position 1) and
                        // "apples" (type 2, position 2). Two spaces in a row produce an empty
                        // token, which is typed 2.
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
                        // Each choice becomes a type 3 answer token in choose-list order, with its
                        // correct marker carried as the prefix and otherPos fixed at -1.
                        for(aitem in item.choose)
                        {
                            answerTypeList.add(SequenceSentenceAnswerTypeEntity(
                                    type = 3,
                                    content = aitem.content,
                                    prefix = aitem.correct,
                                    otherPos = -1
                            ))
                        }
                        // Log entries are matched by list position, not by the item's own index
                        // field, so both lists must be in the same order.
                        val log = logentity.items?.getOrNull(index)
                        // Text, translations, answer and topic come from the resource item.
                        // Practiced state, answer result and score come from the log, with an
                        // empty string when answer_result is missing. total_score is truncated by
                        // toInt, so 87.6 is stored as 87.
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
                        answerList.add(sentenceSortBean)
                    }
                    // The completion flag, resume position and guid come from the log as a whole;
                    // resourceId and resourceCode tie the wrapper back to this resource.
                    val sentencePracticeLogEntity = CommonSequenceSentenceEntityWrapper(
                            isPracticed = logentity.is_completed.orFalse(),
                            currentIndex = logentity.current_index.orZero(),

                            entity = answerList,
                            guid = logentity.guid.checkGUID(),
                            resourceId = resId,
                            resourceCode = viewModel.mResourceCode
                    )
                    emit(SentenceSortStatusData(sentencePracticeLogEntity))
                }
                else
                {
                    // Reached when the resource and the log list different numbers of sentences,
                    // or when the log has no items list.
                    emit(SentenceSortStatusData(error =" index not match"))
                }
            }
            else
            {
                emit(SentenceSortStatusData(error ="Resource file not exists!"))

            }
        }
        else -> {
            return
        }


    }
}
