/*
 * Hosts the sentence-following exercise. It reads the jump params from the intent, builds the
 * SentenceViewModel through the injected factory and sets the top bar title. When params exist, it
 * places TBSentenceFollowingFragment in the common container; otherwise it shows the error page.
 * The right title opens the result page in last-grade mode. Its visibility follows
 * TbCommonViewModel.rightTitleStatus. Lifecycle hooks post the resource id on resume and a
 * content-list refresh on stop.
 */
package com.iflytek.component_textbook.normal.subject.sentence.following.sentence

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

class TBSentenceFollowingActivity: BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            activity.startActivity(
                Intent(activity, TBSentenceFollowingActivity::class.java).apply {
                    putExtra(PARAMS, entity)
                }
            )
        }
    }

    /**
     * Created with viewModels(), so it is scoped to this activity and shared with anything using
     * the same ViewModelStore. That is how rightTitleStatus can change the right title from
     * elsewhere.
     */
    private val mCommonViewModel: TbCommonViewModel by viewModels()

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: TBCommonJumpParams? = null

    private lateinit var mViewModel: SentenceViewModel

    private var mTitle: String = ""

    private var mResourceId: Int = 0

    private var mResourceCode: String = ""

    override fun keepScreenOn(): Boolean = true

    override fun showTopBar(): Boolean = true

    override fun initParams() {

        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.provideSentenceViewModelFactory()
        ).get(SentenceViewModel::class.java)

        // The typed getSerializableExtra overload exists only from API 33. Older devices use the
        // untyped call with a safe cast, which returns null on a type mismatch.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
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
        setReturnClickEvent {
            onBackPressed()
        }
        setRightTitleClickEvent {
            mParams?.let {
                // The shared params object itself is changed, so mParams keeps supportFeedback
                // false and lastGrade true after this click.
                it.supportFeedback = false
                it.lastGrade = true
                TBSentenceFollowingResultActivity.startActivity(this@TBSentenceFollowingActivity, it)
            }
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // Without params, no fragment is added and the container is never shown.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBSentenceFollowingFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: let {
            showError()
        }
    }

    override fun initData() {
        mCommonViewModel.rightTitleStatus.observe(this){
            showRightTitle(it)
        }
        // Uses the same id and code that are posted on resume. Both are 0 and "" when params are
        // missing.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    // Asks the content list to reload when leaving this page
    private fun freshEvent() {
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    /**
     * onStop also runs when another activity covers this one, such as the result page. So the
     * refresh is posted then too, not only on final exit.
     */
    override fun onStop() {
        super.onStop()
        freshEvent()
    }

    override fun onResume() {
        super.onResume()
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }
}
