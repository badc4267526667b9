/*
 * Shows one stage-test question and posts the learner's rating back through a view model shared
 * with the activity. Each successful testResult replaces the shown text and stored question id;
 * hard posts that id with 0, easy with 1. A failed result only toasts a network error.
 */
package com.iflytek.sinewave.reader.main.stage_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.toast
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.databinding.ReaderFragmentTestProcessBinding

class TestProcessFragment : LazyLoadFragment() {

    lateinit var mBinding: ReaderFragmentTestProcessBinding
    private val mViewModel: TestStageViewModel by activityViewModels()
    /**
     * Stays 0 until the first successful result, so a tap before then posts question 0.
     */
    var questionId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's view is returned; the binding root is passed to showContent in
        // onViewCreated instead.
        var root = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = ReaderFragmentTestProcessBinding.inflate(inflater, container, false)
        mBinding.hardBtn.onClick {
            mViewModel.postStageTestResult(questionId, 0)
        }

        mBinding.easyBtn.onClick {
            mViewModel.postStageTestResult(questionId, 1)
        }


        return root;
    }

    companion object {
        fun newInstance(): TestProcessFragment {
            val fragment = TestProcessFragment()

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Tied to viewLifecycleOwner, so updates stop once this view is destroyed.
        mViewModel.testResult.observe(viewLifecycleOwner) {
            it.success {
                questionId = it.question_id
                mBinding.testContent.text = it.screen_en_text
            }
            it.fail {
                toast(R.string.bus_str_net_error)

            }
        }

        showContent(mBinding.root)
    }

}
