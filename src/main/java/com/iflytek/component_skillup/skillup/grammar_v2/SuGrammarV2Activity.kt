/*
 * Shows a grammar screen whose tabs are built from JSON data supplied by SuGrammarV2ViewModel for
 * one resource. startActivity packs the jump params and an initial tab index, initParams unpacks
 * them, and initData hands the resource id and code to the view model and observes its result. A
 * successful result becomes tabs, while a null result shows a non-cancelable error dialog that
 * finishes the screen. The right title opens the result screen, and its visibility follows the
 * common view model. On resume and on stop, events are posted on LiveEventBus.
 */
package com.iflytek.component_skillup.skillup.grammar_v2

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.entity.CommonGrammarIntegratedJsonData
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

class SuGrammarV2Activity: CommonTabActivity() {

    companion object {

        private const val PARAMS = "params"
        private const val INIT_TAB_INDEX = "init_tab_Index"
        //tab类型：introduce-文击介绍(通过网页),training-选择题训练
        private const val TAB_TYPE_INTRODUCE = "introduce"
        private const val TAB_TYPE_TRAINING = "training"
        private const val TRAINING_TYPE_CHOOSE = "choose"

        /**
         * initTabIndex is a position in the tab list that addTab builds, not in the data items;
         * with items introduce, training (non-choose), training (choose) only two tabs exist, so
         * index 1 selects the choose tab.
         */
        fun startActivity(context: Context, params: CommonJumpParams, initTabIndex: Int = 0) {
            val ins = Intent(context, SuGrammarV2Activity::class.java)
            ins.putExtra(PARAMS, params)
            ins.putExtra(INIT_TAB_INDEX, initTabIndex)
            context.startActivity(ins)
        }

    }

    private val mViewModel : SuGrammarV2ViewModel by viewModels()
    private lateinit var mCommonViewModel: SuResCommonViewModel

    private var mParams: CommonJumpParams? = null

    private var mTabPos = 0

    private var mResourceId = 0

    private val mFragmentList: ArrayList<BaseFragment> = arrayListOf()

    private var mResourceCode: String = "" //资源code

    /**
     * initView and initData read the fields filled here, so they rely on this having run first.
     */
    override fun initParams() {
        val factory = SuInjectorUtils.provideCommonViewModelFactory()
        mCommonViewModel = ViewModelProvider(this, factory).get(SuResCommonViewModel::class.java)
        // From API 33 the typed overload is used and older versions use the untyped one; in both
        // cases the safe cast leaves mParams null when the extra is absent or of another type.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, CommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS)
        } as? CommonJumpParams
        mTabPos = intent.getIntExtra(INIT_TAB_INDEX, 0)
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        setTopBarTitle(mParams?.title ?: "")
        setReturnClickEvent {
            onBackPressed()
        }

        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            mParams?.let {
                // This changes the params object this activity holds, so later uses of mParams
                // also see feedback disabled.
                it.supportFeedback = false
                SuGrammarV2ResultActivity.startActivity(this@SuGrammarV2Activity, params = it)
            }
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        // Each emission rebuilds the tabs; a result without success data is treated as a failure.
        mViewModel.getGrammarIntegratedJsonData().observe(this){
            val data = it.success
            if(data != null){
                addTab(data)
            }else{
                quitProcess()
            }
        }

        mCommonViewModel.rightTitleStatus.observe(this){
            showRightTitle(it)
        }
    }

    private fun addTab(data: CommonGrammarIntegratedJsonData){
        // Clearing first means a repeated emission replaces the tabs instead of appending to them.
        mFragmentList.clear()
        val tabList = arrayListOf<String>()
        // Each branch that adds a title also adds a fragment, so titles and fragments share the
        // same positions.
        data.items.forEach{
             when(it.type){
                 TAB_TYPE_INTRODUCE -> {
                     tabList.add(it.tab_name)
                     mFragmentList.add(GrammarIntroduceWebFragment.newInstance(it, mResourceCode))
                 }
                 TAB_TYPE_TRAINING -> {
                     if(it.training_type == TRAINING_TYPE_CHOOSE){
                         // A choose training item is skipped without a tab when mParams is null.
                         mParams?.let { param ->
                             mFragmentList.add(SuGrammarV2Fragment.getInstance(param))
                             tabList.add(it.tab_name)
                         }
                     }
                 }
                 else -> {
                     quitProcess()
                 }
             }
        }

        setTabList(tabList, mFragmentList, mTabPos)
        // With exactly one tab the strip is hidden; with zero tabs it stays visible.
        if(tabList.size == 1) hideTab()
    }

    /**
     * 退出流程，服务异常，数据错误等
     */
    private fun quitProcess() {
        // Because the dialog cannot be cancelled, confirming it is the only way to leave, and
        // confirming finishes the activity.
        DialogUtils.showMaterialDialog(
            context = this,
            contentRes = R.string.bus_file_error_text, //bus_file_error_text：文件出错
            positiveAction = {
                finishCurrent()
            },
            cancelable = false
        )
    }

    override fun onResume() {
        super.onResume()
        // Posting on every resume republishes the current resource id, which is 0 when no params
        // were passed, whenever the screen returns to the foreground.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun onStop() {
        super.onStop()
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

}
