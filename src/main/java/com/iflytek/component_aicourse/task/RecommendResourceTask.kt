/*
 * Maps a recommended resource item onto the download entity that the shared resource download task
 * consumes. It adds a toast when the download or unzip fails. The download itself is run by the
 * base class, and this subclass only provides the conversion and the messages.
 */
package com.iflytek.component_aicourse.task

import androidx.appcompat.app.AppCompatActivity

import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.api.ResourceItem
import com.iflytek.library_business.path.AcPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast

/**
 * description: Download the recommended course resource
 */
class RecommendResourceTask(activity: AppCompatActivity) : CommonResourceDownloadTask<ResourceItem>(activity) {

    override fun transformEntity(origin: ResourceItem):DownloadResEntity {
        // The zip path depends only on resource_code, so items with equal codes resolve to the
        // same file, and the base path is common to all.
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
        // The base handler runs first, and then the toast is shown.
        super.downloadError()
        toast(R.string.ac_download_error)
    }

    override fun unZipError() {
        super.unZipError()
        toast(R.string.ac_unzip_error)
    }
}
