/*
 * A lazily loaded tab that pages the user's collected photos into a two-column grid, fetching
 * through UserSettingViewModel and observing its userCardPhotoList. onViewCreated shows the
 * loading state, wires up the grid, paging and clicks, then subscribes and requests page 1. Each
 * later page comes from the paging callback, which sets mIsLoadingMore and increments mCurrentPage
 * before fetching. The observer uses that flag to decide whether a result should be appended or
 * should replace the list, and whether a failure should undo the page increment. Tapping a locked
 * photo (type 0) opens the unlock dialog; tapping an unlocked one opens an image viewer of the
 * unlocked photos only.
 */
package com.iflytek.component_main.usersetting.usercard.collection

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainFragmentUserCardSelectPhotoBinding
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.usersetting.usercard.UserCardPhotoEntity
import com.iflytek.component_main.usersetting.usercard.UserCardPhotoItemEntity
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.component_main.widget.CollectionImageViewer
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.base.BasePagingModule
import com.iflytek.library_common.utils.isFastClick

class UserCardCollectionPhotoFragment : LazyLoadFragment() {

    private val mBinding by lazy {
        MainFragmentUserCardSelectPhotoBinding.inflate(layoutInflater)
    }

    private val mAdapter = UserCardCollectionPhotoAdapter()

    /**
     * 个人中心配置参数 ViewModel层对象
     */
    private val mViewModel by lazy {
        val factory = MainInjectUtils.provideUserSettingViewModelFactory()
        // The ViewModel is scoped to this fragment, not to the hosting activity.
        ViewModelProvider(this, factory)[UserSettingViewModel::class.java]
    }

    /**
     * 开启加载更多
     */
    private var mIsLoadingMore = false

    /**
     * RecyclerView 分页加载组件
     */
    private var mPagingModule: BasePagingModule<UserCardPhotoItemEntity>? = null

    /**
     * 照片列表数据
     */
    private val mItemList = mutableListOf<UserCardPhotoItemEntity>()

    /**
     * 当前页
     */
    private var mCurrentPage = 1

    /**
     * 照片类型
     */
    private var mPhotoType = 0

    /**
     * 说明弹窗内容
     */
    var mExplanationText = ""

    companion object {

        fun newInstance() =
            UserCardCollectionPhotoFragment().apply {
                arguments = bundleOf()
            }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        initView()
        initData()
    }

    private fun initView() {
        // 初始化RecyclerView
        mBinding.photoRv.adapter = mAdapter
        val gridLayoutManager = GridLayoutManager(
            requireActivity(),
            2
        )
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The load-more footer spans both columns and every photo takes one; with six
                // photos the footer at position 6 gets span 2.
                return if (position == mAdapter.loadMoreModule.loadMoreViewPosition) {
                    // 占全屏整行
                    2
                } else {
                    // 占用一列
                    1
                }
            }
        }
        mBinding.photoRv.layoutManager = gridLayoutManager

        // 初始化无限滚动
        mPagingModule = BasePagingModule<UserCardPhotoItemEntity>()
        mPagingModule?.run {
            setAdapter(mAdapter)
            // The page is incremented before the fetch; the observer decrements it again on
            // failure or on an empty page, so a retry asks for the same page.
            setLoadMoreRefreshCallback {
                mIsLoadingMore = true
                mCurrentPage++
                // 加载下一页照片
                mViewModel.fetchUserCardPhoto(mCurrentPage, mPhotoType, true)
            }
        }

        // 设置Item点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()) {
                return@setOnItemClickListener
            }
            // position indexes mItemList directly, since that same list is what was handed to the
            // adapter.
            val photoItem = mItemList[position]
            if (photoItem.photoType == 0) {
                // 未解锁状态，显示未解锁说明
                UserCardCollectionDescDialog.showUnlockDialog(
                    requireContext(), photoItem.photoName, photoItem.unlockDesc
                )
            } else {
                // 已解锁状态，查看大图
                val imageView = view.findViewById<ImageView>(R.id.photoIv)
                showImageViewerDialog(imageView, position)
            }
        }

    }

    private fun showImageViewerDialog(imageView: ImageView, position: Int) {
        // The viewer receives only unlocked photos, so its start index counts the unlocked items
        // before the tap: for types [0,1,0,1], tapping position 3 gives take(3) with one unlocked
        // photo, so the index is 1.
        val photoList = mItemList.filter {
            it.photoType != 0
        }
        val urlList = photoList.map {
            it.photoUrl
        }
        val nameList = photoList.map {
            it.photoName
        }
        CollectionImageViewer.showCollectionImage(
            requireContext(), imageView, mItemList.take(position).count { it.photoType != 0 }, urlList, nameList
        )
    }

    private fun initData() {
        // 获取照片列表数据
        mViewModel.userCardPhotoList.observe(viewLifecycleOwner, Observer { result ->
            if (result.itemList != null) {
                // Any non-null list, even an empty one, counts as success; null means the request
                // failed.
                handleResult(result)
            } else if (mIsLoadingMore) {
                // After a failed page load, clear the flag and restore the page number so the
                // footer's retry requests the same page again.
                mIsLoadingMore = false
                mCurrentPage--
                mAdapter.loadMoreModule.loadMoreFail()
            } else {
                // A failed first load shows the error state instead of content.
                showError()
            }
        })
        // The first request uses page 1 and photo type 0.
        mViewModel.fetchUserCardPhoto(mCurrentPage, mPhotoType, true)
    }

    private fun handleResult(result: UserCardPhotoEntity) {
        // Refreshed on every successful result; the activity's explanation dialog reads it.
        mExplanationText = result.explanationText
        // Non-null here, because the observer only calls this method when itemList is set.
        val resultList = result.itemList!!
        if (mIsLoadingMore) {
            // 开启了加载更多
            if (resultList.isEmpty()) {
                // An empty extra page means there is nothing more to load, so the page increment
                // is undone and paging ends before the total check.
                mCurrentPage--
                mPagingModule?.pagingEnd()
                return
            }
            mIsLoadingMore = false
            mItemList.addAll(resultList)
            // The whole accumulated list is resubmitted, not just the new page.
            mAdapter.setList(mItemList)
        } else {
            // 展示首次刷新数据
            if (resultList.isNotEmpty()) {
                // A first load replaces any earlier items instead of appending to them.
                mItemList.clear()
                mItemList.addAll(resultList)
                mAdapter.setNewInstance(mItemList)
                showContent(mBinding.root)
            } else {
                // An empty first page shows the empty tip; the total check below still runs.
                showEmpty(
                    getString(R.string.main_select_photo_empty_tip)
                )
            }
        }
        // For example, with total 25 and 20 loaded, paging stays open; once 25 are loaded,
        // pagingEnd stops further requests.
        if (mItemList.size < result.total) {
            // 还有更多数据
            mPagingModule?.pagingComplete()
        } else {
            mPagingModule?.pagingEnd()
        }
    }

}
