/*
 * Reads a resource file on the IO dispatcher and parses its JSON into the requested class,
 * wrapping the result with a success flag; any exception yields a failed wrapper instead of
 * propagating.
 */
package com.iflytek.library_business.utils

import com.iflytek.library_common.utils.parseJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

class JsonResourceFileParser : ResourceFileParser {

    override suspend fun <T : Any> resourceParse(res: File, type: Class<T>): ResourceEntityWrapper<T> {
        // Kept outside the block so the catch can log whatever was read; it stays empty if the
        // failure happens before reading.
        var dFileContent = ""
        try {
            return withContext(Dispatchers.IO) {
                Timber.d("JsonResourceFileParser resourceFile=${res.absolutePath}")
                if (res.ableToGetUnSafe()) {
                    dFileContent = res.readText()
                    ResourceEntityWrapper(true, dFileContent.parseJson(type))
                } else {
                    ResourceEntityWrapper(false)
                }
            }
        } catch (e: Exception) {
            Timber.i("Res parse error: ${e.message}")
            Timber.i("Res file Content: $dFileContent")
            return ResourceEntityWrapper(false)
        }

    }

}
