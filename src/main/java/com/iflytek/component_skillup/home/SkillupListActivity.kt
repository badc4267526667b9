/*
 * Shows the list of skill-up types and lets the user open one or toggle its favorite state.
 * initView wires the adapter, layout and click handlers, and initData then registers its observer
 * on the view model's list before triggering the fetch. A non-empty result fills the adapter and
 * shows content, while an empty one shows the error state. Both click paths drop rapid repeat taps
 * through isFastClick and pass the item's moduleCode to the view model.
 */
package com.iflytek.component_skillup.home

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.api.SkillUpTypeListModel
import com.iflytek.component_skillup.databinding.SuActivitySkillUpListBinding
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * 服务类型列表页面
 */
class SkillupListActivity : BaseBindingActivity<SuActivitySkillUpListBinding>() {

    private val mAdapter by lazy { SkillUpTypeListAdapter() }

    private val mViewModel by viewModels<SkillupMainViewModel>()
    override fun keepScreenOn() = false

    override fun showTopBar() = true

    override fun initView() {
        super.initView()
        // The loading state stays up until the observer in initData calls showContent or
        // showError.
        showLoading()
        setTopBarTitle(R.string.bus_tab_skillup)
        mBinding.run {
            itemRv.adapter=mAdapter
            itemRv.addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))
            itemRv.layoutManager=LinearLayoutManager(this@SkillupListActivity)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()){
                return@setOnItemClickListener
            }
            val item = adapter.getItem(position) as SkillUpTypeListModel.SkillUpType
            mViewModel.routeToSpecificModule(item.moduleCode)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (isFastClick()){
                return@setOnItemChildClickListener
            }
            val item = adapter.getItem(position) as SkillUpTypeListModel.SkillUpType
            if (view.id==R.id.favoriteIconIv){
                if (item.canBeFavorite){
                    // This check repeats the adapter's rule, which hides the icon when
                    // canBeFavorite is false.
                    mViewModel.toggleFavoriteModuleStatus(item.isFavorite,item.moduleCode,)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.skillupTypeList.observe(this){
            // An empty itemList counts as a failure: the adapter keeps whatever rows it had and
            // the error state is shown.
            if (it.itemList.isNotEmpty()){
                mAdapter.setList(it.itemList)
                showContent()
            }else{
                showError()
            }
        }
        mViewModel.fetchSkillUpTypeList()
    }

    companion object {
        fun startActivity(context: Context){
            val intent = Intent(context,SkillupListActivity::class.java)
                context.startActivity(intent)
        }
    }
}
