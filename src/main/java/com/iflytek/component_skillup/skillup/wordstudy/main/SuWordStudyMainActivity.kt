/*
 * Hosts the word study screen, which has two tabs: the study plan and the test.
 * SuWordStudyViewModel supplies the instruction tip text. The first non-blank tip adds a toolbar
 * icon that opens the tip in a dialog. SkillupMainViewModel reloads word study data in every
 * onResume. Each emission of that data can build the tabs the first time, and it shows or hides a
 * badge on the test tab by the unfinished count.
 */
package com.iflytek.component_skillup.skillup.wordstudy.main

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.badge.BadgeDrawable
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.home.SkillupMainViewModel
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.dialog.CommonIntroductionDialog
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_base.dp2pxInt

class SuWordStudyMainActivity : CommonTabActivity() {

  private val mMainViewModel: SkillupMainViewModel by viewModels()

  /**
   * This is assigned in initParams from the injector's factory, and initData reads it, so
   * initParams must run first.
   */
  private lateinit var mViewModel: SuWordStudyViewModel

  /**
   * Starts empty so the first non-blank tip can be told apart from later ones. The dialog always
   * shows the latest value.
   */
  private var mWordStudyTip: String = ""

  private val mTitleList by lazy {
    mutableListOf<String>(
        getToStringCompat(R.string.su_word_study_plan_tab),
        getToStringCompat(R.string.bus_str_test),
    )
  }

  private val mFragmentList by lazy {
    mutableListOf<LazyLoadFragment>(
        SuWordStudyPlanFragment.newInstance(),
        SuWordStudyTestFragment.newInstance()
    )
  }

  override fun initParams() {
    super.initParams()
    val factory = SuInjectorUtils.provideWordStudyViewModelFactory()
    mViewModel =
      ViewModelProvider(this, factory).get(SuWordStudyViewModel::class.java)
  }

  override fun initView() {
    super.initView()
    showLoading()
    setTopBarTitle(R.string.su_wordstudy)
  }

  override fun initData() {
    super.initData()
    // The icon is added only when the stored tip goes from blank to non-blank, so repeated
    // emissions do not add it again. The tip is stored after the check, so the check sees the
    // previous value.
    mViewModel.getWordStudyTip().observe(this, Observer {
      if (mWordStudyTip.isBlank()) {
        if (it.isNotBlank()) {
          useRightIconToolbar(R.drawable.bus_icon_instruction) {
            showInstructionsDialog()
          }
        }
      }
      mWordStudyTip = it
    })

    //显示或隐藏未完成标识
    mMainViewModel.wordStudyUnfinishedData.observe(this, Observer {
      // Tabs are set up only when alreadyInit is false. This check runs on every emission, whether
      // or not it succeeded.
      if (!alreadyInit) {
        setTabList(mTitleList, mFragmentList)
      }
      it.success {
        // Index 1 is the test tab, the second entry in mTitleList and mFragmentList. A count of 3
        // shows the red badge and 0 hides it.
        mBinding.tabLt.getTabAt(1)?.orCreateBadge?.apply {
          backgroundColor = getColorCompat(R.color.bus_color_red5)
          horizontalOffset = (-2f).dp2pxInt()
          verticalOffset = (-2f).dp2pxInt()
          badgeGravity = BadgeDrawable.TOP_END
          isVisible = it.unfinished_count > 0
        }
      }
    })
  }

  override fun onResume() {
    super.onResume()
    //获取最新单词学习数据
    mMainViewModel.loadWordStudyData()
  }

  fun showInstructionsDialog() {
    CommonIntroductionDialog.showIntroductionDialog(supportFragmentManager, mWordStudyTip)
  }

  companion object {
    fun startActivity(activity: Activity) {
      val intent = Intent(activity, SuWordStudyMainActivity::class.java)
      activity.startActivity(intent)
    }
  }
}
