/*
 * Hosts a player-versus-player arena in one container, stacking preview, matching, in-match and
 * result fragments on the back stack. The preview fragment's callback opens matching, and the
 * other screens call the public show methods to move forward. Every transaction and pop is skipped
 * while mActivityActive is false, which covers the time from onStop until onRestart. Back presses
 * are routed by whichever fragment is on top of the container. Background music is started,
 * stopped, paused and continued as screens and lifecycle change.
 */
package com.iflytek.component_skillup.skillup.pk.arena.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityArenaBaseBinding
import com.iflytek.component_skillup.skillup.pk.arena.ArenaViewModel
import com.iflytek.component_skillup.skillup.pk.dialog.PKQuitPromptDialog
import com.iflytek.component_skillup.skillup.pk.entity.PKMatchingData
import com.iflytek.component_skillup.skillup.pk.entity.PKType
import com.iflytek.component_skillup.skillup.pk.home.PKFullScreenActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero

/**
 * 棋手竞技场主入口
 */
class PKArenaActivity : PKFullScreenActivity() {

  companion object {

    const val PK_TYPE_ID = "pk_type_id"

    private val FRAGMENT_ID = R.id.arenaContainer

     fun startActivity(activity: Activity, typeId: Int) {
      activity.startActivity(Intent(activity, PKArenaActivity::class.java).apply {
        putExtra(PK_TYPE_ID, typeId)
      })
    }
  }

  private val mBinding by lazy {
    SuActivityArenaBaseBinding.inflate(layoutInflater)
  }

  /**
   * 退出对战弹窗
   */
  private val mPKQuitPromptDialog by lazy {
    PKQuitPromptDialog.newInstance()
  }

  private val mViewModel by viewModels<ArenaViewModel>()

  /**
   * 判断当前页面是否是激活状态
   * */
  private var mActivityActive: Boolean = false

