/*
 * Shows a grammar introduction web page inside a fragment. newInstance packs the web data and
 * resource code into the arguments bundle. initParams binds a view model shared with the host
 * activity, and refreshPage resets its right-title flag. parentPath points the page at local
 * grammar_v2 resources.
 */
package com.iflytek.component_skillup.skillup.grammar_v2

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.card.grammar.BaseGrammarWebFragment
import com.iflytek.library_business.card.grammar.GrammarWebData
import com.iflytek.library_business.path.SuPathUtils

/**
 *@description: 语法学习生词学习介绍H5
 */
class GrammarIntroduceWebFragment : BaseGrammarWebFragment() {

    private lateinit var mCommonViewModel: SuResCommonViewModel

    companion object {

        fun newInstance(data: GrammarWebData, resourceCode: String): BaseGrammarWebFragment {
            val webFragment = GrammarIntroduceWebFragment()
            val bundle = Bundle().apply {
                putSerializable("common_key", data)
                putString("resourceCode", resourceCode)
            }
            webFragment.arguments = bundle
            return webFragment
        }
    }

    override fun initParams() {
        super.initParams()
        //初始化viewModel
        val factory = SuInjectorUtils.provideCommonViewModelFactory()
        // Scoping to requireActivity shares one view model instance with the activity. It throws
        // if the fragment is not attached.
        mCommonViewModel = ViewModelProvider(requireActivity(), factory)[SuResCommonViewModel::class.java]
    }

    override fun refreshPage() {
        mCommonViewModel.rightTitleStatus.value = false
    }

    override fun parentPath(): String {
        return "file:///" + SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("grammar_v2", mResourceCode)
    }
}
