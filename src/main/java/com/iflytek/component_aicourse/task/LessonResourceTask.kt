/*
 * Turns a lesson part into the download entity that the shared resource download task consumes. It
 * shows a toast when the download or unzip fails. The base class runs the download, and this
 * subclass supplies only the mapping and the messages.
 */
package com.iflytek.component_aicourse.task

import androidx.appcompat.app.AppCompatActivity

import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.api.PartDetail
import com.iflytek.library_business.path.AcPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast

/**
 * description: Download the lesson part resource
 */
class LessonResourceTask(activity: AppCompatActivity) : CommonResourceDownloadTask<PartDetail>(activity) {

    override fun transformEntity(origin: PartDetail): DownloadResEntity {
        // The URL, code and version all come from the part's nested resource_items, not from the
        // part itself.
        val resource = origin.resource_items
        // Keyed by resource_code, so parts that carry the same resource code share one zip path.
        val zipFilePath = AcPathUtils.AC_AICOURSE_MODULE_RES_ZIP_PATH(resource.resource_code)
        val baseFilePath = AcPathUtils.AC_AICOURSE_MODULE_RES_BASE_PATH()
        return DownloadResEntity(
            resource.resource_zip_url,
            zipFilePath,
            baseFilePath,
            false,
            resource.resource_code,
            resource.resource_version,
            2
        )
    }

    override fun downloadError() {
        // The base class handling runs before the toast is shown.
        super.downloadError()
        toast(R.string.ac_download_error)
    }

    override fun unZipError() {
        super.unZipError()
        toast(R.string.ac_unzip_error)
    }
}
