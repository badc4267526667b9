/*
 * Resolves folders and files under the app-specific external files directory and creates any that
 * are missing; getInnerFile builds on getInnerDir.
 */
package com.iflytek.elst.debugging.output

import com.iflytek.elst.debugging.DebugKit
import java.io.File
import java.io.IOException

fun getInnerDir(dir: String): File {

    val externalDir = DebugKit.context.getExternalFilesDir(null)

    val rootDir = File("${externalDir?.absolutePath}", dir)

    if (!rootDir.exists()) {
        rootDir.mkdirs()
    }

    return rootDir
}

@Throws(IOException::class)
fun getInnerFile(dir: String, file: String): File {

    val rootDir = getInnerDir(dir)

    // createNewFile can throw IOException, which the caller must handle.
    return File(rootDir, file).apply {
        if (!exists()) {
            createNewFile()
        }
    }
}
