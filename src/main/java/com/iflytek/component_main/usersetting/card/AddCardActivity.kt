/*
 * Binds a card to the account. When the submit button is tapped, register reads the card id and
 * password fields, rejects an empty id with a toast, shows a loading dialog and observes the
 * LiveData returned by the view model's bindCard. On success it opens MainActivity and finishes
 * this screen; any other result shows the check-network message. Back presses and the top bar's
 * return button both call finishAll, and the logout button hands off to LogOutUtils.
 */
package com.iflytek.component_main.usersetting.card

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityAddCardBinding
import com.iflytek.component_main.main.MainActivity
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.utils.LogOutUtils
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog

class AddCardActivity : BaseActivity() {

    private lateinit var mViewModel: UserSettingViewModel
    private lateinit var mBinding: MainActivityAddCardBinding

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, AddCardActivity::class.java))
        }
    }

    /**
     * The dialog is created lazily, on the first submit that passes the empty-id check, and is
     * then reused for later submits.
     */
    private val mLoadingDialog: CommonLoadingDialog by lazy {
        CommonLoadingDialog()
    }

    override fun initParams() {
        mViewModel =
            ViewModelProvider(this, MainInjectUtils.provideUserSettingViewModelFactory()).get(
                UserSettingViewModel::class.java)
    }


    override fun initView() {
        setTopBarTitle(R.string.main_card_registration)
        mBinding = MainActivityAddCardBinding.inflate(layoutInflater)
        setReturnClickEvent { finishAll() }
        showContent(mBinding.root)
        mBinding.submitBtn.setOnClickListener {
            register()
        }
        mBinding.logoutBtn.setOnClickListener {
            LogOutUtils.logout(this)
        }

    }

    private fun register() {
        val cardId = mBinding.cardIdEt.text.toString()
        val pwd = mBinding.cardPwdEt.text.toString()
        // Only the card id is checked here, so an empty password is still sent to bindCard.
        if (cardId.isEmpty()) {
            toast(R.string.main_cardid_empty)
            return
        }
        mLoadingDialog.showDialog(supportFragmentManager)
        val data = mViewModel.bindCard(cardId, pwd)
        // Each submit attaches another observer, tied to this activity's lifecycle, to whatever
        // bindCard returns.
        data.observe(this, Observer {
            // The dialog is hidden before the branch, so it closes on both success and failure.
            mLoadingDialog.hideDialog()
            if (it is KResult.Success) {
                toast(R.string.main_bind_card_success)
                MainActivity.startMainActivity(this)
                finishCurrent()
            } else {
                toast(R.string.base_str_check_net)
            }

        })
    }

    /**
     * The system back button takes the same path as the top bar's return click set in initView.
     */
    override fun onBackPressed() {
        finishAll()
    }

    override fun keepScreenOn() = false

    override fun showTopBar() = true
}
