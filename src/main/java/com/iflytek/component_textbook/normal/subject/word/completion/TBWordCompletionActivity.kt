/*
 * Hosts the word fill-in-the-blank fragment inside a shared container layout, with a top bar whose
 * right button opens the last result. The caller's TBCommonJumpParams travel in the intent, and
 * initParams reads them along with building WordViewModel. initView and initData read those
 * fields, so initParams has to run first. initData shows or hides the right button from
 * TbCommonViewModel and passes the resource id and code to WordViewModel. Each resume broadcasts
 * the resource id on LiveEventBus.
 */
package com.iflytek.component_textbook.normal.subject.word.completion

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.word.WordViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * desc   : 单词选词填空容器页
 */
internal class TBWordCompletionActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        //页面跳转
        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            // The params are stored under PARAMS, the same key initParams reads them back from.
            val intent = Intent(activity, TBWordCompletionActivity::class.java)
            // putExtra stores the params as a Serializable, which initParams reads back.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    // ViewModel
    private lateinit var mViewModel: WordViewModel

    //公共的viewModel
    private val mCommonViewModel by viewModels<TbCommonViewModel>()

    //数据
    private var mParams: TBCommonJumpParams? = null

    //资源id
    private var mResourceId = 0

    //资源code
    private var mResourceCode = ""

    //页面标题
    private var mTitle = ""

    //绑定实体
    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun initParams() {
        // The WordViewModel comes from the factory supplied by TbInjectUtils rather than the
        // default provider.
        mViewModel = ViewModelProvider(
            this@TBWordCompletionActivity,
            TbInjectUtils.provideWordViewModelFactory()
        )[WordViewModel::class.java]

        // From Android 13 the typed overload is used, and older versions use the deprecated one;
        // in both cases as? turns a missing or mistyped extra into null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                PARAMS,
                TBCommonJumpParams::class.java
            )
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra(
                PARAMS
            )
        } as? TBCommonJumpParams

        // With no params, the id falls back to 0 and the code and title to empty strings.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        //绑定布局
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        //设置标题
        setTopBarTitle(mTitle)
        //上一次结果入口
        setRightTitle(R.string.bus_last_grade)
        //返回点击
        setReturnClickEvent {
            onBackPressed()
        }

        //上一次结果点击
        setRightTitleClickEvent {
            // The flags are set on mParams itself, so they stay set for any later use of this
            // object in the activity.
            mParams?.let {
                it.supportFeedback = false
                it.lastGrade = true
                TBWordCompletionResultActivity.startWordMeanSelectResultActivity(
                    this@TBWordCompletionActivity,
                    it
                )
            }
        }


        // Without params no fragment is added and the error view is shown.
        mParams?.let {
            //选词填空fragment
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBWordCompletionFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        //订阅设置右上角点击状态
        mCommonViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
        //设置资源id
        mViewModel.setResourceData(mResourceId, mResourceCode)
    }

    override fun onResume() {
        super.onResume()
        //发送当前资源id
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    //是否保持常亮
    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

}
