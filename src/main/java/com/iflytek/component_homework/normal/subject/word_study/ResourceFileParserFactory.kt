/*
 * Acts as a no-argument function that returns a new ResourceFileParser on every invoke call.
 */
package com.iflytek.component_homework.normal.subject.word_study

import com.iflytek.library_business.utils.ResourceFileParser

internal object ResourceFileParserFactory : () -> ResourceFileParser {
    override fun invoke(): ResourceFileParser = ResourceFileParser()
}
