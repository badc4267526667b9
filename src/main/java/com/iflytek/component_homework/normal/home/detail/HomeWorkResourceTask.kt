/*
 * Turns a homework resource into a download request for the shared download task, and shows a
 * toast when downloading or unzipping fails. The output directory comes from the injected
 * function, so one task class can place files in different modules' folders.
 */
package com.iflytek.component_homework.normal.home.detail

import androidx.appcompat.app.AppCompatActivity
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.home.HomeworkResource
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast

class HomeWorkResourceTask(
    activity: AppCompatActivity,
    private val dirHandleAction: (HomeworkResource) -> String
) : CommonResourceDownloadTask<HomeworkResource>(activity) {
    override fun transformEntity(origin: HomeworkResource): DownloadResEntity {
        val resOutDir = dirHandleAction(origin) //dir
        // The archive sits inside the output directory and is named by resource code; for
        // directory /x and code abc this gives /x/abc.zip.
        val zipFilePath = resOutDir + "/${origin.resource_code}.zip" //zip path
        return origin.run {
            DownloadResEntity(
                downloadUrl = resource_zip_file_url,
                zipPath = zipFilePath,
                extractPath = resOutDir,
                isUpdate = false,
                packageCode = resource_code,
                packageVersion = resource_version,
                resourceMark = 2
            )
        }
    }

    override fun downloadError() {
        // The base-class handling runs before the toast, on both error paths.
        super.downloadError()
        toast(R.string.bus_download_error)
    }

    override fun unZipError() {
        super.unZipError()
        toast(R.string.bus_unzip_error)
    }
}
