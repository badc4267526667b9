/*
 * Runs a two-step mail password reset on one screen, with a single button whose action depends on
 * mCurrentStatus. The first press checks the mail address and asks the view model for a reset
 * code. When that succeeds, the status switches, the button is relabelled and the code and
 * password fields are shown. The next press checks all fields locally, calls resetPwdByCode and
 * closes the screen on success. The loading dialog is shown before each request and hidden when
 * the observed result arrives.
 */
package com.iflytek.component_main.usersetting.edit

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityResetPasswordBinding
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.isValidMail
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog

class MailResetPasswordActivity : BaseActivity() {

    companion object {
        private const val STATUS_GET_CODE = 1
        private const val STATUS_RESET_PWD = 2

        fun startResetPasswordActivity(activity: Activity) {
            val intent = Intent(activity, MailResetPasswordActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned in initParams; initView and both request methods dereference it.
     */
    private lateinit var mViewModel: UserSettingViewModel
    private lateinit var mBinding: MainActivityResetPasswordBinding
    /**
     * Starts at STATUS_GET_CODE and is changed only on a successful code request; nothing in this
     * class sets it back, so the button resets the password from then on.
     */
    private var mCurrentStatus = STATUS_GET_CODE
    /**
     * Created lazily and reused for both the code request and the reset request.
     */
    private val mLoadingDialog by lazy { CommonLoadingDialog() }

    override fun initParams() {
        mViewModel = ViewModelProvider(this, MainInjectUtils.provideUserSettingViewModelFactory())
                .get(UserSettingViewModel::class.java)
    }

    override fun initView() {
        setTopBarTitle(R.string.main_forget_pwd)
        mBinding = MainActivityResetPasswordBinding.inflate(layoutInflater)
        mBinding.sendBtn.setOnClickListener {
            when (mCurrentStatus) {
                STATUS_GET_CODE -> {
                    requestCode()
                }
                STATUS_RESET_PWD -> {
                    resetPwd()
                }
            }
        }
        showContent(mBinding.root)
    }

    private fun requestCode() {
        val mail = mBinding.mainEt.text.toString()
        if (mail.isEmpty()) {
            toast(R.string.main_please_enter_mail)
            return
        }
        if (!mail.isValidMail()) {
            // The invalid-mail hint replaces a toast for a non-empty but malformed address, and
            // stays visible until a later valid attempt hides it.
            mBinding.mailInvalidRoot.visibility = View.VISIBLE
            return
        }
        // Clears a hint left over from an earlier failed attempt before the request starts.
        mBinding.mailInvalidRoot.visibility = View.GONE
        mLoadingDialog.showDialog(supportFragmentManager)
        mViewModel.requestResetCode(mail).observe(this) { result ->
            mLoadingDialog.hideDialog()
            when (result) {
                is KResult.Success -> {
                    // Relabels the button and reveals resetPwdRoot, so the user can enter the code
                    // that was sent.
                    mBinding.sendBtn.text = getString(R.string.main_pwd_change)
                    mCurrentStatus = STATUS_RESET_PWD
                    toast(R.string.main_use_mail_get_code_prompt)
                    mBinding.resetPwdRoot.visibility = View.VISIBLE
                }
                is KResult.Error -> {
                    // An error whose errorType is 2 produces no toast here; any other error type
                    // shows the network-check message.
                    if (result.errorType != 2) {
                        toast(R.string.base_str_check_net)
                    }
                }
            }
        }
    }

    private fun resetPwd() {
        // The mail is read again from the field, so an address edited after the code request is
        // what gets sent, and only emptiness is checked at this step.
        val mail = mBinding.mainEt.text.toString()
        val id = mBinding.identifyEt.text.toString()
        val newPass = mBinding.pwdEt.text.toString()
        val newPass2 = mBinding.pwdAgainEt.text.toString()
        if (mail.isEmpty()) {
            toast(R.string.main_please_enter_mail)
            return
        }
        if (id.isEmpty()) {
            toast(R.string.main_identify_code_empty)
            return
        }
        if (newPass.isEmpty()) {
            toast(R.string.main_pwd_empty_prompt)
            return
        }
        if (newPass2.isEmpty()) {
            toast(R.string.main_againpwd_empty_prompt)
            return
        }
        // The length bounds are inclusive: 8 and 20 characters pass, while 7 or 21 fail. Charset
        // and mix rules are delegated to isPasswordIllegalChar.
        if (newPass.length < 8 || newPass.length > 20 || isPasswordIllegalChar(newPass)) {
            toast(R.string.main_please_enter_new_format_error)
            return
        }
        // The match check comes after the format check, so a badly formed password reports the
        // format error even if the two entries also differ.
        if (newPass != newPass2) {
            toast(R.string.main_pwd_not_match_prompt)
            return
        }
        mLoadingDialog.showDialog(supportFragmentManager)
        mViewModel.resetPwdByCode(mail, newPass, id).observe(this) {
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    toast(R.string.main_pwd_change_success)
                    finishCurrent()
                }
                is KResult.Error -> {
                    // As with the code request, errorType 2 shows nothing. Other errors show the
                    // change-failed message and keep the screen open for a retry.
                    if (it.errorType != 2) {
                        toast(R.string.main_pwd_change_fail)
                    }
                }
            }
        }
    }

    /**
     * Returns true if the password has characters other than ASCII letters and digits,
     * or lacks either a letter or a digit.
     */
    private fun isPasswordIllegalChar(password: String): Boolean {
        if (password.any { it !in '0'..'9' && it !in 'a'..'z' && it !in 'A'..'Z' }) {
            return true
        }
        var count = 0
        if (password.any { it in 'a'..'z' || it in 'A'..'Z' }) ++count
        if (password.any { it in '0'..'9' }) ++count
        // For example, "abc12345" has a letter and a digit, so count is 2 and the result is false;
        // "abcdefgh" reaches only 1 and is rejected.
        return count < 2
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }
}
