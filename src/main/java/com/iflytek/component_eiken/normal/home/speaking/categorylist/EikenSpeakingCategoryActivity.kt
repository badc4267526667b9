/*
 * Lists the speaking practice categories for one resource and opens either a practice page or a
 * result page when one is tapped. initParams reads the extras, builds the view model and
 * subscribes to the refresh event. initView sets up the list. initData observes categoryInfo and
 * then requests data by assigning the resource id to resourceId. handleResult copies the returned
 * sections into mDataList, and click positions index into that list, so the list and the adapter
 * must stay in step.
 */
package com.iflytek.component_eiken.normal.home.speaking.categorylist

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenActivitySpeakingCategoryBinding
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingCategoryApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingViewModel
import com.iflytek.component_eiken.normal.home.speaking.Section
import com.iflytek.component_eiken.normal.home.speaking.process.EikenSpeakingProcessingActivity
import com.iflytek.component_eiken.normal.home.speaking.process.EikenSpeakingProcessingResultActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.isPad
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 英检口语专项练习分类
 */
class EikenSpeakingCategoryActivity : BaseActivity() {

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val MAGIC_JSON = "magic_json"

        /**
         * Both arguments become extras that initParams reads back. A missing resource id reads
         * back as 0, and a missing magic json reads back as an empty string.
         */
        fun startEikenSpeakingCategoryActivity(activity: Activity, resourceId: Int, magicJson: String) {
            activity.startActivity(
                Intent(activity, EikenSpeakingCategoryActivity::class.java).apply {
                    putExtra(RESOURCE_ID, resourceId)
                    putExtra(MAGIC_JSON, magicJson)
                }
            )
        }
    }

    private val mAdapter = EikenSpeakingCategoryAdapter()
    /**
     * Click positions index this list directly, so it must hold the same rows, in the same order,
     * as the adapter shows.
     */
    private val mDataList = arrayListOf<Section>()

    private lateinit var mBinding: EikenActivitySpeakingCategoryBinding
    private lateinit var mViewModel: EikenSpeakingViewModel

    private var mResourceId = 0
    /**
     * Stays false for the first load. It becomes true after the first refresh event and is never
     * reset.
     */
    private var mIsRefresh = false
    /**
     * Empty until the first successful result arrives. Rows can only be tapped after that point,
     * so it is filled by then.
     */
    private var mResourceCode = ""
    /**
     * Passed unchanged to whichever page a tapped row opens.
     */
    private var mMagicJson = ""

    override fun initParams() {
        mResourceId = intent.getIntExtra(RESOURCE_ID, 0)
        mMagicJson = intent.getStringExtra(MAGIC_JSON) ?: ""

        val factory = EikenInjectUtils.provideEikenSpeakingViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(EikenSpeakingViewModel::class.java)

        // The subscription is bound to this activity's lifecycle, so it ends when the activity is
        // destroyed.
        receiveFreshMsg()
    }

    override fun initView() {
        // The loading view stays up until handleResult calls showContent or the observer calls
        // showError.
        showLoading()
        setTopBarTitle(R.string.eiken_interviewexercise)
        EikenActivitySpeakingCategoryBinding.inflate(layoutInflater).also { mBinding = it }

        mBinding.categoryRv.adapter = mAdapter

        // On a pad the list is a 2-column grid with 40dp spacing. On a phone it is a single
        // vertical column with 18dp gaps.
        if (isPad()) {
            // 平板端 2 列展示
            mBinding.categoryRv.layoutManager = GridLayoutManager(this, 2)
            mBinding.categoryRv.addItemDecoration(
                GridSpacingItemDecoration(2, dp2pxInt(40.0f), true)
            )
        } else {
            mBinding.categoryRv.layoutManager = LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            mBinding.categoryRv.addItemDecoration(
                SpaceVerticalDecoration(dp2pxInt(18.0f))
            )
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            jumpSpeakingProcessingPage(position)
        }

        // Retry assigns the same id again, which asks for the data once more.
        setRetryClick {
            mViewModel.resourceId.value = mResourceId
        }
    }

    override fun initData() {
        // Any result that is not Success shows the error view and leaves the current rows
        // untouched.
        mViewModel.categoryInfo.observe(this) { result ->
            if (result is KResult.Success) {
                handleResult(result.data)
            } else {
                showError()
            }
        }

        // This assignment comes after the observer is registered, so the observer receives the
        // result.
        mViewModel.resourceId.value = mResourceId
    }

    private fun handleResult(data: EikenSpeakingCategoryApiEntity) {
        // The list is cleared and refilled in place, so the instance handed to the adapter on the
        // first load stays the same object.
        mDataList.clear()
        mDataList.addAll(data.paper.sections)

        mResourceCode = data.resource.resource_code

        // The first load gives mDataList itself to the adapter through setNewInstance. Loads after
        // a refresh event go through setList instead.
        if (mIsRefresh) {
            mAdapter.setList(mDataList)
        } else {
            mAdapter.setNewInstance(mDataList)
        }

        showContent(mBinding.root)
    }

    private fun receiveFreshMsg() {
        // Any event on this key reloads the same resource. The flag is set before the request so
        // that handleResult takes the setList path.
        LiveEventBus.get("eiken_msg_key_fresh_speaking_list", NoneParamsMsgEvent::class.java).observe(this) {
            mIsRefresh = true
            mViewModel.resourceId.value = mResourceId
        }
    }

    private fun jumpSpeakingProcessingPage(position: Int) {
        val name = mDataList[position].caption
        // Every item number is lowered by one before being passed on. For example, [1, 3] becomes
        // [0, 2].
        val paramsIntArr = mDataList[position].items.map { it - 1 }.toIntArray()

        val commParams = CommonJumpParams(mResourceId, mResourceCode, title = name)

        val category = mDataList[position].category
        val sectionId = mDataList[position].question_id

        val exercised = mDataList[position].exercised
        // Only exercised == 1 opens the result page, and only that page receives question_id. Any
        // other value opens the practice page.
        if (exercised == 1) {
            // 口语结果页面
            EikenSpeakingProcessingResultActivity.startEikenSpeakingProcessingResultActivity(this, commParams, paramsIntArr, category, 1, sectionId, mMagicJson)
        } else {
            // 口语测评页面
            EikenSpeakingProcessingActivity.startEikenSpeakingProcessingActivity(this, commParams, paramsIntArr, category, 1, mMagicJson)
        }
    }

    override fun showTopBar(): Boolean = true

    override fun keepScreenOn(): Boolean = false

}
