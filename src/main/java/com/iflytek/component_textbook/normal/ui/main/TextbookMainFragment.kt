/*
 * Fragment for a textbook home screen with a strip of recent books, the current book's details and
 * a list of its sections. onViewCreated first stores any pending book switch from a sticky event,
 * then wires the views, then observes the view model's textbookMainData. resumeAction and the
 * retry button both call setBookIdAndUpdateData, which uses the shared flags needNewData,
 * needRefresh and setCurrentBookId to pick one request. It then clears all three flags. A
 * successful result fills the screen, and mBookMode, set from that result, decides whether the
 * section list and the continue button are usable.
 */
package com.iflytek.component_textbook.normal.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.databinding.TbFragmentTextbookMainBinding
import com.iflytek.component_textbook.normal.home.guide.TextbookGuideDialog
import com.iflytek.component_textbook.normal.home.selectbook.SelectTextbookActivity
import com.iflytek.component_textbook.normal.ui.TbUIViewModel
import com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelParentModel
import com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelResourceAdapter
import com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelResourceListActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseTabFragment
import com.iflytek.library_business.entity.MultiLevelJumpParams
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.utils.multipleClickEvents
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orTrue
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.routeTo
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.widget.SpaceHorizontalDecoration
import com.jeremyliao.liveeventbus.LiveEventBus

class TextbookMainFragment : BaseTabFragment() {

    private val mBinding by lazy { TbFragmentTextbookMainBinding.inflate(layoutInflater) }
    private val mRecentAdapter by lazy { TextbookListAdapter() }
    private val mSectionAdapter by lazy { initSectionAdapter() }
    private val mViewModel by viewModels<TbUIViewModel>()

    /**
     * Starts true, so the first resumeAction does a full load instead of a refresh.
     */
    private var needNewData = true
    /**
     * Set only by resumeAction, and only when no full load is pending. It makes the request pass
     * true to getTextbookMainData.
     */
    private var needRefresh = false
    /**
     * 0 means no switch is pending. Any other value is the book id taken from the sticky event.
     */
    private var setCurrentBookId = 0
    /**
     * Comes from the last successful result and is 0 until then. It builds the module code for
     * favorites and the resource list, and it is the id sent to the word-plan page.
     */
    internal var mTextbookId = 0

