/*
 * Supplies a new ResourceFileParser on every invocation, as a no-argument function object.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.utils.ResourceFileParser

/**
 * 资源文件解析器工厂
 */
internal object ResourceParserFactory : () -> ResourceFileParser {
    override fun invoke(): ResourceFileParser = ResourceFileParser()
}
