/*
 * Holds a private lambda that creates a new ResourceFileParser on each call.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.utils.ResourceFileParser

private val ResourceParserInitializer = {
    ResourceFileParser()
}
