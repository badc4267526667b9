/*
 * Shows a grammar introduction page on top of the base grammar web fragment. A factory packs the
 * page data and resource code into the arguments, one override switches off the activity's right
 * title, and the other builds the local file path for the page.
 */
package com.iflytek.component_textbook.normal.subject.grammar

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.library_business.card.grammar.BaseGrammarWebFragment
import com.iflytek.library_business.card.grammar.GrammarWebData
import com.iflytek.library_business.path.TbPathUtils

class GrammarIntroduceWebFragment : BaseGrammarWebFragment() {

    /**
     * Scoped to the host activity, so this fragment and the activity share the same view model
     * state.
     */
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()

    companion object {
        fun newInstance(
            data: GrammarWebData,
            resourceCode: String
        ): BaseGrammarWebFragment {
            val fragment = GrammarIntroduceWebFragment()
            val bundle = Bundle()
            // The data must be Serializable to be stored in the Bundle under this key.
            bundle.putSerializable("common_key", data)
            bundle.putString("resourceCode", resourceCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun refreshPage() {
        // Writing false on each refresh turns the shared right-title status off.
        mCommonViewModel.rightTitleStatus.value = false
    }

    override fun parentPath(): String {
        return "file:///" + TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("grammar", mResourceCode)
    }

}
