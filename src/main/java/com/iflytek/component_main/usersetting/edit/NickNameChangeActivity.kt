/*
 * Lets the user change their nickname. A click checks the entered text, shows a loading dialog and
 * calls editNickName on the view model. The outcome arrives separately through editNickNameResult,
 * which initData observes. On success the new name is saved to SharedPreferenceStorage, broadcast
 * as an UpdateNickNameEvent on the "msg_key_update_nickname" channel, and the screen closes.
 * mCurrentNickName passes the submitted text from the click handler to that observer.
 */
package com.iflytek.component_main.usersetting.edit

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityNicknameChangeBinding
import com.iflytek.component_main.event.UpdateNickNameEvent
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.isEmoji
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.jeremyliao.liveeventbus.LiveEventBus

class NickNameChangeActivity : BaseActivity() {

    companion object {
        fun startNickNameChangeActivity(activity: Activity) {
            val intent = Intent(activity, NickNameChangeActivity::class.java)
            activity.startActivity(intent)
        }
    }
    private lateinit var mBinding: MainActivityNicknameChangeBinding
    private lateinit var mViewModel: UserSettingViewModel
    private val mLoadingDialog by lazy { CommonLoadingDialog() }
    /**
     * Holds the text from the latest click, not a confirmed server value; the success branch
     * trusts it as the saved name.
     */
    private var mCurrentNickName: String = ""

    override fun initParams() {
        mViewModel = ViewModelProvider(this, MainInjectUtils.provideUserSettingViewModelFactory())
            .get(UserSettingViewModel::class.java)
    }

    override fun initView() {
        setTopBarTitle(R.string.main_change_nickname)
        mBinding = MainActivityNicknameChangeBinding.inflate(layoutInflater).also {
            it.editNameBtn.setOnClickListener {
                editName()
            }
        }
        showContent(mBinding.root)
    }

    override fun initData() {
        // The result is observed once here instead of per click, so repeated submissions all
        // report through this single observer.
        mViewModel.editNickNameResult.observe(this) { result ->
            when (result) {
                is KResult.Success -> {
                    toast(R.string.main_update_success)
                    // Stores the field's value at the time the result arrives, which is the text
                    // from the most recent editName call.
                    SharedPreferenceStorage.userNickname = mCurrentNickName
                    LiveEventBus.get("msg_key_update_nickname", UpdateNickNameEvent::class.java)
                        .post(UpdateNickNameEvent(mCurrentNickName))
                    finishCurrent()
                }
                is KResult.Error -> {
                    // Results with errorType 2 are silent; other errors show the network-check
                    // message and leave the screen open.
                    if (result.errorType != 2) {
                        toast(R.string.base_str_check_net)
                    }
                }
            }
            // The dialog is hidden after either branch, including after finishCurrent has been
            // called on success.
            mLoadingDialog.hideDialog()
        }
    }



    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    private fun editName() {
        // The text is kept untrimmed, so leading or trailing spaces are submitted as typed.
        mCurrentNickName = mBinding.editNickNameEt.text.toString()
        // isBlank also rejects whitespace-only input such as "   ", which isEmpty would let
        // through.
        if (mCurrentNickName.isBlank()) {
            toast(R.string.main_edit_nickname_hint)
            return
        }

        // Input for which isEmoji returns true is refused before any loading dialog appears, so no
        // request is made.
        if (mCurrentNickName.isEmoji()) {
            toast(R.string.main_invalid_input_text)
            return
        }
        mLoadingDialog.setLoadingContent(getString(R.string.main_changing))
        mLoadingDialog.showDialog(supportFragmentManager)

        // Returns nothing; the result is delivered to the editNickNameResult observer set up in
        // initData.
        mViewModel.editNickName(mCurrentNickName)
    }


}
