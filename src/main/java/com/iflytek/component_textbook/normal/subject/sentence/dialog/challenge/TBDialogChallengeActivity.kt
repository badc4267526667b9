/*
 * Hosts the conversation-practice challenge: it reads a serialized TBCommonJumpParams from the
 * launching intent, puts a TBDialogChallengeFragment into the common container, and observes a
 * SentenceViewModel scoped to this activity. initParams has to run before initView and initData,
 * because both read mParams or the lateinit view model it sets. The activity closes itself when
 * the view model emits either a processing-end or a quit event.
 */
package com.iflytek.component_textbook.normal.subject.sentence.dialog.challenge

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.EventObserver
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero

class TBDialogChallengeActivity : BaseActivity() {
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTitle: String = ""
    private lateinit var mViewModel: SentenceViewModel
    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun initParams() {
        mViewModel =
            ViewModelProvider(this, TbInjectUtils.provideSentenceViewModelFactory())[SentenceViewModel::class.java]
        // From API 33 on, the typed overload is used. Older versions use the deprecated untyped
        // call with a safe cast, so an extra of the wrong type yields null instead of throwing.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        mResourceId = mParams?.resourceId.orZero()
        // Without params, the code and title fall back to empty strings.
        mResourceCode = mParams?.resourceCode.orEmpty()
        mTitle = mParams?.title.orEmpty()
    }

    override fun initView() {
        setTopBarTitle(R.string.bus_conversation_practice)
        setReturnClickEvent { onBackPressed() }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // With no params, only the error view is shown and no fragment is created, so the non-null
        // assertion below runs only when mParams is set.
        if (mParams == null) {
            showError()
        } else {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBDialogChallengeFragment.newInstance(mParams!!))
            }
            showContent(mBinding.root)
        }
    }

    override fun initData() {
        mViewModel.processingEnd.observe(this, EventObserver {
            finishCurrent()
        })

        mViewModel.quitAction.observe(this, EventObserver {
            finishCurrent()
        })

        //更新资源id或者code
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Stores the entity under the same PARAMS key that initParams reads back.
         */
        fun startSuDialogChallengeActivity(
            activity: Activity,
            entity: TBCommonJumpParams
        ) {
            activity.startActivity(Intent(activity, TBDialogChallengeActivity::class.java).apply {
                putExtra(PARAMS, entity)
            })
        }
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
