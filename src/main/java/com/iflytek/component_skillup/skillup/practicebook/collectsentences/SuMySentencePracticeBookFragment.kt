/*
 * Shows the user's collected sentences in a lazily loaded list. initArguments creates the view
 * model, onCreateView wires the RecyclerView and click handling, and lazyInit observes
 * collectSentences to switch between empty, content and error states. Every onResume calls load,
 * so the observer receives a fresh result each time the screen returns, and tapping a row opens
 * the detail screen for that sentence.
 */
package com.iflytek.component_skillup.skillup.practicebook.collectsentences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentMySentencePracticeBookBinding
import com.iflytek.component_skillup.skillup.practicebook.SuCollectSentenceApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuMyPracticeBookViewModel
import com.iflytek.component_skillup.skillup.practicebook.detail.SuMyPracticeBookDetailActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.fragment.LazyLoadFragment

class SuMySentencePracticeBookFragment : LazyLoadFragment() {

    private lateinit var mViewModel: SuMyPracticeBookViewModel

    private val mAdapter = SuMySentencePracticeBookAdapter()

    private lateinit var mBinding: SuFragmentMySentencePracticeBookBinding

    /**
     * Assigned only when a non-empty result arrives, together with the adapter data, so click
     * positions index the same list.
     */
    private lateinit var mDataList: List<SuCollectSentenceApiEntity.Item>

    override fun initArguments() {
        val viewModelFactory = SuInjectorUtils.provideMyPracticeBookViewModelFactory()
        mViewModel = ViewModelProvider(this, viewModelFactory)[SuMyPracticeBookViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is returned, not mBinding.root; the binding's root is handed to
        // showContent once data is present.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        showLoading()

        mBinding = SuFragmentMySentencePracticeBookBinding.inflate(inflater, container, false)
        mBinding.pbsRv.adapter = mAdapter
        mBinding.pbsRv.layoutManager = LinearLayoutManager(requireContext())

        // Passes the train title string, the constant 2 and the tapped item's sentence_id to the
        // detail screen.
        mAdapter.setOnItemClickListener { _, _, position ->
            SuMyPracticeBookDetailActivity.startActivity(
                requireActivity(),
                getString(R.string.bus_str_train),
                2,
                mDataList[position].sentence_id
            )
        }
        return view
    }

    override fun lazyInit() {
        mViewModel.collectSentences.observe(viewLifecycleOwner) {
            // A null success value shows the error state, while an empty list shows the empty
            // state instead.
            it.success?.let { list ->
                if (list.isEmpty()) {
                    showEmpty()
                } else {
                    this.mDataList = list

                    mAdapter.setNewInstance(list.toMutableList())

                    showContent(mBinding.root)
                }
            } ?: kotlin.run {
                showError()
            }
        }

        // Retry only calls load; the observer above then handles the new result.
        setRetryClick {
            mViewModel.load()
        }
    }

    override fun onResume() {
        super.onResume()

        mViewModel.load()
    }
}
