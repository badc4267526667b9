/*
 * Shows the user's card account: the expiry time, the card code and one row per team. initView
 * inflates the layout and shows the loading state. initData registers the observer on
 * userTotalCardInfo before calling load, and the retry click calls load again. A successful
 * emission fills the views through handleResult and then shows the content, while a failed one
 * shows the error state. handleResult writes into mBinding, so it depends on initView having
 * inflated the layout first.
 */
package com.iflytek.component_main.usersetting.card

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityUserCardInfoBinding
import com.iflytek.component_main.usersetting.UserCardMergedData
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2px
import com.iflytek.library_common.utils.getColorCompat

class UserCardInfoActivity : BaseActivity() {
    companion object {
        private const val TAG = "UserCardInfoActivity"

        fun startUserCardInfoActivity(activity: Activity) {
            activity.startActivity(Intent(activity, UserCardInfoActivity::class.java))
        }
    }

    private lateinit var mViewModel: UserSettingViewModel
    private lateinit var mBinding: MainActivityUserCardInfoBinding

    override fun initParams() {
        mViewModel =
            ViewModelProvider(this, MainInjectUtils.provideUserSettingViewModelFactory()).get(
                UserSettingViewModel::class.java)
    }

    override fun initView() {
        setTopBarTitle(R.string.main_my_account)
        mBinding = MainActivityUserCardInfoBinding.inflate(layoutInflater)
        showLoading()
    }

    override fun initData() {
        mViewModel.userTotalCardInfo.observe(this, Observer {
            if (it.success) {
                handleResult(it)
                showContent(mBinding.root)
            } else {
                showError()
            }
        })
        mViewModel.load()
        setRetryClick { mViewModel.load() }
    }

    private fun handleResult(result: UserCardMergedData) {
        // The text is the localized label string followed directly by expiredTime, with no
        // separator added in code.
        mBinding.expireTimeTv.text = "${getString(R.string.main_mycard_duetime_colon)}${result.expiredTime}"
        mBinding.cardIdTv.text = result.cardCode
        // An empty teams list adds no rows. Each success emission appends rows to classRootLl and
        // does not remove ones already there.
        for (item in result.teams) {
            addClassView(item)
        }
    }

    private fun addClassView(str:String) {
        val tv = TextView(this)
        // The row fills the parent's width and is a fixed 45dp high, converted to pixels by dp2px.
        val lp =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp2px(45f).toInt())
        tv.text = str
        tv.setTextColor(getColorCompat(R.color.base_theme_color))
        tv.textSize = 16f
        tv.gravity = Gravity.CENTER
        val margin = dp2px(15f).toInt()
        // The row has 15dp margins on the left, top and right and none at the bottom, so the gap
        // between stacked rows comes only from each row's top margin.
        lp.setMargins(margin, margin, margin, 0)
        tv.layoutParams = lp
        tv.setBackgroundResource(R.drawable.main_bg_user_team_item)
        mBinding.classRootLl.addView(tv)
    }

    override fun keepScreenOn() = false

    override fun showTopBar() = true
}
