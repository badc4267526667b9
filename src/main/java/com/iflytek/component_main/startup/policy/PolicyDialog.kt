/*
 * Shows a full-screen policy agreement dialog with links to four policy documents and an agree
 * button. On view creation it binds the agree button and the radio view to
 * PolicyViewModel.policyRead, then observes StartupViewModel.policyData and starts a fetch that
 * fills the four URL fields. Link taps open AppAboutWebViewActivity, or start a refetch while the
 * URL is still blank. Tapping agree dismisses the dialog and runs the callback from setAction, so
 * setAction must be called before the user can tap. Cancelling finishes the host activity.
 */
package com.iflytek.component_main.startup.policy

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainDialogPolicyBinding
import com.iflytek.component_main.startup.StartupViewModel
import com.iflytek.component_main.usersetting.about.AppAboutWebViewActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.SafetyDialogFragment
import com.iflytek.library_common.extensions.awareViewEnable
import com.iflytek.library_common.extensions.awareViewSelect
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getString as resString
import com.iflytek.library_common.utils.toast

class PolicyDialog : SafetyDialogFragment() {
    //===================VariableArea===================//
    private var _binding: MainDialogPolicyBinding? = null
    /**
     * Valid only after onCreateView has set _binding; an earlier access throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /*
    * 【用户使用协议】
    * */
    var protocolUrl = ""

    /*
    * 【隐私政策】
    * */
    var policyUrl = ""

    /*
   * 【第三方SDK列表】
   * */
    var thirdSdkUrl = ""

    /*
   * 【权限说明】
   * */
    var permissionDescUrl = ""

    //===================ObjectArea===================//
    private val viewModel by viewModels<PolicyViewModel>()
    /**
     * viewModels() is scoped to this fragment, so this StartupViewModel is the dialog's own
     * instance, not one shared with the activity.
     */
    private val startupViewModel by viewModels<StartupViewModel>()

    //===================FunctionArea===================//
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.bus_Theme_Light_NoTitle_ClearDialog)
        // initView later sets this to false, and because onViewCreated runs after onCreateDialog,
        // the false value is the one that holds.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let { windowSetting(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainDialogPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        ImmersionBar.with(this).fullScreen(true).init()
        isCancelable = true
        // Outside taps no longer cancel, but isCancelable stays true, so a back press still
        // reaches onCancel.
        dialog?.setCanceledOnTouchOutside(false)

        binding.agreeBtn.onClick {
            // dismiss() does not trigger onCancel, so agreeing keeps the host activity alive,
            // unlike cancelling.
            dismiss()
            action.invoke()
        }
        // The agree button is enabled only while policyRead is true, and policyRead starts false.
        viewModel.policyRead.awareViewEnable(this, binding.agreeBtn)
        viewModel.policyRead.awareViewSelect(
            this,
            binding.radioMsg,
            true
        )
        initClickEvent()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Backing out of the dialog closes the whole host activity.
        activity?.finish()
    }

    private fun initData() {
        // Until a success result arrives, all four URLs stay empty, so link taps only refetch. A
        // failure shows a network error toast and leaves the URLs unchanged.
        startupViewModel.policyData.observe(viewLifecycleOwner) { result ->
            result.success {
                protocolUrl = it.using_protocol
                policyUrl = it.privacy_policy
                thirdSdkUrl = it.third_party_SDK_list.android_SDK
                permissionDescUrl = it.permission_license_list.android_permission
            }
            result.fail {
                toast(R.string.base_str_net_error)
            }
        }
        // The fetch is started after the observer is registered, so its result is delivered to
        // this dialog.
        startupViewModel.fetchPolicyUrl()
    }

    private fun initClickEvent() {
        binding.utilizationBtn.onClick {
            jumpWebViewActivity(R.string.bus_utilization_protocol.resString(), protocolUrl)
        }

        binding.policyBtn.onClick {
            jumpWebViewActivity(R.string.bus_privacy_policy.resString(), policyUrl)
        }
        binding.licenseBtn.onClick {
            jumpWebViewActivity(R.string.bus_license.resString(), thirdSdkUrl)
        }
        binding.permissionBtn.onClick {
            jumpWebViewActivity(R.string.bus_user_permissions_desc.resString(), permissionDescUrl)
        }

    }

    private fun jumpWebViewActivity(title: String, url: String) {
        // The refetch is asynchronous, so a tap with a blank url only starts the refetch and opens
        // nothing. A later tap gets the fetched value.
        checkIfEmptyRetry(url)
        if (url.isBlank()) return
        (activity as? AppCompatActivity)?.let {
            AppAboutWebViewActivity.startWebViewAct(
                it,
                title,
                url
            )
        }
    }

    private fun checkIfEmptyRetry(url: String) {
        if (url.isBlank()) {
            // Each refetch emits to the observer again, so a repeated failure shows another toast.
            startupViewModel.fetchPolicyUrl()
        }
    }

    private fun windowSetting(window: Window) {
        // Zero decor padding together with MATCH_PARENT width and height makes the dialog cover
        // the whole screen.
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
    }


    //===================CallBackArea===================//
    private var action: () -> Unit = {}
    /**
     * The callback is a plain field, so a recreated fragment falls back to the no-op default until
     * this is called again.
     */
    fun setAction(action: () -> Unit) {
        this.action = action
    }
}
