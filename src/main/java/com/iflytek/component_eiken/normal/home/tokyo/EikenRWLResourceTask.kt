/*
 * Downloads resource packages for EikenResItem entries: each item becomes a DownloadResEntity
 * whose zip and unzip paths come from EikenPathUtils. Download and unzip failures run the base
 * handling first, then show a toast.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import androidx.appcompat.app.AppCompatActivity
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.api.EikenResItem
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast

class EikenRWLResourceTask(activity: AppCompatActivity): CommonResourceDownloadTask<EikenResItem>(activity) {

    override fun transformEntity(origin: EikenResItem): DownloadResEntity{
        // The res_type id becomes a corpus string, which picks the folder for both the zip file
        // and the unzip base.
        val corpus = EikenPathUtils.translateId2Str(origin.res_type)
        val zipPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_ZIP_PATH(corpus,origin.res_code)
        val unzipBasePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH(corpus)
        return DownloadResEntity(origin.res_zip_url,zipPath,unzipBasePath,false,origin.res_code,origin.res_version,2)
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
