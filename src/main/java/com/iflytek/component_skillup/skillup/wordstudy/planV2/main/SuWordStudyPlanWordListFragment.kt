/*
 * Shows one filtered slice of a study plan's word list in a recycler view with section title
 * decorations, a side index bar and swipe menus. The words come from a view model shared with the
 * host activity. newInstance stores the plan id and list type in the arguments, and onViewCreated
 * reads them, wires the list and its click handling, then observes planWordList. Each emission is
 * filtered by list type into mDataList, which drives the total count, the decoration and the
 * adapter. Marking a word as known or unknown uploads the status and, on success, writes isPassed
 * into the shared list and posts it back through the view model.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentWordStudyPlanWordListBinding
import com.iflytek.component_skillup.skillup.wordstudy.WordListType
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyWordEntity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter.SuWordStudyPlanWordListAdapter
import com.iflytek.component_skillup.skillup.wordstudy.planV2.subject.speaking.SuWordStudyMarkSpeakingActivity
import com.iflytek.component_skillup.skillup.wordstudy.toWordListType
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.widget.TitleItem
import com.iflytek.library_business.widget.TitleItemDecoration
import com.iflytek.library_business.widget.swipemenu.SwipeMenuCallback
import com.iflytek.library_business.widget.swipemenu.SwipeMenuHelper
import com.iflytek.library_common.net.success
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.utils.getString

/**
 * @description：单词学习计划单词列表列表
 */
class SuWordStudyPlanWordListFragment : LazyLoadFragment() {

    companion object {

        private const val PLAN_ID = "plan_id"
        private const val LIST_TYPE = "list_type"

        /**
         * Plan id and list type travel in the arguments bundle so they survive fragment
         * recreation; the list type is stored as an int and converted back by toWordListType in
         * initParams.
         */
        fun newInstance(planId: Int, listType: Int) =
            SuWordStudyPlanWordListFragment().apply {
                arguments = Bundle().apply {
                    putInt(LIST_TYPE, listType)
                    putInt(PLAN_ID, planId)
                }
            }
    }

    /**
     * Stays -1 only when arguments are null; a bundle lacking the key would give getInt's default
     * of 0 instead.
     */
    private var mPlanId = -1
    /**
     * Remembered so handleData can remove the previous decoration before adding a new one;
     * otherwise each emission would stack another title decoration on the list.
     */
    private var mLastDecoration: TitleItemDecoration? = null
    private var mSwipeMenuHelper: SwipeMenuHelper? = null
    /**
     * Defaults to All but is overwritten in initParams, possibly with null; handleData's filter
     * treats null like All and keeps every word.
     */
    private var wordListType: WordListType? = WordListType.All
    /**
     * Holds the filtered words; the click handlers look entries up here by adapter position and
     * silently ignore positions that are out of range or not a WordStudyWordEntity.
     */
    private val mDataList = mutableListOf<TitleItem>()
    private val mAdapter by lazy { SuWordStudyPlanWordListAdapter() }
    private val mBinding by lazy { SuFragmentWordStudyPlanWordListBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so the word list is shared with whatever else uses this view model
     * in the same activity.
     */
    private val mViewModel by activityViewModels<SuWordStudyPlanViewModel>()
    /**
     * The same instance is given to the recycler view and the index bar, so the bar works against
     * the list's own layout manager.
     */
    private val mLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        mPlanId = arguments?.getInt(PLAN_ID) ?: -1
        wordListType = arguments?.getInt(LIST_TYPE).toWordListType()
    }

    private fun initView() {
        // The loading state stays until the first planWordList emission reaches handleData, which
        // switches to error, empty or content.
        showLoading()
        mBinding.wordListRv.apply {
            adapter = mAdapter
            layoutManager = mLayoutManager
        }
        mBinding.indexBarSiv.apply {
            setLayoutManager(mLayoutManager)
            setTextHintView(mBinding.wordSideBarHint)
        }
        mAdapter.addChildClickViewIds(
            R.id.contentRoot,
            R.id.unconfidentTv,
            R.id.confidentTv
        )
        // A row tap first closes an open swipe menu instead of navigating. Either button closes
        // the menu and uploads a status, with confident true for confidentTv and false for
        // unconfidentTv.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.contentRoot -> {
                    mSwipeMenuHelper?.apply {
                        if (isSwipeMenuShowing) {
                            closeSwipeMenu()
                        } else {
                            jumpWordStudyMark(position)
                        }
                    }
                }

