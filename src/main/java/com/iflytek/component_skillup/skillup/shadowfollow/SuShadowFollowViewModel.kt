/*
 * Turns a saved shadow-following practice log and a local JSON resource into screen data for a
 * practice page and a result page. setResourceParams stores the resource code and pushes the id
 * into inputResourceId. Both shadowFollowPracticeLog and shadowFollowResultLog switchMap on that
 * id: when observed, each fetches the log from the repository and parses the JSON named after the
 * code in the shadow_follow resource folder. Log entries are paired with JSON items by list
 * position. Any failure emits a status object with null data and a message.
 */
package com.iflytek.component_skillup.skillup.shadowfollow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.CommonSentenceFollowingEntity
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.entity.CommonSentenceFollowingFileEntity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

class SuShadowFollowViewModel : ViewModel() {
    private val repository = SuResRepository.getInstance()
    /**
     * Created on first use, which is the first successful log fetch in either stream; both streams
     * then share this one parser.
     */
    private val resourceParser by lazy {
        ResourceFileParser()
    }//文件解析类（公共）

    /**
     * Only setResourceParams writes this id. Each new value restarts the fetch-and-parse block of
     * whichever stream is being observed.
     */
    private val inputResourceId = MutableLiveData<Int>()
    private var mResourceCode = ""//资源code 不需要返回时可设置为默认值""

    val rightTitleStatus = MutableLiveData<Boolean>(false)

    val shadowFollowPracticeLog: LiveData<SuShadowFollowStatusData> =
        inputResourceId.switchMap { id ->
            liveData {
                // A repository Error skips all file parsing and forwards its errorMsg with null
                // data.
                when (val logResult = repository.fetchCommonPracticeLog(id)) {
                    is KResult.Success -> {
                        val practiceLog = logResult.data
                        //解析文件
                        val resPath =
                            SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(type = "shadow_follow", resCode = mResourceCode)
                        // The JSON file is named after the resource code inside the folder for
                        // that code. Each item's audio file is resolved against the same folder.
                        val path = "$resPath/${mResourceCode}.json"
                        val jsonFile = File(path)
                        val jsonWrapper = resourceParser.resourceParse(
                            jsonFile,
                            CommonSentenceFollowingFileEntity::class.java
                        )
                        val json = jsonWrapper.data
                        // A parse that is invalid or has no data ends the block after this single
                        // emit, so observers get one error status and nothing more.
                        if (!jsonWrapper.valid || json == null) {
                            emit(SuShadowFollowStatusData(null, "Resource file not exists!"))
                            return@liveData
                        }
                        // The JSON must have items, and the log must have at least as many
                        // entries, because the loop reads practiceLog.items[index] for every JSON
                        // index. Extra log entries are ignored. An empty JSON or a shorter log
                        // gets the generic error below.
                        if (json.items.isNotEmpty() && practiceLog.items.size >= json.items.size) {
                            //创建数据列表
                            val itemList = arrayListOf<CommonSentenceFollowingEntity>()
                            for ((index, item) in json.items.withIndex()) {
                                val itemIndex = item.index
                                val screenText = item.screen_text
                                val screenTextJp = item.screen_text_jp
                                val oriText = item.screen_text
                                val src = "$resPath/${item.audio_file}"
                                val evaluateText = item.evaluate_text
                                val evaluateType = item.evaluate_type
                                val recordTime = item.record_max_time
                                // A missing question description becomes an empty string, and
                                // every item carries the same description.
                                val questionDesc = json.question_description ?: ""
                                val learnCount = practiceLog.items[index].learn_count
                                // The stored best score is divided by 20, so a best_score of 80
                                // becomes 4.
                                val score = practiceLog.items[index].best_score / 20
                                // A null or any value other than 1 gives false; only an explicit 1
                                // marks the sentence for special treatment.
                                val shortPhrase = item.short_phrase?.let { it == 1 } == true
                                itemList.add(
                                    CommonSentenceFollowingEntity(
                                        index = itemIndex,
                                        displayContent = screenText,
                                        displayContentJp = screenTextJp,
                                        originRenderContent = oriText,
                                        contentAudioPath = src,
                                        originalEvaluatingText = evaluateText,
                                        category = evaluateType,
                                        limitTime = recordTime,
                                        desc = questionDesc,
                                        practiceCount = learnCount,
                                        bestScore = score,
                                        sentenceSpecialTreat = shortPhrase
                                    )
                                )
                            }//解析文件结束
                            // The log's current_index is lowered by one, so a stored 1 becomes 0.
                            // is_completed counts as practiced only when it equals 1.
                            val entity = CommonSentenceFollowingEntityWrapper(
                                guid = practiceLog.guid.checkGUID(),
                                currentIndex = practiceLog.current_index - 1,
                                resourceCode = mResourceCode,
                                isPracticed = practiceLog.is_completed == 1,
                                entities = itemList
                            )
                            emit(SuShadowFollowStatusData(entity))
                        } else {
                            emit(SuShadowFollowStatusData(null, "Resource json file error"))
                        }
                    }
                    is KResult.Error -> {
                        // Repository errors reach the result page the same way they reach the
                        // practice page: null data plus the error message.
                        emit(SuShadowFollowStatusData(null, logResult.errorMsg))
                    }
                }
            }
        }

