/*
 * Turns a book's detail record into the download request that the shared download task runs. The
 * archive path is keyed by the resource code, and files unpack under the ebook root. Each failure
 * hook lets the base class act first and then shows a toast.
 */
package com.iflytek.sinewave.reader.main.detail

import androidx.appcompat.app.AppCompatActivity
import com.iflytek.library_business.path.ReaderPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast
import com.iflytek.sinewave.reader.BookDetailEntity
import com.iflytek.sinewave.reader.R

class BookResourceDownloadTask(activity: AppCompatActivity) : CommonResourceDownloadTask<BookDetailEntity>(activity) {

    override fun transformEntity(origin: BookDetailEntity): DownloadResEntity {
        val filePath = ReaderPathUtils.resource(origin.resource_code)
        val rootPath = ReaderPathUtils.eBookRoot()
        return DownloadResEntity(origin.resource_zip_url, filePath, rootPath, false, origin.resource_code, origin.resource_version, 2)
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