  /**
   * 判断当前页面是否切到后台
   * */
  private var backstageFlag: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    startBGM()
  }

  override fun initParams() {
    super.initParams()
    // Falls back to 0 when the extra is absent.
    mViewModel.setPkTypeId(intent.getIntExtra(PK_TYPE_ID, 0))
  }

  override fun initView() {
    showContent(mBinding.root)
    initClickEvent()
    // Must be set before the preview is added, or addFirstFragment returns without doing anything.
    mActivityActive = true
    // 展示预选对战类型Fragment
    if (supportFragmentManager.backStackEntryCount == 0) showPreviewFragment()
  }

  private fun initClickEvent() {
    mBinding.allReturnIv.onClick {
      onBackPressed()
    }
  }

  private fun showPreviewFragment() {
    addFirstFragment(
      PKPreviewFragment.newInstance { currentFragment ->
        showMatchingFragment(currentFragment)
      }
    )
    visibleReturnButton()
  }

  /**
   * 展示匹配中的Fragment
   * */
  fun showMatchingFragment(currentFragment: Fragment, isRemove: Boolean = false) {
    backstageFlag = false
    stopBGM()
    // Passes false instead of addFragment's default, so the current screen is hidden rather than
    // removed.
    addFragment(PKMatchingFragment.newInstance(), currentFragment, isRemove)
    goneReturnButton()
  }

  /**
   * 展示pk中的Fragment
   * */
  fun showPKFragment(currentFragment: Fragment, matchData: PKMatchingData) {
    addFragment(
      PKFragment.newInstance(mViewModel.pkTypeId.value.orZero() != PKType.GrammarType().typeId, matchData),
      currentFragment
    )
    visibleReturnButton()
  }

  /**
   * 展示结果的Fragment
   * */
  fun showPKResultFragment(fragment: Fragment, currentFragment: Fragment) {
    stopBGM()
    addFragment(fragment, currentFragment)
  }

  private fun addFirstFragment(fragment: Fragment) {
    if (!mActivityActive) return
    supportFragmentManager.inTransaction {
      val tag = fragment.javaClass.simpleName
      add(FRAGMENT_ID, fragment)
      // The back stack entry is named after the class's simple name, which is the name
      // backPreviewPage pops back to.
      addToBackStack(tag)
    }
  }

  private fun addFragment(
    fragment: Fragment,
    currentFragment: Fragment,
    isRemove: Boolean = true
  ) {
    if (!mActivityActive) return
    supportFragmentManager.inTransaction {
      // The four resources are used in order for entering, exiting, pop-entering and pop-exiting
      // fragments.
      setCustomAnimations(
        R.anim.su_page_out_left,
        R.anim.su_page_in_right,
        R.anim.su_page_in_left,
        R.anim.su_page_out_right
      )
      val tag = fragment.javaClass.simpleName
      // The tag comes from the class name, so adding the same screen twice gives two fragments
      // with the same tag.
      add(FRAGMENT_ID, fragment, tag)
      if (isRemove) {
        remove(currentFragment)
      } else {
        hide(currentFragment)
      }
      addToBackStack(tag)
    }
  }

  private fun setBackgroundResource(resId: Int) {
    mBinding.arenaContainer.setBackgroundResource(resId)
  }

  private fun visibleReturnButton(){
    mBinding.allReturnIv.visibility = View.VISIBLE
  }

  private fun goneReturnButton(){
    mBinding.allReturnIv.visibility = View.GONE
  }

  private fun popFragment(tag: String) {
    if (!mActivityActive) return
    try {
      // Flag 0 pops every entry above the named one and keeps the named entry, so the preview
      // stays on screen. Any exception thrown here is printed and not rethrown.
      supportFragmentManager.popBackStackImmediate(tag, 0)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onRestart() {
    super.onRestart()
    mActivityActive = true
    continueBGM()
  }

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    // A count of 1 means only the preview entry is left, so back finishes the activity.
    if (supportFragmentManager.backStackEntryCount > 1) {
      when (supportFragmentManager.findFragmentById(FRAGMENT_ID)) {
        is PKResultFragment -> {
          backPreviewPage()
        }
        is PKFragment -> {
          // backstageFlag is set by backToBackground and only cleared in showMatchingFragment.
          // Until then, back does nothing on the match and matching screens.
          if (backstageFlag) return
          quitDialog()
        }
        is PKMatchingFragment -> {
          if (backstageFlag) return
          matchingQuit()
        }
        else -> {
          supportFragmentManager.popBackStackImmediate()
        }
      }
    } else {
      finishCurrent()
    }
  }

  /**
   * 匹配中退出事件
   * */
  fun matchingQuit() {
    visibleReturnButton()
    setBackgroundResource(R.drawable.su_bg_pk_carton_common1)
    backPreviewPage()
  }

  /**
   * 退出弹窗
   * */
  private fun quitDialog() {
    mPKQuitPromptDialog.run {
      show(supportFragmentManager, "quit_dialog")
      // The sure action is registered again each time the dialog is shown, and confirming it
      // returns to the preview.
      setOnSureClickAction {
        backPreviewPage()
      }
    }
  }

  /**
   * 关闭弹窗
   * */
  fun dismissQuitDialog() {
    mPKQuitPromptDialog.dismissDialog()
  }

  /**
   * 回到预选对战页面
   * */
  fun backPreviewPage() {
    popFragment(PKPreviewFragment::class.java.simpleName)
    startBGM()
    setBackgroundResource(R.drawable.su_bg_pk_carton_common1)
  }

  override fun onStop() {
    // Cleared before super.onStop so that no fragment transaction starts once the activity is
    // stopping.
    mActivityActive = false
    super.onStop()
    pauseBGM()
  }

  override fun backToBackground() {
    super.backToBackground()
    backstageFlag = true
  }

  override fun onResume() {
    super.onResume()
    // Arena data is fetched again on every resume, not only on the first start.
    mViewModel.fetchPKArenaAllData()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Dismisses the quit dialog so it is not left open when the activity is destroyed.
    dismissQuitDialog()
  }

  override fun currentType() = 2
}
