/*
 * Hosts the mixed shadowing exercise as a fragment inside the shared container layout, with a top
 * bar. initParams reads the jump params and builds the SentenceViewModel through the injected
 * factory. initView sets up the top bar, and the right-title click opens the result page. initView
 * then places the fragment, or shows the error view if there are no params. initData ties the
 * right title's visibility to TbCommonViewModel and passes the resource id and code to the
 * SentenceViewModel. onResume posts the resource id and onStop posts a refresh event, both on
 * LiveEventBus.
 */
package com.iflytek.component_textbook.normal.subject.sentence.following.mixed

import android.app.Activity
import android.content.Intent
import android.os.Build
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
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

class TBMixedShadowingActivity : BaseActivity() {
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private lateinit var mViewModel: SentenceViewModel
    /**
     * Uses the default factory and is created lazily on first access, which happens in initData.
     */
    private val mCommonViewModel: TbCommonViewModel by viewModels()

    private var mParams: TBCommonJumpParams? = null
    private var mTitle = ""
    private var mResourceId: Int = 0
    private var mResourceCode = ""

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val mIntent = Intent(activity, TBMixedShadowingActivity::class.java)
            mIntent.putExtra(PARAMS, entity)
            activity.startActivity(mIntent)
        }
    }

    override fun initParams() {
        val factory = TbInjectUtils.provideSentenceViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[SentenceViewModel::class.java]
        // API 33 and above use the typed overload; older versions cast the result, which gives
        // null on a type mismatch.
        mParams = if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(
            PARAMS, TBCommonJumpParams::class.java
        )
        else intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        // orZero turns a missing params object or a null id into 0.
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        // Sets only the text here; whether the title is shown is decided by rightTitleStatus in
        // initData.
        setRightTitle(R.string.bus_last_grade)
        setReturnClickEvent {
            onBackPressed()
        }
        setRightTitleClickEvent {
            // Marks the same params object as lastGrade with no feedback before opening the result
            // page; this activity is not finished, so Back returns here.
            mParams?.apply {
                supportFeedback = false
                lastGrade = true
                TBMixedShadowingResultActivity.startActivity(this@TBMixedShadowingActivity, this)
            }
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // Without params, no fragment is added and the error view is shown instead.
        mParams?.apply {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBMixedShadowingFragment.newInstance(this@apply))
            }
            showContent(mBinding.root)
        } ?: kotlin.run {
            showError()
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        mCommonViewModel.rightTitleStatus.observe(this) { showRightTitle(it) }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    private fun freshEvent() {
        // LiveEventBus delivers this event to any observers registered on the same key.
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the result page covers this screen, so the refresh
        // event is sent each time.
        freshEvent()
    }

    override fun onResume() {
        super.onResume()
        // Posts the resource id on every resume, with 0 when the params were missing.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun keepScreenOn(): Boolean {
        // Keeps the display awake while the exercise is open.
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
