/*
 * Loads one quick-answer practice log from the shared repository for a resource id and pairs it,
 * item by item, with a JSON resource file stored under the module's "quick_answer" folder for the
 * current code. Two LiveData loaders both switchMap off the same id trigger, so posting an id
 * through setResourceParams restarts both, and each one fetches the log again and parses the file
 * again. practiceLog builds entities for the practice screen, while practiceResultLog builds a
 * flat list of result rows with scores. Both loaders read mResourceCode inside their IO coroutine,
 * not when the id is posted.
 */
package com.iflytek.component_skillup.skillup.quickanswer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.CommonQuickAnswerEntity
import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuickAnswerResultEntity
import com.iflytek.library_business.widget.result.quickanswer.QuickAnswerMultipleItem
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.percentageConverterV2
import kotlinx.coroutines.Dispatchers
import java.io.File

class SuQuickAnswerViewModel : ViewModel() {

    /**
     * Shared singleton repository, which supplies the practice log for both loaders.
     */
    internal val repository: SuResRepository = SuResRepository.getInstance()
    /**
     * Trigger for both loaders; each new value cancels the previous switchMap source and starts a
     * fresh load.
     */
    private val inputResourceId = MutableLiveData<Int>()

    /**
     * 即时作答模块模块编码
     */
    internal var mResourceCode: String = ""

    val rightTitleStatus: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Created on first use and shared by both loaders to turn the resource JSON into
     * SuQuickAnswerFileJsonEntity.
     */
    private val resourceParser by lazy {
        ResourceFileParser()
    }

