/*
 * Turns a resource id and code into passage screen data by pairing a remote practice log with a
 * local JSON resource file. setResourceParams feeds the id into inputResourceId, and two switchMap
 * pipelines each refetch the log on the IO dispatcher and then parse the file at the path built
 * from mResourceCode. resResult builds a single speaking card for practice, while resultPageData
 * builds the scored result page from the same log. A request error, an unreadable file or a
 * mismatched item count is emitted as a status object with null data and a message, not thrown.
 */
package com.iflytek.component_skillup.skillup.passage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import java.io.File
import kotlinx.coroutines.Dispatchers

/**
 * Both derived LiveData values run only while observed, and each observed one makes its own
 * fetchPassageLog call for every new id.
 */
@Suppress("MemberVisibilityCanBePrivate")
class SuPassageViewModel(internal val repository: SuResRepository) : ViewModel() {

    /**
     * Feeds both switchMap pipelines, and each new value cancels the previous builder and starts a
     * fresh fetch.
     */
    internal val inputResourceId = MutableLiveData<Int>()

    /**
     * The builders read this only after the fetch returns, to find the local resource folder and
     * its JSON file.
     */
    internal var mResourceCode = ""

    /**
     * Created on first use and shared by both pipelines.
     */
    internal val resourceParser by lazy {
        ResourceFileParser()
    }

    val rightTitleStatus = MutableLiveData(false)

    /**
     * 隔离资源请求逻辑，同时封闭外部赋值
     */
    val resResult = inputResourceId.switchMap { resId ->
        liveData(Dispatchers.IO) {
            // resId is the value that triggered this run, captured when the switch happened.
            val response = repository.fetchPassageLog(resId)

            when (response) {
                is KResult.Success -> {
                    // The folder is keyed by the module name "passage" and the resource code, and
                    // the JSON inside is named after the code, so code "P01" resolves to
                    // "<folder>/P01.json".
                    val resPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("passage", mResourceCode)
                    val jsonPath = "$resPath/${mResourceCode}.json"
                    val originJsonFile = File(jsonPath)

                    val remoteData = response.data
                    // The contents are used only when valid is true and data is non-null;
                    // otherwise the file is treated as missing or corrupt.
                    val parseResult = resourceParser.resourceParse(originJsonFile, SuPassageFileJsonEntity::class.java)

                    val localOriginData = parseResult.data
                    if (parseResult.valid && localOriginData != null) {
                        // The local and remote item lists must be non-empty and the same length,
                        // so 1 local item against 2 remote items emits the mismatch message. After
                        // this check only the first item is used.
                        if (localOriginData.items.isNotEmpty() && localOriginData.items.size == remoteData.items.size) {
                            //本地资源有效，重组item数据结构
                            val originItemData = localOriginData.items.firstOrNull()
                            if (originItemData != null) {
                                val vecanswer = originItemData.question_description
                                val question = originItemData.screen_text
                                // Audio paths in the JSON are relative to the resource folder.
                                val resource = "$resPath/${originItemData.audio_file}"
                                val ref = originItemData.evaluate_text
                                val category = originItemData.category

                                //设置单题限时
                                val timeLimit = originItemData.record_max_time.protectLimitTime(originItemData.category)

                                // limitTime is record_max_time passed through protectLimitTime
                                // with the category. isPracticed is true only when is_completed
                                // equals 1, so 0 or any other value counts as not practiced.
                                val cardItem = CommonSpeakingCardEntity(
                                    originRenderContent = question,
                                    translation = originItemData.mean,
                                    contentAudioPath = resource,
                                    ppr = originItemData.evaluate_ppr,
                                    originalEvaluatingText = ref,
                                    category = category,
                                    limitTime = timeLimit,
                                    id = originItemData.index,
                                    displayContent = originItemData.screen_text,
                                    question_description = vecanswer,
                                    isPracticed = remoteData.is_completed == 1
                                )
                                // resourceId reads the current LiveData value, not resId, and
                                // falls back to 0 when it is unset. showLastGrade uses the same
                                // is_completed check as the card.
                                val entity = SuPassageContentEntity(
                                    resourceCode = mResourceCode,
                                    resourceId = inputResourceId.value ?: 0,
                                    showLastGrade = remoteData.is_completed == 1,
                                    entity = mutableListOf(cardItem)
                                )
                                // On success the list holds exactly one card and there is no
                                // message.
                                emit(PassageStatusData(entity))
                            } else {
                                //本地文件结构解析有问题
                                emit(PassageStatusData(null, "error data"))
                            }
                        } else {
                            //返回数据有问题，剔除
                            emit(PassageStatusData(null, "Resource list index is not equals to log data!"))
                        }
                    } else {
                        //本地资源已损坏，缺少文件或无法解析
                        emit(PassageStatusData(null, "Resource file is not valid!"))
                    }
                }
                is KResult.Error -> {
                    //请求抛出异常
                    emit(PassageStatusData(null, response.errorMsg))
                }
            }
        }
    }

