/*
 * Runs the login screen. It checks the account and password fields, shows a loading dialog and
 * asks StartupViewModel to log in. It then reacts to loginData: on success it stores the session
 * token and user profile in SharedPreferenceStorage, opens MainActivity and finishes itself; on
 * failure it hides the dialog and shows a toast. The last account used is filled in when the view
 * is built, and setListener must register the observer before any login result can be handled.
 */
package com.iflytek.component_main.startup.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityLoginBinding
import com.iflytek.component_main.main.MainActivity
import com.iflytek.component_main.startup.StartupViewModel
import com.iflytek.component_main.usersetting.edit.PasswordRecoveryActivity
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog

/**
 * @desc   : 登录页
 */
class LoginActivity : BaseActivity() {

    private var mIsLoading = false

    private val mBinding: MainActivityLoginBinding by lazy {
        MainActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * One dialog per activity. Every login outcome (success, server-message failure or generic
     * failure) and onDestroy hide it.
     */
    private val mLoadingDialog = CommonLoadingDialog()

    private val mViewModel: StartupViewModel by viewModels()

    override fun initView() {
        showContent(mBinding.root)
        setLastAccount()
    }

    override fun setListener() {
        mBinding.loginBtn.setOnClickListener(ClickProxy({ loginAction() }))
        mBinding.forgetPwdTv.setOnClickListener {
            PasswordRecoveryActivity.startPasswordRecoveryActivity(this)
        }
        // The session and profile are written before jump2Main, so they are already stored when
        // MainActivity is started.
        mViewModel.loginData.observe(this) {
            it.success {
                SharedPreferenceStorage.sessionToken = it.token
                SharedPreferenceStorage.userCode = it.user.id
                SharedPreferenceStorage.userAvatarUrl = it.user.avatar
                SharedPreferenceStorage.userNickname = it.user.nickname
                SharedPreferenceStorage.loginStatus = true
                jump2Main()
            }
            it.fail {
                // 错误类型 2：直接提示服务端返回的错误信息
                if (it.errorType == 2) {
                    dismissLoading()
                    toast(it.errorMsg)
                } else {
                    // Any errorType other than 2 shows the generic failure string instead of the
                    // server's text.
                    failLogin()
                }
            }
        }
    }

    private fun jump2Main() {
        dismissLoading()
        MainActivity.startMainActivity(this)
        finishCurrent()
    }

    private fun loginAction() {
        val accountStr = mBinding.accountEt.text.toString()
        val pwdStr = mBinding.pwdEt.text.toString()
        // Checks run in this order, so both fields empty gives the combined message, and account
        // "a" with an empty password gives main_pwd_empty. Text is not trimmed, so a single space
        // passes.
        if (TextUtils.isEmpty(accountStr) && TextUtils.isEmpty(pwdStr)) {
            toast(R.string.main_account_pwd_all_empty)
            return
        }
        if (TextUtils.isEmpty(accountStr)) {
            toast(R.string.main_account_empty)
            return
        }
        if (TextUtils.isEmpty(pwdStr)) {
            toast(R.string.main_pwd_empty)
            return
        }
        login(accountStr, pwdStr)
    }

    private fun login(accountStr: String, pwdStr: String) {
        showProgressLoading()
        mViewModel.login(accountStr, pwdStr)
        // The account is saved when the request is sent, whatever the result, so a failed attempt
        // is still prefilled next time.
        SharedPreferenceStorage.lastAccount = accountStr
    }

    private fun setLastAccount() {
        val account = SharedPreferenceStorage.lastAccount
        if (!account.isNullOrEmpty()) {
            //设置焦点
            mBinding.accountEt.requestFocus()
            // After setText, setSelection(account.length) puts the cursor after the last
            // character, e.g. index 5 for "user1".
            mBinding.accountEt.setText(account)
            //定位光标，放到字符串最后面
            mBinding.accountEt.setSelection(account.length)
        }
    }

    private fun showProgressLoading() {
        mIsLoading = true
        mLoadingDialog.showDialog(supportFragmentManager)
    }

    private fun dismissLoading() {
        mIsLoading = false
        mLoadingDialog.hideDialog()
    }

    private fun failLogin() {
        dismissLoading()
        toast(R.string.main_login_fail)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the dialog if the activity is destroyed while a request is still pending.
        dismissLoading()
    }

    companion object {

        private const val TAG = "LoginActivity"

        fun startLoginActivity(activity: Context) {
            // Plain intent with no extras or flags.
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }

    }

    override fun transparentBar(): Boolean {
        return true
    }

    override fun showTopBar() = false

    override fun keepScreenOn() = false

}
