/*
 * Creates a new ResourceFileParser on each call, so no two callers share an instance.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import com.iflytek.library_business.utils.ResourceFileParser

object ResourceParserFactory : () -> ResourceFileParser {

    override fun invoke(): ResourceFileParser {
        return ResourceFileParser()
    }

}
