/*
 * Turns a narration resource id and code into display state for a practice card and for a result
 * card. setResourceParams pushes the id into inputResourceId, and both resPractice and resResult
 * switch-map on it. Each launches an IO coroutine that fetches the practice log from the
 * repository and parses the module's JSON resource file. The first resource item and the first log
 * item are merged into a CommonNarrationCardEntity, which is wrapped either with completion flags
 * or with a score. Every failure path emits a status object that carries only an error message.
 */
package com.iflytek.component_skillup.skillup.narration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.CommonNarrationCardEntity
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.widget.result.CommonNarrationResultEntity
import com.iflytek.library_common.net.KResult

import java.io.File

import kotlinx.coroutines.Dispatchers

/**
 * The repository supplies the practice log for an id, while the resource JSON is read from disk
 * through resourceParser.
 */
class SuNarrationViewModel(private val repository: SuResRepository) : ViewModel() {
    /**
     * Both pipelines use this as their source, and each new value makes switchMap drop the
     * previous inner liveData and start a fresh fetch for the new id.
     */
    private val inputResourceId = MutableLiveData<Int>()
    /**
     * Empty until setResourceParams runs. Both IO blocks read it when they build the module path
     * and the JSON file name, so the value in effect at that moment decides which file is parsed.
     */
    private var mResourceCode = ""
    /**
     * Starts false, and nothing in this class writes it.
     */
    val rightTitleStatus = MutableLiveData<Boolean>(false)
    /**
     * The liveData builder runs only while resPractice has an active observer, and it emits from
     * the IO dispatcher.
     */
    val resPractice: LiveData<NarrationStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            when (val response = repository.fetchNarrationLog(it)) {
                is KResult.Success -> {
                    val modulePath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("narration", mResourceCode)
                    // For a code of "abc", the parsed file is "<modulePath>/abc.json" inside the
                    // narration module folder.
                    val resFilePath = "$modulePath/$mResourceCode.json"
                    val jsonFile = File(resFilePath)
                    val narrationLog = response.data
                    val parse = resourceParser.resourceParse(
                        jsonFile,
                        SuNarrationFileJsonEntity::class.java
                    )
                    val jsonEntity = parse.data
                    // An invalid parse and a null payload both end in the same "Resource file not
                    // exists!" message.
                    if (parse.valid && jsonEntity != null) {
                        // The resource items must line up one-to-one with the practice log items
                        if (jsonEntity.items.isNullOrEmpty() || jsonEntity.items.size != narrationLog.items.size) {
                            // For example, 3 resource items against 2 log items, or a null or
                            // empty item list, emit this error and no card.
                            emit(NarrationStatusData(error = "Resource list index is not equals to log data!"))
                        } else {
                            // Although the counts must match, only index 0 of each list feeds the
                            // card; the check above guarantees that index 0 exists in both lists.
                            val item = jsonEntity.items[0]
                            val topicTitle = item.title
                            val topicDesc = item.screen_text
                            val topicDescJp = item.screen_jp
                            val instruction = item.instruction
                            val instructionJp = item.instruction_jp
                            // Audio and picture names from the JSON are resolved against the
                            // module folder, while record_file from the log is used as given.
                            val audioFilePath = "$modulePath/${item.audio_file}"
                            val recordFilePath = narrationLog.items[0].record_file
                            val score = narrationLog.items[0].total_score
                            val tryNum = item.evaluate_ppr
                            val topicPreMessage = item.before_text
                            val topicPreMessageJp = item.text_jp
                            val topicCn = item.content
                            val topicCnJp = item.content_jp
                            var imageFilePath = ""
                            // A null or empty screen_pic leaves the path empty instead of pointing
                            // at the folder itself.
                            if (!item.screen_pic.isNullOrEmpty()) {
                                imageFilePath = "$modulePath/${item.screen_pic}"
                            }
                            // category and limitTime are fixed for every card built here, and id
                            // is the resource id that triggered this fetch.
                            val entity = CommonNarrationCardEntity(
                                originRenderTitle = topicTitle,
                                originRenderContent = topicDesc,
                                originRenderContentTranslation = topicDescJp,
                                instruction = instruction,
                                instructionTranslation = instructionJp,
                                contentAudioPath = audioFilePath,
                                recordAudioPath = recordFilePath,
                                category = "topic",
                                totalScore = score,
                                limitTime = 60,
                                ppr = tryNum,
                                id = it,
                                pic = imageFilePath,
                                description = topicPreMessage,
                                answerOriginContent = topicCn,
                                answerOriginContentTranslation = topicCnJp
                            )
                            // An is_completed value of 1 sets both isPracticed and showLastGrade
                            // to true; any other value, such as 0, sets both to false.
                            val cardWrapperEntity = CommonNarrationCardEntityWrapper(
                                resourceCode = mResourceCode,
                                isPracticed = narrationLog.is_completed == 1,
                                resourceId = it,
                                showLastGrade = narrationLog.is_completed == 1,
                                entity = entity
                            )
                            emit(NarrationStatusData(cardWrapperEntity))
                        }
                    } else {
                        emit(NarrationStatusData(error = "Resource file not exists!"))
                    }
                }
                is KResult.Error -> {
                    // Repository failures forward errorMsg unchanged.
                    emit(NarrationStatusData(error = response.errorMsg))
                }
            }
        }
    }

    /**
     * Repeats the resPractice fetch and parse for the result screen, so with both pipelines
     * observed, one id causes two repository calls and two file parses.
     */
    val resResult: LiveData<NarrationResultStatusData> = inputResourceId.switchMap {
        liveData(Dispatchers.IO) {
            when (val response = repository.fetchNarrationLog(it)) {
                is KResult.Success -> {
                    val modulePath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("narration", mResourceCode)
                    val resFilePath = "$modulePath/$mResourceCode.json"
                    val jsonFile = File(resFilePath)
                    val narrationLog = response.data
                    val parse = resourceParser.resourceParse(
                        jsonFile,
                        SuNarrationFileJsonEntity::class.java
                    )
                    val jsonEntity = parse.data
                    if (parse.valid && jsonEntity != null) {
                        // Uses the same one-to-one count rule and the same error text as
                        // resPractice.
                        if (jsonEntity.items.isNullOrEmpty() || jsonEntity.items.size != narrationLog.items.size) {
                            emit(NarrationResultStatusData(error = "Resource list index is not equals to log data!"))
                        } else {
                            val item = jsonEntity.items[0]
                            val topicTitle = item.title
                            val topicDesc = item.screen_text
                            val topicDescJp = item.screen_jp
                            val instruction = item.instruction
                            val instructionJp = item.instruction_jp
                            val audioFilePath = "$modulePath/${item.audio_file}"
                            val recordFilePath = narrationLog.items[0].record_file
                            val score = narrationLog.items[0].total_score
                            val tryNum = item.evaluate_ppr
                            val topicPreMessage = item.before_text
                            val topicPreMessageJp = item.text_jp
                            val topicCn = item.content
                            val topicCnJp = item.content_jp
                            var imageFilePath = ""
                            if (!item.screen_pic.isNullOrEmpty()) {
                                imageFilePath = "$modulePath/${item.screen_pic}"
                            }
                            // The size check already guarantees a first log item, so the 0.0
                            // fallback can only come from a null total_score.
                            val resultScore = narrationLog.items.getOrNull(0)?.total_score ?: 0.0
                            // Unlike the practice path, no completion flags are attached here; the
                            // score is passed alongside a card built the same way as in
                            // resPractice.
                            val entity = CommonNarrationResultEntity(
                                resultScore,
                                CommonNarrationCardEntity(
                                    originRenderTitle = topicTitle,
                                    originRenderContent = topicDesc,
                                    originRenderContentTranslation = topicDescJp,
                                    instruction = instruction,
                                    instructionTranslation = instructionJp,
                                    contentAudioPath = audioFilePath,
                                    recordAudioPath = recordFilePath,
                                    category = "topic",
                                    totalScore = score,
                                    limitTime = 60,
                                    ppr = tryNum,
                                    id = it,
                                    pic = imageFilePath,
                                    description = topicPreMessage,
                                    answerOriginContent = topicCn,
                                    answerOriginContentTranslation = topicCnJp
                                )
                            )
                            emit(NarrationResultStatusData(entity))
                        }
                    } else {
                        emit(NarrationResultStatusData(error = "Resource file not exists!"))
                    }

                }
                is KResult.Error -> {
                    emit(NarrationResultStatusData(error = response.errorMsg))
                }
            }
        }
    }
    /**
     * Because this is lazy, the parser is created on the first resourceParse call inside an IO
     * block rather than during construction.
     */
    private val resourceParser: ResourceFileParser by lazy { ResourceFileParser() }

    fun setResourceParams(resourceId: Int, resourceCode: String) {
        // Assigning through value must happen on the main thread, and it notifies both switch-maps
        // of the new id.
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }
}
