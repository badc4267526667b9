/*
 * Fetches the gallery practice log for a resource through the Retrofit TbApiService. The response
 * is wrapped in a KResult by the base repository helpers. One shared instance is handed out
 * through getInstance.
 */
package com.iflytek.component_textbook.normal.subject.picture

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

/**
 * 教材练习-图片
 */
class TBPictureRepository : BaseRepository() {
    private val apiClazz: Class<TbApiService> = TbApiService::class.java

    /**
     * 获取图片练习记录
     */
    suspend fun fetchPicturePracticeLog(resourceId: Int): KResult<CommonSelectPracticeLog> {
        // carryOutResponse turns the service response into the result. callSafety wraps the whole
        // block, so callers receive a KResult instead of handling the call themselves.
        return callSafety {
            RetrofitManager.service(apiClazz)
                .run {
                    fetchGalleryPracticeLog(resourceId)
                }.run {
                    carryOutResponse(this)
                }
        }
    }

    companion object {
        @Volatile private var instance: TBPictureRepository? = null

        fun getInstance(): TBPictureRepository {
            return instance ?: kotlin.run {
                synchronized(this) {
                    instance ?: TBPictureRepository().also {
                        instance = it
                    }
                }
            }
        }
    }

}
