/*
 * Exposes five CjApiService reads as suspend functions returning KResult, on a lazily created
 * singleton. Each method runs its request inside callSafety, gets the CjApiService proxy from
 * RetrofitManager, awaits one call and passes the BaseResponse to carryOutResponse, so none of
 * them handles errors itself. Obtain the instance through getInstance because the constructor is
 * private.
 */
package com.iflytek.component_cefrj.api

import com.iflytek.component_cefrj.normal.CjLevelListData
import com.iflytek.component_cefrj.normal.CjStudentExamResult
import com.iflytek.component_cefrj.normal.CjStudentLevelEntity
import com.iflytek.component_cefrj.ui.exam.CjExamResourceEntity
import com.iflytek.component_cefrj.ui.practice.CjMapEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class CjCommonRepository private constructor() : BaseRepository() {

    /**
     * Class token handed to RetrofitManager.service, which is asked again on every call rather
     * than stored here.
     */
    private val apiClass = CjApiService::class.java

    suspend fun getCEFRJStudentLevelData(): KResult<CjStudentLevelEntity>

    {
        return callSafety {
            val cefrjData =
                RetrofitManager.service(apiClass).getCEFRJStudentLevelData()
            carryOutResponse(cefrjData)

        }
    }

    suspend fun getCefrStudentExamResult(levelId: Int): KResult<CjStudentExamResult> {
        return callSafety {
            val cefrjData =
                RetrofitManager.service(apiClass).getCEFRJStudentExamResult(levelId)
            carryOutResponse(cefrjData)

        }

    }
    /**
     * 获取分级考试图谱列表数据*/
    suspend fun getCefrjLevelListData(): KResult<List<CjLevelListData>>
    {
        return callSafety {
            val cefrjData =
                RetrofitManager.service(apiClass).getCEFRJLevelListData()
            carryOutResponse(cefrjData)

        }
    }



    suspend fun getCEFRJMapListData(levelId: Int): KResult<CjMapEntity> {
        return callSafety {
            val cefrjData = RetrofitManager.service(apiClass).getCEFRJMapListData(levelId)
            carryOutResponse(cefrjData)
        }
    }

    /**
     * Loads the exam question rows for one level; levelId is sent as the level_id query parameter.
     */
    suspend fun  getCjExamResourceData(levelId:Int):KResult<CjExamResourceEntity>
    {
        return callSafety {
            val cefrjData = RetrofitManager.service(apiClass).getLevelExamResource(levelId)
            carryOutResponse(cefrjData)
        }
    }


    companion object {

        /**
         * The JVM getter is named instanceOrCreate because reading this property creates the
         * instance on first access.
         */
        @get:JvmName("instanceOrCreate")
        private var instance: CjCommonRepository? = null
            get() {
                // Double-checked creation. The unlocked test skips locking once the instance
                // exists. The test inside the lock keeps two threads that both saw null from each
                // building an instance.
                if (field == null) {
                    synchronized(this) {
                        if (field == null) {
                            field = CjCommonRepository()
                        }
                    }
                }
                return field
            }

        fun getInstance(): CjCommonRepository {
            // The getter assigns before returning, so it never yields null and this !! cannot
            // throw.
            return instance!!
        }

    }
}
