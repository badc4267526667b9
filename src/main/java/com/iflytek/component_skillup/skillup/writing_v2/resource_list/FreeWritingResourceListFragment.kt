/*
 * Shows a three-column grid of writing resources for one category, whose id comes from the
 * fragment arguments. onViewCreated reads the id, sets up the grid, the item and retry listeners,
 * and the observer on the view model's resourceList. The request itself is sent from lazyInit, and
 * sent again by the retry action. Each posted result either fills the adapter or switches to the
 * empty or error state. Tapping an item opens FreeWritingMainPage with that item's title and id.
 */
package com.iflytek.component_skillup.skillup.writing_v2.resource_list

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.iflytek.component_skillup.api.SkillUpResListEntity
import com.iflytek.component_skillup.databinding.SuFragmentResourceCoverBinding
import com.iflytek.component_skillup.skillup.list.SuResourceCoverAdapter
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingResourceListEntity
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingMainPage
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.widget.GridSpacingItemDecoration

/**
 * 自由写作资源列表
 */
class FreeWritingResourceListFragment : LazyLoadFragment() {

    /**
     * 自由写作-分类ID
     */
    private var mClassId = 0

    /**
     * 资源列表
     */
    private val mDataList = mutableListOf<SkillUpResListEntity.Resource>()

    /**
     * @see SuResourceCoverAdapter
     */
    private val mAdapter by lazy { SuResourceCoverAdapter() }

    /**
     * 自动创建的Binding
     */
    private val mBinding by lazy { SuFragmentResourceCoverBinding.inflate(layoutInflater) }

    /**
     * @see [FreeWritingResourceViewModel]
     */
    private val mViewModel: FreeWritingResourceViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化参数
        initParams()
        // 初始化视图
        initView()
        // 初始化数据
        initData()
    }

    /**
     * 初始化参数
     */
    private fun initParams() {
        // Bundle.getInt gives 0 for a missing key, and a null arguments bundle is turned into 0 by
        // orZero, so either case requests class id 0.
        mClassId = arguments?.getInt("class_id").orZero()
    }

    /**
     * 初始化视图
     */
    private fun initView() {

        showLoading()

        mBinding.apply {
            // 内容区域
            coverRv.apply {

                adapter = mAdapter
                layoutManager = GridLayoutManager(requireContext(), 3)
                // mBinding is created once and kept for the fragment's lifetime, so this
                // RecyclerView may already carry the decoration when onViewCreated runs again;
                // without the check the spacing would be added twice.
                if (itemDecorationCount == 0) addItemDecoration(
                    GridSpacingItemDecoration( // 自定义分割线
                        spanCount = 3,
                        spacing = 18f.dp2px().toInt(),
                        includeEdge = true,
                    )
                )
            }
        }

        // 子控件点击监听
        mAdapter.setOnItemChildClickListener { _, _, position ->

            if (isFastClick()) return@setOnItemChildClickListener

            // The item comes from the list last passed to setNewInstance in handleResult.
            val chooseItem = mAdapter.getItem(position)

            // Despite its name this is a FreeWritingParams value, not an Intent.
            val intent = FreeWritingParams(
                topTitle = chooseItem.title,
                resourceId = chooseItem.id
            )
            FreeWritingMainPage.startActivity(requireActivity(), intent)
        }

        // 重试按钮点击监听
        setRetryClick {
            fetchResourceList()
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {

        // The observer is bound to the view lifecycle, so results are not delivered to a destroyed
        // view; failures show the error state, from which setRetryClick can fetch again.
        mViewModel.resourceList.observe(viewLifecycleOwner) { result ->
            result.success { handleResult(it) }
            result.fail { showError() }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // 请求数据
        fetchResourceList()
    }

    /**
     * 请求数据
     */
    private fun fetchResourceList() {
        mViewModel.fetchFreeWritingResourceList(mClassId)
    }

    private fun handleResult(data: FreeWritingResourceListEntity) {

        // A null items list becomes an empty list and shows the empty state; a null entry still
        // becomes a Resource, e.g. items = [null] yields one Resource(id = 0, title = "") and the
        // grid shows one cell.
        val newList = data.items?.map {

            SkillUpResListEntity.Resource(
                id = it?.resource_id.orZero(),
                title = it?.title.orEmpty()
            )
        }.orEmpty().toMutableList()

        // 数据为空
        if (newList.isEmpty()) {
            showEmpty()

        } else {
            // mDataList keeps growing across responses, while the adapter is given only this
            // response's list.
            mDataList.addAll(newList)
            mAdapter.setNewInstance(newList)

            showContent(mBinding.root)
        }
    }

    companion object {

        /**
         * 创建实例
         */
        fun newInstance(classId: Int): FreeWritingResourceListFragment {

            // The id is stored under "class_id", the same key initParams reads.
            return FreeWritingResourceListFragment().apply {
                arguments = Bundle().apply { putInt("class_id", classId) }
            }
        }
    }
}
