/*
 * Shows the learner's current textbook as a header (cover, name, description, start/continue
 * button) above a grid of its units, and routes taps to the selection, secondary-catalog or
 * content-list screens. Data flows one way: every reload goes through TbCommonViewModel.load(),
 * and the homeData observer set in onViewCreated runs setHeaderView and, only if that succeeds,
 * setList. Reloads are triggered on first view creation, by the retry action, and by a
 * "tb_msg_key_fresh_home_list" bus event subscribed in onCreate. Fields filled by setHeaderView
 * and setList (section id/title, sub-catalog flag, section list, textbook type) are read later by
 * the click handlers.
 */
package com.iflytek.component_textbook.normal.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.databinding.TbFragmentTextbookHomeBinding
import com.iflytek.component_textbook.normal.api.TextbookCurrentTextbookApiEntity
import com.iflytek.component_textbook.normal.api.TextbookUnitEntity
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.home.contentlist.TextbookContentListActivity
import com.iflytek.component_textbook.normal.home.guide.TextbookGuideDialog
import com.iflytek.component_textbook.normal.home.selectbook.SelectTextbookActivity
import com.iflytek.component_textbook.normal.home.subcatalog.TextbookSecondaryCatalogActivity
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_base.isPad
import com.iflytek.library_business.utils.multipleClickEvents
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getString as getStringRes
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.orTrue
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.jeremyliao.liveeventbus.LiveEventBus

class TextbookHomeFragment : BaseFragment() {

    companion object {
        /**
         * Type values kept in mCurrentTextBookType; TEXTBOOK_TYPE_JAL is set when the unit data
         * reports no content (multi_level_chapter == -1).
         */
        private const val TEXTBOOK_TYPE_NORMAL = 1
        private const val TEXTBOOK_TYPE_JAL = 2
    }

