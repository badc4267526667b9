/*
 * Builds two models of a textbook question-and-answer exercise from the same inputs: a card model
 * for practice and a result model for the results view. setResourceParams stores the resource code
 * and then publishes the resource id, which starts both switchMap pipelines. Each pipeline fetches
 * the practice log for that id on the IO dispatcher and parses the local JSON resource named after
 * the code. It then pairs the resource's "record" entries with the log's items by position and
 * emits a status object carrying either the built model or an error message. The shared
 * mResourceCode field is read inside the pipelines, so it must be set before the id is published.
 */
package com.iflytek.component_textbook.normal.subject.question_answer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_textbook.normal.common.TbCommonRepository
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardContentEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.entity.CommonQuestionAnswerFileEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import kotlinx.coroutines.Dispatchers
import java.io.File

class TbQuestionAnswerViewModel : ViewModel() {

    /**
     * Repository singleton, resolved on first use; both pipelines call it separately, so one id
     * change leads to two log fetches when both LiveData are observed.
     */
    private val repository: TbCommonRepository by lazy { TbCommonRepository.instance }
    /**
     * Parser for the local resource JSON; its result exposes a valid flag and data, and both are
     * checked before anything is built.
     */
    private val resourceParser: ResourceFileParser by lazy { ResourceFileParser() }

    /**
     * Trigger for both pipelines: while they are observed, every value written here, even a
     * repeated id, makes each switchMap build a new liveData block and fetch again.
     */
    private val inputResourceId = MutableLiveData<Int>()

    /**
     * Resource code used to build the resource directory and JSON file name; the pipelines read it
     * when they run rather than capturing it with the id.
     */
    private var mResourceCode: String = ""

