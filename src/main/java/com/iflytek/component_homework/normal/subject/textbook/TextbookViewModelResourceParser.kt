/*
 * Supplies a new ResourceFileParser every time this object is invoked.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.utils.ResourceFileParser

internal object TextbookViewModelResourceParser : () -> ResourceFileParser {
    override fun invoke(): ResourceFileParser = ResourceFileParser()
}
