/*
 * Hosts the sentence-tracking screen for a dialog or a passage, chosen by an int type extra sent
 * along with the TBCommonJumpParams. initParams reads both extras and builds the
 * SentenceViewModel. initView shows an error for an unknown type or missing params; otherwise it
 * puts a TBSentenceTrackingFragment in the common container and wires the "last grade" right title
 * to TBSentenceTrackingResultActivity. initData lets TbCommonViewModel toggle that right title and
 * passes the resource id and code to SentenceViewModel. On resume the resource id is posted on
 * LiveEventBus, and on stop a list-refresh event is posted.
 */
package com.iflytek.component_textbook.normal.subject.sentence.tracking

import android.app.Activity
import android.content.Intent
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

class TBSentenceTrackingActivity : BaseActivity() {

    // VB
    private lateinit var mBinding: BusActivityCommonContainerBinding

    // VM
    private val mCommonViewModel by viewModels<TbCommonViewModel>()
    private lateinit var mViewModel: SentenceViewModel

    // 参数
    private var mParams: TBCommonJumpParams? = null
    private var mTitle = ""
    private var mResourceId = 0
    private var mResourceCode: String = ""
    /**
     * Holds one of the TYPE_ constants, and stays TYPE_UNKNOWN (0) until initParams reads the
     * intent.
     */
    var mType: Int = TYPE_UNKNOWN

    override fun initParams() {
        mViewModel = ViewModelProvider(this, TbInjectUtils.provideSentenceViewModelFactory()).get(
            SentenceViewModel::class.java
        )

        (intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams)?.let {
            mParams = it
            mResourceId = it.resourceId
            mResourceCode = it.resourceCode ?: ""
            mTitle = it.title ?: ""
        }

        // With the default TYPE_UNKNOWN, a launch without the type extra, or with 0, ends in the
        // error view.
        mType = intent.getIntExtra(TYPE, TYPE_UNKNOWN)
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setReturnClickEvent { onBackPressed() }

        // Returns before the click handler, binding and fragment are set up, so only the title,
        // right title and back button remain.
        if (mType == TYPE_UNKNOWN) {
            showError()
            return
        }

        // Changes the params object in place, turning supportFeedback off and lastGrade on. These
        // values stay set on mParams for every later use in this activity.
        setRightTitleClickEvent {
            if (mParams != null) {
                mParams!!.supportFeedback = false
                mParams!!.lastGrade = true
                TBSentenceTrackingResultActivity.startActivity(this, mParams!!, mType)
            }
        }

        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        if (mParams != null) {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBSentenceTrackingFragment.newInstance(mParams!!, mType))
            }

            showContent(mBinding.root)
        } else {
            showError()
        }
    }

    override fun initData() {
        // Right-title visibility follows TbCommonViewModel, which viewModels() scopes to this
        // activity, so a fragment using activity-scoped view models shares the same instance.
        mCommonViewModel.rightTitleStatus.observe(this) { showRightTitle(it) }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    private fun freshEvent() {
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
        freshEvent()
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, for example when coming back from the result screen; it posts 0
        // if no params were read.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    companion object {
        private const val TAG = "TBSentenceTrackingActivity"

        private const val PARAMS = "params"
        private const val TYPE = "type"

        const val TYPE_UNKNOWN = 0
        const val TYPE_DIALOG = 1
        const val TYPE_PASSAGE = 2

        /**
         * Passing TYPE_UNKNOWN as type makes the activity show its error view; TYPE_DIALOG and
         * TYPE_PASSAGE are the defined screen types.
         */
        fun startActivity(activity: Activity, entity: TBCommonJumpParams, type: Int) {
            val intent = Intent(activity, TBSentenceTrackingActivity::class.java)
            intent.putExtra(PARAMS, entity)
            intent.putExtra(TYPE, type)
            activity.startActivity(intent)
        }
    }
}
