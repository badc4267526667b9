/*
 * Shows a paged list of user card titles in a two-column grid, lets the user pick two titles in
 * order (first and second), and uploads their ids. initData observes the view model's title list
 * and requests page 1, and the paging module's load-more callback requests each later page. The
 * observer sends every reply to handleResult or to a failure path. mItemList backs the adapter and
 * holds the selection on its items. Save is enabled only when both a first and a second title are
 * chosen.
 */
package com.iflytek.component_main.usersetting.usercard

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityUserCardSelectTitleBinding
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.base.BasePagingModule
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.toast

class UserCardSelectTitleActivity :
    BaseBindingActivity<MainActivityUserCardSelectTitleBinding>() {

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(
                Intent(activity, UserCardSelectTitleActivity::class.java)
            )
        }
    }

    /**
     * Tells a load-more reply apart from the initial load; the observer and handleResult both
     * branch on it.
     */
    private var mIsLoadingMore = false
    private var mPagingModule: BasePagingModule<UserCardTitleItemEntity>? = null
    /**
     * Raised before a load-more request and lowered again when that request fails or returns
     * nothing, so it stays on the last page that returned items.
     */
    private var mCurrentPage = 1
    private val mAdapter: UserCardItemTitleAdapter = UserCardItemTitleAdapter()
    /**
     * Same list instance handed to the adapter; the click handler indexes it by adapter position.
     */
    private val mItemList = mutableListOf<UserCardTitleItemEntity>()
    private val mViewModel: UserSettingViewModel by lazy {
        ViewModelProvider(
            this,
            MainInjectUtils.provideUserSettingViewModelFactory()
        ).get(UserSettingViewModel::class.java)
    }

    override fun initView() {
        // Stays visible until handleResult calls showContent or the observer calls showError.
        showLoading()
        setTopBarTitle(R.string.main_user_card_title_title)
        mBinding.titleRv.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(this@UserCardSelectTitleActivity, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The load-more footer takes both spans so it fills a full row; each title
                        // takes one of the two columns.
                        return if (position == mAdapter.loadMoreModule.loadMoreViewPosition) {
                            2
                        }else {
                            1
                        }
                    }
                }
            }
        }
        mPagingModule = BasePagingModule<UserCardTitleItemEntity>().apply {
            setAdapter(mAdapter)
            // The flag is set before the request so the observer treats the reply as a page to
            // append.
            setLoadMoreRefreshCallback {
                mIsLoadingMore = true
                mCurrentPage ++
                mViewModel.fetchUserCardTitle(mCurrentPage, false)
            }
        }
        // Two titles can be picked; removing the first one promotes the second to first
        mAdapter.setOnItemClickListener{ _, _, position ->
            val item = mItemList[position]
            // Found before any change, giving -1 when no item holds that role.
            val firstSelectedIndex = mItemList.indexOfFirst {
                it.selectType == TitleSelectType.First
            }
            val secondSelectedIndex = mItemList.indexOfFirst {
                it.selectType == TitleSelectType.Second
            }
            when(item.selectType) {
                TitleSelectType.First -> {
                    mItemList[position].selectType = TitleSelectType.UnSelect
                    // Example: A is First and B is Second; clicking A leaves A unselected and B
                    // First, so the next unselected item clicked becomes Second.
                    if (secondSelectedIndex != -1) {
                        mItemList[secondSelectedIndex].selectType = TitleSelectType.First
                    }
                }
                TitleSelectType.Second -> {
                    mItemList[position].selectType = TitleSelectType.UnSelect
                }
                // With both roles taken, clicking a third item changes nothing.
                TitleSelectType.UnSelect -> {
                    if (firstSelectedIndex == -1) {
                        mItemList[position].selectType = TitleSelectType.First
                    }else if (secondSelectedIndex == -1){
                        mItemList[position].selectType = TitleSelectType.Second
                    }
                }
            }
            // The whole list is redrawn because one click can change two items.
            mAdapter.notifyDataSetChanged()
            checkSaveBtnStatus()
        }
        mBinding.saveBtn.onClick {
            val first = mItemList.firstOrNull {
                it.selectType == TitleSelectType.First
            }
            val second = mItemList.firstOrNull{
                it.selectType == TitleSelectType.Second
            }
            // Guards the upload even though checkSaveBtnStatus disables the button in this state.
            if (first == null || second == null) {
                return@onClick
            }
            // First choice comes first, e.g. ids 3 and 7 give "3,7".
            val titles = "${first.titleId},${second.titleId}"
            // A new observer is attached on each press; success closes the screen, failure only
            // shows a network toast.
            mViewModel.uploadUserCardSelected(1,titles).observe(this) {
                it.success {
                    toast(R.string.main_user_card_save_success)
                    finishCurrent()
                }
                it.fail {
                    toast(R.string.common_str_check_net)
                }
            }
        }
    }

    private fun checkSaveBtnStatus() {
        val firstSelectedIndex = mItemList.indexOfFirst {
            it.selectType == TitleSelectType.First
        }
        val secondSelectedIndex = mItemList.indexOfFirst {
            it.selectType == TitleSelectType.Second
        }
        mBinding.saveBtn.isEnabled = firstSelectedIndex != -1 && secondSelectedIndex != -1
    }

    override fun initData() {
        // A null item list counts as a failed request: during load-more the page number is rolled
        // back and paging is marked failed, otherwise the error view is shown.
        mViewModel.userCardTitleList.observe(this) {
            if (it.itemList != null) {
                handleResult(it)
            }else if (mIsLoadingMore) {
                mIsLoadingMore = false
                mCurrentPage --
                mPagingModule?.pagingFail()
            }else{
                showError()
            }
        }
        mViewModel.fetchUserCardTitle(mCurrentPage, false)
    }

    private fun handleResult(data: UserCardTitleEntity) {
        // Safe to assert because the observer calls this only when itemList is non-null.
        val itemList = data.itemList!!
        if (mIsLoadingMore) {
            if (itemList.isEmpty()) {
                // An empty page undoes the increment made before the request and ends paging;
                // the return skips the total check below.
                mCurrentPage --
                mPagingModule?.pagingEnd()
                return
            }else {
                mIsLoadingMore = false
                // Appending to the same list keeps the selections already made on earlier pages.
                mItemList.addAll(itemList)
                mAdapter.setList(mItemList)
            }
        }else{
            // An initial load replaces every item, so the save button state is worked out again.
            mItemList.clear()
            mItemList.addAll(itemList)
            mAdapter.setNewInstance(mItemList)
            checkSaveBtnStatus()
            showContent()
        }
        // Example: total 25 with 20 loaded calls pagingComplete so more can load; at 25 pagingEnd
        // stops paging.
        if (mItemList.size < data.total) {
            mPagingModule?.pagingComplete()
        }else {
            mPagingModule?.pagingEnd()
        }
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
