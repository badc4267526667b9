/*
 * Lets the user pick one of two password recovery options and continue with the chosen one. The
 * isSelectItemOne flag holds the choice, starts on the first option, and is changed only by the
 * two row click listeners, which also swap the select and unselect images. The next button reads
 * the flag: the first option shows an instruction dialog, and the second opens
 * MailResetPasswordActivity.
 */
package com.iflytek.component_main.usersetting.edit

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityPwdRecoveryBinding
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.activity.BaseActivity

class PasswordRecoveryActivity : BaseActivity() {

    companion object {
        fun startPasswordRecoveryActivity(activity: Activity) {
            val intent = Intent(activity, PasswordRecoveryActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * The binding is created in initView, so views can only be used after that call.
     */
    private lateinit var mBinding: MainActivityPwdRecoveryBinding
    private lateinit var mViewModel: UserSettingViewModel
    /**
     * True means the first option is selected. It starts true, so the first option is selected
     * when the screen opens.
     */
    private var isSelectItemOne = true

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            MainInjectUtils.provideUserSettingViewModelFactory()
        ).get(UserSettingViewModel::class.java)
    }

    override fun initView() {
        setTopBarTitle(R.string.main_forget_pwd)
        mBinding = MainActivityPwdRecoveryBinding.inflate(layoutInflater)

        mBinding.item1RootLl.setOnClickListener {
            // A click on the row that is already selected returns early, so the images are not set
            // again.
            if (isSelectItemOne) return@setOnClickListener
            isSelectItemOne = true
            mBinding.item1Iv.setImageResource(R.drawable.main_bg_recovery_pwd_type_select)
            mBinding.item2Iv.setImageResource(R.drawable.main_bg_recovery_pwd_type_unselect)
        }
        mBinding.item2RootLl.setOnClickListener {
            if (!isSelectItemOne) return@setOnClickListener
            isSelectItemOne = false
            // Only this listener sets the next button clickable and enabled, and the first row's
            // listener never turns it off again. After the second option has been picked once, the
            // button stays active.
            mBinding.goNextBtn.isClickable = true
            mBinding.goNextBtn.isEnabled = true
            mBinding.item2Iv.setImageResource(R.drawable.main_bg_recovery_pwd_type_select)
            mBinding.item1Iv.setImageResource(R.drawable.main_bg_recovery_pwd_type_unselect)
        }
        mBinding.goNextBtn.setOnClickListener {
            if (isSelectItemOne) {
                // The dialog is given this activity as its lifecycle owner.
                MaterialDialog(this).show {
                    lifecycleOwner(this@PasswordRecoveryActivity)
                    message(R.string.main_forgetpwd_insc)
                }
            } else {
                MailResetPasswordActivity.startResetPasswordActivity(this)
            }
        }
        showContent(mBinding.root)
    }


    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
