/*
 * Shows the Eiken home screen as a list of modules and sends taps to the chosen module through the
 * shared view model. The view model's homeList result drives the screen. On success the list is
 * copied into mDataList and the adapter, and the binding's root is shown as content. On failure an
 * error page appears whose retry reloads. resumeAction starts each load and the observer is
 * attached in lazyInit. A speaking item with other than exactly one submodule opens a dialog
 * offering training or a mock exam.
 */
package com.iflytek.component_eiken.normal.home

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.button.MaterialButton
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenFragmentHomeBinding
import com.iflytek.component_eiken.normal.api.EikenHomeListMultipleItem
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseTabFragment
import com.iflytek.library_base.isSmartSpeaker
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * 英检首页Fragment
 *
 */
class EikenMainFragment : BaseTabFragment() {

    private lateinit var mBinding: EikenFragmentHomeBinding

    private val mAdapter = EikenMainAdapter()

    /**
     * Mirrors the adapter's data and is indexed by the click listener's position. lazyInit
     * replaces both lists together to keep them in step.
     */
    private val mDataList = mutableListOf<EikenHomeListMultipleItem>()

    private val mViewModel by viewModels<EikenCommonViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The loading state stays until homeList emits. The binding inflated below is not returned
        // here; it is handed to showContent on success.
        showLoading()
        mBinding = EikenFragmentHomeBinding.inflate(inflater, container, false)
        mBinding.eikenHomeRv.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpaceVerticalDecoration(dp2pxInt(13f))
            )
            adapter = mAdapter
        }
        if (isSmartSpeaker) {
            mBinding.cusEikenToolBar.visibility = View.GONE
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            // The position comes from the adapter, so mDataList must hold the same items in the
            // same order as the adapter's data.
            val selectItem = mDataList[position]
            val type = Module.Exam.toExamType(selectItem.type)
            if (type == Module.Exam.SpeakingRoot) {
                selectItem.subModule?.run {
                    // Exactly one submodule routes straight to it. Zero or several submodules fall
                    // to the else branch and show the dialog. If the single module's type maps to
                    // no exam type, nothing happens, and a null subModule list also does nothing.
                    if (this.size == 1) {
                        this.firstOrNull()?.let { module ->
                            Module.Exam.toExamType(module.moduleType)?.let {
                                mViewModel.routeToSpecificModule(it.moduleCode)
                            }
                        }
                    } else {
                        showSpeakingModuleSelectDialog()
                    }
                }
            } else {
                mViewModel.routeToSpecificModule(type.moduleCode)
            }
        }
        return rootView
    }

    /**
     * Offers the two speaking modes, and each button dismisses the dialog before routing to its
     * module code. Binding the dialog to viewLifecycleOwner lets it close along with the
     * fragment's view.
     */
    private fun showSpeakingModuleSelectDialog() {
        MaterialDialog(requireContext()).run {
            customView(
                R.layout.eiken_dialog_speaking_select_type,
                noVerticalPadding = true
            )
            lifecycleOwner(viewLifecycleOwner)
            cancelOnTouchOutside(true)
            getCustomView().run {
                this.findViewById<MaterialButton>(R.id.trainType).run {
                    this.text = getToStringCompat(R.string.eiken_speaking_module_training)
                    this.backgroundTintList =
                        ColorStateList.valueOf(getColorCompat(R.color.common_theme))
                    this.onClick {
                        dismiss()
                        mViewModel.routeToSpecificModule(Module.Exam.SpeakingTraining.moduleCode)
                    }
                }

                this.findViewById<MaterialButton>(R.id.testType).run {
                    this.text = getToStringCompat(R.string.eiken_test)
                    this.backgroundTintList =
                        ColorStateList.valueOf(getColorCompat(R.color.bus_color_green2))
                    this.onClick {
                        dismiss()
                        mViewModel.routeToSpecificModule(Module.Exam.SpeakingMockExam.moduleCode)
                    }
                }
            }
            this.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.setTitleBar(this, mBinding.cusEikenToolBar)
        setRetryClick {
            mViewModel.load()
        }
    }

    override fun lazyInit() {
        mViewModel.homeList.observe(viewLifecycleOwner) { xResult ->
            val data = xResult.success
            if (data != null) {
                mDataList.clear()
                mDataList.addAll(data)
                // Passes the adapter a separate copy, so mDataList and the adapter's list are
                // distinct instances with the same contents.
                mAdapter.setNewInstance(data.toMutableList())
                showContent(mBinding.root)
            } else {
                // On failure the user sees the shared network-failure text; the raw error only
                // appears through debugToast.
                showError(com.iflytek.library_common.utils.getToStringCompat(R.string.bus_fail_net_text))
                xResult.error?.let { error ->
                    debugToast(error)
                }
            }
        }
    }

    /**
     * Each call reloads the home list, and the result reaches the observer registered in lazyInit.
     */
    override fun resumeAction() {
        mViewModel.load()
    }
}
