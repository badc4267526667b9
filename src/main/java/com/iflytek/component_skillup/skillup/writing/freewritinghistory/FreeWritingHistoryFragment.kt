/*
 * Shows one kind of writing history as a scrolling list, chosen by the resource type in the
 * fragment arguments: 1 lists free-writing records page by page, and any other value lists
 * topic-writing records. Loading starts in lazyInit, and each response goes through a handler that
 * picks the error, empty or list view. The list gets a scroll listener that asks for the next page
 * near the end. The page counter, total count and isLoadMore flag are shared by the first load,
 * the scroll listener and loadMoreData, and tapping a row opens a result or detail screen for that
 * record.
 */
package com.iflytek.component_skillup.skillup.writing.freewritinghistory

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentFreewritingHistoryBinding
import com.iflytek.component_skillup.skillup.writing.FreeWritingViewModel
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingResultActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.entity.TaskParamsEntity
import com.iflytek.library_common.net.DataPackaging
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toast

/**
 * @Description: 历史记录列表
 */
class FreeWritingHistoryFragment() :
    LazyLoadFragment(), FreeWritingHistoryDetailAdapter.OnItemClickListener {
    /**
     * The type goes into the arguments, so a fragment that the fragment manager restores through
     * the no-argument constructor keeps it.
     */
    constructor(resourceType: Int) : this() {
        arguments = Bundle().apply { putInt(RESOURCE_TYPE, resourceType) }
    }

    /**
     * A missing bundle or key yields 0, which every branch treats as topic-writing history.
     */
    private val resourceType: Int get() = arguments?.getInt(RESOURCE_TYPE) ?: 0
    private lateinit var mViewModel: FreeWritingViewModel
    /**
     * Set in onAttach by casting the host, so this fragment works only inside
     * FreeWritingHistoryActivity; it is the context for the adapter, layout manager and started
     * screens.
     */
    private lateinit var mContext: FreeWritingHistoryActivity
    private lateinit var mBinding: SuFragmentFreewritingHistoryBinding
    private lateinit var mAdapter: FreeWritingHistoryDetailAdapter

    /**
     * True while a next-page request is pending, which stops the scroll listener from firing
     * another until the response observer clears it.
     */
    private var isLoadMore: Boolean = false
    /**
     * 1-based page to request; advanced before a load-more request and rolled back when that
     * request fails.
     */
    private var mCurrentPage = 1
    /**
     * Total records reported by the server; only the free-writing handler sets it, so for topic
     * history it stays 0 and the check in the scroll listener never passes.
     */
    private var mTotalCount = 0

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity as FreeWritingHistoryActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory: ViewModelProvider.Factory =
            SuInjectorUtils.provideFreeWritingViewModelFactory()
        // Scoped to this fragment, so the view model lives as long as this fragment instance.
        mViewModel = ViewModelProvider(this, factory).get(FreeWritingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class builds the returned view, and the binding's root is handed to showContent
        // rather than returned.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = SuFragmentFreewritingHistoryBinding.inflate(inflater, container, false)
        showContent(mBinding.root)
        return view
    }

    override fun lazyInit() {
        if (resourceType == 1) {
            loadFreeWritingHistory()
        } else {
            loadTopicWritingHistory()
        }
        // Retry repeats the same first-page request the initial load used, since mCurrentPage is
        // unchanged at that point.
        setRetryClick {
            if (resourceType == 1) {
                loadFreeWritingHistory()
            } else {
                loadTopicWritingHistory()
            }
        }
    }

    // 加载自由写作历史记录
    private fun loadFreeWritingHistory() {
        mViewModel.getFreeWritingHistory(mCurrentPage, PAGE_CAP)
            .observe(this, Observer {
                handleFreeWritingHistoryData(it!!)
            })
    }

    private fun handleFreeWritingHistoryData(it: DataPackaging<FreeWritingHistoryData>) {
        // A non-zero status or missing data shows the error view, from which the retry set in
        // lazyInit reloads.
        if (it.data == null || it.status != 0) {
            showError()
            return
        }
        val detailData: FreeWritingHistoryData? = it.data
        if (detailData != null) {
            mTotalCount = detailData.total
            // An empty first page shows the empty message instead of an empty list.
            if (detailData.items.isNotEmpty()) {
                initAdapter(detailData.items)
            } else {
                addEmptyView()
            }
        } else {
            showError()
        }
    }

    private fun addEmptyView() {
        showEmpty(R.string.su_free_writing_history_empty.getString())
    }

    // 加载主题写作历史记录
    private fun loadTopicWritingHistory() {
        mViewModel.getTopicWritingHistory().observe(this, Observer {
            handleTopicWritingHistoryData(it!!)
        })
    }

    private fun handleTopicWritingHistoryData(it: DataPackaging<List<TopicWritingHistoryData>>) {
        if (it.data == null || it.status != 0) {
            showError()
            return
        }
        val detailData: List<TopicWritingHistoryData>? = it.data
        if (detailData != null) {
            if (detailData.isNotEmpty()) {
                // The view model turns topic entries into WritingHistoryData rows, so both history
                // kinds share one adapter.
                val mutableDetailData = mViewModel.getWritingHistoryData(detailData.toMutableList())
                initAdapter(mutableDetailData)
            } else {
                addEmptyView()
            }
        } else {
            showError()
        }
    }

    private fun initAdapter(dataList: List<WritingHistoryData>) {
        // The list is cast to ArrayList, so callers must pass a list that is an ArrayList at
        // runtime.
        mAdapter = FreeWritingHistoryDetailAdapter(mContext, dataList as ArrayList<WritingHistoryData>)
        mBinding.rvFreewritingHistory.adapter = mAdapter
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mBinding.rvFreewritingHistory.layoutManager = layoutManager
        mBinding.rvFreewritingHistory.addOnScrollListener(mScrollListener)
        mAdapter.setOnItemClickListener(this)
        showContent(mBinding.root)
    }

    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val lm = recyclerView.layoutManager
            if (lm != null && !isLoadMore) {
                val lastVisibleItemPosition =
                    recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
                // 滚动到倒第六个item左右开始加载更多
                if (lastVisibleItemPosition >= lm.itemCount - 6) {
                    if (mTotalCount > lm.itemCount) {
                        isLoadMore = true
                        loadMoreData()
                    }
                }
            }
        }
    }

    private fun loadMoreData() {
        // The page advances before the request; a failure below undoes it, so the same page is
        // asked for on the next scroll.
        mCurrentPage += 1
        if (resourceType == 1) {
            mViewModel.getFreeWritingHistory(mCurrentPage, PAGE_CAP)
                .observe(this, Observer {
                    if (it != null && it.data != null && it.status == 0) {
                        mAdapter.reFreshData(it.data!!.items)
                    } else {
                        mCurrentPage -= 1
                    }
                    // Cleared on success and failure alike, which re-enables the scroll listener.
                    isLoadMore = false
                })
        } else {
            mViewModel.getTopicWritingHistory().observe(this, Observer {
                if (it != null && it.data != null && it.status == 0) {
                    mAdapter.reFreshData(mViewModel.getWritingHistoryData(it.data!!.toMutableList()))
                } else {
                    mCurrentPage -= 1
                }
                isLoadMore = false
            })
        }
    }

    override fun onItemClick(
        holder: FreeWritingHistoryDetailAdapter.FreeWritingHistoryDetailViewHolder,
        data: WritingHistoryData
    ) {
        // Returns at once when isFastClick reports a rapid repeat tap, so one tap starts at most
        // one request or screen.
        if (isFastClick()) return
        if (resourceType == 1) {
            // Free-writing rows first fetch their stored log by id, and the result screen opens
            // only from that response.
            mViewModel.getWritingLogData("v3/skill-up/get-free-writing-log", data.id)
                .observe(this, Observer {
                    if (it != null && it.data != null && it.status == 0) {
                        val data = TaskParamsEntity()
                        data.isTask = 0
                        // Missing correction notes are passed on as an empty string.
                        FreeWritingResultActivity.startActivity(
                            mContext, 0, "",
                            1, 2, "", it.data!!.engine_pic, it.data!!.engine_result, "",
                            "", "", "", 0, data, correctNotes = it.data!!.correct_notes.orEmpty()
                        )
                    } else {
                        // Any failure shows the network-failure toast and leaves the list in
                        // place.
                        R.string.bus_fail_net_text.toast()
                    }
                })
        } else {
            // Topic rows open their detail screen directly with the record id.
            TopicWritingHistoryDetailActivity.startTopicWritingHistoryDetailAct(mContext, data.id)
        }
    }

    companion object {
        /**
         * Page size for free-writing requests; topic requests take no paging arguments.
         */
        private const val PAGE_CAP = 20
        private const val RESOURCE_TYPE = "resource_type"
    }
}
