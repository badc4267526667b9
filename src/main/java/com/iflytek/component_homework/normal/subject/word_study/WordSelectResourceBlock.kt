/*
 * Builds the list of word-select cards for one study session and emits it, or an error, into a
 * LiveData builder scope. Practice and Emend sessions load items from the repository and order
 * them as fully correct tested items, then untested items, then tested items below full score.
 * Test sessions read the local resource JSON instead and shuffle each word's answer options. The
 * number of correct items found becomes the wrapper's starting index, so the card view opens on
 * the first item that still needs work. Each branch only fills a shared local list, and a single
 * emission at the end turns that list into success or error.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.WordSelectStatusData
import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_business.utils.indexStrWrap
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

internal class WordSelectResourceBlock(
    private val extraParams: ExtraJumpParams?,
    private val viewModel: HwWordStudyViewModel
) {
    /**
     * Each normal return emits once: the repository error message on a failed fetch, otherwise a
     * success wrapper when the list is non-empty, or a generic error when it is empty.
     */
    suspend operator fun invoke(scope: LiveDataScope<WordSelectStatusData>) {
        val wordsList = mutableListOf<CommonSelectCardEntity>()
        // Counts only items that are tested with a score of 100; the Test branch never increases
        // it, so Test sessions start at index 0.
        var correctTopicCount = 0
        // A missing study type is treated as Practice.
        val service = extraParams?.studyType ?: IHomeworkWordStudyService.StudyType.Practice
        when (service) {
            IHomeworkWordStudyService.StudyType.Practice, IHomeworkWordStudyService.StudyType.Emend -> {
                val response =
                    if (service == IHomeworkWordStudyService.StudyType.Practice) viewModel.repository.fetchWordStudyWordSelectPractice(
                        extraParams!!.planId,
                        extraParams.taskId
                    )
                    else viewModel.repository.fetchWordStudyWordSelectEmend(extraParams!!.planId)
                when (response) {
                    is KResult.Error -> {
                        scope.emit(
                            WordSelectStatusData(
                                error = response.errorMsg
                            )
                        )
                        // Returning here skips the final emission, so the error above is the only
                        // value emitted.
                        return
                    }

                    is KResult.Success -> {
                        val wordStudyWordSelectEntity =
                            response.data as WordStudyWordSelectEntity
                        // A null item list is treated as empty, which ends in the "Resource data
                        // error!" emission below.
                        val tempList = wordStudyWordSelectEntity.items ?: emptyList()
                        //正确的题目
                        tempList.forEachIndexed { index, tbWordSelectEntity ->
                            if (tbWordSelectEntity?.is_tested.orFalse() && tbWordSelectEntity?.percent_score.orZero() == 100) {
                                // Emend items carry "-1" instead of a position label; Practice
                                // items get a label built from their position in the server list
                                // and the list size, so the label keeps the server order after the
                                // reordering below.
                                val indexText =
                                    if (service == IHomeworkWordStudyService.StudyType.Emend) "-1" else index.indexStrWrap(tempList.size)
                                wordsList.add(
                                    viewModel.transform2CommonEntity(
                                        questionIndexStr = indexText,
                                        item = tbWordSelectEntity
                                    )
                                )
                                // Worked example: server items [wrong, correct, untested] in
                                // Practice give the card order correct, untested, wrong with
                                // correctTopicCount 1, so the session opens on the untested item.
                                correctTopicCount += 1
                            }
                        }
                        //未测试的
                        tempList.forEachIndexed { index, tbWordSelectEntity ->
                            if (tbWordSelectEntity?.is_tested.orFalse().not())
                                wordsList.add(
                                    viewModel.transform2CommonEntity(
                                        questionIndexStr = (if (service == IHomeworkWordStudyService.StudyType.Emend) "-1" else index.indexStrWrap(tempList.size)),
                                        item = tbWordSelectEntity
                                    )
                                )
                        }
                        //错误的题目
                        tempList.forEach { tbWordSelectEntity ->
                            if (tbWordSelectEntity?.is_tested.orFalse() && tbWordSelectEntity?.percent_score.orZero() != 100)
                                // Wrong items always get "-1", whatever the study type.
                                wordsList.add(
                                    viewModel.transform2CommonEntity(
                                        questionIndexStr = "-1",
                                        item = tbWordSelectEntity
                                    )
                                )
                        }
                    }
                }
            }

            // Reads the JSON file named after the resource code inside the word module resource
            // folder; a null parse result or a null items list leaves the list empty.
            IHomeworkWordStudyService.StudyType.Test -> {
                val path =
                    HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_PATH("word", viewModel.mResourceCode) + "/${viewModel.mResourceCode}.json"
                val resourceFile = File(path)
                val entity = viewModel.resourceParser.resourceParse(
                    resourceFile,
                    CommonWordFileEntity::class.java
                ).data as CommonWordFileEntity?
                entity?.let { _ ->
                    entity.items?.let {
                        // Each file item becomes a card with its screen text, its index as word id
                        // and its ipa as phonetic; options are copied to a mutable list and
                        // shuffled so their on-screen order differs from the file order.
                        val resourceData = it.map { item ->
                            CommonSelectCardEntity(
                                wordContent = item.screen_text,
                                wordId = item.index,
                                wordPh = item.ipa,
                                answers = item.answers.map { answer ->
                                    CommonSingleSelectEntity(
                                        content = answer.content,
                                        isRightAns = answer.correct
                                    )
                                }.toMutableList()
                                    .also { list -> list.shuffle() }
                            )
                        }
                        wordsList.addAll(resourceData)
                    }
                }
            }

            else -> Unit
        }
        // Study types that reach the else branch add nothing, so they always end in the error
        // emission.
        if (wordsList.isNotEmpty()) {
            val wrapper = CommonSelectCardEntityWrapper(
                currentIndex = correctTopicCount,
                resourceCode = viewModel.mResourceCode,
                entity = wordsList
            )
            scope.emit(WordSelectStatusData(success = wrapper))
        } else {
            scope.emit(WordSelectStatusData(error = "Resource data error!"))
        }
    }

}