    /**
     * 隔离资源请求逻辑，同时封闭外部赋值
     */
    val resultPageData = inputResourceId.switchMap { resId ->
        liveData(Dispatchers.IO) {
            // This repeats the request made by resResult, because the two pipelines do not share
            // the response.
            val response = repository.fetchPassageLog(resId)

            when (response) {
                is KResult.Success -> {
                    val resPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("passage", mResourceCode)
                    val jsonPath = "$resPath/${mResourceCode}.json"
                    val originJsonFile = File(jsonPath)

                    val remoteData = response.data
                    val parseResult = resourceParser.resourceParse(originJsonFile, SuPassageFileJsonEntity::class.java)

                    val localOriginData = parseResult.data
                    if (parseResult.valid && localOriginData != null) {
                        // This is the same count check as in resResult, and it is why index 0 of
                        // both lists can be read below.
                        if (localOriginData.items.isNotEmpty() && localOriginData.items.size == remoteData.items.size) {
                            //本地资源有效，重组item数据结构
                            val studyReportStr = remoteData.items[0].study_report
                            var studyReportStatus: List<String>? = null
                            var errorWords: List<String>? = null
                            // An empty study_report string skips parsing, so report status and
                            // error words stay null in the result.
                            if (studyReportStr.isNotEmpty()) {
                                val studyReportJsonObj = studyReportStr.parseJson(StudyReportInfoEntity::class.java)
                                studyReportStatus = StudyReportHelper.parseStudyReportInfo(studyReportJsonObj)
                                errorWords = studyReportJsonObj.errorwords
                            }

                            // The three scores come from the remote log's first item and go
                            // through percentageConverter. The transcript and reference audio come
                            // from the local file's first item, and the user's recording and total
                            // score come from the log.
                            val itemResultData = CommonPassageResultEntity(
                                remoteData.items[0].accuracy_score.percentageConverter(), //发音，音准 -> 音准
                                remoteData.items[0].fluency_score.percentageConverter(), //节奏，流利度 -> 流利度
                                remoteData.items[0].integrity_score.percentageConverter(), //语速,完整度 -> 完整度
                                remoteData.items[0].evaluate_html, //评估结果
                                localOriginData.items[0].mean, //录音结果单文稿
                                "${resPath}/${localOriginData.items[0].audio_file}", //录音结果单音频
                                remoteData.items[0].record_file, //录音结果单录音结果
                                reportInfo = studyReportStatus, //学习报告状态
                                errorwords = errorWords, //错误单词
                                totalScore = remoteData.items[0].total_score //总分
                            )
                            emit(PassageResultStatusData(itemResultData))
                        } else {
                            //返回数据有问题，剔除
                            emit(PassageResultStatusData(null, "Resource list index is not equals to log data!"))
                        }
                    } else {
                        //本地资源已损坏，缺少文件或无法解析
                        emit(PassageResultStatusData(null, "Resource file is not valid!"))
                    }
                }
                is KResult.Error -> {
                    //请求抛出异常
                    emit(PassageResultStatusData(null, response.errorMsg))
                }
            }
        }
    }

    /**
     * Must be called on the main thread because it sets the LiveData value directly. Setting the
     * id starts any observed pipeline, and the builders read mResourceCode only after their fetch
     * returns, not at the moment the id is set.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }
}
