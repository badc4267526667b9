/*
 * Lists every learned entry of a plan as a vertical timeline and opens the practice-book detail
 * for a tapped word. initData observes totalLearnedWords and then calls setPlanId. handleResult
 * copies the result into mDataList, which the click listener indexes by adapter position, and
 * hands a separate copy to the adapter. After layout it stretches each row's timeline marker to
 * the row height. An empty result shows a dedicated empty layout instead of the list.
 */
package com.iflytek.component_skillup.skillup.wordstudy.plan

import android.app.Activity
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alorma.timeline.RoundTimelineView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordstudyWordsListBinding
import com.iflytek.component_skillup.skillup.practicebook.detail.SuMyPracticeBookDetailActivity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyLearnedWordsData
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.utils.LogFactory

/**
 * 查看计划下的所有已学词
 */
class SuWordStudyPlanWordsListActivity : BaseActivity() {

    companion object {
        private const val PLAN_ID = "plan_id"

        fun startSuPlanWordsListActivity(activity: Activity, planId: Int) {
            val intent = Intent(activity, SuWordStudyPlanWordsListActivity::class.java)
            intent.putExtra(PLAN_ID, planId)
            activity.startActivity(intent)
        }

        private const val TAG = "SuPlanWordsListActivity"
    }

    private lateinit var mViewModel: SuWordStudyViewModel

    private lateinit var mBinding: SuActivityWordstudyWordsListBinding

    private val mAdapter = SuWordStudyPlanWordsListAdapter()

    /**
     * Kept in step with the adapter's data so a click position maps to the same entry; it is only
     * refilled on a non-empty result.
     */
    private val mDataList = mutableListOf<SuWordStudyLearnedWordsData>()

    private var mPlanId = 0

    override fun initParams() {
        mPlanId = intent.getIntExtra(PLAN_ID, 0)
        mViewModel = ViewModelProvider(
            this,
            SuInjectorUtils.provideWordStudyViewModelFactory()
        )[SuWordStudyViewModel::class.java]
    }

    override fun initView() {
        showLoading()
        this.setTopBarTitle(getString(R.string.su_wordstudy_wordlist))
        mBinding = SuActivityWordstudyWordsListBinding.inflate(layoutInflater)
        val rv = mBinding.wordsListRv
        rv.adapter = mAdapter
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.layoutManager = layoutManager
        // Only entries with type 2 react to taps; type 1 headings and any other type are ignored.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mDataList[position].type == 2) {
                SuMyPracticeBookDetailActivity.startActivity(
                    this, getString(R.string.su_text_word), 3, mDataList[position].id,
                    mDataList[position].word, mPlanId
                )
            }
        }
    }

    override fun initData() {
        mViewModel.totalLearnedWords.observe(this) { pageData ->
            pageData.success?.let { successData ->
                handleResult(successData)
            } ?: run {
                showError()
            }
        }
        mViewModel.setPlanId(mPlanId)
    }

    private fun handleResult(successData: List<SuWordStudyLearnedWordsData>) {
        if (successData.isEmpty()) {
            // Returns before showContent, so the custom empty layout stays visible and the list,
            // count and adapter keep whatever they held before.
            showCustom(R.layout.su_layout_wordstudy_list_empty)
            return
        } else {
            mDataList.clear()
            mDataList.addAll(successData)
            // Counts only type 2 entries, so a result of one heading and two words shows 2.
            mBinding.totalWordsCount.text = successData.filter { it.type == 2 }.size.toString()
            // Passes a new mutable copy so the adapter does not share a list with mDataList.
            mAdapter.setNewInstance(successData.toMutableList())
            for (i in 0 until mBinding.wordsListRv.childCount) {
                LogFactory.d("xyz", "==>${mBinding.wordsListRv.getChildAt(i).measuredHeight}")
            }
            // 布局完成后按每个条目的高度调整时间线的高度
            mBinding.wordsListRv.post {
                // Runs inside post so it sees children after the pending layout pass; only the
                // children the layout manager holds at that moment are adjusted.
                val layoutManager = mBinding.wordsListRv.layoutManager
                val childCount = layoutManager?.childCount ?: 0
                for (i in 0 until childCount) {
                    val child = layoutManager?.getChildAt(i)
                    child?.let {
                        val roundTimelineView = it.findViewById<RoundTimelineView>(R.id.timelineView)
                        // The cast requires the timeline view's parent in the item layout to be a
                        // ConstraintLayout; otherwise it throws ClassCastException.
                        val layoutParams = roundTimelineView.layoutParams as ConstraintLayout.LayoutParams
                        // Height becomes the row height plus its top padding plus 20; for example,
                        // a 100 px row with 8 px padding gives a 128 px marker.
                        layoutParams.height = it.height + it.paddingTop + 20
                        roundTimelineView.layoutParams = layoutParams
                    }
                }
            }
        }
        showContent(mBinding.root)
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true

}
