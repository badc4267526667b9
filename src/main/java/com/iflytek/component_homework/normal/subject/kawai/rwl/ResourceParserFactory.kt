package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.utils.ResourceFileParser

/** Creates the resource parser with its default configuration. */
internal object ResourceParserFactory : () -> ResourceFileParser {
    /**
     * Every call delegates to ResourceFileParser.invoke() with no arguments.
     */
    override fun invoke(): ResourceFileParser = ResourceFileParser.invoke()
}
