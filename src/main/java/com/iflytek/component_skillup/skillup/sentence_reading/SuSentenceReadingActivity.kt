/*
 * Hosts the sentence reading fragment in a common container and starts its resource load. Jump
 * params read from the intent set the top bar title and build the fragment. Their id and code also
 * start the activity-scoped view model's load. Lifecycle callbacks post bus events so listening
 * screens can refresh their content lists and learn which resource is open.
 */
package com.iflytek.component_skillup.skillup.sentence_reading

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels

import com.iflytek.component_skillup.R
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

class SuSentenceReadingActivity : BaseActivity() {

    companion object {

        private const val PARAMS = "params"

        fun startActivity(context: Context, entity: CommonJumpParams) {
            val intent = Intent(context, SuSentenceReadingActivity::class.java)
            intent.putExtra(PARAMS, entity)
            context.startActivity(intent)
        }
    }

    /**
     * 页面跳转参数实体
     */
    private var mParams: CommonJumpParams? = null

    /**
     * viewBinding
     */
    private val mBinding by lazy {
        BusActivityCommonContainerBinding.inflate(layoutInflater)
    }

    override fun initParams() {
        // From API 33 the typed overload is used, while older levels call the deprecated untyped
        // one. The cast turns a wrong or missing extra into null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, CommonJumpParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(PARAMS)
        } as? CommonJumpParams
    }

    private val mViewModel: SuSentenceReadingViewModel by viewModels()

    override fun initView() {
        setTopBarTitle(mParams?.title ?: "")
        setReturnClickEvent { onBackPressed() }

        // Without params the fragment is never added, and the error view is shown instead.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, SuSentenceReadingFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        // Null params give id 0 and an empty code, so a load is still requested even after
        // showError.
        mViewModel.setResourceParams(mParams?.resourceId.orZero(), mParams?.resourceCode ?: "")
    }

    private fun freshEvent() {
        LiveEventBus.get<NoneParamsMsgEvent>("msg_key_multi_level_fresh_content_list")
            .post(NoneParamsMsgEvent)
    }

    /**
     * This posts on every stop, not only on finish, so listeners refresh whenever this screen
     * leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        freshEvent()
    }

    override fun onResume() {
        super.onResume()
        // The id is published again on each resume, and it is 0 when params are absent.
        LiveEventBus.get<Int>("msg_key_multi_level_resource_id")
            .post(mParams?.resourceId.orZero())
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean = true
}
