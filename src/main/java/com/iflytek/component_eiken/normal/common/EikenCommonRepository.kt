/*
 * Wraps endpoints of EikenApiService in suspend functions that each return a KResult to the
 * caller. Every method takes the same path: RetrofitManager.service returns the service for
 * apiClazz, the matching endpoint is called, carryOutResponse receives its response, and the whole
 * block runs inside callSafety to produce the KResult. The only state is apiClazz plus the shared
 * instance in the companion object, so the methods need no set call order. Ids passed in reach the
 * endpoint unchanged.
 */
package com.iflytek.component_eiken.normal.common

import com.iflytek.component_eiken.normal.api.EikenApiService
import com.iflytek.component_eiken.normal.api.EikenCommonTabApiEntity
import com.iflytek.component_eiken.normal.api.EikenHomeListApiEntity
import com.iflytek.component_eiken.normal.api.EikenRWLListApiEntity
import com.iflytek.component_eiken.normal.api.EikenWordMapResourceApiEntity
import com.iflytek.component_eiken.normal.api.NationalRegionList
import com.iflytek.component_eiken.normal.api.RegionCheckedResponse
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewResourceEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenTrainingResourceEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenTrainingTabEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPracticeResList
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPracticeResourceList
import com.iflytek.component_eiken.normal.home.tokyo.TokyoTabList
import com.iflytek.component_eiken.normal.home.tokyo.TokyoTrainingResList
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

/**
 * Extends BaseRepository, which supplies the callSafety and carryOutResponse helpers that every
 * method below relies on.
 */
class EikenCommonRepository : BaseRepository() {

    /**
     * Class token for the Retrofit interface, passed to RetrofitManager.service on each call
     * instead of keeping a service object in this class.
     */
    private val apiClazz = EikenApiService::class.java

    /**
     * 获取首页列表数据
     */
    suspend fun fetchHomeList(): KResult<EikenHomeListApiEntity> = callSafety {
        // The endpoint's response goes to carryOutResponse inside the callSafety block, so
        // whatever the base class does with a failed call or response applies the same way here;
        // each method below repeats this pattern with its own endpoint.
        carryOutResponse(RetrofitManager.service(apiClazz).fetchHomeList())
    }

    /**
     * 获取Reading,writing,Listening首页列表数据
     */
    suspend fun fetchRWLList(): KResult<EikenRWLListApiEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchRWLList())
    }

    /**
     * 获取单词，熟练度测试 -- 听读测试
     */
    suspend fun fetchWordStudyList(): KResult<EikenRWLListApiEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchWordStudyList())
    }

    /**
     * 获取单词，熟练度测试 -- 常识测试
     */
    suspend fun fetchCommonStudyList(): KResult<EikenRWLListApiEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchCommonStudyList())
    }

    /**
     * 获取作文，文法画图接口
     */
    suspend fun fetchWenLiList(): KResult<EikenRWLListApiEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchWenLiList())
    }

    /**
     * 获取口语，听力跟读接口
     */
    suspend fun fetchTokyoListening(): KResult<EikenRWLListApiEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchTokyoListening())
    }

    suspend fun fetchObunshaList(): KResult<EikenCommonTabApiEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchObunshaList())
    }

    /**
     * classId is forwarded as is, and the result type TokyoTrainingResList is the same one
     * fetchTokyoTrainingUnitList returns.
     */
    suspend fun fetchObunshaUnitList(classId: Int): KResult<TokyoTrainingResList> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchObunshaUnitList(classId))
    }

    /**
     * Returns the same review entity type as getNationalReviewResourceData; the two differ only in
     * which endpoint receives the eikenId.
     */
    suspend fun getEikenReviewResourceData(eikenId: Int): KResult<EikenReviewResourceEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).getEikenReviewResourceData(eikenId))
    }

    suspend fun getNationalReviewResourceData(eikenId: Int): KResult<EikenReviewResourceEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).getNationalReviewResourceData(eikenId))
    }

    /**
     * Calls the endpoint fetchWordMapResourceInfo, and the payload is a list rather than a single
     * entity.
     */
    suspend fun fetchWordMapResource(levelId: Int): KResult<List<EikenWordMapResourceApiEntity>> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchWordMapResourceInfo(levelId))
    }

    suspend fun fetchTokyoTabData(): KResult<TokyoTabList> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchTokyoTabData())
    }

    suspend fun fetchEikenTrainingTabData(): KResult<EikenTrainingTabEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchEikenTrainingTabData())
    }

    suspend fun fetchEikenTrainingResList(classId: Int): KResult<EikenTrainingResourceEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchEikenTrainingResList(classId))
    }

    /**
     * 获取口试训练模块目录
     */
    suspend fun fetchTokyoTrainingUnitList(dirId: Int): KResult<TokyoTrainingResList> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchTokyoTrainingUnitList(dirId))
    }

    /**
     * fetchTokyoTrainingResourceList, fetchTokyoPracticeResourceList and fetchTokyoPracticeResList
     * all yield TokyoPracticeResourceList, though the last takes a dirId where the first two take
     * a unitId.
     */
    suspend fun fetchTokyoTrainingResourceList(unitId: Int): KResult<TokyoPracticeResourceList> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchTokyoTrainingResourceList(unitId))
    }

    suspend fun fetchTokyoPracticeUnitList(dirId: Int): KResult<TokyoPracticeResList> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchTokyoPracticeUnitList(dirId))
    }

    suspend fun fetchTokyoPracticeResourceList(unitId: Int): KResult<TokyoPracticeResourceList> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchTokyoPracticeResourceList(unitId))
    }

    /**
     * 获取Listening模块目录
     */
    suspend fun fetchTokyoPracticeResList(dirId: Int): KResult<TokyoPracticeResourceList> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchTokyoPracticeResList(dirId))
    }

    suspend fun getKawaiLevelListData(): KResult<List<KawaiLevelData>> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).getKawaiLevelListData())
    }

    suspend fun fetchNationalList(): KResult<EikenRWLListApiEntity> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchNationalList())
    }

    suspend fun fetchNationalRegionList(): KResult<NationalRegionList> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).fetchNationalRegionList())
    }

    /**
     * Sends regionId to the uploadNationalCheckedRegion endpoint and returns its
     * RegionCheckedResponse.
     */
    suspend fun uploadNationalCheckedRegion(regionId: Int): KResult<RegionCheckedResponse> = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).uploadNationalCheckedRegion(regionId))
    }

    companion object {
        /**
         * Volatile makes a write of instance by one thread visible to other threads, so the
         * unlocked first read in getInstance sees a fully set reference.
         */
        @Volatile
        private var instance: EikenCommonRepository? = null

        fun getInstance(): EikenCommonRepository {
            // Double-checked locking: the fast path returns an existing instance without locking,
            // and only when it is null does a thread take the companion object's monitor.
            return instance ?: synchronized(this) {
                // Checks again inside the lock, so that two threads that both saw null still
                // create the repository just once, and stores it before returning it.
                instance ?: EikenCommonRepository().also { instance = it }
            }
        }
    }
}