    /**
     * 即时作答数据加载
     */
    val practiceLog: LiveData<QuickAnswerStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            // A KResult.Error ends the load with its message and no data; only Success goes on to
            // read the resource file.
            when (val result = repository.fetchQuickAnswerLog(it)) {
                is KResult.Success -> {
                    val path = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "quick_answer",
                        mResourceCode
                    )
                    // The JSON file takes its name from the code, so a code "abc" resolves to
                    // "<path>/abc.json" inside the module folder.
                    val fileJson = "$path/$mResourceCode.json"

                    val logs = result.data

                    val jsonFile = File(fileJson)
                    val parserResourceResult =
                        resourceParser.resourceParse(jsonFile, SuQuickAnswerFileJsonEntity::class.java)

                    val jsonEntity = parserResourceResult.data
                    // Emits an error status with null data when parsing reports invalid or gives
                    // no entity, for example when the file is absent.
                    if (!parserResourceResult.valid || jsonEntity == null) {
                        emit(QuickAnswerStatusData(null, "Resource file not exists!"))
                    } else {
                        // Log items and resource items are matched by position, so their counts
                        // must be equal and non-zero; 3 resource items against 2 log items emits
                        // this error.
                        if (jsonEntity.items.isEmpty() || jsonEntity.items.size != logs.items.size) {
                            emit(
                                QuickAnswerStatusData(
                                    null,
                                    "Resource list index is not equals to log data!"
                                )
                            )
                        } else {
                            val list = arrayListOf<CommonQuickAnswerEntity>()
                            // The log item at each index supplies the scores and the recorded
                            // sound_file, and the resource item at the same index supplies the
                            // image, the texts and the steps.
                            logs.items.forEachIndexed { index, practiceLog ->
                                val resourceItem = jsonEntity.items[index]
                                val stepList = arrayListOf<CommonQuickAnswerEntity.StepProgress>()
                                // Each progress entry becomes one StepProgress, with its position
                                // index2 as the step index; null fields fall back to "" or 0.
                                resourceItem.progress.forEachIndexed { index2, progress ->
                                    val spType: String = progress.type
                                    val spSubtitleEn: String = progress.subtitle_en ?: ""
                                    val spSubtitleZh: String = progress.subtitle_jp ?: ""
                                    // Only the first entry of progress.answer is read; a null or
                                    // empty answer list leaves both values as "".
                                    val spTranslation: String =
                                        progress.answer?.getOrNull(0)?.sample_answer ?: ""
                                    val spTranscription: String =
                                        progress.answer?.getOrNull(0)?.translation ?: ""
                                    val spResId: String = progress.res_id ?: ""
                                    val spCategory: String = progress.category ?: ""
                                    val spMaxRecordTime: Int = progress.max_record_time ?: 0
                                    val spTime: Int = progress.time ?: 0
                                    // A relative audio path is joined to the module folder, and an
                                    // empty one stays "" so that no bare "<path>/" is produced.
                                    val spAudioPath: String =
                                        if (progress.audio_path.isNullOrEmpty()) ""
                                        else "$path/${progress.audio_path}"

                                    stepList.add(
                                        CommonQuickAnswerEntity.StepProgress(
                                            index2,
                                            spType,
                                            spSubtitleEn,
                                            spSubtitleZh,
                                            spTranslation,
                                            spTranscription,
                                            spResId,
                                            spCategory,
                                            spMaxRecordTime,
                                            spAudioPath,
                                            spTime
                                        )
                                    )
                                }
                                list.add(
                                    CommonQuickAnswerEntity(
                                        resourceItem.question_id, // api相关
                                        practiceLog.accuracy_score, // api相关
                                        practiceLog.fluency_score, // api相关
                                        practiceLog.integrity_score, //api相关
                                        practiceLog.total_score, //api相关
                                        practiceLog.sound_file, // api相关

                                        "$path/${resourceItem.screen_image}",

                                        false,

                                        jsonEntity.question_description,
                                        resourceItem.screen_en_text,
                                        resourceItem.screen_jp_text,

                                        true,
                                        stepList
                                    )
                                )
                            }

                            // current_index is reduced by one, so a log value of 1 becomes 0;
                            // practiced counts as true only when it equals 1.
                            emit(
                                QuickAnswerStatusData(
                                    CommonQuickAnswerEntityWrapper(
                                        logs.guid.checkGUID(),
                                        logs.current_index - 1, // api相关
                                        mResourceCode,
                                        logs.practiced == 1, // api相关
                                        list
                                    ),
                                    null
                                )
                            )
                        }
                    }
                }
                is KResult.Error -> {
                    // Repository failures reach observers as a status that holds only the error
                    // message.
                    emit(QuickAnswerStatusData(null, result.errorMsg))
                }
            }
        }
    }

    /**
     * Repeats the fetch, parse and count checks of practiceLog, then flattens every question into
     * result rows and computes two overall scores.
     */
    val practiceResultLog: LiveData<QuickAnswerResultStatusData> =
        inputResourceId.switchMap {
            liveData(Dispatchers.IO) {
                when (val result = repository.fetchQuickAnswerLog(it)) {
                    is KResult.Success -> {
                        val path = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                            "quick_answer",
                            mResourceCode
                        )
                        val fileJson = "$path/$mResourceCode.json"

                        val logs = result.data

                        val jsonFile = File(fileJson)
                        val parserResourceResult =
                            resourceParser.resourceParse(
                                jsonFile,
                                SuQuickAnswerFileJsonEntity::class.java
                            )

                        val jsonEntity = parserResourceResult.data
                        if (!parserResourceResult.valid || jsonEntity == null) {
                            emit(QuickAnswerResultStatusData(null, "Resource file not exists!"))
                        } else {
                            if (jsonEntity.items.isEmpty() || jsonEntity.items.size != logs.items.size) {
                                emit(
                                    QuickAnswerResultStatusData(
                                        null,
                                        "Resource list index is not equals to log data!"
                                    )
                                )
                            } else {
                                // Running sum of each item's total_score after
                                // percentageConverterV2, divided after the loop to get the
                                // average.
                                var averageScore = 0
                                val list = arrayListOf<QuickAnswerMultipleItem>()
                                logs.items.forEachIndexed { index, practiceLog ->
                                    val resourceItem = jsonEntity.items[index]

                                    // The first "audio" progress entry gives the audio to play,
                                    // and the first "record" entry gives the subtitles; when
                                    // either is missing, "" is used.
                                    val playAudio = resourceItem.progress.firstOrNull {
                                        it.type == "audio"
                                    }?.audio_path

                                    val record = resourceItem.progress.firstOrNull {
                                        it.type == "record"
                                    }

                                    averageScore += practiceLog.total_score.percentageConverterV2()

                                    // Rows for each question appear in a fixed order: one itemType
                                    // 1 header labelled "No.n" starting from 1, then one itemType
                                    // 3 row, then one itemType 2 row for each sample answer.
                                    list.add(
                                        QuickAnswerMultipleItem(
                                            "No.${index + 1}",
                                            record?.subtitle_en ?: "",
                                            record?.subtitle_jp ?: "",
                                            "$path/${resourceItem.screen_image}",
                                            if (playAudio.isNullOrEmpty()) "" else "$path/$playAudio",
                                            practiceLog.sound_file,
                                            itemType = 1,
                                            score = practiceLog.total_score,
                                            screenTextEn = resourceItem.screen_en_text,
                                            screenTextJp = resourceItem.screen_jp_text
                                        )
                                    )
                                    list.add(
                                        QuickAnswerMultipleItem(
                                            itemType = 3
                                        )
                                    )
                                    // Answers from all progress entries of the question are
                                    // listed, and the numbering restarts at "1." for each entry
                                    // because i comes from that entry's own answer list.
                                    resourceItem.progress.forEach { re ->
                                        re.answer?.forEachIndexed { i, answer ->
                                            list.add(
                                                QuickAnswerMultipleItem(
                                                    itemType = 2,
                                                    answerText = "${i + 1}." + answer.sample_answer,
                                                    answerTextTrans = answer.translation,
                                                    contentAudioPath = path.splice(answer.audio_path)
                                                )
                                            )
                                        }
                                    }
                                }

                                // The count check above ensures logs.items.size is non-zero here,
                                // so this division has a valid divisor; the result is then rounded
                                // by keep2Decimals.
                                val keepDoubleData = logs.total_score / logs.items.size

                                // Integer division drops the remainder: converted scores of 80, 90
                                // and 95 sum to 265, and 265 / 3 gives 88.
                                val score = averageScore / logs.items.size

                                emit(
                                    QuickAnswerResultStatusData(
                                        success = CommonQuickAnswerResultEntity(
                                            list,
                                            keepDoubleData.keep2Decimals(),
                                            score
                                        )
                                    )
                                )
                            }
                        }
                    }
                    is KResult.Error -> {
                        emit(QuickAnswerResultStatusData(null, result.errorMsg))
                    }
                }
            }

        }

    /**
     * The id is set with setValue, so this must be called on the main thread; mResourceCode is
     * assigned after it and is read only when the loader coroutines run.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }
}
