/*
 * Hosts the dictation screen. It reads a serialized TBCommonJumpParams from the launching intent,
 * sets a top bar whose right action opens the result screen for the last grade, and places a
 * TBDictationFragment in the common container. initView and initData read the fields that
 * initParams fills, so initParams must run first. The right title's visibility follows the
 * activity-scoped TbCommonViewModel.
 */
package com.iflytek.component_textbook.normal.subject.dictation

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

class TBDictationActivity : BaseActivity() {

  private lateinit var mViewModel: DictationViewModel

  private lateinit var mBinding: BusActivityCommonContainerBinding
  private var mResourceId = 0
  private var mResourceCode = ""
  private var mTitle = ""
  private var mParams: TBCommonJumpParams? = null

  private val mCommonViewModel by viewModels<TbCommonViewModel>()

  override fun initParams() {
    mViewModel = ViewModelProvider(
      this,
      TbInjectUtils.provideDictationViewModelFactory()
    )[DictationViewModel::class.java]

    // API 33 added the typed getSerializableExtra. Older versions use the untyped call with a safe
    // cast, so a missing or wrong-typed extra yields null.
    mParams = if (Build.VERSION.SDK_INT >= 33) {
      intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
    } else {
      intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
    }

    // When params are absent, the defaults are 0 and "", and initData still passes them to
    // setResourceData.
    mResourceId = mParams?.resourceId ?: 0
    mResourceCode = mParams?.resourceCode ?: ""
    mTitle = mParams?.title ?: ""
  }

  override fun initView() {
    mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
    setTopBarTitle(mTitle)
    setRightTitle(R.string.bus_last_grade)

    setReturnClickEvent {
      onBackPressed()
    }
    setRightTitleClickEvent {
      mParams?.let {
        // Marks the params for a last-grade view without feedback before opening the result
        // screen. Nothing happens when params are null.
        it.supportFeedback = false
        it.lastGrade = true
        TBDictationResultActivity.startDictationResultActivity(this, it)
      }
    }

    // Without params there is no fragment to build, so the error state is shown instead.
    if (mParams != null) {
      supportFragmentManager.inTransaction {
        replace(R.id.busCommonContainer, TBDictationFragment.newInstance(mParams!!))
      }
      showContent(mBinding.root)
    } else {
      showError()
    }
  }

  override fun initData() {
    mViewModel.setResourceData(mResourceId, mResourceCode)
    mCommonViewModel.rightTitleStatus.observe(this) {
      showRightTitle(it)
    }
  }

  override fun onResume() {
    super.onResume()
    // Posted on every resume, so listeners receive the resource id again after returning from
    // another screen.
    LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java)
      .post(mResourceId)
  }


  companion object {

    private const val PARAMS = "params"

    fun startDictationActivity(
      activity: Activity,
      entity: TBCommonJumpParams
    ) {
      val intent =
        Intent(activity, TBDictationActivity::class.java)
      // The key must match PARAMS, which initParams reads back.
      intent.putExtra(PARAMS, entity)
      activity.startActivity(intent)
    }
  }

  override fun showTopBar(): Boolean {
    return true
  }

  override fun keepScreenOn(): Boolean {
    return true
  }
}
