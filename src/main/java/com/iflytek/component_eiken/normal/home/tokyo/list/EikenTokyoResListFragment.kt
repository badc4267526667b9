/*
 * Lists the Tokyo practice units of one directory, loading them through the activity-scoped
 * EikenCommonViewModel and switching between loading, content, empty and error states. Tapping a
 * row opens a dialog with a practice button and a test button. Practice opens the practice list
 * activity directly. Test records the unit id and asks the view model for that unit's resources;
 * the resource observer registered in lazyInit then prepares them and opens the process activity
 * with that id.
 */
package com.iflytek.component_eiken.normal.home.tokyo.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.button.MaterialButton
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenFragmentResListBinding
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.home.tokyo.EikenRWLResourceTask
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPracticeResList
import com.iflytek.component_eiken.normal.home.tokyo.practice.EikenTokyoPracticeListActivity
import com.iflytek.component_eiken.normal.home.tokyo.process.EikenTokyoProcessActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class EikenTokyoResListFragment : LazyLoadFragment() {

    companion object {

        private const val DIR_ID = "dir_id"

        private const val SELECT_TYPE_TRAIN = 0
        private const val SELECT_TYPE_TEST = 1

        /**
         * The directory id travels in the arguments bundle so that a recreated fragment still has
         * it; initArguments reads it back.
         */
        fun newInstance(dirId: Int): EikenTokyoResListFragment {
            val instance = EikenTokyoResListFragment()
            val bundle = Bundle()
            bundle.putInt(DIR_ID, dirId)
            instance.arguments = bundle

            return instance
        }
    }

    /**
     * Scoped to the host activity, so the same view model instance is shared with that activity
     * and its other fragments.
     */
    private val mViewModel: EikenCommonViewModel by activityViewModels()

    private val mBinding: EikenFragmentResListBinding by lazy {
        EikenFragmentResListBinding.inflate(layoutInflater)
    }

    /**
     * Stays -1 until a test unit is chosen; the resource observer in lazyInit passes it to the
     * process activity.
     */
    var mUnitId = -1

    private val mAdapter = EikenTokyoResListAdapter()
    /**
     * Mirrors the last non-empty unit list so that a clicked adapter position can be mapped back
     * to its item in the dialog.
     */
    private val mDataList = mutableListOf<TokyoPracticeResList.Item>()

    /**
     * Set only by refreshPage, so that handleResult takes the setList path once; handleResult then
     * clears it.
     */
    private var mIsRefresh = false
    private var mDirId = 0
    private var mCurrentSelectType = SELECT_TYPE_TRAIN

    override fun initArguments() {
        // A missing key yields 0 from getInt, and null arguments fall back to 0 as well.
        mDirId = arguments?.getInt(DIR_ID) ?: 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        // Pull-to-refresh is turned off, so the retry action is the only way to reload the page.
        mBinding.resInfoSrl.isEnabled = false

        mBinding.resInfoRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            showSelectTypeDialog(position)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The retry action shown with the error state reloads the list through refreshPage.
        setRetryClick {
            refreshPage()
        }
    }

    override fun lazyInit() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // Success goes to handleResult and failure shows the error state.
        mViewModel.fetchTokyoPracticeUnitList(mDirId).observe(viewLifecycleOwner) { result ->
            result.success {
                handleResult(it)
            }
            result.fail {
                showError()
            }
        }

        // Success runs EikenRWLResourceTask on the items, and its completion callback opens the
        // process activity with a copy of the items, 2 and mUnitId.
        mViewModel.getPracticeResourceList().observe(viewLifecycleOwner) { result ->
            result.success { data ->
                // Prepare the unit's resources before opening the test flow
                EikenRWLResourceTask(requireActivity() as AppCompatActivity).start(data.items) {
                    EikenTokyoProcessActivity.startActivity(
                        requireActivity(),
                        ArrayList(data.items),
                        2,
                        mUnitId
                    )
                }
            }
            result.fail {
                // A failure here only shows a toast and leaves the page state as it is.
                R.string.common_str_check_net.toast()
            }
        }
    }

    override fun refreshPage() {
        super.refreshPage()
        // Unlike lazyInit, this path tests for KResult.Success itself and raises mIsRefresh before
        // handing the data on.
        mViewModel.fetchTokyoPracticeUnitList(mDirId).observe(viewLifecycleOwner) { result ->
            if (result is KResult.Success) {
                mIsRefresh = true
                handleResult(result.data)
            } else {
                showError()
            }
        }
    }

    /**
     * An empty result shows the empty state but leaves mDataList and the adapter holding the
     * previous rows.
     */
    fun handleResult(data: TokyoPracticeResList) {
        if (data.items.isNotEmpty()) {
            mDataList.clear()
            mDataList.addAll(data.items)
            if (mIsRefresh) {
                mIsRefresh = false
                mAdapter.setList(data.items)
                showContent(mBinding.root)
            } else {
                // The first load gives the adapter a mutable copy of the items, while the refresh
                // path passes the list to setList.
                mAdapter.setNewInstance(data.items.toMutableList())
                showContent(mBinding.root)
            }
        } else {
            showEmpty()
        }
    }

    /**
     * 选择测试类型
     */
    private fun showSelectTypeDialog(position: Int) {
        // An out-of-range position, for example 3 in a three-item list, returns without opening a
        // dialog.
        val dataItem = mDataList.getOrNull(position) ?: return

        // Only the first unit_item with unit_type 0 (practice) or 1 (test) is used. If there is
        // none, its button just closes the dialog.
        val train = dataItem.unit_items.firstOrNull { it.unit_type == 0 }
        val test = dataItem.unit_items.firstOrNull { it.unit_type == 1 }

        MaterialDialog(requireContext()).show {
            customView(
                R.layout.eiken_dialog_speaking_select_type,
                noVerticalPadding = true
            )
            // Ties the dialog to the view lifecycle so that it is dismissed with the view.
            lifecycleOwner(viewLifecycleOwner)
            cancelOnTouchOutside(true)

            getCustomView().let { view ->
                view.findViewById<MaterialButton>(R.id.trainType)
                    .apply {
                        isAllCaps = false
                        text = context.getString(R.string.eiken_button_practice_text)
                        setOnClickListener {
                            dismiss()
                            mCurrentSelectType = SELECT_TYPE_TRAIN
                            train?.let {
                                EikenTokyoPracticeListActivity.startActivity(
                                    requireActivity(),
                                    it.unit_id,
                                    it.unit_title
                                )
                            }
                        }
                    }

                view.findViewById<MaterialButton>(R.id.testType)
                    .apply {
                        isAllCaps = false
                        text = context.getString(R.string.eiken_button_test_text)
                        setOnClickListener {
                            dismiss()
                            mCurrentSelectType = SELECT_TYPE_TEST
                            test?.let {
                                // mUnitId is assigned before the fetch so that the resource
                                // observer reads this unit's id when the result arrives.
                                mUnitId = it.unit_id
                                mViewModel.fetchTokyoPracticeResourceList(it.unit_id)
                            }
                        }
                    }
            }
        }
    }
}