    /**
     * Order matters: the code is stored first and the id set second, so the pipelines started by
     * the id already see the new code. Setting value must happen on the main thread, otherwise
     * LiveData throws.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {

        mResourceCode = resourceCode
        inputResourceId.value = resourceId

    }

    /**
     * Practice card pipeline. switchMap stops observing the previous id's source when a new id
     * arrives, and liveData(Dispatchers.IO) runs the block off the main thread once it is
     * observed.
     */
    val questionAnswerPracticeLog: LiveData<QuestionAnswerStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {

            val commonLogResult = repository.fetchCommonAudioPracticeLog(it)

            if (commonLogResult is KResult.Success<*>) {

                // Directory of this resource; the JSON shares the code as its name, so a code of
                // abc reads <dir>/abc.json. The same directory is the base for every relative
                // audio and picture path spliced below.
                val dir = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("question_answer", mResourceCode)
                val resourceFile = "$dir/$mResourceCode.json"
                val resourceJson = File(resourceFile)
                val localLog = commonLogResult.data as CommonAudioPracticeLog
                val resourceResult = resourceParser.resourceParse(resourceJson, CommonQuestionAnswerFileEntity::class.java)
                val resource = resourceResult.data
                val items = localLog.items

                // One error message covers an invalid parse, missing parsed data and a log without
                // items.
                if (resourceResult.valid && resource != null && items != null) {

                    val file = resource

                    val localProgress = file.progress

                    if (!localProgress.isNullOrEmpty()) {

                        //  排除资源中的讲和音频，只保留答题部分
                        val recordProgress = localProgress.filter { item -> item.type == "record" }

                        // Log items carry no link to resource entries except position, so the
                        // counts must match: the n-th record entry is scored by the n-th log item.
                        // An empty progress list and a count mismatch both emit the same error
                        // text.
                        if (recordProgress.size == items.size) {

                            val explanations = arrayListOf<CommonQuestionAnswerCardContentEntity>()
                            val questions = arrayListOf<CommonQuestionAnswerCardQuestionEntity>()
                            var scoreTotal = 0.0

                            // Explanations cover the whole progress list, including non-record
                            // entries, so index here is the position in the full list, not in
                            // recordProgress.
                            for (element in localProgress.withIndex()) {

                                val index = element.index

                                val item = element.value

                                val tvQuestionId = item.question_id.orZero()
                                val tvType = item.type ?: ""
                                val tvAudioPath = dir.splice(item.audioPath)
                                val tvCategory = item.category ?: ""
                                val tvScreenEnText = item.screen_en_text ?: ""
                                val tvScreenJpText = item.screen_jp_text ?: ""
                                val tvSubtitleEn = item.subtitle_en ?: ""
                                val tvSubtitleJp = item.subtitle_jp ?: ""
                                val tvResId = item.res_id ?: ""
                                val tvTime = item.time.orZero()
                                val tvPicture = dir.splice(item.picture)

                                //  处理每一个知识点中的答案
                                val tvSampleAnswer = item.answer?.firstOrNull()?.sample_answer ?: ""
                                val tvSampleAnswerTranslation = item.answer?.firstOrNull()?.translation ?: ""

                                explanations.add(CommonQuestionAnswerCardContentEntity(
                                    index,
                                    tvQuestionId,
                                    tvType,
                                    tvAudioPath,
                                    tvCategory,
                                    tvScreenEnText,
                                    tvScreenJpText,
                                    tvSubtitleEn,
                                    tvSubtitleJp,
                                    tvResId,
                                    tvTime,
                                    tvPicture,
                                    tvSampleAnswer,
                                    tvSampleAnswerTranslation
                                ))
                            }

                            // Questions come only from record entries, matched to log items by the
                            // same index as in recordProgress.
                            for (element in recordProgress.withIndex()) {

                                val index = element.index

                                val item = element.value

                                val answer = arrayListOf<CommonQuestionAnswerCardAnswerEntity>()

                                if (item.answer.isNullOrEmpty().not()) {

                                    for (res in item.answer!!.withIndex()) {

                                        // Answers are numbered from 1 with no space, e.g. a second
                                        // sample answer Hi becomes 2.Hi.
                                        val tvAnswerIndex = "${res.index + 1}."
                                        val tvSampleAnswer = "$tvAnswerIndex${res.value.sample_answer}"
                                        val tvAnswerTranslation = res.value.translation ?: ""

                                        answer.add(CommonQuestionAnswerCardAnswerEntity(tvSampleAnswer, tvAnswerTranslation))

                                    }

                                }

                                // The size check above means an item exists for each index; if one
                                // were absent, the score would fall back to zero and the record
                                // path to an empty string.
                                val filterItem = items.getOrNull(index)

                                val tvQuestionIndex = item.question_number ?: ""
                                val tvScore = filterItem?.total_score.orZero()
                                val tvQuestionEn = item.content_en ?: ""
                                val tvQuestionJp = item.content_jp ?: ""
                                val tvVideoPath = dir.splice(item.content_audio)
                                val tvRecordPath = filterItem?.record_file ?: ""
                                val tvExplain = item.explanation ?: ""

                                // The card passes an empty string in the slot where the result view
                                // passes the picture path.
                                val entity = CommonQuestionAnswerCardQuestionEntity(
                                    tvQuestionIndex,
                                    tvScore,
                                    tvQuestionEn,
                                    tvQuestionJp,
                                    tvVideoPath,
                                    tvRecordPath,
                                    answer,
                                    "",
                                    tvExplain
                                )

                                scoreTotal += filterItem?.total_score.orZero()

                                questions.add(entity)

                            }

                            // Average of the log's total scores over all items, e.g. scores 80 and
                            // 95 give 87.5; the empty check avoids dividing by zero when there are
                            // neither record entries nor log items.
                            val tvTotalScoreTotal = if (items.isEmpty()) 0.0 else scoreTotal / items.size
                            // The guid passes through checkGUID, and a null completion flag
                            // becomes false; that flag fills two slots of the wrapper.
                            val tvGuid = localLog.guid.checkGUID()
                            val tvIsCompleted = localLog.is_completed.orFalse()

                            // The resource id that triggered this run fills the tvTbSchoolId slot.
                            val tvTbSchoolId = it

                            val tvContentEn = file.content_en ?: ""
                            val tvContentJp = file.content_jp ?: ""
                            val tvContentAudio = dir.splice(file.audioPath)
                            // question_description is passed through without a default, unlike the
                            // text fields above.
                            val tvContentKeyPoint = file.question_description

                            val wrapper = CommonQuestionAnswerCardEntityWrapper(
                                tvGuid,
                                0,
                                mResourceCode,
                                tvIsCompleted,
                                tvTbSchoolId,
                                tvTotalScoreTotal,
                                tvIsCompleted,
                                tvContentEn,
                                tvContentJp,
                                tvContentAudio,
                                tvContentKeyPoint,
                                explanations,
                                questions
                            )

                            emit(QuestionAnswerStatusData(wrapper))

                        } else {

                            val errorMsg = "Resource list index is not equals to log data!"
                            emit(QuestionAnswerStatusData(error = errorMsg))

                        }

                    } else {

                        val errorMsg = "Resource list index is not equals to log data!"
                        emit(QuestionAnswerStatusData(error = errorMsg))

                    }

                } else {

                    val errorMsg = "Resource file not exists!"
                    emit(QuestionAnswerStatusData(error = errorMsg))

                }

            } else if (commonLogResult is KResult.Error) {

                // Repository failures forward their message unchanged; a KResult that is neither
                // Success nor Error emits nothing, leaving observers without a value for this id.
                val errorMsg = commonLogResult.errorMsg
                emit(QuestionAnswerStatusData(error = errorMsg))

            }

        }

    }

    /**
     * Result pipeline. It repeats the same fetch, parse and count checks as the practice pipeline
     * but builds only question entries. It also attaches each answer's audio and the entry's
     * picture, and averages the percent scores as well as the total scores.
     */
    val questionAnswerResultLog: LiveData<QuestionAnswerResultStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {

            val commonLogResult = repository.fetchCommonAudioPracticeLog(it)

            if (commonLogResult is KResult.Success<*>) {

                val dir = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("question_answer", mResourceCode)
                val resourceFile = "$dir/$mResourceCode.json"
                val resourceJson = File(resourceFile)
                val localLog = commonLogResult.data as CommonAudioPracticeLog
                val resourceResult = resourceParser.resourceParse(resourceJson, CommonQuestionAnswerFileEntity::class.java)
                val resource = resourceResult.data
                val items = localLog.items

                if (resourceResult.valid && resource != null && items != null) {

                    val file = resource

                    val localProgress = file.progress

                    if (!localProgress.isNullOrEmpty()) {

                        //  排除资源中的讲和音频，只保留答题部分
                        val recordProgress = localProgress.filter { item -> item.type == "record" }

                        if (recordProgress.size == items.size) {

                            val questions = arrayListOf<CommonQuestionAnswerCardQuestionEntity>()
                            var scoreTotal = 0.0
                            // Integer sum of percent scores; its average below uses integer
                            // division, e.g. 70 and 85 give 155 / 2 = 77.
                            var scorePercentTotal = 0

                            for (element in recordProgress.withIndex()) {

                                val index = element.index

                                val item = element.value

                                val answer = arrayListOf<CommonQuestionAnswerCardAnswerEntity>()

                                if (item.answer.isNullOrEmpty().not()) {

                                    for (res in item.answer!!.withIndex()) {

                                        val tvAnswerIndex = "${res.index + 1}."
                                        val tvSampleAnswer = "$tvAnswerIndex${res.value.sample_answer}"
                                        val tvAnswerTranslation = res.value.translation ?: ""
                                        // Each answer keeps its own audio, resolved against the
                                        // resource directory like the other relative paths.
                                        val tvAnswerAudio = dir.splice(res.value.audio_path)

                                        answer.add(CommonQuestionAnswerCardAnswerEntity(tvSampleAnswer, tvAnswerTranslation, tvAnswerAudio))

                                    }

                                }

                                val filterItem = items.getOrNull(index)

                                val tvQuestionIndex = item.question_number ?: ""
                                val tvScore = filterItem?.total_score.orZero()
                                val tvQuestionEn = item.content_en ?: ""
                                val tvQuestionJp = item.content_jp ?: ""
                                val tvVideoPath = dir.splice(item.content_audio)
                                val tvRecordPath = filterItem?.record_file ?: ""
                                val tvExplain = item.explanation ?: ""
                                // Here the entry picture fills the slot that the practice card
                                // leaves as an empty string.
                                val tvThumb = dir.splice(item.picture)

                                val entity = CommonQuestionAnswerCardQuestionEntity(
                                    tvQuestionIndex,
                                    tvScore,
                                    tvQuestionEn,
                                    tvQuestionJp,
                                    tvVideoPath,
                                    tvRecordPath,
                                    answer,
                                    tvThumb,
                                    tvExplain
                                )

                                scoreTotal += filterItem?.total_score.orZero()
                                scorePercentTotal += filterItem?.percent_score.orZero()

                                questions.add(entity)

                            }

                            // Same total-score average as the practice card; the percent average
                            // is computed inline in the constructor call, with the same empty-list
                            // guard.
                            val tvTotalScoreTotal = if (items.isEmpty()) 0.0 else scoreTotal / items.size

                            val tvContentEn = file.content_en ?: ""
                            val tvContentJp = file.content_jp ?: ""
                            val tvContentAudio = dir.splice(file.audioPath)

                            val wrapper = CommonQuestionAnswerResultEntity(
                                tvTotalScoreTotal,
                                tvContentEn,
                                tvContentJp,
                                tvContentAudio,
                                questions,
                                if (items.isEmpty()) 0 else scorePercentTotal / items.size
                            )

                            emit(QuestionAnswerResultStatusData(wrapper))

                        } else {

                            val errorMsg = "Resource list index is not equals to log data!"

                            emit(QuestionAnswerResultStatusData(error = errorMsg))

                        }

                    } else {

                        val errorMsg = "Resource list index is not equals to log data!"

                        emit(QuestionAnswerResultStatusData(error = errorMsg))

                    }

                } else {

                    val errorMsg = "Resource file not exists!"
                    emit(QuestionAnswerResultStatusData(error = errorMsg))

                }

            } else if (commonLogResult is KResult.Error) {

                val errorMsg = commonLogResult.errorMsg
                emit(QuestionAnswerResultStatusData(error = errorMsg))

            }

        }

    }

}
