/*
 * Web fragment for the introduction tab of a grammar lesson; it points its pages at a local file
 * path built from the resource code.
 */
package com.iflytek.component_homework.normal.subject.textbook.grammar

import android.os.Bundle
import com.iflytek.library_business.card.grammar.BaseGrammarWebFragment
import com.iflytek.library_business.card.grammar.GrammarWebData
import com.iflytek.library_business.path.TbPathUtils

class GrammarIntroduceWebFragment : BaseGrammarWebFragment() {
    override fun parentPath() =
        "file:///${TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("grammar", mResourceCode)}"

    companion object {
        private const val COMMON_KEY = "common_key"
        private const val RESOURCE_CODE = "resourceCode"
        /**
         * Puts the page data as a Serializable and the resource code as a String into the
         * arguments bundle, under the two keys above.
         */
        fun newInstance(
            data: GrammarWebData,
            resourceCode: String
        ): GrammarIntroduceWebFragment {
            return GrammarIntroduceWebFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(COMMON_KEY, data)
                    putString(RESOURCE_CODE, resourceCode)
                }
            }
        }
    }
}
