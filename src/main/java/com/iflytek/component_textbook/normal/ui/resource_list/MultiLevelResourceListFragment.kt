/*
 * Loads one level of a multi-level resource tree through TbUIViewModel and shows it in a single
 * RecyclerView. The level is described by the jump params passed in the fragment arguments.
 * lazyInit and refreshPage request data, the resourceListData observer passes results to
 * handleResult, and handleResult picks either a flat resource-row adapter or a node adapter based
 * on the first returned node. Clicking a node opens the next level in a new activity. Clicking a
 * resource first runs MultiLevelResourceTask, then opens a textbook page or the skill-up practice
 * page. Event-bus messages only set needRefresh, so the reload waits for the next refreshPage.
 */
package com.iflytek.component_textbook.normal.ui.resource_list

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.component_textbook.databinding.TbFragmentMultiLevelResourceListBinding
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.ui.TbUIViewModel
import com.iflytek.component_textbook.normal.utils.CommonUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.entity.CommonResourceModel
import com.iflytek.library_business.entity.MultiLevelJumpParams
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.module.Module.Companion.toModule
import com.iflytek.library_business.services.ISkillUpJumpService
import com.iflytek.library_business.utils.MultiLevelResourceTask
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.isFastClick
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Description: 多级资源列表Fragment
 */
class MultiLevelResourceListFragment : LazyLoadFragment() {

    private val mBinding: TbFragmentMultiLevelResourceListBinding by lazy {
        TbFragmentMultiLevelResourceListBinding.inflate(layoutInflater)
    }

    private val mViewModel: TbUIViewModel by viewModels()

    /**
     * Set by either event-bus message and cleared by refreshPage, so any number of messages
     * received in between cause only one reload.
     */
    private var needRefresh = false

    /**
     * case1：首个节点nodeId为0时，作为资源列表给出，点击下载资源后跳转
     * case2：否则作为节点列表给出，要有下一级页面的跳转
     */
    private val mListAdapter by lazy { initListAdapter() }
    /**
     * handleResult attaches an adapter only when the RecyclerView has none, so the first result
     * decides which of these two is shown; later results only replace its data.
     */
    private val mNodeAdapter by lazy { initNodeAdapter() }

    /**
     * Holds defaults until initParams replaces them from the arguments in onViewCreated.
     */
    private var jumpParams: MultiLevelJumpParams = MultiLevelJumpParams()

    companion object {
        fun newInstance(jumpParams: MultiLevelJumpParams): MultiLevelResourceListFragment {
            val fragment = MultiLevelResourceListFragment()
            fragment.arguments = Bundle().apply {
                // Uses the key that initParams reads back.
                putSerializable("jump_params", jumpParams)
            }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the retry click and every load read jumpParams.
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        arguments?.let {
            // API 33 and above use the typed overload, older versions cast; both fall back to
            // default params when the entry is missing or of another type.
            jumpParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("jump_params", MultiLevelJumpParams::class.java)
            } else {
                it.getSerializable("jump_params") as? MultiLevelJumpParams
            } ?: MultiLevelJumpParams()
        } ?: run {
            jumpParams = MultiLevelJumpParams()
        }
    }

    private fun initView() {
        // Loading stays visible until handleResult calls showContent or the observer calls
        // showError.
        showLoading()
        mBinding.textbookSectionRv.layoutManager = LinearLayoutManager(context)
        // Retry calls the view model directly, without the refresh flag that getResourceList
        // passes.
        setRetryClick { mViewModel.getMultiLevelResourceList(jumpParams) }
    }

    private fun initData() {
        // Bound to the view lifecycle; failures switch the page to the error state.
        mViewModel.resourceListData.observe(viewLifecycleOwner) {
            it.success { result -> handleResult(result) }
            it.fail { showError() }
        }

        //刷新内容列表
        LiveEventBus.get<NoneParamsMsgEvent?>("msg_key_multi_level_fresh_content_list")
            .observe(this) {
                needRefresh = true
            }

        //刷新数据
        LiveEventBus.get<Int>("msg_key_multi_level_resource_id")
            .observe(this) {
                needRefresh = true
            }
    }

