/*
 * Lists the sub-sections of one section, whose title and id arrive as intent extras. Assigning the
 * id to the view model's sectionId starts a load. Results from secondaryList either refill
 * mDataList and the adapter or show the error view. The same reload runs on retry and whenever the
 * multi-level refresh event arrives. Taps open the content list for the chosen sub-section, and
 * onStop posts an event asking the home list to refresh.
 */
package com.iflytek.component_textbook.normal.home.subcatalog

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_textbook.databinding.TbActivityTextbookSecondaryCatalogBinding
import com.iflytek.component_textbook.normal.api.TextbookContentSecondaryApiEntity
import com.iflytek.component_textbook.normal.api.TextbookContentSecondaryApiEntity.CourseUnitItemEntity
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.home.contentlist.TextbookContentListActivity
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.iflytek.library_base.isPad
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Description : 教材内容二级目录
 */

class TextbookSecondaryCatalogActivity : BaseActivity() {

    private val mViewModel: TbCommonViewModel by viewModels()
    private val mAdapter = TextbookSecondaryCatalogAdapter()

    private lateinit var mBinding: TbActivityTextbookSecondaryCatalogBinding
    /**
     * Holds the same rows as the adapter so that click positions can be mapped back to a section's
     * name and id.
     */
    private val mDataList: MutableList<CourseUnitItemEntity> = mutableListOf() // 实际数据列表
    private var mTitle = "" // 标题
    private var mSectionId = 0 // section_id
    private var mIsRefresh = false // 是否已完成更新标识

    override fun initParams() {
        mTitle = intent.getStringExtra(TITLE) ?: ""
        // Falls back to 0 when the extra is missing, and 0 is then requested like any other id.
        mSectionId = intent.getIntExtra(SECTION_ID, 0)

        receiveRefreshMsg()
    }

    override fun initView() {
        showLoading()
        mBinding = TbActivityTextbookSecondaryCatalogBinding.inflate(layoutInflater).apply {
            // recyclerview设置
            secondaryRv.adapter = mAdapter
            // Tablets use a two-column grid with both grid and vertical spacing, while phones use
            // a single-column vertical list.
            if (isPad()) {
                secondaryRv.layoutManager = GridLayoutManager(secondaryRv.context, 2)
                secondaryRv.addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        dp2pxInt(8f),
                        true
                    )
                )
                secondaryRv.addItemDecoration(
                    SpaceVerticalDecoration(
                        dp2px(8f).toInt()
                    )
                )
            } else {
                secondaryRv.addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))
                secondaryRv.layoutManager = LinearLayoutManager(
                    this@TextbookSecondaryCatalogActivity,
                    LinearLayoutManager.VERTICAL, false
                )
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            val sectionName = mDataList[position].section_name
            val sectionId = mDataList[position].section_id
            // 跳转到教材内容列表
            TextbookContentListActivity.startTextbookContentListActivity(this, sectionName, sectionId)
        }

        setTopBarTitle(mTitle)
    }

    override fun initData() {
        mViewModel.secondaryList.observe(this) { result ->
            when (result) {
                is KResult.Success -> {
                    // The list is cleared first so that a reload replaces the rows instead of
                    // appending them.
                    mDataList.clear()
                    mDataList.addAll(result.data.section_rows)
                    // handleResult touches mBinding, so it needs initView to have set mBinding
                    // before any result arrives.
                    handleResult(result.data)
                }

                is KResult.Error -> {
                    showError()
                }
            }
        }

        // Setting the value is what triggers the request; the observer above receives the result.
        mViewModel.sectionId.value = mSectionId

        setRetryClick {
            mViewModel.sectionId.value = mSectionId
        }
    }

    /**
     * 处理二级目录请求数据
     */
    private fun handleResult(data: TextbookContentSecondaryApiEntity) {
        mAdapter.setNewInstance(data.section_rows.toMutableList())
        showContent(mBinding.root)
    }

    /**
     * 接收互动、作业完成的消息，更新加载课程-单元-内容列表
     */
    private fun receiveRefreshMsg() {
        // The observer is tied to this activity's lifecycle. Each event reloads the same section
        // so that progress changes show up.
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .observe(this) {
                mIsRefresh = true
                mViewModel.sectionId.value = mSectionId
            }
    }

    /**
     * 退出页面时通知首页刷新
     */
    override fun onStop() {
        // onStop also runs when this page is covered, for example by the content list it opens, so
        // the home refresh event is posted then too.
        super.onStop()
        LiveEventBus.get("tb_msg_key_fresh_home_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    companion object {
        private const val TITLE = "title"
        private const val SECTION_ID = "section_id"

        /**
         * Callers must use this so that the extras read in initParams are present.
         */
        fun startTextbookSecondaryCatalogActivity(activity: Activity, title: String, sectionId: Int) {
            val intent = Intent(activity, TextbookSecondaryCatalogActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(SECTION_ID, sectionId)
            activity.startActivity(intent)
        }
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true
}
