/*
 * Hosts the passage following fragment in a shared container screen with a top bar. initParams
 * creates the sentence view model and reads jump params from the intent. initView uses those
 * params for the title, the right-title jump to the result page and the fragment, or shows an
 * error when they are missing. initData ties right-title visibility to the common view model, and
 * event-bus messages go out on every resume and stop.
 */
package com.iflytek.component_textbook.normal.subject.sentence.following.passage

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
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 课文跟读
 *
 */
class TBPassageFollowingActivity : BaseActivity() {
    override fun keepScreenOn() = true
    override fun showTopBar() = true

    private lateinit var mViewModel: SentenceViewModel
    private val mCommonViewModel by viewModels<TbCommonViewModel>()
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mParams: TBCommonJumpParams? = null
    private var mTitle: String = ""
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.provideSentenceViewModelFactory()
        )[SentenceViewModel::class.java]
        // Here the safe cast wraps both branches, so a missing or wrong-typed extra leaves mParams
        // null on any API level.
        mParams =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
            } else {
                intent.getSerializableExtra(PARAMS)
            } as? TBCommonJumpParams
        mTitle = mParams?.title ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setReturnClickEvent {
            onBackPressed()
        }
        setRightTitleClickEvent {
            // This mutates mParams itself, so supportFeedback and lastGrade stay changed after the
            // click, and the result page treats lastGrade true as the last-grade case.
            mParams?.apply {
                supportFeedback = false
                lastGrade = true

                TBPassageFollowingResultActivity.startActivity(
                    this@TBPassageFollowingActivity,
                    this
                )
            }
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // Without params no fragment is added, and the error view is shown instead of the content.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBPassageFollowingFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        //设置右侧title状态
        mCommonViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    /**
     * 通知刷新目录列表
     */
    private fun freshEvent() {
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so the list refresh is requested whenever this screen leaves the
        // foreground, not only when it finishes.
        freshEvent()
    }

    override fun onResume() {
        super.onResume()
        // Sends the current resource id again each time the screen resumes.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBPassageFollowingActivity::class.java).apply {
                // Stored under the same key that initParams reads back.
                putExtra(PARAMS, entity)
            }
            activity.startActivity(intent)
        }
    }
}
