/*
 * Hosts the Japanese-English translation exercise by placing TBJapaneseEnglishTranslationFragment
 * into a shared container layout and handling the top bar around it. TBCommonJumpParams read from
 * the intent feed both the fragment and SentenceViewModel. The right title opens the result page
 * with the same params marked as a last-grade view without feedback, and its visibility follows
 * TbCommonViewModel.rightTitleStatus. Through LiveEventBus the activity posts the resource id on
 * each resume and a refresh event on each stop.
 */
package com.iflytek.component_textbook.normal.subject.sentence.je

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

class TBJapaneseEnglishTranslationActivity : BaseActivity() {

    private lateinit var mViewModel: SentenceViewModel
    private val mCommonViewModel: TbCommonViewModel by viewModels()
    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: TBCommonJumpParams? = null
    private var mTitle: String = ""
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    companion object {
        private const val PARAMS = "params"
        fun startJETranslationActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBJapaneseEnglishTranslationActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }

    }

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.provideSentenceViewModelFactory()
        )[SentenceViewModel::class.java]
        // API 33 added the typed getSerializableExtra overload, and older releases use the untyped
        // one; in both branches a missing or wrong-typed extra yields null.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java) as? TBCommonJumpParams
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            mParams?.also {
                // These flags are set on the activity's own params object, so they also stay set
                // in mParams after the result page is launched.
                it.supportFeedback = false
                it.lastGrade = true
                TBJapaneseEnglishTranslationResultActivity.startJETResultActivity(this, it)
            }
        }
        setReturnClickEvent {
            onBackPressed()
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // The fragment is attached only when params exist; otherwise the error view is shown and
        // mBinding's root is never displayed.
        mParams?.also {
            //加载fragment
            supportFragmentManager.inTransaction {
                replace(
                    R.id.busCommonContainer,
                    TBJapaneseEnglishTranslationFragment.newInstance(it)
                )
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        //根据状态控制右侧标题显示
        mCommonViewModel.rightTitleStatus.observe(this) { isEnable ->
            showRightTitle(isEnable)
        }
        // The resource id and code are 0 and an empty string when the intent carried no params.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    private fun freshEvent() {
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun onStop() {
        super.onStop()
        // This fires on every stop, not only when the activity finishes. Listeners therefore
        // refresh their content list even when the user just opens the result page or leaves the
        // app.
        freshEvent()
    }

    override fun onResume() {
        super.onResume()
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }


}
