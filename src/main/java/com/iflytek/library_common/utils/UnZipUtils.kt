/*
 * Unpacks a zip archive into a folder named after it under a root directory, trying three
 * extraction libraries in turn. For each way, unzipFileAndCheckPermissions clears the target
 * folder, extracts, then walks the result and repairs unreadable entries. The first way that
 * returns without throwing emits true and completes. If every way throws, the collected traces go
 * to CrashlyticsHelper and are emitted as an error. The archive is deleted afterwards whether or
 * not extraction worked.
 */
package com.iflytek.library_common.utils

import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import io.reactivex.Observable
import java.io.File
import java.io.FileNotFoundException
import net.lingala.zip4j.ZipFile

object UnZipUtils {

    private const val TAG = "UnzipUtil"

    sealed class UnzipWay(val name: String) {
        object CommonsCompress : UnzipWay("CommonsCompress")
        object Zip4j : UnzipWay("Zip4j")
        object Original : UnzipWay("Original")
    }

    /**
     * 获取解压操作被观察者
     */
    @JvmStatic
    fun getUnZipActionObservable(zipFilePath: String, unzipRootPath: String): Observable<Boolean> {

        // Gets one entry per failed way, so comparing its size with the way list shows whether
        // every attempt failed.
        val exceptionList = mutableListOf<String>()

        // The order sets priority: CommonsCompress first, then Zip4j, then the ZipUtils-based
        // Original fallback.
        val unzipWayList = arrayListOf(
            UnzipWay.CommonsCompress,
            UnzipWay.Zip4j,
            UnzipWay.Original
        )

        return Observable.create { emitter ->
            val startTimeMillis = System.currentTimeMillis()
            for (unzipWay in unzipWayList) {
                // Any exception, including a failed permission check, moves on to the next way
                // instead of ending the stream.
                try {
                    unzipFileAndCheckPermissions(unzipWay, zipFilePath, unzipRootPath)
                    emitter.onNext(true)
                    emitter.onComplete()
                    LogFactory.i(TAG, "UnzipWay=${unzipWay.name} unzip success.")
                    // Skips the remaining ways, so a success leaves exceptionList shorter than
                    // unzipWayList and no error is emitted.
                    break
                } catch (e: Exception) {
                    val exceptionInfo = "UnzipWay=${unzipWay.name} stackTrace=${Log.getStackTraceString(e)}"
                    LogFactory.i(TAG, exceptionInfo)
                    exceptionList.add(exceptionInfo)
                }
            }
            val costTime = System.currentTimeMillis() - startTimeMillis
            val file = File(zipFilePath)
            val exception = "FilePath:$zipFilePath unzipCostTime=${costTime}ms Exception:$exceptionList"
            LogFactory.i(TAG, exception)
            if (unzipWayList.size == exceptionList.size) {
                CrashlyticsHelper.recordResourceUnzipErrorException("File=${file.name}", exception)

                emitter.onError(Exception(exception))
            }
            //解压失败了也要删除文件
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * 解压文件并检查解压后文件权限
     */
    @Throws(Exception::class)
    private fun unzipFileAndCheckPermissions(
        unzipWay: UnzipWay,
        zipFilePath: String,
        unzipRootPath: String
    ) {
        //解压文件的目标目录，例如将course.zip 解压成名为 course/ 目录
        val unzipDirPath = getUnzipDirectory(zipFilePath, unzipRootPath)
        // Clearing the old folder keeps stale files from an earlier extraction out of the result;
        // a folder that can't be deleted is renamed aside.
        deleteOrRenameFile(unzipDirPath)
        // Extraction targets the root path, so unzipDirPath exists afterwards only if the
        // archive's entries sit under a top folder with the zip's base name.
        unzipAction(unzipWay, zipFilePath, unzipRootPath)
        checkUnzipFilePermissions(unzipDirPath)
    }

    /**
     * 获取解压的目录 比如 a.zip 解压到 rootPath 目录下 实际解压目录是 rootPath/a/ 目录
     */
    @Throws(Exception::class)
    private fun getUnzipDirectory(zipFilePath: String, unzipRootPath: String): String {
        val zipFile = File(zipFilePath)
        val fileName = zipFile.name
        // For example, "course.zip" gives "course" and "a.b.zip" cuts at the last dot to give
        // "a.b"; a name with no dot throws, failing the current way.
        val suffixIndex = fileName.lastIndexOf(".")
        if (suffixIndex == -1) {
            throw Exception("zipFile=$zipFile name error.")
        }
        val removeSuffixFileName = zipFile.name.substring(0, suffixIndex)
        return unzipRootPath + File.separator + removeSuffixFileName
    }

    /**
     * 文件删除 或重命名
     */
    private fun deleteOrRenameFile(deleteFilePath: String) {
        val file = File(deleteFilePath)
        if (file.exists()) {
            //如果文件删除失败则重命名
            if (!FileUtils.delete(file)) {
                // For example, "course" becomes "course_" plus the current millis, which frees the
                // original name.
                val newFileName = file.name + "_" + System.currentTimeMillis()
                FileUtils.rename(file, newFileName)
            }
        }
    }

    /**
     * 文件解压
     */
    @Throws(Exception::class)
    private fun unzipAction(unzipWay: UnzipWay, zipFilePath: String, unzipFilePath: String) {
        when (unzipWay) {
            UnzipWay.CommonsCompress -> {
                CommonsCompressUtils.unzipFile(zipFilePath, unzipFilePath)
            }
            UnzipWay.Zip4j -> {
                val zipFile = ZipFile(zipFilePath)
                zipFile.extractAll(unzipFilePath)
            }
            UnzipWay.Original -> {
                ZipUtils.unzipFile(zipFilePath, unzipFilePath)
            }
        }
    }

    /**
     * 检查解压后文件权限
     */
    @Throws(Exception::class)
    private fun checkUnzipFilePermissions(unzipFilePath: String) {
        val file = File(unzipFilePath)
        //判断文件是否存在
        if (file.exists()) {
            //检查是否有不可读的文件
            val unReadableFileList = file.walk().filter { !it.canRead() }.toMutableList()
            if (unReadableFileList.isNotEmpty()) {
                LogFactory.i(TAG, "checkUnzipFilePermissions: unReadableFileList=$unReadableFileList")
                //将解压后目录下所有文件设置可读
                setPermissionsRecursively(file)
                //再次查找是否有不可读文件
                val unReadableFileNames = file.walk().filter { !it.canRead() }.joinToString(separator = ",") { it.name }
                if (unReadableFileNames.isNotEmpty()) {
                    LogFactory.i(TAG, "checkUnzipFilePermissions: stillUnReadableList=$unReadableFileNames")
                    throw Exception("File=[$unReadableFileNames] setReadable failed.")
                }
            }
        } else {
            throw FileNotFoundException("Directory=$unzipFilePath not found! Unzip failed.")
        }
    }

    /**
     * 递归设置权限
     */
    private fun setPermissionsRecursively(directory: File) {
        if (directory.isDirectory) {
            directory.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    // 如果是目录，递归设置目录权限
                    setFilePermissions(file, 0x1ED) //755
                    setPermissionsRecursively(file)
                } else {
                    // 如果是文件，设置文件权限
                    setFilePermissions(file, 0x1A4) //644
                }
            }
        } else {
            // 如果是文件，设置文件权限
            setFilePermissions(directory, 0x1A4) //644
        }
    }

    @Suppress("SameParameterValue")
    private fun setFilePermissions(file: File, permissions: Int) {
        if (file.exists()) {
            // 设置文件权限
            val isSuccess = (file.setReadable(permissions and 0x100 != 0, false)
                    and file.setWritable(permissions and 0x80 != 0, true)
                    and file.setExecutable(permissions and 0x40 != 0, false))
            // A failure is only logged; checkUnzipFilePermissions decides afterwards whether the
            // result is acceptable.
            if (!isSuccess) {
                LogFactory.i(TAG, "File=${file.name} setReadable failed. FilePath=${file.path}")
            }
        }
    }
}