                R.id.unconfidentTv, R.id.confidentTv -> {
                    val confident = view.id != R.id.unconfidentTv
                    mSwipeMenuHelper?.closeSwipeMenu()
                    uploadWordPassedStatus(position, confident)
                }
            }
        }

        // Installed after the listener is set; the listener reads mSwipeMenuHelper only at click
        // time, and while it is null a row tap does nothing.
        mSwipeMenuHelper = SwipeMenuHelper.install(
            mBinding.wordListRv, SwipeMenuCallback()
        )
    }

    private fun jumpWordStudyMark(position: Int) {
        val wordStudyWordEntity = mDataList.getOrNull(position) as? WordStudyWordEntity ?: return
        SuWordStudyMarkSpeakingActivity.startActivity(
            requireActivity(),
            mPlanId,
            wordListType?.listType,
            wordId = wordStudyWordEntity.wordId
        )
    }

    /**
     * 上传单词学会/不会状态
     * @param confident 认识
     */
    private fun uploadWordPassedStatus(position: Int, confident: Boolean) {
        val wordStudyWordEntity = mDataList.getOrNull(position) as? WordStudyWordEntity ?: return
        // The LiveData is observed with the view lifecycle, so the result is dropped once the view
        // is destroyed; failures with errorType 2 show no toast.
        mViewModel.uploadWordStudyWordStatus(
            mPlanId,
            wordStudyWordEntity.wordId,
            confident
        ).observe(viewLifecycleOwner) { result ->
            result.success {
                // 成功，更新当前单词的会与不会的状态
                updateWordItemPassedStatus(position, confident)
            }
            result.fail { failure ->
                if (failure.errorType != 2) {
                    failure.errorMsg.toast()
                }
            }
        }
    }

    /**
     * 更新单词状态，刷新viewModel的数据
     */
    fun updateWordItemPassedStatus(position: Int, confident: Boolean) {
        // Mutates the entities inside the view model's list in place, matching by wordId so every
        // entry with that id is changed. For example, confident false sets isPassed to -1, so
        // after reposting, a refilter puts the word in the NotConfident list and drops it from the
        // Confident list.
        val wordStudyWordEntityList = mViewModel.planWordList.value ?: return
        val wordStudyWordEntity = mDataList.getOrNull(position) as? WordStudyWordEntity ?: return
        wordStudyWordEntityList.forEach {
            if (it.wordId == wordStudyWordEntity.wordId) {
                it.isPassed = if (confident) 1 else -1
            }
        }
        mViewModel.postWordStudyPlanWordList(wordStudyWordEntityList)
    }

    private fun initData() {
        mViewModel.planWordList.observe(viewLifecycleOwner, Observer {
            handleData(it)
        })
    }

    private fun handleData(entityList: List<WordStudyWordEntity>?) {
        // A null list is treated as a load failure and shows the error view.
        if (entityList == null) {
            showError()
            return
        }
        // NotConfident keeps isPassed == -1 and Confident keeps isPassed == 1, so a word with any
        // other value appears only under All or a null type.
        val filterData = entityList.filter {
            when (wordListType) {
                WordListType.NotConfident -> it.isPassed == -1
                WordListType.Confident -> it.isPassed == 1
                else -> true
            }
        }
        mDataList.clear()
        mDataList.addAll(filterData)
        // On an empty result the method returns before the total, decoration and adapter are
        // updated.
        if (mDataList.isEmpty()) {
            showEmpty(R.string.su_word_study_empty.getString())
            return
        }

        updateWordTotal()
        mLastDecoration?.apply {
            mBinding.wordListRv.removeItemDecoration(this)
        }
        val decoration = TitleItemDecoration(requireActivity(), mDataList)
        mBinding.wordListRv.addItemDecoration(decoration)
        mLastDecoration = decoration

        mBinding.indexBarSiv.apply {
            setNeedRealIndex(true)
            // The index bar takes the filtered words and returns the list that the adapter
            // actually displays.
            val adapterList = setSourceData(mDataList)
            mAdapter.setList(adapterList)
        }
        showContent(mBinding.root)
    }

    private fun updateWordTotal() {
        // The count is mDataList.size, so it reflects the filtered list rather than the whole
        // plan.
        val label = getString(R.string.su_str_total_colon)
        val wordTotalSpan =
            SpannableString(label + mDataList.size)
        // The colour starts after the label, so only the appended count is coloured.
        wordTotalSpan.setSpan(
            ForegroundColorSpan(R.color.base_theme_color.getColorCompat()),
            label.length,
            wordTotalSpan.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        mBinding.wordTotalTv.text = wordTotalSpan
    }

    override fun onPause() {
        super.onPause()
        // Closes any open swipe menu when the fragment pauses, so the row is not left open when
        // the user comes back.
        mSwipeMenuHelper?.closeSwipeMenu()
    }
}
