/*
 * Turns an exercise item into the download request that the shared download task runs. The archive
 * and its unpacked files go under practice folders named from the item's resource type. Each
 * failure hook lets the base class act first and then shows a toast.
 */
package com.iflytek.sinewave.reader.main.detail

import androidx.appcompat.app.AppCompatActivity
import com.iflytek.library_business.path.ReaderPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast
import com.iflytek.sinewave.reader.EbookExerciseEntity
import com.iflytek.sinewave.reader.R

class BookExercisesDownloadTask(activity: AppCompatActivity) : CommonResourceDownloadTask<EbookExerciseEntity.EbookExerciseItem>(activity) {

    override fun transformEntity(origin: EbookExerciseEntity.EbookExerciseItem): DownloadResEntity {
        // The numeric resource_type is turned into a string first, because both practice paths
        // below are built from it.
        val resourceType = ReaderPathUtils.translateId2Str(origin.resource_type)
        val detailZipPath = ReaderPathUtils.practiceDetailZip(origin.resource_code, resourceType)
        val rootPath = ReaderPathUtils.practiceRoot(resourceType)
        return DownloadResEntity(origin.resource_zip_url, detailZipPath, rootPath, false, origin.resource_code, origin.resource_version, 2)
    }

    override fun downloadError() {
        super.downloadError()
        toast(R.string.bus_download_error)
    }

    override fun unZipError() {
        super.unZipError()
        toast(R.string.bus_unzip_error)
    }
}
