package com.iflytek.aitoolbox.utils

import java.io.File

object FileUtils {

    /**
     * Creates the file and its parent folders when it does not exist yet.
     */
    fun create(file: File?): Boolean {
        if (file == null) return false
        if (file.exists()) return file.isFile
        file.parentFile?.mkdirs()
        return file.createNewFile()
    }

    fun isFile(file: File?): Boolean {
        return file != null && file.exists() && file.isFile
    }

    /**
     * True when the file already exists as a file or was created now.
     */
    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) return false
        if (file.exists()) return file.isFile
        return create(file)
    }

    /**
     * Deletes any old file at the path, then creates an empty one.
     */
    fun createFileByDeleteOldFile(file: File?): Boolean {
        if (file == null) return false
        if (file.exists() && !file.delete()) return false
        return create(file)
    }
}
