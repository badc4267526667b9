/*
 * Lets a signed-in user change their password and then logs them out. initView builds the views
 * and the view model, wires the reset button to resetPwd, and shows a one-time tip dialog.
 * resetPwd checks the three text fields in a fixed order and toasts the first rule that fails. If
 * every check passes, it shows a loading dialog and observes the view model's reset result. A
 * success toasts a notice and calls LogOutUtils. isPasswordIllegalChar holds the character rules
 * that the format check uses.
 */
package com.iflytek.component_main.usersetting.edit

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityPasswordResetBinding
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.utils.LogOutUtils
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.orTrue
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.net.KResult

/**
 * b@brief 重置登录密码
 */
class PasswordResetActivity : BaseActivity() {

    companion object {
        fun startPasswordResetActivity(activity: Activity) {
            val intent = Intent(activity, PasswordResetActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: MainActivityPasswordResetBinding
    private lateinit var mViewModel: UserSettingViewModel

    /**
     * The loading dialog is created lazily on first use, so one instance is shown and hidden for
     * every reset attempt.
     */
    private val mLoadingDialog by lazy { CommonLoadingDialog() }

    override fun initView() {
        setTopBarTitle(R.string.main_profile_pwreset)
        mBinding = MainActivityPasswordResetBinding.inflate(layoutInflater)
        mViewModel = ViewModelProvider(
            this,
            MainInjectUtils.provideUserSettingViewModelFactory()
        )[UserSettingViewModel::class.java]

        mBinding.resetBtn.setOnClickListener {
            resetPwd()
        }

        showContent(mBinding.root)

        // Called after showContent, so the tip appears over the content that is already shown.
        showResetPswTipDialog()
    }

    private fun showResetPswTipDialog() {
        // The tip is shown unless showResetPwdTip has been stored as false. The callback below
        // stores false, so the tip is not shown again on later visits.
        if (SharedPreferenceStorage.showResetPwdTip.orTrue()) {
            DialogUtils.showConfirmDialog(
                this,
                R.string.main_pwd_reset_tip,
                null,
                R.string.main_profile_pwreset,
                null,
                R.string.bus_close,
                {
                    SharedPreferenceStorage.showResetPwdTip = false
                },
                false,
                false
            )
        }
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    private fun resetPwd() {
        val oldPwd = mBinding.oldPwdEt.text.toString()
        val newPwd = mBinding.newPwdEt.text.toString()
        val newConfirmPwd = mBinding.newAgainPwdEt.text.toString()

        // Each branch is checked in order, and only the first failure is reported. An empty old
        // password is reported before any problem with the new one.
        when {
            oldPwd.isEmpty() -> {
                R.string.main_api_pwreset_currentpw_empty.toast()
            }
            newPwd.isEmpty() -> {
                R.string.main_api_pwreset_newpw_empty.toast()
            }
            newConfirmPwd.isEmpty() -> {
                R.string.main_please_enter_new_pwd.toast()
            }
            // The length must be from 8 to 20, inclusive. For example, "abc1234" (7 characters)
            // fails here, and so does "abcdefgh", which has no digit. "abcd1234" passes.
            newPwd.length < 8 || newPwd.length > 20 || isPasswordIllegalChar(newPwd) -> {
                R.string.main_please_enter_new_format_error.toast()
            }
            newPwd != newConfirmPwd -> {
                R.string.main_pwd_not_match.toast()
            }
            // This check comes after the match check, so it only runs when both new fields are
            // equal.
            oldPwd == newPwd -> {
                R.string.main_pwd_old_new_cannot_same.toast()
            }else -> {
                mLoadingDialog.showDialog(supportFragmentManager)
                // The loading dialog is hidden on every emission, whatever its type. Results that
                // are neither Success nor Error are ignored.
                mViewModel.resetPwd(oldPwd, newPwd).observe(this) {
                    mLoadingDialog.hideDialog()
                    when (it) {
                        is KResult.Success -> {
                            R.string.main_reset_pwd_login_again.toast()
                            // The success toast is shown before logout, so the user sees why the
                            // session ends.
                            logOut()
                        }
                        is KResult.Error -> {
                            // error type 2 gets no network hint
                            if (it.errorType != 2) {
                                R.string.base_str_check_net.toast()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun logOut() {
        LogOutUtils.logout(this)
    }

    /**
     * Returns true when the password breaks either rule. The first rule allows only ASCII digits
     * and letters. The second needs at least one of each.
     */
    private fun isPasswordIllegalChar(password: String): Boolean {
        for (index in password.indices) {
            val char = password[index]
            // Any other character, such as '!' in "abc123!!", makes the method return true at
            // once, without the second loop.
            if (!(char in '0'..'9' || char in 'a'..'z' || char in 'A'..'Z')) {
                return true
            }
        }
        // 包含字母和数字
        var letter = false
        var digit = false
        for (index in password.indices) {
            val char = password[index]
            if (char in '0'..'9') {
                digit = true
            } else if (char in 'a'..'z' || char in 'A'..'Z') {
                letter = true
            }
        }
        // True if a letter or a digit is missing. For example, "12345678" sets only digit, so the
        // result is true.
        return !letter || !digit
    }

}
