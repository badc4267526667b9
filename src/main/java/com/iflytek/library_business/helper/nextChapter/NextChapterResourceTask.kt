/*
 * Turns a next-chapter response into a DownloadResEntity whose zip path and folder depend on which
 * ModuleType the task was built for. It hands that entity to the CommonResourceDownloadTask base
 * class. If downloading or unzipping fails, it calls the base handler first and then shows a
 * toast. When the task completes, the callback receives the module's own bundle rather than a
 * bundle built from the download.
 */
package com.iflytek.library_business.helper.nextChapter

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.iflytek.library_business.R
import com.iflytek.library_business.constants.ModuleType
import com.iflytek.library_business.path.AcPathUtils
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.path.ReaderPathUtils
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.utils.toast

class NextChapterResourceTask(
    activity: AppCompatActivity,
    private val module: ModuleType
) : CommonResourceDownloadTask<SingleNextChapterResponse>(activity) {

    /**
     * The url is passed through unchanged, and only the two local paths change per module. Most
     * branches first turn resource_type into a folder name and then build both the zip path and
     * its folder from it. Both vals are assigned in every branch, so a ModuleType value with no
     * branch here would leave them unassigned and fail to compile.
     */
    override fun transformEntity(origin: SingleNextChapterResponse): DownloadResEntity {
        val url = origin.resource_path
        val targetFileName: String
        val fileDir: String
        when (module) {
            // This branch ignores resource_type and always uses the fixed folder "phonogram". The
            // zip is named after resource_code.
            ModuleType.SkillUp -> {
                targetFileName = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_ZIP_PATH(
                    "phonogram",
                    origin.resource_code
                )
                fileDir = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH("phonogram")
            }
            ModuleType.CefrJ -> {
                val resourceDir = CjPathUtils.translateId2Str(origin.resource_type)
                targetFileName = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_ZIP_PATH(
                    resourceDir,
                    origin.resource_code
                )
                fileDir = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_BASE_PATH(
                    resourceDir
                )
            }
            ModuleType.TextBook -> {
                val resourceDir = TbPathUtils.translateId2Str(origin.resource_type)
                targetFileName = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_ZIP_PATH(
                    resourceDir,
                    origin.resource_code
                )
                fileDir = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(
                    resourceDir
                )
            }
            ModuleType.Eiken -> {
                val resourceDir = EikenPathUtils.translateId2Str(origin.resource_type)
                targetFileName = EikenPathUtils.KAWAI_MAIN_MODULE_RES_ZIP_PATH(
                    resourceDir,
                    origin.resource_code
                )
                fileDir = EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH(
                    resourceDir
                )
            }
            // Unlike the other branches, this one builds the zip path by hand from the folder. For
            // resource_code "U1", the path becomes fileDir followed by "/U1.zip".
            ModuleType.Homework -> {
                fileDir = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(
                    HwPathUtils.translateTextbookDir(origin.resource_type)
                )
                targetFileName = "$fileDir/${origin.resource_code}.zip"
            }
            // This branch ignores resource_type. The path depends on resource_code alone.
            ModuleType.AiCourse -> {
                targetFileName = AcPathUtils.AC_AICOURSE_MODULE_RES_ZIP_PATH(
                    origin.resource_code
                )
                fileDir = AcPathUtils.AC_AICOURSE_MODULE_RES_BASE_PATH()
            }
            ModuleType.Reader -> {
                val resourceDir = ReaderPathUtils.translateId2Str(origin.resource_type)
                // This helper takes the code first and the folder second, the reverse of the
                // argument order in the other branches.
                targetFileName = ReaderPathUtils.practiceDetailZip(
                    origin.resource_code,
                    resourceDir
                )
                fileDir = ReaderPathUtils.practiceRoot(resourceDir)
            }
        }
        // resource_code and resource_version go into the entity next to the url and the two paths
        // built above.
        return DownloadResEntity(
            url,
            targetFileName,
            fileDir,
            false,
            origin.resource_code,
            origin.resource_version,
            2
        )
    }

    /**
     * The base class handles the failure first, and then the user sees a download-error toast.
     */
    override fun downloadError() {
        super.downloadError()
        toast(R.string.bus_download_error)
    }

    /**
     * The same order applies here: base handling first, then the unzip-error toast.
     */
    override fun unZipError() {
        super.unZipError()
        toast(R.string.bus_unzip_error)
    }

    /**
     * The action runs at once with module.bundle. This override does not call the base
     * implementation.
     */
    override fun onTaskCompleteCallback(action: (resultBundle: Bundle?) -> Unit) {
        action.invoke(module.bundle)
    }
}
