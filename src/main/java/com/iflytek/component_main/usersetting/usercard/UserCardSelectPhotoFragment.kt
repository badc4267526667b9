/*
 * Shows a five-column grid of selectable cover photos loaded page by page from
 * UserSettingViewModel, and saves the tapped photo. onViewCreated shows a loading state, then
 * initView wires the adapter, grid and paging module, then initData observes userCardPhotoList and
 * requests page one. Both the first request and each load-more request report through that one
 * observer. mIsLoadingMore tells it whether the result replaces mItemList or appends to it.
 * mCurrentPage, mIsLoadingMore and mItemList are shared between the load-more callback and the
 * observer. A tapped item is uploaded by its photoId, and the activity closes on success.
 */
package com.iflytek.component_main.usersetting.usercard

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainFragmentUserCardSelectPhotoBinding
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.base.BasePagingModule
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.GridSpacingItemDecoration

/**
 * 选择个人主页封面
 */
class UserCardSelectPhotoFragment : LazyLoadFragment() {

    private val mBinding by lazy { MainFragmentUserCardSelectPhotoBinding.inflate(layoutInflater) }

    private val mViewModel: UserSettingViewModel by lazy {
        ViewModelProvider(
            this,
            MainInjectUtils.provideUserSettingViewModelFactory()
        )
            .get(UserSettingViewModel::class.java)
    }

    private val mAdapter = UserCardSelectPhotoAdapter()

    private var mCurrentPage = 1

    /**
     * Default matching TYPE_PHOTOS; initArguments replaces it with the value passed to
     * newInstance.
     */
    private var mPhotoType = 3
    private val mItemList = mutableListOf<UserCardPhotoItemEntity>()

    /**
     * Set by the load-more callback so the shared observer treats the next result as an extra
     * page; cleared when that page succeeds or fails.
     */
    private var mIsLoadingMore = false

    private var mPagingModule: BasePagingModule<UserCardPhotoItemEntity>? = null

    companion object {

        // 卡片照片
        const val TYPE_PHOTOS = 3

        // 常用国旗
        const val TYPE_NATIONAL_FLAGS = 4

        private const val PHOTO_TYPE = "photo_type"

        fun newInstance(photoType: Int): UserCardSelectPhotoFragment {
            return UserCardSelectPhotoFragment().apply {
                arguments = bundleOf(PHOTO_TYPE to photoType)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading()

        initView()

        initData()
    }

    override fun initArguments() {
        super.initArguments()

        // The fallback 3 applies only when arguments is null; a bundle without the key yields
        // getInt's default of 0.
        mPhotoType = arguments?.getInt(PHOTO_TYPE) ?: 3
    }

    private fun initView() {
        mBinding.photoRv.adapter = mAdapter

        val manager = GridLayoutManager(requireActivity(), 5).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The load-more footer spans all five columns so it sits on its own row; every
                    // photo takes one cell.
                    return if (position == mAdapter.loadMoreModule.loadMoreViewPosition) 5 else 1
                }
            }
        }

        mBinding.photoRv.layoutManager = manager
        mBinding.photoRv.addItemDecoration(GridSpacingItemDecoration(5, dp2pxInt(2F), true))

        mPagingModule = BasePagingModule<UserCardPhotoItemEntity>().apply {
            setAdapter(mAdapter)
            setLoadMoreRefreshCallback {
                mIsLoadingMore = true
                // Pre-increment moves the counter before the request, so from page 1 this asks for
                // page 2; the observer rolls it back if that page fails or comes back empty.
                mViewModel.fetchUserCardPhoto(++mCurrentPage, mPhotoType, false, 100)
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) {
                return@setOnItemClickListener
            }

            // position indexes mItemList, the same list given to the adapter, so both stay in
            // step.
            val photoBean = mItemList[position]
            mViewModel.uploadUserCardSelected(2, photoBean.photoId.toString()).observe(viewLifecycleOwner) {
                it.success {
                    toast(R.string.main_user_card_save_success)
                    finishCurrentActivity()
                }
                it.fail {
                    toast(R.string.common_str_check_net)
                }
            }
        }
    }

    private fun initData() {
        mViewModel.userCardPhotoList.observe(viewLifecycleOwner) {
            // A null itemList means the request failed. During load-more the page is rolled back,
            // e.g. from 2 to 1, so a retry asks for the same page. On the first load the whole
            // screen shows the error state instead.
            if (it.itemList == null) {
                if (mIsLoadingMore) {
                    --mCurrentPage
                    mIsLoadingMore = false
                    mPagingModule?.pagingFail()
                } else {
                    showError()
                }
            } else {
                handleResult(it)
            }
        }

        // 获取第一页照片列表
        mViewModel.fetchUserCardPhoto(mCurrentPage, mPhotoType, false, 100)
    }

    private fun handleResult(data: UserCardPhotoEntity) {
        // Non-null here because the observer only calls this when itemList is set.
        val currentList = data.itemList!!
        if (mIsLoadingMore) {
            if (currentList.isEmpty()) {
                // An empty extra page rolls the counter back and ends paging.
                --mCurrentPage
                mPagingModule?.pagingEnd()
                return
            }
            mIsLoadingMore = false
            mItemList.addAll(currentList)
            mAdapter.setList(mItemList)
        } else {
            if (currentList.isNotEmpty()) {
                mItemList.clear()
                mItemList.addAll(currentList)
                mAdapter.setNewInstance(mItemList)
                showContent(mBinding.root)
            } else {
                showEmpty(R.string.main_select_photo_empty_tip.getString())
            }
        }

        // Paging continues while fewer items are held than the server total. For example, with
        // total 250, holding 200 allows another page, and holding 250 ends paging.
        if (mItemList.size < data.total) {
            mPagingModule?.pagingComplete()
        } else {
            mPagingModule?.pagingEnd()
        }
    }
}