    private val mViewModel by viewModels<TbCommonViewModel>()
    private lateinit var mBinding: TbFragmentTextbookHomeBinding
    private val mAdapter = TextbookHomeUnitBookAdapter()
    /**
     * Decides whether the continue-study button reacts; it starts as normal and is reassigned on
     * every setList call.
     */
    private var mCurrentTextBookType = TEXTBOOK_TYPE_NORMAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiveFreshMsg()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class's view is what gets returned; the separately inflated binding root is
        // handed to showContent once data arrives.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val binding = TbFragmentTextbookHomeBinding.inflate(inflater, container, false)
        binding.bookUnitRv.adapter = mAdapter
        //针对平板设备，每行四列
        val col = if (isPad()) 4 else 2
        // Column count and spacing are chosen together: a pad gets 4 columns with 32dp gaps, a
        // phone gets 2 columns with 18dp gaps.
        binding.bookUnitRv.layoutManager = GridLayoutManager(binding.bookUnitRv.context, col)
        binding.bookUnitRv.addItemDecoration(
            GridSpacingItemDecoration(col, dp2px(if (isPad()) 32f else 18f).toInt(), isPad())
        )
        binding.bookUnitRv.isNestedScrollingEnabled = false
        binding.bookUnitRv.itemAnimator = null
        //切换课本
        multipleClickEvents(binding.changeIv, binding.changeText) {
            SelectTextbookActivity.startActivity(requireActivity())
        }
        // mBinding must be assigned before the listeners below that go through it.
        mBinding = binding
        // The adapter position is used to index mSectionList, so this relies on mSectionList
        // holding the same rows, in the same order, as the adapter.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mHasSubCatalog) {
                //如果是二级目录就跳转二级目录列表页面
                TextbookSecondaryCatalogActivity.startTextbookSecondaryCatalogActivity(
                    requireActivity(),
                    mSectionList[position].section_name,
                    mSectionList[position].section_id
                )
            } else {
                //如果是一级目录就跳转内容列表；section的id(内容分类列表) section_id（内容列表型非空 跳转内容列表页面）
                //判断标题和id都是空是文件夹则点击无响应
                if (mSectionList[position].section_name.isBlank() && mSectionList[position].section_id == 0)
                    // An item with a blank name and section_id 0 is treated as a folder, so the
                    // tap is ignored.
                    return@setOnItemClickListener
                TextbookContentListActivity.startTextbookContentListActivity(
                    requireActivity(),
                    mSectionList[position].section_name,
                    mSectionList[position].section_id
                )
            }
        }
        mBinding.continueStudyBtn.setOnClickListener {
            // In the no-content (JAL) state the button is greyed out by setList and taps are
            // dropped here.
            if (mCurrentTextBookType == TEXTBOOK_TYPE_JAL) {
                return@setOnClickListener
            }
            //继续学习或开始学习
            TextbookContentListActivity.startTextbookContentListActivity(
                requireActivity(),
                mSectionTitle,
                mSectionId
            )
        }

        //打开抽屉
        mBinding.openDrawIv.visibility =
            if (SharedPreferenceStorage.collegeStudent) View.VISIBLE else View.GONE
        mBinding.openDrawIv.setOnClickListener {
            // Visible only for college students; the drawer is opened by whoever listens on this
            // bus key, not by this fragment.
            LiveEventBus.get("msg_key_open_drawer", NoneParamsMsgEvent::class.java)
                .post(NoneParamsMsgEvent)
        }

        setRetryClick {
            mViewModel.load()
        }
        // Loading state stays up until the homeData observer calls showContent, showError or
        // showEmpty.
        showLoading()
        return view
    }

    private var mHasSubCatalog = false
    private var mSectionId = 0
    private var mSectionTitle = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.setTitleBar(this, mBinding.cusToolBar)
        //监听数据变化
        mViewModel.homeData.observe(viewLifecycleOwner) {
            val info = it.info
            val unitEntity = it.unit
            // A failed response or missing header info shows the error state; the retry action
            // then calls load() again.
            if (!it.success || info == null) {
                showError()
                return@observe
            }
            val success = setHeaderView(info)
            // A false result means the empty state is already shown, so the unit list is not
            // rendered.
            if (!success) return@observe
            if (unitEntity == null) {
                showError()
                return@observe
            }
            setList(unitEntity)
        }
        mViewModel.load()
        setRetryClick { mViewModel.load() }
    }

    private fun setHeaderView(info: TextbookCurrentTextbookApiEntity): Boolean {
        // A textbook is considered unlinked when either the branch id is 0 or its name is blank.
        if (info.branch_id == 0 || info.branch_name.isBlank()) {
            //如果没有关联到课程就展示空布局
            showEmpty(R.string.tb_no_textbook_prompt.getStringRes())
            return false
        }
        if (TextUtils.isEmpty(info.description_text)) {
            mBinding.tvDesc.visibility = View.GONE
        } else {
            mBinding.tvDesc.visibility = View.VISIBLE
            // The visible text is a fixed underlined label; the actual description is shown only
            // in the dialog, parsed as HTML.
            val descText = "<u>" + getString(R.string.tb_course_desc) + "</u>"
            mBinding.tvDesc.text = descText.parseHtml()
            mBinding.tvDesc.setOnClickListener {
                MaterialDialog(requireContext())
                    .lifecycleOwner(viewLifecycleOwner)
                    .message(text = info.description_text.parseHtml())
                    .show()
            }
        }

        //教材封面
        loadImageWithUrl(requireContext(), info.branch_pic1, mBinding.myCourseIv)
        //学习的按钮文字
        val buttonText =
            if (info.first_study == 1)
                // first_study == 1 gives "start"; any other value, including 0, gives "continue".
                R.string.tb_study_start
            else
                R.string.tb_study_continue
        mBinding.continueStudyBtn.text = getString(buttonText)
        //我的教材的课程名称
        mBinding.courseName.text = info.branch_name
        // Saved for the continue-study button's navigation.
        mSectionId = info.section_id
        mSectionTitle = info.section_name
        return true
    }

    private fun setList(unit: TextbookUnitEntity) {
        // A value of 2 makes unit taps open the secondary catalog; every other value opens the
        // content list directly.
        mHasSubCatalog = unit.multi_level_chapter == 2
        if (unit.multi_level_chapter == -1) {//无内容
            mCurrentTextBookType = TEXTBOOK_TYPE_JAL
            mBinding.rlNoContent.visibility = View.VISIBLE
            mBinding.bookUnitRv.visibility = View.GONE
            mBinding.continueStudyBtn.setBackgroundResource(R.drawable.tb_bg_home_continue_study_btn_grey)
            // Returns before the adapter is touched, so the grid is hidden but keeps its previous
            // rows.
            showContent(mBinding.root)
            return
        }
        mCurrentTextBookType = TEXTBOOK_TYPE_NORMAL
        // mSectionList is replaced only when new rows exist; with an empty result it keeps the old
        // rows while the adapter below receives the empty list.
        if (unit.section_rows.isNotEmpty()) {
            mSectionList.clear()
            mSectionList.addAll(unit.section_rows)
        }
        mBinding.rlNoContent.visibility = View.GONE
        mBinding.bookUnitRv.visibility = View.VISIBLE
        mBinding.continueStudyBtn.setBackgroundResource(R.drawable.tb_bg_home_continue_study_btn)
        // When mIsRefresh is true the rows go through setList, otherwise through setNewInstance;
        // both receive a fresh mutable copy of section_rows.
        if (mIsRefresh)
            mAdapter.setList(unit.section_rows.toMutableList())
        else
            mAdapter.setNewInstance(unit.section_rows.toMutableList())
        // Runs on every successful list render, so the guide appears again each reload while the
        // preference stays true.
        showGuideDialogIfNeed()
        showContent(mBinding.root)
    }

    /**
     * 是否弹窗
     */
    private fun showGuideDialogIfNeed() {
        // A missing preference value counts as true, so the guide is shown until the stored flag
        // is false.
        val showTextbookGuide = SharedPreferenceStorage.showTextbookGuide.orTrue()
        if (showTextbookGuide) {
            TextbookGuideDialog.show(requireContext())
        }
    }

    private val mSectionList = mutableListOf<TextbookUnitEntity.CourseUnitItemEntity>()
    private var mIsRefresh = false

    /**
     * 接收更新目录
     */
    private fun receiveFreshMsg() {
        // Observed with the fragment itself as owner, so the subscription outlives individual
        // views; the reload's result still reaches the UI only through the view-scoped homeData
        // observer.
        LiveEventBus.get("tb_msg_key_fresh_home_list", NoneParamsMsgEvent::class.java)
            .observe(this) {
                mViewModel.load()
            }
    }
}
