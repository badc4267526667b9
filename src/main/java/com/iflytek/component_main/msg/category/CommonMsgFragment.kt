/*
 * Lists the push messages of one category and lets the user select and delete them in an edit
 * mode. Loading starts whenever inputMsgId is set, from lazyInit, retry or refreshPage, and each
 * msgList result goes to handleResult, which rebuilds mDataList and the adapter. Edit mode is
 * switched through isInEditMode on a ViewModel shared with the host activity, and each switch
 * resets the status of every item. Deleting posts a comma-joined id string to deleteMsgIds, and
 * the deleteMsgResult observer then reloads the list. Subclasses give the message type and decide
 * what a tap opens outside edit mode.
 */
package com.iflytek.component_main.msg.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainFragmentCommonMsgBinding
import com.iflytek.component_main.msg.MsgActivity
import com.iflytek.component_main.msg.MsgAdapter
import com.iflytek.component_main.msg.MsgType
import com.iflytek.component_main.msg.MsgViewModel
import com.iflytek.component_main.msg.PushMsgApiEntity
import com.iflytek.component_main.msg.PushMsgItemEntity
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.utils.multipleClickEvents
import com.iflytek.library_common.dialog.showMaterialDialog
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import kotlin.properties.Delegates

abstract class CommonMsgFragment : LazyLoadFragment() {
    /**
     * mViewModel belongs to this fragment and handles loading and deleting. mActivityViewModel
     * belongs to the activity, so every fragment in that activity shares its edit-mode, cancel and
     * right-title values.
     */
    private lateinit var mViewModel: MsgViewModel
    private lateinit var mActivityViewModel: MsgViewModel

    abstract fun getMsgType(): MsgType

    private var mIsInEditMode = false
    /**
     * Set before a reload caused by a refresh or a delete, so that handleResult hides the loading
     * dialog and calls setList. It is cleared again when a result or a failure arrives.
     */
    private var mIsRefresh = false
    private var mMsgId = ""

    private var mShowRightTitle = false

    // 条目状态：1 非编辑状态，2 已选中，3 未选中
    protected var mDataList: MutableList<PushMsgItemEntity> = ArrayList()
    /**
     * Every assignment, even of an unchanged value, rewrites the bottom bar's label and checkbox
     * background through setBottomBanner.
     */
    private var mIsSelectAll: Boolean by Delegates.observable(
        false
    ) { _, _, _ ->
        setBottomBanner()
    }

    private val mAdapter = MsgAdapter()

    private val mParentActivity: MsgActivity? by lazy { activity as? MsgActivity }

    private val mLoadingDialog: CommonLoadingDialog by lazy { CommonLoadingDialog() }

    abstract fun jump(position: Int)


    /**
     * The binding root is not returned from onCreateView. It is handed to showContent once data is
     * loaded.
     */
    private val mBinding: MainFragmentCommonMsgBinding by lazy {
        MainFragmentCommonMsgBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化ViewModel
        mViewModel = ViewModelProvider(
            this,
            MainInjectUtils.provideMsgViewModelFactory()
        )[MsgViewModel::class.java]
        mActivityViewModel = ViewModelProvider(
            requireActivity(),
            MainInjectUtils.provideMsgViewModelFactory()
        )[MsgViewModel::class.java]
        // A missing argument leaves an empty id, and that empty id is still posted as the query.
        mMsgId = arguments?.getString(MSG_ID) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)

