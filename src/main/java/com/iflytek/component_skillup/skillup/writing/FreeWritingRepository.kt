/*
 * Gets free-writing data from the SuApiService endpoints and from one local JSON file, and hands
 * it to callers in two styles. The older methods each make a new MutableLiveData, start an Rx
 * request through RetrofitManager with SchedulerUtils.ioToMain, and pass that LiveData to an
 * observer class that posts the response into it; the LiveData is returned at once and stays empty
 * until the response arrives. The suspend functions wrap each call in callSafety to return a
 * KResult, and some pass the work to fetcher classes or package-level functions. All callers share
 * one instance from getInstance, and that instance's single-thread executor runs the subject-file
 * reads.
 */
package com.iflytek.component_skillup.skillup.writing

import com.iflytek.component_skillup.skillup.writing.uploadFreeWritingAnalysisLike as submitAnalysisLike
import com.iflytek.component_skillup.skillup.writing.uploadFreeWritingAnalysisFeedback as submitAnalysisFeedback
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.iflytek.component_skillup.api.FreeWritingTypeListEntity
import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.FreeWritingHistoryData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.TopicWritingHistoryData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.TopicWritingResourceHistoryData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.WritingLogData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingEngineResultData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.TopicWritingHomeworkTCEData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.TopicWritingSubjectData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.TopicWritingTCEData
import com.iflytek.component_skillup.skillup.writing.freewritingtype.FreeWritingTypeData
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingAnalysisEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingAnalysisFeedbackEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingEnglishLevelListEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingHistoryListEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingLastResultEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingOCRUsageEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingRecognizeResult
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingResourceDetail
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingResourceListEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingReviewResult
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_business.entity.TaskParamsEntity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.DataPackaging
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.net.scheduler.SchedulerUtils
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.parseJson

import java.io.File
import java.util.concurrent.Executors

/**
 * The constructor is private, so getInstance is the only way to get an instance, and every caller
 * shares the same executor.
 */
class FreeWritingRepository private constructor() : BaseRepository() {

    /**
     * Passed to every RetrofitManager.service or noTokenService call so that each request is built
     * against the SuApiService interface.
     */
    val apiClazz = SuApiService::class.java

    /**
     * This executor has one thread, so subject reads from several getFreeWritingSubjectInfo calls
     * run one at a time in the order they were submitted.
     */
    private val subjectExecutor = Executors.newSingleThreadExecutor()

    companion object {
        private lateinit var instance: FreeWritingRepository
        fun getInstance(): FreeWritingRepository {
            // The first check skips the lock once the instance exists, so most calls never
            // synchronize.
            if (!::instance.isInitialized) {
                synchronized(FreeWritingRepository::class.java) {
                    // This is checked again inside the lock, because two threads can both pass the
                    // outer check before either one creates the instance; only the first one to
                    // take the lock constructs it.
                    if (!::instance.isInitialized) {
                        instance = FreeWritingRepository()
                    }
                }
            }
            return instance
        }
    }


    /**
     * Nothing is cached: each call sends a new request and returns a new LiveData, so two calls
     * give observers two separate streams.
     */
    fun getFreeWritingTypeData(): LiveData<DataPackaging<FreeWritingTypeData>> {
        val freeWritingDataMD = MutableLiveData<DataPackaging<FreeWritingTypeData>>()
        RetrofitManager
            .service(apiClazz)
            .getSkillupWritingTypeList()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(FreeWritingTypeDataObserver(freeWritingDataMD))

        return freeWritingDataMD
    }


    /**
     * This uses noTokenService instead of service, as getPicRecognizeInfoByJson does. The LiveData
     * gets null for the one error case checked below or for any failure; for every other result it
     * gets the response itself, including other non-zero codes.
     */
    fun getFreeWritingEngineResultData(engineResult: String): LiveData<FreeWritingEngineResultData> {
        val freeWritingEngineResultDataMD = MutableLiveData<FreeWritingEngineResultData>()

        RetrofitManager
            .noTokenService(apiClazz)
            .getFreeWritingEngineResultData(engineResult)
            .compose(SchedulerUtils.ioToMain()).subscribe({

                //大错误
                if (!TextUtils.isEmpty(it.descInfo) && it.code == 23000) {
                    // Both conditions must hold. A response with code 23000 and an empty descInfo
                    // still goes to the else branch and is posted as a normal result.
                    freeWritingEngineResultDataMD.postValue(null)
                } else {
                    freeWritingEngineResultDataMD.postValue(it)
                }

            }, {
                // A network or parse failure also posts null, so an observer cannot tell it apart
                // from the 23000 case above.
                freeWritingEngineResultDataMD.postValue(null)
            })

        return freeWritingEngineResultDataMD
    }

