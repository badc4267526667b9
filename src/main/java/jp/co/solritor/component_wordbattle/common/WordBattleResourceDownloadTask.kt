/*
 * Turns a word-battle resource model into the entity the shared download task works on, and adds a
 * toast on download or unzip failure. WbPathUtils builds the zip path from the resource code,
 * while every resource extracts under the same base folder. Each error hook runs the base handling
 * before showing its toast.
 */
package jp.co.solritor.component_wordbattle.common

import androidx.appcompat.app.AppCompatActivity
import com.iflytek.library_business.path.WbPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast
import jp.co.solritor.component_wordbattle.api.WordBattleResourceModel
import jp.co.solritor.elst_wordbattle.R

class WordBattleResourceDownloadTask(activity: AppCompatActivity): CommonResourceDownloadTask<WordBattleResourceModel>(activity) {

    override fun transformEntity(origin: WordBattleResourceModel): DownloadResEntity {
        // The zip file name is tied to resourceCode, so each resource gets its own archive path.
        val resZipDownLoadPath: String =
            WbPathUtils.wordBattleResZipPath(origin.resourceCode)
        val resolutionFolder: String =
            WbPathUtils.wordBattleResBasePath()
        return DownloadResEntity(
            origin.resourceUrl,
            resZipDownLoadPath,
            resolutionFolder,
            false,
            origin.resourceCode,
            origin.resourceVersion,
            2
        )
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