        showLoading()
        mBinding.msgCommonRv.adapter = mAdapter
        mBinding.msgCommonRv.layoutManager = LinearLayoutManager(
            this@CommonMsgFragment.requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        mBinding.msgCommonRv.addItemDecoration(
            SpaceVerticalDecoration(
                dp2pxInt(10f)
            )
        )
        mBinding.msgCommonRv.itemAnimator = null
        // Position indexes mDataList directly, so mDataList must stay in step with the adapter's
        // list.
        mAdapter.setOnItemClickListener { _, _, position ->
            // 跳到对应的消息页面
            if (mIsInEditMode) {
                checkOrNot(position)
            } else {
                jump(position)
            }
        }
        multipleClickEvents(mBinding.bottomCheckBox, mBinding.bottomCheckTv) {
            // If everything is already selected, every item becomes unselected (3); otherwise
            // every item becomes selected (2), and then the flag flips. For example, with two of
            // five selected and the flag false, all five become 2 and the flag becomes true.
            mDataList.forEach {
                it.status = if (mIsSelectAll) 3 else 2
            }
            mIsSelectAll = !mIsSelectAll
            mAdapter.notifyDataSetChanged()
        }
        mBinding.bottomDelete.setOnClickListener {
            deleteMsg()
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        // Entering edit mode marks every item as unselected (3). Leaving it marks every item as 1
        // and clears select-all. The bottom bar is visible only while editing, and the activity is
        // told the new mode.
        mActivityViewModel.isInEditMode.observe(viewLifecycleOwner) { isEditMode ->
            if (!isEditMode) mIsSelectAll = false
            mDataList.forEach {
                if (isEditMode) {
                    it.status = 3
                } else {
                    it.status = 1
                }
            }
            mAdapter.notifyDataSetChanged()
            mBinding.bottomBanner.visibility = if (isEditMode) View.VISIBLE else View.GONE
            mIsInEditMode = isEditMode
            mParentActivity?.setEditMode(isEditMode)
        }

        mViewModel.deleteMsgResult.observe(viewLifecycleOwner) {
            mIsRefresh = true
            mViewModel.inputMsgId.value = mMsgId
        }
        mViewModel.msgList.observe(viewLifecycleOwner) {
            // Results that arrive while the fragment is not resumed are dropped, not applied.
            if (lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
            it.success { data ->
                handleResult(data)
            }
            it.fail { _ ->
                mIsRefresh = false
                mLoadingDialog.hideDialog()
                showError()
            }
        }
        setRetryClick {
            mViewModel.inputMsgId.value = mMsgId
        }
    }

    override fun lazyInit() {
        mViewModel.inputMsgId.value = mMsgId
    }

    fun handleResult(data: PushMsgApiEntity) {
        val isEmpty = data.items.isEmpty()
        if (!isEmpty) {
            mShowRightTitle = true
            mActivityViewModel.showRightTitle.value = true
            val instanceList = ArrayList<PushMsgItemEntity>()
            for (i in data.items) {
                // A view_status of 1 maps to true. A missing plan id falls back to 0 and a missing
                // plan name to "".
                val item = PushMsgItemEntity(
                    i.id, i.message_id, i.homework_id, i.type, i.title, i.publish_at, i.content, i.view_status == 1,
                    classId = i.class_id, wordPlanId = i.plan_id ?: 0, wordPlanTitle = i.plan_name ?: ""
                )
                instanceList.add(item)
            }
            mDataList.clear()
            mDataList.addAll(instanceList)
            // A refresh closes the loading dialog and shows the content again, in case an empty or
            // error page was shown; a first load switches from loading to content.
            if (mIsRefresh) {
                mIsRefresh = false
                mAdapter.setList(instanceList)

                mLoadingDialog.hideDialog()
                showContent(mBinding.root)

            } else {
                mAdapter.setNewInstance(instanceList)
                showContent(mBinding.root)
            }
        } else {
            // An empty result hides the dialog, empties both the list and the adapter, clears the
            // current tab's dot and hides the right title in the shared ViewModel.
            mLoadingDialog.hideDialog()

            mDataList.clear()
            mAdapter.setList(null)
            mParentActivity?.clearCurTabDot()
            mShowRightTitle = false
            mActivityViewModel.showRightTitle.value = false
            showEmpty(R.string.main_msg_nodata.getString())
        }
    }

    private fun deleteMsg() {
        // Only items with status 2 are deleted. The confirm dialog runs deleteMsgAction only on
        // the positive action.
        val deleteItemList = mDataList.filter { it.status == 2 }
        if (deleteItemList.isNotEmpty()) {
            this@CommonMsgFragment.requireContext().showMaterialDialog(
                contentRes = R.string.bus_msg_delete_tip,
                positiveAction = {
                    deleteMsgAction(deleteItemList)
                }
            )
        } else {
            toast(R.string.bus_empty_selection)
        }

    }

    private fun deleteMsgAction(deleteItemList: List<PushMsgItemEntity>) {
        // The steps run in this order: post cancelEditMode, show the loading dialog, build the
        // ids, request the deletion, then turn edit mode off. Turning edit mode off resets every
        // item's status to 1 through the isInEditMode observer.
        mActivityViewModel.cancelEditMode.value = Unit
        mLoadingDialog.showDialog(childFragmentManager)
        var ids = ""
        // Ids are joined with commas and no trailing comma, so ids 7, 9 and 12 give "7,9,12".
        deleteItemList.forEachIndexed { index, item ->
            ids += if (index == deleteItemList.size - 1) "${item.id}" else "${item.id},"
        }
        mViewModel.deleteMsgIds.value = ids
        mActivityViewModel.isInEditMode.value = false
    }

    fun setBottomBanner() {
        mBinding.bottomCheckTv.text = getText(if (mIsSelectAll) R.string.bus_str_cancel else R.string.bus_select_all)
        mBinding.bottomCheckBox.setBackgroundResource(if (mIsSelectAll) R.drawable.bus_bg_msg_checked else R.drawable.bus_bg_msg_unchecked)
    }

    private fun checkOrNot(position: Int) {
        // Toggles an item between selected (2) and unselected (3); an item with status 1 becomes
        // 3. Select-all is recomputed as true only when every item is 2. An empty list also gives
        // true, because all() is true on an empty list.
        if (mDataList[position].status == 3) {
            mDataList[position].status = 2
        } else {
            mDataList[position].status = 3
        }
        mAdapter.notifyItemChanged(position)
        mIsSelectAll = mDataList.all { it.status == 2 }
    }

    /**
     * Reloads with refresh handling and republishes this fragment's own right-title state to the
     * shared ViewModel.
     */
    override fun refreshPage() {
        mIsRefresh = true
        mViewModel.inputMsgId.value = mMsgId
        mActivityViewModel.showRightTitle.value = mShowRightTitle
    }

    companion object {
        private const val MSG_ID = "msg_id"
    }
}
