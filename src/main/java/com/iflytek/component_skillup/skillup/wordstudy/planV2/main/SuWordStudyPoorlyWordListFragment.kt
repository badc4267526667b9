/*
 * Lazily loaded fragment that lists words for one plan and type, lets the user mark each word as
 * known or not known from a swipe menu, and can hide words already passed. newInstance stores the
 * ids in arguments, and initParams reads them back in onViewCreated before the list is wired and
 * planWordList is observed. onResume starts the fetch that fills that observer. Each emission
 * replaces mDataList, refreshes the total and reapplies the hide filter, and a successful upload
 * fetches again so the list redraws through the same path.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentWordStudyPoorlyWordListBinding
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyWordEntity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter.SuWordStudyPoorlyWordListAdapter
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.widget.swipemenu.SwipeMenuCallback
import com.iflytek.library_business.widget.swipemenu.SwipeMenuHelper
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getString as getResString
import com.iflytek.library_common.utils.toast

class SuWordStudyPoorlyWordListFragment : LazyLoadFragment() {

    companion object {
        private const val PLAN_ID = "plan_id"
        private const val TYPE_ID = "type_id"

        fun newInstance(planId: Int, typeId: Int): SuWordStudyPoorlyWordListFragment {
            return SuWordStudyPoorlyWordListFragment().apply {
                arguments = Bundle().apply {
                    putInt(PLAN_ID, planId)
                    putInt(TYPE_ID, typeId)
                }
            }
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so -1 remains only when arguments is null.
     */
    private var mPlanId = -1
    private var mTypeId = -1
    /**
     * Holds the full, unfiltered latest list, so the hide filter can toggle without refetching.
     */
    private val mDataList = mutableListOf<WordStudyWordEntity>()
    /**
     * Starts false, so passed words are shown; only a tap on hideKnownWordTv flips it, and it
     * survives data refreshes.
     */
    private var mHideKnown = false
    private val mAdapter by lazy { SuWordStudyPoorlyWordListAdapter() }
    private val mBinding by lazy { SuFragmentWordStudyPoorlyWordListBinding.inflate(layoutInflater) }
    private val mViewModel by viewModels<SuWordStudyPlanViewModel>()
    private var mSwipeMenuHelper: SwipeMenuHelper? = null
    private val mLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        mPlanId = arguments?.getInt(PLAN_ID) ?: -1
        mTypeId = arguments?.getInt(TYPE_ID) ?: -1
    }

    private fun initView() {
        showLoading()
        mBinding.wordListRv.adapter = mAdapter
        mBinding.wordListRv.layoutManager = mLayoutManager
        mBinding.hideKnownWordTv.onClick { switchHideKnownWord() }
        // Only these three child ids reach the listener, and a contentRoot tap only closes an open
        // swipe menu.
        mAdapter.addChildClickViewIds(R.id.contentRoot, R.id.unconfidentTv, R.id.confidentTv)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.contentRoot -> {
                    mSwipeMenuHelper?.closeSwipeMenu()
                }
                R.id.unconfidentTv, R.id.confidentTv -> {
                    // unconfidentTv uploads 0 and confidentTv uploads 1.
                    val isKnown = if (view.id == R.id.unconfidentTv) {
                        0
                    } else {
                        1
                    }
                    mSwipeMenuHelper?.closeSwipeMenu()
                    uploadWordPassedStatus(position, isKnown)
                }
            }
        }
        // Until this runs, the null-safe closeSwipeMenu calls above do nothing.
        mSwipeMenuHelper = SwipeMenuHelper.install(mBinding.wordListRv, SwipeMenuCallback())
    }

    private fun uploadWordPassedStatus(position: Int, isKnown: Int) {
        // position indexes the adapter's filtered data, not mDataList, and a stale out-of-range
        // index returns without uploading.
        val wordEntity = mAdapter.data.getOrNull(position) ?: return
        val flow = mViewModel.uploadWordStudyPoorlyWordStatus(mPlanId, mTypeId, wordEntity.wordId, isKnown)
        flow.observe(viewLifecycleOwner) {
            it.success { updateData() }
            it.fail {
                // Failures with errorType 2 show no toast, while every other failure shows
                // errorMsg.
                if (it.errorType != 2) {
                    toast(it.errorMsg)
                }
            }
        }
    }

    private fun initData() {
        // Bound to the view lifecycle, so results from fetches started in onResume or after an
        // upload arrive here.
        mViewModel.planWordList.observe(viewLifecycleOwner) { list -> handleData(list) }
    }

    fun updateData() {
        mViewModel.fetchWordStudyPoorlyWordList(mPlanId, mTypeId)
    }

    override fun onResume() {
        super.onResume()
        updateData()
    }

    override fun onPause() {
        super.onPause()
        mSwipeMenuHelper?.closeSwipeMenu()
    }

    private fun handleData(entityList: List<WordStudyWordEntity>?) {
        // A null list shows the error state, and an empty one shows the empty message instead of
        // the list.
        if (entityList == null) {
            showError()
        } else {
            mDataList.clear()
            mDataList.addAll(entityList)
            if (mDataList.isEmpty()) {
                showEmpty(getString(R.string.su_word_study_empty))
            } else {
                updateWordTotal()
                // Passing false keeps the current mHideKnown and only reapplies the button text
                // and filter to the new data.
                switchHideKnownWord(false)
                showContent(mBinding.root)
            }
        }
    }

    private fun switchHideKnownWord(update: Boolean = true) {
        if (update) {
            mHideKnown = !mHideKnown
        }
        // The label names the next action, so the show text appears while passed words are hidden.
        mBinding.hideKnownWordTv.text = getString(if (mHideKnown) {
            R.string.su_word_study_poorly_word_show_btn
        } else {
            R.string.su_word_study_poorly_word_hide_btn
        })
        // With 5 words of which 2 have isPassed == 1, the adapter gets 3 while hiding and 5
        // otherwise, yet the total still reads 5 because it counts mDataList.
        val list = mDataList.filter {
            !(mHideKnown && it.isPassed == 1)
        }
        mAdapter.setList(list)
    }

    private fun updateWordTotal() {
        // The count is appended after the label, and the span below starts where the label ends.
        val label = getString(R.string.su_str_total_colon)
        val total = label + mDataList.size
        val ssb = SpannableString(total)
        // Highlight everything after the label prefix
        ssb.setSpan(ForegroundColorSpan(getColorCompat(R.color.base_theme_color)), label.length, total.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        mBinding.wordTotalTv.text = ssb
    }

}
