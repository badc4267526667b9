/*
 * Adapts the common resource download task to CommonResourceModel. It turns each model into a
 * DownloadResEntity whose zip and extraction paths depend on the module its code resolves to, and
 * it shows toasts when a download or an unzip fails. The constructor casts the Activity to
 * AppCompatActivity, so any other Activity type throws ClassCastException.
 */
package com.iflytek.library_business.utils

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.iflytek.library_business.R
import com.iflytek.library_business.entity.CommonResourceModel
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.module.Module.Companion.toModule
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast

/**
 * desc : 多级资源下载逻辑
 */

class MultiLevelResourceTask(activity: Activity) :
    CommonResourceDownloadTask<CommonResourceModel>(activity as AppCompatActivity) {


    override fun transformEntity(origin: CommonResourceModel): DownloadResEntity {
        // SkillUp and CefrJ get their own path helpers; every other module falls back to the
        // textbook paths.
        return when (val module = origin.moduleCode.toModule()) {
            is Module.SkillUp -> {
                // Unlike the other branches, the directory comes from the module itself rather
                // than from origin.resourceType.
                val suResourceType = SuPathUtils.translateType2Dir(module)
                // All three branches set isUpdate false and resourceMark 2, and they reuse
                // resourceCode and resourceVersion as package code and version. The zip path
                // includes the resource code, but the extract path depends only on the type, so
                // packages of one type unpack under a shared base directory.
                DownloadResEntity(
                    downloadUrl = origin.resourceZipUrl,
                    zipPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_ZIP_PATH(
                        suResourceType,
                        origin.resourceCode
                    ),
                    extractPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH(suResourceType),
                    isUpdate = false,
                    packageCode = origin.resourceCode,
                    packageVersion = origin.resourceVersion,
                    resourceMark = 2
                )
            }
            is Module.CefrJ -> {
                val cjResourceType = CjPathUtils.translateId2Str(origin.resourceType)
                DownloadResEntity(
                    downloadUrl = origin.resourceZipUrl,
                    zipPath = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_ZIP_PATH(
                        cjResourceType,
                        origin.resourceCode
                    ),
                    extractPath = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_BASE_PATH(cjResourceType),
                    isUpdate = false,
                    packageCode = origin.resourceCode,
                    packageVersion = origin.resourceVersion,
                    resourceMark = 2
                )
            }
            else -> {
                val suResourceType = TbPathUtils.translateId2Str(origin.resourceType)
                DownloadResEntity(
                    downloadUrl = origin.resourceZipUrl,
                    zipPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_ZIP_PATH(
                        suResourceType,
                        origin.resourceCode
                    ),
                    extractPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(suResourceType),
                    isUpdate = false,
                    packageCode = origin.resourceCode,
                    packageVersion = origin.resourceVersion,
                    resourceMark = 2
                )
            }
        }
    }

    override fun downloadError() {
        // The base handling runs first, then the error string resource is shown through the common
        // toast extension.
        super.downloadError()
        R.string.bus_download_error.toast()
    }

    override fun unZipError() {
        // Same order as downloadError, with the unzip error string.
        super.unZipError()
        R.string.bus_unzip_error.toast()
    }
}
