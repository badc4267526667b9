/*
 * Backs the word-study practice screens: two private trigger LiveData, a topic id and a set of
 * jump parameters, feed groups of switchMap streams, so each new trigger value starts a fresh
 * coroutine block for every stream of its group. setResourceParams stores the homework, resource
 * and code values before it pushes the topic id, and setExtraJumpParams pushes the jump
 * parameters. Fire-and-forget uploads run on the IO dispatcher and all post into one shared result
 * LiveData. Other calls return their own one-shot LiveData. The emend-result call reads a local
 * JSON resource file and keeps only the questions the server lists as wrong, and the transform
 * helpers map raw word items into card entities.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.FillingSentenceJsonFileEntity
import com.iflytek.component_homework.normal.subject.textbook.JEPracticeResultData
import com.iflytek.component_homework.normal.subject.textbook.JEPracticeStatusData
import com.iflytek.component_homework.normal.subject.textbook.WordPracticeStatusData
import com.iflytek.component_homework.normal.subject.textbook.WordSelectResultStatusData
import com.iflytek.component_homework.normal.subject.textbook.WordSelectStatusData
import com.iflytek.component_homework.normal.subject.textbook.WordSentenceResultStatusData
import com.iflytek.component_homework.normal.subject.word_study.je.inblanks.HwWSJeTranslationInBlanksFragment
import com.iflytek.library_business.card.CommonFSInBlankItemEntity
import com.iflytek.library_business.card.CommonFillingSentenceItemEntity
import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class HwWordStudyViewModel: ViewModel() {

    /**
     * Within this class only setResourceParams assigns this; it stays 0 until then.
     */
    internal var mHomeworkId = 0

    internal var mResourceId = 0

    /**
     * lazy takes the factory as its initializer function, so the repository is built on first
     * access and reused after that.
     */
    internal val repository by lazy(HwWordStudyRepositoryFactory)

    internal val resourceParser by lazy(ResourceFileParserFactory)

    internal var mResourceCode: String = ""

    /**
     * Drives the eight streams below it. Each setValue, even with the same id, swaps in a new
     * liveData block for each of them.
     */
    private val inputTopicId = MutableLiveData<Int>()

    /**
     * Nothing in this class writes to this; outside code fills it, and hwLimitNumberResult exposes
     * it read-only.
     */
    internal val _hwLimitNumberResult : MutableLiveData<HwLimitNumberEntity> = MutableLiveData()
    /**
     * A liveData builder block only starts once the stream has an active observer, so streams that
     * share this trigger but are not observed do no work.
     */
    val jePracticeLog: LiveData<JEPracticeStatusData> = inputTopicId.switchMap {
        liveData {
            jePracticeLogBlock(this, it)
        }
    }

    val jeEmendLog: LiveData<JEPracticeStatusData> = inputTopicId.switchMap {
        liveData {
            jeEmendLogBlock(this, it)
        }
    }

    val jePracticeResultLog: LiveData<JEPracticeResultData> = inputTopicId.switchMap {
        liveData {
            jePracticeResultLogBlock(this, it)
        }
    }

    val wordSelectProcessing: LiveData<WordSelectStatusData> = inputTopicId.switchMap {
        liveData {
            wordSelectProcessing(this, it)
        }
    }

    val wordSelectEmendProcessing: LiveData<WordSelectStatusData> = inputTopicId.switchMap {
        liveData {
            wordSelectEmendProcessing(this, it)
        }
    }

    val wordSelectResultLog: LiveData<WordSelectResultStatusData> = inputTopicId.switchMap {
        liveData {
            // The constructed block object is then invoked with the builder scope, so it emits
            // into this stream.
            WordSelectResultLogBlock(this@HwWordStudyViewModel, it)(this)
        }
    }

    val wordSpeakingProcessing: LiveData<WordPracticeStatusData> = inputTopicId.switchMap {
        liveData {
            wordSpeakingProcessing(this@HwWordStudyViewModel, it)
        }
    }

    val wordSpeakingResult: LiveData<WordSentenceResultStatusData> = inputTopicId.switchMap {
        liveData {
            wordSpeakingResult(this@HwWordStudyViewModel, it)
        }
    }

    /**
     * Shared by every launch-based upload below, so a later result replaces an earlier one.
     * Because postValue is used, an observer may see only the last of several quick posts. The
     * value also does not record which upload produced it.
     */
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()

    /**
     * Trigger for the three resource streams below; setExtraJumpParams is the only writer here.
     */
    private val extraJumpParams = MutableLiveData<ExtraJumpParams>()

    val wordSelectResource: LiveData<WordSelectStatusData> = extraJumpParams.switchMap {
        liveData {
            WordSelectResourceBlock(it, this@HwWordStudyViewModel)(this)
        }
    }

    val jeTranslationResource: LiveData<JEPracticeStatusData> = extraJumpParams.switchMap {
        liveData {
            emitJeTranslationResource(this, it, this@HwWordStudyViewModel)
        }
    }

    val newJeTranslationResource: LiveData<FSInBlankStatusData> = extraJumpParams.switchMap {
        liveData {
            emitNewJeTranslationResource(this, it, this@HwWordStudyViewModel)
        }
    }

    fun setResourceParams(
        topicId: Int,
        resourceCode: String,
        resourceId: Int,
        homeworkId: Int,
    ) {
        // setValue must be called on the main thread. Each assignment rebuilds every LiveData
        // derived from inputTopicId, whose blocks read the fields below, so they are set first.
        this.mHomeworkId = homeworkId
        this.mResourceCode = resourceCode
        this.mResourceId = resourceId
        inputTopicId.value = topicId
    }

    val hwLimitNumberResult: LiveData<HwLimitNumberEntity>
        get() = _hwLimitNumberResult


    /**
     * The server call always runs first. Its error is passed through unchanged. If the result is
     * neither Success nor Error, nothing is emitted. On success the branch taken depends on
     * questionType: 14 reads the jet resource JSON, 22 reads the word resource JSON, and any other
     * value yields an empty list.
     */
    fun fetchWordStudyEmendResult(
        homeWorkId: Int,
        topicId: Int,
        questionType: Int,
        resourceCode: String,
        wrongTopicId: Int
    ): LiveData<KResult<WordStudyEmendResultEntity>> {
        return liveData {
            val resultData = repository.fetchWordStudyEmendResInfo(homeWorkId, topicId, wrongTopicId)
            if (resultData is KResult.Success) {
                //jet 题型
                val resultEntity = if (questionType == 14) {
                    val list = arrayListOf<WordStudyEmendResultEntity.ResultEntity>()
                    // For resourceCode "abc" this is the module path built from "jet" and "abc",
                    // followed by "/abc.json".
                    val path =
                        HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_PATH("jet", resourceCode) + "/" + "${resourceCode}.json"
                    val fillingSentenceDataWrapper = resourceParser.resourceParse(
                        File(path),
                        FillingSentenceJsonFileEntity::class.java
                    )

                    val fillingSentenceData = fillingSentenceDataWrapper.data
                    if (fillingSentenceDataWrapper.valid && null != fillingSentenceData) {
                        // The entry's index is the item's position in the list, while the wrong-id
                        // test uses the item's own index field. For example, items with index
                        // fields 5, 7 and 9 and wrong ids [7] give one entry with index 1.
                        fillingSentenceData.items.withIndex().forEach {
                            // The == true test means a null wrong_question_ids list matches
                            // nothing, giving a successful empty list.
                            if (resultData.data.resource.wrong_question_ids?.contains(it.value.index) == true) {
                                list.add(
                                    WordStudyEmendResultEntity.ResultEntity(
                                        it.index,
                                        it.value.question,
                                        it.value.answer.firstOrNull() ?: ""
                                    )
                                )
                            }
                        }
                    } else {
                        // An unparseable file or a null payload ends the block with this error,
                        // and return@liveData skips the Success emit.
                        emit(
                            KResult.Error(
                                0,
                                "File Error"
                            )
                        )
                        return@liveData
                    }
                    WordStudyEmendResultEntity(list)
                } else if (questionType == 22) {
                    //单词题型
                    val path =
                        HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_PATH("word", resourceCode) + "/" + "${resourceCode}.json"
                    val resourceEntityWrapper = resourceParser.resourceParse(
                        File(
                            path
                        ),
                        CommonWordFileEntity::class.java
                    )
                    val resourceEntity = resourceEntityWrapper.data
                    val resultList = ArrayList<WordStudyEmendResultEntity.ResultEntity>()

                    if (resourceEntityWrapper.valid && null != resourceEntity) {
                        // Unlike the jet branch, each entry here keeps the item's own index field
                        // rather than its list position.
                        resourceEntity.items.forEach { item ->
                            //根据错题信息得到答案item（错题答案）
                            if (resultData.data.resource.wrong_question_ids?.contains(item.index) == true) {
                                //非固定项排序需要传入此true
                                val shuffle: MutableList<CommonSingleSelectEntity> = item.answers.map {
                                    CommonSingleSelectEntity(content = it.content, isRightAns = it.correct)
                                }.toMutableList().apply { makeShuffle(resourceEntity.option_random) }
                                resultList.add(
                                    WordStudyEmendResultEntity.ResultEntity(
                                        index = item.index,
                                        content = item.screen_text,
                                        answer = item.answers.firstOrNull { it.correct }?.content ?: ""
                                    )
                                )

                            }
                        }
                    } else {
                        emit(
                            KResult.Error(
                                0,
                                "File Error"
                            )
                        )
                        return@liveData
                    }

                    WordStudyEmendResultEntity(resultList)

                } else {
                    // Unrecognized question types still succeed, with no entries.
                    WordStudyEmendResultEntity(emptyList())
                }
                emit(KResult.Success(resultEntity))
            } else if (resultData is KResult.Error) {
                emit(resultData)
            }
        }
    }



    /**
     * Each call builds a new LiveData. The request runs when that LiveData first gains an
     * observer, so calling again sends the request again.
     */
    fun submitExerciseQuitHalfway(
        homeworkId: Int,
        topicId: Int,
    ): LiveData<KResult<String>> {
        return liveData {
            emit(
                repository.submitExerciseQuitHalfway(
                    homeworkId,
                    topicId
                )
            )
        }

    }


    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult


    /**
     * 无口语练习上传答案
     */
    fun uploadNoSpeakingPracticeLog(
        homeworkId: Int,
        guid: String,
        questionId: Int,
        resourceId: Int,
        topicId: Int,
        percentScore: Int,
        totalScore: Double,
        answerResult: String
    ) {
        // Runs on the IO dispatcher, so the result must go through postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            _uploadPracticeLogResult.postValue(
                repository.uploadNoSpeakingPracticeLog(homeworkId, guid, questionId, resourceId, topicId, percentScore, totalScore, answerResult)
            )

        }
    }

    //上传口语练习结果
    fun uploadSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        totalScore: Double,
        guid: String,
        recordTime: Int,
        category: String,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
        poorlyWords: String? = null,
        topicId: Int,
        homeworkId: Int,
    ) {
        // All arguments are passed by position, so their order must follow the repository method's
        // parameter order. The result lands in the shared upload LiveData.
        viewModelScope.launch (Dispatchers.IO) {
            _uploadPracticeLogResult.postValue(repository.uploadSpeakingPracticeLog(resourceId, questionId, evaluatedResult, mp3Url, xmlUrl, evaluatedHtml, totalScore, guid, recordTime, category, accuracyScore, fluencyScore, integrityScore, studyReport, poorlyWords, topicId, homeworkId))
        }
    }

    fun uploadWordStudyEmendPracticeLog(
        homeworkId: Int,
        guid: String,
        questionId: Int,
        resourceId: Int,
        topicId: Int,
        percentScore: Int,
        totalScore: Double,
        result: String
    ) {
        viewModelScope.launch (Dispatchers.IO) {
            // The argument order here differs from this method's own parameters (guid comes first,
            // then homeworkId, topicId, resourceId, questionId). Any reordering must follow the
            // repository signature.
            _uploadPracticeLogResult.postValue(repository.uploadWordStudyEmendPracticeLog(guid, homeworkId, topicId, resourceId, questionId, percentScore, totalScore,  result))
        }
    }

    /**
     * Unlike the emend practice-log upload, this returns its own LiveData instead of posting to
     * the shared one.
     */
    fun uploadWordStudyEmendFinish(
        guid: String,
        homeworkId: Int,
        topicId: Int,
        resourceId: Int,
    ): LiveData<KResult<String>> {
        return liveData {
            emit(repository.uploadWordStudyEmendFinish(guid, homeworkId, topicId, resourceId))
        }
    }

    /**
     * A null argument is ignored, which leaves the previous parameters and the streams built from
     * them in place. A non-null value must be set on the main thread because setValue is used.
     */
    fun setExtraJumpParams(extraParams: ExtraJumpParams?) {
        extraParams ?: return
        this.extraJumpParams.value = extraParams
    }

    /**
     * A null item gives word id 0, empty strings and no answers. The answer list is always
     * randomly reordered with shuffle(), so the correct option's position changes on every call.
     */
    internal fun transform2CommonEntity(questionIndexStr: String?, item: WordStudyWordSelectEntity.Item?): CommonSelectCardEntity {
        return CommonSelectCardEntity(
            null,
            item?.word_id.orZero(),
            item?.word_name.orEmpty(),
            item?.ph.orEmpty(),
            null,
            answers = item?.answers?.map {
                // The correct flag is stored in isRightAns. A null answer or flag becomes
                // empty content and false.
                CommonSingleSelectEntity(content = it?.content.orEmpty(), isRightAns = it?.correct.orFalse())
            }.orEmpty().toMutableList().apply { shuffle() },
            questionIndexStr.orEmpty(),
            item?.ph_mp3 ?: ""
        )
    }

    /**
     * The question text is the item's meaning and the single accepted answer is its word_name. A
     * null item gives id 0 and empty text with one empty answer.
     */
    internal fun transform2CommonFillingSentenceItemEntity(index: Int, questionIndexStr: String?, item: WordStudyJeTranslationEntity.Item?): CommonFillingSentenceItemEntity {
        return CommonFillingSentenceItemEntity(
            index = index,
            question_id = item?.word_id.orZero(),
            topic = R.string.hw_word_study_je_translation_question_desc.getString(),
            question = item?.meaning.orEmpty(),
            answers = mutableListOf(item?.word_name.orEmpty()),
            questionIndexStr = questionIndexStr.orEmpty()
        )
    }

    /**
     * The displayed content is word_name passed through the handleContent extension from
     * HwWSJeTranslationInBlanksFragment's companion scope. questionAnswer keeps the unprocessed
     * word_name, and a null word_name makes both empty.
     */
    internal fun transform2CommonFSInBlankItemEntity(index: Int, questionIndexStr: String?, item: WordStudyJeTranslationEntity.Item?): CommonFSInBlankItemEntity {
        return CommonFSInBlankItemEntity(
            content = item?.word_name?.let { with(HwWSJeTranslationInBlanksFragment) { it.handleContent() } }.orEmpty(),
            contentAudioPath = item?.ph_mp3.orEmpty(),
            questionId = item?.word_id.orZero(),
            questionIndex = index,
            questionDesc = R.string.hw_word_study_je_translation_question_desc.getString(),
            questionAnswer = item?.word_name.orEmpty(),
            questionIndexStr = questionIndexStr.orEmpty(),
            questionTitle = item?.meaning.orEmpty()
        )
    }


    /************************** Section Word Start ********************************/


    //全部答题完成
    fun uploadWordStudyAllFinished(
        studyType: IHomeworkWordStudyService.StudyType,
        resourceType: Int,
        extraParams: ExtraJumpParams
    ): LiveData<KResult<Any>> {
        // planId and taskId are taken from the passed extraParams, not from the jump parameters
        // stored in this ViewModel.
        return liveData {
            emit(
                repository.uploadWordStudyAllFinished(
                    studyType,
                    resourceType,
                    extraParams.planId,
                    extraParams.taskId
                )
            )
        }
    }


    /**
     * taskId defaults to null and is forwarded as is. The result goes to the shared upload
     * LiveData like the other practice-log uploads.
     */
    fun uploadWordStudyNoSpeakingPracticeLog(
        studyType: IHomeworkWordStudyService.StudyType,
        resourceType: Int,
        planId: Int,
        taskId: Int? = null,
        wordId: Int,
        percentScore: Int,
        answerResult: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _uploadPracticeLogResult.postValue(
                repository.uploadWordStudyNoSpeakingPracticeLog(
                    studyType,
                    resourceType,
                    planId,
                    taskId,
                    wordId,
                    percentScore,
                    answerResult,
                )
            )

        }

    }

    /************************** Section Word End ********************************/

}
