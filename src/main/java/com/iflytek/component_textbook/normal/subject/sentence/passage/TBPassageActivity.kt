/*
 * Hosts the passage reordering exercise. It reads TBCommonJumpParams from the intent, shows
 * TBPassageFragment in the common container, and sends the resource id and code to a
 * SentenceViewModel. The right title button opens TBPassageResultActivity in last-grade mode. The
 * button's visibility follows TbCommonViewModel.rightTitleStatus. The page posts the resource id
 * on every resume and a content-refresh event on every stop.
 */
package com.iflytek.component_textbook.normal.subject.sentence.passage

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
 * description ：段落重组 容器页面
 */
class TBPassageActivity : BaseActivity() {
    companion object {
        private const val PARAMS = "params"

        /**
         * @param activity context
         * @param entity TBCommonJumpParams 入参
         */
        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBPassageActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mTitle = ""
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mParams: TBCommonJumpParams? = null
    private val mCommonViewModel by viewModels<TbCommonViewModel>()
    private lateinit var mViewModel: SentenceViewModel
    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun initParams() {
        // mViewModel is created here because initData calls it and the field is lateinit.
        mViewModel =
            ViewModelProvider(
                this,
                TbInjectUtils.provideSentenceViewModelFactory()
            ).get(SentenceViewModel::class.java)
        // API 33 and later use the typed lookup. Older versions cast the result, which gives null
        // when the extra is missing or of the wrong type.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        // Missing params leave id 0, an empty code and an empty title.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        //上次成绩入口
        setRightTitle(R.string.bus_last_grade)
        setReturnClickEvent {
            onBackPressed()
        }
        setRightTitleClickEvent {
            // This changes mParams itself, setting lastGrade true and supportFeedback false,
            // before it opens the result page. The flags stay changed on this activity's params
            // afterwards.
            mParams?.also {
                it.supportFeedback = false
                it.lastGrade = true
                TBPassageResultActivity.startActivity(this, it)
            }
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // The fragment is added and the content shown only when params exist. Otherwise the error
        // view is shown.
        mParams?.apply {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBPassageFragment.newInstance(this@apply))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        // Each status value emitted by the common view model shows or hides the right title.
        mCommonViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
        //通知资源信息
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    private fun freshEvent() {
        // Posts the event object itself as a payload-free signal on the refresh key.
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    override fun onResume() {
        super.onResume()
        //转发资源id
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)

    }

    override fun onStop() {
        super.onStop()
        // Fires each time the page leaves the foreground, including when the result page opens on
        // top of it.
        freshEvent()
    }
}
