/*
 * Implements ResourceFileParser by returning a ResourceEntityWrapper built with false for any file
 * and type.
 */
package com.iflytek.library_business.utils

import java.io.File

class XmlResourceFileParser : ResourceFileParser {
    override suspend fun <T : Any> resourceParse(res: File, type: Class<T>): ResourceEntityWrapper<T> {
        return ResourceEntityWrapper(false)
    }
}
