/*
 * Singleton repository that issues textbook-related network requests from suspend functions. Each
 * method gets the Retrofit service for TbApiService from RetrofitManager, calls one endpoint with
 * its arguments, and hands the response to carryOutResponse inside callSafety, both inherited from
 * BaseRepository. The resulting KResult is returned to the caller, and no state is kept between
 * calls apart from the shared instance.
 */
package com.iflytek.component_textbook.normal.ui

import com.iflytek.component_textbook.normal.api.MultiLevelResourceListApiEntity
import com.iflytek.component_textbook.normal.api.SkillUpCategoryListApiEntity
import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.component_textbook.normal.api.TextbookAllListApiEntity
import com.iflytek.component_textbook.normal.api.TextbookCategoryListApiEntity
import com.iflytek.component_textbook.normal.api.TextbookInfoApiEntity
import com.iflytek.component_textbook.normal.api.TextbookRecentListApiEntity
import com.iflytek.component_textbook.normal.api.TextbookSectionListApiEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

/**
 *description 用于页面数据请求
 */
class TbUIRepository : BaseRepository() {

    /**
     * Passed to RetrofitManager.service on every request, so the service is looked up per call
     * rather than held by this class.
     */
    private val apiClazz = TbApiService::class.java

    companion object {
        /**
         * Makes the write to instance visible to all threads, so the unlocked first check never
         * sees a half-published object.
         */
        @Volatile
        private var instance: TbUIRepository? = null
        /**
         * Double-checked locking: the first check skips the lock once an instance exists, and the
         * second check inside synchronized stops two racing threads from each creating one.
         */
        fun getInstance(): TbUIRepository =
                instance ?: synchronized(this) {
                    instance ?: TbUIRepository().also { instance = it }
                }
    }

    /**
     * @return KResult
     */
    suspend fun fetchAllTextbookList(): KResult<TextbookAllListApiEntity> {
        return callSafety {
            carryOutResponse(RetrofitManager.service(apiClazz).fetchAllTextbookList())
        }
    }

    /**
     * @return KResult
     */
    suspend fun fetchRecentTextbookList(): KResult<TextbookRecentListApiEntity> {
        return callSafety {
            carryOutResponse(RetrofitManager.service(apiClazz).fetchRecentTextbookList())
        }
    }

    suspend fun setCurrentTextbook(bookId: Int): KResult<String> {
        return callSafety {
            carryOutResponse(RetrofitManager.service(apiClazz).setCurrentTextbook(bookId))
        }
    }

    suspend fun getCurrentTextbook(): KResult<TextbookInfoApiEntity> {
        return callSafety {
            carryOutResponse(RetrofitManager.service(apiClazz).getCurrentTextbook())
        }
    }

    suspend fun getTextbookSectionList(bookId: Int): KResult<TextbookSectionListApiEntity> {
        return callSafety {
            carryOutResponse(RetrofitManager.service(apiClazz).getTextbookSectionList(bookId))
        }
    }

    suspend fun getTextbookCategoryList(bookId: Int, sectionId: Int): KResult<TextbookCategoryListApiEntity> {
        return callSafety {
            carryOutResponse(RetrofitManager.service(apiClazz).getTextbookCategoryList(bookId, sectionId))
        }
    }

    suspend fun getSkillUpCategoryList(typeId: Int): KResult<SkillUpCategoryListApiEntity> {
        return callSafety {
            carryOutResponse(RetrofitManager.service(apiClazz).getSkillUpCategoryList(typeId))
        }
    }

    suspend fun getMultiLevelResourceList(path: String, bookId: Int, partId: Int, tabId: Int): KResult<MultiLevelResourceListApiEntity> {
        return callSafety {
            // The service receives path, partId, tabId, bookId, then partId and tabId again, so
            // this argument order must match the service declaration.
            carryOutResponse(RetrofitManager.service(apiClazz).getMultiLevelResourceList(path, partId, tabId, bookId, partId, tabId))
        }
    }

}
