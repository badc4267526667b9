/*
 * Introductory page of the stage test, where the start button posts a (0, 0) result to a
 * TestStageViewModel shared with the host activity. The page inflates its own binding but returns
 * the base fragment's view. It then hands the binding's root to showContent once the view has been
 * created.
 */
package com.iflytek.sinewave.reader.main.stage_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.sinewave.reader.databinding.ReaderFragmentTestBeginBinding

/**
 * 测试介绍
 */
class TestBeginFragment: LazyLoadFragment() {

    /**
     * Because the model is scoped to the activity, other fragments in that activity get this same
     * instance and see what this page posts.
     */
    private val mViewModel: TestStageViewModel by activityViewModels()
    private lateinit var mBinding: ReaderFragmentTestBeginBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val binding = ReaderFragmentTestBeginBinding.inflate(inflater, container, false)
        binding.startTest.onClick {
            mViewModel.postStageTestResult(0, 0)
        }
        // Storing the binding here lets onViewCreated reach its root. Reading mBinding before this
        // assignment would throw, because it is lateinit.
        mBinding = binding
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only here does the inflated binding root get shown, through the base class's content
        // container.
        showContent(mBinding.root)
    }

    companion object {
        fun newInstance(): TestBeginFragment {
            return TestBeginFragment()
        }
    }
}
