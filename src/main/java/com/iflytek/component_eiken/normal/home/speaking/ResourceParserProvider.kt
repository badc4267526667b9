/*
 * Supplies a ResourceFileParser through a function object; each call returns whatever
 * ResourceFileParser.invoke() produces.
 */
package com.iflytek.component_eiken.normal.home.speaking

import com.iflytek.library_business.utils.ResourceFileParser

private object ResourceParserProvider : () -> ResourceFileParser {
    override fun invoke(): ResourceFileParser {
        return ResourceFileParser.invoke()
    }
}