    /**
     * 0 means there is no last section, which keeps the continue button disabled.
     */
    private var mLastSectionId = 0
    private var mLastSectionName = ""
    private var mBookMode: BookMode = BookMode.Normal
    private var mTextbookCollected = false
    private var mTextbookDescText: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        // A sticky observer also gets a value posted before it was registered. The id is only
        // stored here; the switch happens on the next setBookIdAndUpdateData.
        LiveEventBus.get<Int>("msg_key_set_current_textbook_action").observeSticky(
            this
        ) {
            setCurrentBookId = it
        }
    }

    private fun initView() {

        // Stays until a success calls showContent or a failure calls showError.
        showLoading()

        ImmersionBar.setTitleBar(this, mBinding.cusToolBar)

        mBinding.openDrawIv.run {
            // orFalse turns a null preference into false, so the drawer icon stays hidden.
            visibility = if (SharedPreferenceStorage.collegeStudent.orFalse()) View.VISIBLE else View.GONE
            onClick { LiveEventBus.get("msg_key_open_drawer", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent) }
        }

        multipleClickEvents(mBinding.changeIv, mBinding.changeText) {
            SelectTextbookActivity.startActivity(requireActivity())
        }

        mBinding.textbookDescTv.onClick {
            showTextbookDescDialog()
        }

        mBinding.createWordCardTv.onClick {
            routeTo("/skill_up_a/su_ws_plan_config") {
                putInt("plan_type", 2)
                putString("plan_title", R.string.bus_tab_textbook.toStringCompat)
                putInt("textbook_id", mTextbookId)
            }
        }

        // This check repeats the rule setCurrentBookInfo uses to disable the button, so non-Normal
        // modes never open a section.
        mBinding.continueStudyBtn.onClick {
            if (mBookMode == BookMode.Normal) {
                jumpToResourceList(mLastSectionId, mLastSectionName)
            }
        }

        mBinding.favoriteIconIv.onClick {
            mViewModel.toggleFavorite(Module.Textbook.TextbookWithId(mTextbookId).moduleCode)
        }

        mBinding.recentTextbookRv.run {
            adapter = mRecentAdapter
            addItemDecoration(SpaceHorizontalDecoration(dp2pxInt(16f)))
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        mRecentAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            val textbookInfo = mRecentAdapter.getItem(position)
            // Tapping the book that is already current does nothing.
            if (!textbookInfo.isCurrent) {
                mViewModel.setCurrentBook(textbookInfo.bookId, true)
            }
        }

        mBinding.textbookSectionRv.run {
            adapter = mSectionAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Forces needNewData, so a full reload runs even with nothing else pending. A pending book
        // switch still takes priority.
        setRetryClick {
            needNewData = true
            setBookIdAndUpdateData()
        }
    }


    /**
     * Parent and child rows both open the resource list using the tapped node's id and name.
     */
    private fun initSectionAdapter() = MultiLevelResourceAdapter(
        parentClickAction = {
            jumpToResourceList(it.nodeId, it.nodeName)
        },
        childClickAction = {
            jumpToResourceList(it.nodeId, it.nodeName)

        }
    )

    private fun initData() {

        mViewModel.textbookMainData.observe(viewLifecycleOwner) { result ->
            result.success {
                // Order matters: setCurrentBookInfo sets mBookMode, and setTextbookSectionList
                // reads it next.
                setRecentTextbookList(it.recentBookList)
                setCurrentBookInfo(it.bookMode, it.currentBookInfo)
                setTextbookSectionList(it.sectionList)
                showGuideDialogIfNeed()
                showContent(mBinding.root)
            }
            result.fail {
                showError()
            }
        }

        // This only marks the data as stale. The reload happens on the next resumeAction or retry.
        LiveEventBus.get<Any>("tb_msg_key_fresh_home_list").observe(this) {
            needNewData = true
        }
    }

    // A pending book switch wins over a full reload, which wins over a plain refresh
    private fun setBookIdAndUpdateData() {
        // Every branch clears all three flags. A book switch therefore also drops a pending reload
        // or refresh, and when no flag is set, nothing is requested.
        if (setCurrentBookId != 0) {
            // Only the book switch shows the loading view again.
            showLoading()
            mViewModel.setCurrentBook(setCurrentBookId, true)
            resetRequestStatus()
        } else if (needNewData) {
            mViewModel.getTextbookMainData()
            resetRequestStatus()
        } else if (needRefresh) {
            mViewModel.getTextbookMainData(true)
            resetRequestStatus()
        }
    }

    internal fun setRecentTextbookList(recentBookList: List<TextbookModel>) {
        mRecentAdapter.setList(recentBookList)
    }

    internal fun setCurrentBookInfo(bookMode: BookMode, currentBookInfo: TextbookInfoModel) {
        mBookMode = bookMode
        val isCollegeStudent = SharedPreferenceStorage.collegeStudent.orFalse()
        loadImageWithUrl(
            requireContext(), currentBookInfo.bookCoverUrl,
            mBinding.textbookCoverIv
        )
        mBinding.textbookNameTv.text = currentBookInfo.bookName
        mTextbookId = currentBookInfo.bookId
        mBinding.favoriteIconIv.run {
            // Shown only to non-college students, and only when the book allows collecting.
            visibility = if (!isCollegeStudent && currentBookInfo.canCollected) View.VISIBLE else View.GONE
            isActivated = currentBookInfo.isCollected
        }

        mTextbookCollected = currentBookInfo.isCollected
        mTextbookDescText = currentBookInfo.bookDesc
        // Hidden when the description is empty or only whitespace.
        mBinding.textbookDescTv.visibility =
            if (currentBookInfo.bookDesc.isNotBlank()) View.VISIBLE else View.GONE
        mLastSectionId = currentBookInfo.lastSectionId
        mLastSectionName = currentBookInfo.lastSectionName
        mBinding.continueStudyBtn.text = if (currentBookInfo.isFirstStudy) {
            R.string.tb_study_start.toStringCompat
        } else {
            R.string.tb_study_continue.toStringCompat
        }
        // For example, a Normal book with lastSectionId 0 keeps the button disabled.
        mBinding.continueStudyBtn.isEnabled =
            mBookMode == BookMode.Normal && currentBookInfo.lastSectionId != 0
        mBinding.createWordCardTv.visibility = if (isCollegeStudent || !currentBookInfo.canCreateWordPlan) View.GONE else View.VISIBLE
    }

    internal fun setTextbookSectionList(sectionList: List<MultiLevelParentModel>) {
        // Normal shows the section list and JAL shows jalTextbookRoot. A mode that is neither
        // hides both.
        mBinding.textbookSectionRv.visibility = if (mBookMode == BookMode.Normal) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.jalTextbookRoot.visibility = if (mBookMode == BookMode.JAL) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // In a non-Normal mode the adapter is not updated, so it keeps its earlier rows while
        // hidden.
        if (mBookMode == BookMode.Normal) {
            mSectionAdapter.setList(sectionList)
        }
    }

    override fun resumeAction() {
        // After the first load needNewData is false, so later calls do a refresh. After the
        // home-list event, needNewData is true, so the next call does a full load instead.
        if (!needNewData) {
            needRefresh = true
        }
        setBookIdAndUpdateData()
    }

    private fun showTextbookDescDialog() {
        MaterialDialog(requireContext()).apply {
            lifecycleOwner(viewLifecycleOwner)
            // The stored description is treated as HTML and parsed before it is shown.
            message(text = mTextbookDescText.parseHtml())
        }.show()
    }

    internal fun showGuideDialogIfNeed() {
        // orTrue treats a missing preference as "show". Nothing here writes the preference, so the
        // check runs again after each successful load.
        if (SharedPreferenceStorage.showTextbookGuide.orTrue()) {
            TextbookGuideDialog.show(requireContext())
        }
    }

    private fun jumpToResourceList(sectionId: Int, sectionName: String) {
        MultiLevelResourceListActivity.startActivity(
            requireActivity(),
            MultiLevelJumpParams(
                Module.Textbook.TextbookWithId(mTextbookId).moduleCode,
                sectionId,
                sectionName
            )
        )
    }

    /**
     * Run after each request is sent, so the same request is not repeated on the next resume.
     */
    private fun resetRequestStatus() {
        needNewData = false
        needRefresh = false
        setCurrentBookId = 0
    }
}