    private fun handleResult(model: MultiLevelResourceListModel) {
        // An empty resourceList is shown as an error, not as an empty page.
        val firstModel = model.resourceList.firstOrNull() ?: let {
            showError()
            return
        }

        // Example: first node nodeId 0 with three children gives three resource rows; first node
        // nodeId 5 gives one row per top-level node.
        if (firstModel.nodeId == 0) {
            if (mBinding.textbookSectionRv.adapter == null) {
                mBinding.textbookSectionRv.adapter = mListAdapter
            }

            // Every child is cast to MultiLevelChildModel before being handed to the list adapter.
            mListAdapter.setList(firstModel.childNode?.map { it as MultiLevelChildModel })
        } else {
            if (mBinding.textbookSectionRv.adapter == null) {
                mBinding.textbookSectionRv.adapter = mNodeAdapter
            }
            mNodeAdapter.setList(model.resourceList)
        }

        showContent(mBinding.root)
    }

    override fun lazyInit() {
        super.lazyInit()
        // First load when the fragment is lazily initialised, as a non-refresh request.
        getResourceList(false)
    }

    override fun refreshPage() {
        super.refreshPage()
        if (needRefresh) {
            // Reloads only if an event arrived since the last refresh; the flag is cleared after
            // the request is issued.
            getResourceList(true)
            needRefresh = false
        }
    }

    private fun getResourceList(isRefresh: Boolean) {
        mViewModel.getMultiLevelResourceList(jumpParams, isRefresh)
    }

    /**
     * 初始化列表的adapter
     */
    private fun initListAdapter(): MultiLevelResourceListAdapter {
        return MultiLevelResourceListAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                if (isFastClick()) return@setOnItemClickListener
                val childModel = adapter.getItemOrNull(position) as MultiLevelChildModel
                downloadResAndJump(childModel.resourceModel)
            }
        }
    }

    /**
     * 初始化节点列表的adapter
     */
    private fun initNodeAdapter(): MultiLevelResourceAdapter {
        // A resourceId of 0 marks a node, which opens the next level; any other value is a
        // resource to download and open.
        return MultiLevelResourceAdapter {
            //resourceId为0表示是节点，进入下一级列表
            if (it.resourceModel.resourceId == 0) {
                jumpToResourceList(it.nodeId, it.nodeName)
            } else {
                //先下载，然后再跳转
                downloadResAndJump(it.resourceModel)
            }
        }
    }

    /**
     * 下载文件资源后跳转
     */
    private fun downloadResAndJump(resourceModel: CommonResourceModel) {
        // For SkillUp, the download and the practice page use a copy whose moduleCode is derived
        // from resourceType. The textbook jump reads the unmodified resourceModel.
        val module = resourceModel.moduleCode.toModule()
        val model = if (module is Module.SkillUp) {
            resourceModel.copy(
                moduleCode = (Module.SkillUp.toSkillUpType(resourceModel.resourceType)).moduleCode
            )
        } else resourceModel
        requireActivity().run {
            // The lambda runs as the task's completion callback for the single-item list.
            MultiLevelResourceTask(this).start(listOf(model)) {
                if (module is Module.Textbook) {
                    val jumpParams =
                        TBCommonJumpParams(
                            resourceModel.resourceId,
                            resourceModel.resourceCode,
                            false,
                            resourceModel.resourceTitle
                        )
                    // The resource type selects the target activity; the params carry id, code,
                    // title and a false flag.
                    CommonUtils.jumpToActivity(
                        requireActivity(),
                        resourceModel.resourceType,
                        jumpParams
                    )
                } else if (module is Module.SkillUp) {
                    // Does nothing if the skill-up service was not found.
                    mSkillUpService?.jumpPracticePage(model)
                }
            }
        }
    }

    /**
     * 跳转到下一级资源列表
     */
    private fun jumpToResourceList(sectionId: Int, sectionName: String?) {
        // The clicked node becomes the part; module, tab and grammar flag are kept, and the
        // next level shows no tabs.
        val jumpParams = jumpParams.copy(
            jumpParams.component1(),
            sectionId,
            sectionName.orEmpty(),
            jumpParams.component4(),
            jumpParams.component5(),
            false
        )
        // Each deeper level opens as a new activity rather than replacing this fragment's list.
        MultiLevelResourceListActivity.startActivity(requireActivity(), jumpParams)
    }

    /**
     * 获取学力提升的跳转服务
     */
    private val mSkillUpService: ISkillUpJumpService? by lazy {
        // Looked up by ARouter path on first use only; becomes null if the result is not an
        // ISkillUpJumpService.
        ARouter.getInstance().build("/skill_up_s/skill_up_jump")
            .navigation() as? ISkillUpJumpService
    }
}
