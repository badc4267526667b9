/*
 * Hosts the picture practice screen for one textbook resource. It reads a TBCommonJumpParams
 * object from the launch intent and copies its id, code and title into fields. It then places a
 * TBPictureFragment built from the same params into the common container, or shows the error state
 * if the params are missing. It hands the id and code to the view model, and posts the id on the
 * event bus on every resume. The fields filled in initParams are read by initView and initData, so
 * initParams must run before either of them.
 */
package com.iflytek.component_textbook.normal.subject.picture

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.subject.dictation.DictationViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

class TBPictureActivity : BaseActivity() {
    private lateinit var mBinding: BusActivityCommonContainerBinding

    private lateinit var mViewModel: DictationViewModel

    // 参数
    private var mParams: TBCommonJumpParams? = null
    /**
     * These fields hold 0 and "" when the intent carries no params, and initData and onResume
     * still use those values.
     */
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""

    override fun initParams() {
        mViewModel = ViewModelProvider(this, TbInjectUtils.provideDictationViewModelFactory())
            .get(DictationViewModel::class.java)

        // On API 33 and up the typed lookup is used. Older versions use the untyped call with a
        // safe cast, so an extra of another type becomes null instead of throwing.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent?.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        mBinding.apply {
            // The title is "" when no params arrived.
            setTopBarTitle(mTitle)
            // 页面返回按钮
            setReturnClickEvent { onBackPressed() }

            // With params, the fragment gets the same object and the content view is shown.
            // Without params, no fragment is added and only the error state appears.
            mParams?.let {
                supportFragmentManager.inTransaction {
                    replace(
                        R.id.busCommonContainer, TBPictureFragment.newInstance(it)
                    )
                }
                showContent(root)
            } ?: let {
                showError()
            }
        }
    }

    override fun initData() {
        // This runs even without params, with id 0 and code "".
        mViewModel.setResourceData(mResourceId, mResourceCode)
    }

    override fun onResume() {
        // The post happens on each resume, not only the first one, so listeners get the id again
        // each time the user comes back to this screen.
        super.onResume()
        // 通知多级目录当前资源 id
        LiveEventBus
            .get("msg_key_multi_level_resource_id", Int::class.java)
            .post(mResourceId)
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable extra under PARAMS, which is the key initParams
         * reads back.
         */
        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBPictureActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
