/*
 * Turns a resource id and resource code into narration card data for two screens, one for practice
 * and one for results. setResourceData pushes the id into one shared LiveData, and two switchMap
 * streams each react to it on their own. Each stream fetches the practice log from the repository
 * and parses the resource's local JSON file. It then checks that the file's item list and the
 * log's item list line up, and builds a card from the first item of each. Failures surface as a
 * null payload plus a message instead of an exception.
 */
package com.iflytek.component_textbook.normal.subject.narration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.library_business.card.CommonNarrationCardEntity
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonNarrationResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

class NarrationViewModel : ViewModel() {

    /**
     * Both streams call fetchPracticeLog through this one instance, so every new id leads to one
     * fetch per observed stream.
     */
    internal val repository = NarrationRepository.getInstance()

    /**
     * Built lazily, on the first successful fetch of either stream, and then reused by both.
     */
    private val resourceParser by lazy {
        ResourceFileParser()
    }

    /**
     * Every value set here re-runs both switchMap blocks below, because each run builds a fresh
     * liveData builder.
     */
    private val _resourceId = MutableLiveData<Int>()
    /**
     * Starts empty and is read inside both builders, not passed through the LiveData, so it must
     * be set together with the id through setResourceData.
     */
    private var mResourceCode: String = ""

    /**
     * Emits exactly one NarrationStatusData for each id it runs with: a wrapped card on success,
     * or null with a reason.
     */
    val resPractice: LiveData<NarrationStatusData> = _resourceId.switchMap {
        liveData {
            val data = repository.fetchPracticeLog(it)
            when (data) {
                is KResult.Success -> {
                    // The JSON file is named after the resource code inside its folder; for folder
                    // "P" and code "abc" the file read is "P/abc.json".
                    val zipPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("narration", mResourceCode)
                    val file = File("$zipPath/$mResourceCode.json")
                    val entity = data.data
                    val wrapper = resourceParser.resourceParse(file, TBNarrationFileJsonEntity::class.java)
                    val jsonEntity = wrapper.data
                    // A result with valid false or null data is reported with the same
                    // missing-file message.
                    if (wrapper.valid && jsonEntity != null) {
                        val listJson = jsonEntity.items
                        val listLog = entity.items
                        // An empty JSON list, a null log list or a count mismatch rejects the
                        // data, so 3 JSON items against 2 log entries gives the error below. Only
                        // the first pair is used afterwards.
                        if (listJson.isNotEmpty() && listLog != null && listJson.size == listLog.size) {
                            val itemJson = listJson.firstOrNull()
                            // Reads the same first entry as listLog, which was just checked to be
                            // non-empty.
                            val itemLog = entity.items?.firstOrNull()
                            val jsonScreenText = itemJson?.screen_text ?: ""
                            val jsonScreenJp = itemJson?.screen_jp ?: ""
                            val jsonInstruction = itemJson?.instruction ?: ""
                            val jsonInstructionJp = itemJson?.instruction_jp ?: ""
                            // In this stream the nullable audio path is passed to splice as is;
                            // resResult passes it through orEmpty first.
                            val jsonAudioFile = zipPath.splice(itemJson?.audio_file)
                            val jsonScorePpr = itemJson?.evaluate_ppr ?: ""
                            val jsonBeforeText = itemJson?.before_text ?: ""
                            val jsonTextPrompt = itemJson?.text_jp ?: ""
                            val jsonTextExample = itemJson?.content ?: ""
                            val jsonTextExampleJp = itemJson?.content_jp ?: ""
                            val jsonScreenPic = zipPath.splice(itemJson?.screen_pic)
                            val jsonQuestionDescription = itemJson?.question_description ?: ""
                            val logRecordFile = itemLog?.record_file ?: ""
                            // A missing score becomes 0 through orZero.
                            val logTotalScore = itemLog?.total_score.orZero()
                            // Positional arguments, so their order must match the constructor;
                            // this card gets an empty title, unlike the result card.
                            val entityCard = CommonNarrationCardEntity(
                                "",
                                jsonScreenText,
                                jsonScreenJp,
                                jsonInstruction,
                                jsonInstructionJp,
                                jsonAudioFile,
                                logRecordFile,
                                "topic",
                                logTotalScore,
                                60,
                                jsonScorePpr,
                                it,
                                jsonQuestionDescription,
                                jsonBeforeText,
                                jsonTextPrompt,
                                jsonTextExample,
                                jsonTextExampleJp,
                                jsonScreenPic
                            )
                            // A null completion flag counts as not completed, and the same flag
                            // drives both isPracticed and showLastGrade.
                            val complete = entity.is_completed.orFalse()
                            val wrapperEntity = CommonNarrationCardEntityWrapper(
                                resourceCode = mResourceCode,
                                isPracticed = complete,
                                resourceId = it,
                                showLastGrade = complete,
                                entity = entityCard
                            )
                            emit(NarrationStatusData(wrapperEntity))
                        } else {
                            emit(NarrationStatusData(null, "Resource list index is not equals to log data!"))
                        }
                    } else {
                        emit(NarrationStatusData(null, "Resource file not exists!"))
                    }
                }
                is KResult.Error -> {
                    // Repository errors skip the file read entirely and forward the repository's
                    // own message.
                    emit(NarrationStatusData(null, data.errorMsg))
                }
            }
        }
    }

