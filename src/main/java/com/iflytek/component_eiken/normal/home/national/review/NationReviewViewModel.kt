/*
 * Builds listening review cards for display from per-resource JSON files read from local storage,
 * and uploads practice logs. Setting originEntity rebuilds the practice card list off the main
 * thread and emits it with the card to start from. Setting eikenId fetches a stored practice log,
 * pairs each logged answer with its question from the same local files, scores it and emits the
 * result. Both pipelines stop at the first resource whose JSON file fails ableToGet and emit an
 * error instead of a partial list. Upload outcomes arrive separately through
 * uploadPracticeLogResult.
 */
package com.iflytek.component_eiken.normal.home.national.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewControlEntity
import com.iflytek.component_eiken.normal.subject.EikenListeningFileJsonEntity
import com.iflytek.component_eiken.normal.subject.ListeningPracticeStatusData
import com.iflytek.component_eiken.normal.subject.ListeningResultStatusData
import com.iflytek.component_eiken.normal.subject.SubjectRepository
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntity.ListeningQuestionBean
import com.iflytek.library_business.card.listening.CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.entity.CommonListeningFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.toIntOrZero

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NationReviewViewModel : EventViewModel() {
    /**
     * The one repository instance serves both the log upload and the log fetch below.
     */
    private val repository = SubjectRepository.getInstance()

    val originEntity = MutableLiveData<EikenReviewControlEntity>()

    /**
     * Each new originEntity value maps to a fresh liveData block on Dispatchers.Default, so this
     * LiveData follows the most recently set review and file reading and parsing stay off the main
     * thread.
     */
    val mReviewPractiseData = originEntity.switchMap { review ->
        liveData(Dispatchers.Default) {
            val newList = arrayListOf<CommonListeningCardEntity>()
            // Stays 1 when no item's resourceId equals review.currentResourceIndex, so playback
            // then starts at the first card.
            var currentIndex = 1
            review.items.forEach { resource ->
                val path = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("listening", resource.resourceCode)
                val mFile = File("$path/${resource.resourceCode}.json")
                if (mFile.ableToGet()) {
                    val mJson = mFile.readText()
                    val mEntity = mJson.parseJson(EikenListeningFileJsonEntity::class.java)
                    if (resource.resourceId == review.currentResourceIndex) {
                        // newList holds only the cards of earlier resources here, because this
                        // resource's cards are added afterwards. Example: with 2 earlier cards and
                        // 3 items in this file, a completed resource gives 2 + 3 + 1 = 6, one past
                        // its last card. An unfinished resource with currentSubjectIndex 2 gives 2
                        // + 2 = 4.
                        currentIndex = if (resource.isCompleted == 1) {
                            newList.size + mEntity.items.size + 1
                        } else {
                            newList.size + resource.currentSubjectIndex
                        }
                    }

                    // Each listening item becomes one card, and the number newList.size + 1 keeps
                    // card numbering 1-based and continuous across all resources.
                    mEntity.items.forEach { listening ->
                        val mQuestions = arrayListOf<ListeningQuestionBean>()
                        listening.questions.forEachIndexed { index, question ->
                            val mAnswers = arrayListOf<ListeningAnswerBean>()
                            //添加选项
                            question.answers.forEach {
                                // Image answers get the resource directory prefixed so they point
                                // to a file on disk. Text answers keep their content unchanged.
                                mAnswers.add(
                                    ListeningAnswerBean(
                                        it.index,
                                        if (it.type == "image")
                                            "$path/${it.content}"
                                        else
                                            it.content,
                                        it.content_jp,
                                        it.type,
                                        it.correct
                                    )
                                )
                            }
                            // The first answer's type sets itemType for the whole question: 0 for
                            // image answers, 1 otherwise. An empty answers list makes this index
                            // throw.
                            val answerIsText = question.answers[0].type != "image"
                            //将选项打乱
                            mAnswers.makeShuffle(mEntity.option_random)
                            //添加问题
                            mQuestions.add(
                                ListeningQuestionBean(
                                    index + 1, question.index, question.screen_text,
                                    question.screen_jp, question.type, 0, 0,
                                    question.explanation, false, false, false,
                                    false, mAnswers,
                                    if (question.screen_pic.isNullOrBlank()) "" else "$path/${question.screen_pic}",
                                    if (answerIsText) 1 else 0
                                )
                            )
                        }
                        //添加列表
                        newList.add(
                            CommonListeningCardEntity(
                                resource.resourceCode, resource.resourceId,
                                listening.screen_text, listening.screen_jp,
                                "$path/${listening.audio_file}", newList.size + 1,
                                listening.question_description ?: "",
                                showJapanese = false, showCaption = false, showTranslation = false,
                                path.splice(listening.screen_pic), mEntity.option_random,
                                questions = mQuestions
                            )
                        )
                    }
                } else {
                    // The cards built so far are dropped; observers receive only this error for
                    // the whole review.
                    emit(ListeningPracticeStatusData(error = "Resource file not exists!"))
                    return@liveData
                }
            }
            // Only currentIndex and the card list carry data here. The other wrapper arguments are
            // fixed empty or zero values.
            emit(
                ListeningPracticeStatusData(
                    success = CommonListeningCardEntityWrapper(
                        "",
                        currentIndex,
                        "",
                        false,
                        null,
                        0,
                        entity = newList
                    )
                )
            )
        }
    }

    //上传学习记录
    private val _uploadPracticeLogResult = MutableLiveData<KResult<Any>>()
    /**
     * Read-only view of the upload result; only uploadNationalReviewPracticeLog writes to it.
     */
    val uploadPracticeLogResult: LiveData<KResult<Any>> get() = _uploadPracticeLogResult

    /**
     * Each call starts its own coroutine, so overlapping calls can finish in any order, and the
     * last one to finish sets the value.
     */
    fun uploadNationalReviewPracticeLog(
        eikenId: Int, frequency: Int,
        resourceId: Int, client: String, result: String
    ) {
        // viewModelScope runs on the main dispatcher, which allows assigning .value directly
        // instead of using postValue.
        viewModelScope.launch {
            _uploadPracticeLogResult.value = repository.uploadNationalReviewPracticeLog(
                eikenId,
                frequency,
                resourceId,
                client,
                result
            )
        }
    }


    /******  Result  *******************************************************************************/
    val eikenId = MutableLiveData<Int>()

    /**
     * Each new eikenId value triggers one fetch of the stored log and a rebuild of the result
     * cards on Dispatchers.Default.
     */
    val listeningResultLog = eikenId.switchMap { id ->
        liveData(Dispatchers.Default) {
            // Only Success and Error are handled. Any other result emits nothing, and observers
            // keep their previous value.
            val entity = repository.getNationalReviewPracticeLog(id)
            if (entity is KResult.Success) {
                val data = entity.data
                val mQuestions = arrayListOf<CommonListeningCardEntity>()
                data.items.forEach { resource ->
                    val path = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("listening", resource.res_code)
                    val mFile = File("$path/${resource.res_code}.json")
                    if (mFile.ableToGet()) {
                        val mJson = mFile.readText()
                        val mEntity = mJson.parseJson(CommonListeningFileEntity::class.java)
                        // Counts questions across every item of one resource and selects the
                        // logged answer by position. It restarts at 0 for each resource.
                        var subIndex = 0
                        mEntity.items.forEach { question ->
                            val mQuestionBeans = arrayListOf<ListeningQuestionBean>()
                            question.questions.forEachIndexed { _, item ->
                                resource.items.getOrNull(subIndex)?.also {
                                    val mAnswers = arrayListOf<ListeningAnswerBean>()
                                    // The logged answer_result is converted to a number and
                                    // compared with each answer's index below.
                                    val mAnswerId = it.answer_result.toIntOrZero()
                                    var isCorrect = false
                                    // isCorrect becomes true only when the chosen index belongs to
                                    // an answer marked correct. Choosing a wrong option, or an
                                    // index that matches no answer, leaves it false.
                                    item.answers.forEach { answer ->
                                        if (answer.correct && mAnswerId == answer.index) isCorrect = true

                                        mAnswers.add(
                                            ListeningAnswerBean(
                                                answer.index,
                                                if (answer.type == "image")
                                                    "$path/${answer.content}"
                                                else
                                                    answer.content,
                                                answer.content_jp,
                                                answer.type,
                                                answer.correct
                                            )
                                        )
                                    }

                                    // totalScore is 5 for a correct answer and 0 otherwise.
                                    // itemType uses the same rule as the practice list: image
                                    // gives 0, anything else gives 1.
                                    mQuestionBeans.add(
                                        ListeningQuestionBean(
                                            subIndex + 1, item.index,
                                            item.screen_text, item.screen_jp,
                                            item.type, selectIndex = mAnswerId,
                                            totalScore = if (isCorrect) 5 else 0,
                                            item.explanation, isCorrect, false,
                                            false, false, mAnswers,
                                            path.splice(item.screen_pic),
                                            itemType = if (item.answers[0].type == "image") 0 else 1
                                        )
                                    )
                                    // Advances only after a logged answer has been used, keeping
                                    // the log and the questions aligned one to one.
                                    subIndex += 1
                                }
                            }
                            //添加列表
                            mQuestions.add(
                                CommonListeningCardEntity(
                                    resourceCode = "", resourceId = 0,
                                    question.screen_text, question.screen_jp,
                                    path.splice(question.audio_file),
                                    mQuestions.size + 1, question.question_description,
                                    false, false, false,
                                    path.splice(question.screen_pic),
                                    pastExamInfo = question.past_exam_info ?: "",
                                    questions = mQuestionBeans
                                )
                            )
                        }
                    } else {
                        emit(ListeningResultStatusData(error = "Resource file not exists!"))
                        return@liveData
                    }
                }
                // The score is percent_score divided by 20 and kept to two decimals. For example,
                // 85 becomes 4.25.
                emit(
                    ListeningResultStatusData(
                        success = CommonListeningResultEntity(
                            totalScore = (data.percent_score / 20.0).keep2Decimals(),
                            entity = mQuestions
                        )
                    )
                )
            } else if (entity is KResult.Error) {
                // The repository's error message is passed on to observers unchanged.
                emit(ListeningResultStatusData(error = entity.errorMsg))
            }
        }
    }
}
