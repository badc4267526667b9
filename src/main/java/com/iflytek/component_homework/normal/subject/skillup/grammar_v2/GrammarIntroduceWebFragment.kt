package com.iflytek.component_homework.normal.subject.skillup.grammar_v2

import android.os.Bundle
import com.iflytek.library_business.card.grammar.BaseGrammarWebFragment
import com.iflytek.library_business.card.grammar.GrammarWebData
import com.iflytek.library_business.path.SuPathUtils

class GrammarIntroduceWebFragment : BaseGrammarWebFragment() {
    override fun parentPath(): String {
        return "file:///" + SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
            "grammar_v2",
            mResourceCode
        )
    }

    companion object {
        /**
         * Stores the tab data under "common_key" and the resource code under "resourceCode" in the
         * fragment's argument Bundle.
         */
        fun newInstance(data: GrammarWebData, resourceCode: String): BaseGrammarWebFragment {
            val fragment = GrammarIntroduceWebFragment()
            val args = Bundle()
            args.putSerializable("common_key", data)
            args.putString("resourceCode", resourceCode)
            fragment.arguments = args
            return fragment
        }
    }

}
