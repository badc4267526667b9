/*
 * Shows the user's card: its current photo and two titles. It links to title and photo editing,
 * collections, ranking and missions. Card data is loaded on every resume through requestData,
 * whose result replaces the loading view with content or an error view. The preview button asks
 * the view model for full student info. The userCardFullInfo observer set up in initData then
 * opens the ranking card dialog or shows a network toast.
 */
package com.iflytek.component_main.usersetting.usercard

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityUserCardOverviewBinding
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.usersetting.usercard.collection.UserCardCollectionActivity
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.dialog.CommonIntroductionDialog
import com.iflytek.library_business.dialog.RankingUserCardDialog
import com.iflytek.library_business.utils.multipleClickEvents
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.routeTo
import com.iflytek.library_common.utils.toast

class UserCardOverviewActivity : BaseBindingActivity<MainActivityUserCardOverviewBinding>() {
    /**
     * This is filled from help_tips on each successful load. The instruction icon shows it, so the
     * dialog text is empty until the first success.
     */
    private var mInstructionText = ""
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            MainInjectUtils.provideUserSettingViewModelFactory()
        )[UserSettingViewModel::class.java]
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true

    override fun initView() {
        // Loading stays visible until the first requestData result arrives.
        showLoading()
        setTopBarTitle(R.string.main_user_card)
        useRightIconToolbar(R.drawable.bus_icon_instruction) {
            CommonIntroductionDialog.showIntroductionDialog(
                supportFragmentManager,
                mInstructionText
            )
        }
        // Either the edit text or its arrow opens the same screen.
        multipleClickEvents(mBinding.editTitleTv, mBinding.titleArrowIv) {
            UserCardSelectTitleActivity.startActivity(this)
        }
        multipleClickEvents(mBinding.editPhotoTv, mBinding.photoArrowIv) {
            UserCardSelectPhotoActivity.startActivity(this)
        }

        mBinding.jumpRankingTv.onClick {
            routeTo("/skill_up_a/ranking")
        }

        mBinding.userCardPreviewTv.onClick {
            // The result comes back through userCardFullInfo, which is observed in initData, not
            // here.
            mViewModel.fetchUserCardFullStudentInfo(SharedPreferenceStorage.userCode)
        }

        mBinding.collectionBtn.onClick {
            UserCardCollectionActivity.startActivity(this)
        }

        mBinding.jumpMissionTv.onClick {
            routeTo("/point_a/main")
        }
    }

    override fun initData() {
        super.initData()
        // A null info is treated as a network failure.
        mViewModel.userCardFullInfo.observe(this) { info ->
            if (info != null) {
                RankingUserCardDialog.showDialog(this, info)
            } else {
                toast(R.string.common_str_check_net)
            }
        }
    }

    private fun requestData() {
        // This runs from onResume, so the card is fetched again each time the user returns, such
        // as from the title or photo screens.
        mViewModel.fetchUserCardCurrent()
            .observe(this) { result ->
                result.success { info ->
                    mInstructionText = info.help_tips
                    mBinding.firstTitleTv.text = info.title1
                    mBinding.secondTitleTv.text = info.title2
                    loadImageWithUrl(this@UserCardOverviewActivity, info.photo, mBinding.photoCircleIv)
                    showContent()
                }
                result.fail {
                    showError()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        requestData()
    }

    companion object {
        /**
         * Opens the overview screen from the given activity with no extras.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, UserCardOverviewActivity::class.java))
        }
    }
}