    /**
     * Repeats the same fetch, parse and size checks as resPractice, but builds a result entity and
     * also fills in the JSON title.
     */
    val resResult: LiveData<NarrationResultStatusData> = _resourceId.switchMap {
        liveData {
            val data = repository.fetchPracticeLog(it)
            when (data) {
                is KResult.Success -> {
                    val zipPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("narration", mResourceCode)
                    val file = File("$zipPath/$mResourceCode.json")
                    val entity = data.data
                    val wrapper = resourceParser.resourceParse(file, TBNarrationFileJsonEntity::class.java)
                    val jsonEntity = wrapper.data
                    if (wrapper.valid && jsonEntity != null) {
                        val listJson = jsonEntity.items
                        val listLog = entity.items
                        if (listJson.isNotEmpty() && listLog != null && listJson.size == listLog.size) {
                            val itemJson = listJson.firstOrNull()
                            val itemLog = entity.items?.firstOrNull()
                            val jsonTitle = itemJson?.title ?: ""
                            val jsonScreenText = itemJson?.screen_text ?: ""
                            val jsonScreenJp = itemJson?.screen_jp ?: ""
                            val jsonInstruction = itemJson?.instruction ?: ""
                            val jsonInstructionJp = itemJson?.instruction_jp ?: ""
                            // orEmpty turns a missing audio or picture path into an empty string
                            // before it is spliced onto the folder.
                            val jsonAudioFile = zipPath.splice(itemJson?.audio_file.orEmpty())
                            val jsonScorePpr = itemJson?.evaluate_ppr ?: ""
                            val jsonBeforeText = itemJson?.before_text ?: ""
                            val jsonTextPrompt = itemJson?.text_jp ?: ""
                            val jsonTextExample = itemJson?.content ?: ""
                            val jsonTextExampleJp = itemJson?.content_jp ?: ""
                            val jsonScreenPic = zipPath.splice(itemJson?.screen_pic.orEmpty())
                            val logRecordFile = itemLog?.record_file ?: ""
                            val logTotalScore = itemLog?.total_score.orZero()
                            // The question description keeps its default here
                            val entityCard = CommonNarrationCardEntity(
                                jsonTitle,
                                jsonScreenText,
                                jsonScreenJp,
                                jsonInstruction,
                                jsonInstructionJp,
                                jsonAudioFile,
                                logRecordFile,
                                "topic",
                                logTotalScore,
                                60,
                                jsonScorePpr,
                                it,
                                answerOriginContent = jsonBeforeText,
                                answerOriginContentTranslation = jsonTextPrompt,
                                answerContent = jsonTextExample,
                                answerContentTranslation = jsonTextExampleJp,
                                pic = jsonScreenPic
                            )
                            // getOrNull(0) reads the same first log entry as itemLog, so the
                            // result score is equal to the card's logTotalScore.
                            val entityResult = CommonNarrationResultEntity(entity.items?.getOrNull(0)?.total_score.orZero(), entityCard)
                            emit(NarrationResultStatusData(entityResult))
                        } else {
                            emit(NarrationResultStatusData(null, "Resource list index is not equals to log data!"))
                        }
                    } else {
                        emit(NarrationResultStatusData(null, "Resource file not exists!"))
                    }
                }
                is KResult.Error -> {
                    emit(NarrationResultStatusData(null, data.errorMsg))
                }
            }
        }
    }

    /**
     * This is the only place either stream is triggered; calling it again, even with the same id,
     * refetches.
     */
    fun setResourceData(resourceId: Int, resourceCode: String) {
        // setValue must be called on the main thread, and the code is stored only after the id is
        // dispatched.
        _resourceId.value = resourceId
        mResourceCode = resourceCode
    }
}