    /**
     * currentPage and pageCap are passed to the endpoint unchanged; this method does not check
     * them.
     */
    fun getFreeWritingLogs(
        currentPage: Int,
        pageCap: Int
    ): LiveData<DataPackaging<FreeWritingHistoryData>> {
        val freeWritingHistoryDataMD = MutableLiveData<DataPackaging<FreeWritingHistoryData>>()

        RetrofitManager
            .service(apiClazz)
            .getFreeWritingLogs(currentPage, pageCap)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(FreeWritingLogsObserver(freeWritingHistoryDataMD))

        return freeWritingHistoryDataMD
    }

    fun getTopicWritingHistory(): LiveData<DataPackaging<List<TopicWritingHistoryData>>> {
        val topicWritingHistoryDataMD =
            MutableLiveData<DataPackaging<List<TopicWritingHistoryData>>>()

        RetrofitManager
            .service(apiClazz)
            .getTopicWritingHistoryData()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(TopicWritingHistoryObserver(topicWritingHistoryDataMD))

        return topicWritingHistoryDataMD
    }

    /**
     * Despite the variable name below, this fetches one WritingLogData entry, chosen by the given
     * url and id.
     */
    fun getWritingLogData(url: String, id: Int): LiveData<DataPackaging<WritingLogData>> {
        val topicWritingHistoryDataMD = MutableLiveData<DataPackaging<WritingLogData>>()

        RetrofitManager
            .service(apiClazz)
            .getWritingLog(url, id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(WritingLogDataObserver(topicWritingHistoryDataMD))

        return topicWritingHistoryDataMD
    }


    /**
     * The history is limited to one resourceId and paged with the same currentPage and pageCap
     * pair as getFreeWritingLogs.
     */
    fun getTopicWritingResourceHistoryData(
        resourceId: Int,
        currentPage: Int,
        pageCap: Int
    ): LiveData<DataPackaging<TopicWritingResourceHistoryData>> {
        val topicWritingHistoryDataMD =
            MutableLiveData<DataPackaging<TopicWritingResourceHistoryData>>()

        RetrofitManager
            .service(apiClazz)
            .getTopicWritingResourceHistoryData(resourceId, currentPage, pageCap)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(TopicWritingResourceHistoryObserver(topicWritingHistoryDataMD))

        return topicWritingHistoryDataMD
    }


    /**
     * The returned LiveData gets up to two values: first an empty placeholder, then either the
     * parsed file or null if it could not be read.
     */
    fun getFreeWritingSubjectInfo(resourceCode: String): LiveData<TopicWritingSubjectData?> {


        val subjectMediatorLiveData = MutableLiveData<TopicWritingSubjectData?>()


        // This gives the directory for the "free_writing" module and this resource code. The file
        // inside it is named after the code, so resourceCode "r1" reads "<dir>/r1.json".
        val subjectUrl = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
            "free_writing",
            resourceCode
        )


        // Empty placeholder until the local json has been read
        var subjectData = TopicWritingSubjectData("", "", "", "", 0, ArrayList())

        // postValue only queues a value for the main thread. If the background parse posts before
        // the main thread runs, LiveData delivers only the latest value, so an observer may never
        // see the placeholder.
        subjectMediatorLiveData.postValue(subjectData)

        // Each call runs on the repository's shared single-thread executor, so the disk read and
        // JSON parse stay off the main thread.
        subjectExecutor.execute {
            try {
                val subjectFile =
                    File("${subjectUrl}/${resourceCode}" + ".json")
                // The lambda reassigns the captured local subjectData. Nothing reads that variable
                // after this point, so only the posted value matters to callers.
                subjectData = subjectFile.readText().parseJson(TopicWritingSubjectData::class.java)

                subjectMediatorLiveData.postValue(subjectData)
            } catch (e: Exception) {
                // Any exception, such as a missing file, a read error or a parse error, posts null
                // in place of the placeholder. This is why the LiveData type is nullable.
                subjectMediatorLiveData.postValue(null)
            }
        }
        return subjectMediatorLiveData

    }

