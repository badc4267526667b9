/*
 * Shows the words marked in speaking practice as a counted list. Callers open the screen through
 * startActivity, which packs the plan, task, word, list-type and unconfident-only values into
 * intent extras. initParams reads them back, and initView sets up a loading state and the
 * RecyclerView. initData then subscribes to the view model's speakingWordList before it issues the
 * fetch. A successful result is mapped into mDataList, which drives both the total label and the
 * adapter, while a failure or null list shows the error state.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.subject.speaking

import com.iflytek.library_common.utils.getString
import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentWordStudyPoorlyWordListBinding
import com.iflytek.component_skillup.skillup.wordstudy.WordListType
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanWordListApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyWordEntity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter.SuWordStudyPoorlyWordListAdapter
import com.iflytek.component_skillup.skillup.wordstudy.toWordListType
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getColorCompat

// 口语标记单词列表
class SuWordStudyMSWordListActivity : BaseBindingActivity<SuFragmentWordStudyPoorlyWordListBinding>() {

    companion object {
        /**
         * Every value passed here is read back in initParams under the same extra key, and the
         * defaults match, so a caller that omits taskId or wordId produces -1 on both ends.
         */
        fun startActivity(activity: Activity, planId: Int, listType: Int? = null,
                          taskId: Int = -1, wordId: Int = -1, onlyUnconfident: Boolean = false) {
            val intent = Intent(activity, SuWordStudyMSWordListActivity::class.java)
            intent.putExtra("list_type", listType)
            intent.putExtra("only_unconfident", onlyUnconfident)
            intent.putExtra("plan_id", planId)
            intent.putExtra("task_id", taskId)
            intent.putExtra("word_id", wordId)
            activity.startActivity(intent)
        }
    }

    private var mPlanId = -1
    private var mTaskId = -1
    private var mWordId = -1
    private var mOnlyUnconfident = false
    /**
     * Stays null when toWordListType finds no match, and the fetch then receives a null listType.
     */
    private var mListType: WordListType? = null
    /**
     * The only copy of the displayed words, used by both the word count and the adapter.
     */
    private val mDataList = mutableListOf<WordStudyWordEntity>()
    private val mAdapter by lazy { SuWordStudyPoorlyWordListAdapter() }
    private val mViewModel: SuWordStudyPlanViewModel by viewModels()

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initParams() {
        // If the list_type extra is missing, this reads the default 0 before converting it.
        mListType = intent.getIntExtra("list_type", 0).toWordListType()
        mOnlyUnconfident = intent.getBooleanExtra("only_unconfident", false)
        mPlanId = intent.getIntExtra("plan_id", -1)
        mTaskId = intent.getIntExtra("task_id", -1)
        mWordId = intent.getIntExtra("word_id", -1)
    }

    override fun initView() {
        showLoading()
        setTopBarTitle(R.string.su_word_study_mark_speaking_word_list_title)
        mBinding.wordListRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@SuWordStudyMSWordListActivity)
        }
        // This screen never offers the hide-known-words toggle.
        mBinding.hideKnownWordTv.visibility = View.GONE
    }

    override fun initData() {
        // The observer is registered before the fetch starts, so the result of the request made
        // below is delivered to this callback.
        mViewModel.speakingWordList.observe(this) { result ->
            result.success {
                mapResultData(it)
            }
            result.fail { showError() }
        }
        // The plan, word and task ids are given to the view model before the list request is made.
        mViewModel.setWordStudyWordParams(
            mPlanId,
            mWordId,
            mTaskId
        )
        mViewModel.fetchWordStudySpeakingWordList(
            mListType?.listType,
            mOnlyUnconfident,
            true
        )
    }

    // 处理语音评测结果
    private fun mapResultData(entity: WordStudyPlanWordListApiEntity) {
        // Each API item becomes a WordStudyWordEntity that keeps its id, meaning and name, with 0
        // passed as the third value.
        handleData(entity.items.map { WordStudyWordEntity(it.word_id, it.meaning, 0, it.word_name) })
    }

    /**
     * This is the single place where the loaded words are turned into error, empty or content
     * state.
     */
    private fun handleData(entityList: List<WordStudyWordEntity>?) {
        if (entityList == null) {
            showError()
            return
        }
        // Clearing before adding makes each new result replace the previous words instead of
        // appending to them.
        mDataList.clear()
        mDataList.addAll(entityList)
        // 显示空布局
        if (mDataList.isEmpty()) {
            // The empty case returns before the count and adapter are updated.
            showEmpty(R.string.su_word_study_empty.getString())
            return
        }
        // The total is computed from mDataList after it has been refilled, so it matches the list
        // passed to the adapter.
        updateWordTotal()
        mAdapter.setList(mDataList)
        showContent(mBinding.root)
    }

    // 更新单词总数
    private fun updateWordTotal() {
        val label = getString(R.string.su_str_total_colon)
        // For a label of "Total: " and 25 words, this builds "Total: 25" with the span running
        // from index 7 to 9.
        val hint = label + mDataList.size.toString()
        val spannableString = SpannableString(hint).apply {
            // Only the count after the label gets the theme color: for 25 words, the "25".
            setSpan(
                ForegroundColorSpan(
                    getColorCompat(R.color.base_theme_color)
                ),
                label.length,
                length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        mBinding.wordTotalTv.text = spannableString
    }


}
