/*
 * Shows a tabbed grammar screen for the TBCommonJumpParams passed in the launching intent.
 * initParams reads those params and creates the grammar view model. initData gives the view model
 * the resource id and code, then observes its integrated JSON and turns each item into an
 * introduction web tab or a choose-type training tab. Missing JSON or an unknown item type opens
 * an error dialog that finishes the screen. The right title opens the last-grade result screen,
 * and the shared common view model decides whether it is shown.
 */
package com.iflytek.component_textbook.normal.subject.grammar

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_base.listener.IActivityCallback
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.entity.CommonGrammarIntegratedJsonData
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 语法
 *
 */
class TbGrammarActivity : CommonTabActivity(),
    IActivityCallback {
    private lateinit var mViewModel: TbGrammarViewModel
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private val mFragmentList = arrayListOf<BaseFragment>()
    private var mTabPos = 0

    /**
     * Activity-scoped; its rightTitleStatus decides whether the right title is visible.
     */
    private val mCommonViewModel: TbCommonViewModel by viewModels()

    companion object {
        private const val PARAMS = "params"
        private const val TAB_TYPE_INTRODUCE = "introduce"
        private const val TAB_TYPE_TRAINING = "training"
        private const val TRAINING_TYPE_CHOOSE = "choose"

        fun startTbGrammarAct(activity: Activity, params: TBCommonJumpParams) {
            val intent = Intent(activity, TbGrammarActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.provideGrammarViewModelFactory()
        )[TbGrammarViewModel::class.java]
        // On Android 13 and above the typed getSerializableExtra is used. Older versions use the
        // untyped call with a safe cast, so an extra of the wrong type gives null instead of
        // throwing.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }

        // Without params every field falls back to 0 or an empty string, so the first tab is
        // selected.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mTabPos = mParams?.initTabPos ?: 0
    }

    override fun initView() {
        super.initView()
        this.setTopBarTitle(mTitle)
        this.setReturnClickEvent {
            this.onBackPressed()
        }
        setRightTitle(R.string.bus_last_grade)
        this.setRightTitleClickEvent {
            // Changes the params object in place, so supportFeedback and lastGrade stay changed in
            // mParams after the result screen returns. With no params the click does nothing.
            mParams?.let {
                //是否需要机器批阅，关闭
                it.supportFeedback = false
                //我的成绩
                it.lastGrade = true
                TbGrammarResultActivity.startTbGrammarResultAct(this@TbGrammarActivity, it)
            }
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        mViewModel.getGrammarIntegratedJsonData().observe(this) { model ->
            val json = model.success
            // A null success value means loading failed, so the error dialog is shown instead of
            // tabs.
            if (json != null) {
                addTab(json)
            } else {
                quitProcess()
            }
        }

        // 右侧标题显示状态
        mCommonViewModel.rightTitleStatus.observe(this) {
            this.showRightTitle(it)
        }
    }

    private fun addTab(jsonData: CommonGrammarIntegratedJsonData) {
        // Clearing first lets a repeated emission rebuild the tabs instead of appending
        // duplicates.
        mFragmentList.clear()
        val titles = arrayListOf<String>()
        jsonData.items.forEach { item ->
            when (item.type) {
                TAB_TYPE_INTRODUCE -> {
                    titles.add(item.tab_name)
                    val fg = GrammarIntroduceWebFragment.newInstance(item, mResourceCode)
                    mFragmentList.add(fg)
                }

                TAB_TYPE_TRAINING -> {
                    // Training items of any other training type are skipped. When mParams is null
                    // the choose tab is skipped too, and in both cases titles and fragments stay
                    // paired by index.
                    if (item.training_type == TRAINING_TYPE_CHOOSE) {
                        mParams?.apply {
                            val fg = TbGrammarSelectFragment.getInstance(this)
                            mFragmentList.add(fg)
                            titles.add(item.tab_name)
                        }
                    }
                }

                else -> {
                    // The dialog opens but the loop continues, so later known items still become
                    // tabs. For example, items [introduce, unknown] give one tab, the dialog and a
                    // hidden tab bar.
                    quitProcess()
                }
            }
        }
        setTabList(titles, mFragmentList, mTabPos)

        //只有一页
        if (titles.size == 1) {
            this.hideTab()
        }
    }

    private fun quitProcess() {
        DialogUtils.showMDDialog(
            this,
            R.string.bus_file_error_text,
            R.string.common_ok,
            false
        )
        {
            // Closing the dialog through its callback finishes this activity.
            finishCurrent()
        }
    }

    override fun onActivityFinished() {
        finishCurrent()
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun onRightViewVisible(visible: Int) {
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, so listeners learn the current resource id each time this screen
        // comes back to the foreground.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun onStop() {
        super.onStop()
        // Posted on every stop, including when a child screen such as the result screen covers
        // this one.
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }
}
