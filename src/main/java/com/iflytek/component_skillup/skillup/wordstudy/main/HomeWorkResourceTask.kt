/*
 * Converts a HomeworkResource into a DownloadResEntity for the shared download task, and adds a
 * toast on download or unzip failure after the base handling runs.
 */
package com.iflytek.component_skillup.skillup.wordstudy.main

import androidx.appcompat.app.AppCompatActivity
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.HomeworkResource
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast

class HomeWorkResourceTask(
    activity: AppCompatActivity,
    private val dirHandleAction: ((HomeworkResource) -> String)
) :
    CommonResourceDownloadTask<HomeworkResource>(activity) {


    override fun transformEntity(origin: HomeworkResource): DownloadResEntity {
        // The caller's function chooses one directory that is both the unzip target and the folder
        // for the zip. For example, directory "/res/h1" with resource_code "A7" gives
        // "/res/h1/A7.zip".
        val unzipDirPath: String = dirHandleAction(origin)
        return DownloadResEntity(
            origin.resource_zip_file_url,
            "${unzipDirPath}/${origin.resource_code}.zip",
            unzipDirPath,
            false,
            origin.resource_code,
            origin.resource_version,
            2
        )
    }

    override fun downloadError() {
        super.downloadError()
        // The base handler runs before this toast, so whatever it does on failure still happens.
        toast(R.string.bus_download_error)
    }

    override fun unZipError() {
        super.unZipError()
        toast(R.string.bus_unzip_error)
    }
}
