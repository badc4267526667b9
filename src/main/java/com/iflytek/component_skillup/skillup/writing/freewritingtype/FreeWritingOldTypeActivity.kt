/*
 * Lists the free-writing types and sends the user from a chosen type to the next screen. initView
 * builds the binding and the top bar, whose right title opens the writing history, and initData
 * then creates the view model and starts loading. A successful load builds the adapter and shows
 * the content, while any other status shows the error view, whose retry loads again. Row taps come
 * back through onItemClick, which decides the next screen by position.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingtype

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.SkillUpType
import com.iflytek.component_skillup.databinding.SuActivityFreeWritingOldTypeBinding
import com.iflytek.component_skillup.skillup.list.SuResourceListActivity
import com.iflytek.component_skillup.skillup.writing.FreeWritingViewModel
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.FreeWritingHistoryActivity
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingResultActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.entity.TaskParamsEntity

class FreeWritingOldTypeActivity : BaseActivity(), FreeWritingTypeAdapter.OnItemClickListener {

    private lateinit var mBinding: SuActivityFreeWritingOldTypeBinding
    private lateinit var mViewModel: FreeWritingViewModel
    private lateinit var mAdapter: FreeWritingTypeAdapter

    override fun initView() {
        mBinding = SuActivityFreeWritingOldTypeBinding.inflate(layoutInflater)
        setReturnClickEvent { finishCurrent() }
        setTopBarTitle(resources.getString(R.string.su_free_writing_type_title))
        showRightTitle(true)
        setRightTitle(resources.getString(R.string.su_free_writing_type_history))
        setRightTitleClickEvent {
            FreeWritingHistoryActivity.startActivity(this)
        }
    }


    override fun initData() {
        val factory = SuInjectorUtils.provideFreeWritingViewModelFactory()
        // The view model comes from the injector's factory and is scoped to this activity by
        // ViewModelProvider.
        mViewModel = ViewModelProvider(this, factory).get(FreeWritingViewModel::class.java)
        loadFreeWritingType()
        // Retry repeats the same load, so each retry makes another observe call.
        setRetryClick {
            loadFreeWritingType()
        }
    }


    private fun loadFreeWritingType() {
        mViewModel.getFreeWritingTypeData().observe(this) { packaging ->
            if (packaging.status == 0) {
                if (packaging.data?.items != null) {
                    initAdapter(packaging.data!!.items)
                }
            } else {
                showError()
            }
        }
    }

    private fun initAdapter(list: List<FreeWritingTypeData.ItemsBean>) {
        val srContent = mBinding.rvFreeWritingType
        mAdapter = FreeWritingTypeAdapter(list, this)
        srContent.setAdapter(mAdapter)
        srContent.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        srContent.setHasFixedSize(false)
        // Content is revealed only here, once the adapter is in place.
        showContent(mBinding.root)
        // This must run before any row is tapped, because the adapter's listener field is
        // lateinit.
        mAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(item: FreeWritingTypeData.ItemsBean, holder: FreeWritingTypeAdapter.FreeWritingTypeHolder, position: Int) {
        // Only the first row is special: it opens the result screen directly as a non-task entry
        // with the item's title and intro, and every other row opens the writing resource list.
        if (position == 0) {
            //无拘无束
            var taskParamsEntity = TaskParamsEntity()
            taskParamsEntity.isTask = 0
            FreeWritingResultActivity.startActivity(this, 0, "", 1,//作文类型
                    0, "", "", "", "",
                    item.title, item.intro, "", 0, taskParamsEntity)
        } else {
            SuResourceListActivity.startActivity(this, SkillUpType.SuTypeWriting.typeId)
        }
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    /**
     * The top bar must stay on, because initView puts the title and the history entry there.
     */
    override fun showTopBar(): Boolean {
        return true
    }

    companion object {
        /**
         * This is a plain launch with no extras, since the screen loads everything itself.
         */
        fun startFreeWritingTypeAct(activity: Activity) {
            activity.startActivity(Intent(activity, FreeWritingOldTypeActivity::class.java))
        }
    }
}
