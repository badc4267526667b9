/*
 * Shows the writing types loaded through a view model as a list, and opens the next screen that
 * matches the type the user taps. initView sets up the top bar, the history link, the retry action
 * and the list. initData starts observing the view model's type list before it asks for the first
 * fetch. A successful result is turned into adapter items and the content is shown; a failure
 * shows the error view, and retry fetches again.
 */
package com.iflytek.component_skillup.skillup.writing_v2.type

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.api.FreeWritingTypeListEntity
import com.iflytek.component_skillup.databinding.SuActivityFreeWritingTypeBinding
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingType
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingViewModel
import com.iflytek.component_skillup.skillup.writing_v2.history.FreeWritingHistoryPage
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingMainPage
import com.iflytek.component_skillup.skillup.writing_v2.resource_list.FreeWritingResourceListActivity
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * 自由写作类型
 */
class FreeWritingTypeActivity : BaseBindingActivity<SuActivityFreeWritingTypeBinding>() {
    /**
     * Created the first time it is used; initView attaches it to the list and handleResult
     * replaces its items.
     */
    private val mAdapter: FreeWritingTypeAdapter by lazy { FreeWritingTypeAdapter() }
    /**
     * Comes from viewModels(), so it belongs to this activity and outlives configuration changes;
     * its freeWritingTypeList feeds the observer in initData.
     */
    private val mViewModel: FreeWritingViewModel by viewModels()

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true


    override fun initView() {
        super.initView()
        // The loading state stays until handleResult calls showContent or the failure branch calls
        // showError.
        showLoading()
        setTopBarTitle(resources.getString(R.string.su_free_writing_type_title))
        setRightTitle(R.string.su_free_writing_type_history)
        setRightTitleClickEvent {
            FreeWritingHistoryPage.startActivity(this)
        }
        showRightTitle(true)
        setReturnClickEvent { finishCurrent() }
        // Retry only fetches again; the observer registered in initData handles the new result the
        // same way as the first one.
        setRetryClick { loadFreeWritingType() }
        mBinding.itemRv.apply {
            adapter = mAdapter
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(16f)))
            layoutManager = LinearLayoutManager(this@FreeWritingTypeActivity)
        }
        // The position indexes the list that handleResult last gave the adapter.
        mAdapter.setOnItemClickListener { _, _, position ->
            val writingType = mAdapter.getItem(position)
            typeClickAction(writingType)
        }
    }

    /**
     * A free composition opens the main writing page with just its title; both other kinds open
     * the resource list with their type id and title.
     */
    private fun typeClickAction(freeWritingType: FreeWritingType) {
        when (freeWritingType) {
            is FreeWritingType.FreeComposition -> {
                //自由写作
                val writingParams = FreeWritingParams(freeWritingType.topTitle)
                FreeWritingMainPage.startActivity(this@FreeWritingTypeActivity, writingParams)
            }

            is FreeWritingType.EikenComposition -> {
                // 英検写作
                FreeWritingResourceListActivity.startActivity(
                    this,
                    freeWritingType.typeId,
                    freeWritingType.topTitle
                )
            }

            is FreeWritingType.ExerciseComposition -> {
                //练习写作
                FreeWritingResourceListActivity.startActivity(
                    this,
                    freeWritingType.typeId,
                    freeWritingType.topTitle
                )
            }
        }
    }

    override fun initData() {
        // Each result that arrives either fills the list through handleResult or shows the error
        // view.
        mViewModel.freeWritingTypeList.observe(this, { result ->
            result success {
                handleResult(it)
            }
            result fail { showError() }
        })
        loadFreeWritingType()
    }

    private fun handleResult(data: FreeWritingTypeListEntity) {
        // A null items list gives an empty list; a null entry gets id 0 through orZero and empty
        // titles, and generateFreeWritingType decides which kind of FreeWritingType it becomes.
        val list = data.items?.map {
            val id = it?.class_id.orZero()
            val classTitle = it?.class_title.orEmpty()
            val codeTitle = it?.class_title.orEmpty()
            FreeWritingType.generateFreeWritingType(id, classTitle, codeTitle)
        }.orEmpty()
        // setNewInstance swaps in the new list instead of adding to the old one, so loading again
        // does not duplicate rows.
        mAdapter.setNewInstance(list.toMutableList())
        showContent()
    }


    private fun loadFreeWritingType() {
        mViewModel.fetchFreeWritingTypeList()
    }

    companion object {
        /**
         * Adds no extras, because the screen loads its own data.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, FreeWritingTypeActivity::class.java))
        }
    }
}
