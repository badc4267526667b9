/*
 * Static helpers for the download table. Each call goes straight to the shared database's download
 * DAO and runs synchronously on the calling thread. The database opens the first time this object
 * is used and takes the base application's context, so that context must already be set by then.
 */
package com.iflytek.library_common.db

import com.iflytek.library_base.base.BaseApplication

object DBUtils {

    private val mDatabase: AppDatabase = AppDatabase.getInstance(BaseApplication.appContext)

    @JvmStatic
    fun saveDownloadRes(version: Int, packageCode: String) {

        // The id defaults to 0, so Room assigns a new row id on insert.
        val entity = DownloadEntity(resourceCode = packageCode, version = version)
        mDatabase.downloadDao().saveNewDownloadRes(entity)

    }

    @JvmStatic
    fun queryDownloadResData(packageCode: String): List<DownloadEntity> {
        return mDatabase.downloadDao().queryDownloadResData(packageCode)
    }

    @JvmStatic
    fun queryDownloadAllResData(): List<DownloadEntity> {
        return mDatabase.downloadDao().queryDownloadAllRes()
    }

    @JvmStatic
    fun updateDownloadRes(version: Int,packageCode: String){
        mDatabase.downloadDao().updateDownloadRes(version,packageCode)
    }

    @JvmStatic
    fun deleteDownloadRes(packageCode: String){
        mDatabase.downloadDao().delete(packageCode)
    }

    @JvmStatic
    fun deleteAllDownloadRes(){
        mDatabase.downloadDao().deleteAll()
    }
}
