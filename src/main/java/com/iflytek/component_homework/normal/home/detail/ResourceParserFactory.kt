/*
 * Creates a new ResourceFileParser on every call rather than sharing one.
 */
package com.iflytek.component_homework.normal.home.detail

import com.iflytek.library_business.utils.ResourceFileParser

val ResourceParserFactory: () -> ResourceFileParser = {
    ResourceFileParser()
}
