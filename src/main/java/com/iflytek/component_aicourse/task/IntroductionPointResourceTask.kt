/*
 * Turns a point introduction record into the download entity that the shared resource download
 * task consumes. It also shows a toast when the download or unzip fails. The base class drives the
 * download, and this subclass only supplies the mapping and the failure messages.
 */
package com.iflytek.component_aicourse.task

import androidx.appcompat.app.AppCompatActivity

import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.api.PointIntroduction
import com.iflytek.library_business.path.AcPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast

/**
 * description: Download the point introduction resource
 */
class IntroductionPointResourceTask(activity: AppCompatActivity) : CommonResourceDownloadTask<PointIntroduction>(activity) {

    override fun transformEntity(origin: PointIntroduction): DownloadResEntity {
        // The zip path is built from resource_code, so two records with the same code resolve to
        // the same zip file, while every record shares one extraction base path.
        val zipFilePath = AcPathUtils.AC_AICOURSE_MODULE_RES_ZIP_PATH(origin.resource_code)
        val baseFilePath = AcPathUtils.AC_AICOURSE_MODULE_RES_BASE_PATH()
        return DownloadResEntity(
            origin.resource_zip_url,
            zipFilePath,
            baseFilePath,
            false,
            origin.resource_code,
            origin.resource_version,
            2
        )
    }

    override fun downloadError() {
        // The base class failure handling runs first, and only then is the toast shown.
        super.downloadError()
        toast(R.string.ac_download_error)
    }

    override fun unZipError() {
        super.unZipError()
        toast(R.string.ac_unzip_error)
    }
}
