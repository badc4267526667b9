/*
 * A parser contract with a factory. Calling ResourceFileParser(type) returns the JSON or XML
 * implementation, JSON by default, and resourceParse suspends while turning a file into a wrapped
 * instance of the requested class.
 */
package com.iflytek.library_business.utils

import java.io.File

interface ResourceFileParser {
    enum class Type {
        JSON, XML
    }

    companion object {
        operator fun invoke(type: Type = Type.JSON): ResourceFileParser {
            return when (type) {
                Type.JSON -> JsonResourceFileParser()
                Type.XML -> XmlResourceFileParser()
            }
        }
    }

    suspend fun <T : Any> resourceParse(res: File, type: Class<T>): ResourceEntityWrapper<T>
}
