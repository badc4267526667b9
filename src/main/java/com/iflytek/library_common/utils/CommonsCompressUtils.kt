/*
 * Extracts a zip archive into a destination folder using Apache Commons Compress. unzipFile walks
 * every entry, skips names containing ../ after turning backslashes into slashes, and hands each
 * remaining entry to unzipChildFile inside runCatching. Entries that fail, either by returning
 * false or by throwing, are collected. Once all entries are processed, a single Exception listing
 * them is thrown, and files already written stay on disk.
 */
package com.iflytek.library_common.utils

import com.blankj.utilcode.util.FileUtils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Enumeration

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry
import org.apache.commons.compress.archivers.zip.ZipFile

/**
 * 用于解压缩zip文件
 */
object CommonsCompressUtils {
    private const val TAG = "CommonsCompressUtils"
    private const val BUFFER_LEN = 8192

    fun unzipFile(zipFilePath: String, destDir: String) {
        ZipFile(zipFilePath).use { zipFile ->
            val entries: Enumeration<ZipArchiveEntry> = zipFile.getEntries()
            val unzipFailedList = mutableListOf<String>()
            while (entries.hasMoreElements()) {
                val zipEntry = entries.nextElement()
                // 避免 ZipSlip 安全漏洞
                val zipEntryName = zipEntry.name.replace("\\", "/")
                // Skipped names are only logged and are not added to the failure list, so they
                // never cause the final exception.
                if (zipEntryName.contains("../")) {
                    LogFactory.e(TAG, "entryName: $zipEntryName is dangerous!")
                    continue
                }
                // runCatching keeps one bad entry from aborting the rest of the archive.
                val result = runCatching { unzipChildFile(destDir, zipFile, zipEntry, zipEntryName) }
                if (result.isSuccess && result.getOrNull() == false) {
                    unzipFailedList.add(zipEntryName)
                }
                result.exceptionOrNull()?.let {
                    unzipFailedList.add(zipEntryName)
                    LogFactory.i(TAG, "unzipException: error=${it.message}")
                }
            }
            if (unzipFailedList.isNotEmpty()) {
                "unzipFile: unzipFailedList=$unzipFailedList".let {
                    LogFactory.i(TAG, it)
                    throw Exception(it)
                }
            }
        }
    }

    private fun unzipChildFile(
        destDir: String,
        zip: ZipFile,
        entry: ZipArchiveEntry,
        name: String
    ): Boolean {
        LogFactory.i(TAG, "unzipChildFile:\nunzipFile=${entry.name}\nzipMethod=${entry.method}")
        val file = File(destDir, name)
        if (entry.isDirectory) {
            // Directory entries are created from the raw entry name, not the normalized name; the
            // result is true only if the folder exists afterwards.
            return File(destDir, entry.name)
                    .apply { mkdirs() }
                    .exists()
        }
        // Returns false when the target file cannot be created, which unzipFile records as a
        // failure.
        if (!FileUtils.createOrExistsFile(file)) {
            return false
        }
        var bi: BufferedInputStream? = null
        var bo: BufferedOutputStream? = null
        try {
            bi = BufferedInputStream(zip.getInputStream(entry))
            bo = BufferedOutputStream(FileOutputStream(file))
            val bytes = ByteArray(BUFFER_LEN)
            while (true) {
                val len = bi.read(bytes)
                if (len == -1) {
                    break
                }
                bo.write(bytes, 0, len)
            }
        } finally {
            bi?.close()
            bo?.close()
        }
        return true
    }
}
