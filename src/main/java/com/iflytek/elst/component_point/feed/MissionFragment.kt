/*
 * Shows one tab of a mission list in a RecyclerView. Users can claim blossoming missions, and
 * growing or budding ones jump to their module. The tab type comes from the fragment arguments and
 * is copied into the fragment's view model before each load. A load runs on every resume and after
 * each successful claim. Observers registered in lazyInit pass results to showItemContent, which
 * fills the list the first time and sends later loads through updateMission. The dataList mirror
 * keeps what the adapter shows, so click positions map back to entities.
 */
package com.iflytek.elst.component_point.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.elst.component_point.databinding.PointFragmentMissionBinding
import com.iflytek.elst.component_point.R
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.utils.FuncUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.failWithToast
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getString as stringOf
import com.iflytek.library_common.utils.routeTo
import com.iflytek.library_common.utils.toast
import jp.wasabeef.recyclerview.animators.FadeInUpAnimator

class MissionFragment : LazyLoadFragment() {

    companion object {

        private const val TYPE = "type"

        /**
         * 创建实例
         */
        fun newInstance(type: Int): MissionFragment {
            val fragment = MissionFragment()
            fragment.arguments = bundleOf(TYPE to type)
            return fragment
        }
    }

    private var _binding: PointFragmentMissionBinding? = null
    private val binding get() = _binding!!

    private var type = 0 //页签
    /**
     * -1 means no claim is pending; a claim click sets it, and updateMission resets it after a
     * same-size diff update.
     */
    private var clickItemPos = -1
    private val missionAdapter = MissionAdapter()
    private val dataList = mutableListOf<MissionItemEntity>()
    /**
     * This fragment-scoped instance does the loading and the claim submission.
     */
    private val viewModel by viewModels<MissionViewModel>()
    /**
     * This second instance is scoped to the activity and is used only to call updateMissionPoint.
     */
    private val activityViewModel by activityViewModels<MissionViewModel>()
    /**
     * Lazy, so requireActivity is not called while the fragment is being constructed and is not
     * yet attached.
     */
    private val animExecutor = lazy { BlossomingAnimExecutor(this, requireActivity()) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to tab 0 when the fragment was created without arguments.
        type = arguments?.getInt(TYPE) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 获取根视图
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        // ViewBinding 初始化
        _binding = PointFragmentMissionBinding.inflate(layoutInflater, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.missionRv) {
            adapter = missionAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            itemAnimator = FadeInUpAnimator()
        }
        missionAdapter.apply {
            setDiffCallback(MissionDiffCallback())
            setOnItemChildClickListener { _, _, position ->
                //点击领取开花状态的任务
                if (FuncUtils.isFastClick()) {
                    return@setOnItemChildClickListener
                } else {
                    dataList.getOrNull(position)?.also {
                        // Only blossoming missions can be claimed; the position is kept so the
                        // reload after the claim can be applied as a diff.
                        if (it.status == MissionItemStatus.BLOSSOMING) {
                            clickItemPos = position
                            viewModel.submitMissionGet(it.id)
                            // The animation starts right away and does not wait for the claim
                            // result.
                            showBlossomingAnim(it.pointTotal)
                        }
                    }
                }
            }
            /**
             * 页面跳转
             */
            setOnItemClickListener { _, _, position ->
                if (FuncUtils.isFastClick()) {
                    return@setOnItemClickListener
                }
                dataList.getOrNull(position)?.also { missionItemEntity ->
                    if (missionItemEntity.status == MissionItemStatus.GROWING || missionItemEntity.status == MissionItemStatus.BUDDING) {
                        // A module with a module entry is routed by its code through the view
                        // model; otherwise a plain route is used.
                        missionItemEntity.missionModule.module?.let {
                            viewModel.routeToSpecificModule(it.moduleCode)
                        } ?: run {
                            //如果只是单纯跳转到模块首页则使用路由跳转
                            if (missionItemEntity.missionModule == MissionModule.SkillupWord) {
                                routeTo("/skill_up_a/su_work")
                            } else {
                                routeTo("/main_a/main") {
                                    // Tells the main page which tab to open.
                                    putString("jump_tab_name", missionItemEntity.missionModule.pageNameStr)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private fun showBlossomingAnim(pointCount: Int) {
        //开花动画
        animExecutor.value.execute(pointCount)
    }

    override fun lazyInit() {
        viewModel.also {
            it.submitMissionResult.observe(viewLifecycleOwner) { peResult ->
                peResult.success {
                    // Reloads after a successful claim so the claimed item's new status is shown.
                    loadItem()
                }
                peResult.fail {
                    R.string.bus_str_net_error.toast()
                }
            }
            it.missionItemData.observe(viewLifecycleOwner) { peResult ->
                peResult.success { data ->
                    showItemContent(data)
                }
                peResult.failWithToast(true) {
                    // Any load failure also replaces the list with the empty prompt.
                    showEmpty(R.string.point_empty_mission_prompt.stringOf())
                }
            }
        }
    }


    /**
     * 加载任务数据
     */
    private fun loadItem() {
        viewModel.typeId = type
        viewModel.load()
        activityViewModel.updateMissionPoint()
    }


    /**
     * 展示任务数据
     */
    private fun showItemContent(data: List<MissionItemEntity>) {
        if (data.isNotEmpty()) {
            // The first non-empty result fills both the mirror list and the adapter; later results
            // go through updateMission.
            if (dataList.isEmpty()) {
                //rv数据初始化
                dataList.addAll(data)
                missionAdapter.setList(data)
                showContent(binding.root)
            } else {
                //rv数据更新
                updateMission(data)
            }
        } else {
            // An empty result shows the prompt and leaves dataList as it was.
            showEmpty(R.string.point_empty_mission_prompt.stringOf())
        }


    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a mission's module refreshes its progress.
        loadItem()
    }

    /**
     * 任务数据更新
     * 根据点击位置修改recyclerView对应的item
     */
    private fun updateMission(newData: List<MissionItemEntity>) {
        // Example: a list of 5 items, item 2 is claimed, and the reload returns 5 items, so only
        // the changed row is diff-animated. If 6 items arrive, or no claim is pending, the whole
        // list is replaced.
        if (newData.size == dataList.size && clickItemPos != -1) {
            missionAdapter.setDiffNewData(newData.toMutableList())
            clickItemPos = -1
        } else {
            missionAdapter.setList(newData)
            showContent(binding.root)
        }
        // The mirror is replaced after the adapter update so that later click positions match the
        // new rows.
        dataList.also {
            it.clear()
            it.addAll(newData)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // 清除绑定以避免内存泄漏
        _binding = null
    }

}
