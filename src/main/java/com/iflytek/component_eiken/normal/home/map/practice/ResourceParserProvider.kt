/*
 * Supplies a new ResourceFileParser each time the private lambda is invoked.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import com.iflytek.library_business.utils.ResourceFileParser

private val resourceParserProvider = {
    ResourceFileParser()
}
