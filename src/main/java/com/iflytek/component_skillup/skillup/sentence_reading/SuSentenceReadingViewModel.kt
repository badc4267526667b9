/*
 * Builds the sentence-reading practice screen's data by combining a server practice log with a
 * locally stored resource file. Calling setResourceParams pushes a resource id into
 * inputResourceId. The switchMap on that id then fetches the log from the repository. It parses
 * "<root>/<code>.json" under a root folder built from the resource code, joins the two lists item
 * by item into speaking cards, and emits either a wrapped card list or an error message.
 */
package com.iflytek.component_skillup.skillup.sentence_reading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonSentenceFileEntity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

import java.io.File

class SuSentenceReadingViewModel : ViewModel() {

    private val repository: SuResRepository by lazy { SuResRepository.getInstance() }

    /**
     * The only trigger for the practice-log pipeline: each value set here starts a new log request
     * through switchMap.
     */
    private val inputResourceId = MutableLiveData<Int>()
    /**
     * Names both the resource folder and its JSON file, so it must be set before the log pipeline
     * reads it.
     */
    private var mResourceCode = ""

    private val resourceParser: ResourceFileParser by lazy { ResourceFileParser() }

    /**
     * switchMap stops forwarding the previous id's liveData block when a new id arrives, so only
     * the latest id's result reaches observers.
     */
    val sentencePracticeLog: LiveData<SentencePracticeStatusData> = inputResourceId.switchMap {
        liveData {
            val result = repository.getCommonAudioExerciseLog(it)
            when (result) {
                is KResult.Success -> {
                    val rootPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "sentence_reading",
                        mResourceCode
                    )
                    // For a resource code "abc", this reads "<rootPath>/abc.json".
                    val resourcePath = "${rootPath}/${mResourceCode}.json"
                    val file = File(resourcePath)
                    val log = result.data
                    val resourceFileWrapper = resourceParser.resourceParse<CommonSentenceFileEntity>(file, CommonSentenceFileEntity::class.java)
                    val remoteData: CommonSentenceFileEntity? = resourceFileWrapper.data
                    // An unreadable or invalid file and a parsed file with no data are reported
                    // the same way, as a missing resource.
                    if (resourceFileWrapper.valid && remoteData != null) {
                        // The resource file and the practice log must describe the same items
                        if (remoteData.items.isEmpty() || remoteData.items.size != log.items?.size) {
                            emit(SentencePracticeStatusData(error = "Resource list index is not equals to log data!"))
                            return@liveData
                        }
                        // Load complete!
                        val contentList = mutableListOf<CommonSpeakingCardEntity>()
                        // Log item i is paired with resource item i. The size check above ensures
                        // log.items is non-null and that each index exists in remoteData.items.
                        result.data.items?.withIndex()?.forEach {
                            val item = it.value
                            val index = it.index
                            val model = remoteData.items[index]
                            contentList.add(
                                CommonSpeakingCardEntity(
                                    originRenderContent = model.screen_text,
                                    translation = model.mean,
                                    contentAudioPath = rootPath.splice(model.audio_file),
                                    recordAudioPath = item.record_file.orEmpty(),
                                    originalEvaluatingText = model.evaluate_text,
                                    category = model.category,
                                    accuracyScore = item.accuracy_score.orZero(),
                                    fluencyScore = item.fluency_score.orZero(),
                                    integrityScore = item.integrity_score.orZero(),
                                    totalScore = item.total_score.orZero(),
                                    limitTime = model.record_max_time.protectLimitTime(model.category),
                                    isPracticed = item.practiced.orFalse(),
                                    id = item.question_id.orZero(),
                                    displayContent = item.evaluate_html.takeUnless { html -> html.isNullOrBlank() }
                                        ?: model.screen_text,
                                    isCollected = item.is_collected.orFalse(),
                                    showCollectionIcon = true,
                                    practiceCount = item.learn_count.orZero(),
                                    bestScore = item.best_score.orZero(),
                                    question_description = model.question_description,
                                    picture = rootPath.splice(model.screen_pic),
                                    sentenceSpecialTreat = model.short_phrase == 0X01,
                                    cerfj = model.cefr_lv.orEmpty()
                                )
                            )
                        }
                        val warpper = CommonSpeakingCardEntityWrapper(
                            guid = log.guid.checkGUID(),
                            resourceCode = mResourceCode,
                            isPracticed = log.items?.all { it.practiced.orFalse() }.orFalse(),
                            currentIndex = (log.current_index.orZero() - 0X01).coerceAtLeast(0X00),
                            entity = contentList
                        )
                        emit(SentencePracticeStatusData(success = warpper))
                    } else {
                        emit(SentencePracticeStatusData(error = "Resource file not exists!"))
                    }
                }

                is KResult.Error -> emit(SentencePracticeStatusData(error = result.errorMsg))
            }
        }
    }

    /**
     * Sets the id first, which starts the reload, and then stores the code.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        // LiveData's value setter must be called on the main thread.
        inputResourceId.value = resourceId
        this.mResourceCode = resourceCode
    }
}