    //获取上次保存（结束）的日志数据-----结果页
    val shadowFollowResultLog: LiveData<SuShadowFollowResultStatusData> =
        inputResourceId.switchMap { id ->
            liveData {
                // This is a second, independent fetch of the same log, run only while this
                // LiveData is observed.
                when (val logResult = repository.fetchCommonPracticeLog(id)) {
                    is KResult.Success -> {
                        val resPath =
                            SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(type = "shadow_follow", resCode = mResourceCode)
                        val file = File("$resPath/${mResourceCode}.json")
                        val log = logResult.data
                        val jsonWrapper = resourceParser.resourceParse(
                            file,
                            CommonSentenceFollowingFileEntity::class.java
                        )
                        val json = jsonWrapper.data
                        if (!jsonWrapper.valid || json == null) {
                            emit(
                                SuShadowFollowResultStatusData(
                                    null,
                                    "Resource file not exists!"
                                )
                            )
                            return@liveData
                        }
                        // The result page needs an exact one-to-one match, unlike the practice
                        // page, which accepts a longer log. This check also keeps log.items.size
                        // from being zero in the averages below.
                        if (json.items.isEmpty() || json.items.size != log.items.size) {
                            emit(
                                SuShadowFollowResultStatusData(
                                    null,
                                    "Resource list index is not equals to log data!"
                                )
                            )
                            return@liveData
                        }
                        //解析列表数据
                        var resultCountScore = 0.0
                        // Sums the raw Int percent scores for the integer average computed after
                        // the loop.
                        var resultPercentScore = 0
                        val itemsList = arrayListOf<CommonWordSentenceItemEntity>()
                        for ((index, itemLog) in log.items.withIndex()) {
                            val itemJson = json.items[index]
                            //节点正文数据
                            val screenText = itemJson.screen_text
                            val screenTextJp = itemJson.screen_text_jp
                            val src = "$resPath/${itemJson.audio_file}"
                            val evaluateWords = itemLog.sound_file
                            val evaluateText = itemJson.evaluate_text
                            val evaluateType = itemJson.evaluate_type
                            val fluencyScore = itemLog.fluency_score
                            val accuracyScore = itemLog.accuracy_score
                            val integrityScore = itemLog.integrity_score
                            // Converts a percent to the 5-point scale used on screen, so 87
                            // becomes 4.35. The result is trimmed with keep2Decimals.
                            val score = (itemLog.percent_score / 20.0).keep2Decimals()
                            val recordTime = itemJson.record_max_time
                            val practiced = itemLog.practiced == 1
                            val index = itemJson.index
                            // Uses the evaluated HTML from the log when it has non-blank text;
                            // otherwise it falls back to the plain screen text from the JSON.
                            val html = itemLog.evaluate_html.ifBlank { itemJson.screen_text }
                            val item = CommonWordSentenceItemEntity(
                                originRenderContent = screenText,
                                translation = screenTextJp,
                                contentAudioPath = src,
                                recordAudioPath = evaluateWords,
                                originalEvaluatingText = evaluateText,
                                category = evaluateType,
                                fluencyScore = fluencyScore,
                                accuracyScore = accuracyScore,
                                integrityScore = integrityScore,
                                totalScore = score,
                                limitTime = recordTime,
                                isPracticed = practiced,
                                id = index,
                                displayContent = html
                            )
                            // Adds the already-trimmed per-item score, so the overall score
                            // averages rounded values. For example, 90 and 85 give 4.5 + 4.25 =
                            // 8.75, and 8.75 / 2 = 4.375, which is then trimmed.
                            resultCountScore += (itemLog.percent_score / 20.0).keep2Decimals()
                            resultPercentScore += itemLog.percent_score
                            itemsList.add(item)
                        }
                        // totalScorePercent uses integer division, so percents of 90 and 85 give
                        // 175 / 2 = 87. Each of the two averages is taken over the matched item
                        // count.
                        val resultEntity = CommonWordSentenceResultEntity(
                            totalScore = (resultCountScore / log.items.size).keep2Decimals(),
                            totalScorePercent = resultPercentScore / log.items.size,
                            entity = itemsList
                        )
                        emit(SuShadowFollowResultStatusData(resultEntity))
                    }
                    is KResult.Error -> {
                        emit(SuShadowFollowResultStatusData(null, logResult.errorMsg))
                    }
                }
            }
        }

    /**
     * 设置资源数据（外部调用）
     * */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        // Setting this value is what triggers both switchMap streams. Both builder blocks read
        // mResourceCode to locate the JSON file.
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }
}
