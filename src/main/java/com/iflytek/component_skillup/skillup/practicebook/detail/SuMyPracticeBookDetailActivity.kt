/*
 * Opens the practice-book detail screen for one item. It reads the title, id, type, word and plan
 * id from the intent extras and shows the title in the top bar. It then places a
 * SuMyPracticeBookDetailFragment, built from those values, in the common container layout. The
 * companion's startActivity writes the same extra keys that initParams reads back.
 */
package com.iflytek.component_skillup.skillup.practicebook.detail

import android.app.Activity
import android.content.Intent
import com.iflytek.component_skillup.R
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction

/**
 * skillup module
 * Class: [SuMyPracticeBookDetailActivity]
 * 单词本详情
 */
class SuMyPracticeBookDetailActivity : BaseActivity() {

    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mId = 0
    private var mPlanId = 0
    private var mTitle = ""
    private var mWord = ""
    /**
     * Falls back to 1 when the extra is absent, which the fragment treats as its word-book word
     * type (TYPE_PB_WORD).
     */
    private var mType = 1

    override fun keepScreenOn(): Boolean {
        return true
    }

    /**
     * initView reads mTitle, mType, mId, mWord and mPlanId, so these fields must be filled here
     * before the view is built.
     */
    override fun initParams() {
        mTitle = intent.getStringExtra(TITLE) ?: ""
        mId = intent.getIntExtra(ID, 0)
        mPlanId = intent.getIntExtra(PLAN_ID, 0)
        mType = intent.getIntExtra(TYPE, 1)
        mWord = intent.getStringExtra(WORD) ?: ""
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // Using replace rather than add swaps out any fragment already sitting in
        // busCommonContainer, so the container holds one detail fragment.
        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, SuMyPracticeBookDetailFragment.newInstance(mType, mId, mWord, mPlanId))
        }
        showContent(mBinding.root)
    }

    companion object {

        private const val TITLE = "title"
        private const val ID = "id"
        private const val TYPE = "type"
        private const val WORD = "word"
        private const val PLAN_ID = "plan_id"

        /**
         * The word defaults to "" and the plan id to 0. The fragment only keys its data load and
         * upload on planId for type 3 (TYPE_WS_WORD).
         */
        fun startActivity(activity: Activity, title: String, type: Int, id: Int, word: String = "", planId: Int = 0) {
            val intent = Intent(activity, SuMyPracticeBookDetailActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(ID, id)
            intent.putExtra(TYPE, type)
            intent.putExtra(WORD, word)
            intent.putExtra(PLAN_ID, planId)
            activity.startActivity(intent)
        }
    }
}
