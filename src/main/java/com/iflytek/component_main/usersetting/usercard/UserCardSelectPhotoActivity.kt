/*
 * Shows a photo gallery screen with a top bar and two tabs, each backed by a
 * UserCardSelectPhotoFragment built with a different numeric argument. initData runs the base
 * setup first, then fills the tab titles and fragments and hands both lists to setTabList
 * together.
 */
package com.iflytek.component_main.usersetting.usercard

import android.app.Activity
import android.content.Intent
import com.iflytek.component_main.R
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_common.utils.getToStringCompat

class UserCardSelectPhotoActivity: CommonTabActivity() {

    private val mTabList: MutableList<String> = mutableListOf()
    private var mFragments: MutableList<BaseFragment> = mutableListOf()

    override fun showTopBar() = true
    override fun keepScreenOn() = false

    override fun initView() {
        setTopBarTitle(R.string.main_user_card_photo_gallery)
    }

    override fun initData() {
        super.initData()
        fakeData()
    }

    private fun fakeData() {
        mTabList.add(getToStringCompat(R.string.main_select_photo_title_photo))
        mTabList.add(getToStringCompat(R.string.main_select_photo_title_national))
        // Titles and fragments are added in matching order, so index 0 pairs the photo tab with
        // argument 3 and index 1 pairs the national tab with argument 4.
        mFragments.add(UserCardSelectPhotoFragment.newInstance(3))
        mFragments.add(UserCardSelectPhotoFragment.newInstance(4))
        setTabList(mTabList, mFragments)
    }

    companion object{
        fun startActivity(activity: Activity){
            val intent = Intent(activity, UserCardSelectPhotoActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
