/*
 * Shows the user's poorly pronounced words as a paged list and uploads each new evaluation of a
 * word. initArguments creates both view models, then onViewCreated wires the paging module, starts
 * observing, and fetches the first page. Each fetch result goes to updatePoorlyWords, which either
 * appends a load-more page or replaces the list, or picks an empty view from the returned status.
 * mCurrentPage and mIsLoadingMore are shared between the load-more callback, the retry handler and
 * the result handler, so they must change together.
 */
package com.iflytek.component_skillup.skillup.practicebook.poorlywords

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.skillup.practicebook.SuMyPracticeBookViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.base.BasePagingModule
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.card.SuPoorlyWordsWrapper
import com.iflytek.library_business.card.item.AbsWordSentenceItemFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage

/**
 * 主界面-我的练习-不理想单词
 *
 */
class SuMyPoorlyWordsFragment : AbsWordSentenceItemFragment() {

    private lateinit var mViewModel: SuMyPracticeBookViewModel

    /**
     * 上传评测结果 ViewModel
     */
    private lateinit var mCommonViewModel: SuResCommonViewModel

    private var mPagingModule: BasePagingModule<CommonWordSentenceItemEntity>? = null

    /**
     * Page last requested. It is raised before a load-more fetch and lowered again when that page
     * comes back empty.
     */
    private var mCurrentPage: Int = 1

    /**
     * 是否是加载更多
     */
    private var mIsLoadingMore = false

    /**
     * 是否是刷新
     */
    private var mIsRefresh = false

    override fun initArguments() {
        val practiceBookFactory = SuInjectorUtils.provideMyPracticeBookViewModelFactory()
        mViewModel = ViewModelProvider(this, practiceBookFactory).get(SuMyPracticeBookViewModel::class.java)
        val factory =
            SuInjectorUtils.provideCommonViewModelFactory()
        mCommonViewModel = ViewModelProvider(this, factory).get(SuResCommonViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addResourceBarFlag(24)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView runs first so the paging module and its load-more callback exist before the
        // first fetch result arrives.
        initData()
    }

    private fun initView() {
        mPagingModule = BasePagingModule<CommonWordSentenceItemEntity>()
        mPagingModule?.setAdapter(mAdapter)
        // The flag makes the next result append instead of replace. The page is raised before the
        // request, so after page 1 this asks for page 2.
        mPagingModule?.setLoadMoreRefreshCallback {
            mIsLoadingMore = true
            mCurrentPage++
            mViewModel.fetchPoorlyWords(mCurrentPage)

        }
    }

    private fun initData() {
        // A result without a success value, such as a failed request, shows the error view instead
        // of touching the list.
        mViewModel.poorlyWords.observe(viewLifecycleOwner) {
            it.success?.let { entity ->
                updatePoorlyWords(entity)
            } ?: showError()
        }

        mCommonViewModel.uploadPoorlyWordsResult.observe(viewLifecycleOwner) {
             // Upload results only change the view while the fragment is resumed. Results
             // delivered in any other state are ignored.
             if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                 if (it is KResult.Success<String>) {
                    showEvaluatedSuccessView()
                 } else {
                     showEvaluatedErrorView()
                 }
             }
        }
        // Retry goes back to replace mode and resets the page counter before fetching again.
        setRetryClick {
            mIsLoadingMore = false
            mCurrentPage = 1
            mViewModel.fetchPoorlyWords()
        }

        mViewModel.fetchPoorlyWords()
    }

    private fun updatePoorlyWords(data: SuPoorlyWordsWrapper) {
        if (mIsLoadingMore) {
            // An empty load-more page undoes the page increment, so the next attempt asks for the
            // same page again. It returns before the total check below.
            if (data.entity.isEmpty()) {
                mCurrentPage--
                mPagingModule?.pagingComplete()
                return
            }

            mIsLoadingMore = false

            mDataList.addAll(data.entity)
            mAdapter.setList(mDataList)
        } else {
            if (data.entity.isNotEmpty()) {
                mDataList.clear()
                mDataList.addAll(data.entity)
                if (mIsRefresh) {
                    mIsRefresh = false
                    mAdapter.setList(data.entity)
                } else {
                    setNewInstance(data)
                }
            } else {
                // An empty first page picks its view by status: "cleaned" shows a custom view
                // whose button finishes the activity, "never" shows a specific message, and any
                // other status shows the default empty view.
                if ("cleaned" != data.status) {
                    if ("never" == data.status) {
                        showEmpty(getString(R.string.su_no_poorly_words))
                    } else {
                        showEmpty()
                    }
                } else {
                    showCustomEmptyView()
                }
            }
        }
        // Paging stays open while fewer items are held than the reported total. For example, 20
        // held of 35 allows another load-more, while 40 held of 35 ends paging.
        if (mDataList.size < data.total) {
            mPagingModule?.pagingComplete()
        } else {
            mPagingModule?.pagingEnd()
        }
    }

    private fun showCustomEmptyView() {
        val customView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.su_layout_poorly_words_empty, null)
        customView.findViewById<MaterialButton>(R.id.quitHome).setOnClickListener {
            finishCurrentActivity()
        }
        showEmpty(customView)
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int
    ) {
        // The upload is keyed by the current item's id. A missing mp3Url is sent as an empty
        // string.
        mCommonViewModel.uploadPoorlyWords(
            mCurrentData.id,
            result.totalScore,
            result.renderedText,
            recordDuration,
            result.mp3Url ?: ""
        )
    }

    /**
     * Recordings are stored per user code under the practicebook and poorlywords path segments.
     */
    override fun recordFileParenPath(): String {
        return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "practicebook",
            "poorlywords"
        )
    }

    override fun supportTextTitle(): Boolean {
        return false
    }



}
