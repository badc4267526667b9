/*
 * Shows a paged list of word study tasks and opens the matching study page when the user picks
 * prepare, emend or test on an item. A click records the item's homework id and a TaskType, then
 * asks the activity-scoped ViewModel for task details. The taskDetailList observer picks one topic
 * and requests either its task resource or its emend resource, and those observers call
 * jumpToSpecificPage. mHomeworkId, mClickType and mTopicParams are shared by these asynchronous
 * steps, and each new click overwrites them. Paging state starts over on every onResume, and
 * load-more appends pages to mItemList.
 */
package com.iflytek.component_skillup.skillup.wordstudy.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentWordStudyTestBinding
import com.iflytek.component_skillup.skillup.wordstudy.HomeworkResource
import com.iflytek.component_skillup.skillup.wordstudy.HwPreviewDetailApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyTestEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyTestListEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.skillup.wordstudy.test.SuWordStudyTestEmendActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.base.BasePagingModule
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class SuWordStudyTestFragment : LazyLoadFragment() {

    companion object {

        const val PAGE_COUNT = 20

        fun newInstance() = SuWordStudyTestFragment().apply { arguments = Bundle() }
    }

    /**
     * Chooses which topic index handleTaskDetailInfo takes from the detail response and which page
     * jumpToSpecificPage opens.
     */
    enum class TaskType { Reading, Objective, Emend, Test }

    /**
     * Filled by ARouter.inject in initParams; it may stay uninitialized, so each use first checks
     * isInitialized.
     */
    @Autowired(name = "/homework_s/word_study_homework_jump")
    lateinit var mJumpService: IHomeworkWordStudyService  // 跳转服务接口

    /**
     * Taken from the clicked item before each detail request; it is 0 when the position has no
     * item or the item's homeworkId is null.
     */
    private var mHomeworkId: Int = 0

    /**
     * Kept across the asynchronous request, so a second click before the response arrives changes
     * which topic the response is matched to.
     */
    private var mClickType: TaskType = TaskType.Reading

    private lateinit var mViewModel: SuWordStudyViewModel

    private var mPagingModule: BasePagingModule<SuWordStudyTestEntity>? = null

    /**
     * Set on each detail response (null if the wanted topic index is missing) and read later by
     * jumpToSpecificPage; when null, no page is opened.
     */
    private var mTopicParams: HwPreviewDetailApiEntity.Topic? = null                 // 跳转参数

    /**
     * Page number starting at 1; it is reset in onResume and moved back by handleResult when a
     * load-more page comes back empty.
     */
    private var mCurrentPage: Int = 1
    /**
     * Tells handleResult to append rather than replace; it is cleared only by a non-empty appended
     * page or by onResume.
     */
    private var mIsLoadingMore: Boolean = false

    /**
     * Backing list handed to the adapter; click positions index into it, so it must match what the
     * adapter shows.
     */
    private val mItemList: MutableList<SuWordStudyTestEntity> = ArrayList()
    private val mAdapter: SuWordStudyTestAdapter by lazy { SuWordStudyTestAdapter() }

    private val mBinding: SuFragmentWordStudyTestBinding by lazy {
        SuFragmentWordStudyTestBinding.inflate(layoutInflater)
    }

    private val mLoadingDialog: CommonLoadingDialog by lazy { CommonLoadingDialog() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        ARouter.getInstance().inject(this)

        val factory = SuInjectorUtils.provideWordStudyViewModelFactory()
        // Scoping the ViewModel to the host activity keeps its LiveData alive beyond this
        // fragment's view.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(SuWordStudyViewModel::class.java)
    }

    private fun initView() {
        // The loading state stays until handleResult shows content or empty, or the list observer
        // shows an error.
        showLoading()

        // 初始化列表
        mBinding.testRv.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(12f)))
        }

        // 初始化分页组件
        mPagingModule = BasePagingModule<SuWordStudyTestEntity>().apply {
            setAdapter(mAdapter)
            setLoadMoreRefreshCallback {
                // The flag is set before the page is bumped so the response that follows is
                // appended, not treated as a refresh.
                mIsLoadingMore = true
                mCurrentPage++
                mViewModel.fetchWordStudyTaskList(mCurrentPage)
            }
        }

        // 设置item中按钮点击事件
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (isFastClick()) return@setOnItemChildClickListener

            // getOrNull returns null for a stale position instead of throwing.
            val entity = mItemList.getOrNull(position)
            mHomeworkId = entity?.homeworkId ?: 0

            when(view.id) {
                R.id.prepareBtn -> {
                    // 准备
                    showPrepareTypeSelectDialog()
                }
                R.id.emendBtn -> {
                    //纠错
                    fetchTaskDetailInfo(TaskType.Emend)
                }
                R.id.testBtn -> {
                    //测评
                    fetchTaskDetailInfo(TaskType.Test)
                }
            }
        }
    }

    private fun initData() {
        // 任务列表
        mViewModel.getWordStudyTaskList().observe(viewLifecycleOwner, Observer {

            // A null itemList is the only case that shows the error state; an empty list goes
            // through handleResult.
            if (it.itemList != null) {
                handleResult(it)
            } else {
                showError()
            }
        })
        // 任务详情
        mViewModel.taskDetailList.observe(viewLifecycleOwner, Observer {
            it.success { resp -> handleTaskDetailInfo(resp) }
            it.fail { error ->
                mLoadingDialog.hideDialog()
                // Every failure except errorType 2 shows the network-check toast; type 2 fails
                // silently.
                if (error.errorType != 2) {
                    R.string.common_str_check_net.toast()
                }
            }
        })
        // 练习测试信息
        mViewModel.wordStudyTaskResInfo.observe(viewLifecycleOwner, Observer {
            // Hides the dialog that fetchTaskDetailInfo showed, on success or failure.
            mLoadingDialog.hideDialog()
            it.success { resp ->
                HomeWorkResourceTask(
                    activity as AppCompatActivity,
                    dirHandleAction = { resource ->
                        HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_BASE_PATH(HwPathUtils.translateTextbookDir(resource.resource_type))
                    },
                ).start(listOf(resp.resource)) {
                    // The page opens only from the completion callback, after the single resource
                    // has been handled under a directory derived from its resource_type.
                    jumpToSpecificPage(resp.resource)
                }
            }
            it.fail { error ->
                if (error.errorType != 2) {
                    R.string.common_str_check_net.toast()
                }
            }
        })
        // 纠错信息
        mViewModel.wordStudyEmendResInfo.observe(viewLifecycleOwner, Observer {
            mLoadingDialog.hideDialog()
            // Emend resources skip the resource task and open the page directly.
            it.success { resp ->
                jumpToSpecificPage(resp.resource)
            }
            it.fail { error ->
                if (error.errorType != 2) {
                    R.string.common_str_check_net.toast()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 1, so the list is refreshed, for example, after returning
        // from a study page.
        mCurrentPage = 1
        mIsLoadingMore = false
        mViewModel.fetchWordStudyTaskList(mCurrentPage)
    }

    private fun handleResult(result: SuWordStudyTestListEntity) {
        // The observer only calls this when itemList is non-null.
        val list = result.itemList!!

        if (mIsLoadingMore) {
            // 加载更多的话将数据添加到集合
            if (list.isEmpty()) {
                // Undoes the bump, for example page 3 empty sets it back to 2, so the next
                // load-more asks for 3 again; the return skips the total check.
                mCurrentPage--
                mPagingModule?.pagingComplete()
                return
            }

            mIsLoadingMore = false

            mItemList.addAll(list)
            mAdapter.setList(mItemList)

        } else if (list.isNotEmpty()){
            // 首次加载或刷新都是用最新的数据
            mItemList.clear()
            mItemList.addAll(list)
            mAdapter.setList(mItemList)

            // The list was replaced, so if more than 16 items were fully visible, the view jumps
            // back to the top.
            val layoutManager = mBinding.testRv.layoutManager as LinearLayoutManager
            val lastPos = layoutManager.findLastCompletelyVisibleItemPosition()
            // 如果当前可见item超过16个，定位到第一个
            if (lastPos > 15) mBinding.testRv.scrollToPosition(0)

            showContent(mBinding.root)
        } else {
            // 空
            showEmpty(R.string.su_word_study_task_empty.toStringCompat)
        }

        // For example, with total 45, after two pages size is 40, so more can load; after the
        // third page size is 45, so paging ends.
        if (mItemList.size < result.total){
            mPagingModule?.pagingComplete()
        } else {
            mPagingModule?.pagingEnd()
        }
    }

    private fun fetchTaskDetailInfo(clickType: TaskType) {
        mClickType = clickType
        // The detail arrives through taskDetailList observed in initData; the loading dialog is
        // hidden by that flow's observers.
        mViewModel.setTaskParams(mHomeworkId)
        mLoadingDialog.showDialog(childFragmentManager)
    }

    private fun handleTaskDetailInfo(resp: HwPreviewDetailApiEntity) {
        // Reading uses topic 0, Objective and Emend share topic 1, and Test uses topic 2; a
        // missing index gives null and nothing more is requested.
        mTopicParams = when (mClickType) {
            TaskType.Reading -> resp.topics.getOrNull(0)
            TaskType.Objective -> resp.topics.getOrNull(1)
            TaskType.Emend -> resp.topics.getOrNull(1)
            TaskType.Test -> resp.topics.getOrNull(2)
        }

        if (mTopicParams != null) {
            // Emend is requested even when the topic is expired.
            if (mClickType == TaskType.Emend) {
                mViewModel.setWordStudyEmendResId(mTopicParams!!.topic_id)
            } else {
                // 是否过期
                if (mTopicParams!!.is_expired == 1) {
                    // 练习和听写是未完成任务且过期了就不能继续
                    if (mClickType == TaskType.Emend || mTopicParams!!.completed == 0) {
                        mLoadingDialog.hideDialog()
                        R.string.su_word_study_time_over.toast()
                        return
                    }
                }

                mViewModel.setWordStudyTaskResId(mTopicParams!!.topic_id)
            }
        }
    }

    private fun jumpToSpecificPage(resource: HomeworkResource) {

        mTopicParams?.run {
            val isCompleted = completed == 1
            val isExpired = is_expired == 1  // 服务端标记是否过期
            // 判断是否有次数限制和是否还可以使用
            val enable = !isExpired && (has_limit == 0 || limit_number > 0)

            // The resource title is used when present; otherwise the topic's third_name is used.
            val catalogName = if (resource.resource_title.isEmpty()) {
                // 资源名称为空时使用topic的名称
                third_name
            } else {
                resource.resource_title
            }

            val entity = HwCommonJumpParams(
                    homeworkId = mHomeworkId,
                    resourceCode = resource.resource_code,
                    resourceId = resource.resource_id,
                    topicId = topic_id,
                    isExpired = isExpired,
                    isPracticed = isCompleted,
                    questionType = resource.resource_type,
                    canSubmitAnswer = enable,
                    title = catalogName)

            // Reading and Objective both open the service in Practice mode and Test opens it in
            // Test mode; if the service was never injected, nothing opens.
            when(mClickType) {
                TaskType.Reading -> {
                    if (this@SuWordStudyTestFragment::mJumpService.isInitialized) {
                        mJumpService.start(requireActivity(), entity, IHomeworkWordStudyService.StudyType.Practice)
                    }
                }
                TaskType.Objective -> {
                    if (this@SuWordStudyTestFragment::mJumpService.isInitialized) {
                        mJumpService.start(requireActivity(), entity, IHomeworkWordStudyService.StudyType.Practice)
                    }
                }
                TaskType.Emend -> {
                    // Emend is the only type that opens an activity directly instead of going
                    // through the service.
                    SuWordStudyTestEmendActivity.startActivity(requireActivity(), entity)
                }
                TaskType.Test -> {
                    if (this@SuWordStudyTestFragment::mJumpService.isInitialized) {
                        mJumpService.start(requireActivity(), entity, IHomeworkWordStudyService.StudyType.Test)
                    }
                }
            }
        }
    }

    /**
     * 显示语文词语准备类型选择弹窗
     */
    private fun showPrepareTypeSelectDialog() {
        // Each button records its TaskType, starts the detail request, then dismisses;
        // lifecycleOwner ties the dialog to this fragment's view lifecycle.
        MaterialDialog(requireContext()).apply {
            customView(viewRes = R.layout.su_dialog_prepare_select_type,
                    noVerticalPadding = true)
            lifecycleOwner(viewLifecycleOwner)

            getCustomView().run {
                findViewById<View>(R.id.firstBtn).onClick {
                    // 阅读
                    fetchTaskDetailInfo(TaskType.Reading)
                    dismiss()
                }

                findViewById<View>(R.id.secondBtn).onClick {
                    // 听写
                    fetchTaskDetailInfo(TaskType.Objective)
                    dismiss()
                }
            }
        }.show()
    }
}
