/*
 * Hosts a filling-word exercise screen driven by a TBCommonJumpParams extra. initParams unpacks
 * the extra into fields, and initView and initData then read those fields. initView fills the
 * container with a fragment built from the params, or shows the error state when none arrived. The
 * screen shares state with other screens only through the common view model and LiveEventBus posts
 * on resume and stop.
 */
package com.iflytek.component_textbook.normal.subject.sentence.filling

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

class TBFillingWordActivity : BaseActivity() {

  private var mParams: TBCommonJumpParams? = null
  private var mTitle = ""
  private var mResourceCode = ""
  private var mResourceId = 0

  private lateinit var mBinding: BusActivityCommonContainerBinding

  private val mCommonViewModel by viewModels<TbCommonViewModel>()
  private lateinit var mViewModel: SentenceViewModel

  override fun showTopBar(): Boolean {
    return true
  }

  override fun keepScreenOn(): Boolean {
    return true
  }

  override fun initParams() {
    val factory = TbInjectUtils.provideSentenceViewModelFactory()
    mViewModel = ViewModelProvider(this, factory).get(SentenceViewModel::class.java)
    // The safe cast turns a missing or wrongly typed extra into null, which leads to showError;
    // the fallbacks keep the id, code and title non-null.
    mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
    mResourceId = mParams?.resourceId ?: 0
    mResourceCode = mParams?.resourceCode ?: ""
    mTitle = mParams?.title ?: ""
  }

  override fun initView() {
    setTopBarTitle(mTitle)
    setRightTitle(R.string.bus_last_grade)
    setRightTitleClickEvent {
      // 跳转至结果页查看上次成绩
      mParams?.run {
        // These assignments change the params object itself, so the flags stay set on mParams
        // after the result page is opened.
        mParams?.supportFeedback = false
        lastGrade = true
        TBFillingWordResultActivity.startResultActivity(this@TBFillingWordActivity, this)
      }
    }

    setReturnClickEvent {
      onBackPressed()
    }
    mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
    // run yields the result of showContent, which is never null, so the elvis branch runs only
    // when mParams is null.
    mParams?.run {
      supportFragmentManager.inTransaction {
        replace(R.id.busCommonContainer, TBFillingWordFragment.newInstance(this@run))
      }
      showContent(mBinding.root)
    } ?: showError()
  }

  override fun initData() {
    mCommonViewModel.rightTitleStatus.observe(this) {
      showRightTitle(it)
    }
    mViewModel.setResourceParams(mResourceId, mResourceCode)
  }

  /** 通知当前资源id */
  override fun onResume() {
    super.onResume()
    // Posts 0 when no params were received.
    LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
  }

  /** 通知刷新内容列表 */
  override fun onStop() {
    super.onStop()
    LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
      .post(NoneParamsMsgEvent)
  }

  companion object {
    private const val PARAMS = "params"
    fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
      val intent = Intent(activity, TBFillingWordActivity::class.java)
      // initParams reads this extra back under the same PARAMS key.
      intent.putExtra(PARAMS, entity)
      activity.startActivity(intent)
    }
  }
}
