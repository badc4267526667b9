/*
 * Adapts skill-up resources to the shared download task. transformEntity maps each
 * SkillUpResourceEntity to a DownloadResEntity, and the two error hooks run the base handling
 * before showing a toast.
 */
package com.iflytek.component_skillup.utils

import androidx.appcompat.app.AppCompatActivity
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.SkillUpType
import com.iflytek.component_skillup.entity.SkillUpResourceEntity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast

/**
 * 基于AppCompatActivity 的资源下载任务，下载或解压失败时toast提示
 */
class SuResourceDownloadTask : CommonResourceDownloadTask<SkillUpResourceEntity> {

    constructor(activity: AppCompatActivity) : super(activity)

    override fun transformEntity(origin: SkillUpResourceEntity): DownloadResEntity {
        val moduleType = SkillUpType.translateType2Dir(origin.skillUpType)
        // The zip path depends on both the module directory and resourceCode, while all resources
        // of one module unzip into the same base path.
        val zipTargetPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_ZIP_PATH(moduleType, origin.resourceCode)
        val unzipTargetPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH(moduleType)
        // The false flag and the trailing 2 are passed by position and must follow
        // DownloadResEntity's parameter order.
        return DownloadResEntity(origin.resourceZipUrl, zipTargetPath, unzipTargetPath, false, origin.resourceCode, origin.resourceVersion, 2)
    }

    override fun downloadError() {
        super.downloadError()
        R.string.bus_download_error.toast()
    }

    override fun unZipError() {
        super.unZipError()
        R.string.bus_unzip_error.toast()
    }
}
