/*
 * Converts a test result record into the download entity that the shared resource download task
 * consumes. It shows a toast if the download or unzip fails. The base class performs the download,
 * and this subclass only defines the mapping and the failure messages.
 */
package com.iflytek.component_aicourse.task

import androidx.appcompat.app.AppCompatActivity

import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.api.TestResult
import com.iflytek.library_business.path.AcPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast

/**
 * description: Download the test result resource
 */
class TestResultResourceTask(activity: AppCompatActivity) : CommonResourceDownloadTask<TestResult>(activity) {

    override fun transformEntity(origin: TestResult): DownloadResEntity {
        // The zip path is derived solely from resource_code, while the extraction base path is
        // fixed.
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
        // The base class handling is called before the toast is shown.
        super.downloadError()
        toast(R.string.ac_download_error)
    }

    override fun unZipError() {
        super.unZipError()
        toast(R.string.ac_unzip_error)
    }
}
