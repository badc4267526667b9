/*
 * Shows the corrected answers for a word study test in a spaced vertical list. initParams copies
 * ids, type, code and title from two serializable extras into fields, and zero or empty values
 * stay when an extra is absent. initView shows the loading state, sets the title and wires the
 * adapter. initData passes the copied fields to the view model's fetch and observes the result. A
 * success with items fills the adapter and shows the content, and a failure shows the error view.
 * The fetch reads fields that initParams sets, so those fields must be filled before initData
 * runs.
 */
package com.iflytek.component_homework.normal.subject.word_study

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_homework.databinding.HwActivityWordStudyTestEmendResultBinding
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * 字词学测-订正结果
 */
class HwWSTestEmendResultActivity : BaseActivity() {

    companion object {
        /**
         * The keys "extra_params" and "params" must match the literal keys that initParams reads
         * back.
         */
        fun startActivity(
            activity: Activity,
            params: HwCommonJumpParams,
            extraParams: ExtraJumpParams
        ) {
            val intent = Intent(activity, HwWSTestEmendResultActivity::class.java)
            intent.putExtra("extra_params", extraParams)
            intent.putExtra("params", params)
            activity.startActivity(intent)
        }
    }

    override fun showTopBar() = true

    private val mBinding by lazy { HwActivityWordStudyTestEmendResultBinding.inflate(layoutInflater) }
    private val mAdapter by lazy { WordStudyEmendAnswerAdapter() }
    private val mViewModel by viewModels<HwWordStudyViewModel>()
    private var mParams: HwCommonJumpParams? = null
    private var mExtraParams: ExtraJumpParams? = null
    /**
     * These defaults remain when the params extra is missing, so the fetch then sends zero ids and
     * an empty resource code.
     */
    private var mHomeworkId = 0
    private var mQuestionType = 0
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mTitle = ""
    private var mTopicId = 0
    private var mWrongTopicId = 0

    override fun initParams() {
        super.initParams()
        mExtraParams =
            intent.getSerializableExtra("extra_params") as? ExtraJumpParams
        mParams =
            intent.getSerializableExtra("params") as? HwCommonJumpParams
        mParams?.let {
            mHomeworkId = it.homeworkId
            mQuestionType = it.questionType
            mResourceCode = it.resourceCode
            mResourceId = it.resourceId
            mTitle = it.title
            mTopicId = it.topicId
        }
        // The wrong topic id comes only from the extra params and is 0 without them.
        mWrongTopicId = mExtraParams?.wrongTopicId ?: 0
    }

    override fun initView() {
        super.initView()
        // The loading state stays until handleData shows the content or the fail branch shows the
        // error.
        showLoading()
        setTopBarTitle(mTitle)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.addItemDecoration(
            SpaceVerticalDecoration(
                10f.dp2pxInt(),
                false
            )
        )
    }

    override fun initData() {
        super.initData()
        // mResourceId is not part of this request, and mTitle only sets the top bar.
        mViewModel.fetchWordStudyEmendResult(
            mHomeworkId,
            mTopicId,
            mQuestionType,
            mResourceCode,
            mWrongTopicId
        ).observe(this) { result ->
            result.success {
                handleData(it)
            }
            result.fail {
                showError()
            }
        }
    }

    override fun keepScreenOn() = false

    private fun handleData(data: WordStudyEmendResultEntity) {
        // With an empty item list, neither the content nor the error is shown, so the loading
        // state from initView remains.
        if (data.itemList.isNotEmpty()) {
            // toMutableList hands the adapter a mutable copy rather than the entity's own list.
            mAdapter.setNewInstance(data.itemList.toMutableList())
            showContent(mBinding.root)
        }
    }

}
