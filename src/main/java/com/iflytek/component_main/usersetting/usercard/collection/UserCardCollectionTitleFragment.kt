/*
 * Shows the user's collected titles as a two-column grid that pages in more items as the user
 * scrolls. initView wires the adapter, the grid and a BasePagingModule whose load-more callback
 * asks UserSettingViewModel for the next page. initData observes userCardTitleList and sends every
 * emission, first page or later page, through one observer. The mIsLoadingMore flag tells that
 * observer whether to append to mItemList or replace it. mCurrentPage moves forward before each
 * request and back again when a page fails or comes back empty. Tapping a card clears its
 * new-title mark and opens an unlock-description dialog.
 */
package com.iflytek.component_main.usersetting.usercard.collection

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainFragmentUserCardCollectionBinding
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.usersetting.usercard.UserCardItemTitleAdapter
import com.iflytek.component_main.usersetting.usercard.UserCardTitleEntity
import com.iflytek.component_main.usersetting.usercard.UserCardTitleItemEntity
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.base.BasePagingModule
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.isFastClick
import com.lxj.xpopup.XPopup

class UserCardCollectionTitleFragment: LazyLoadFragment() {

    private val mBinding: MainFragmentUserCardCollectionBinding by lazy { (MainFragmentUserCardCollectionBinding.inflate(layoutInflater)) }
    /**
     * Created on first access using the factory from MainInjectUtils, which supplies the
     * repository.
     */
    private val mViewModel: UserSettingViewModel by lazy { ViewModelProvider(this, MainInjectUtils.provideUserSettingViewModelFactory()).get(UserSettingViewModel::class.java) }
    private val mAdapter: UserCardItemTitleAdapter = UserCardItemTitleAdapter()
    /**
     * Holds every item loaded so far and is handed to the adapter, so click positions index into
     * it directly.
     */
    private val mItemList = mutableListOf<UserCardTitleItemEntity>()
    /**
     * Pages start at 1, and load-more pre-increments, so the second request asks for page 2.
     */
    private var mCurrentPage = 1
    private var mIsLoadingMore = false
    /**
     * Overwritten with explanationText from each successful result.
     */
    var mExplanationText = ""

    private var mPagingModule:BasePagingModule<UserCardTitleItemEntity>? = null

    companion object {
        fun newInstance() = UserCardCollectionTitleFragment().apply {
            arguments = bundleOf()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state is shown first and stays up until the first successful result calls
        // showContent.
        showLoading()
        initView()
        initData()
    }

    private fun initView() {
        mBinding.contentRv.adapter = mAdapter
        val layoutManager  = GridLayoutManager(requireActivity(), 2)
        // The load-more footer takes the full row
        layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == mAdapter.loadMoreModule.loadMoreViewPosition) 2 else 1
            }
        }
        mBinding.contentRv.layoutManager = layoutManager
        mAdapter.recyclerView.layoutManager
        mPagingModule = BasePagingModule()
        mPagingModule?.run {
            setAdapter(mAdapter)
            setLoadMoreRefreshCallback {
                mIsLoadingMore = true
                // The page is incremented before the request; the observer decrements it again on
                // failure so the next scroll retries the same page.
                mViewModel.fetchUserCardTitle(++mCurrentPage, true)
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            val itemEntity = mItemList[position]
            // Clears the flag in place and resubmits the list so the badge disappears before the
            // dialog opens.
            if (itemEntity.isNewTitle) {
                mItemList[position].isNewTitle = false
                mAdapter.setList(mItemList)
            }
            UserCardCollectionDescDialog.showUnlockDialog(
                requireContext(),
                itemEntity.titleName,
                itemEntity.unlockDesc
            )
        }
    }

    private fun initData() {
        // A null itemList means the request failed. During load-more this only fails the footer,
        // but on the first load it replaces the page with the error view.
        mViewModel.userCardTitleList.observe(viewLifecycleOwner) { entity ->
            entity.itemList?.let {
                handleResult(entity)
            } ?: run {
                if (mIsLoadingMore) {
                    mIsLoadingMore = false
                    --mCurrentPage
                    mPagingModule?.pagingFail()
                } else {
                    showError()
                }
            }
        }
        mViewModel.fetchUserCardTitle(mCurrentPage, true)
    }

    private fun handleResult(data: UserCardTitleEntity) {
        mExplanationText = data.explanationText
        val itemList = data.itemList!!
        // An empty load-more page undoes the page increment and ends paging.
        if (mIsLoadingMore) {
            if (itemList.isEmpty()) {
                --mCurrentPage
                mPagingModule?.pagingEnd()
                return
            }
            mIsLoadingMore = false
            mItemList += itemList
            mAdapter.setList(mItemList)
        } else {
            // A first-page result replaces everything loaded before and is the only path that
            // shows content and may show the new-title popup.
            mItemList.clear()
            mItemList += itemList
            mAdapter.setNewInstance(mItemList)
            showContent(mBinding.root)
            showNewTitleDialog(data.isPopup)
        }
        // For example, with total 25, holding 20 items keeps paging open, while holding 25 ends
        // it.
        if (mItemList.size < data.total) mPagingModule?.pagingComplete() else mPagingModule?.pagingEnd()
    }

    /**
     * Shown only when the result's isPopup flag is set; the popup is shadowed and destroyed on
     * dismiss.
     */
    private fun showNewTitleDialog(needPopup: Boolean) {
        if (needPopup) {
            val dialog = UserCardCollectionNewTitleDialog(requireContext())
            XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .navigationBarColor(getColorCompat(R.color.bus_navigation_with_mask))
                .asCustom(dialog)
                .show()
        }
    }

}
