/*
 * Wraps the three next-chapter endpoints so callers receive typed KResult values. Each method gets
 * the Retrofit service, makes the suspend call and converts its BaseResponse<Any> into the
 * response class for that endpoint, all inside callSafety. A single shared instance comes from
 * getInstance.
 */
package com.iflytek.library_business.helper.nextChapter

import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

/**
 * 获取下一页练习的仓库
 */
class NextChapterCommonRepository : BaseRepository()
{
    private val apiClazz: Class<NextChapterApiService> = NextChapterApiService::class.java

    suspend fun fetchTextbookNextChapter(resourceId: Int) : KResult<SingleNextChapterResponse>
    {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchTextbookNextChapter(resourceId)
            // The body is typed Any, so the class passed here decides which response type it is
            // turned into.
            carryOutResponseByClazz(response, SingleNextChapterResponse::class.java)
        }
    }

    suspend fun fetchEikenNextChapter(resourceId: Int, resourceTag: String?) : KResult<MultipleNextChapterResponse>
    {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchEikenNextChapter(resourceId, resourceTag)
            carryOutResponseByClazz(response, MultipleNextChapterResponse::class.java)
        }
    }

    suspend fun fetchReaderNextChapter(resourceId: Int) : KResult<ReaderNextChapterResponse>
    {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchReaderNextChapter(resourceId)
            carryOutResponseByClazz(response, ReaderNextChapterResponse::class.java)
        }
    }

    companion object
    {
        @Volatile
        private var instance: NextChapterCommonRepository? = null

        fun getInstance(): NextChapterCommonRepository
        {
            // Double-checked locking: the volatile field lets the fast path skip the lock. The
            // second null check inside synchronized stops two threads from each creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: NextChapterCommonRepository().also { instance = it }
            }
        }
    }
}
