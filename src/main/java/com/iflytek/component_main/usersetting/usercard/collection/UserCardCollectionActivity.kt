/*
 * Builds a two-tab page for the user's collected titles and photos on top of CommonTabActivity,
 * with a toolbar icon that opens an explanation dialog. initData fills the tab titles and the
 * fragments in matching order and then passes both to setTabList, so entry i of each list
 * describes the same tab. When the icon is tapped, showInstructionsDialog reads the explanation
 * text from whichever fragment sits at the current tab index. The photo fragment only fills that
 * text after its first successful load, so tapping earlier shows empty text.
 */
package com.iflytek.component_main.usersetting.usercard.collection

import android.app.Activity
import android.content.Intent
import com.iflytek.component_main.R
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.dialog.CommonIntroductionDialog
import com.iflytek.library_common.utils.getToStringCompat

/**
 * 用户个人中心 - 称号、照片收藏页面
 */
class UserCardCollectionActivity : CommonTabActivity() {

    /**
     * Tab标题列表
     */
    private val mTabList = mutableListOf<String>()

    /**
     * Tab对应的Fragment列表
     */
    private val mFragments = mutableListOf<BaseFragment>()

    /**
     * Tells the base class not to keep the screen awake on this page.
     */
    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initView() {
        setTopBarTitle(R.string.main_user_card_collection)
        // The right toolbar icon is the only entry point to the explanation dialog.
        useRightIconToolbar(R.drawable.bus_icon_instruction) {
            showInstructionsDialog()
        }
    }

    override fun initData() {
        super.initData()
        // Order matters: the title tab comes first and the photo tab second, matching the order in
        // mFragments.
        mTabList.addAll(
            listOf(
                getToStringCompat(R.string.main_user_card_title_title),
                getToStringCompat(R.string.main_user_card_photo_title),

                )
        )
        mFragments.addAll(
            listOf(
                UserCardCollectionTitleFragment.newInstance(), UserCardCollectionPhotoFragment.newInstance()
            )
        )
        // Both lists must be filled before this call, because it hands them over together as the
        // tab set.
        setTabList(mTabList, mFragments)
    }

    /**
     * 显示说明弹窗
     */
    private fun showInstructionsDialog() {
        // getOrNull turns an out-of-range index into null, so the else branch applies and the
        // dialog shows empty text instead of throwing.
        val explanationText = when (val fragment = mFragments.getOrNull(getCurrentIndex())) {
            is UserCardCollectionTitleFragment -> {
                fragment.mExplanationText
            }
            is UserCardCollectionPhotoFragment -> {
                fragment.mExplanationText
            }
            else -> ""
        }
        CommonIntroductionDialog.showIntroductionDialog(
            supportFragmentManager, explanationText
        )
    }

    companion object {
        /**
         * Launches the page with a plain Intent that carries no extras.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(
                Intent(activity, UserCardCollectionActivity::class.java)
            )
        }
    }

}
