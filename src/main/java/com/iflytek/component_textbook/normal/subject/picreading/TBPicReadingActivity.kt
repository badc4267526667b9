/*
 * Hosts the picture-reading screen: it reads a serialized TBCommonJumpParams from the launching
 * intent, builds a PicReadingViewModel through an injected factory, and places
 * TBPicReadingFragment in the shared container layout. The fields filled in initParams are read by
 * initView and initData, so initParams must run first. The top-bar right title opens the
 * last-grade result screen, and its visibility follows TbCommonViewModel's rightTitleStatus.
 * Lifecycle callbacks post on LiveEventBus so listeners get the current resource id and a refresh
 * signal.
 */
package com.iflytek.component_textbook.normal.subject.picreading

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
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

class TBPicReadingActivity : BaseActivity() {

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private lateinit var mViewModel: PicReadingViewModel

    private val mCommonViewModel: TbCommonViewModel by viewModels()
    private var mResourceCode: String = ""
    private var mTitle: String = ""
    private var mResourceId = 0

    private var mParams: TBCommonJumpParams? = null

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.providePicReadingViewModelFactory()
        )[PicReadingViewModel::class.java]
        // API 33 and above use the typed overload, while older versions cast with as?, so a
        // missing or wrongly typed extra leaves mParams null on either path.
        mParams =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    PARAMS,
                    TBCommonJumpParams::class.java
                )
            } else {
                intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
            }
        // Without params these fall back to 0 and an empty code, which still reach setResourceData
        // in initData even though the error state is shown.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            // This changes the object held in mParams itself, so any later use of mParams sees
            // supportFeedback false and lastGrade true.
            mParams?.let {
                it.supportFeedback = false
                it.lastGrade = true
                TBPicReadingResultActivity.startActivity(this, it)
            }
        }

        setReturnClickEvent {
            onBackPressed()
        }

        // With no params, no fragment is added and showError replaces the content.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(
                    R.id.busCommonContainer,
                    TBPicReadingFragment.newInstance(it)
                )
            }
            showContent(mBinding.root)
        } ?: let {
            showError()
        }
    }

    override fun initData() {
        mViewModel.setResourceData(mResourceId, mResourceCode)

        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        mCommonViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
    }

    /**
     * 退出页面时，抛出事件，刷新资源列表
     */
    override fun onStop() {
        super.onStop()
        // onStop also runs when another activity covers this one, such as the result screen, so
        // the refresh event is posted then too.
        LiveEventBus.get(
            "msg_key_multi_level_fresh_content_list",
            NoneParamsMsgEvent::class.java
        ).post(NoneParamsMsgEvent)
    }

    /**
     * 实时更新resourceId
     */
    override fun onResume() {
        // This posts on every resume, so listeners receive the id again after returning from the
        // result screen; it is 0 when no params arrived.
        super.onResume()
        //发送消息
        LiveEventBus
            .get(
                "msg_key_multi_level_resource_id",
                Int::class.java
            )
            .post(mResourceId)
    }

    companion object {
        /**
         * The same key is used for writing the extra in startPicReadingActivity and reading it in
         * initParams.
         */
        private const val PARAMS = "params"

        /**
         * 启动方法
         */
        fun startPicReadingActivity(
            activity: Activity,
            entity: TBCommonJumpParams
        ) {
            val intent = Intent(activity, TBPicReadingActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun keepScreenOn(): Boolean = true

    override fun showTopBar(): Boolean = true
}
