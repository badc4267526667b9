/*
 * Supplies ResourceFileParser instances by delegating its invoke to ResourceFileParser.invoke().
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.utils.ResourceFileParser

/**
 * [ResourceFileParser] 工厂类
 *
 * ***/
internal object CjMapResourceParserFactory:()->ResourceFileParser by {
      ResourceFileParser.invoke()
}