    /**
     * The url is passed straight to getPicRecognizeJson. A successful result is posted as is, and
     * any error posts null.
     */
    fun getPicRecognizeInfoByJson(url: String): LiveData<PicRecognizeData?> {

        val picRecognizeDataLiveData = MutableLiveData<PicRecognizeData?>()
        RetrofitManager
            .noTokenService(apiClazz)
            .getPicRecognizeJson(url)
            .compose(SchedulerUtils.ioToMain())
            .subscribe({picRocInt ->
                picRecognizeDataLiveData.postValue(picRocInt)
            },{
                picRecognizeDataLiveData.postValue(null)
            })

        return picRecognizeDataLiveData
    }

    /**
     * This fills the same TopicWritingTCEData type as getTopicWritingTCEInfo, but the endpoint
     * takes no resource id.
     */
    fun getFreeWritingTECInfo():LiveData<DataPackaging<TopicWritingTCEData>>{
        val tecDataMD = MutableLiveData<DataPackaging<TopicWritingTCEData>>()

        RetrofitManager
            .service(apiClazz)
            .getFreeWritingTECInfo()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(FreeWritingTECInfoObserver(tecDataMD))
        return tecDataMD
    }

    fun getTopicWritingTCEInfo(resourceId : Int):LiveData<DataPackaging<TopicWritingTCEData>>{
        val tecDataMD = MutableLiveData<DataPackaging<TopicWritingTCEData>>()

        RetrofitManager
            .service(apiClazz)
            .getTopicWritingTCEInfo(resourceId)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(TopicWritingTCEInfoObserver(tecDataMD))
        return tecDataMD
    }

    /**
     * The map's keys and values are forwarded to getWritingTaskResult unchanged as request
     * parameters.
     */
    fun getWritingTaskResult(map : Map<String,String>) : LiveData<DataPackaging<TopicWritingHomeworkTCEData>>{
        val tceDataMD = MutableLiveData<DataPackaging<TopicWritingHomeworkTCEData>>()

        RetrofitManager
            .service(apiClazz)
            .getWritingTaskResult(map)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(WritingTaskResultObserver(tceDataMD))
        return tceDataMD
    }

    /**
     * resType is only used in the task branch. The non-task endpoint takes its arguments by
     * position and has no type field.
     */
    fun uploadWritingTCELog(guid : String,
                            resourceId : Int,
                            enginePic : String,
                            content : String,
                            taskParamsEntity: TaskParamsEntity,
                            resType : String) : LiveData<DataPackaging<Any>>{
        val uploadWritingTCELogMD = MutableLiveData<DataPackaging<Any>>()
        // Only isTask == 0 takes the plain log upload. Any other value, including unexpected ones,
        // takes the homework path below.
        if (taskParamsEntity.isTask == 0){
            RetrofitManager
                .service(apiClazz)
                .uploadWritingTCELog(guid,AppInfoUtils.getClientName(BaseApplication.getAppContext()),resourceId,enginePic,content)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(UploadWritingTCELogObserver(uploadWritingTCELogMD))
        } else {
            // Every value is turned into a String with a template, so resourceId 12 is sent as
            // "12".
            val params = HashMap<String, String>()
            params["homework_id"] = "${taskParamsEntity.homeworkId}"
            params["topic_id"] = "${taskParamsEntity.topicId}"
            params["res_id"] = "$resourceId"
            params["type"] = resType
            params["content"] = content
            params["guid"] = guid
            // The client name comes from the application context, not from the caller, in the same
            // way as in the branch above.
            params["client"] = AppInfoUtils.getClientName(BaseApplication.getAppContext())
            params["engine_pic"] = enginePic

            // The task path posts through WritingTCELogObserver, not UploadWritingTCELogObserver,
            // but both fill the same LiveData.
            RetrofitManager
                .service(apiClazz)
                .uploadWritingTaskTextLog(params)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(WritingTCELogObserver(uploadWritingTCELogMD))
        }
        // This returns before either request finishes; the result reaches observers later through
        // the observer classes.
        return uploadWritingTCELogMD
    }

    /**
     * The suspend functions below return a KResult instead of the raw response, and classId
     * defaults to 0 when not given. Calls that need several values from FreeWritingParams are
     * handed to a separate fetcher or upload function with this repository.
     */
    suspend fun fetchFreeWritingTypeList(classId:Int = 0): KResult<FreeWritingTypeListEntity> = callSafety { carryOutResponse(RetrofitManager.service(apiClazz).fetchFreeWritingTypeList(classId)) }

    suspend fun fetchFreeWritingResourceList(classId:Int = 0): KResult<FreeWritingResourceListEntity> = callSafety {
        carryOutResponse(
            RetrofitManager.service(
                apiClazz
            ).fetchFreeWritingResourceList(classId)
        )
    }
    /**
     * This builds the fetcher with the params and this repository, then runs it straight away
     * through its invoke operator.
     */
    suspend fun fetchFreeWritingResourceDetail(jumpParams: FreeWritingParams): KResult<FreeWritingResourceDetail> = callSafety {
        FreeWritingResourceDetailFetcher(
            jumpParams,
            this
        )()
    }
    /**
     * The arguments inside are in reversed order, (FreeWritingParams, String), so the call cannot
     * match this member and goes to the package-level function. Swapping them would make this
     * method call itself.
     */
    suspend fun uploadFreeWritingRecognizeImage(picturePath:String, jumpParams: FreeWritingParams): KResult<FreeWritingRecognizeResult> = callSafety {
        uploadFreeWritingRecognizeImage(jumpParams, picturePath)
    }
    /**
     * The same rule applies here: the (params, content, level) order inside picks the
     * package-level function, not this member with its (content, params, level) order.
     */
    suspend fun uploadFreeWritingContent(content: String, jumpParams: FreeWritingParams, englishLevel:Int): KResult<FreeWritingReviewResult> = callSafety { uploadFreeWritingContent(jumpParams, content, englishLevel) }

    suspend fun fetchFreeWritingAnalysis(jumpParams: FreeWritingParams): KResult<FreeWritingAnalysisEntity> = callSafety { FreeWritingAnalysisFetcher(jumpParams, this)() }

    /**
     * The import alias is needed because the package-level function takes the same single
     * FreeWritingParams argument. Called by its own name here, it would resolve to this member,
     * because members win, and recurse.
     */
    suspend fun uploadFreeWritingAnalysisLike(jumpParams: FreeWritingParams): KResult<String> = callSafety { submitAnalysisLike(jumpParams) }

    suspend fun fetchFreeWritingAnalysisFeedback(): KResult<FreeWritingAnalysisFeedbackEntity> = callSafety {
        carryOutResponse(
            RetrofitManager.service(
                apiClazz
            ).fetchFreeWritingAnalysisFeedback()
        )
    }

    /**
     * The alias submitAnalysisFeedback is needed for the same reason: the parameter lists match,
     * and the bare name would call this member again.
     */
    suspend fun uploadFreeWritingAnalysisFeedback(jumpParams: FreeWritingParams, optionId: Int, content:String): KResult<String> = callSafety { submitAnalysisFeedback(jumpParams, optionId, content) }

    suspend fun fetchFreeWritingEnglishLevelList(): KResult<FreeWritingEnglishLevelListEntity> = callSafety {
        carryOutResponse(
            RetrofitManager.service(
                apiClazz
            ).fetchFreeWritingEnglishLevelList()
        )
    }

    suspend fun fetchFreeWritingOCRUsage(): KResult<FreeWritingOCRUsageEntity> = callSafety {
        carryOutResponse(
            RetrofitManager.service(
                apiClazz
            ).fetchFreeWritingOCRUsage()
        )
    }

    suspend fun fetchFreeWritingHistoryList(): KResult<FreeWritingHistoryListEntity> = callSafety { carryOutResponse(RetrofitManager.service(apiClazz).fetchFreeWritingHistoryList()) }

    /**
     * The fetcher returns a FreeWritingReviewResult, the same type that uploadFreeWritingContent
     * returns.
     */
    suspend fun fetchFreeWritingHistoryDetail(jumpParams: FreeWritingParams): KResult<FreeWritingReviewResult> = callSafety { FreeWritingHistoryDetailFetcher(jumpParams, this)() }

    /**
     * resourceId is forwarded unchanged, and no default is given, unlike classId in the list
     * calls.
     */
    suspend fun fetchFreeWritingLastResult(resourceId: Int): KResult<FreeWritingLastResultEntity> = callSafety {
        carryOutResponse(
            RetrofitManager.service(
                apiClazz
            ).fetchFreeWritingLastResult(resourceId)
        )
    }
}
